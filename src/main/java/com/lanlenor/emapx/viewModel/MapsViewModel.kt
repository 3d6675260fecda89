/*
 * Validates sign-up and login form input and forwards map queries to a MapRepository. Each
 * validator runs its checks in a fixed order, shows a toast for the first failed check and returns
 * false; it returns true only when every check passes. The four list adapters are built with this
 * view model as a constructor argument. The query methods return the repository's SingleLiveEvent
 * for the caller to observe.
 */
package com.lanlenor.emapx.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.model.ReportEventResponse
import com.lanlenor.emapx.repository.MapRepository
import com.lanlenor.emapx.ui.maps.adapter.AllNearByEventsAdapter
import com.lanlenor.emapx.ui.maps.adapter.NearByEventsAdapter
import com.lanlenor.emapx.ui.maps.adapter.RecentEventsAdapter
import com.lanlenor.emapx.utils.SingleLiveEvent
import com.lanlenor.libs.Utils.Utils
import java.util.HashMap

class MapsViewModel(
    var repository: MapRepository
) : ViewModel() {
    /**
     * Stays null until a screen assigns it; both callbacks carry the clicked item and the isMyMap
     * flag.
     */
    var onMapClickListner: OnMapClickListener? = null
    interface OnMapClickListener {
        fun onMapClick(position: NearByEventResponse.Data.DataX, isMyMap: Boolean)
        fun onReportClick(position: NearByEventResponse.Data.DataX, isMyMap: Boolean)

    }
    /**
     * Both NearByEventsAdapter instances take this view model and differ only in the boolean:
     * false here, true for myMapAdapter.
     */
    var nearByEventsAdapter = NearByEventsAdapter(this,false)
    var myMapAdapter = NearByEventsAdapter(this,true)
    var allNearByEventsAdapter = AllNearByEventsAdapter(this)
    var recentEventsAdapter = RecentEventsAdapter(this)
    /**
     * The order of checks is image, user name, email, both password fields, password match, then
     * terms. For example, image true, uname "a" and email "" shows please_enter_email and returns
     * false without looking at the passwords.
     */
    fun CheckSignUpValidation(
        mcontext: Context,
        image: Boolean,
        uname: String,
        email: String,
        pwd: String,
        cPwd: String,
        tc: Boolean
    ): Boolean {
        var msg: String
        if (image) {

            // An empty user name fails; any non-empty value, even blank spaces, passes.
            if (!TextUtils.isEmpty(uname) || uname != "") {
                if (!TextUtils.isEmpty(email) || email != "") {
                    // The prompt appears if either password field is empty, before the two are
                    // compared.
                    if (TextUtils.isEmpty(pwd) && pwd == "" ||
                        TextUtils.isEmpty(cPwd) && cPwd == ""
                    ) {
                        msg = mcontext.resources.getString(R.string.please_enter_password)
                        Utils.showToast(mcontext, msg)
                    } else {
                        // This is an exact string comparison, so "abc" and "abc " count as a
                        // mismatch.
                        if (pwd != cPwd) {
                            msg =
                                mcontext.resources.getString(R.string.password_cpasswrd_dosnt_match)
                            Utils.showToast(mcontext, msg)
                        } else {
                            if (tc) {
                                return true
                            } else {
                                msg =
                                    mcontext.resources.getString(R.string.please_agree_terms_condition)
                                Utils.showToast(mcontext, msg)
                            }

                        }
                    }
                } else {
                    msg = mcontext.resources.getString(R.string.please_enter_email)
                    Utils.showToast(mcontext, msg)
                }
            } else {
                msg = mcontext.resources.getString(R.string.please_enter_username)
                Utils.showToast(mcontext, msg)
            }
        } else {
            msg = mcontext.resources.getString(R.string.please_select_image)
            Utils.showToast(mcontext, msg)
        }
        return false
    }

    /**
     * This is the login check: the user name is tested first, then the password. For example,
     * uname "bob" with pwd "" shows please_enter_password and returns false.
     */
    fun CheckValidation(
        mcontext: Context,
        uname: String,
        pwd: String
    ): Boolean {

        var msg: String
        if (!TextUtils.isEmpty(uname) && uname != "") {


            if (TextUtils.isEmpty(pwd) && pwd == "") {
                msg = mcontext.resources.getString(R.string.please_enter_password)
                Utils.showToast(mcontext, msg)
            } else {
                return true
            }
        } else {
            msg = mcontext.resources.getString(R.string.please_enter_username)
            Utils.showToast(mcontext, msg)
        }

        return false
    }

    /**
     * The five query methods pass the context and params unchanged to the repository. All but
     * reportMaps return NearByEventResponse.Data; getNearbyMaps maps to the repository's
     * getNearbyEvents.
     */
    fun getMyMaps(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        return repository.getMyMaps(mcontext, params)
    }

    fun getNearbyMaps(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        return repository.getNearbyEvents(mcontext, params)
    }
    fun getRecentMaps(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        return repository.getRecentMaps(mcontext, params)
    }
    fun reportMaps(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ReportEventResponse> {
        return repository.reportMaps(mcontext, params)
    }
    fun searchEvent(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        return repository.searchEvent(mcontext, params)
    }

}

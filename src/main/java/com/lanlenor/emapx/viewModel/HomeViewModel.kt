/*
 * Backs the home screens with repository calls for login, sign-up, profile and map details, plus
 * local form checks that report problems to the user. Network methods pass their arguments
 * straight to the repository and return its MutableLiveData unchanged. Each validation method
 * returns true only when all of its checks pass. Otherwise it resolves one message from resources
 * and shows it, by toast or, for saving an event, by dialog. The view model also builds the list
 * adapters, passing itself to each, and holds nullable listener fields for color, pin point, field
 * number, event component and group clicks.
 */
package com.lanlenor.emapx.viewModel

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.EventSaveResponse
import com.lanlenor.emapx.model.MapDetailResponse
import com.lanlenor.emapx.model.User
import com.lanlenor.emapx.repository.HomeRepository
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.CreateEventComponentAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.GroupListAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.Utils.Utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class HomeViewModel ( var repository: HomeRepository
) : ViewModel() {

    /**
     * Each adapter is built once per view model with this instance as its argument;
     * profileListAdapter and eventcomponentadapter are separate instances of the same class.
     */
    var groupListAdapter : GroupListAdapter = GroupListAdapter(this)
    var profileListAdapter : CreateEventComponentAdapter = CreateEventComponentAdapter(this)
    var eventcomponentadapter : CreateEventComponentAdapter = CreateEventComponentAdapter(this)

    var fieldNumbersMainAdapter : FieldNumbersMainAdapter = FieldNumbersMainAdapter(this)
    var pinPointAdapter : PinPointsAdapter = PinPointsAdapter(this)
    var colorsAdapter : ColorsAdapter = ColorsAdapter(this)
    /**
     * The private MutableLiveData is seeded with a fixed string at construction and exposed
     * read-only through text, so outside code can observe it but not set it.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text

    
    fun loginApiCall(mcontext: Context, uname: String, pwd: String): MutableLiveData<User> {
        return repository.loginApiCall(mcontext,uname,pwd)
    }

    fun signUpApiCall(mcontext: Context, image: Uri, uname: String, emial: String, pwd: String): MutableLiveData<User> {
        return repository.signUpApiCall(mcontext,image,uname,emial,pwd)
    }



    fun addMapsDetailsApi(mcontext: Context, params:HashMap<String, String>): MutableLiveData<EventSaveResponse> {
        return repository.addMapsDetailsApi(mcontext, params)
    }
    fun updateMapsDetailsApi(mcontext: Context, params:HashMap<String, String>): MutableLiveData<EventSaveResponse> {
        return repository.updateMapsDetailsApi(mcontext, params)
    }

    fun getUserProfileApiCall(token:String,mcontext: Context): MutableLiveData<User> {
        return repository.getUserProfileApiCall(token,mcontext)
    }

    fun updateProfileApiCall(token:String, mContext: Context, image: Uri?, fName: String, lName: String,
                             uname: String, emial: String, pwd: String, country:String,state:String ,city: String): MutableLiveData<User> {
        return repository.updateProfileApiCall(token, mContext,image,fName,lName,uname,emial,pwd,country,
            state,city)
    }

    fun getMapsDetailsApi(mcontext: Context, params:HashMap<String, String>): MutableLiveData<MapDetailResponse> {
        return repository.getMapsDetailsApi(mcontext, params)
    }
    /**
     * Checks the username, then the password, and stops at the first empty one. For example, uname
     * "a", pwd "" and isLogin true shows the enter-password toast and returns false. A true result
     * shows nothing.
     */
    fun checkValidation(mcontext: Context, uname: String, pwd: String, isLogin: Boolean): Boolean {
        var message=""
        if (!TextUtils.isEmpty(uname) && uname != ""){
            if (!TextUtils.isEmpty(pwd) && pwd != ""){
                return true
            }else{
                // In sign-up mode (isLogin false), an empty second field reports the email message
                // instead of the password message.
                message = if (isLogin) {
                    mcontext.resources.getString(R.string.please_enter_password)
                } else {
                    mcontext.resources.getString(R.string.please_enter_email)
                }
            }
        }else{
            message = mcontext.resources.getString(R.string.please_enter_username)
        }
        Utils.showToast(mcontext, message)

        return false
    }

    /**
     * Checks run in order: image chosen, username, email, both passwords non-empty, passwords
     * equal, terms accepted. Only the first failure is reported. For example, every field filled
     * with pwd "ab" and cPwd "ac" yields the mismatch message.
     */
    fun checkSignUpValidation(mcontext: Context, image:Boolean, uname: String, email: String, pwd: String, cPwd: String, tc: Boolean): Boolean {
        var message=""
       if (!image){
           message = mcontext.resources.getString(R.string.please_select_image)
        }else if (!TextUtils.isEmpty(uname) && uname != ""){
            if (!TextUtils.isEmpty(email) && email != ""){
                if (!TextUtils.isEmpty(pwd) && pwd != "" && !TextUtils.isEmpty(cPwd) && cPwd != ""){
                   if (pwd == cPwd){
                       if (tc){
                           return true
                       }else{
                           message = mcontext.resources.getString(R.string.please_agree_terms_condition)

                       }
                   }else{
                       message = mcontext.resources.getString(R.string.password_cpasswrd_dosnt_match)
                   }
                }else{
                    // This branch shows its toast and returns directly, with the same outcome as
                    // falling through to the shared toast below.
                    message = mcontext.resources.getString(R.string.please_enter_password)
                    Utils.showToast(mcontext, message)
                    return false
                }
            }else{
                message = mcontext.resources.getString(R.string.please_enter_email)
            }
        }else{
            message = mcontext.resources.getString(R.string.please_enter_username)
        }
        Utils.showToast(mcontext, message)

        return false
    }

    /**
     * Returns false only for an empty event name; a missing or unparsable date never blocks the
     * result.
     */
    fun CheckValidationEvent(mcontext: Context, eventName: String,startdate: String, endDate: String): Boolean {
        var startDte: Date? = null
        var endDte: Date? = null

        if (!TextUtils.isEmpty(startdate)) {
            // A parse failure is caught and printed and leaves the date null, which skips the
            // comparison below.
            val sdfIn: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
            try {
                 startDte = sdfIn.parse(startdate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        if (!TextUtils.isEmpty(endDate)) {
            val sdfIn: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
            try {
                 endDte = sdfIn.parse(endDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // The date order is compared but does not affect the result
        if (startDte != null && endDte != null) {
            startDte.after(endDte)
        }
        // For a non-null String, isEmpty and == "" agree, so this branch runs exactly when
        // eventName is empty.
        if (TextUtils.isEmpty(eventName) && eventName == "") {
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.please_enter_event_name))
            return false
        }
        return true
    }

    /**
     * The name is checked before the use-case count, so name "" with useCasesSize 0 reports only
     * the name. Failures are shown in a dialog rather than a toast.
     */
    fun CheckValidationSaveEvent(mcontext: Context, eventName: String, useCasesSize: Int, resultUri: Uri?): Boolean {
        var message=""
        if (TextUtils.isEmpty(eventName) && eventName == "") {
            message = mcontext.resources.getString(R.string.please_enter_event_name)
        } else if (useCasesSize == 0) {
            message = mcontext.resources.getString(R.string.use_case_select)
        } else {
            return true
        }

       Utility.dialogMessage(mcontext,message)

        return false
    }

    /**
     * Listener fields start null and are public vars; any code that invokes them must handle the
     * unset case.
     */
    interface OnColorClickListner{
        fun onColorClick(position: Int)
    }
    var onColorclicklistner:OnColorClickListner? =null
    var onPinPointClickListner:PinPointClickListner? =null
    interface  PinPointClickListner{
        fun onPinPointClick(position: Int)
    }

    var onFieldNumberClickListner:FieldNumberClickListner? =null
    interface  FieldNumberClickListner{
        fun onFieldNumberClick(position: Int)
    }

    var onclickComponentListener:EventComponentLisner? =null
    interface  EventComponentLisner{
        fun selectedEventComponent(name: String, position: Int)
    }

    var onGroupClickListener:GroupListener? =null
    interface  GroupListener{
        fun selectGroup(name: String, position: Int)
    }
}

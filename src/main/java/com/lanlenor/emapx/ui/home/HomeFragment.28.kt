package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogEventDetailsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventComponentModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.math.roundToInt
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks,
    CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var eventdetailbinding: DialogEventDetailsBinding


    /**
     * Each call inflates a new login layout and replaces dialogLogin; the login and sign-up panels
     * share one dialog and are swapped by visibility.
     */
    private fun openLoginActivity() {
        dialogLogin = Dialog(mContext!!)
        dialogLogin!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside touch both close the dialog without sending anything.
        dialogLogin!!.setCancelable(true)
        dialogLogin!!.setCanceledOnTouchOutside(true)

        loginbinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_loginscreen,
                null,
                false)
        loginbinding?.root?.let { dialogLogin!!.setContentView(it) }

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The dialog takes the screen height divided by 1.2 and rounded, so on a 2400 px display
        // it is 2000 px tall and leaves the top sixth of the screen uncovered.
        val height = (displayMetrics.heightPixels / 1.2).roundToInt()

        val window = dialogLogin!!.window
        // A transparent background with the dim flag cleared keeps the map above the
        // bottom-anchored dialog visible and undimmed.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        dialogLogin!!.show()

        loginbinding!!.btnLoginSignIn.setOnClickListener {
            if (homeViewModel.checkValidation(mContext!!,
                    loginbinding!!.etLoginUserName.text.toString(),
                    loginbinding!!.etLoginPassword.text.toString(),
                    true)
            ) {
                if (Utils.isNetworkAvailable(mContext!!)) {
                    Utils.showProgressDialog(mContext!!, "")
                    homeViewModel.loginApiCall(mContext!!,
                        loginbinding!!.etLoginUserName.text.toString(),
                        loginbinding!!.etLoginPassword.text.toString())
                        .observe(viewLifecycleOwner) {
                            // The progress dialog is hidden on each emission, whatever the
                            // response holds; observing stops when the fragment view is destroyed.
                            Utils.hideProgressDialog()
                            // When MyConstant.IS_PROFILE_DIALOG is set, the save details dialog is
                            // not opened after login.
                            if (MyConstant.IS_PROFILE_DIALOG) {
                            } else {
                                openSaveDetailsDialog()
                            }
                            (componentList[17] as EventComponentModel).setDisplay(true)
                            Glide.with(mContext!!)
                                .load(MySharedPref.getString(mContext!!, MyConstant.USER_IMAGE, ""))
                                .placeholder(R.drawable.ic_profile_user).into(binding.profile)
                            // The dialog stays open until a response arrives, so the entered
                            // values remain if the network check fails.
                            dialogLogin!!.dismiss()
                        }
                } else {
                    Utility.dialogMessage(mContext!!,
                        resources.getString(R.string.no_internet_try_again))
                }
            }
        }

        loginbinding!!.btnSignUp.setOnClickListener {
            if (homeViewModel.checkSignUpValidation(mContext!!,
                    resultUri != null,
                    loginbinding!!.etUserName.text.toString(),
                    loginbinding!!.etEmail.text.toString(),
                    loginbinding!!.etPassword.text.toString(),
                    loginbinding!!.etConfirmPassword.text.toString(),
                    loginbinding!!.checkboxTermsCondition.isChecked)
            ) {
                if (Utils.isNetworkAvailable(mContext!!)) {
                    Utils.showProgressDialog(mContext!!, resources.getString(R.string.signup))
                    // The sign-up request is only sent when a profile image has been picked, since
                    // the image uri is part of the request.
                    resultUri?.let { uri ->
                        homeViewModel.signUpApiCall(mContext!!,
                            uri,
                            loginbinding!!.etUserName.text.toString(),
                            loginbinding!!.etEmail.text.toString(),
                            loginbinding!!.etPassword.text.toString()).observe(viewLifecycleOwner) {
                            if (MyConstant.IS_PROFILE_DIALOG) {
                            } else {
                                openSaveDetailsDialog()
                            }
                            dialogLogin!!.dismiss()
                        }
                    }
                } else {
                    Utility.dialogMessage(mContext!!,
                        resources.getString(R.string.no_internet_try_again))
                }
            }
        }

        loginbinding!!.imgCircleProfile.setOnClickListener {
            onSelectImageClick()
        }

        loginbinding!!.backimageViewLogin.setOnClickListener {
            dialogLogin!!.dismiss()
        }

        loginbinding!!.backimageViewSignup.setOnClickListener {
            dialogLogin!!.dismiss()
        }

        loginbinding!!.txtLoginSignUp.setOnClickListener {
            // Exactly one of the login and sign-up panels is visible at a time.
            loginbinding!!.login.visibility = View.GONE
            loginbinding!!.signUp.visibility = View.VISIBLE
        }
        loginbinding!!.txtSignIn.setOnClickListener {
            loginbinding!!.login.visibility = View.VISIBLE
            loginbinding!!.signUp.visibility = View.GONE
        }
        click = true
    }

    // Click handlers of the event details dialog opened by openSaveDetailsDialog()
    private fun onEventStartDateClick(view: View) {
        Utility.generateDatePicker(mContext!!, eventdetailbinding.etStartDate, "")
    }

    // The end date picker needs a start date to limit the selectable range
    private fun onEventEndDateClick(view: View) {
        // Without a start date, only a message is shown and no picker opens.
        if (TextUtils.isEmpty(eventdetailbinding.etStartDate.text.toString())) {
            Utility.dialogMessage(mContext!!,
                resources.getString(R.string.please_select_start_date))
        } else {
            // The start date text and two patterns go to Utility.getDateFormat; its result becomes
            // the third argument of the end date picker, where the start picker passes an empty
            // string.
            val dateFormat = Utility.getDateFormat("MM/dd/yyyy",
                "yyyy-MM-dd",
                eventdetailbinding.etStartDate.text.toString())
            Utility.generateDatePicker(mContext!!, eventdetailbinding.etEndDate, dateFormat)
        }
    }

    private fun onEventImageClick(view: View) {
        onSelectImageClick()
    }

    private fun onEventUseCasesClick(view: View) {
        openSelectUseCasesDialog()
    }

    companion object {

        /**
         * Exposed as a static field so Java callers can reach it without the companion.
         */
        @JvmStatic
        var isCloneMap: Boolean = false

    }

}

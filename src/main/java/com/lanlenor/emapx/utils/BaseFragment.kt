/*
 * Base fragment that gives subclasses a shared set of account and menu UI. It provides a
 * bottom-anchored login/sign-up dialog, a profile dialog, two popup menus attached to a view, an
 * image-crop launcher and logout. Popup menu choices are routed through
 * setSelectedProfileListData, which dismisses the popup and acts on the chosen label. Login
 * success updates the caller's CircleImageView through Glide and notifies the host activity when
 * it implements MyDialogCloseListener. Any dismissal of the login dialog also notifies
 * closeListener. Subclasses must assign mContext and homeViewModel before calling any dialog or
 * menu method.
 */
package com.lanlenor.emapx.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogLoginscreenBinding
import com.lanlenor.emapx.databinding.DialogProfileBinding
import com.lanlenor.emapx.model.EventComponentModel
import com.lanlenor.emapx.ui.activity.SettingActivity
import com.lanlenor.emapx.ui.groups.MyDialogCloseListener
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.profile.ProfileActivity
import com.lanlenor.emapx.ui.profile.WebViewActivity
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.michael.easydialog.EasyDialog
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST")
open class BaseFragment : Fragment() {
    /**
     * Lateinit, so it must be assigned before any method here runs. Otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * The default does nothing. The login dialog's dismiss listener calls it with null on every
     * dismissal, so subclasses override it to react to the dialog closing.
     */
    open var closeListener: MyDialogCloseListener = MyDialogCloseListener { }
    /**
     * Replaced by a new Dialog on each openLoginActivity call. After a successful login it is
     * handed to the host activity's MyDialogCloseListener before being dismissed.
     */
    var dialogLogin: Dialog? = null
    private var dialogProfile: Dialog? = null
    var groupEasyDialog: EasyDialog? = null

     /**
      * Each binding belongs to the dialog currently open of its kind and is null until that dialog
      * is first built.
      */
     var loginbinding: DialogLoginscreenBinding? = null
     var profilebinding: DialogProfileBinding? = null

    /**
     * Shared by both popup menus, and each show call overwrites it. setSelectedProfileListData
     * dismisses it with !!, so a menu must have been shown before a selection arrives.
     */
    var profileEasyDialog: EasyDialog? = null
    /**
     * Lateinit. The login, sign-up, profile and menu code all call into it.
     */
    lateinit var homeViewModel: HomeViewModel
    lateinit var  groupViewModel : GroupsViewModel
     var fragmentmanager: FragmentManager? = fragmentManager
     val componentList = ArrayList<EventComponentModel>()
     /**
      * Guard flag that the profile-navigation branch checks. Logout and both dialog builders set
      * it back to true.
      */
     var isClick = true
    /**
     * Cropped image URI for sign-up. Validation is told whether it is set, and the sign-up request
     * is only sent when it is non-null.
     */
    var resultUri: Uri? = null
    val map: HashMap<String, String> = HashMap()
    val fileMap: HashMap<String, String> = HashMap()
    val queryMap: HashMap<String, String> = HashMap()
    val headerMap: HashMap<String, String> = HashMap()


    /**
     * Passes the URL and title to WebViewActivity as Bundle extras under the keys "URL" and
     * "TITLE".
     */
    private fun startWebView(url: String, title: String) {
        val bundle = Bundle()
        bundle.putString("URL", url)
        bundle.putString("TITLE", title)
        val startPreferences = Intent(mContext, WebViewActivity::class.java)
        startPreferences.putExtras(bundle)
        startActivity(startPreferences)

    }

    /**
     * Delegates to Utility.logoutUser with the profile view, the flag true and closeListener, then
     * re-enables isClick.
     */
    open fun logoutUser(profile: CircleImageView) {

        com.lanlenor.emapx.utils.Utility.logoutUser(mContext, profile,true,closeListener)
        isClick = true
    }


    /**
     * Does nothing while context is null, i.e. when the fragment is not attached. Because it
     * starts with start(context, fragment), the crop result is delivered to this fragment's
     * onActivityResult. The output is requested at 100x100.
     */
    fun onSelectImageClick() {
        context?.let {
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setActivityTitle(resources.getString(R.string.crop))
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setCropMenuCropButtonTitle(resources.getString(R.string.done))
                    .setRequestedSize(100, 100)
                    .setCropMenuCropButtonIcon(R.drawable.app_logo)
                    .start(it, this)
        }
    }

    /**
     * Each call builds a fresh dialog and binding and wires every listener again. The layout holds
     * two panels, login and sign-up, and only their visibility is toggled.
     */
    fun openLoginActivity(profile: CircleImageView, className: String) {

        dialogLogin = Dialog(mContext)
        dialogLogin?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLogin?.setCancelable(true)
        dialogLogin?.setCanceledOnTouchOutside(true)
        // Inflated with a null parent, so the root gets its layout only when it is set as the
        // dialog's content view.
        loginbinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_loginscreen, null, false)
        loginbinding?.root?.let {

            dialogLogin?.setContentView(it)
        }

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Height is the screen height divided by 1.2, rounded. For example, 1920 px gives 1600 px,
        // so the sheet covers about five sixths of the screen from the bottom.
        val height = (displayMetrics.heightPixels / 1.2).roundToInt()
        // A transparent window background lets the layout's own background show. Clearing
        // FLAG_DIM_BEHIND leaves the screen behind undimmed.
        dialogLogin!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogLogin!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        dialogLogin!!.window!!.setGravity(Gravity.BOTTOM);
        dialogLogin!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogLogin!!.window!!.attributes.windowAnimations = R.style.SlideDialogTheme;
        dialogLogin?.show()

        // Sign-in first runs the view model's validation, then checks the network. Each successful
        // click adds a new observer, which is tied to viewLifecycleOwner so it stops when the
        // fragment's view is destroyed.
        loginbinding?.btnLoginSignIn?.setOnClickListener {

            if (homeViewModel.checkValidation(mContext, loginbinding?.etLoginUserName?.text.toString(),
                            loginbinding?.etLoginPassword?.text.toString(), true)) {

                if (Utils.isNetworkAvailable(mContext)) {
                    Utils.showProgressDialog(mContext, "")
                    homeViewModel.loginApiCall(mContext, loginbinding?.etLoginUserName?.text.toString(),
                            loginbinding?.etLoginPassword?.text.toString())
                            .observe(viewLifecycleOwner, { user ->
                                Utils.hideProgressDialog()
                                // Reads the avatar URL from shared preferences with an empty
                                // default. The placeholder icon shows until the load completes.
                                Glide.with(mContext).load(MySharedPref.getString(mContext, MyConstant.USER_IMAGE, ""))
                                        .placeholder(R.drawable.ic_profile_user).into(profile)
                                // The host activity is told first, with the still-open dialog.
                                // Dismissing afterwards also triggers the OnDismissListener
                                // registered below.
                                if (activity is MyDialogCloseListener) {
                                    val eventlistener = activity as MyDialogCloseListener
                                    eventlistener.handleDialogClose(dialogLogin)
                                }
                                dialogLogin?.dismiss()
                            })

                } else Utility.dialogMessage(mContext, resources.getString(R.string.no_internet_try_again))
            }
        }

        loginbinding?.btnSignUp?.setOnClickListener {
            // Tells sign-up validation whether a cropped profile image has been chosen.
            val isProfile: Boolean = resultUri != null
            if (homeViewModel.checkSignUpValidation(mContext, isProfile, loginbinding?.etUserName?.text.toString(),
                            loginbinding?.etEmail?.text.toString(),
                            loginbinding?.etPassword?.text.toString(),
                            loginbinding?.etConfirmPassword?.text.toString(),
                            loginbinding?.checkboxTermsCondition?.isChecked!!)) {

                if (Utils.isNetworkAvailable(mContext)) {

                    val value = resources.getString(R.string.signup)
                    Utils.showProgressDialog(mContext, value)
                    if (resultUri != null) {
                        homeViewModel.signUpApiCall(mContext, resultUri!!, loginbinding?.etUserName?.text.toString(),
                                loginbinding?.etEmail?.text.toString(),
                                loginbinding?.etPassword?.text.toString())
                                .observe(
                                        viewLifecycleOwner, { user ->

                                    dialogLogin?.dismiss()

                                })
                    }
                } else Utility.dialogMessage(mContext, resources.getString(R.string.no_internet_try_again))

            }
        }

        // Tapping the avatar in the sign-up panel launches the cropper.
        loginbinding?.imgCircleProfile?.setOnClickListener {
            onSelectImageClick()
        }
        loginbinding?.backimageViewLogin?.setOnClickListener {
            dialogLogin?.dismiss()
        }

        loginbinding?.backimageViewSignup?.setOnClickListener {
            dialogLogin?.dismiss()
        }
        // Switches panels inside the same dialog without rebuilding it. The sign-in link below
        // reverses this.
        loginbinding?.txtLoginSignUp?.setOnClickListener {
            loginbinding?.login?.visibility = View.GONE
            loginbinding?.signUp?.visibility = View.VISIBLE
        }

        loginbinding?.txtSignIn?.setOnClickListener {
            loginbinding?.login?.visibility = View.VISIBLE
            loginbinding?.signUp?.visibility = View.GONE
        }

        isClick = true
        // Registered after show(), it fires for every dismissal: back press, outside tap, either
        // back arrow or success. Each time it passes null to closeListener.
        dialogLogin?.setOnDismissListener {
           if(closeListener != null)
            closeListener.handleDialogClose(null)
        }


    }




    /**
     * Same bottom-sheet styling as the login dialog, but with wrap-content height. The fields are
     * filled asynchronously after the dialog is shown.
     */
    fun openUserProfile(profile: CircleImageView) {
        dialogProfile = Dialog(mContext)
        dialogProfile?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogProfile?.setCancelable(true)
        dialogProfile?.setCanceledOnTouchOutside(true)
        profilebinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_profile, null, false)
        profilebinding?.root?.let {

            dialogProfile?.setContentView(it)
        }
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val height = (displayMetrics.heightPixels / 1.5).roundToInt()
        dialogProfile!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // Full width, with height taken from the content.
        dialogProfile!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogProfile!!.window!!.setGravity(Gravity.BOTTOM);
        dialogProfile!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogProfile!!.window!!.attributes.windowAnimations = R.style.SlideDialogTheme;
        dialogProfile?.show()
        // Uses the stored TOKEN, with an empty default. The observer fills username and email, and
        // loads the avatar into both the dialog's image and the caller's profile view.
        if (Utils.isNetworkAvailable(mContext)) {
            val token = MySharedPref.getString(mContext, MyConstant.TOKEN, "")
            homeViewModel.getUserProfileApiCall(token, mContext)
                    .observe(
                            viewLifecycleOwner, { user ->
                        profilebinding?.etUserName?.setText(user.username)
                        profilebinding?.etEmail?.setText(user.email)
                        Glide.with(mContext).load(user.profile_pic)
                                .placeholder(R.drawable.ic_profile_user).into(profilebinding?.imgCircleProfile!!)

                        Glide.with(mContext).load(user.profile_pic)
                                .placeholder(R.drawable.ic_profile_user).into(profile)

                    })
        } else Utility.dialogMessage(mContext, resources.getString(R.string.no_internet_try_again))

        profilebinding?.backimageViewSignup?.setOnClickListener {
            dialogProfile?.dismiss()
        }

        isClick = true


    }

    /**
     * Matches name against localized string resources, so menu labels must come from the same
     * strings. Any other label (save/update, clone map, groups) only dismisses the popup here.
     */
    open fun setSelectedProfileListData(position: Int, profile: CircleImageView, name: String, className: String) {
        profileEasyDialog!!.dismiss()

        when (name) {

            getString(R.string.profile) -> {
                // isClick is cleared and restored around the startActivity call in the same block.
                if (isClick) {
                    isClick = false
                    val startpro = Intent(mContext, ProfileActivity::class.java)
                    startActivity(startpro)
                    isClick = true
                }
            }

            getString(R.string.logout) -> {
                logoutUser(profile)
            }

            getString(R.string.login) -> {
                openLoginActivity(profile, className)
            }

            getString(R.string.settings) -> {
                val startPreferences = Intent(mContext, SettingActivity::class.java)
                startActivity(startPreferences)
            }



        }
    }

    /**
     * Lists the groups stored by SharePreference.getGroupData as enabled entries with the groups
     * icon, shown in a popup anchored to addMenu.
     */
    fun showGroupListDialog(addMenu: View?) {
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_add_event_components, null)
        val componentRvView =dialogView.findViewById<RecyclerView>(R.id.rvComponents)
        val linearLayoutManager = LinearLayoutManager(mContext)
        // Two item decorations are added: the custom divider and the standard vertical
        // DividerItemDecoration.
        componentRvView.addItemDecoration(HomeFragment.SimpleDividerItemDecoration(mContext))
        // A fixed layout height of 800 pixels, so longer group lists scroll inside it.
        componentRvView.layoutParams.height = 800

        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        componentRvView.layoutManager = linearLayoutManager

        componentRvView.addItemDecoration(DividerItemDecoration(componentRvView.context,
                linearLayoutManager.orientation))

        // Sets the shared flag to true. Nothing in this method resets it.
        MyConstant.IS_GROUP_LIST_DIALOG = true

        // The adapter instance lives in the view model and is reused. setData replaces its
        // contents on every call.
        componentRvView.adapter = homeViewModel.groupListAdapter
        val list: ArrayList<EventComponentModel> = ArrayList()


          val  groupList = SharePreference.getGroupData(mContext)
        for (i in 0 until groupList.size){
            list.add(EventComponentModel(R.drawable.ic_groups_pri,groupList[i].groupname,true))
        }

        homeViewModel.groupListAdapter.setData(list)
        // Anchored to addMenu and dismissed on an outside touch. Show and dismiss each translate
        // and fade over 500 ms.
        profileEasyDialog = EasyDialog(mContext).setLayout(dialogView)
                .setBackgroundColor(resources.getColor(R.color.white))
                .setLocationByAttachedView(addMenu)
                .setAnimationTranslationShow(1, 500, 0.0f, 1.0f)
                .setAnimationAlphaShow(500, 0.0f, 1.0f)
                .setAnimationTranslationDismiss(1, 500, 1.0f, 0.0f)
                .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setGravity(1)
                .show()


    }
    /**
     * Menu order is: save/update (home only), clone map, profile, groups (home only),
     * login/logout, settings. For example, with isHome true, isMyMAp false and logged out: Save
     * (enabled only if a destination is stored), Clone map disabled, Profile disabled, Groups
     * disabled, Login, Settings.
     */
    fun showUserAppInfoDialog(addMenu: View?, isHome: Boolean,isMyMAp: Boolean) {
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_add_event_components, null)
        val componentRvView =dialogView.findViewById<RecyclerView>(R.id.rvComponents)
        val linearLayoutManager = LinearLayoutManager(mContext)
        componentRvView.addItemDecoration(HomeFragment.SimpleDividerItemDecoration(mContext))
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        componentRvView.layoutManager = linearLayoutManager

        componentRvView.addItemDecoration(DividerItemDecoration(componentRvView.context,
                linearLayoutManager.orientation))

        MyConstant.IS_PROFILE_DIALOG = true

        componentRvView.adapter = homeViewModel.profileListAdapter
        val list: ArrayList<EventComponentModel> = ArrayList()

        if (isHome) {
            // The first entry reads "update" on the user's own map and "save" otherwise.
            val value = if (isMyMAp) R.string.update else R.string.save
            val str = getString(value)
            // Enabled only when a non-empty DESTINATION_LAT_LONG is stored in preferences.
            val enable = MySharedPref.getString(mContext, MyConstant.DESTINATION_LAT_LONG,"").isNotEmpty()
            list.add(EventComponentModel(R.drawable.ic_save_ui, str, enable))
        }

        var text = getString(R.string.clone_map)
        // Clone map is enabled only when isMyMAp is true.
        list.add(EventComponentModel(R.drawable.ic_save_ui, text, isMyMAp))

        text = getString(R.string.profile)
        list.add(EventComponentModel(R.drawable.ic_profile_user, text, MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)))

        if (isHome){
            text = getString(R.string.groups)
            list.add(EventComponentModel(R.drawable.ic_groups_pri, text, MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)))

        }

        // The IS_LOGIN preference picks both the icon and the label, so the entry toggles between
        // logout and login.
        val loginImage = if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false))
            R.drawable.ic_logout
        else
            R.drawable.ic_profile_user

        val loginText = if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false))
            R.string.logout
        else
            R.string.login

        // Always enabled, so the user can log in or out from any state.
        list.add(EventComponentModel(loginImage, getString(loginText), true))

        text = getString(R.string.settings)
        list.add(EventComponentModel(R.drawable.ic_action_settings, text, true))
        homeViewModel.profileListAdapter.setData(list)
        // Same popup setup as the group list. It is stored in profileEasyDialog so a later
        // selection can dismiss it.
        profileEasyDialog = EasyDialog(mContext).setLayout(dialogView)
                .setBackgroundColor(resources.getColor(R.color.white))
                .setLocationByAttachedView(addMenu)
                .setAnimationTranslationShow(1, 500, 0.0f, 1.0f)
                .setAnimationAlphaShow(500, 0.0f, 1.0f)
                .setAnimationTranslationDismiss(1, 500, 1.0f, 0.0f)
                .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setGravity(1)
                .show()


    }

}

/*
 * Shows the signed-in user's profile and opens profile editing, settings, help pages, the drafts
 * sheet and sign-out. On create it draws the user cached in SharePreference at once. When online,
 * it also observes a profile request from the HomeViewModel, so fresher data can replace the
 * cached user. The drafts sheet lists EventDetailModel2 records kept in SharePreference: deleting
 * one removes it from storage and from the adapter at the same position, and saving one hands it
 * to MainActivity with the Home tab named. Sign-out clears the stored login values after
 * confirmation and finishes this activity.
 */
package com.lanlenor.emapx.ui.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityProfileBinding
import com.lanlenor.emapx.databinding.DialogDraftsBinding
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.User
import com.lanlenor.emapx.ui.activity.SettingActivity
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.home.adapter.DraftListAdapter
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import kotlin.math.roundToInt

class ProfileActivity : AppCompatActivity(), KodeinAware {
    private lateinit var binding: ActivityProfileBinding
    lateinit var homeViewModel: HomeViewModel
    /**
     * Kodein resolves this lazily on first access, which happens when onCreate builds the view
     * model, so the container must be reachable through the activity's context by then.
     */
    private val factory: HomeViewModelFactory by instance()
    override val kodein: Kodein by kodein()
    lateinit var mContext: Context
    /**
     * A new dialog is assigned each time the offline-map row is tapped; the sheet's back arrow
     * dismisses whichever dialog is current.
     */
    private var dialogDraft: Dialog? = null
    private var userData: User? = null
    /**
     * Stays null until the drafts sheet is first opened, and is then rebound on every opening.
     */
    var draftbinding: DialogDraftsBinding? = null
    private lateinit var draftRecyclerViewAdapter: DraftListAdapter
    /**
     * Holds the draft last sent to MainActivity from the sheet's save action; isFromDraft is set
     * to true at the same moment.
     */
    private var mapDetailDataDraft = EventDetailModel2()
    private var isFromDraft = false
    private var dialogEventDetails: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        homeViewModel =
            ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        mContext = this
        // The profile is requested only when a connection is reported, using the stored token,
        // which is "" if none was saved. Each emission overwrites userData and redraws the header.
        if (Utils.isNetworkAvailable(mContext)) {
            homeViewModel.getUserProfileApiCall(MySharedPref.getString(mContext, MyConstant.TOKEN,""), mContext).observe(this) {
                userData = it
                setUserProfileData()

            }
        }
        // The cached user fills the screen even offline. setUserProfileData dereferences userData,
        // so the null check must stay in front of it.
        userData = SharePreference.getUserData(mContext)
        if (userData != null)
            setUserProfileData()
        clickListener()
    }

    /**
     * Every navigation here except back and logout uses the same slide-in and slide-out animation
     * pair.
     */
    private fun clickListener() {
        binding.editProfile.setOnClickListener {
            val intent = Intent(mContext, EditProfileActivity::class.java)
            intent.putExtra("userData", userData)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
        binding.offlineMap.setOnClickListener {
            openDraftDialog()
        }
        binding.faq.setOnClickListener {
            startWebView("https://app.example/faq?device=android", "FAQ")
        }
        binding.bestPractices.setOnClickListener {
            startWebView("https://app.example/best-practice?device=android", "Best Practices")
        }
        binding.setting.setOnClickListener {
            val intent = Intent(mContext, SettingActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
        binding.logOut.setOnClickListener {
            // The toast appears on the tap itself, before the confirmation dialog, so it still
            // shows if the user then cancels.
            Toast.makeText(this@ProfileActivity, "LOGOUT", Toast.LENGTH_SHORT).show()
            logoutUser()
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Each call builds a fresh dialog and binding and reloads the drafts from storage, so drafts
     * saved elsewhere appear on the next opening.
     */
    private fun openDraftDialog() {
        dialogDraft = Dialog(mContext)
        dialogDraft!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDraft!!.setCancelable(true)
        dialogDraft!!.setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(mContext)
        draftbinding = DataBindingUtil.inflate(inflater, R.layout.dialog_drafts, null, false)
        draftbinding?.root?.let { dialogDraft!!.setContentView(it) }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        // The sheet is the screen height divided by 1.1. For example, 2200 px gives 2000.0, which
        // rounds to 2000, and because the sheet is anchored to the bottom, a strip at the top
        // stays uncovered.
        val heightLcl = metrics.heightPixels / 1.1
        val window = dialogDraft!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightLcl.roundToInt()
        )
        window.setGravity(Gravity.BOTTOM)
        // With the dim flag cleared, the profile screen behind the sheet stays at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val wlp = window.attributes
        // The slide style is written into the window attributes before show so the opening uses
        // it.
        wlp.windowAnimations = R.style.SlideDialogTheme
        dialogDraft!!.show()
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        draftbinding!!.list.layoutManager = layoutManager
        val eventDetailModel2List: ArrayList<EventDetailModel2> =
            SharePreference.getEventDetailList(mContext)
        draftRecyclerViewAdapter = DraftListAdapter(
            listener = object : DraftListAdapter.CustomItemClickListener {
                override fun onItemClick(data: EventDetailModel2) {
                    Utils.i("SelectItem", Gson().toJson(data))
                }

                override fun onItemDelete(data: EventDetailModel2, position: Int) {
                    // The adapter position is passed on as is, and deleteDraftData also uses it as
                    // the index into the stored list.
                    deleteDraftData(position)
                }

                // Online, the draft goes to the Home tab's save, as the viewer's Edit hands a map
                // to MainActivity. Offline, only the no-internet message is shown.
                override fun onItemSave(data: EventDetailModel2) {
                    Utils.i("saveDraftData", Gson().toJson(data))
                    if (Utils.isNetworkAvailable(mContext)) {
                        mapDetailDataDraft = data
                        isFromDraft = true
                        // For "active", the extra carries Class.toString, which is "class "
                        // followed by the fully qualified name, for example "class
                        // com.lanlenor.emapx.ui.home.HomeFragment". The draft travels under the
                        // key "Draft".
                        startActivity(Intent(mContext, MainActivity::class.java).putExtra("Draft", mapDetailDataDraft)
                            .putExtra("active", HomeFragment::class.java.toString()))
                    } else
                        Utility.dialogMessage(
                            mContext,
                            resources.getString(R.string.no_internet_try_again)
                        )
                }
            },
        )

        draftbinding!!.list.adapter = draftRecyclerViewAdapter
        draftbinding!!.list.layoutManager = layoutManager
        draftbinding!!.list.adapter = draftRecyclerViewAdapter
        // The adapter is filled from the same stored list in the same order, which is what lets a
        // position serve as a storage index.
        draftRecyclerViewAdapter.setData(eventDetailModel2List)
        draftbinding!!.backimageViewSignup.setOnClickListener {
            dialogDraft!!.dismiss()
        }


    }

    /**
     * The position must be a valid index into the stored list; removeAt throws
     * IndexOutOfBoundsException otherwise. For example, with three drafts, deleting position 1
     * turns stored items 0 and 2 into the new 0 and 1.
     */
    private fun deleteDraftData(position: Int) {
        val dialog = Dialog(mContext)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        val message = dialog.findViewById(R.id.txtDialogMsg) as TextView
        message.text = resources.getString(R.string.delete_confirm)
        val yes = dialog.findViewById(R.id.yes) as TextView
        val no = dialog.findViewById(R.id.no) as TextView

        no.setOnClickListener {
            val anim = AlphaAnimation(0.3f, 1.0f)
            anim.duration = 1000
            no.startAnimation(anim)
            dialog.dismiss()
        }

        // Storage is rewritten before the adapter changes. The adapter is then refilled from
        // storage, so the sheet shows exactly what was persisted.
        yes.setOnClickListener {
            val eventDetailModel2List: ArrayList<EventDetailModel2> =
                SharePreference.getEventDetailList(mContext)
            eventDetailModel2List.removeAt(position)
            SharePreference.setEventDetailList(mContext, eventDetailModel2List)
            draftRecyclerViewAdapter.removeItem(position)
            val anim = AlphaAnimation(0.3f, 1.0f)
            anim.duration = 1000
            no.startAnimation(anim)
            dialog.dismiss()
            draftRecyclerViewAdapter.setData(SharePreference.getEventDetailList(mContext))
        }
        dialog.show()


    }

    /**
     * Requires a non-null userData. Glide shows the generic profile icon until the picture at
     * profile_pic loads.
     */
    private fun setUserProfileData() {
        binding.userName.text = userData!!.username
        binding.userEmail.text = userData!!.email
        binding.userAddress.text = userData!!.address
        Glide.with(mContext)
            .load(userData!!.profile_pic)
            .placeholder(R.drawable.ic_profile_user)
            .into(binding.imgCircleProfile)
    }

    /**
     * The link and heading are put into the bundle under the keys "URL" and "TITLE".
     */
    private fun startWebView(url: String, title: String) {
        val bundle = Bundle()
        bundle.putString("URL", url)
        bundle.putString("TITLE", title)
        // The activity's own intent is replaced by the web view intent
        intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * This uses the same dialog_confirm layout and transparent rounded background as the draft
     * deletion prompt. "No" only closes the dialog and leaves every stored value untouched.
     */
    fun logoutUser() {
        val dialog = Dialog(mContext)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        val message = dialog.findViewById(R.id.txtDialogMsg) as TextView
        message.text = mContext.resources.getString(R.string.logout_confirm)
        val yes = dialog.findViewById(R.id.yes) as TextView
        val no = dialog.findViewById(R.id.no) as TextView

        no.setOnClickListener { dialog.dismiss() }

        yes.setOnClickListener {
            // Sign-out sets the login response to null, empties the token, user id and image, and
            // sets the login flag to false. finish then closes only this screen; no other activity
            // is started here.
            MySharedPref.setString(mContext, MyConstant.LOGIN_RESPONSE, null)
            MySharedPref.setString(mContext, MyConstant.TOKEN, "")
            MySharedPref.setBoolean(mContext, MyConstant.IS_LOGIN, false)
            MySharedPref.setString(mContext, MyConstant.USER_ID, "")
            MySharedPref.setString(mContext, MyConstant.USER_IMAGE, "")
            Utils.showToast(mContext, "User Sign Out Successfully")
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

}

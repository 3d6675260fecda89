/*
 * Shows the maps home screen with three lists: nearby maps, the signed-in user's maps, and a
 * vertical list of recent maps that also shows search results. Each list is loaded the same way: a
 * request map is built, a MapsViewModel call returns LiveData, and an observer tied to the view
 * lifecycle copies the rows into a list field, updates the adapter and switches the empty-state
 * text. The recent-map loads and the search share the paging fields pageNumber, loading and
 * isSearch, and the scroll listener reads these to choose what to fetch next. onResume and
 * pull-to-refresh reset paging to page "1". Login, sign-up and report flows run in dialogs, and a
 * successful login reloads all three lists.
 */
package com.lanlenor.emapx.ui.maps

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogLoginNoewLaterBinding
import com.lanlenor.emapx.databinding.DialogReportBinding
import com.lanlenor.emapx.databinding.FragmentMapsBinding
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.ui.groups.MyDialogCloseListener
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.emapx.viewModel.MapsViewModel
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.emapx.viewModelFactory.MapsViewModelFactory
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.roundToInt

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * Kodein supplies both view-model factories lazily. The view models are built from them in
 * onCreateView, which must run before onActivityCreated touches the adapters they hold.
 */
class MapsFragment : BaseFragment(), KodeinAware {
    override val kodein by kodein()
    private lateinit var mapsViewModel: MapsViewModel
    private val factory: MapsViewModelFactory by instance<MapsViewModelFactory>()
    private val factoryHome: HomeViewModelFactory by instance<HomeViewModelFactory>()

    private lateinit var binding: FragmentMapsBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Drives the vertical recent list, which grows as pages are added.
     */
    private lateinit var recentlayoutManager: LinearLayoutManager
    var pastVisibleItems = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    var isLastPage = false
    var totalPage = 0
    private var isLoading = false
    private var isVisibleForUser = false
    private var isVisibleToUser = false
    /**
     * When true, reaching the bottom of the scroll view fetches the next search page instead of
     * the next recent-maps page.
     */
    var isSearch = false
    /**
     * The next page to request, held as text and converted with toInt whenever it is advanced.
     * Recent-map paging and search paging both use it, so switching modes resets it to "1".
     */
    var pageNumber = "1"
    var recordsperpage = "10"
    /**
     * Backs the nearby adapter. It is cleared and refilled in place on every nearby response.
     */
    var eventslist: ArrayList<NearByEventResponse.Data.DataX> = ArrayList()
    var myMaplist: ArrayList<NearByEventResponse.Data.DataX> = ArrayList()
    /**
     * Backs the recent adapter for both recent maps and search results. Page 1 replaces its
     * contents and later pages append to it.
     */
    var recentslist: ArrayList<NearByEventResponse.Data.DataX> = ArrayList()
    /**
     * A copy of the first page of recent maps, restored when the search text is cleared so that no
     * request is needed.
     */
    var storedrecentslist: ArrayList<NearByEventResponse.Data.DataX> = ArrayList()
    val nearby = "1"
    var latitude = ""
    var longitude = ""
    /**
     * The progress dialog built by setProgressDialog and closed by dismisProgress.
     */
    var dialog: AlertDialog? = null
    /**
     * Gates scroll-triggered loading: true means another page may be requested. The scroll
     * listener clears it before each request so repeated scroll events while waiting send nothing
     * more, and responses set it again only when pages remain.
     */
    var loading: Boolean = true
    var searchText = ""
    /**
     * Counts recent-map requests. Each getRecentEvents call stamps its observer with the new
     * value, so responses from an older chain can tell they are stale.
     */
    private var recentRequest = 0

    private fun initData() {
        // Nested scrolling is turned off so the outer scroll view does all scrolling. The
        // bottom-of-scroll check in onActivityCreated depends on that outer view reaching its end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.scrollView.isNestedScrollingEnabled = false
        }
        binding.recentRecyclerview.isNestedScrollingEnabled = false
        binding.recentRecyclerview.setHasFixedSize(false)
        linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.nearbyRecyclerview.layoutManager = linearLayoutManager
        binding.nearbyRecyclerview.adapter = mapsViewModel.nearByEventsAdapter
        // A LayoutManager can belong to only one RecyclerView, so the my-maps list gets a new
        // instance. After this line the field refers to the my-maps manager.
        linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.myMapRecyclerview.layoutManager = linearLayoutManager
        binding.myMapRecyclerview.adapter = mapsViewModel.myMapAdapter
        recentlayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recentRecyclerview.layoutManager = recentlayoutManager
        binding.recentRecyclerview.adapter = mapsViewModel.recentEventsAdapter

    }

    private fun initListner() {
        // Both see-all buttons open the same activity, and the NearByMe and MyMap extras choose
        // which list it shows. The current pageNumber goes along as Page.
        binding.txtNearbyseeall.setOnClickListener {
            val intent = Intent(mContext, AllNearByEventActivity::class.java)
            intent.putExtra("Page", pageNumber)
            intent.putExtra("NearByMe", true)
            intent.putExtra("MyMap", false)
            startActivity(intent)
        }
        binding.txtMyMapAll.setOnClickListener {
            val intent = Intent(mContext, AllNearByEventActivity::class.java)
            intent.putExtra("Page", pageNumber)
            intent.putExtra("NearByMe", false)
            intent.putExtra("MyMap", true)
            startActivity(intent)
        }
        binding.ivSearch.setOnClickListener {
        }
        binding.profile.setOnClickListener {
            showUserAppInfoDialog(it, false, false)

        }


        // Acts only while MyConstant.IS_PROFILE_DIALOG is set. It closes the profile popup and
        // passes the chosen position and name, together with this class's name, to
        // setSelectedProfileListData.
        homeViewModel.onclickComponentListener = (object : HomeViewModel.EventComponentLisner {
            override fun selectedEventComponent(name: String, position: Int) {
                Utils.e("ABCLISNER", "--name----$name")
                if (MyConstant.IS_PROFILE_DIALOG) {
                    profileEasyDialog!!.dismiss()
                    setSelectedProfileListData(position, binding.profile, name, MapsFragment::class.java.toString())
                }
            }
        })
    }

    /** A log-in or log-out from the avatar menu reloads My Maps for the user now signed in. */
    override var closeListener: MyDialogCloseListener = MyDialogCloseListener { getMyMaps() }

    /**
     * Builds the login/sign-up dialog: one layout with two panels that the text links switch
     * between. It slides up from the bottom with no dim behind it.
     */
    private fun openLoginActivity() {
        dialogLogin = Dialog(mContext!!)
        dialogLogin?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLogin?.setCancelable(true)
        dialogLogin?.setCanceledOnTouchOutside(true)
        loginbinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_loginscreen, null, false)
        if (null != loginbinding?.root) {
            dialogLogin?.setContentView(loginbinding!!.root)
        }
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The dialog takes the screen height divided by 1.2, rounded. For example, a 2400 px
        // display gives a 2000 px dialog.
        val height = (displayMetrics.heightPixels / 1.2).roundToInt()

        val window = dialogLogin!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)

        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialogLogin?.show()

        // Sign-in first runs the view-model validation. The observer is tied to the fragment, not
        // the view, and on any result it closes the dialog and reloads nearby, recent (from page
        // 1) and my maps so they match the new session.
        loginbinding!!.btnLoginSignIn.setOnClickListener {
            if (homeViewModel.checkValidation(mContext!!, loginbinding!!.etLoginUserName.text.toString(),
                    loginbinding!!.etLoginPassword.text.toString(), true)) {
                Utils.showProgressDialog(mContext!!, "Sign In... ")
                homeViewModel.loginApiCall(mContext!!, loginbinding!!.etLoginUserName.text.toString(),
                    loginbinding!!.etLoginPassword.text.toString()).observe(this, androidx.lifecycle.Observer {
                    dismisProgress()
                    dialogLogin!!.dismiss()
                    pageNumber = "1"
                    getNearbyEvents()
                    getRecentEvents()
                    getMyMaps()
                })
            }
        }
        loginbinding!!.btnSignUp.setOnClickListener {
            // The result of the check resultUri != null is passed in, so the validation can
            // require a cropped profile image. The let block below runs the sign-up only when an
            // image URI is set.
            if (homeViewModel.checkSignUpValidation(mContext!!, resultUri != null, loginbinding!!.etUserName.text.toString(),
                    loginbinding!!.etEmail.text.toString(), loginbinding!!.etPassword.text.toString(), loginbinding!!.etConfirmPassword.text.toString(), loginbinding!!.checkboxTermsCondition.isChecked)) {
                Utils.showProgressDialog(mContext!!, "Sign Up... ")
                resultUri?.let { uri ->
                    homeViewModel.signUpApiCall(mContext!!, uri, loginbinding!!.etUserName.text.toString(), loginbinding!!.etEmail.text.toString(), loginbinding!!.etPassword.text.toString()).observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                        dismisProgress()
                        dialogLogin!!.dismiss()
                    })
                }
            }
        }
        // The chosen image comes back through onActivityResult, which sets resultUri and shows a
        // preview.
        loginbinding!!.imgCircleProfile.setOnClickListener {
            onSelectImageClick()
        }
        loginbinding!!.backimageViewLogin.setOnClickListener {
            dialogLogin!!.dismiss()
        }
        loginbinding!!.backimageViewSignup.setOnClickListener {
            dialogLogin!!.dismiss()
        }
        // The login and sign-up panels swap visibility inside the same dialog, so the text already
        // typed in either panel is kept.
        loginbinding!!.txtLoginSignUp.setOnClickListener {
            loginbinding!!.login.visibility = View.GONE
            loginbinding!!.signUp.visibility = View.VISIBLE

        }
        loginbinding!!.txtSignIn.setOnClickListener {
            loginbinding!!.login.visibility = View.VISIBLE
            loginbinding!!.signUp.visibility = View.GONE

        }
    }

    /**
     * Asks a signed-out user to log in now or later. Choosing login opens the full login dialog
     * and then closes this prompt.
     */
    private fun openLoginDialog() {

        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val binding: DialogLoginNoewLaterBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_login_noew_later, null, false)
        dialog.setContentView(binding.root)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialog.show()
        binding.txtLogin.setOnClickListener {
            openLoginActivity()
            dialog.dismiss()
        }
        binding.txtLater.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * Asks for confirmation before a report. Only the Report button sends it, and Cancel or a
     * touch outside the dialog just closes it.
     */
    private fun reportConfirmDialog(eventId: String) {

        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val binding: DialogReportBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_report, null, false)
        dialog.setContentView(binding.root)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialog.show()
        binding.txtReport.setOnClickListener {
            reportMapData(eventId)
            dialog.dismiss()
        }
        binding.txtCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun reportMapData(eventId: String) {
        val map: HashMap<String, String> = HashMap()
        // The stored session token is used, with an empty default when none is saved.
        map["token"] = MySharedPref.getString(context, MyConstant.TOKEN, "")
        map["brand"] = "emap"
        map["appid"] = "YOUR_APP_ID"
        map["eventid"] = eventId
        // The server's reply message is shown to the user in a dialog.
        mapsViewModel.reportMaps(mContext!!, map).observe(viewLifecycleOwner, Observer { data ->
            Utility.dialogMessage(mContext!!, data.message)
        })
    }

    /**
     * Requests the current pageNumber of search results. The same call serves a new search (page
     * reset to "1" first) and each further page triggered by scrolling.
     */
    private fun searchEventListApi(searchtxt: String) {
        Utils.e("getData", "searchEventListApi")
        val map: HashMap<String, String> = HashMap()
        map["appid"] = "YOUR_APP_ID"
        map["page"] = pageNumber
        map["length"] = recordsperpage
        map["search"] = searchtxt
        map["brand"] = "emap"
        Utils.e("searchEventListApi", "pageNumber:$pageNumber")
        mapsViewModel.searchEvent(mContext!!, map).observe(viewLifecycleOwner, Observer { data ->
            loading = true
            setSearchEvent(data)

        })
    }


    /**
     * A null or empty response shows the "No maps available" text and hides the list and the
     * see-all link. Otherwise a new list instance is handed to the adapter.
     */
    private fun setMyMapData(data: NearByEventResponse.Data?) {
        myMaplist.clear()
        myMaplist = ArrayList()
        if (data != null) {
            if (data.data.isNotEmpty()) {
                myMaplist.addAll(data.data)
            }
        }
        if (myMaplist.size > 0) {
            binding.txtNotLogin.visibility = View.GONE
            binding.myMapRecyclerview.visibility = View.VISIBLE
            binding.txtMyMapAll.visibility = View.VISIBLE
            mapsViewModel.myMapAdapter.setData(myMaplist)
        } else {
            binding.txtNotLogin.visibility = View.VISIBLE
            binding.txtNotLogin.text = "No maps available"
            binding.myMapRecyclerview.visibility = View.GONE
            binding.txtMyMapAll.visibility = View.GONE
        }

    }

    /**
     * Same empty-state switch as for my maps, but eventslist is reused in place, so the adapter
     * receives the same list object each time.
     */
    private fun setNearByMapData(nearBydata: NearByEventResponse.Data) {
        eventslist.clear()
        if (nearBydata.data.isNotEmpty()) {
            eventslist.addAll(nearBydata.data)
        }
        if (eventslist.size > 0) {
            binding.txtLocationOff.visibility = View.GONE
            binding.nearbyRecyclerview.visibility = View.VISIBLE
            binding.txtNearbyseeall.visibility = View.VISIBLE
            mapsViewModel.nearByEventsAdapter.setData(eventslist)
        } else {
            binding.txtLocationOff.visibility = View.VISIBLE
            binding.txtLocationOff.text = "No maps available"
            binding.nearbyRecyclerview.visibility = View.GONE
            binding.txtNearbyseeall.visibility = View.GONE
        }

    }

    /**
     * Page 1 replaces the rows; later pages append them and report only the inserted range. For
     * example, 10 rows plus a second page of 10 gives size 20, and notifyItemRangeInserted(10, 10)
     * is called.
     */
    private fun setSearchEvent(searchData: NearByEventResponse.Data) {
        Utils.e("steData", "setSearchEvent${searchData.data.size}")
        if (searchData.data != null) {
            if (searchData.data.size > 0) {
                if (pageNumber.equals("1", true)) {
                    recentslist.clear()
                    recentslist.addAll(searchData.data)
                    mapsViewModel.recentEventsAdapter.notifyDataSetChanged()
                } else {
                    for (i in 0 until searchData.data.size) {
                        recentslist.add(searchData.data[i])
                    }
                    mapsViewModel.recentEventsAdapter.notifyItemRangeInserted(recentslist.size - searchData.data.size, searchData.data.size)
                }
                // an empty value or the text "null" means there is no further page
                if (!TextUtils.isEmpty(searchData.next_page_url) && !searchData.next_page_url.equals("null", true)) {
                    // The page advances only when the response names a next page, so the next
                    // scroll asks for that page.
                    pageNumber = (pageNumber.toInt() + 1).toString()
                    isSearch = true
                    loading = true
                } else {
                    isSearch = false
                    loading = false
                }
            } else {
                // An empty page ends search mode. On page 1 the list is emptied; on later pages
                // the rows already loaded stay.
                isSearch = false
                if (pageNumber.equals("1", true)) {
                    recentslist.clear()
                    mapsViewModel.recentEventsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Closes only the progress dialog held in the dialog field, and does nothing when none exists
     * or it is already closed.
     */
    fun dismisProgress() {
        if (dialog != null) {
            if (dialog?.isShowing!!) {
                dialog?.dismiss()
            }
        }
    }


    /**
     * Builds the progress dialog in code: a spinner and white 20sp text in a horizontal row with
     * 30 px padding.
     */
    private fun setProgressDialog(message: String) {
        val llPadding = 30
        val ll = LinearLayout(mContext)
        ll.orientation = LinearLayout.HORIZONTAL
        ll.setPadding(llPadding, llPadding, llPadding, llPadding)
        ll.gravity = Gravity.CENTER
        var llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam
        val progressBar = ProgressBar(mContext)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, llPadding, 0)
        progressBar.layoutParams = llParam
        // The text view gets its own LayoutParams instead of sharing the ones given to the
        // progress bar.
        llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        val tvText = TextView(mContext)
        tvText.text = message
        tvText.setTextColor(Color.parseColor("#FFFFFF"))
        tvText.textSize = 20f
        tvText.layoutParams = llParam
        ll.addView(progressBar)
        ll.addView(tvText)
        val builder = AlertDialog.Builder(mContext)
        builder.setCancelable(true)
        builder.setView(ll)
        dialog = builder.create()
        dialog?.show()
        // After the dialog is shown, its window attributes are copied and set to wrap content, so
        // the dialog fits its row and does not fill the screen width.
        if (dialog?.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog?.window?.attributes)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = layoutParams
        }
    }

    /**
     * On page 1 the rows replace recentslist, a copy is saved in storedrecentslist for clearing a
     * search, and the list goes to the adapter. Later pages are appended. An empty page changes no
     * rows but still closes the progress dialog.
     */
    private fun setRecentMapData(data: NearByEventResponse.Data) {
        if (data.data.isNotEmpty()) {
            if (pageNumber.equals("1", true)) {
                recentslist?.clear()
                storedrecentslist.clear()
                storedrecentslist.addAll(data.data)
                recentslist?.addAll(data.data)
                mapsViewModel.recentEventsAdapter.setData(recentslist)
            } else {
                recentslist?.addAll(data.data)
            }

            mapsViewModel.recentEventsAdapter.notifyDataSetChanged()
        }
        dismisProgress()
    }

    /**
     * Reads coordinates only when the host is MainActivity, the API level is 23 or higher and fine
     * location is granted. It uses the last known GPS fix, so a null fix, or any failed check,
     * leaves latitude and longitude as they were.
     */
    private fun getCurrentLocation() {
        Utils.e("getData", "getCurrentLocation")
        val locationManager = mContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (activity is MainActivity) {
            val mainActivity: MainActivity = activity as MainActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mainActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    val locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (locationGPS != null) {
                        latitude = locationGPS.latitude.toString()
                        longitude = locationGPS.longitude.toString()
                    }
                }
            }
        }
    }

    /**
     * Requests nearby maps with nearby set to "1", using the coordinates held in MyConstant.
     */
    private fun getNearbyEvents() {
        val map: HashMap<String, String> = HashMap()
        map["appid"] = "YOUR_APP_ID"
        map["nearby"] = nearby
        map["latitude"] = MyConstant.latitude
        map["longitude"] = MyConstant.longitude
        map["brand"] = "emap"
        mapsViewModel.getNearbyMaps(mContext!!, map).observe(viewLifecycleOwner, Observer { data ->
            setNearByMapData(data)
        })
    }

    /**
     * Requests the maps of the signed-in user with the stored token. Whatever comes back,
     * including nothing, goes through setMyMapData.
     */
    private fun getMyMaps() {
        val map: HashMap<String, String> = HashMap()
        map["token"] = MySharedPref.getString(context, MyConstant.TOKEN, "")
        map["brand"] = "emap"
        map["appid"] = "YOUR_APP_ID"
        mapsViewModel.getMyMaps(mContext!!, map).observe(viewLifecycleOwner, Observer { data ->
            setMyMapData(data)
        })
    }


    /**
     * Each response for the current page triggers a request for the next one until pageNumber
     * equals last_page. For example, with last_page 3, pages 1, 2 and 3 load back to back,
     * pageNumber ends as "3" and loading becomes false.
     */
    private fun getRecentEvents() {
        Utils.e("getData", "getRecentEvents")
        val map: HashMap<String, String> = HashMap()
        map["appid"] = "YOUR_APP_ID"
        map["page"] = pageNumber
        map["length"] = recordsperpage
        map["brand"] = "emap"
        // A new chain (from onResume, refresh or login) raises the counter, so observers from the
        // older chain ignore their responses instead of appending rows a second time.
        val request = ++recentRequest
        mapsViewModel.getRecentMaps(mContext!!, map).observe(viewLifecycleOwner, Observer { data ->
            // Only the latest request is handled, so a superseded page chain stops here.
            if (request != recentRequest) return@Observer
            setRecentMapData(data)
            if (pageNumber.toInt() != data.last_page) {
                pageNumber = (pageNumber.toInt() + 1).toString()
                loading = true
                getRecentEvents()
            } else {
                // Every page is in: scrolling to the bottom has nothing more to load.
                loading = false
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mContext must be set here, before initData and the request calls read it.
        mContext = requireActivity()
        // Nested scrolling is turned off for the my-maps list in both ways so the outer scroll
        // view does all scrolling on every API level.
        binding.myMapRecyclerview.isNestedScrollingEnabled = false
        ViewCompat.setNestedScrollingEnabled(binding.myMapRecyclerview, false);
        initData()
        initListner()
        // isVisibleToUser is still false on first creation, so no progress dialog is shown; it then
        // follows whether the tab is shown, since a tab shown at start gets no onHiddenChanged.
        if (isVisibleToUser) {
            setProgressDialog("Loading... ")
        }
        isVisibleToUser = !isHidden
        getCurrentLocation()
        getNearbyEvents()
        // Recent maps and my maps load in onResume, which always follows: a second page chain
        // started here would interleave with that one and double rows.
        dismisProgress()
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(edit_string: TextView?, actionID: Int, event: KeyEvent?): Boolean {
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    // Non-empty text starts a new search from page 1. Empty text leaves search
                    // mode and restores the stored first page of recent maps without a request;
                    // the next pages come by scrolling.
                    if (!TextUtils.isEmpty(binding.etSearch.text.toString())) {
                        if (binding.etSearch.text.isNotEmpty()) {
                            pageNumber = "1"
                        }
                        isSearch = true
                        searchText = binding.etSearch.text.toString()
                        searchEventListApi(binding.etSearch.text.toString())
                    } else {
                        pageNumber = "1"
                        isSearch = false
                        // Scrolling to the bottom loads the recent maps past the first page again.
                        loading = true
                        recentslist.clear()
                        recentslist.addAll(storedrecentslist)
                        mapsViewModel.recentEventsAdapter.notifyDataSetChanged()
                    }
                    Utility.hideSoftKeyboard(requireActivity())
                    return true
                }
                return false
            }
        })
        // The refresh spinner is stopped at once and the loads run in the background. Paging is
        // reset and all three lists reload, the same as onResume plus nearby maps.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            pageNumber = "1"
            recentslist.clear()
            getCurrentLocation()
            getNearbyEvents()
            getRecentEvents()
            getMyMaps()
        }
        // load more when the scroll view reaches its bottom
        binding.mScrollView.viewTreeObserver.addOnScrollChangedListener {
            // The last child of the scroll view is its content. diff is zero when the bottom edge
            // is in view; for example, a 3000 px content bottom with height 1800 and scrollY 1200
            // gives 0.
            val view = binding.mScrollView.getChildAt(binding.mScrollView.childCount - 1)
            val diff = view.bottom - (binding.mScrollView.height + binding.mScrollView.scrollY)
            if (diff == 0 && isVisibleToUser && loading) {
                loading = false;
                if (isSearch) {
                    searchEventListApi(searchText)
                } else {
                    getRecentEvents()
                }
            }
        }

        // A click on one of the user's own maps opens the viewer only when logged in. Other maps
        // always open.
        mapsViewModel.onMapClickListner = (object : MapsViewModel.OnMapClickListener {
            override fun onMapClick(mapData: NearByEventResponse.Data.DataX, isMyMap: Boolean) {
                val intent = Intent(mContext, ViewMapActivity::class.java)
                intent.putExtra("EVENT_ID", mapData.eventid)
                intent.putExtra("MyMap", isMyMap)
                if (isMyMap) {
                    if (MySharedPref.getBoolean(context, MyConstant.IS_LOGIN, false)) {
                        startActivity(intent)
                    }
                } else {
                    startActivity(intent)
                }
                // My-map visibility is brought back in line with the stored login state and the
                // loaded my maps after every map click.
                binding.myMapRecyclerview.visibility = if (MySharedPref.getBoolean(context, MyConstant.IS_LOGIN, false) && myMaplist.isNotEmpty()) View.VISIBLE else View.GONE
                binding.txtNotLogin.visibility = if (MySharedPref.getBoolean(context, MyConstant.IS_LOGIN, false) && myMaplist.isNotEmpty()) View.GONE else View.VISIBLE
            }

            // Reporting needs a login: signed-out users get the login prompt, and signed-in users
            // get the confirmation dialog.
            override fun onReportClick(mapData: NearByEventResponse.Data.DataX, isMyMap: Boolean) {
                if (!MySharedPref.getBoolean(context, MyConstant.IS_LOGIN, false)) {
                    openLoginDialog()
                } else {
                    reportConfirmDialog(mapData.eventid)
                }
            }

        })
    }


    /**
     * The binding and both view models are created here, and the view models are scoped to this
     * fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapsBinding.inflate(inflater, container, false)
        mapsViewModel = ViewModelProvider(this, factory).get(MapsViewModel::class.java)
        homeViewModel = ViewModelProvider(this, factoryHome).get(HomeViewModel::class.java)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles the crop screen started for the sign-up image. On success the preview and
        // resultUri are set for the sign-up validation; a crop error shows a toast with its
        // message; a cancel changes nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                loginbinding!!.imgCircleProfile.setImageURI(result.uri)
                resultUri = result.uri
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(mContext, resources.getString(R.string.cropping_failed) + result.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden in the transactions that add it (MainActivity in my-map mode): no view to update yet.
        if (view == null) return

        // Showing the tab prompts a signed-out user to log in, or reloads my maps for a signed-in
        // one. The my-maps visibility then follows the login flag alone.
        if (hidden) {
            isVisibleToUser = false
        } else {
            isVisibleToUser = true
            if (!MySharedPref.getBoolean(context, MyConstant.IS_LOGIN, false)) {
                openLoginDialog()
            } else {
                getMyMaps()
            }
            binding.myMapRecyclerview.visibility = if (MySharedPref.getBoolean(context, MyConstant.IS_LOGIN, false)) View.VISIBLE else View.GONE
            binding.txtNotLogin.visibility = if (MySharedPref.getBoolean(context, MyConstant.IS_LOGIN, false)) View.GONE else View.VISIBLE

        }
        // The profile avatar is reloaded from the stored image URL whether the tab is hidden or
        // shown, with a placeholder while it loads.
        Glide.with(mContext!!).load(MySharedPref.getString(mContext!!, MyConstant.USER_IMAGE, "")).placeholder(R.drawable.ic_profile_user).into(binding.profile)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Every resume resets paging to page 1, clears the recent rows and starts a new recent-maps
     * chain, and also refreshes my maps. Nearby maps are not fetched here.
     */
    override fun onResume() {
        pageNumber = "1"
        recentslist.clear()

        getCurrentLocation()
        getRecentEvents()
        getMyMaps()
        super.onResume()
        Glide.with(mContext!!).load(MySharedPref.getString(mContext!!, MyConstant.USER_IMAGE, "")).placeholder(R.drawable.ic_profile_user).into(binding.profile)
    }
}

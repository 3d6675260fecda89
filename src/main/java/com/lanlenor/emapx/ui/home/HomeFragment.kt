package com.lanlenor.emapx.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.StrictMode
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Pair
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.DialogAddUseCaseBinding
import com.lanlenor.emapx.databinding.DialogDraftsBinding
import com.lanlenor.emapx.databinding.DialogEditFieldBinding
import com.lanlenor.emapx.databinding.DialogEventDetailsBinding
import com.lanlenor.emapx.databinding.DialogFieldNumberTitleBinding
import com.lanlenor.emapx.databinding.DialogFieldNumbersBinding
import com.lanlenor.emapx.databinding.DialogPinpointsBinding
import com.lanlenor.emapx.databinding.DialogSelectCustomSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectUseCasesBinding
import com.lanlenor.emapx.databinding.DialogSymbolsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.EventAreaModel
import com.lanlenor.emapx.model.EventCircleModel
import com.lanlenor.emapx.model.EventComponentModel
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.EventDetail_Eventlines
import com.lanlenor.emapx.model.EventLabelModel
import com.lanlenor.emapx.model.EventOverlayModel
import com.lanlenor.emapx.model.EventPointsModel
import com.lanlenor.emapx.model.EventPolygonModel
import com.lanlenor.emapx.model.EventPolylineModel
import com.lanlenor.emapx.model.EventRectangleModel
import com.lanlenor.emapx.model.Field.BaseBallModel
import com.lanlenor.emapx.model.Field.BasketBallModel
import com.lanlenor.emapx.model.Field.DiscGolfModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Field.FootBallModel
import com.lanlenor.emapx.model.Field.RunningTracksModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.model.Field.Soccer.SoccerModel
import com.lanlenor.emapx.model.Field.SoftBallModel
import com.lanlenor.emapx.model.Field.TennisModel
import com.lanlenor.emapx.model.Field.VolleyBallModel
import com.lanlenor.emapx.model.FiledNumbers.FieldNumberModel
import com.lanlenor.emapx.model.GetSportsData
import com.lanlenor.emapx.model.GetSportsMainObjectBean
import com.lanlenor.emapx.model.GetSportsSize
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.model.RectangleSize
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.SportSizeModel
import com.lanlenor.emapx.model.Symbol.Forest
import com.lanlenor.emapx.model.Symbol.Symbols
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.model.pinpoint.PinPoint
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.other.MyApplication
import com.lanlenor.emapx.other.MyPermissions
import com.lanlenor.emapx.ui.activity.SettingActivity
import com.lanlenor.emapx.ui.groups.MyDialogCloseListener
import com.lanlenor.emapx.ui.home.adapter.AutoCompleteAdapter
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.DraftListAdapter
import com.lanlenor.emapx.ui.home.adapter.EditFieldAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SearchUseCaseAdapter
import com.lanlenor.emapx.ui.home.adapter.SectionedGridRecyclerViewAdapter
import com.lanlenor.emapx.ui.home.adapter.SectionedGridRecyclerViewAdapter.Section
import com.lanlenor.emapx.ui.home.adapter.SportFieldSizeAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.ui.mapEditView.AddCustomViewOnMapRunnable
import com.lanlenor.emapx.ui.mapEditView.MemberMarkerHost
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.ui.profile.ProfileActivity
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.utils.Utility.Companion.colorAsBitmap
import com.lanlenor.emapx.utils.Utility.Companion.ftDToMtr
import com.lanlenor.emapx.utils.Utility.Companion.ftToMtr
import com.lanlenor.emapx.utils.Utility.Companion.getBitmapFromURL
import com.lanlenor.emapx.utils.Utility.Companion.getColorWithFloatAlpha
import com.lanlenor.emapx.utils.Utility.Companion.getImageFromPinName
import com.lanlenor.emapx.utils.Utility.Companion.getInt
import com.lanlenor.emapx.utils.Utility.Companion.getLatLongListFromMeters
import com.lanlenor.emapx.utils.Utility.Companion.inDToMtr
import com.lanlenor.emapx.utils.Utility.Companion.inToMtr
import com.lanlenor.emapx.utils.Utility.Companion.mtrToFt
import com.lanlenor.emapx.utils.Utility.Companion.rotateImage
import com.lanlenor.emapx.utils.Utility.Companion.setFonts
import com.lanlenor.emapx.utils.Utility.Companion.textAsBitmap
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.HttpHandler.Api
import com.lanlenor.libs.Utils.Constant
import com.lanlenor.libs.Utils.JsonParserUniversal
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.maps.android.SphericalUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.michael.easydialog.EasyDialog
import com.theartofdev.edmodo.cropper.CropImage
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sqrt

import org.jetbrains.annotations.Nullable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * The fragment registers itself as the listener for map, marker, drag, info window, ground
 * overlay, polygon and adapter click callbacks. All of these callbacks therefore land on this one
 * instance and share the state fields below.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener ,PinPointsAdapter.ItemClickListener, MemberMarkerHost {

    /**
     * isCloneMap lives in the companion object, so one value is shared by every HomeFragment
     * instance and outlives any single one. It keeps its value when the fragment is recreated,
     * until it is assigned again or the process ends.
     */
    companion object {
        // Companion state is shared by every HomeFragment instance and outlives any single
        // fragment within the process.
        private var isCloneMap: Boolean = false

        fun isCloneMap(): Boolean {
            return HomeFragment.isCloneMap
        }

        fun setCloneMap(isCloneMap: Boolean) {
            HomeFragment.isCloneMap = isCloneMap
        }

        /**
         * Ends live drawing by restoring the idle controls, detaching from the service, stopping
         * it, then saving what it recorded.
         */
        private fun handleHomeButtonClick(fragment: HomeFragment, view: View) {
            fragment.binding.apply {
                home.visibility = View.VISIBLE
                fab.visibility = View.VISIBLE
                userCurrent.visibility = View.VISIBLE
                stop.visibility = View.GONE
            }
            fragment.isLiveDraw = false
            // Callbacks are cleared before the service is stopped, so it no longer reports into
            // this fragment. myService must be non-null here, or this throws.
            fragment.myService!!.setCallbacks(null)
            fragment.mContext.stopService(Intent(fragment.mContext,MyService::class.java))
            with(MyService){
                // The fragment's point list is replaced by the service's list, not merged with it.
                fragment.latLngArrayList = MyService.latLngArrayList
                // A line or area is kept only when at least two points were recorded. An empty or
                // single-point track saves nothing.
                if (fragment.latLngArrayList.size > 1) {
                    if (getLineModel()!=null){
                        fragment.lineMarkerList.add(getLineModel()!!)
                    }
                    if (getAreaModel()!=null){
                        fragment.areaMarkerList.add(getAreaModel()!!)
                    }
                }
            }

        }

        private fun handleMapZoomCheck(fragment:HomeFragment, button: CompoundButton, isChecked: Boolean){
            // Falls back to zoom level 18 when no level has been stored.
            val zoom = MySharedPref.getInt(fragment.mContext,MyConstant.MAP_ZOOM_LEVEL,18)
            fragment.mapDataPins(zoom)
        }

        private fun onSaveDetailsClick(homeFragment: HomeFragment, view: View) {

            // If validation fails, nothing is sent or stored and the dialog stays open.
            if (homeFragment.homeViewModel.CheckValidationSaveEvent(homeFragment.mContext,
                    homeFragment.eventdetailbinding.etEventName.text.toString(),
                    homeFragment.useCaseArray.length(),
                    homeFragment.resultUri)) {

                // Called before any component array below is read, for both the request and the
                // offline draft.
                homeFragment.convertComponentsToJSON()

                // All values are strings, so coordinates and the zoom level are passed as text.
                val requestParams = HashMap<String, String>()

                requestParams["eventname"] = homeFragment.eventdetailbinding.etEventName.text.toString()
                requestParams["eventdesc"] = homeFragment.eventdetailbinding.etEventDesc.text.toString()
                requestParams["startdate"] = homeFragment.eventdetailbinding.etStartDate.text.toString()
                requestParams["enddate"] = homeFragment.eventdetailbinding.etEndDate.text.toString()
                requestParams["location"] = homeFragment.eventdetailbinding.etVenueName.text.toString()

                requestParams["city"] = homeFragment.venueCity
                requestParams["venueplaceid"] = homeFragment.placeID
                requestParams["venuelat"] = homeFragment.venueLat
                requestParams["venuelng"] = homeFragment.venueLong

                requestParams["address"] = homeFragment.eventdetailbinding.etStreetadd.text.toString()
                requestParams["organization"] = homeFragment.eventdetailbinding.etOrganizationName.text.toString()
                requestParams["facility"] = homeFragment.eventdetailbinding.etFacility.text.toString()
                requestParams["website"] = homeFragment.eventdetailbinding.etwebsite.text.toString()

                // A missing token or user id is sent as an empty string rather than omitted.
                requestParams["token"] =
                    MySharedPref.getString(homeFragment.mContext, MyConstant.TOKEN, "")
                requestParams["user_id"] = MySharedPref.getString(homeFragment.mContext, MyConstant.USER_ID, "")

                requestParams["sportname"] = ""
                requestParams["eventsportid"] = "PQedMCYNCQ"

                requestParams["eventmethod"] = "Maponly"
                // The public switch is encoded as "Y" or "N".
                requestParams["ispublic"] = if (homeFragment.eventdetailbinding.switchPublic.isChecked) "Y" else "N"
                requestParams["brand"] = "emap"

                requestParams["usecases"] = homeFragment.useCaseArray.toString()
                // Falls back to zoom level 18 when no level has been saved.
                requestParams["defaultzoom"] =
                    MySharedPref.getInt(homeFragment.mContext, MyConstant.MAP_ZOOM_LEVEL, 18).toString()

                requestParams["eventtype"] = "private"

                // Drafts send their stored strings unchanged instead of the live arrays. This
                // applies online only; the offline branch always stores the live arrays.
                if (homeFragment.isFromDraft) {
                    requestParams["labels"] = homeFragment.mapDetailDataDraft.labels
                    requestParams["overlays"] = homeFragment.mapDetailDataDraft.overlays
                    requestParams["rectangles"] = homeFragment.mapDetailDataDraft.rectangles
                    requestParams["circles"] = homeFragment.mapDetailDataDraft.circles
                    requestParams["polylines"] = homeFragment.mapDetailDataDraft.polylines
                    requestParams["polygons"] = homeFragment.mapDetailDataDraft.polygons
                    requestParams["points"] = homeFragment.mapDetailDataDraft.points
                    requestParams["area"] = homeFragment.mapDetailDataDraft.areas

                    requestParams["ewmarker"] = homeFragment.mapDetailDataDraft.ewmarker

                } else {
                    // An empty array is sent as "" rather than "[]". The offline draft below
                    // stores toString() directly, so its empty arrays become "[]".
                    requestParams["labels"] =
                        if (homeFragment.labelArray.length() > 0) homeFragment.labelArray.toString() else ""
                    requestParams["overlays"] =
                        if (homeFragment.overlayArray.length() > 0) homeFragment.overlayArray.toString() else ""
                    requestParams["rectangles"] =
                        if (homeFragment.rectangleArray.length() > 0) homeFragment.rectangleArray.toString() else ""
                    requestParams["circles"] =
                        if (homeFragment.circleArray.length() > 0) homeFragment.circleArray.toString() else ""
                    requestParams["polylines"] =
                        if (homeFragment.lineArray.length() > 0) homeFragment.lineArray.toString() else ""
                    requestParams["polygons"] =
                        if (homeFragment.fieldArray.length() > 0) homeFragment.fieldArray.toString() else ""
                    requestParams["points"] =
                        if (homeFragment.fieldNumberArray.length() > 0) homeFragment.fieldNumberArray.toString() else ""
                    requestParams["area"] =
                        if (homeFragment.areaArray.length() > 0) homeFragment.areaArray.toString() else ""
                    requestParams["ewmarker"] =
                        if (homeFragment.eventMarkerArray.length() > 0) homeFragment.eventMarkerArray.toString() else ""
                }
                if (Utils.isNetworkAvailable(homeFragment.mContext)) {
                    if (homeFragment.isMyMAp) {

                        // Cloning one's own map creates a new event through the add call. Only the
                        // non-clone case updates the existing event by eventid.
                        if (isCloneMap) {
                            homeFragment.homeViewModel.addMapsDetailsApi(homeFragment.mContext, requestParams).observe(
                                    homeFragment.viewLifecycleOwner, { response ->
                                        Utils.showToast(homeFragment.mContext, response.message)
                                        if (response.success) {
                                            homeFragment.clearData()
                                        }
                                        // The dialog reference must still be non-null when the
                                        // response arrives, or the !! throws.
                                        homeFragment.dialogEventDetails!!.dismiss()
                                    })
                        } else {
                            // This reads mapDetailData, which is lateinit and read only here. It
                            // must be set whenever isMyMAp is true and isCloneMap is false, or
                            // this throws.
                            requestParams["eventid"] = homeFragment.mapDetailData.eventid

                            homeFragment.homeViewModel.updateMapsDetailsApi(homeFragment.mContext, requestParams)
                                .observe(
                                    homeFragment.viewLifecycleOwner, { response ->

                                        if (response.success) {
                                            homeFragment.clearData()
                                        }
                                        Utils.showToast(homeFragment.mContext, response.message)
                                        homeFragment.dialogEventDetails!!.dismiss()
                                        // The hosting activity is finished after every update
                                        // response, whether or not it succeeded.
                                        homeFragment.activity?.finish()
                                    })
                        }
                    } else {
                        homeFragment.homeViewModel.addMapsDetailsApi(homeFragment.mContext, requestParams).observe(
                                homeFragment.viewLifecycleOwner, { response ->
                                    if (response.success) {
                                        homeFragment.clearData()
                                    }
                                    Utils.showToast(homeFragment.mContext, response.message)
                                    homeFragment.dialogEventDetails!!.dismiss()
                                })
                    }
                } else {
                    // Offline: keep the map as a local draft
                    val eventDetailList = SharePreference.getEventDetailList(homeFragment.mContext)
                    val eventDetailData = EventDetailModel2()
                    eventDetailData.eventname = homeFragment.eventdetailbinding.etEventName.text.toString()
                    eventDetailData.eventdesc = homeFragment.eventdetailbinding.etEventDesc.text.toString()
                    eventDetailData.startdate = homeFragment.eventdetailbinding.etStartDate.text.toString()
                    eventDetailData.enddate = homeFragment.eventdetailbinding.etEndDate.text.toString()
                    eventDetailData.address = homeFragment.eventdetailbinding.etStreetadd.text.toString()
                    eventDetailData.organization = homeFragment.eventdetailbinding.etOrganizationName.text.toString()
                    eventDetailData.facility = homeFragment.eventdetailbinding.etFacility.text.toString()
                    eventDetailData.website = homeFragment.eventdetailbinding.etwebsite.text.toString()
                    eventDetailData.eventcity = homeFragment.venueCity
                    eventDetailData.venueplaceid = homeFragment.placeID
                    eventDetailData.venuelat = homeFragment.venueLat
                    eventDetailData.venuelng = homeFragment.venueLong
                    eventDetailData.location = homeFragment.eventdetailbinding.etVenueName.text.toString()
                    eventDetailData.areas = homeFragment.areaArray.toString()
                    eventDetailData.polygons = homeFragment.fieldArray.toString()
                    eventDetailData.points = homeFragment.fieldNumberArray.toString()
                    eventDetailData.circles = homeFragment.circleArray.toString()
                    eventDetailData.polylines = homeFragment.lineArray.toString()
                    eventDetailData.labels = homeFragment.labelArray.toString()
                    eventDetailData.overlays = homeFragment.overlayArray.toString()
                    eventDetailData.rectangles = homeFragment.rectangleArray.toString()
                    eventDetailData.ewmarker = homeFragment.eventMarkerArray.toString()
                    eventDetailList.add(eventDetailData)

                    SharePreference.setEventDetailList(homeFragment.mContext, eventDetailList)
                    Utility.dialogMessage(homeFragment.mContext, homeFragment.resources.getString(R.string.save_map_draft))
                    homeFragment.dialogEventDetails!!.dismiss()
                }

            }
        }

        /**
         * Only closes the dialog; entered fields and component arrays are kept.
         */
        private fun onCancelDetailsClick(homeFragment: HomeFragment, view: View) {
            homeFragment.dialogEventDetails!!.dismiss()
        }

        private const val SYMBOL_SHAPE_ROUND = "Round"
        private const val SYMBOL_SHAPE_HEXAGON = "Hexagon"
        private const val SYMBOL_SHAPE_RECTANGLE = "Rectangle"

        // Keyboard state of the overlay dialog: FIELD_ONE while the text field is being typed in,
        // FIELD_TWO once the keyboard has been dismissed.
        private const val FIELD_ONE = 1
        private const val FIELD_TWO = 2
    }

    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * mMap is lateinit. Reading it before it has been assigned throws
     * UninitializedPropertyAccessException, so code that may run earlier should check
     * this::mMap.isInitialized first.
     */
    override lateinit var mMap: GoogleMap
    lateinit var mapFragment: SupportMapFragment
    /**
     * binding is lateinit, so any access before it is assigned throws instead of returning null.
     */
    private lateinit var binding: FragmentHomeBinding
    private lateinit var autoCompleteAdapter: AutoCompleteAdapter
    private var useCaseList: ArrayList<UseCaseData> = ArrayList()
    private var sections: ArrayList<SectionedGridRecyclerViewAdapter.Section> = ArrayList()
    private var forestListData = ArrayList<Forest>()
    var preference: PrefManager? = null
    var success = false
    /**
     * Handler() binds to the looper of the thread that creates the fragment.
     */
    override val handler = Handler()
    override val delay: Int = 1000
    /**
     * Used in place of the live component arrays when isFromDraft is true and the device is
     * online.
     */
    private var mapDetailDataDraft = EventDetailModel2()
    /**
     * This is android.util.Pair, not kotlin.Pair, so pairs built with `to` do not fit this list.
     */
    private var params: List<Pair<String, String>> = ArrayList()
    private val jsonParserUniversal: JsonParserUniversal = JsonParserUniversal()
    /**
     * KodeinAware requires this override. The kodein() delegate looks up the container through the
     * Android context, and the `by instance()` properties below are resolved lazily on first read,
     * so they can only be read once the fragment is attached.
     */
    override val kodein by kodein()
    private val factory: HomeViewModelFactory by instance()
    private val groupFactory: GroupViewModelFactory by instance()
    /**
     * 0.0 is the default before any location is stored. It is also a real coordinate, so 0.0 on
     * its own does not show that no position has arrived yet.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null
    private var mLocationRequest: LocationRequest? = null
    private val LOCATION_PERMISSION_REQUEST_CODE = 1
    private val REQUEST_CAMERA_PERMISSION = 201
    /**
     * This holds a color resource id, not an ARGB value. It must be resolved through the resources
     * before being handed to anything that expects a color int.
     */
    private var selectedColor = R.color.white
    private var runningTask: AsyncTask<String, Void, Bitmap>? = null
    private var bound = false
    private var myService: MyService? = null
    /**
     * Every dialog starts as null, so each show or dismiss call on these fields needs a safe call
     * or a null check.
     */
    private var dialog: AlertDialog? = null
    private var easyDialog: EasyDialog? = null
    private var dialogNewUseCases: Dialog? = null
    private var dialogLabel: Dialog? = null
    private var dialogOverlay: Dialog? = null
    private var dialogSymbols: Dialog? = null
    private var dialogPinPoints: Dialog? = null
    private var dialogFieldNumber: Dialog? = null
    private var dialogEditField: Dialog? = null
    private var dialogDraft: Dialog? = null
    private var dialogEventDetails: Dialog? = null
    private var dialogFieldNumberTitle: BottomSheetDialog? = null
    private var dialogSelectCustomeSize: Dialog? = null
    private var dialogSelectSize: Dialog? = null
    private var dialogSelectUseCases: Dialog? = null
    private var pinPoint: PinPoint? = null
    /**
     * Marker and overlay references start as null. Calling on them requires a safe call, and a
     * stale reference still points at its old map object until it is reassigned.
     */
    private var currentMarker: Marker? = null
    private var pinPointMarker: Marker? = null
    private var symbolMarker: Marker? = null
    private var fieldNumberMarker: Marker? = null
    private var eventPointMarker: Marker? = null
    private var mainParkingPointMarker: Marker? = null
    private var temRedius = 0f
    private var polygonFieldDrag: Polygon? = null
    private var destinationMarker: Marker? = null
    lateinit var tvLabelTitle: TextView
    lateinit var tvOverlayTitle: TextView
    private var framMap: FrameLayout? = null
    private var placesClient: PlacesClient? = null
    private var sportColor = "#fff000"
    private var sportData: SportModel? = null
    private var sportSizeData: SportSizeModel? = null
    private var useCase: String? = null
    private var markerLabelPin: ArrayList<Marker>? = ArrayList()
    private var overlayBaseList: ArrayList<OverlayBase>? = null
    private lateinit var addUseCasesbinding: DialogAddUseCaseBinding
    private lateinit var selectUseCasesbinding: DialogSelectUseCasesBinding
    private var symbolsData: Symbols? = null
    private var selectSizeBinding: DialogSelectSizeBinding? = null
    private var symbolOverlay: GroundOverlay? = null
    private var selectCustomeSizeBinding: DialogSelectCustomSizeBinding? = null
    private var pinPointMarkerOverlay: GroundOverlay? = null
    private var fieldMarkerOverlay: GroundOverlay? = null
    private var polygonOptions: PolygonOptions? = null
    private var polylineOptions: PolylineOptions? = null
    private var polygon: Polygon? = null
    private var fieldNumbersData: FieldNumberModel? = null
    private var sportList: ArrayList<SportModel>? = null
    /**
     * All these flags start false on every new instance. Unlike isCloneMap, none of them carry
     * over when the fragment is recreated.
     */
    private var isMainParking = false
    private var isPinPoint = false
    private var isField = false
    private var isLabel = false
    private var isOverlay = false
    private var isSymbols = false
    private var isFieldNumbers = false
    private var isSymbolRotate = false
    private var isDestination = false
    private var isLineMarkerDrag = false
    private var isMyMAp = false
    private var isLabelAvailable = false
    private var isMeasureArea = false
    private var isLine = false
    private var isLineEdit = false
    private var isOverlayEdit = false
    private var isLabelEdit = false
    private var isOverlayMarkerDrag = false
    private var isOverlayBg = false
    private var isLabelBg = false
    private var isBoxMarkerDrag = false
    private var isBoxEdit = false
    private var isFieldRotate = false
    private var isUsecase = false
    private var isFieldEdit = false
    private var isCircleMarkerDrag = false
    private var isCircleEdit = false
    private var isAreaMarkerDrag = false
    private var isAreaEdit = false
    private var isLiveDraw = false
    private var isLiveRoadDraw = false
    private var isFreehandDraw = false
    private var isLineDistance = false
    private var isFromDraft = false
    private var isClearMap = false
    private var isVisibleToUser:Boolean = false
    private var isBox = false
    private var isBoxReturn = false
    private var isSave = false;
    private var isDashLine = false
    private var isCircleRadius = false
    private var isArea = false
    private var isCircle = false
    private var isAddMyMAp = false
    /**
     * useCaseArray starts as an empty JSONArray, so it can be read or appended to straight away.
     */
    private var useCaseArray: JSONArray = JSONArray()
    var lineModel: LineModel? = null
    var labelModel: LabelModel? = null
    var overlayModel: OverlayModel? = null
    var areaModel: AreaModel? = null
    var boxModel: BoxModel? = null
    var circleModel: CircleModel? = null
    private var pointsModel:PinPointModel?=null
    /**
     * temLatLng starts empty instead of lateinit, so it can be iterated or cleared before anything
     * is added.
     */
    private var temLatLng: ArrayList<LatLng> = ArrayList()
    /**
     * pinPointsAdapter holds nullable elements. A slot may be empty, so each element needs a null
     * check before use, and the array length is fixed once it is created.
     */
    private lateinit var pinPointsAdapter: Array<PinPointsAdapter?>
    private lateinit var symbolsAdapter: Array<SymbolsAdapter>
    private lateinit var editFieldAdapter: EditFieldAdapter
    private lateinit var draftRecyclerViewAdapter: DraftListAdapter
    private lateinit var searchUseCaseAdapter: SearchUseCaseAdapter
    lateinit var fontsArray: Array<String>
    private lateinit var dummy: Array<SectionedGridRecyclerViewAdapter.Section?>
    val LAUNCH_SCAN_BARCODE_ACTIVITY = 147
    private var membersData = ArrayList<MemberList>()
    private var draftbinding: DialogDraftsBinding? = null
    private lateinit var fieldbinding: DialogFieldNumbersBinding
    private var editFieldBinding: DialogEditFieldBinding? = null
    private var fieldNumberIndex = -1
    private lateinit var symbolbinding: DialogSymbolsBinding
    private lateinit var pinPointbinding: DialogPinpointsBinding
    private lateinit var dialogFieldNumberTitleBinding: DialogFieldNumberTitleBinding
    private lateinit var eventdetailbinding: DialogEventDetailsBinding
    private val fieldNumbersRound = ArrayList<String>()
    private val fieldNumbersRectangle = ArrayList<String>()
    private val fieldNumbersHexagon = ArrayList<String>()
    private val symbolsListRectangle = ArrayList<String>()
    private val symbolsListRound = ArrayList<String>()
    private val symbolsListHexagon = ArrayList<String>()
    private var fieldSize: String = ""
    private var fieldDisplaySize = ""
    private var fieldSizeId = ""
    private var symbolIndex = -1
    private var pinPointIndex = -1
    private var fieldEditPosition: Int = 0
    private var currentFieldNumberShape = "Rectangle"
    private var currentSymbolShape = "Rectangle"
    private var fieldPolygonMarkerList = ArrayList<FieldModel>()
    private var boxMarkerList = ArrayList<BoxModel>()
    private val colorsList = ArrayList<Int>()
    var labelMarkerList = ArrayList<LabelModel>()
    private var pinPointMarkerList = ArrayList<PinPointModel>()
    private var addLocationMarkerList = ArrayList<AddLocationModel>()
    var overlayMarkerList = ArrayList<OverlayModel>()
    private var circleMarkerList = ArrayList<CircleModel>()
    private var lineMarkerList = ArrayList<LineModel>()
    private var areaMarkerList = ArrayList<AreaModel>()
    private var isNewArea = true
    private var areaListIndex: Int = -1
    private var areaMarkerIndex: Int = -1
    private var lineListIndex: Int = -1
    private var lineMarkerIndex: Int = -1
    private var isNewLine = true
    private var isNewCircle = true
    private var labelEditIndex = -1
    private var overlayEditIndex = -1
    private var adMarkerList = ArrayList<Marker>()
    private var dragOverlayIndex: Int = -1
    private var dragBoxCenterIndex: Int = -1
    private var dragBoxBottomRightIndex: Int = -1
    private var dragCircleCenterIndex: Int = -1
    private var dragCircleBottomIndex: Int = -1
    private var dragPolygonIndex: Int = -1
    private var circleMarkerIndex: Int = -1
    private var circleListIndex: Int = -1
    /**
     * A value of -1 in these index fields means no item is selected or being dragged.
     */
    private var overlayBaseListPosition = -1
    private val pinPointList = ArrayList<String>()
    private val pinPointNameList = ArrayList<String>()
    private var fieldArray = JSONArray()
    private var fieldNumberArray = JSONArray()
    private var areaArray = JSONArray()
    private var circleArray = JSONArray()
    private var lineArray = JSONArray()
    private var labelArray = JSONArray()
    private var overlayArray = JSONArray()
    private var rectangleArray = JSONArray()
    private var eventMarkerArray = JSONArray()
    private var oldAreaArray = JSONArray()
    private var oldPointArray = JSONArray()
    private var oldPolygonArray = JSONArray()
    private var oldLabelArray = JSONArray()
    private var oldCircleArray = JSONArray()
    private var oldLineArray = JSONArray()
    private var oldRectangleArray = JSONArray()
    private val tempWidth: Float = 100f
    private var oldPolyLineArray = JSONArray()
    private var oldOverlayArray = JSONArray()
    /**
     * These counters start at 10 for each shape kind.
     */
    private var bringBackwordCountArea = 10
    private var bringBackwordCountBox = 10
    private var bringBackwordCountLine = 10
    private var bringBackwordCountLabel = 10
    private var bringBackwordCountMainParking = 10
    private var bringBackwordCountField = 10
    private var bringForwardCountArea:Int = 0
    private var bringForwardCountField:Int = 0
    private var bringForwardCountLabel:Int = 0
    private var bringForwardCountMainParking:Int = 0
    private var bringForwardCountBox:Int = 0
    private var bringForwardCountLine:Int = 0
    /**
     * Stroke pattern of gap, dot, gap, which gives a dotted outline.
     */
    private val pattern = listOf(
        Gap(10f), Dot(), Gap(10f)
    )
    private val myZindex = 50f
    private val freehandList = ArrayList<LatLng>()
    private var latLngArrayList = ArrayList<LatLng>()
    private var placeID = ""
    private var venueLat = ""
    private var venueLong = ""
    private var venueCity = ""
    private var isLiveTrace = true
    private var listPolygons:ArrayList<EventPolygonModel> = ArrayList()
    private var listCircles:ArrayList<EventCircleModel> = ArrayList()
    private var listEventLines:ArrayList<EventDetail_Eventlines> = ArrayList()
    private var listArea:ArrayList<EventAreaModel> = ArrayList()
    private var listOverlays : ArrayList<EventOverlayModel> =ArrayList()
    private var listLabels:ArrayList<EventLabelModel> = ArrayList()
    private var listRectangles: MutableList<EventRectangleModel> = ArrayList()
    private var listPolylines:ArrayList<EventPolylineModel> =ArrayList()
    private var listPoints:ArrayList<EventPointsModel> =ArrayList()
    private lateinit var mapDetailData:EventDetailModel
    private var dbHelper:DatabaseHelper? = null
    private var mCurrLocationMarker: Marker? = null
    private var indexField: Int = 0
    private var indexOverlay: Int = 0
    // The label, parking or pin marker the rotation bar turns, null when none
    private var rotateMarker: Marker? = null
    /**
     * mLocationCallback is lateinit. Registering or passing it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var   mLocationCallback: LocationCallback
    /**
     * Requires placesClient to be set before a suggestion can be tapped. The !! calls throw
     * otherwise.
     */
    private val autocompleteClickListener =
        AdapterView.OnItemClickListener { _, _, position, _ ->
            val item = autoCompleteAdapter.getItem(position)
            placeID = item!!.placeId
            // LAT_LNG must stay in this list. The success handler dereferences place.latLng with
            // !!.
            val placeFields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )
            val request = FetchPlaceRequest.builder(placeID, placeFields).build()
            // On failure the error is only logged. venueLat, venueLong and placeID keep whatever
            // they were last set to, and no search runs.
            placesClient!!.fetchPlace(request).addOnSuccessListener { response: FetchPlaceResponse ->
                    val place = response.place
                    StringBuilder()
                        .append("Name: ").append(place.name).append('\n')
                    val latLng = place.latLng
                    StringBuilder().append("Latitude:").append(latLng!!.latitude).append(
                        '\n'
                    )
                    // The venue coordinates are stored as strings before the search starts, so
                    // performLocationSearch and anything it triggers already see the new values.
                    venueLat = latLng.latitude.toString()
                    venueLong = latLng.longitude.toString()
                    StringBuilder().append("Longitude:").append(latLng.longitude).append(
                        '\n'
                    )
                    StringBuilder().append("Address: ").append(place.address).append('\n')
                    performLocationSearch(latLng)
                }
                .addOnFailureListener { exception: Exception ->
                    Utils.e("onFailure", "" + exception.message)
                }
        }
    /**
     * Once bound, the service is handed this fragment as its callbacks so it can report back. The
     * callbacks are cleared again before the service is stopped.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            myService = (service as MyService.LocalBinder).getService()
            myService?.setCallbacks(this@HomeFragment)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {}
    }
    private val venueAutocompleteClickListener: AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id -> onVenueAutocompleteItemClick(parent, view, position, id) }
    private var polyline: Polyline? = null
    /**
     * Shared click counter for send-to-back, limited to 10 across all labels.
     */
    private var bringForwardNum = 0
    val  TAG = this::class.java.simpleName
    private var isfireLineLongPress: Boolean = false
    private var isareaLongPress: Boolean = false
    private var isfireBoxLongPress: Boolean = false
    private var iscircleBoxLongPress: Boolean = false
    private var isOverlayLongPress: Boolean = false
    private var isLabelLongPress: Boolean = false
    private var iscircleLongPress: Boolean = false
    private var isDestinationLongPress: Boolean = false
    private var isboxLongPress: Boolean = false
    private var isFieldLongPress: Boolean = false
    private var isFieldNumbersLongPress: Boolean = false
    private var isSymbolsLongPress: Boolean = false
    private var isPinPointLongPress: Boolean = false
    private var isMainParkingLongPress: Boolean = false

    /**
     * Draws the drawable into a bitmap at its intrinsic size, because marker icons are created
     * from a bitmap here. This throws if the fragment has no context or the drawable resource is
     * missing.
     */
    private fun getBitmap(drawableRes: Int): Bitmap {
        val drawable = context?.let { ContextCompat.getDrawable(it, drawableRes) }
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    // A colour picked in the app is a colour resource id; one loaded from a saved map is already a
    // colour value. A background is drawn at the transparency kept beside it, which replaces a
    // loaded colour's own.
    private fun colorOf(color: Int) = runCatching { ContextCompat.getColor(mContext, color) }.getOrDefault(color)

    private fun bgColorOf(color: Int, alpha: Float) = Utility.getColorWithFloatAlpha(
        runCatching { ContextCompat.getColor(mContext, color) }.getOrDefault(color or 0xFF000000.toInt()), alpha)

    private fun CopyFieldPolygon( latLng: LatLng,copyFieldModel:FieldModel) {

        // A new FieldModel keeps its default angle, so the copy is placed unrotated rather than at
        // the source field's angle.
        val model = FieldModel()
        val markerOptions = MarkerOptions().position(latLng)
            .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_white)))
        model.centerMarker = mMap.addMarker(markerOptions.draggable(true))
        val fieldSize = copyFieldModel.fieldSize
        // fieldSize must look like "WxH". If it is null, this throws a NullPointerException. If
        // the "x" is missing, it throws an IndexOutOfBoundsException. If either part is not a
        // number, it throws a NumberFormatException.
        val sizeStr = fieldSize!!.split("x").toTypedArray()
        val w = sizeStr[0].toDouble()
        val h = sizeStr[1].toDouble()
        // The two parts of fieldSize are treated as yards and converted to meters before the
        // corner points are computed.
        val latLongPointsList = Utility.getLatLongListFromMeters(
            latLng, Utility.ydToMtrD(h).toString(),
            Utility.ydToMtrD(w).toString(), 0.0, model.angle
        )!!
        // The fill uses the copied field's background color with alpha adjusted to 20, so the map
        // stays visible under the field.
        val polygonOptions = PolygonOptions().addAll(latLongPointsList)
         .fillColor(adjustAlpha(copyFieldModel.bgColor, 20))
            .strokeColor(copyFieldModel.color)
            .strokeWidth(5f)
            .zIndex(myZindex)

        val polygon = mMap.addPolygon(polygonOptions)
        model.fieldSize=copyFieldModel.fieldSize
        model.fieldSizeId = copyFieldModel.fieldSizeId
        model.innerPolygonList = latLongPointsList
        model.innerPolygon = polygon
        // h and w go in as height and width, the order drawFieldDetail takes them.
        drawFieldDetail(model, latLng, polygon, h, w, true, false,copyFieldModel)
        fieldPolygonMarkerList.add(model)
        // MyConstant.fieldList is rebuilt after every add so it stays a copy of
        // fieldPolygonMarkerList in the same order.
        MyConstant.fieldList.clear()
        for (i in fieldPolygonMarkerList.indices) {
            MyConstant.fieldList.add(fieldPolygonMarkerList[i])
        }
            isField = false
    }

    /**
     * Does nothing while areaModel is null. A null latLng throws at the first step, and the catch
     * below swallows it, so no marker is added.
     */
    private fun addArea(latLng: LatLng?) {
        try {
            if (areaModel != null) {
                val options = MarkerOptions()
                options.position(latLng!!).zIndex(myZindex)
                var bitmap: Bitmap = getBitmap(R.drawable.ic_pin_yellow)
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                val marker: Marker = mMap.addMarker(options.draggable(true))
                val latLngs: ArrayList<LatLng> = ArrayList()
                // The first tap of a new area gets a fresh marker list and is registered in
                // areaMarkerList. Later taps append to the last entry there, not to areaModel.
                if (isNewArea) {
                    areaModel!!.markerList = ArrayList()
                    areaModel!!.markerList.add(marker)
                    if (areaModel!!.polygon != null) {
                        areaModel!!.polygon!!.remove()
                    }
                    for (i in 0 until areaModel!!.markerList.size) {
                        latLngs.add(areaModel!!.markerList[i].position)
                        val latitude = areaModel!!.markerList[i].position.latitude
                        val longitude = areaModel!!.markerList[i].position.longitude
                    }
                    // A polygon needs three vertices. With one or two markers only pins are shown,
                    // but the measurement below still runs on those points.
                    if (areaModel!!.markerList.size >= 3) {
                        val polygonOptions: PolygonOptions = PolygonOptions().addAll(latLngs).fillColor(
                                bgColorOf(areaModel!!.color, areaModel!!.alpha)
                        ).strokeWidth(5f).zIndex(myZindex)
                        val polygon = mMap.addPolygon(polygonOptions)
                        areaModel!!.polygon = polygon
                        areaModel!!.zindex = myZindex.toInt()
                    }
                    areaMarkerList.add(areaModel!!)
                    isNewArea = false
                } else {
                    // Needs at least one area already in areaMarkerList. With an empty list the
                    // index is -1, and the exception ends in the catch below after the marker is
                    // already on the map.
                    val postion = areaMarkerList.size - 1
                    areaMarkerList[postion].markerList.add(marker)
                    // The polygon is rebuilt from every marker on each tap, so the previous one
                    // must come off the map, or the outlines stack; the rebuilt one keeps its z.
                    val drawnZ = areaMarkerList[postion].polygon?.zIndex ?: myZindex
                    if (areaMarkerList[postion].polygon != null) {
                        areaMarkerList[postion].polygon!!.remove()
                    }
                    for (i in 0 until areaMarkerList[postion].markerList.size) {
                        latLngs.add(areaMarkerList[postion].markerList[i].position)
                    }
                    if (areaMarkerList[postion].markerList.size >= 3) {
                        val polygonOption = PolygonOptions()
                                .addAll(latLngs)
                                .fillColor(bgColorOf(areaMarkerList[postion].color, areaMarkerList[postion].alpha))
                                .strokeColor(resources.getColor(R.color.white))
                                .strokeWidth(5f)
                                .zIndex(drawnZ)

                        val polygon = mMap.addPolygon(polygonOption)
                        polygon.isClickable = true
                        areaMarkerList[postion].polygon = polygon
                        areaMarkerList[postion].zindex = drawnZ.toInt()
                    }

                }

                // Keeps the last vertex list and makes area the active measurement, so
                // binding.distance shows area rather than a line or radius.
                temLatLng = latLngs
                isMeasureArea = true
                isLineDistance = false
                isCircleRadius = false
                // measurementType falls back to 1 when nothing is stored.
                val tmpDistance: CharSequence? = Utility.measureArea(mContext, latLngs, MySharedPref.getInt(mContext, "measurementType", 1))
                binding.distance.visibility = if (tmpDistance!!.isNotEmpty()) View.VISIBLE else View.GONE
                binding.distance.text = tmpDistance
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires a non-null boxModel and a fieldSize holding an "x". Otherwise the catch stops it
     * partway, possibly after the center marker is placed.
     */
    private fun addBox(latLng: LatLng) {
        try {
            val options = MarkerOptions()
            options.position(latLng).zIndex(myZindex)
            options.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_brown)))
            var tmpBoxLatlngs: ArrayList<LatLng>? = null
            // Field size is given as "<width>x<height>" in meters
            val latLngStr: List<String> = fieldSize.split("x")
            val widthM = latLngStr[0]
            val heightM = latLngStr[1]

            /// Center marker
            val boxMarker: Marker = mMap.addMarker(options.draggable(true))
            boxMarker.isVisible = true

            var boxColor = 0
            boxColor = bgColorOf(boxModel!!.color, boxModel!!.alpha)

            // Bitmap size in pixels is the meter values truncated, so "100.7x50" gives a 100 by 50
            // pixel image. It is only a solid fill stretched over the overlay.
            var bitmap: Bitmap? = Utility.colorAsBitmap(widthM.toDouble().toInt(), heightM.toDouble().toInt(), boxColor)

            // The height comes before the width in this call.
            tmpBoxLatlngs = Utility.getLatLongListFromMeters(latLng, heightM, widthM, 0.0)

            val boxIcon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

            // The overlay is anchored at its center by default, so latLng is the box center and
            // the sizes are in meters.
            val overlayOptions: GroundOverlayOptions = GroundOverlayOptions()
                    .image(boxIcon)
                    .position(latLng, widthM.toFloat(), heightM.toFloat()).zIndex(myZindex)

            val groundOverlay: GroundOverlay = mMap.addGroundOverlay(overlayOptions.clickable(true))
            groundOverlay.isClickable = true

            ////Right Bottom Marker/////
            var optionss = MarkerOptions()
            // Index 3 of the corner list is taken as the bottom-right corner. The list must hold
            // at least four points.
            optionss.position(tmpBoxLatlngs[3])
            optionss.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_yellow)))
            val bottomRight: Marker = mMap.addMarker(optionss.draggable(true))

            boxModel!!.centerMarker = boxMarker
            boxModel!!.polygonList = tmpBoxLatlngs
            boxModel!!.groundOverlay = groundOverlay
            boxModel!!.width = widthM.toDouble()
            boxModel!!.width = widthM.toDouble()
            boxModel!!.height = heightM.toDouble()
            boxModel!!.bottomRightMarker = bottomRight

            // Ownership moves to boxMarkerList. Clearing boxModel and the flags means the next box
            // needs a fresh model.
            boxMarkerList.add(boxModel!!)
            boxModel = null
            isBox = false
            isAddMyMAp = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun addBoxField() {
        if (TextUtils.isEmpty(fieldSize)) {
            Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
        }
    }

    /**
     * Requires a non-null circleModel. Unlike addArea and addBox there is no catch, so a null
     * model throws to the caller.
     */
    private fun addCircle(latLng: LatLng) {
        val options = MarkerOptions()
        options.position(latLng).zIndex(myZindex)
        options.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_yellow)))
        // A loaded circle is drawn at its saved z, a new one at myZindex.
        val drawnZ = if (isAddMyMAp) circleModel!!.zindex.toFloat() else myZindex
        // The bounding list is built from a strip 1 meter high and one diameter wide. A radius of
        // 50 passes "100".
        val tmpCircleLatlngs: ArrayList<LatLng> = Utility.getLatLongListFromMeters(latLng, "1", (circleModel!!.radius.times(2)).toString(), 0.0)
        val mapCircle: Circle = mMap.addCircle(
                CircleOptions()
                        .center(latLng)
                        .radius(circleModel!!.radius.toDouble())
                        .strokeColor(Color.parseColor("#558B2F"))
                        .strokeWidth(2f)
                        .fillColor(    if (isAddMyMAp) {
                            circleModel!!.color
                        } else {
                            Utility.getColorWithFloatAlpha(ContextCompat.getColor(mContext,
                                    circleModel!!.color), circleModel!!.alpha)
                        }).zIndex(drawnZ)
        )

        mapCircle.isVisible = true


        val circleMarker: Marker = mMap.addMarker(options.draggable(true))
        circleMarker.isVisible = true

        val optionss = MarkerOptions()
        // A heading of 90 degrees points east, so this handle sits on the circle's east edge, one
        // radius from the center.
        SphericalUtil.computeOffset(latLng, circleModel!!.radius.toDouble(), 90.0)?.let { optionss.position(it) }
        optionss.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_brown)))
        val bottomRight: Marker = mMap.addMarker(optionss.draggable(true))
        bottomRight.isVisible = true

        circleModel!!.centerMarker = circleMarker
        circleModel!!.circleList = tmpCircleLatlngs
        circleModel!!.circle = mapCircle
        circleModel!!.zindex = drawnZ.toInt()
        circleModel!!.bottomRightMarker=bottomRight


        ///// Add Distance(Center to Right)////
        var distance = ""
        val measurementList = resources
                .getStringArray(R.array.array_mesureType_distance)

        for (i in 0 until measurementList.size) {
            distance = resources
                    .getStringArray(R.array.array_mesureType_distance)[MySharedPref.getInt(mContext, "measurementType", 1)]
        }

       // The radius is kept with the circle flags so the distance label shows the radius rather
       // than an area or line length.
       temRedius= circleModel!!.radius.toFloat()
        isCircleRadius = true
        isLineDistance = false
        isMeasureArea = false

        val tmpDistance = Utility.getCircleRadius(circleModel!!.radius,
                MySharedPref.getInt(mContext, "measurementType", 1))

        binding.distance.visibility = if (tmpDistance.isNotEmpty()) View.VISIBLE else View.GONE
        binding.distance.text = tmpDistance
        // Inserting at index size is a plain append.
        circleMarkerList.add(circleMarkerList.size, circleModel!!)
        circleModel = null
        isCircle = false
        isAddMyMAp = false
    }

    /**
     * Holds color resource ids, not color ints. They are resolved with ContextCompat.getColor when
     * drawn. Clearing first keeps repeated calls from duplicating the palette.
     */
    private fun addColorsInList() {
        colorsList.clear()
        colorsList.add(R.color.green1)
        colorsList.add(R.color.purple1)
        colorsList.add(R.color.blue1)
        colorsList.add(R.color.red1)
        colorsList.add(R.color.cyan1)
        colorsList.add(R.color.orange1)
        colorsList.add(R.color.black1)
        colorsList.add(R.color.green2)
        colorsList.add(R.color.purple2)
        colorsList.add(R.color.blue2)
        colorsList.add(R.color.red2)
        colorsList.add(R.color.cyan2)
        colorsList.add(R.color.orange2)
        colorsList.add(R.color.black2)
        colorsList.add(R.color.green3)
        colorsList.add(R.color.purple3)
        colorsList.add(R.color.blue3)
        colorsList.add(R.color.red3)
        colorsList.add(R.color.cyan3)
        colorsList.add(R.color.orange3)
        colorsList.add(R.color.black3)
        colorsList.add(R.color.green4)
        colorsList.add(R.color.purple4)
        colorsList.add(R.color.blue4)
        colorsList.add(R.color.red4)
        colorsList.add(R.color.cyan4)
        colorsList.add(R.color.orange4)
        colorsList.add(R.color.black4)
        colorsList.add(R.color.green5)
        colorsList.add(R.color.purple5)
        colorsList.add(R.color.blue5)
        colorsList.add(R.color.red5)
        colorsList.add(R.color.cyan5)
        colorsList.add(R.color.orange5)
        colorsList.add(R.color.black5)
    }

    private fun addCustomViewOnMap(memberData: MemberList) {
        val markerOptions = MarkerOptions()
        // lastlocation is expected as "lat lng" separated by a space, e.g. "40.7128 -74.0060".
        // Without a space no marker is added.
        if (memberData.lastlocation.isNotEmpty() && memberData.lastlocation.contains(" ")) {
            markerOptions.position(LatLng(memberData.lastlocation.split(" ").toTypedArray()[0].toDouble(), memberData.lastlocation.split(" ").toTypedArray()[1].toDouble()))
            val bitmapRef = Ref.ObjectRef<Bitmap>()
            // The marker is added later on the handler, delay milliseconds from now, not during
            // this call.
            val runnable = AddCustomViewOnMapRunnable(bitmapRef,this,memberData,markerOptions)
            memberMarkerRunnables.add(runnable)
            handler.postDelayed(runnable,delay.toLong())
        }
    }

    private fun addDestination(loc: LatLng?) {
        try {
            // A map opened as one's own keeps its existing shapes; otherwise everything, including
            // any previous destination, is removed first.
            if (!isMyMAp)
                mMap.clear()
            // Six decimals, e.g. 12.3456789 becomes "12.345679". Stored as "lat,lng" under
            // DESTINATION_LAT_LONG.
            val latitude = String.format(Locale.US, "%.06f", loc!!.latitude)
            val longitude = String.format(Locale.US, "%.06f", loc.longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(loc)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.rally))
            MySharedPref.setString(mContext,MyConstant.DESTINATION_LAT_LONG,"$latitude,$longitude")
            destinationMarker = mMap.addMarker(markerOptions.draggable(true))

            // Indexes match the order built in addEventComponents: 0 is the map-centre entry, 1 to
            // 16 are the clear, save and drawing tools, and 17 is live road draw. Reordering that
            // list changes which entries these lines toggle, and index 18 (logout) is left as it
            // is here.
            componentList[0].isDisplay = false
            componentList[1].isDisplay = true
            componentList[2].isDisplay = true
            componentList[3].isDisplay = true
            componentList[4].isDisplay = true
            componentList[5].isDisplay = true
            componentList[6].isDisplay = true
            componentList[7].isDisplay = true
            componentList[8].isDisplay = true
            componentList[9].isDisplay = true
            componentList[10].isDisplay = true
            componentList[11].isDisplay = true
            componentList[12].isDisplay = true
            componentList[13].isDisplay = true
            componentList[14].isDisplay = true
            componentList[15].isDisplay = true
            componentList[16].isDisplay = true
            // Live road draw is offered only while the stored login flag is true.
            componentList[17].isDisplay = MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)
            // A point 200 metres due north (heading 0) of the destination.
            val newLatLang = SphericalUtil.computeOffset(loc, 200.0, 0.0)
                addImageEvent(newLatLang, 50)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addEventComponents() {
        // Rebuilt from scratch each time. Clear map, save/update and logout start hidden, and
        // addDestination makes clear, save and the tools visible once a destination exists.
        componentList.clear()
        componentList.add(EventComponentModel(R.drawable.rally, getString(R.string.map_center), true))
        componentList.add(EventComponentModel(R.drawable.ic_remove_location, getString(R.string.clear_map), false))
        // The label is fixed when the list is built, so isMyMAp must be set before this runs.
        componentList.add(EventComponentModel(R.drawable.ic_save, if (isMyMAp) getString(R.string.update) else getString(R.string.save), false))
        componentList.add(EventComponentModel(R.drawable.ic_main_parking_point, getString(R.string.main_parking), true))
        componentList.add(EventComponentModel(R.drawable.field_icon, getString(R.string.fields), true))
        componentList.add(EventComponentModel(R.drawable.pin_point_new, getString(R.string.pin_point), true))
        componentList.add(EventComponentModel(R.drawable.numbers, getString(R.string.field_numbers), true))
        componentList.add(EventComponentModel(R.drawable.symbols_new, getString(R.string.symbols), true))
        componentList.add(EventComponentModel(R.drawable.area_icon, getString(R.string.area_tool), true))
        componentList.add(EventComponentModel(R.drawable.line_icon, getString(R.string.line_tool), true))
        componentList.add(EventComponentModel(R.drawable.dotted_polyline_icon, getString(R.string.dashed_line_tool), true))
        componentList.add(EventComponentModel(R.drawable.circle_icon, getString(R.string.circle), true))
        componentList.add(EventComponentModel(R.drawable.label_icon, getString(R.string.labels), true))
        componentList.add(EventComponentModel(R.drawable.label_rotate_icon, getString(R.string.overlays), true))
        componentList.add(EventComponentModel(R.drawable.rectangle_icon, getString(R.string.box_or_rectangle), true))
        componentList.add(EventComponentModel(R.drawable.icon_freehanddraw, getString(R.string.freehand_draw), true))
        componentList.add(EventComponentModel(R.drawable.icon_livedraw, getString(R.string.live_draw), true))
        componentList.add(EventComponentModel(R.drawable.icon_livedraw, getString(R.string.live_road_draw), true))
        componentList.add(EventComponentModel(R.drawable.ic_action_signout, getString(R.string.logout), false))


    }

    @SuppressLint("SetTextI18n")
    private fun addField(latLng: LatLng?) {
        // Without a selected field size only a message is shown, and a null latLng is ignored
        // silently.
        if (TextUtils.isEmpty(fieldSize)) {
            Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
        } else {
            if (latLng != null) {
                try {
                    drawFieldPolygon(latLng)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Places the selected field number at the given position, replacing the current one if it is already in the list
    @SuppressLint("SetTextI18n")
    private fun addFieldNumbers(it: LatLng) {
        try {
            // -1 means no field number is selected, so nothing is placed and the user is only
            // shown a message.
            if (fieldNumberIndex == -1) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
            } else {
                // Position and point are set before any branch, so they stay on the model even if
                // a later step throws.
                overlayModel!!.overlayLatLng = it
                overlayModel!!.isPoint = "1"
                if (overlayMarkerList.isNotEmpty()) {
                    var removeMarker = -1
                    if (fieldNumberMarker != null) {
                        // The loop does not stop at the first match, so if several entries hold
                        // this marker, the last index wins.
                        for (i in 0 until overlayMarkerList.size) {
                            if (fieldNumberMarker == overlayMarkerList[i].overlayMarker) {
                                removeMarker = i
                            }
                        }
                    }

                    // The old marker and overlay come off the map first so the replacement is not
                    // drawn over them. This assumes fieldMarkerOverlay is set whenever
                    // fieldNumberMarker is.
                    if (removeMarker != -1) {
                        fieldNumberMarker!!.remove()
                        fieldMarkerOverlay!!.remove()

                        val markerOptions = MarkerOptions().position(it).icon(
                            BitmapDescriptorFactory.fromBitmap(
                                this!!.getBitmap(
                                    R.drawable.ic_pin_cyan
                                )
                            )
                        )

                        // width is in feet, the overlay takes meters
                        val width: Float = overlayModel!!.width!! / 3.28084f

                        // With no else branch, a shape that matches none of the three names adds
                        // no overlay, and fieldMarkerOverlay still points at the overlay just
                        // removed.
                        when {
                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                // position(it, width) centres the image on the given point with
                                // the given width in meters, and the height follows the image's
                                // aspect ratio. zIndex 70 draws it above overlays with a lower
                                // z-index.
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRectangle[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                // The overlay is stored in both places: the model keeps it for the
                                // list, and the field lets the next call remove it.
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRound[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersHexagon[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                        }

                        // The marker is the draggable handle at the same point as the overlay, and
                        // it is what the lookup loop above compares against.
                        fieldNumberMarker = mMap.addMarker(markerOptions.draggable(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker

                        // Unlike the two paths that add an entry, this path leaves pinurl as it
                        // was.
                        when {
                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]
                                showFieldNumberTitleDialog(
                                    Utility.getImageName(fieldNumbersRectangle[fieldNumberIndex]),
                                    removeMarker, true
                                )
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                                showFieldNumberTitleDialog(
                                    Utility.getImageName(fieldNumbersRound[fieldNumberIndex]),
                                    removeMarker, true
                                )
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                                showFieldNumberTitleDialog(
                                    Utility.getImageName(fieldNumbersHexagon[fieldNumberIndex]),
                                    removeMarker, true
                                )
                            }
                        }

                        // Writing at the found index keeps the entry's place in the list, which is
                        // the same index handed to the dialog above.
                        overlayMarkerList[removeMarker] = overlayModel!!
                    } else {

                        // This path runs when the list has entries but none holds the current
                        // marker, so the placement is appended as a new entry.
                        val markerOptions = MarkerOptions().position(it).icon(
                            BitmapDescriptorFactory.fromBitmap(
                                this!!.getBitmap(
                                    R.drawable.ic_pin_cyan
                                )
                            )
                        )

                        // For example, a width of 100 feet gives about 30.48 meters.
                        val width: Float = overlayModel!!.width!! / 3.28084f

                        when {

                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRectangle[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRound[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersHexagon[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }

                        }

                        fieldNumberMarker = mMap.addMarker(markerOptions.draggable(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker


                        when {
                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                overlayModel!!.fieldImageName =
                                    fieldNumbersRectangle[fieldNumberIndex]
                                overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]
                                showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRectangle[fieldNumberIndex]), removeMarker,true)
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                                overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]
                                showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRound[fieldNumberIndex]), removeMarker,true)
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                                overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]
                                showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersHexagon[fieldNumberIndex]), removeMarker,true)
                            }
                        }
                        overlayMarkerList.add(overlayModel!!)

                    }

                } else {
                    // With an empty list there is nothing to replace, so the index passed to the
                    // dialog is always -1.
                    val markerOptions = MarkerOptions().position(it).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            this!!.getBitmap(
                                R.drawable.ic_pin_cyan
                            )
                        )
                    )

                    val width: Float = overlayModel!!.width!! / 3.28084f

                    when {

                        currentFieldNumberShape.equals("Rectangle", true) -> {
                            val t1 = Thread(Runnable {

                            })
                            t1.start()

                            val groundOverlay2 = mMap.addGroundOverlay(
                                GroundOverlayOptions().image(
                                    BitmapDescriptorFactory.fromBitmap(
                                        resizeMarker(fieldNumbersRectangle[fieldNumberIndex])
                                    )
                                ).zIndex(70f).position(it, width).clickable(true)
                            )
                            overlayModel!!.groundOverlay = groundOverlay2
                            fieldMarkerOverlay = groundOverlay2
                        }
                        currentFieldNumberShape.equals("Round", true) -> {
                            val groundOverlay2 = mMap.addGroundOverlay(
                                GroundOverlayOptions().image(
                                    BitmapDescriptorFactory.fromBitmap(
                                        resizeMarker(fieldNumbersRound[fieldNumberIndex])
                                    )
                                ).zIndex(70f).position(it, width).clickable(true)
                            )
                            overlayModel!!.groundOverlay = groundOverlay2
                            fieldMarkerOverlay = groundOverlay2
                        }
                        currentFieldNumberShape.equals("Hexagon", true) -> {
                            val groundOverlay2 = mMap.addGroundOverlay(
                                GroundOverlayOptions().image(
                                    BitmapDescriptorFactory.fromBitmap(
                                        resizeMarker(fieldNumbersHexagon[fieldNumberIndex])
                                    )
                                ).zIndex(70f).position(it, width).clickable(true)
                            )
                            overlayModel!!.groundOverlay = groundOverlay2
                            fieldMarkerOverlay = groundOverlay2
                        }

                    }

                    fieldNumberMarker = mMap.addMarker(markerOptions.draggable(true))
                    overlayModel!!.overlayMarker = fieldNumberMarker

                    when {
                        currentFieldNumberShape.equals("Rectangle", true) -> {
                            overlayModel!!.fieldImageName =
                                fieldNumbersRectangle[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]
                            showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRectangle[fieldNumberIndex]), -1,true)
                        }
                        currentFieldNumberShape.equals("Round", true) -> {
                            overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]
                            showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRound[fieldNumberIndex]), -1,true)
                        }
                        currentFieldNumberShape.equals("Hexagon", true) -> {
                            overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]
                            showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersHexagon[fieldNumberIndex]), -1,true)
                        }
                    }

                    overlayMarkerList.add(overlayModel!!)
                }

            }
        } catch (e: Exception) {
            // Exceptions from the !! calls, from an unset lateinit or from an index past the end
            // of the chosen shape list are printed and swallowed. Steps already done, such as
            // removing the old marker from the map, are not undone.
            e.printStackTrace()
        }

        // This check runs after the try on every path, including the -1 case and any caught
        // exception, so overlayModel must be non-null whenever the method is called.
        if (overlayModel!!.fieldImageName != null) {
            overlayModel!!.isPoint = "1"
        }
    }

    private fun addFieldNumbers2(it: LatLng) {
        try {
            // -1 means no field number has been picked yet, so nothing is placed and only a
            // message is shown.
            if (fieldNumberIndex == -1) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
            } else {
                val latitudeCast = String.format("%.04f", it.latitude)
                val longitudecast = String.format("%.04f", it.longitude)
                overlayModel!!.overlayLatLng = it
                overlayModel!!.isPoint = "1"
                var pinNumber = 0;
                var isPinNumberFound = -1
                if (overlayMarkerList.size > 0) {

                    if (fieldNumberMarker != null) {
                        // There is no break, so if several entries hold the same marker, the last
                        // index wins.
                        for (i in overlayMarkerList.indices) {

                            if (fieldNumberMarker == overlayMarkerList[i].overlayMarker) {
                                //already added in field list

                                isPinNumberFound = i
                            }

                        }
                    }

                    // The current pin is already in the list. Its old marker and overlay are taken
                    // off the map before new ones are added, so the map never shows two copies.
                    if (isPinNumberFound != -1) {
                        //update the pin numbber
                        fieldNumberMarker!!.remove()
                        fieldMarkerOverlay!!.remove()
                        pinNumber = isPinNumberFound

                        val marker = MarkerOptions()
                        marker.position(it)
                        marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                        // The shape name is compared ignoring case. If it matches none of the
                        // three, no ground overlay is added and fieldImageName is left unchanged.
                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRectangle[fieldNumberIndex])

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRound[fieldNumberIndex])
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersHexagon[fieldNumberIndex])
                        }

                        // The ground overlay above must be added first, because it sets
                        // fieldMarkerOverlay, which the next update of this pin removes.
                        fieldNumberMarker = mMap.addMarker(marker.draggable(true).visible(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker

                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                        }

                        // The entry is replaced in place, which keeps its position in the list.
                        // Only fieldImageName is reassigned here; pinurl keeps whatever value
                        // overlayModel already had.
                        overlayMarkerList[pinNumber] = overlayModel!!

                    } else {
                        val marker = MarkerOptions()
                        marker.position(it)
                        marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRectangle[fieldNumberIndex])

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRound[fieldNumberIndex])
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersHexagon[fieldNumberIndex])
                        }

                        fieldNumberMarker = mMap.addMarker(marker.draggable(true).visible(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker
                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]
                        }
                        overlayMarkerList.add(overlayModel!!)

                    }
                } else {
                    //first time
                    val marker = MarkerOptions()
                    marker.position(it)
                    marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                    if (currentFieldNumberShape.equals("Rectangle", true)) {
                        addGroundOverlayFieldNumber(it, fieldNumbersRectangle[fieldNumberIndex])

                    } else if (currentFieldNumberShape.equals("Round", true)) {
                        addGroundOverlayFieldNumber(it, fieldNumbersRound[fieldNumberIndex])
                    } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                        addGroundOverlayFieldNumber(it, fieldNumbersHexagon[fieldNumberIndex])
                    }

                    fieldNumberMarker = mMap.addMarker(marker.draggable(true).visible(true))
                    overlayModel!!.overlayMarker = fieldNumberMarker


                    if (currentFieldNumberShape.equals("Rectangle", true)) {
                        overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]
                        overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]

                    } else if (currentFieldNumberShape.equals("Round", true)) {
                        overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                        overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]

                    } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                        overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                        overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]

                    }

                    overlayMarkerList.add(overlayModel!!)

                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs after the try block even when that block threw.
        if (overlayModel!!.fieldImageName != null) {
            overlayModel!!.isPoint = "1"
        }
    }

    // All three lists are rebuilt in source order, so fieldNumberIndex points at the same position
    // in square, round and hex. fieldNumbersData must be set before this is called.
    private fun addFieldNumbersInListNew() {
        fieldNumbersRectangle.clear()
        fieldNumbersRound.clear()
        fieldNumbersHexagon.clear()
        for (i: Int in 0 until fieldNumbersData!!.square.size) {

            fieldNumbersRectangle.add(fieldNumbersData!!.square[i].url)
        }
        for (i: Int in 0 until fieldNumbersData!!.round.size) {


            fieldNumbersRound.add(fieldNumbersData!!.round[i].url)
        }
        for (i: Int in 0 until fieldNumbersData!!.hex.size) {


            fieldNumbersHexagon.add(fieldNumbersData!!.hex[i].url)
        }

    }

    private fun addFreehandDraw() {
        framMap?.visibility = View.VISIBLE
        // Each new freehand session starts with an empty PolygonOptions.
        polygonOptions = PolygonOptions()

        framMap?.setOnTouchListener(View.OnTouchListener { v, event ->
            val x_coord = event.x
            val y_coord = event.y

            // The names are swapped, but point.x still gets the rounded touch x and point.y the
            // rounded touch y. For example, a touch at (120.6, 48.2) becomes screen point (121,
            // 48).
            val Ycoord = Math.round(x_coord).toInt()
            val Xcoord = Math.round(y_coord).toInt()

            /*Create a new Point*/
            val point = Point()
            point.x = Ycoord
            point.y = Xcoord

            /*Convert point to Latlng*/
            val llCurrentGPSLocation = mMap.projection.fromScreenLocation(
                point
            )

            // These fields are overwritten on every touch event, including DOWN and UP.
            latitude = llCurrentGPSLocation.latitude
            longitude = llCurrentGPSLocation.longitude

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true on ACTION_DOWN is what keeps the following MOVE and UP events
                    // coming to this listener.
                    true
                }
                MotionEvent.ACTION_MOVE -> {

                    freehandList.add(LatLng(latitude, longitude))
                    /*Calling method to add the points from the list and draw line*/
                    addLine(LatLng(latitude, longitude))
                    true
                }
                MotionEvent.ACTION_UP -> {

                    // The shape is built first and map interaction is restored after, once the
                    // finger is lifted.
                    Draw_Map()

                    enableMap()
                    false
                }
                else -> {
                    true
                }
            }
        })
    }

    private fun addGroundOverlayFieldNumber(latLng: LatLng, selectedField: String) {

        // fieldSize must look like "WxH", for example "30x20", which gives width 30 and height 20.
        // With no "x", indexing [1] throws.
        val sizeImage = fieldSize.split("x").toTypedArray()
        val size1 = sizeImage[0]
        val size2 = sizeImage[1]

        val groundOverlay = GroundOverlayOptions().image(
            BitmapDescriptorFactory.fromBitmap(
                resizeMarker(selectedField)
            )
        )
            .zIndex(70f)
            .position(latLng, size1.toFloat(), size2.toFloat())
        // clickable(true) is needed for the ground-overlay click callback to fire for this image.
        val groudOver = mMap.addGroundOverlay(groundOverlay.clickable(true))


        overlayModel!!.groundOverlay = groudOver
        // Only the width is stored, truncated to Int. A value such as "30.5" passes toFloat above
        // but throws here.
        overlayModel!!.width = size1.toInt()
        fieldMarkerOverlay = groudOver
    }

    private fun addImageEvent(it: LatLng, listSize: Int) {

        try {

            if (overlayMarkerList.size > 0) {
                var isPinNumberFound = -1
                for (i in overlayMarkerList.indices) {
                    if (fieldNumberMarker == overlayMarkerList[i].overlayMarker) {
                        //already added in field list
                        isPinNumberFound = i
                    }
                }
                // Only the map objects of the current pin are removed here. Its entry stays in
                // overlayMarkerList.
                if (isPinNumberFound != -1) {
                    fieldNumberMarker!!.remove()
                    fieldMarkerOverlay!!.remove()
                }
            }

            // A fresh OverlayModel is started, so the next placement adds a new entry instead of
            // updating the old one.
            overlayModel = OverlayModel()
            overlayModel!!.overlayLatLng = it
            overlayModel!!.isPoint = "1"

            val marker = MarkerOptions()
            marker.position(it)
            marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (overlayModel!!.fieldImageName != null) {
            overlayModel!!.isPoint = "1"
        }
    }

    private fun addLabel(it: LatLng) {
        try {
            // Nothing happens unless a label is in progress. The tapped position is stored on it
            // before the dialog opens.
            if (labelModel != null) {
                labelModel!!.labelLatLng = it
                showAddLabelDialog("IsStatic", it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When not editing, this always draws the last entry of labelMarkerList, so the caller must
     * append the new LabelModel first.
     */
    private fun addLabelToMap(isEdit: Boolean, position1: Int) {
        var position = position1
        if (!isEdit) {
            position = labelMarkerList.size - 1
        }
        val labelTextSize = labelMarkerList.get(position).labelTextSize
        // Text size is scaled from dp to px, for example 14 at density 3.0 gives 42 px.
        val bitmap = Utility.textAsBitmap(
            labelMarkerList.get(position).labelText, labelTextSize * resources.displayMetrics.density,
            colorOf(labelMarkerList.get(position).labelTextColor),
            Utility.setFonts(labelMarkerList.get(position).labelFontName, mContext!!),
            bgColorOf(labelMarkerList.get(position).labelBgColor, labelMarkerList.get(position).backgroundColorAlpha)
        )
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
            Utility.setRoundedCornerBitmap(
                bitmap!!,
                bgColorOf(labelMarkerList.get(position).labelBgColor, labelMarkerList.get(position).backgroundColorAlpha),
                5,
                0,
                mContext!!
            )
        )
        // Editing swaps the icon on the existing marker, which must already be set. It also ends
        // edit mode, with -1 meaning no label selected.
        if (isEdit) {
            labelMarkerList.get(position).labelMarker!!.setIcon(bitmapDescriptor)
            isLabelEdit = false
            labelEditIndex = -1
        } else {
            val markerOptions = MarkerOptions()
            markerOptions.position(labelMarkerList.get(position).labelLatLng!!).zIndex(myZindex)
            markerOptions.icon(bitmapDescriptor)
            val marker = mMap?.addMarker(markerOptions.draggable(true))
            labelMarkerList.get(position).labelMarker = marker
        }

        // The load raises the flag before each label; it is cleared so it reaches no later circle.
        isAddMyMAp = false
    }

    /**
     * Does nothing until lineModel is set. The first point of a new line stores the model in
     * lineMarkerList. Later points extend the last stored line, so that line must be the one being
     * drawn.
     */
    private fun addLine(latLng: LatLng?) {
        try {


            if (lineModel != null) {

                val markerOptions = MarkerOptions()
                markerOptions.position(latLng!!).zIndex(myZindex)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        getBitmap(R.drawable.ic_pin_magenta)
                    )
                )
                // A null map or null latLng throws here. The catch below swallows it, so no point
                // is added and isNewLine stays unchanged.
                val marker1 = mMap?.addMarker(markerOptions.draggable(true))!!
                if (isNewLine) {
                    drawLine(lineModel!!, marker = marker1)
                    lineMarkerList.add(lineModel!!)
                    isNewLine = false
                } else {
                    val polyLineOptions = lineMarkerList[lineMarkerList.size - 1]
                    drawLine(polyLineOptions, marker = marker1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is only one main parking marker. The first call creates it and later calls move it.
     */
    private fun addMainParkingPoint(latLng: LatLng?) {
        try {
            if (mainParkingPointMarker == null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng!!).zIndex(myZindex)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        getBitmap(R.drawable.ic_main_parking_point)
                    )
                )
                mainParkingPointMarker = mMap?.addMarker(markerOptions.draggable(true))
            } else {
                // A null latLng throws before isMainParking is cleared, so the next tap tries
                // again.
                mainParkingPointMarker!!.setPosition(latLng!!)
            }

            mainParkingPointMarker!!.isVisible = true
            // Entry 3 of the component list is hidden and the mode flag is cleared, so the next
            // map tap does not place the point again.
            componentList
                .get(3)
                .isDisplay = false
            isMainParking = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addOverlay(latLng: LatLng) {

        try {
            if (overlayModel != null) {
                // The position is stored before the dialog opens, so the dialog works with the
                // tapped point.
                overlayModel!!.overlayLatLng = latLng
                showAddLabelDialog("IsOverlay", latLng)
            }
            // A text overlay is no point: "0" is what loads it again with its text.
            overlayModel!!.isPoint = "0"

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like addLabelToMap, a new overlay is always taken from the end of overlayMarkerList. A new
     * entry gets a draggable cyan pin as well as the text overlay.
     */
    private fun addOverlayToMap(isEdit: Boolean, position1: Int) {
        var position = position1
        if (!isEdit) {
            position = overlayMarkerList.size - 1
        }

        val overlayTextSize = overlayMarkerList.get(position).overlayTextSize
        val bitmap = Utility.textAsBitmap(
            overlayMarkerList.get(position).overlayText,
            overlayTextSize.toFloat() * resources.displayMetrics.density,
            colorOf(overlayMarkerList.get(position).overlayTextColor),
            Utility.setFonts(overlayMarkerList.get(position).overlayFontName, mContext!!),
            bgColorOf(overlayMarkerList.get(position).overlayBgColor, overlayMarkerList.get(position).backgroundColorAlpha)
        )

        // The paint size is not multiplied by density, unlike the bitmap's, so the measured width
        // and the overlay's width on the ground are the same on every screen.
        var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.typeface = Utility.setFonts(overlayMarkerList.get(position).overlayFontName, mContext!!)
        textPaint.textSize = overlayTextSize.toFloat()
        var bounds: Rect = Rect()
        textPaint.getTextBounds(
            overlayMarkerList.get(position).overlayText, 0,
            overlayMarkerList.get(position).overlayText.length, bounds
        )


        // GroundOverlayOptions.position takes the width in meters, so the measured text width in
        // pixels becomes meters. A text 120 px wide gives an overlay 40 m wide, and the height
        // follows the bitmap's aspect ratio.
        val width=bounds.width()/3



        if (isEdit) {
            // The old overlay is removed first; otherwise the map would keep both the old and the
            // new text.
            overlayMarkerList.get(position).groundOverlay?.remove()
            val groundOverLay =
                GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(
                        overlayMarkerList.get(position).overlayLatLng,
                        width.toFloat()
                    )
                    .bearing(overlayMarkerList.get(position).angle.toFloat())
                    .zIndex(myZindex)

            overlayMarkerList.get(position).groundOverlay =
                mMap?.addGroundOverlay(groundOverLay.clickable(true))

            isOverlayEdit = false
            overlayEditIndex = -1
        } else {
            val markerOptions = MarkerOptions()
            markerOptions.position(overlayMarkerList.get(position).overlayLatLng!!)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(R.drawable.ic_pin_cyan)
                )
            )
            overlayMarkerList.get(position).overlayMarker =
                mMap?.addMarker(markerOptions.draggable(true))

            val groundOverLay =
                GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(
                        overlayMarkerList.get(position).overlayLatLng,
                        width.toFloat()
                    )
                    .bearing(overlayMarkerList.get(position).angle.toFloat()).zIndex(myZindex)

            overlayMarkerList.get(position).groundOverlay =
                mMap?.addGroundOverlay(groundOverLay.clickable(true))

        }


    }

    /**
     * latLng is not read; the position comes from the model's overlayLatLng.
     */
    private fun addOverlayToMap(isEdit: Boolean, position1: Int, latLng: LatLng?) {
        var position = position1
        if (!isEdit) {
            position = overlayMarkerList.size - 1
        }

        val overlayTextSize = overlayMarkerList[position].overlayTextSize
        val bitmap = Utility.textAsBitmap(
            overlayMarkerList[position].overlayText,
            overlayTextSize.toFloat() * resources.displayMetrics.density,
            ContextCompat.getColor(mContext!!, overlayMarkerList[position].overlayTextColor),
            Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext!!),
            Utility.getColorWithFloatAlpha(
                ContextCompat.getColor(mContext!!, overlayMarkerList[position].overlayBgColor),
                overlayMarkerList[position].backgroundColorAlpha
            )
        )

        var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

        textPaint.typeface =
            Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext!!)
        textPaint.textSize = overlayTextSize.toFloat()
        var bounds: Rect = Rect()
        textPaint.getTextBounds(
            overlayMarkerList.get(position).overlayText, 0,
            overlayMarkerList.get(position).overlayText.length, bounds
        )

        val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        if (isEdit) {
            overlayMarkerList[position].groundOverlay?.remove()
            // Here the width is the character count taken as meters. "North" gives a 5 m wide
            // overlay, whatever the font size. The bounds measured above are not used for it.
            val groundOverLay =
                GroundOverlayOptions().image(descriptor)
                    .position(
                        overlayMarkerList[position].overlayLatLng,
                        overlayMarkerList[position].overlayText.length.toFloat()
                    )
                    .bearing(overlayMarkerList[position].angle.toFloat())
                    .zIndex(myZindex)

            overlayMarkerList[position].groundOverlay =
                mMap?.addGroundOverlay(groundOverLay.clickable(true))

            isOverlayEdit = false
            overlayEditIndex = -1
        } else {
            val markerOptions = MarkerOptions()
            markerOptions.position(overlayMarkerList[position].overlayLatLng!!)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(R.drawable.ic_pin_cyan)
                )
            )

            // This branch sets no bearing, unlike the edit branch, so a new overlay is drawn at
            // bearing 0.
            val groundOverLay =
                GroundOverlayOptions().image(descriptor)
                    .position(
                        overlayMarkerList[position].overlayLatLng,
                        overlayMarkerList[position].overlayText.length.toFloat()
                    )
                    .zIndex(myZindex)

            overlayMarkerList[position].groundOverlay =
                mMap?.addGroundOverlay(groundOverLay.clickable(true))

            overlayMarkerList[position].overlayMarker =
                mMap?.addMarker(markerOptions.draggable(true))

        }


    }

    /**
     * pinPointList and pinPointNameList are read at the same pinPointIndex, so they must stay the
     * same length and order. -1 means no field is chosen; then only a message is shown and nothing
     * is placed.
     */
    @SuppressLint("SetTextI18n")
    private fun addPinPoint(latLng: LatLng) {
        try {

            if (pinPointIndex == -1) {
                Utility.dialogMessage(
                    mContext!!,
                    resources.getString(R.string.please_select_field)
                )
            } else {
                // pointsModel must be set before a tap; if it is null the exception is caught
                // below and nothing is placed.
                pointsModel!!.pinPointLatLng = latLng
                if (pinPointMarkerList.size > 0) {
                    var index = -1
                    if (pinPointMarker != null) {

                        // If the current pin marker belongs to a stored entry, that entry is
                        // replaced in place. Otherwise a new entry is appended. With duplicates,
                        // the last match wins.
                        for (i in pinPointMarkerList.indices) {
                            if (pinPointMarker == pinPointMarkerList[i]!!.pinPointMarker) {
                                index = i
                            }
                        }
                    }
                    if (index != -1) {
                        if (pinPointMarker != null) {
                            pinPointMarker!!.remove()
                        }

                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(
                                resizeMarker(
                                    pinPointList[pinPointIndex]
                                )
                            )
                        )

                        val width: Int = pointsModel!!.width


                        this.pinPointMarker = mMap?.addMarker(markerOptions.draggable(true))
                        pointsModel!!.pinPointMarker = pinPointMarker
                        showFieldNumberTitleDialog(pinPointList[pinPointIndex], index, false)
                        pointsModel!!.url = pinPointList[pinPointIndex]
                        pointsModel!!.pinname = pinPointNameList[pinPointIndex]
                        pointsModel!!.type = "pinpoints"
                        // The replacement keeps the list size unchanged. Returning here stops the
                        // append below.
                        pinPointMarkerList.set(index, pointsModel!!)
                        return
                    }
                    val markerOptions = MarkerOptions()
                    markerOptions.position(latLng)
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromBitmap(
                            resizeMarker(
                                pinPointList[pinPointIndex]
                            )
                        )
                    )

                    val width: Int = pointsModel!!.width


                    this.pinPointMarker = mMap?.addMarker(markerOptions.draggable(true))
                    pointsModel!!.pinPointMarker = pinPointMarker
                    pointsModel!!.url = pinPointList[pinPointIndex]
                    pointsModel!!.pinname = pinPointNameList[pinPointIndex]
                    pointsModel!!.type = "pinpoints"
                    // -1 tells the dialog this is a new pin rather than an existing index.
                    showFieldNumberTitleDialog(pinPointList[pinPointIndex], index, false)
                    pinPointMarkerList.add(pointsModel!!)

                } else {


                    val markerOptions = MarkerOptions()
                    markerOptions.position(latLng)
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromBitmap(
                            resizeMarker(
                                pinPointList[pinPointIndex]
                            )
                        )
                    )

                    val width: Int = pointsModel!!.width
                    val thread = Thread { }
                    thread.start()


                    val marker = mMap?.addMarker(markerOptions.draggable(true))
                    pinPointMarker = marker
                    pointsModel!!.pinPointMarker = marker
                    pointsModel!!.url = pinPointList[pinPointIndex]
                    pointsModel!!.pinname = pinPointNameList[pinPointIndex]
                    pointsModel!!.type = "pinpoints"


                    showFieldNumberTitleDialog(pinPointList[pinPointIndex], -1, false)
                    pinPointMarkerList.add(pointsModel!!)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds the two lists in parallel, so index i in each refers to the same pinpoint. pinPoint
     * must be non-null.
     */
    private fun addPinPointList( ) {
        pinPointList.clear()
        pinPointNameList.clear()
        for (i in 0 until pinPoint!!.pinpoints.size) {
            pinPointList.add(pinPoint!!.pinpoints[i].url)
            pinPointNameList.add(pinPoint!!.pinpoints[i].pinname)
        }
    }

    /**
     * The marker is added and stored on the model before the shape is checked. With an unknown
     * shape it stays on the map with no symbolImageName set.
     */
    private fun addSymbolMarker(latLng: LatLng) {
        val markerOptions = MarkerOptions()
        // Setting position for the marker
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

        // Placing a marker on the touched position
        symbolMarker = mMap.addMarker(markerOptions.draggable(true))

        overlayModel!!.overlayMarker = symbolMarker

        // symbolIndex must be a valid index into the list for the current shape, or this throws.
        if (currentSymbolShape.equals("Rectangle", true)){
            overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
        }else if (currentSymbolShape.equals("Round", true)){
            overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
        }else if (currentSymbolShape.equals("Hexagon", true)){
            overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
        }else{
            return
        }
    }

    private fun addSymbols(latLng: LatLng) {
        try {
            // -1 means no symbol has been chosen. The user is told to pick one and nothing is
            // drawn.
            if (symbolIndex == -1) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
            } else {
                var index = -1
                val lat = String.format("%.04f", latLng.latitude)
                val lon = String.format("%.04f", latLng.longitude)

                // The model takes the tapped position before any overlay is built, so it already
                // holds the new location if building fails later.
                if (overlayModel != null)
                    overlayModel!!.overlayLatLng = latLng

                if(overlayModel != null)
                    overlayModel!!.isPoint = "1"

                // With an empty list there is nothing to replace, so the tap always appends a new
                // entry.
                if (overlayMarkerList.size > 0) {
                    var bitmap: Bitmap
                    var imageWidth = 0
                    var imageHeight = 0
                    if (symbolMarker != null) {
                        // Last entry holding the current symbol marker
                        for (i in 0 until overlayMarkerList.size) {
                            if (symbolMarker == overlayMarkerList[i].overlayMarker) {
                                index = i
                            }
                        }
                    }
                    // A match means the tapped symbol is being moved. The old marker and overlay
                    // come off the map first so that two copies are never left drawn, and the
                    // entry is replaced in place, which keeps its position in the list.
                    if (index != -1) {
                        symbolMarker!!.remove()
                        symbolOverlay!!.remove()
                        val markerOptions = MarkerOptions()
                        // Setting position for the marker
                        markerOptions.position(latLng)
                        // Width is held in feet and the map takes metres, so it is divided by feet
                        // per metre: 100 ft gives about 30.48 m.
                        val width = overlayModel!!.width / 3.28084f
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

                        if (currentSymbolShape.equals("Rectangle", true)){
                            val fileName = symbolsListRectangle[symbolIndex]
                            bitmap = resizeMarker(fileName)!!
                            imageWidth = bitmap.width
                            imageHeight = bitmap.height
                            // imageHeight must be non-zero here.
                            val ratio = imageWidth / imageHeight
                            // Only this path passes an explicit height. The other paths give a
                            // width alone, so the map takes the height from the image's aspect
                            // ratio.
                            val height = ratio * width
                            val groundOverlayOptions = GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .zIndex(70f)
                                .position(latLng, width, height)
                            // The overlay is made clickable so taps on it reach the ground-overlay
                            // click listener instead of falling through to the map.
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if (currentSymbolShape.equals("Round", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListRound[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if(currentSymbolShape.equals("Hexagon", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListHexagon[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }
                        // Placing a marker on the touched position
                        symbolMarker = mMap.addMarker(markerOptions.draggable(true))
                        if (overlayModel != null)
                            overlayModel!!.overlayMarker = symbolMarker

                        if (currentSymbolShape.equals("Rectangle", true)){
                            overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
                        }else if (currentSymbolShape.equals("Round", true)){
                            overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
                        }else if (currentSymbolShape.equals("Hexagon", true)){
                            overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
                        }
                        // This overwrites the entry that owned the old marker rather than
                        // appending, so the list does not grow when a symbol is moved.
                        overlayMarkerList[index] = overlayModel!!
                    } else {
                        val markerOptions = MarkerOptions()
                        // Setting position for the marker
                        markerOptions.position(latLng)
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

                        // Same feet-to-metres conversion as the replace path.
                        val width = overlayModel!!.width / 3.28084f
                        if (currentSymbolShape.equals("Rectangle", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListRectangle[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if (currentSymbolShape.equals("Round", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListRound[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if(currentSymbolShape.equals("Hexagon", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListHexagon[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }

                        // Placing a marker on the touched position
                         symbolMarker = mMap.addMarker(markerOptions.draggable(true))
                         if (overlayModel != null)
                             overlayModel!!.overlayMarker = symbolMarker

                        if (currentSymbolShape.equals("Rectangle", true)){
                            if (overlayModel != null)
                                overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
                            if (overlayModel != null)
                                // pinurl is set only when an entry is appended. The replace path
                                // leaves whatever pinurl the model already had.
                                overlayModel!!.pinurl = symbolsListRectangle[symbolIndex]
                        }else if (currentSymbolShape.equals("Round", true)){
                            if (overlayModel != null)
                                overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
                            if (overlayModel != null)
                                overlayModel!!.pinurl = symbolsListRound[symbolIndex]
                        }else if (currentSymbolShape.equals("Hexagon", true)){
                            if (overlayModel != null)
                                overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
                            if (overlayModel != null)
                                overlayModel!!.pinurl = symbolsListHexagon[symbolIndex]
                        }
                         overlayMarkerList.add(overlayModel!!)
                    }
                } else {
                    val markerOptions = MarkerOptions()
                    // Setting position for the marker
                    markerOptions.position(latLng)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

                    val width = overlayModel!!.width / 3.28084f
                    if (currentSymbolShape.equals("Rectangle", true)){
                        val groundOverlayOptions = GroundOverlayOptions()
                        val fileName = symbolsListRectangle[symbolIndex]
                        val newBitmap = resizeMarker(fileName)
                        val groundOverlayOptions1 = groundOverlayOptions
                            .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                            .zIndex(70f)
                            .position(latLng, width)
                        symbolOverlay =
                            mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                        if (overlayModel != null)
                            overlayModel!!.groundOverlay = symbolOverlay
                    }else if (currentSymbolShape.equals("Round", true)){
                        val groundOverlayOptions = GroundOverlayOptions()
                        val fileName = symbolsListRound[symbolIndex]
                        val newBitmap = resizeMarker(fileName)
                        val groundOverlayOptions1 = groundOverlayOptions
                            .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                            .zIndex(70f)
                            .position(latLng, width)
                        symbolOverlay =
                            mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                        if (overlayModel != null)
                            overlayModel!!.groundOverlay = symbolOverlay
                    }else if(currentSymbolShape.equals("Hexagon", true)){
                        val groundOverlayOptions = GroundOverlayOptions()
                        val fileName = symbolsListHexagon[symbolIndex]
                        val newBitmap = resizeMarker(fileName)
                        val groundOverlayOptions1 = groundOverlayOptions
                            .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                            .zIndex(70f)
                            .position(latLng, width)
                        symbolOverlay =
                            mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                        if (overlayModel != null)
                            overlayModel!!.groundOverlay = symbolOverlay
                    }


                    // Placing a marker on the touched position
                    symbolMarker = mMap.addMarker(markerOptions.draggable(true))
                    if (overlayModel != null)
                        overlayModel!!.overlayMarker = symbolMarker

                    if (currentSymbolShape.equals("Rectangle", true)){
                        if (overlayModel != null)
                            overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
                        if (overlayModel != null)
                            overlayModel!!.pinurl = symbolsListRectangle[symbolIndex]
                    }else if (currentSymbolShape.equals("Round", true)){
                        if (overlayModel != null)
                            overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
                        if (overlayModel != null)
                            overlayModel!!.pinurl = symbolsListRound[symbolIndex]
                    }else if (currentSymbolShape.equals("Hexagon", true)){
                        if (overlayModel != null)
                            overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
                        if (overlayModel != null)
                            overlayModel!!.pinurl = symbolsListHexagon[symbolIndex]
                    }

                    overlayMarkerList.add(overlayModel!!)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // This runs after the no-field dialog and after any caught exception as well, so
        // overlayModel must be non-null on every path into this method.
        if (overlayModel!!.symbolImageName != null){
            overlayModel!!.isPoint = "1"
        }
    }

    /**
     * Rebuilds all three lists from scratch, so calling this again replaces the previous URLs
     * instead of appending duplicates. Each list is filled in the same group order (groupa,
     * groupb, parking, tags), so a given index refers to the same symbol slot in the square, round
     * and hex lists.
     */
    private fun addSymbolsInListNew() {
        symbolsListRectangle.clear()
        symbolsListRound.clear()
        symbolsListHexagon.clear()
        for (i in symbolsData!!.square.groupa.indices) {
            symbolsListRectangle.add(symbolsData!!.square.groupa[i].url)
        }
        for (i in symbolsData!!.square.groupb.indices) {
            symbolsListRectangle.add(symbolsData!!.square.groupb[i].url)
        }
        for (i in symbolsData!!.square.parking.indices) {
            symbolsListRectangle.add(symbolsData!!.square.parking[i].url)
        }
        for (i in symbolsData!!.square.tags.indices) {
            symbolsListRectangle.add(symbolsData!!.square.tags[i].url)
        }
        // The round and hex loops take their counts from the square groups. Each round and hex
        // group must hold at least as many entries as its square counterpart, or indexing throws.
        // Any extra round or hex entries are never added.
        for (i in symbolsData!!.square.groupa.indices) {
            symbolsListRound.add(symbolsData!!.round.groupa[i].url)
        }
        for (i in symbolsData!!.square.groupb.indices) {
            symbolsListRound.add(symbolsData!!.round.groupb[i].url)
        }
        for (i in symbolsData!!.square.parking.indices) {
            symbolsListRound.add(symbolsData!!.round.parking[i].url)
        }
        for (i in symbolsData!!.square.tags.indices) {
            symbolsListRound.add(symbolsData!!.round.tags[i].url)
        }
        for (i in symbolsData!!.square.groupa.indices) {
            symbolsListHexagon.add(symbolsData!!.hex.groupa[i].url)
        }
        for (i in symbolsData!!.square.groupb.indices) {
            symbolsListHexagon.add(symbolsData!!.hex.groupb[i].url)
        }
        for (i in symbolsData!!.square.parking.indices) {
            symbolsListHexagon.add(symbolsData!!.hex.parking[i].url)
        }
        for (i in symbolsData!!.square.tags.indices) {
            symbolsListHexagon.add(symbolsData!!.hex.tags[i].url)
        }
    }

    /**
     * Copies the stored colours and visibility flags from baseBallModel onto the map shapes
     * already drawn for this field. It requires baseBallModel, innerPolygon and every shape handle
     * to be non-null. Nothing here creates shapes.
     */
    private fun changeBaseBallField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.baseBallModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.baseBallModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.baseBallModel!!.border.drawColor
        // The inner polygon gets the fill colour at alpha 0.1, so the field stays translucent over
        // the map. The other parts take their colours unchanged.
        fieldModel.innerPolygon!!.fillColor =  Utility.getColorWithFloatAlpha(fieldModel.baseBallModel!!.fillBg.drawColor, 0.1f)
        fieldModel.baseBallModel!!.cCircle!!.fillColor = fieldModel.baseBallModel!!.centerCircle.drawColor
        fieldModel.baseBallModel!!.cCircle!!.isVisible = fieldModel.baseBallModel!!.centerCircle.visibility
        fieldModel.baseBallModel!!.dArea!!.fillColor = fieldModel.baseBallModel!!.dirtArea.drawColor
        fieldModel.baseBallModel!!.dArea!!.isVisible = fieldModel.baseBallModel!!.dirtArea.visibility
        fieldModel.baseBallModel!!.gArea!!.fillColor = fieldModel.baseBallModel!!.grassArea.drawColor
        fieldModel.baseBallModel!!.gArea!!.isVisible = fieldModel.baseBallModel!!.grassArea.visibility
        fieldModel.baseBallModel!!.csquare!!.fillColor = fieldModel.baseBallModel!!.centersquare.drawColor
        fieldModel.baseBallModel!!.csquare!!.isVisible = fieldModel.baseBallModel!!.centersquare.visibility
        fieldModel.baseBallModel!!.hPlate!!.fillColor = fieldModel.baseBallModel!!.homePlate.drawColor
        fieldModel.baseBallModel!!.hPlate!!.isVisible = fieldModel.baseBallModel!!.homePlate.visibility
        fieldModel.baseBallModel!!.foulLinesPolyline!!.color = fieldModel.baseBallModel!!.foulLines.drawColor
        fieldModel.baseBallModel!!.foulLinesPolyline!!.isVisible = fieldModel.baseBallModel!!.foulLines.visibility
        fieldModel.baseBallModel!!.runnerLanePolyline!!.color = fieldModel.baseBallModel!!.runnerLane.drawColor
        fieldModel.baseBallModel!!.runnerLanePolyline!!.isVisible = fieldModel.baseBallModel!!.runnerLane.visibility
        // The foul-line setting also applies to each polyline in foulPolylineList, keeping them
        // matched with foulLinesPolyline.
        fieldModel.baseBallModel!!.foulPolylineList.forEach {
            it.color = fieldModel.baseBallModel!!.foulLines.drawColor
            it.isVisible = fieldModel.baseBallModel!!.foulLines.visibility
        }
        fieldModel.baseBallModel!!.coachBoxesPolylineList.forEach {
            it.color = fieldModel.baseBallModel!!.coachBoxes.drawColor
            it.isVisible = fieldModel.baseBallModel!!.coachBoxes.visibility
        }
        fieldModel.baseBallModel!!.batterBoxesPolylineList.forEach {
            it.color = fieldModel.baseBallModel!!.batterBoxes.drawColor
            it.isVisible = fieldModel.baseBallModel!!.batterBoxes.visibility
        }

    }

    /**
     * Caller must ensure basketBallModel, innerPolygon and all of its circle and centre-line
     * shapes are already drawn; each !! throws otherwise.
     */
    private fun changeBasketBallField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.basketBallModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.basketBallModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.basketBallModel!!.border.drawColor
        // The polygon interior gets the fill colour scaled by a 0.1 alpha factor, while bgColor
        // keeps the full colour.
        fieldModel.innerPolygon!!.fillColor =
            Utility.getColorWithFloatAlpha(fieldModel.basketBallModel!!.fillBg.drawColor, .1f)


        // Circle shapes take strokeColor and polylines take color. Swapping the two targets the
        // wrong property.
        fieldModel.basketBallModel!!.cCircle!!.strokeColor =
            fieldModel.basketBallModel!!.centerCircle.drawColor
        fieldModel.basketBallModel!!.cCircle!!.isVisible =
            fieldModel.basketBallModel!!.centerCircle.visibility

        fieldModel.basketBallModel!!.cInnerCircle!!.strokeColor =
            fieldModel.basketBallModel!!.centerInnerCircle.drawColor
        fieldModel.basketBallModel!!.cInnerCircle!!.isVisible =
            fieldModel.basketBallModel!!.centerInnerCircle.visibility


        fieldModel.basketBallModel!!.centerPolyline!!.color =
            fieldModel.basketBallModel!!.centerLine.drawColor
        fieldModel.basketBallModel!!.centerPolyline!!.isVisible =
            fieldModel.basketBallModel!!.centerLine.visibility

        for (poly in fieldModel.basketBallModel!!.lanePolylineList) {
            poly.color = fieldModel.basketBallModel!!.laneLines.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.laneLines.visibility
        }

        for (poly in fieldModel.basketBallModel!!.threePtCirclesList) {
            poly.color = fieldModel.basketBallModel!!.threePtCircles.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.threePtCircles.visibility
        }
        for (poly in fieldModel.basketBallModel!!.freeThrowPolylineList) {
            poly.color = fieldModel.basketBallModel!!.freeThrowLines.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.freeThrowLines.visibility
        }
        for (poly in fieldModel.basketBallModel!!.freeThrowCirclesList) {
            poly.color = fieldModel.basketBallModel!!.freeThrowCircles.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.freeThrowCircles.visibility
        }

        // One basketRims style drives both the rim circles and the rim polylines, so they always
        // change colour and visibility together.
        for (pol in fieldModel.basketBallModel!!.basketRimsCircleList) {
            pol.strokeColor = fieldModel.basketBallModel!!.basketRims.drawColor
            pol.isVisible = fieldModel.basketBallModel!!.basketRims.visibility
        }
        for (pol in fieldModel.basketBallModel!!.basketRimsPoliline) {
            pol.color = fieldModel.basketBallModel!!.basketRims.drawColor
            pol.isVisible = fieldModel.basketBallModel!!.basketRims.visibility
        }
    }

    /**
     * Only the border stroke reaches the drawn polygon here. fillBg is stored in bgColor but not
     * applied to innerPolygon's fill.
     */
    private fun changeDiscGolfField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.discGolfModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.discGolfModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.discGolfModel!!.border.drawColor


        fieldModel.discGolfModel!!.cCircle!!.strokeColor =
            fieldModel.discGolfModel!!.centerCircle.drawColor
        fieldModel.discGolfModel!!.cCircle!!.isVisible =
            fieldModel.discGolfModel!!.centerCircle.visibility

        // The centre icon follows only visibility; it has no colour to apply.
        fieldModel.discGolfModel!!.centerIcon!!.isVisible =
            fieldModel.discGolfModel!!.centerIcons.visibility
    }

    private fun changeDistance() {
        // The label is only recomputed while it is shown. A hidden label keeps stale text until it
        // is shown and this runs again.
        if (binding.distance.visibility == View.VISIBLE) {
            var text = ""
            if (isCircleRadius) {
                text =
                    Utility.getCircleRadius(
                        temRedius,
                        MySharedPref.getInt(mContext, "measurementType", 1)
                    )
            }
            if (isLineDistance) {
                text = Utility.getLineDistance(
                    temLatLng,
                    MySharedPref.getInt(mContext, "measurementType", 1)
                )
            }
            // Later checks overwrite earlier ones, so if several mode flags are set, area beats
            // line distance, which beats radius. If none is set, the label is cleared to an empty
            // string.
            if (isMeasureArea) {
                text = Utility.measureArea(
                    mContext,
                    temLatLng,
                    MySharedPref.getInt(mContext, "measurementType", 1)
                )
            }
            binding.distance.text = text
        }
    }

    /**
     * Every non-null sport model is applied in this order, so if more than one is set, the last
     * one's border and fill win for color and bgColor.
     */
    private fun changeFieldColor(fieldModel: FieldModel) {
        if (fieldModel.soccerModel != null) {
            changeSoccerField(fieldModel)
        }
        if (fieldModel.tennisModel != null) {
            changeTennisField(fieldModel)
        }

        if (fieldModel.volleyBallModel != null) {
            changeVolleyBallField(fieldModel)
        }

        if (fieldModel.footBallModel != null) {
            changeFootBallField(fieldModel)
        }

        if (fieldModel.basketBallModel != null) {
            changeBasketBallField(fieldModel)
        }

        if (fieldModel.softBallModel != null) {
            changeSoftBallField(fieldModel)
        }

        if (fieldModel.baseBallModel != null) {
            changeBaseBallField(fieldModel)
        }

        if (fieldModel.discGolfModel != null) {
            changeDiscGolfField(fieldModel)
        }

        if (fieldModel.runningTracksModel != null) {
            changeRunningTrackField(fieldModel)
        }
    }

    /**
     * Requires footBallModel, centerMarker and innerPolygon to be non-null.
     */
    private fun changeFootBallField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.footBallModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.footBallModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.footBallModel!!.border.drawColor
        fieldModel.innerPolygon!!.fillColor =
            Utility.getColorWithFloatAlpha(fieldModel.footBallModel!!.fillBg.drawColor, .1f)

        // Football line details are redrawn from scratch rather than recoloured in place
        removeFootBallField(fieldModel)
        // Height is passed before width. Keep this order when changing the call.
        drawFieldDetail(
            fieldModel,
            fieldModel.centerMarker!!.position,
            fieldModel.innerPolygon!!,
            fieldModel.height.toDouble(),
            fieldModel.width.toDouble(),
            false,
            false,
            null
        )
    }

    /**
     * Requires runningTracksModel and innerPolygon to be non-null. As with disc golf, the polygon
     * fill is not updated here.
     */
    private fun changeRunningTrackField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.runningTracksModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.runningTracksModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.runningTracksModel!!.border.drawColor


        for (poly in fieldModel.runningTracksModel!!.trackPolylineList) {
            poly.color = fieldModel.runningTracksModel!!.trackLines.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.trackLines.visibility
        }

        for (poly in fieldModel.runningTracksModel!!.startPolylineList) {
            poly.color = fieldModel.runningTracksModel!!.startLines.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.startLines.visibility
        }

        for (poly in fieldModel.runningTracksModel!!.finishPolylineList) {
            poly.color = fieldModel.runningTracksModel!!.finishLine.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.finishLine.visibility
        }


        // The track background shapes are filled areas, so the colour goes to fillColor, not a
        // line colour.
        for (poly in fieldModel.runningTracksModel!!.trackBackgroundPolylineList) {
            poly.fillColor = fieldModel.runningTracksModel!!.trackBackground.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.trackBackground.visibility
        }

    }

    // Applies the soccer model's colours and visibility to the field's map overlays.
    private fun changeSoccerField(
        fieldModel: FieldModel
    ) {
        // Each !! throws NullPointerException if the soccer model or any part read here is null.
        // Assignments made before the failing one stay applied, so the field can be left partly
        // recoloured.
        fieldModel.color = fieldModel.soccerModel?.border?.drawColor!!
        fieldModel.bgColor = fieldModel.soccerModel?.fillBg?.drawColor!!
        fieldModel.innerPolygon!!.strokeColor = fieldModel.soccerModel?.border?.drawColor!!
        // bgColor keeps the colour as given. Only the map polygon's fill gets the variant made
        // with 0.1F passed as alpha.
        fieldModel.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldModel.soccerModel?.fillBg?.drawColor!!, 0.1F
        )

        // The soccer centre circle is recoloured through its stroke. The softball version sets its
        // fill instead.
        fieldModel.soccerModel!!.cCircle!!.strokeColor =
            fieldModel.soccerModel?.centerCircle?.drawColor!!
        fieldModel.soccerModel!!.cCircle!!.isVisible =
            fieldModel.soccerModel?.centerCircle?.visibility!!

        fieldModel.soccerModel!!.centerPolyline!!.color =
            fieldModel.soccerModel?.centerLine?.drawColor!!
        fieldModel.soccerModel!!.centerPolyline!!.isVisible =
            fieldModel.soccerModel?.centerLine?.visibility!!

        // Each part's colour and visibility go to every polyline in its list. An empty list
        // changes nothing, but a null list throws.
        for (polyLine in fieldModel.soccerModel?.goalAreasList!!) {
            polyLine.color = fieldModel.soccerModel?.goalAreas?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.goalAreas?.visibility!!
        }
        for (polyLine in fieldModel.soccerModel?.penaltyAreaList!!) {
            polyLine.color = fieldModel.soccerModel?.penaltyAreas?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.penaltyAreas?.visibility!!
        }
        for (polyLine in fieldModel.soccerModel?.penaltyArcsList!!) {
            polyLine.color = fieldModel.soccerModel?.penaltyArcs?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.penaltyArcs?.visibility!!
        }
        for (polyLine in fieldModel.soccerModel?.touchLinesList!!) {
            polyLine.color = fieldModel.soccerModel?.touchLines?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.touchLines?.visibility!!
        }
    }

    // Applies the softball model's colours and visibility to the field's map overlays.
    private fun changeSoftBallField(
        fieldModel: FieldModel
    ) {
        // The same null rule holds here: a missing softball model or part throws, and the colours
        // set so far stay applied.
        fieldModel.color = fieldModel.softBallModel?.border?.drawColor!!
        fieldModel.bgColor = fieldModel.softBallModel?.fillBg?.drawColor!!
        fieldModel.innerPolygon!!.strokeColor = fieldModel.softBallModel?.border?.drawColor!!
        fieldModel.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldModel.softBallModel?.fillBg?.drawColor!!, 0.1F
        )

        // The softball centre circle, dirt, grass, centre square and home plate are recoloured
        // through fillColor, and their stroke is left unchanged.
        fieldModel.softBallModel!!.cCircle!!.fillColor =
            fieldModel.softBallModel?.centerCircle?.drawColor!!
        fieldModel.softBallModel!!.cCircle!!.isVisible =
            fieldModel.softBallModel?.centerCircle?.visibility!!

        fieldModel.softBallModel!!.dArea!!.fillColor =
            fieldModel.softBallModel?.dirtArea?.drawColor!!
        fieldModel.softBallModel!!.dArea!!.isVisible =
            fieldModel.softBallModel?.dirtArea?.visibility!!

        fieldModel.softBallModel!!.gArea!!.fillColor =
            fieldModel.softBallModel?.grassArea?.drawColor!!
        fieldModel.softBallModel!!.gArea!!.isVisible =
            fieldModel.softBallModel?.grassArea?.visibility!!

        fieldModel.softBallModel!!.csquare!!.fillColor =
            fieldModel.softBallModel?.centersquare?.drawColor!!
        fieldModel.softBallModel!!.csquare!!.isVisible =
            fieldModel.softBallModel?.centersquare?.visibility!!

        fieldModel.softBallModel!!.hPlate!!.fillColor =
            fieldModel.softBallModel?.homePlate?.drawColor!!
        fieldModel.softBallModel!!.hPlate!!.isVisible =
            fieldModel.softBallModel?.homePlate?.visibility!!

        // foulLines drives both this polyline and every entry of foulPolylineList below, so after
        // a full run the two always share colour and visibility.
        fieldModel.softBallModel!!.foulLinesPolyline!!.color =
            fieldModel.softBallModel?.foulLines?.drawColor!!
        fieldModel.softBallModel!!.foulLinesPolyline!!.isVisible =
            fieldModel.softBallModel?.foulLines?.visibility!!

        fieldModel.softBallModel!!.runnerLanePolyline!!.color =
            fieldModel.softBallModel?.runnerLane?.drawColor!!
        fieldModel.softBallModel!!.runnerLanePolyline!!.isVisible =
            fieldModel.softBallModel?.runnerLane?.visibility!!

        for (polyLine in fieldModel.softBallModel?.foulPolylineList!!) {
            polyLine.color = fieldModel.softBallModel?.foulLines?.drawColor!!
            polyLine.isVisible = fieldModel.softBallModel?.foulLines?.visibility!!
        }
        // Coach and batter boxes each take their colour and visibility from their own part,
        // applied to every polyline in the list.
        for (polyLine in fieldModel.softBallModel?.coachBoxesPolylineList!!) {
            polyLine.color = fieldModel.softBallModel?.coachBoxes?.drawColor!!
            polyLine.isVisible = fieldModel.softBallModel?.coachBoxes?.visibility!!
        }
        for (polyLine in fieldModel.softBallModel?.batterBoxesPolylineList!!) {
            polyLine.color = fieldModel.softBallModel?.batterBoxes?.drawColor!!
            polyLine.isVisible = fieldModel.softBallModel?.batterBoxes?.visibility!!
        }
    }

    // Applies the tennis model's colours and visibility to the field's map overlays.
    private fun changeTennisField(
        fieldModel: FieldModel
    ) {
        // The tennis version follows the same null rule. It updates only the border, fill, net and
        // line lists; it has no circles or areas.
        fieldModel.color = fieldModel.tennisModel?.border?.drawColor!!
        fieldModel.bgColor = fieldModel.tennisModel?.fillBg?.drawColor!!
        fieldModel.innerPolygon!!.strokeColor = fieldModel.tennisModel?.border?.drawColor!!
        fieldModel.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldModel.tennisModel?.fillBg?.drawColor!!, 0.1F
        )

        fieldModel.tennisModel!!.netPolyline!!.color = fieldModel.tennisModel?.netLine?.drawColor!!
        fieldModel.tennisModel!!.netPolyline!!.isVisible =
            fieldModel.tennisModel?.netLine?.visibility!!

        // Service, single-side and centre-mark lines each take one shared colour and visibility
        // for all polylines in their list.
        for (polyLine in fieldModel.tennisModel?.servicePolylineList!!) {
            polyLine.color = fieldModel.tennisModel?.serviceLines?.drawColor!!
            polyLine.isVisible = fieldModel.tennisModel?.serviceLines?.visibility!!
        }
        for (polyLine in fieldModel.tennisModel?.singleSidePolylineList!!) {
            polyLine.color = fieldModel.tennisModel?.singleSideLines?.drawColor!!
            polyLine.isVisible = fieldModel.tennisModel?.singleSideLines?.visibility!!
        }
        for (polyLine in fieldModel.tennisModel?.centerMarkPolylineList!!) {
            polyLine.color = fieldModel.tennisModel?.centerMark?.drawColor!!
            polyLine.isVisible = fieldModel.tennisModel?.centerMark?.visibility!!
        }
    }

    /**
     * Copies the volleyball model's colours and visibility onto the shapes already on the map.
     * volleyBallModel, innerPolygon and centerPolyline must be non-null or this throws.
     */
    private fun changeVolleyBallField(fieldBean: FieldModel) {
        fieldBean.color = fieldBean.volleyBallModel!!.border.drawColor
        fieldBean.bgColor = fieldBean.volleyBallModel!!.fillBg.drawColor
        fieldBean.innerPolygon!!.strokeColor = fieldBean.volleyBallModel!!.border.drawColor
        // The stroke keeps the full border colour while the fill is drawn at 0.1 alpha.
        fieldBean.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldBean.volleyBallModel!!.fillBg.drawColor, 0.1f
        )

        fieldBean.volleyBallModel!!.centerPolyline!!.color =
            fieldBean.volleyBallModel!!.centerLine.drawColor
        fieldBean.volleyBallModel!!.centerPolyline!!.isVisible =
            fieldBean.volleyBallModel!!.centerLine.visibility

        // Every attack line gets the same colour and visibility, so all of them are shown or
        // hidden together.
        for (mPolyline in fieldBean.volleyBallModel!!.attackLPolylineList) {
            mPolyline.color = fieldBean.volleyBallModel!!.attackLines.drawColor
            mPolyline.isVisible = fieldBean.volleyBallModel!!.attackLines.visibility
        }
    }

    private fun checkLocationPermission(): Boolean {
        val perm =
            Manifest.permission.ACCESS_FINE_LOCATION
        // Both fine location and camera must already be granted, but the rationale check looks
        // only at location.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                perm
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission already granted
            return true
        } else {
            // Permission has not been granted yet
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    perm
                )
            ) {
                // Rationale case: requests the same permissions
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA
                    ), LOCATION_PERMISSION_REQUEST_CODE
                )
            } else {
                // Request the permission
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA
                    ), LOCATION_PERMISSION_REQUEST_CODE
                )
            }
            // False means the request was just issued; the user's answer arrives later in the
            // permission result callback under LOCATION_PERMISSION_REQUEST_CODE.
            return false
        }
    }

    private fun checkPermissions() {
        // Runtime permissions exist from API 23 (M); older devices get them at install time. The
        // Boolean result is not used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission()
        }
    }

    private fun clearData() {
        // Walk backwards so removals do not shift the indices still to visit
        for (i in useCaseList.indices.reversed()) {
            useCaseList[i].isSelected = false
            // Only entries whose usecaseid is "0" are dropped; every other entry stays in the list
            // but is deselected.
            if (useCaseList[i].usecaseid.equals("0")) {
                useCaseList.removeAt(i)
                searchUseCaseAdapter.notifyDataSetChanged()
            }
        }
        // GoogleMap.clear removes every marker, polygon, polyline and overlay, so Marker
        // references held in fields such as destinationMarker point at shapes that are no longer
        // on the map.
        mMap.clear()
        // The use cases picked and a draft being saved go with the map; the draft just saved leaves the stored drafts.
        clearShapes(if (isFromDraft) Gson().toJson(mapDetailDataDraft) else null)
        useCaseArray = JSONArray()
        isFromDraft = false
        // After the flags, component visibility is reset by fixed index: 1 and 2 are hidden, 17 is
        // shown only when the stored login flag is true, and the rest are shown.
        setComponentFlags(
            true,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false
        )


        (componentList[0]).isDisplay = true
        (componentList[1]).isDisplay = false
        (componentList[2]).isDisplay = false
        (componentList[3]).isDisplay = true
        (componentList[4]).isDisplay = true
        (componentList[5]).isDisplay = true
        (componentList[6]).isDisplay = true
        (componentList[7]).isDisplay = true
        (componentList[8]).isDisplay = true
        (componentList[9]).isDisplay = true
        (componentList[10]).isDisplay = true
        (componentList[11]).isDisplay = true
        (componentList[12]).isDisplay = true
        (componentList[13]).isDisplay = true
        (componentList[14]).isDisplay = true
        (componentList[15]).isDisplay = true
        (componentList[16]).isDisplay = true
        (componentList[17]).isDisplay =
            MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)

        // The destination is overwritten with an empty string rather than removed from
        // preferences.
        MySharedPref.setString(
            MyApplication.context,
            MyConstant.DESTINATION_LAT_LONG,
            ""
        )
    }

    /**
     * Drops the shapes listed on the map, the parking and destination markers and the shapes restored from
     * drafts. The stored drafts lose the auto-saved entry and the one whose JSON is savedDraft; named drafts stay.
     */
    private fun clearShapes(savedDraft: String?) {
        listOf(fieldPolygonMarkerList, areaMarkerList, lineMarkerList, circleMarkerList, labelMarkerList, overlayMarkerList, boxMarkerList, pinPointMarkerList, addLocationMarkerList).forEach { it.clear() }
        mainParkingPointMarker = null
        destinationMarker = null
        oldAreaArray = JSONArray()
        oldPointArray = JSONArray()
        oldPolygonArray = JSONArray()
        oldLabelArray = JSONArray()
        oldCircleArray = JSONArray()
        oldRectangleArray = JSONArray()
        oldPolyLineArray = JSONArray()
        oldOverlayArray = JSONArray()
        SharePreference.setEventDetailList(
            mContext, SharePreference.getEventDetailList(mContext).apply { removeAll { it.eventname.isEmpty() || Gson().toJson(it) == savedDraft } }
        )
    }

    private fun clearMap() {
        val dialog = Dialog(mContext)
        val objDlg = dialog.window
        objDlg!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        objDlg.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent);
        // requestWindowFeature has to run before setContentView, otherwise Android throws when the
        // window feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        val tv = dialog.findViewById<TextView>(R.id.txtDialogMsg);
        tv.text = "Are you sure you want to clear map & clear on select"



        val yes = dialog.findViewById<TextView>(R.id.yes);
        val no = dialog.findViewById<TextView>(R.id.no);


        // Fades the button from 0.3 to full opacity over 1000 ms before closing.
        no.setOnClickListener { view ->
            val anim: Animation = AlphaAnimation(0.3f, 1F)
            anim.duration = 1000
            no.startAnimation(anim)
            dialog.dismiss()
        }
        // Repeats the reset from clearData but leaves useCaseList alone, and also empties the
        // shape arrays when this is not isMyMAp.
        yes.setOnClickListener { view ->
            mMap.clear()
            setComponentFlags(
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )


            (componentList[0]).isDisplay = true
            (componentList[1]).isDisplay = false
            (componentList[2]).isDisplay = false
            (componentList[3]).isDisplay = true
            (componentList[4]).isDisplay = true
            (componentList[5]).isDisplay = true
            (componentList[6]).isDisplay = true
            (componentList[7]).isDisplay = true
            (componentList[8]).isDisplay = true
            (componentList[9]).isDisplay = true
            (componentList[10]).isDisplay = true
            (componentList[11]).isDisplay = true
            (componentList[12]).isDisplay = true
            (componentList[13]).isDisplay = true
            (componentList[14]).isDisplay = true
            (componentList[15]).isDisplay = true
            (componentList[16]).isDisplay = true
            (componentList[17]).isDisplay =
                MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)

            MySharedPref.setString(
                MyApplication.context,
                MyConstant.DESTINATION_LAT_LONG,
                ""
            )
            // When isMyMAp is true, only the map, flags and stored destination are reset, and
            // every JSON array plus destinationMarker keeps its contents.
            if (!this.isMyMAp) {
                clearShapes(null)
                fieldArray = JSONArray()
                fieldNumberArray = JSONArray()
                areaArray = JSONArray()
                circleArray = JSONArray()
                lineArray = JSONArray()
                labelArray = JSONArray()
                overlayArray = JSONArray()
                rectangleArray = JSONArray()
                eventMarkerArray = JSONArray()
            }
            dialog.dismiss()

        }

        // Nothing is cleared until the user taps yes; tapping no only closes the dialog.
        dialog.show()
    }

    /**
     * Builds every output array from scratch on each call, so repeated calls do not pile up
     * entries. Newly drawn components come first in each array and carried-over old ones follow.
     * Each item sits in its own try, so a JSON error drops only that item; exceptions outside
     * those try blocks end the whole conversion.
     */
    private fun convertComponentsToJSON() {
        fieldArray = JSONArray()
        fieldNumberArray = JSONArray()
        areaArray = JSONArray()
        circleArray = JSONArray()
        lineArray = JSONArray()
        labelArray = JSONArray()
        overlayArray = JSONArray()
        rectangleArray = JSONArray()
        eventMarkerArray = JSONArray()

//     Rally point json object
        try {
            val rallyPointObject = JSONObject()
            // The stored destination is read on every call, and the rally entry is always the
            // first element of fieldNumberArray.
            val strLatLng = MySharedPref.getString(
                mContext, MyConstant.DESTINATION_LAT_LONG, ""
            )
            // Every point in the output is written as "lat lng", so commas become spaces; for
            // example "12.5,77.1" becomes "12.5 77.1".
            val point = strLatLng.replace(",", " ")
            rallyPointObject.put("point", point)
            rallyPointObject.put("pinname", "rally")
            rallyPointObject.put("point_title", "")
            rallyPointObject.put("type", "")
            rallyPointObject.put("pinurl", "")
            fieldNumberArray.put(rallyPointObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Pin points, the parking point and location markers all go into the same
        // fieldNumberArray, after the rally entry.
        if (pinPointMarkerList.size > 0) {
            for (i in pinPointMarkerList.indices) {
                // Catches Exception rather than only JSONException, so a pin whose marker is null
                // fails at the !! and is dropped without stopping the other pins.
                try {
                    val pinPointObject = JSONObject()
                    val pinPointLatLng = pinPointMarkerList[i].pinPointMarker!!.position
                    // Six decimal places per coordinate; latitude 12.5 and longitude 77.1 give
                    // "12.500000 77.100000".
                    pinPointObject.put(
                        "point",
                        "" + String.format(Locale.US, "%.06f", pinPointLatLng.latitude) + " " + String.format(
                            Locale.US, "%.06f",
                            pinPointLatLng.longitude
                        )
                    )
                    pinPointObject.put("pinname", pinPointMarkerList[i].pinname)
                    pinPointObject.put("point_title", pinPointMarkerList[i].point_title)
                    pinPointObject.put("type", pinPointMarkerList[i].type)
                    pinPointObject.put("pinurl", pinPointMarkerList[i].url)
                    fieldNumberArray.put(pinPointObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // The event marker goes into its own eventMarkerArray, not fieldNumberArray, and carries
        // no pinurl key.
        if (eventPointMarker != null) {
            try {
                val pinPointObject = JSONObject()
                val pinPointLatLng = eventPointMarker!!.position
                pinPointObject.put(
                    "point",
                    "" + String.format(Locale.US, "%.06f", pinPointLatLng.latitude) + " " + String.format(
                        Locale.US, "%.06f",
                        pinPointLatLng.longitude
                    )
                )
                pinPointObject.put("pinname", "ewmarker")
                pinPointObject.put("point_title", "")
                pinPointObject.put("type", "")
                eventMarkerArray.put(pinPointObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (mainParkingPointMarker != null) {
            try {
                val pinPointObject = JSONObject()
                val pinPointLatLng = mainParkingPointMarker!!.position
                pinPointObject.put(
                    "point",
                    "" + String.format(Locale.US, "%.06f", pinPointLatLng.latitude) + " " + String.format(
                        Locale.US, "%.06f",
                        pinPointLatLng.longitude
                    )
                )
                pinPointObject.put("pinname", "parkingpoint")
                pinPointObject.put("point_title", "")
                pinPointObject.put("type", "")
                fieldNumberArray.put(pinPointObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Circle json object
        if (circleMarkerList.size > 0) {
            for (i in circleMarkerList.indices) {
                for (j in 0 until circleMarkerList[i].circleList!!.size) {
                    val latitude = circleMarkerList[i].circleList!![j].latitude
                    val longitude = circleMarkerList[i].circleList!![j].longitude
                }
                // A stored colour that is not a resource id is a colour value (a loaded circle's).
                val color = Utility.getHexColorWithAlpha(colorOf(circleMarkerList[i].color), circleMarkerList[i].alpha).toString()

                val circleObject = JSONObject()
                // Only JSONException is caught here, so a null centerMarker or circle throws out
                // of the whole conversion.
                try {
                    // Locale.ROOT keeps the upper-casing independent of the device locale.
                    circleObject.put("circlecolor", color.toUpperCase(Locale.ROOT))
                    circleObject.put("transparency", circleMarkerList[i].alpha.toString() + "")
                    circleObject.put("lat", circleMarkerList[i].centerMarker!!.position.latitude)
                    circleObject.put("lng", circleMarkerList[i].centerMarker!!.position.longitude)
                    circleObject.put("radius", circleMarkerList[i].circle!!.radius)
                    circleObject.put("zindex", circleMarkerList[i].zindex)
                    circleArray.put(circleObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        //      Polygon json object
        if (fieldPolygonMarkerList.size > 0) {
            for (i in fieldPolygonMarkerList.indices) {
                // Each vertex is appended as "lat lng," so two vertices (1.0, 2.0) and (3.0, 4.0)
                // build "1.0 2.0,3.0 4.0,". The trailing comma is passed to
                // Utility.removeLastChar.
                val polygonObject = StringBuilder()
                for (j in 0 until fieldPolygonMarkerList[i].innerPolygonList!!.size) {
                    polygonObject.append(fieldPolygonMarkerList[i].innerPolygonList!![j].latitude)
                    polygonObject.append(" ")
                    polygonObject.append(fieldPolygonMarkerList[i].innerPolygonList!![j].longitude)
                    polygonObject.append(",")
                }
                val fieldObj = JSONObject()
                try {
                    fieldObj.put("sizeid", fieldPolygonMarkerList[i].fieldSizeId)
                    fieldObj.put("sportid", getSportId(fieldPolygonMarkerList[i]) ?: "PQedMCYNCQ")
                    // zindex is written as a string here, while circles and areas write the raw
                    // value.
                    fieldObj.put("zindex", "" + fieldPolygonMarkerList[i].innerPolygon!!.zIndex)
                    fieldObj.put("degree", fieldPolygonMarkerList[i].angle)
                    fieldObj.put("polygon", Utility.removeLastChar(polygonObject.toString()))
                    fieldArray.put(fieldObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Location marker json object
        if (addLocationMarkerList.size > 0) {
            for (i in addLocationMarkerList.indices) {
                val location =
                    addLocationMarkerList[i].locationMarker.position.latitude.toString() + " " + addLocationMarkerList[i].locationMarker.position.longitude.toString()
                val locationObject = JSONObject()
                try {
                    locationObject.put("point", location)
                    locationObject.put("pinname", "rally_silver")
                    locationObject.put("point_title", "")
                    locationObject.put("type", "")
                    locationObject.put("locationid", addLocationMarkerList[i].locationId)
                    locationObject.put("locationname", addLocationMarkerList[i].locationName)
                    fieldNumberArray.put(locationObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Area json object
        if (areaMarkerList.size > 0) {
            for (i in areaMarkerList.indices) {
                val areaObject = StringBuilder()
                for (j in areaMarkerList[i].markerList.indices) {
                    areaObject.append(areaMarkerList[i].markerList[j].position.latitude)
                    areaObject.append(" ")
                    areaObject.append(areaMarkerList[i].markerList[j].position.longitude)
                    areaObject.append(",")
                }
                // A loaded area's colour value is used as it is, whatever its alpha.
                val color = Utility.getHexColorWithAlpha(colorOf(areaMarkerList[i].color), areaMarkerList[i].alpha).toString()

                val areaObj = JSONObject()
                try {
                    areaObj.put("areacolor", color.toUpperCase(Locale.ROOT))
                    areaObj.put("transparency", areaMarkerList[i].alpha.toString() + "")
                    areaObj.put("area", Utility.removeLastChar(areaObject.toString()))
                    areaObj.put("isback", "0")
                    areaObj.put("zindex", areaMarkerList[i].zindex)
                    areaArray.put(areaObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Line json object
        if (lineMarkerList.size > 0) {
            for (i in lineMarkerList.indices) {
                val polylineObject = StringBuilder()
                for (j in lineMarkerList[i].markerList.indices) {
                    polylineObject.append(lineMarkerList[i].markerList[j].position.latitude)
                    polylineObject.append(" ")
                    polylineObject.append(lineMarkerList[i].markerList[j].position.longitude)
                    polylineObject.append(",")
                }
                // Same negative-value test as for areas. There is no try around it, so a failed
                // resource lookup ends the conversion.
                val color = if (lineMarkerList[i].color.toString().contains("-")) {
                    Utility.getHexColor(lineMarkerList[i].color).toString()
                } else {
                    Utility.getHexColor(ContextCompat.getColor(mContext, lineMarkerList[i].color)).toString()
                }
                val lineObj = JSONObject()
                try {
                    lineObj.put("polylines", Utility.removeLastChar(polylineObject.toString()))
                    lineObj.put("color", color.toUpperCase(Locale.ROOT))
                    // Only lineType 0 is a solid line; every other value is written as dotted.
                    lineObj.put(
                        "linetype",
                        if (lineMarkerList[i].lineType == 0) "simpleline" else "dottedline"
                    )
                    lineObj.put("width", lineMarkerList[i].lineWidth.toString() + "")
                    lineArray.put(lineObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Label json object
        if (labelMarkerList.size > 0) {
            for (i in labelMarkerList.indices) {
                val backgroundColor =
                    Utility.getHexColorWithAlpha(
                        colorOf(labelMarkerList[i].labelBgColor),
                        labelMarkerList[i].backgroundColorAlpha
                    ).toString()
                // Text color as #RRGGBB followed by a fully opaque alpha
                val labelTextColor =
                    "#" + String.format(
                        "%06x",
                        colorOf(labelMarkerList[i].labelTextColor) and 0x00ffffff
                    ) + "ff"
                // For a text colour of 0xFF336699, the mask drops the alpha and the result is
                // "#336699ff", uppercased below to "#336699FF".
                val labelObj = JSONObject()
                try {
                    labelObj.put("lbl_text", labelMarkerList[i].labelText)
                    labelObj.put("lbl_width", labelMarkerList[i].width.toString() + "")
                    labelObj.put("lbl_fontsize", labelMarkerList[i].labelTextSize.toString() + "")
                    labelObj.put("lbl_bgcolor", backgroundColor.toUpperCase(Locale.ROOT))
                    labelObj.put("lbl_textcolor", labelTextColor.toUpperCase(Locale.ROOT))
                    labelObj.put("lbl_latitude", labelMarkerList[i].labelLatLng!!.latitude.toString() + "")
                    labelObj.put("lbl_longitude", labelMarkerList[i].labelLatLng!!.longitude.toString() + "")
                    labelObj.put("lbl_height", labelMarkerList[i].height.toString() + "")
                    labelObj.put("lbl_fontfamily", labelMarkerList[i].labelFontName)
                    labelObj.put("lbl_shadowcolor", "")
                    labelObj.put("pinname", "label")
                    val point =
                        labelMarkerList[i].labelLatLng!!.latitude.toString() + " " + labelMarkerList[i].labelLatLng!!.longitude
                    labelObj.put("point", point)
                    labelArray.put(labelObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Overlay json object
        if (overlayMarkerList.size > 0) {
            for (i in overlayMarkerList.indices) {
                // Overlays without a position are left out of overlayArray entirely.
                if (overlayMarkerList[i].overlayLatLng != null) {
                    val backgroundColor =
                        Utility.getHexColorWithAlpha(
                            colorOf(overlayMarkerList[i].overlayBgColor),
                            overlayMarkerList[i].backgroundColorAlpha
                        ).toString()
                    // Text color as #RRGGBB followed by a fully opaque alpha
                    val overlayTextColor =
                        "#" +
                                String.format(
                                    "%06x",
                                    colorOf(overlayMarkerList[i].overlayTextColor) and 0x00ffffff
                                ) + "ff"
                    // Written as "swLat,swLng,neLat,neLng"; for bounds from (1.0, 2.0) to (3.0,
                    // 4.0) this gives "1.0,2.0,3.0,4.0". groundOverlay!! sits outside the try, so
                    // a null ground overlay ends the conversion.
                    val cornerCoordinates =
                        "" + overlayMarkerList[i].groundOverlay!!.bounds.southwest.latitude + ","
                                .toString() + overlayMarkerList[i].groundOverlay!!.bounds.southwest.longitude.toString() + "," + overlayMarkerList[i]
                            .groundOverlay!!.bounds.northeast.latitude + "," + overlayMarkerList[i].groundOverlay!!.bounds.northeast.longitude
                    val labelObj = JSONObject()
                    try {
                        labelObj.put("ovr_text", overlayMarkerList[i].overlayText)
                        labelObj.put("ovr_width", overlayMarkerList[i].width.toString() + "")
                        labelObj.put("ovr_fontsize", overlayMarkerList[i].overlayTextSize.toString() + "")
                        labelObj.put("ovr_bgcolor", backgroundColor.toUpperCase(Locale.ROOT))
                        labelObj.put("ovr_textcolor", overlayTextColor.toUpperCase(Locale.ROOT))
                        labelObj.put("ovr_latitude", overlayMarkerList[i].overlayLatLng!!.latitude.toString() + "")
                        labelObj.put("ovr_longitude", overlayMarkerList[i].overlayLatLng!!.longitude.toString() + "")
                        labelObj.put("ovr_height", overlayMarkerList[i].height.toString() + "")
                        labelObj.put("ovr_fontfamily", overlayMarkerList[i].overlayFontName)
                        labelObj.put("ovr_angle", overlayMarkerList[i].angle.toDouble())
                        labelObj.put("ovrbounds", cornerCoordinates)
                        labelObj.put("ovr_shadowcolor", "")
                        labelObj.put("ispoint", overlayMarkerList[i].isPoint)
                        val point = overlayMarkerList[i].overlayLatLng!!.latitude.toString() + " " + overlayMarkerList[i].overlayLatLng!!.longitude
                        labelObj.put("point", point)

                        val fieldImageName = overlayMarkerList[i].fieldImageName
                        val symbolImageName = overlayMarkerList[i].symbolImageName
                        // pinname is "overlay" only when neither image is set. When both are set,
                        // the field image wins over the symbol image.
                        if (fieldImageName == null && symbolImageName == null)
                        {
                            println("overlay :::")
                            labelObj.put("pinname", "overlay")
                        } else {
                            var imageName = ""

                            if (fieldImageName != null) {
                                println("field :::")
                                imageName = Utility.getImageName(fieldImageName)
                            } else {

                                println("symbol :::")
                                imageName = Utility.getImageName(symbolImageName!!)
                            }
                            labelObj.put("pinname", imageName)
                        }


                        // A null title is written as an empty string, so ovr_title is always
                        // present; the carry-over below reads it without a has() check.
                        if (overlayMarkerList[i].ovr_title == null) {
                            labelObj.put("ovr_title", "")
                        } else {
                            labelObj.put("ovr_title", overlayMarkerList[i].ovr_title)
                        }

                        // org.json removes a key when it is put with a null value, so pinurl is
                        // absent when no url is set. The carry-over below checks has("pinurl") for
                        // the same reason.
                        val pinUrl: String? = overlayMarkerList[i].pinurl
                        labelObj.put("pinurl", pinUrl)
                        overlayArray.put(labelObj)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }
        }

        // Rectangle json object
        if (boxMarkerList.size > 0) {
            for (i in boxMarkerList.indices) {
                val backgroundColor = Utility.getHexColorWithAlpha(colorOf(boxMarkerList[i].color), boxMarkerList[i].alpha).toString()
                val polygonObject = StringBuilder()
                for (j in 0 until boxMarkerList[i].polygonList!!.size) {
                    polygonObject.append(boxMarkerList[i].polygonList!![j].latitude)
                    polygonObject.append(" ")
                    polygonObject.append(boxMarkerList[i].polygonList!![j].longitude)
                    polygonObject.append(",")
                }
                val boxObj = JSONObject()
                try {
                    boxObj.put("rct_color", backgroundColor.toUpperCase(Locale.ROOT))
                    boxObj.put("rct_angle", boxMarkerList[i].angle.toString() + "")
                    boxObj.put("rct_bounds", Utility.removeLastChar(polygonObject.toString()))
                    rectangleArray.put(boxObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Carry over the previously loaded components
        if (!isMyMAp) {
            if (oldAreaArray.length() > 0) {
                // Area entries are rebuilt one key at a time inside a try that catches Exception.
                // An old area with a missing key or a non-string value is skipped and the rest are
                // kept.
                for (i in 0 until oldAreaArray.length()) {
                    val areaObj = JSONObject()
                    val oldArea = oldAreaArray.getJSONObject(i)
                    try {
                        areaObj.put("areacolor", oldArea.get("areacolor") as String)
                        areaObj.put("transparency", oldArea.get("transparency") as String)
                        areaObj.put("area", oldArea.get("area") as String)
                        areaObj.put("isback", oldArea.get("isback") as String)
                        // zindex goes through toString(), so a numeric value is accepted and
                        // stored as a string.
                        areaObj.put("zindex", oldArea.get("zindex").toString() + "")
                        areaArray.put(areaObj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            if (oldPolyLineArray.length() > 0) {
                // Unlike areas, the remaining carry-over loops have no try. A missing key
                // (JSONException) or a non-string value (ClassCastException from "as String") ends
                // the conversion.
                for (i in 0 until oldPolyLineArray.length()) {
                    val oldLine = oldPolyLineArray.getJSONObject(i)
                    val lineObj = JSONObject()
                    lineObj.put("polylines", oldLine.get("polylines") as String)
                    lineObj.put("color", oldLine.get("color") as String)
                    lineObj.put("linetype", oldLine.get("linetype") as String)
                    lineObj.put("width", oldLine.get("width") as String)
                    lineArray.put(lineObj)
                }
            }
            if (oldLabelArray.length() > 0) {
                for (i in 0 until oldLabelArray.length()) {
                    val labelObj = JSONObject()
                    val oldLabel = oldLabelArray.getJSONObject(i)
                    labelObj.put("lbl_text", oldLabel.get("lbl_text") as String)
                    labelObj.put("lbl_width", oldLabel.get("lbl_width") as String)
                    labelObj.put("lbl_fontsize", oldLabel.get("lbl_fontsize") as String)
                    labelObj.put("lbl_bgcolor", oldLabel.get("lbl_bgcolor") as String)
                    labelObj.put("lbl_textcolor", oldLabel.get("lbl_textcolor") as String)
                    labelObj.put("lbl_latitude", oldLabel.get("lbl_latitude") as String)
                    labelObj.put("lbl_longitude", oldLabel.get("lbl_longitude") as String)
                    labelObj.put("lbl_height", oldLabel.get("lbl_height") as String)
                    labelObj.put("lbl_fontfamily", oldLabel.get("lbl_fontfamily") as String)
                    labelObj.put("lbl_shadowcolor", oldLabel.get("lbl_shadowcolor") as String)
                    labelObj.put("pinname", oldLabel.get("pinname") as String)
                    labelObj.put("point", oldLabel.get("point") as String)
                    labelArray.put(labelObj)
                }
            }
            if (oldOverlayArray.length() > 0) {
                for (i in 0 until oldOverlayArray.length()) {
                    val oldOverlay = oldOverlayArray.getJSONObject(i)
                    val labelObj = JSONObject()
                    labelObj.put("ovr_text", oldOverlay.get("ovr_text") as String)
                    labelObj.put("ovr_width", oldOverlay.get("ovr_width") as String)
                    labelObj.put("ovr_fontsize", oldOverlay.get("ovr_fontsize") as String)
                    labelObj.put("ovr_bgcolor", oldOverlay.get("ovr_bgcolor") as String)
                    labelObj.put("ovr_textcolor", oldOverlay.get("ovr_textcolor") as String)
                    labelObj.put("ovr_latitude", oldOverlay.get("ovr_latitude") as String)
                    labelObj.put("ovr_longitude", oldOverlay.get("ovr_longitude") as String)
                    labelObj.put("ovr_height", oldOverlay.get("ovr_height") as String)
                    labelObj.put("ovr_fontfamily", oldOverlay.get("ovr_fontfamily") as String)
                    // ovr_angle may be stored as a number, so it is converted with toString()
                    // instead of cast.
                    labelObj.put("ovr_angle", oldOverlay.get("ovr_angle").toString() + "")
                    labelObj.put("ovrbounds", oldOverlay.get("ovrbounds") as String)
                    labelObj.put("ovr_shadowcolor", oldOverlay.get("ovr_shadowcolor") as String)
                    // ispoint and pinurl are optional in stored overlays and are copied only when
                    // present.
                    if (oldOverlay.has("ispoint")) {
                        labelObj.put("ispoint", oldOverlay.get("ispoint") as String)
                    }
                    labelObj.put("point", oldOverlay.get("point") as String)
                    labelObj.put("pinname", oldOverlay.get("pinname") as String)
                    labelObj.put("ovr_title", oldOverlay.get("ovr_title") as String)
                    if (oldOverlay.has("pinurl")) {
                        labelObj.put("pinurl", oldOverlay.get("pinurl") as String)
                    }

                    overlayArray.put(labelObj)
                }
            }
            if (oldRectangleArray.length() > 0) {
                for (i in 0 until oldRectangleArray.length()) {
                    val oldRectangle = oldRectangleArray.getJSONObject(i)
                    val rectangleObj = JSONObject()
                    rectangleObj.put("rct_color", oldRectangle.get("rct_color") as String)
                    rectangleObj.put("rct_angle", oldRectangle.get("rct_angle") as String)
                    rectangleObj.put("rct_bounds", oldRectangle.get("rct_bounds") as String)
                    rectangleArray.put(oldRectangle)
                }
            }

            if (oldPolygonArray.length() > 0) {
                for (i in 0 until oldPolygonArray.length()) {
                    // The stored object is updated in place and then appended, so fieldArray and
                    // oldPolygonArray share the same JSONObject; degree is rewritten in string
                    // form.
                    val oldRectangle = oldPolygonArray.getJSONObject(i)
                    oldRectangle.put("sportid", oldRectangle.get("sportid") as String)
                    oldRectangle.put("sizeid", oldRectangle.get("sizeid") as String)
                    oldRectangle.put("polygon", oldRectangle.get("polygon") as String)
                    oldRectangle.put("degree", oldRectangle.get("degree").toString() + "")
                    oldRectangle.put("zindex", oldRectangle.get("zindex") as String)
                    fieldArray.put(oldRectangle)

                }
            }

            if (oldCircleArray.length() > 0) {
                for (i in 0 until oldCircleArray.length()) {
                    val oldCircle = oldCircleArray.getJSONObject(i)

                    val  circleObj = JSONObject()
                    circleObj.put("circlecolor", oldCircle.get("circlecolor") as String)
                    circleObj.put("transparency", oldCircle.get("transparency") as String)
                    // lat, lng, radius and zindex may arrive as numbers and are stored back as
                    // strings, while freshly drawn circles write them as raw numbers.
                    circleObj.put("lat", oldCircle.get("lat").toString() + "")
                    circleObj.put("lng", oldCircle.get("lng").toString() + "")
                    circleObj.put("radius", oldCircle.get("radius").toString() + "")
                    circleObj.put("zindex", oldCircle.get("zindex").toString() + "")
                    circleArray.put(circleObj)
                }
            }
        }

    }

    private fun deleteDraftData(position: Int) {
        val myDialog = Dialog(mContext)
        myDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // This resource background replaces the transparent ColorDrawable set just above.
        myDialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        // The window feature must be requested before setContentView adds content, or Android
        // throws.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(R.layout.dialog_confirm)

        myDialog.findViewById<TextView>(R.id.txtDialogMsg).text = resources.getString(R.string.delete_confirm)

        val txtDialogYes: TextView = myDialog.findViewById(R.id.yes)
        val txtDialogNo: TextView = myDialog.findViewById(R.id.no)
        txtDialogNo.setOnClickListener {
            val anim = AlphaAnimation(0.3f, 1.0f)
            anim.duration = 1000
            txtDialogNo.startAnimation(anim)
            myDialog.dismiss()
        }
        txtDialogYes.setOnClickListener {
            var draftedList = SharePreference.getEventDetailList((mContext))
            // The same position indexes both the stored draft list and the adapter, so the two
            // must be in the same order. An out-of-range position throws here, before anything is
            // saved.
            draftedList.removeAt(position)
            SharePreference.setEventDetailList(mContext, draftedList)
            draftRecyclerViewAdapter.removeItem(position)
            val anim = AlphaAnimation(0.3f, 1.0f)
            anim.duration = 1000
            txtDialogNo.startAnimation(anim)
            myDialog.dismiss()
            // The adapter is reloaded from storage after the single-item removal, so what is shown
            // matches what was saved.
            draftRecyclerViewAdapter.setData(SharePreference.getEventDetailList(mContext))
        }
        myDialog.show()
    }

    /**
     * Drag Area
     */
    private fun dragArea(marker: Marker) {
        // areaListIndex and areaMarkerIndex must already point at the dragged vertex. The marker
        // in that slot is replaced, and the outline is rebuilt from every vertex in order.
        areaMarkerList[areaListIndex].markerList[areaMarkerIndex] = marker

        val latLongList = ArrayList<LatLng>()

        for (i in 0 until areaMarkerList[areaListIndex].markerList.size) {
            latLongList.add(areaMarkerList[areaListIndex].markerList[i].position)
        }

        // A polygon needs at least three vertices. With fewer, the shape is left as it was, but
        // the measurement below is still computed.
        if (areaMarkerList[areaListIndex].markerList.size >= 3) {
            areaMarkerList[areaListIndex].polygon!!.points = latLongList
        }
        temLatLng = latLongList
        // Only one measure mode is set at a time, so other code can tell which kind of figure
        // temLatLng holds.
        isMeasureArea = true
        isLineDistance = false
        isCircleRadius = false
        // Measurement type 1 is used when no preference has been saved.
        val strAreaMeasurements = Utility.measureArea(mContext, latLongList, MySharedPref.getInt(mContext, "measurementType", 1))
        // An empty result hides the label instead of showing a blank one.
        if (strAreaMeasurements.isNotEmpty()) {
            binding.distance.visibility = View.VISIBLE
        } else {
            binding.distance.visibility = View.GONE
        }
        binding.distance.text = strAreaMeasurements
    }

    /**
     * Drag Box Marker
     */
    private fun dragBox(marker: Marker, dragBoxCenterIndex: Int) {
        val centerLatLng = marker.position
        boxMarkerList[dragBoxCenterIndex].centerMarker = marker
        val latLongList = Utility.getLatLongListFromMeters(centerLatLng, boxMarkerList[dragBoxCenterIndex].height.toString(), boxMarkerList[dragBoxCenterIndex].width.toString(), 0.0)
        boxMarkerList[dragBoxCenterIndex].centerMarker = marker
        boxMarkerList[dragBoxCenterIndex].polygonList = latLongList
        boxMarkerList[dragBoxCenterIndex].groundOverlay?.position = marker.position
        // Index 3 of the corner list is used as the bottom-right handle, so
        // getLatLongListFromMeters must return at least four points.
        boxMarkerList[dragBoxCenterIndex].bottomRightMarker?.position = latLongList[3]
    }

    /**
     * Drag Circle
     */
    private fun dragCircle(marker: Marker, dragCircleCenterIndex: Int) {
        val centerLatLng = marker.position

        circleMarkerList[dragCircleCenterIndex].circle?.center = marker.position
        circleMarkerList[dragCircleCenterIndex].centerMarker = marker
        // A heading of 90 degrees is due east, so the handle sits one radius east of the center.
        // For example, radius 100 puts it 100 m east.
        val rad = SphericalUtil.computeOffset(centerLatLng, circleMarkerList[dragCircleCenterIndex].radius.toDouble(), 90.0)
        circleMarkerList[dragCircleCenterIndex].bottomRightMarker?.position = rad
    }

    /**
     * Drag Line
     */
    private fun dragLine(marker: Marker) {
        lineMarkerList[lineListIndex].markerList[lineMarkerIndex] = marker
        val latLongList = ArrayList<LatLng>()
        for (i in 0 until lineMarkerList[lineListIndex].markerList.size) {
            latLongList.add(lineMarkerList[lineListIndex].markerList[i].position)
        }

        // A polyline needs at least two points. With fewer, the line is left unchanged.
        if (lineMarkerList[lineListIndex].markerList.size >= 2) {
            lineMarkerList[lineListIndex].polyline?.points = latLongList
        }

        // The pattern keeps at most two decimals. For example, a length of 123.456 m is stored as
        // "123.46".
        val decimalFormat = DecimalFormat("##.##")

        MySharedPref.setString(mContext, "length", decimalFormat.format(SphericalUtil.computeLength(latLongList)))

        temLatLng = latLongList

        isLineDistance = true
        isCircleRadius = false
        isMeasureArea = false
        val strAreaMeasurements = Utility.getLineDistance(latLongList, MySharedPref.getInt(mContext, "measurementType", 1))
        if (strAreaMeasurements.isNotEmpty()) {
            binding.distance.visibility = View.VISIBLE
        } else {
            binding.distance.visibility = View.GONE
        }
        binding.distance.text = strAreaMeasurements
    }

    /**
     * Drag Outer Polygon
     */
    private fun dragOuterPolygon(index: Int, width: String, height: String, center: LatLng) {
        // The outer outline is built with the field's angle minus 90 and the fixed 4.2426
        // argument, so it follows the inner field's rotation. The call throws if it returns null.
        val latLongList = Utility.getLatLongListFromMeters(center, height, width, 4.2426, (fieldPolygonMarkerList[index].angle - 90))!!
        fieldPolygonMarkerList[index].outerPolyGon!!.points = latLongList
        fieldPolygonMarkerList[index].outerPolygonList = latLongList
    }

    /**
     * Drag Overlay
     */
    private fun dragOverlay(marker: Marker, dragOverlayIndex: Int) {
        overlayMarkerList[dragOverlayIndex].overlayMarker = marker
        overlayMarkerList[dragOverlayIndex].overlayLatLng = marker.position
        overlayMarkerList[dragOverlayIndex].groundOverlay?.position = marker.position
        overlayMarkerList[dragOverlayIndex].groundOverlay = overlayMarkerList[dragOverlayIndex].groundOverlay
    }

    /**
     * Drag Field
     */
    private fun dragPolygon(marker: Marker, index: Int) {
        val centerLatLng = marker.position
        fieldPolygonMarkerList[index].centerMarker = marker
        val fieldSize = fieldPolygonMarkerList[index].fieldSize!!
        val listField = fieldSize.split("x")
        val fieldWidth = listField[0]
        val fieldHeight = listField[1]

        // The sizes are in yards and are converted to meters. Height is passed before width, the
        // same order dragBox uses.
        val latLongList = Utility.getLatLongListFromMeters(centerLatLng, Utility.ydToMtrD(fieldHeight.toDouble()).toString(), Utility.ydToMtrD(fieldWidth.toDouble()).toString(), 0.0, fieldPolygonMarkerList[index].angle)!!
        fieldPolygonMarkerList[index].innerPolygon!!.points = latLongList
        fieldPolygonMarkerList[index].innerPolygonList = latLongList

        // The old field detail is removed before drawFieldDetail draws it again at the new center.
        removeOldField(fieldPolygonMarkerList[index])
        drawFieldDetail(fieldPolygonMarkerList[index], centerLatLng, fieldPolygonMarkerList[index].innerPolygon!!, fieldHeight.toDouble(), fieldWidth.toDouble(), false, false, null)
    }

    /**
     * Draw Area
     */
    private fun drawArea() {
        // Any parse error stops all remaining areas. Markers already added for earlier entries
        // stay on the map.
        try {
            if (listArea.size > 0) {
                for (i in 0 until listArea.size) {
                    // "#FDFFD4" is the fill used when the area's color gives no hex value.
                    var hexColor = getHexColor(listArea[i].areacolor)
                    if (hexColor.isEmpty()) {
                        hexColor = "#FDFFD4"
                    }
                    val latLongList = ArrayList<LatLng>()
                    // area holds "lat lon" pairs separated by commas. For example, "12.5 77.6,12.6
                    // 77.7" gives two points. An entry whose first token is empty is skipped.
                    for (latLon in listArea[i].area.split(",")) {
                        val listLatLon = latLon.split(" ")
                        if (listLatLon[0].isNotEmpty()) {
                            val latLng = LatLng(listLatLon[0].toDouble(), listLatLon[1].toDouble())
                            latLongList.add(latLng)

                            // Markers and the polygon are created only when zindex is set, and
                            // zindex must parse as a float.
                            if (listArea[i].zindex.isNotEmpty()) {
                                val markerOptions = MarkerOptions().position(LatLng(listLatLon[0].toDouble(), listLatLon[1].toDouble())).zIndex(listArea[i].zindex.toFloat())
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_yellow))
                                val marker = mMap.addMarker(markerOptions.draggable(true))
                                listArea[i].markerList.add(marker)
                                // Vertex markers are shown only while the pin switch is on.
                                marker.isVisible = binding.switchPin.isChecked
                            }
                        }
                    }

                    if (listArea[i].zindex.isNotEmpty()) {
                        polygon = if (listArea[i].isback == "0") {
                            mMap.addPolygon(com.google.android.gms.maps.model.PolygonOptions().addAll(latLongList).fillColor(Color.parseColor(hexColor)).strokeWidth(5f).zIndex(listArea[i].zindex.toFloat()))
                        } else {
                            mMap.addPolygon(com.google.android.gms.maps.model.PolygonOptions().addAll(latLongList).fillColor(Color.parseColor(hexColor)).strokeWidth(5f).zIndex(listArea[i].zindex.toFloat()))!!
                        }
                        listArea[i].polygon = polygon
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Draws the baseball field overlays (circles, polygons and polylines) on the map from the field model.
    private fun drawBaseBallField(
        fieldModel: FieldModel,
        center: LatLng,
        dustLines: Polygon,
        x: Double,
        y: Double
    ) {
        // The polygon needs at least four points or this throws. Home plate is drawn at p3 and
        // pitcher offsets run from p3 toward p1, so p1 is the corner diagonally across from p3. p2
        // and p4 are the other two corners.
        val p1 = dustLines.points[0]
        val p2 = dustLines.points[1]
        val p3 = dustLines.points[2]
        val p4 = dustLines.points[3]

        // Midpoint of the p1–p3 diagonal, used as the centre of the outer dirt arc.
        val center2 = SphericalUtil.interpolate(p1, p3, 0.5)
        // Side length p1–p2. Only its value in feet, rounded, selects the size table below.
        val height = SphericalUtil.computeDistanceBetween(p1, p2)
        val width = SphericalUtil.computeDistanceBetween(p1, p4)
        val coachBoxWidth = Utility.ftToMtr(6)
        val coachBoxHeight = Utility.ftToMtr(2)


        // The list is replaced, not appended to, so redrawing does not duplicate entries. It keeps
        // the order added here, with the "All" entry last.
        fieldModel.baseBallModel!!.overlayBaseList = ArrayList()

        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.border)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.fillBg)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.centerCircle)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.dirtArea)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.foulLines)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.grassArea)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.bases)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.centersquare)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.coachBoxes)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.homePlate)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.catcherBox)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.batterBoxes)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.runnerLane)
        fieldModel.baseBallModel!!.overlayBaseList.add(OverlayBase("All", ""))

        // Throws if sportData is still null when drawing.
        fieldModel.baseBallModel!!.sportType = sportData!!.sportid

        // The defaults equal the 90 ft entry. pitcherCircleRadius is lowered only for the 70, 60
        // and 40 ft sizes, and stays 13 ft for 80.
        var fencelineHeight = Utility.ftToMtr(310)
        var batterCircleRadius = Utility.ftToMtr(11)
        val baseLineLength = Utility.ftToMtr(30)
        var rightLeftRadius = Utility.ftToMtr(9)
        var pitcherPlateLength = Utility.ftDToMtr(60.5)
        var pitcherPlateWidth = Utility.ftToMtr(95)
        var pitcherCircleRadius = Utility.ftToMtr(13)
        val sgf = Utility.mtrToFt(height)


        // kotlin.math.round rounds ties to even, so 89.5 and 90.5 both give 90. A side whose
        // rounded length matches none of these sizes keeps the 90 ft defaults above.
        if (round(sgf).toInt() == 90) {
            fencelineHeight = Utility.ftToMtr(310)
            batterCircleRadius = Utility.ftToMtr(11)
            rightLeftRadius = Utility.ftToMtr(9)
            pitcherPlateWidth = Utility.ftToMtr(95)
            pitcherPlateLength = Utility.ftDToMtr(60.5)
        } else if (round(Utility.mtrToFt(height)).toInt() == 80) {
            fencelineHeight = Utility.ftToMtr(265)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(80)
            pitcherPlateLength = Utility.ftToMtr(54)
        } else if (round(Utility.mtrToFt(height)).toInt() == 70) {
            fencelineHeight = Utility.ftToMtr(200)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(65)
            pitcherPlateLength = Utility.ftToMtr(50)
            pitcherCircleRadius = Utility.ftToMtr(9)
        } else if (round(Utility.mtrToFt(height)).toInt() == 60) {
            fencelineHeight = Utility.ftToMtr(200)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(50)
            pitcherPlateLength = Utility.ftToMtr(46)
            pitcherCircleRadius = Utility.ftToMtr(9)
        } else if (round(Utility.mtrToFt(height)).toInt() == 40) {
            fencelineHeight = Utility.ftToMtr(90)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(50)
            pitcherPlateLength = Utility.ftToMtr(25)
            pitcherCircleRadius = Utility.ftToMtr(8)
        }

        //genrate Fill Area Of Circle
        val circleOptions = CircleOptions()
            .center(
                SphericalUtil.computeOffset(
                    p3,
                    pitcherPlateLength - Utility.ftToMtr(1),
                    SphericalUtil.computeHeading(p3, p1)
                )
            )
            .radius(rightLeftRadius)
            .strokeColor(fieldModel.baseBallModel!!.centerCircle.fillColor)
            .strokeWidth(2f)
            .fillColor(fieldModel.baseBallModel!!.centerCircle.drawColor)
            .zIndex(myZindex + 1)
        // The zIndex is one above the dirt and grass polygons, so this circle draws on top of
        // them.
        fieldModel.baseBallModel!!.cCircle = mMap.addCircle(circleOptions)


        //Drawing shape of DrityArea
        val hp = height + pitcherPlateWidth - Math.sqrt(2.0 * Math.pow(height, 2.0)) / 2
        val ps = arrayListOf<LatLng>()
        // Center of the rounded end behind home plate
        val homeArcCenter = SphericalUtil.computeOffset(
            p3,
            Utility.ftDToMtr(4.24),
            SphericalUtil.computeHeading(p1, p3)
        )
        // ps[0] lies on the small arc around homeArcCenter, toward p2. ps[1] is the far end of the
        // straight edge that runs out from it.
        ps.add(
            SphericalUtil.computeOffset(
                homeArcCenter, pitcherCircleRadius, SphericalUtil.computeHeading(p3, p2)
            )
        )
        ps.add(SphericalUtil.computeOffset(ps[0], hp, SphericalUtil.computeHeading(p4, p1)))
        val _ps = SphericalUtil.computeOffset(
            homeArcCenter, pitcherCircleRadius, SphericalUtil.computeHeading(p3, p4)
        )
        val _ps1 = SphericalUtil.computeOffset(_ps, hp, SphericalUtil.computeHeading(p3, p4))

        val angPs = SphericalUtil.computeHeading(center2, ps[ps.size - 1]).toInt()
        val angPs1 = SphericalUtil.computeHeading(center2, _ps1).toInt()
        // SphericalUtil headings lie in [-180, 180), so the arc can cross ±180. When the end
        // heading is the smaller one, the start moves down by 360 so the loop still counts up. For
        // example, 170 to -170 becomes -190 until -170, an arc of 20 steps instead of an empty
        // range.
        val angPs2 = if (angPs1 < angPs) angPs - 360 else angPs
        // One vertex per whole degree. The radius is read again from the last added point, so the
        // arc keeps the distance of ps[1] from the diagonal midpoint. toInt() truncates, so the
        // arc can stop up to a degree short, and the explicit _ps1 below closes that gap.
        for (i in angPs2 until angPs1) {
            ps.add(
                SphericalUtil.computeOffset(
                    center2,
                    SphericalUtil.computeDistanceBetween(center2, ps[ps.size - 1]),
                    i.toDouble()
                )
            )
        }

        // Adds the exact end of the outer arc, then the start of the opposite straight edge,
        // walking back toward home.
        ps.add(_ps1)
        ps.add(_ps)

        val angPs3 = SphericalUtil.computeHeading(homeArcCenter, ps[ps.size - 1]).toInt()
        val angPs4 = SphericalUtil.computeHeading(homeArcCenter, ps[0]).toInt()
        // Same wrap handling as the outer arc. This arc closes the ring back to ps[0] around
        // homeArcCenter.
        val angPs5 = if (angPs4 < angPs3) angPs3 - 360 else angPs3
        for (i in angPs5 until angPs4) {
            ps.add(SphericalUtil.computeOffset(homeArcCenter, pitcherCircleRadius, i.toDouble()))
        }
        val dirtyOverlay =
            PolygonOptions().addAll(ps).fillColor(fieldModel.baseBallModel!!.dirtArea.drawColor)
                .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.dArea = mMap.addPolygon(dirtyOverlay)

        //Drawing shape of FoulLines
        val fl = arrayListOf<LatLng>()
        fl.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftDToMtr(2.5),
                    SphericalUtil.computeHeading(p3, p2)
                ), Utility.ftToMtr(2), SphericalUtil.computeHeading(p4, p1)
            )
        )
        fl.add(
            SphericalUtil.computeOffset(
                fl[fl.size - 1],
                fencelineHeight,
                SphericalUtil.computeHeading(p4, p1)
            )
        )
        val foulLineOverLay =
            PolylineOptions().addAll(fl).color(fieldModel.baseBallModel!!.foulLines.drawColor)
                .zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.foulLinesPolyline = mMap.addPolyline(foulLineOverLay)


        val fl2 = arrayListOf<LatLng>()
        fl2.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftDToMtr(2.5),
                    SphericalUtil.computeHeading(p3, p4)
                ), Utility.ftToMtr(2), SphericalUtil.computeHeading(p2, p1)
            )
        )
        fl2.add(
            SphericalUtil.computeOffset(
                fl2[fl2.size - 1],
                fencelineHeight,
                SphericalUtil.computeHeading(p2, p1)
            )
        )
        val foulLineOverLay2 =
            PolylineOptions().addAll(fl2).color(fieldModel.baseBallModel!!.foulLines.drawColor)
                .zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.foulPolylineList.add(mMap.addPolyline(foulLineOverLay2))

        //Drawing shape of GrassArea
        val gOffSet = Utility.ftToMtr(3)
        // gOffSet squared is used as the distance each corner moves inward along the diagonals.
        val edgeLength = gOffSet.pow(2.0)
        val gl = arrayListOf<LatLng>()
        val pc = SphericalUtil.computeOffset(p3, edgeLength, SphericalUtil.computeHeading(p3, p1))
        val pd = SphericalUtil.computeOffset(p4, edgeLength, SphericalUtil.computeHeading(p4, p2))
        val pb = SphericalUtil.computeOffset(p1, edgeLength, SphericalUtil.computeHeading(p1, p3))
        val pa = SphericalUtil.computeOffset(p2, edgeLength, SphericalUtil.computeHeading(p2, p4))

        // The grass outline walks the square p3→p4→p1→p2. It alternates a straight edge of length
        // ds with a 90-step quarter arc of radius batterCircleRadius around pd, pb, pa and pc,
        // giving 365 vertices in all.
        gl.add(SphericalUtil.computeOffset(pc, batterCircleRadius, SphericalUtil.computeHeading(p2, p1)))
        val p5 = gl[gl.size - 1]
        // Side length minus a corner radius and an offset at each end. A 90 ft side with an 11 ft
        // radius and a 3 ft offset gives 90 - 28 = 62 ft.
        var ds =
            height - ((batterCircleRadius + gOffSet) * 2.0)
        gl.add(
            SphericalUtil.computeOffset(
                p5, ds,
                SphericalUtil.computeHeading(p3, p4)
            )
        )
        // Each quarter arc starts at the heading of the last vertex seen from its corner centre.
        // Truncating to a whole degree shifts the arc by less than one degree.
        val ang1 = SphericalUtil.computeHeading(pd, gl[gl.size - 1]).toInt()
        for (i in ang1 until ang1 + 90) {
            gl.add(SphericalUtil.computeOffset(pd, batterCircleRadius, i.toDouble()))
        }
        gl.add(
            SphericalUtil.computeOffset(
                gl[gl.size - 1],
                ds,
                SphericalUtil.computeHeading(p4, p1)
            )
        )
        val ang2 = SphericalUtil.computeHeading(pb, gl[gl.size - 1]).toInt()
        for (i in ang2 until ang2 + 90) {
            gl.add(SphericalUtil.computeOffset(pb, batterCircleRadius, i.toDouble()))
        }
        gl.add(
            SphericalUtil.computeOffset(
                gl[gl.size - 1],
                ds,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        val ang3 = SphericalUtil.computeHeading(pa, gl[gl.size - 1]).toInt()
        for (i in ang3 until ang3 + 90) {
            gl.add(SphericalUtil.computeOffset(pa, batterCircleRadius, i.toDouble()))
        }
        gl.add(
            SphericalUtil.computeOffset(
                gl[gl.size - 1],
                ds,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        val ang4 = SphericalUtil.computeHeading(pc, gl[gl.size - 1]).toInt()
        for (i in ang4 until ang4 + 90) {
            gl.add(SphericalUtil.computeOffset(pc, batterCircleRadius, i.toDouble()))
        }

        val polyGrassOverlay =
            PolygonOptions().addAll(gl).fillColor(fieldModel.baseBallModel!!.grassArea.drawColor)
                .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.gArea = mMap.addPolygon(polyGrassOverlay)

        // Each base is a square of side pw with one corner on the diamond corner. The second
        // heading runs parallel to the neighbouring side, so the square lies inside the diamond.
        val pw = Utility.ftToMtr(3)
        //Drawing Base Third Base
        val l = arrayListOf<LatLng>()
        l.add(p4)
        l.add(SphericalUtil.computeOffset(l[l.size - 1], pw, SphericalUtil.computeHeading(p4, p1)))
        l.add(SphericalUtil.computeOffset(l[l.size - 1], pw, SphericalUtil.computeHeading(p1, p2)))
        l.add(SphericalUtil.computeOffset(l[l.size - 1], pw, SphericalUtil.computeHeading(p2, p3)))
        val ptTb = PolygonOptions().addAll(l).fillColor(fieldModel.baseBallModel!!.bases.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.base.add(mMap.addPolygon(ptTb))

        //Draw Base First Base
        val l2 = arrayListOf<LatLng>()
        l2.add(p1)
        l2.add(SphericalUtil.computeOffset(l2[l2.size - 1], pw, SphericalUtil.computeHeading(p1, p2)))
        l2.add(SphericalUtil.computeOffset(l2[l2.size - 1], pw, SphericalUtil.computeHeading(p2, p3)))
        l2.add(SphericalUtil.computeOffset(l2[l2.size - 1], pw, SphericalUtil.computeHeading(p3, p4)))
        val ptFb = PolygonOptions().addAll(l2).fillColor(fieldModel.baseBallModel!!.bases.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.base.add(mMap.addPolygon(ptFb))

        //Draw Base Second Base
        val l3 = arrayListOf<LatLng>()
        l3.add(p2)
        l3.add(SphericalUtil.computeOffset(l3[l3.size - 1], pw, SphericalUtil.computeHeading(p2, p3)))
        l3.add(SphericalUtil.computeOffset(l3[l3.size - 1], pw, SphericalUtil.computeHeading(p3, p4)))
        l3.add(SphericalUtil.computeOffset(l3[l3.size - 1], pw, SphericalUtil.computeHeading(p4, p1)))
        val ptSb = PolygonOptions().addAll(l3).fillColor(fieldModel.baseBallModel!!.bases.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.base.add(mMap.addPolygon(ptSb))

        //Drawing shape of C-Square
        val l4 = arrayListOf<LatLng>()
        val csh = Utility.inToMtr(24)
        val csw = Utility.inToMtr(6)
        // Centred across the p1–p3 diagonal at pitcherPlateLength from p3. It starts half of csh
        // to one side, then traces csw by csh.
        l4.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    pitcherPlateLength,
                    SphericalUtil.computeHeading(p3, p1)
                ), csh / 2.0, SphericalUtil.computeHeading(p4, p2)
            )
        )
        l4.add(
            SphericalUtil.computeOffset(
                l4[l4.size - 1],
                csw,
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        l4.add(
            SphericalUtil.computeOffset(
                l4[l4.size - 1],
                csh,
                SphericalUtil.computeHeading(p2, p4)
            )
        )
        l4.add(
            SphericalUtil.computeOffset(
                l4[l4.size - 1],
                csw,
                SphericalUtil.computeHeading(p1, p3)
            )
        )
        // zIndex +3 keeps this above the circle at +1.
        val poyCSquare = PolygonOptions().addAll(l4)
            .fillColor(fieldModel.baseBallModel!!.centersquare.drawColor)
            .strokeWidth(0f).zIndex(myZindex + 3f)
        fieldModel.baseBallModel!!.csquare = mMap.addPolygon(poyCSquare)

        //Drawing Shape of Coach Boxes
        val cl = arrayListOf<LatLng>()
        val csl = Utility.ftToMtr(8)
        val csl2 = Utility.ftToMtr(4)
        // Four points give three sides. A polyline does not close, so the box stays open on one
        // side.
        cl.add(
            SphericalUtil.computeOffset(
                p2,
                Utility.ftDToMtr(9 + csl2),
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        cl.add(SphericalUtil.computeOffset(cl[cl.size - 1], csl2, SphericalUtil.computeHeading(p2, p1)))
        cl.add(SphericalUtil.computeOffset(cl[cl.size - 1], csl, SphericalUtil.computeHeading(p1, p4)))
        cl.add(SphericalUtil.computeOffset(cl[cl.size - 1], csl2, SphericalUtil.computeHeading(p1, p2)))
        val polyLine = PolylineOptions().addAll(cl)
            .color(fieldModel.baseBallModel!!.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(polyLine))


        //2nd
        val cl2 = arrayListOf<LatLng>()
        cl2.add(
            SphericalUtil.computeOffset(
                p4,
                Utility.ftDToMtr(9 + csl2),
                SphericalUtil.computeHeading(p1, p4)
            )
        )
        cl2.add(SphericalUtil.computeOffset(cl2[cl2.size - 1], csl2, SphericalUtil.computeHeading(p4, p1)))
        cl2.add(SphericalUtil.computeOffset(cl2[cl2.size - 1], csl, SphericalUtil.computeHeading(p1, p2)))
        cl2.add(SphericalUtil.computeOffset(cl2[cl2.size - 1], csl2, SphericalUtil.computeHeading(p1, p4)))
        val polyLine2 = PolylineOptions().addAll(cl2)
            .color(fieldModel.baseBallModel!!.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(polyLine2))

        //Drawing Shape of Home Plate
        val hpl = Utility.inToMtr(17)
        val hpl2 = Utility.inDToMtr(8.5)
        val hl = arrayListOf<LatLng>()
        hl.add(p3)
        // In a square diamond, 12 in along a side at 45° to the diagonal is about 8.49 in across
        // it. That matches hpl2 = 8.5 in, so the 17 in edge spans both sides and the last edge
        // returns to p3.
        hl.add(
            SphericalUtil.computeOffset(
                hl[hl.size - 1],
                Utility.inToMtr(12),
                SphericalUtil.computeHeading(p3, p2)
            )
        )
        hl.add(
            SphericalUtil.computeOffset(
                hl[hl.size - 1],
                hpl2,
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        hl.add(SphericalUtil.computeOffset(hl[hl.size - 1], hpl, SphericalUtil.computeHeading(p2, p4)))
        hl.add(SphericalUtil.computeOffset(hl[hl.size - 1], hpl2, SphericalUtil.computeHeading(p1, p3)))
        hl.add(
            SphericalUtil.computeOffset(
                hl[hl.size - 1],
                Utility.inToMtr(12),
                SphericalUtil.computeHeading(p4, p3)
            )
        )
        val hPolygon = PolygonOptions().addAll(hl).fillColor(fieldModel.baseBallModel!!.homePlate.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.hPlate = mMap.addPolygon(hPolygon)

        //Drawing Shape of Catcher Boxe
        val theight = Utility.inToMtr(43)
        val twidht = Utility.ftToMtr(6)
        val tl = arrayListOf<LatLng>()
        // Centred on the diagonal 3 ft behind p3, 43 in across and 6 ft deep. It is drawn as four
        // points, so it stays open on one side.
        tl.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftToMtr(3),
                    SphericalUtil.computeHeading(p1, p3)
                ), theight / 2, SphericalUtil.computeHeading(p4, p2)
            )
        )
        tl.add(SphericalUtil.computeOffset(tl[tl.size - 1], twidht, SphericalUtil.computeHeading(p1, p3)))
        tl.add(
            SphericalUtil.computeOffset(
                tl[tl.size - 1],
                theight,
                SphericalUtil.computeHeading(p2, p4)
            )
        )
        tl.add(SphericalUtil.computeOffset(tl[tl.size - 1], twidht, SphericalUtil.computeHeading(p3, p1)))
        val catherLine = PolylineOptions().addAll(tl)
            .color(fieldModel.baseBallModel!!.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(catherLine))

        //Drawing Shape of Batter Boxes
        val bl = arrayListOf<LatLng>()
        // The first box starts 14.5 in to the p2 side of the diagonal.
        bl.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftToMtr(3),
                    SphericalUtil.computeHeading(p1, p3)
                ), Utility.inDToMtr(14.5), SphericalUtil.computeHeading(p4, p2)
            )
        )
        bl.add(SphericalUtil.computeOffset(bl[bl.size - 1], theight, SphericalUtil.computeHeading(p4, p2)))
        bl.add(SphericalUtil.computeOffset(bl[bl.size - 1], twidht, SphericalUtil.computeHeading(p3, p1)))
        bl.add(SphericalUtil.computeOffset(bl[bl.size - 1], theight, SphericalUtil.computeHeading(p2, p4)))
        // Repeating the first point closes the rectangle, since a polyline is not closed
        // automatically.
        bl.add(bl[0])
        val polygonBlineOne = PolylineOptions().addAll(bl).color(fieldModel.baseBallModel!!.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(polygonBlineOne))
        var pLng = bl[bl.size - 1]
        // 29 in is twice 14.5 in, so the second box starts 14.5 in to the p4 side, mirroring the
        // first.
        pLng = SphericalUtil.computeOffset(pLng, Utility.inToMtr(29), SphericalUtil.computeHeading(p2, p4))
        val bl2 = arrayListOf<LatLng>()
        bl2.add(pLng)
        bl2.add(SphericalUtil.computeOffset(bl2[bl2.size - 1], theight, SphericalUtil.computeHeading(p2, p4)))
        bl2.add(SphericalUtil.computeOffset(bl2[bl2.size - 1], twidht, SphericalUtil.computeHeading(p3, p1)))
        bl2.add(SphericalUtil.computeOffset(bl2[bl2.size - 1], theight, SphericalUtil.computeHeading(p4, p2)))
        bl2.add(bl2[0])
        val polygonBlineTwo = PolylineOptions().addAll(bl2).color(fieldModel.baseBallModel!!.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.batterBoxesPolylineList.add(mMap.addPolyline(polygonBlineTwo))

        //Drawing Shape of Runner Lane
        val rl = arrayListOf<LatLng>()
        // Starts 2.5 ft outside p4, runs baseLineLength toward p3, then comes back 2.5 ft toward
        // the diamond. Only three sides are drawn; the fourth lies along the baseline.
        rl.add(
            SphericalUtil.computeOffset(
                p4,
                Utility.ftToMtr(2) + Utility.inToMtr(6),
                SphericalUtil.computeHeading(p1, p4)
            )
        )
        rl.add(SphericalUtil.computeOffset(rl[rl.size - 1], baseLineLength, SphericalUtil.computeHeading(p4, p3)))
        rl.add(SphericalUtil.computeOffset(rl[rl.size - 1], Utility.ftToMtr(2) + Utility.inToMtr(6), SphericalUtil.computeHeading(p4, p1)))
        val runnerLaneLine = PolylineOptions().addAll(rl).color(fieldModel.baseBallModel!!.runnerLane.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.runnerLanePolyline = mMap.addPolyline(runnerLaneLine)
    }

    private fun drawBasketBallField(fieldModel: FieldModel, center: LatLng, polygon: Polygon, mh: Double, mw: Double) {
        // The polygon needs at least four points. Only indices 0–3 are read and any later point is
        // ignored; fewer points throw IndexOutOfBoundsException.
        val point0 = polygon.points[0]
        val point1 = polygon.points[1]
        val point2 = polygon.points[2]
        val point3 = polygon.points[3]
        // Midpoint of the diagonal point0–point2, taken before the corners are relabelled below. A
        // rectangle's diagonals share one midpoint, so the relabelling does not move it.
        val centerPoint = SphericalUtil.interpolate(point0, point2, 0.5)
        var length = SphericalUtil.computeDistanceBetween(point0, point1)
        var width = SphericalUtil.computeDistanceBetween(point0, point3)
        val sixFeet = Utility.ftToMtr(6).toDouble()
        val circleR = Utility.ftToMtr(2).toDouble()
        var points0 = point0
        var points1 = point1
        var points2 = point2
        var points3 = point3
        // Make points0-points1 the short end line; length ends up as the long side, width as the short one
        if (length > width) {
            points0 = point1
            points1 = point2
            points2 = point3
            points3 = point0
        } else {
            var data = length
            length = width
            width = data
        }


        // A new list is made on each call, so calling again does not duplicate these entries. The
        // "All" entry is appended after the per-part entries. The polyline and circle lists filled
        // below are only appended to here, never cleared.
        fieldModel.basketBallModel!!.overlayBaseList = ArrayList()
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.border)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.fillBg)

        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.centerCircle)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.centerInnerCircle)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.centerLine)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.threePtCircles)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.laneLines)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.freeThrowLines)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.freeThrowCircles)
        fieldModel.basketBallModel!!.overlayBaseList.add(fieldModel.basketBallModel!!.basketRims)

        fieldModel.basketBallModel!!.overlayBaseList.add(OverlayBase("All",""))

        // sportData and basketBallModel must be set before this runs, since !! throws otherwise.
        fieldModel.basketBallModel!!.sportType = sportData!!.sportid

        /*--- Center Inner Circle ---*/


        var circleOptions = CircleOptions()
                .center(centerPoint)
                .radius(circleR)
                .strokeColor(fieldModel.basketBallModel!!.centerInnerCircle.drawColor)
                .strokeWidth(2f)
                .fillColor(fieldModel.basketBallModel!!.centerInnerCircle.fillColor)
                .zIndex(myZindex)


        fieldModel.basketBallModel!!.cInnerCircle = mMap.addCircle(circleOptions)


        /*--- Center Circle ---*/


        circleOptions = CircleOptions()
                .center(centerPoint)
                .radius(sixFeet)
                .strokeColor(fieldModel.basketBallModel!!.centerCircle.drawColor)
                .strokeWidth(2f)
                .fillColor(fieldModel.basketBallModel!!.centerCircle.fillColor)
                .zIndex(myZindex)
        fieldModel.basketBallModel!!.cCircle = mMap.addCircle(circleOptions)


        // For Center Lines

        var pointsList1 = ArrayList<LatLng>()

        // Start half the long side from points0, along points0→points3, then run the full width
        // across. On a 28 × 15 m court the line starts 14 m along and is 15 m long.
        pointsList1.add(SphericalUtil.computeOffset(points0, length / 2, SphericalUtil.computeHeading(points0, points3)))
        pointsList1.add(SphericalUtil.computeOffset(pointsList1[0], width, SphericalUtil.computeHeading(points0, points1)))

        fieldModel.basketBallModel!!.centerPolyline = mMap.addPolyline(PolylineOptions().addAll(pointsList1).color(fieldModel.basketBallModel!!.centerLine.drawColor).zIndex(myZindex).width(2f))

        // 3 Point Circles

        pointsList1 = ArrayList()
        val circleRadius = Utility.inToMtr(63).toDouble()

        // The first point lies on the end line, circleRadius from points0. The next point steps
        // circleRadius into the court, which gives the straight leg before the arc.
        pointsList1.add(SphericalUtil.computeOffset(points0, circleRadius, SphericalUtil.computeHeading(points0, points1)))

        var centerPoint1: LatLng = SphericalUtil.interpolate(points0, points1, 0.50)

        // The arc centre is the end-line midpoint moved circleRadius into the court.
        centerPoint1 = SphericalUtil.computeOffset(centerPoint1, circleRadius, SphericalUtil.computeHeading(points0, points3))
        pointsList1.add(SphericalUtil.computeOffset(pointsList1[0], circleRadius, SphericalUtil.computeHeading(points0, points3)))

        var pointH1 = SphericalUtil.computeHeading(centerPoint1, pointsList1[1])
        // toInt truncates toward zero, so the sweep runs in whole degrees. A heading of -92.7
        // gives j from -92 up to 87: 180 points, the last 179° from the first. The straight
        // segment added after the loop closes the shape.
        var j = pointH1.toInt()

        var stopAt = 180 + pointH1.toInt()
        while (j < stopAt) {
            // The radius is measured again on each step but never changes. It is the distance from
            // the arc centre to pointsList1[1], which is half the end line less circleRadius. For
            // a 15 m end line that is 7.5 m minus circleRadius.
            pointsList1.add(SphericalUtil.computeOffset(centerPoint1, SphericalUtil.computeDistanceBetween(centerPoint1, pointsList1[1]), j.toDouble()))
            j++
        }

        // This point returns to the end line, circleRadius from points1, closing the arc into a U.
        pointsList1.add(SphericalUtil.computeOffset(points1, circleRadius, SphericalUtil.computeHeading(points1, points0)))


        fieldModel.basketBallModel!!.threePtCirclesList.add(mMap.addPolyline(PolylineOptions().addAll(pointsList1).color(fieldModel.basketBallModel!!.threePtCircles.drawColor).zIndex(myZindex).width(2f)))



        pointsList1 = ArrayList()
        pointsList1.add(SphericalUtil.computeOffset(points2, circleRadius, SphericalUtil.computeHeading(points1, points0)))

        centerPoint1 = SphericalUtil.interpolate(points2, points3, 0.50)


        centerPoint1 = SphericalUtil.computeOffset(centerPoint1, circleRadius, SphericalUtil.computeHeading(points3, points0))

        pointsList1.add(SphericalUtil.computeOffset(pointsList1[0], circleRadius, SphericalUtil.computeHeading(points3, points0)))


        // This arc starts from the end-line heading, not from the heading between its centre and
        // its second point as the near arc does.
        pointH1 = SphericalUtil.computeHeading(points0, points1)

        j = pointH1.toInt()

        stopAt = 180 + pointH1.toInt()

        while (j < stopAt) {
            pointsList1.add(SphericalUtil.computeOffset(centerPoint1, SphericalUtil.computeDistanceBetween(centerPoint1, pointsList1[1]), j.toDouble()))
            j++
        }
        pointsList1.add(SphericalUtil.computeOffset(points3, circleRadius, SphericalUtil.computeHeading(points0, points1)))



        fieldModel.basketBallModel!!.threePtCirclesList.add(mMap.addPolyline(PolylineOptions().addAll(pointsList1).color(fieldModel.basketBallModel!!.threePtCircles.drawColor).zIndex(myZindex).width(2f)))

        // For Lane Lines

        var latLngList2 = ArrayList<LatLng>()
        var latLngList3 = ArrayList<LatLng>()
        val twelveFeet = Utility.ftToMtr(12).toDouble()
        val nineteenFeet = Utility.ftToMtr(19).toDouble()

        var startPoint = SphericalUtil.interpolate(points0, points1, 0.50)

        // Each lane line starts half of twelveFeet to one side of the end-line midpoint and runs
        // nineteenFeet into the court. The two lane lines end up twelveFeet apart.
        startPoint = SphericalUtil.computeOffset(startPoint, twelveFeet / 2, SphericalUtil.computeHeading(points0, points1))
        var endPoint = SphericalUtil.computeOffset(startPoint, nineteenFeet, SphericalUtil.computeHeading(points0, points3))

        latLngList3.add(startPoint)
        latLngList3.add(endPoint)

        fieldModel.basketBallModel!!.lanePolylineList.add(mMap.addPolyline(PolylineOptions().addAll(latLngList3).color(fieldModel.basketBallModel!!.laneLines.drawColor).zIndex(myZindex).width(2f)))
        // Keep the inner end of each lane line. The two ends become the free-throw line, and their
        // midpoint becomes the free-throw circle centre. latLngList2[0] is the end on the points1
        // side.
        latLngList2.add(latLngList3[latLngList3.size - 1])
        latLngList3 = ArrayList()

        startPoint = SphericalUtil.interpolate(points0, points1, 0.50)

        startPoint = SphericalUtil.computeOffset(startPoint, twelveFeet / 2, SphericalUtil.computeHeading(points1, points0))
        endPoint = SphericalUtil.computeOffset(startPoint, nineteenFeet, SphericalUtil.computeHeading(points0, points3))

        latLngList3.add(startPoint)
        latLngList3.add(endPoint)

        fieldModel.basketBallModel!!.lanePolylineList.add(mMap.addPolyline(PolylineOptions().addAll(latLngList3).color(fieldModel.basketBallModel!!.laneLines.drawColor).zIndex(myZindex).width(2f)))
        latLngList2.add(latLngList3[latLngList3.size - 1])

        // For Free Throw Lines:

        fieldModel.basketBallModel!!.freeThrowPolylineList.add(mMap.addPolyline(PolylineOptions().addAll(latLngList2).color(fieldModel.basketBallModel!!.freeThrowLines.drawColor).zIndex(myZindex).width(2f)))


        // Free Throw Circle

        pointsList1 = ArrayList()
        var pointsList = ArrayList<LatLng>()

        // The near end starts at the heading points1→points0 and the far end at the reverse. The
        // two solid halves are therefore mirror images: both face centre court, or both face their
        // own end lines.
        pointH1 = SphericalUtil.computeHeading(points1, points0)

        j = pointH1.toInt()

        stopAt = 180 + pointH1.toInt()

        while (j < stopAt) {
            // The centre is recomputed on each step but has the same value. The radius is half of
            // twelveFeet.
            pointsList1.add(SphericalUtil.computeOffset(SphericalUtil.interpolate(latLngList2[0], latLngList2[1], 0.50), twelveFeet / 2, j.toDouble()))
            // Adding 180 to j traces the opposite half of the same circle. That half is drawn
            // dashed, so the two polylines form one circle split into a solid half and a dashed
            // half.
            pointsList.add(SphericalUtil.computeOffset(SphericalUtil.interpolate(latLngList2[0], latLngList2[1], 0.50), twelveFeet / 2, (j + 180).toDouble()))
            j++
        }

        fieldModel.basketBallModel!!.freeThrowCirclesList.add(mMap.addPolyline(PolylineOptions().addAll(pointsList1).color(fieldModel.basketBallModel!!.freeThrowCircles.drawColor).zIndex(myZindex).width(2f)))

        // Pattern lengths are in screen pixels, so the dashes keep their size when zooming. The
        // pattern begins with a gap.
        val pattern = listOf<PatternItem>(
                Gap(10f), Dash(20f), Gap(10f)
        )


        fieldModel.basketBallModel!!.freeThrowCirclesList.add(mMap.addPolyline(PolylineOptions().addAll(pointsList).color(fieldModel.basketBallModel!!.freeThrowCircles.drawColor).zIndex(myZindex).width(2f).pattern(pattern)))



        latLngList2 = ArrayList<LatLng>()
        latLngList3 = ArrayList<LatLng>()

        startPoint = SphericalUtil.interpolate(points2, points3, 0.50)

        startPoint = SphericalUtil.computeOffset(startPoint, twelveFeet / 2, SphericalUtil.computeHeading(points0, points1))
        endPoint = SphericalUtil.computeOffset(startPoint, nineteenFeet, SphericalUtil.computeHeading(points3, points0))

        latLngList3.add(startPoint)
        latLngList3.add(endPoint)

        fieldModel.basketBallModel!!.lanePolylineList.add(mMap.addPolyline(PolylineOptions().addAll(latLngList3).color(fieldModel.basketBallModel!!.laneLines.drawColor).zIndex(myZindex).width(2f)))
        latLngList2.add(latLngList3[latLngList3.size - 1])

        latLngList3 = ArrayList()

        startPoint = SphericalUtil.interpolate(points2, points3, 0.50)

        startPoint = SphericalUtil.computeOffset(startPoint, twelveFeet / 2, SphericalUtil.computeHeading(points1, points0))
        endPoint = SphericalUtil.computeOffset(startPoint, nineteenFeet, SphericalUtil.computeHeading(points3, points0))

        latLngList3.add(startPoint)
        latLngList3.add(endPoint)

        fieldModel.basketBallModel!!.lanePolylineList.add(mMap.addPolyline(PolylineOptions().addAll(latLngList3).color(fieldModel.basketBallModel!!.laneLines.drawColor).zIndex(myZindex).width(2f)))
        latLngList2.add(latLngList3[latLngList3.size - 1])


        fieldModel.basketBallModel!!.freeThrowPolylineList.add(mMap.addPolyline(PolylineOptions().addAll(latLngList2).color(fieldModel.basketBallModel!!.freeThrowLines.drawColor).zIndex(myZindex).width(2f)))



        // Free Throw Circle

        pointsList1 = ArrayList()
        pointsList = ArrayList()

        // Reversed start heading from the near end. See the note on the near free-throw circle.
        pointH1 = SphericalUtil.computeHeading(points0, points1)

        j = pointH1.toInt()

        stopAt = 180 + pointH1.toInt()

        while (j < stopAt) {
            pointsList1.add(SphericalUtil.computeOffset(SphericalUtil.interpolate(latLngList2[0], latLngList2[1], 0.50), twelveFeet / 2, j.toDouble()))
            pointsList.add(SphericalUtil.computeOffset(SphericalUtil.interpolate(latLngList2[0], latLngList2[1], 0.50), twelveFeet / 2, (j + 180).toDouble()))
            j++
        }

        fieldModel.basketBallModel!!.freeThrowCirclesList.add(mMap.addPolyline(PolylineOptions().addAll(pointsList1).color(fieldModel.basketBallModel!!.freeThrowLines.drawColor).zIndex(myZindex).width(2f)))
        fieldModel.basketBallModel!!.freeThrowCirclesList.add(mMap.addPolyline(PolylineOptions().addAll(pointsList).color(fieldModel.basketBallModel!!.freeThrowLines.drawColor).zIndex(myZindex).width(2f).pattern(pattern)))


        // Basket Rims

        val diameter = Utility.inToMtr(18).toDouble()
        val rimExtensions = Utility.ftToMtr(3).toDouble()
        val distanceBasketFromEnd = Utility.ftToMtr(4).toDouble()

        var rimPolyline = ArrayList<LatLng>()
        // The rim line sits distanceBasketFromEnd in from the end line and extends rimExtensions
        // to each side of centre. This gives a segment twice rimExtensions long, parallel to the
        // end line.
        var center0 = SphericalUtil.interpolate(points0, points1, 0.50)

        center0 = SphericalUtil.computeOffset(center0, distanceBasketFromEnd, SphericalUtil.computeHeading(points0, points3))

        rimPolyline.add(SphericalUtil.computeOffset(center0, rimExtensions, SphericalUtil.computeHeading(points1, points0)))
        rimPolyline.add(SphericalUtil.computeOffset(center0, rimExtensions, SphericalUtil.computeHeading(points0, points1)))

        fieldModel.basketBallModel!!.basketRimsPoliline.add(mMap.addPolyline(PolylineOptions().addAll(rimPolyline).color(fieldModel.basketBallModel!!.basketRims.drawColor).zIndex(myZindex).width(2f)))

        var pointsListC = ArrayList<LatLng>()
        center0 = SphericalUtil.interpolate(points0, points1, 0.50)
        // The arc centre sits distanceBasketFromEnd + diameter in from the end line. The arc
        // radius is distanceBasketFromEnd.
        center0 = SphericalUtil.computeOffset(center0, distanceBasketFromEnd + diameter, SphericalUtil.computeHeading(points0, points3))

        // Step sideways by distanceBasketFromEnd, then back toward the end line by diameter. This
        // lands at the rim line's depth, so the arc's leg joins the rim line.
        var pointOne = SphericalUtil.computeOffset(center0, distanceBasketFromEnd, SphericalUtil.computeHeading(points1, points0))
        pointOne = SphericalUtil.computeOffset(pointOne, diameter, SphericalUtil.computeHeading(points3, points0))
        pointsListC.add(pointOne)

        pointsListC.add(SphericalUtil.computeOffset(center0, distanceBasketFromEnd, SphericalUtil.computeHeading(points1, points0)))
        var pointHS = SphericalUtil.computeHeading(center0, pointsListC[pointsListC.size - 1])

        j = pointHS.toInt()

        stopAt = 180 + pointHS.toInt()
        while (j < stopAt) {
            pointsListC.add(SphericalUtil.computeOffset(center0, distanceBasketFromEnd, j.toDouble()))
            j++
        }


        // This mirrors the first leg on the opposite side and brings the end back to the rim
        // line's depth.
        pointsListC.add(SphericalUtil.computeOffset(pointsListC[pointsListC.size - 1], diameter, SphericalUtil.computeHeading(points3, points0)))


        fieldModel.basketBallModel!!.basketRimsPoliline.add(mMap.addPolyline(PolylineOptions().addAll(pointsListC).color(fieldModel.basketBallModel!!.basketRims.drawColor).zIndex(myZindex).width(2f)))

        // The circle shares the arc's centre, and the value named diameter is passed as its
        // radius.
        fieldModel.basketBallModel!!.basketRimsCircleList.add(mMap.addCircle(
                CircleOptions()
                        .center(center0)
                        .radius(diameter)
                        .strokeColor(fieldModel.basketBallModel!!.basketRims.drawColor)
                        .strokeWidth(2f)
                        .fillColor(fieldModel.basketBallModel!!.basketRims.fillColor)
                        .zIndex(myZindex)))


        pointsListC = ArrayList()

        // The far end repeats the near-end rim, arc and circle with every along-court heading
        // reversed.
        center0 = SphericalUtil.interpolate(points2, points3, 0.50)
        center0 = SphericalUtil.computeOffset(center0, distanceBasketFromEnd, SphericalUtil.computeHeading(points3, points0))


        pointsListC.add(SphericalUtil.computeOffset(center0, rimExtensions, SphericalUtil.computeHeading(points1, points0)))
        pointsListC.add(SphericalUtil.computeOffset(center0, rimExtensions, SphericalUtil.computeHeading(points0, points1)))

        fieldModel.basketBallModel!!.basketRimsPoliline.add(mMap.addPolyline(PolylineOptions().addAll(pointsListC).color(fieldModel.basketBallModel!!.basketRims.drawColor).zIndex(myZindex).width(2f)))

        var pointsListCircle = ArrayList<LatLng>()
        center0 = SphericalUtil.interpolate(points2, points3, 0.50)
        center0 = SphericalUtil.computeOffset(center0, distanceBasketFromEnd + diameter, SphericalUtil.computeHeading(points3, points0))

        var pointC = SphericalUtil.computeOffset(center0, distanceBasketFromEnd, SphericalUtil.computeHeading(points0, points1))
        pointC =  SphericalUtil.computeOffset(pointC, diameter, SphericalUtil.computeHeading(points0, points3))
        pointsListCircle.add(pointC)
        pointsListCircle.add(SphericalUtil.computeOffset(center0, distanceBasketFromEnd, SphericalUtil.computeHeading(points0, points1)))

        pointHS = SphericalUtil.computeHeading(center0, pointsListCircle[pointsListCircle.size - 1])

        j = pointHS.toInt()

        stopAt = 180 + pointHS.toInt()
        while (j < stopAt) {
            pointsListCircle.add(SphericalUtil.computeOffset(center0, distanceBasketFromEnd, j.toDouble()))
            j++
        }

        pointsListCircle.add(SphericalUtil.computeOffset(pointsListCircle[pointsListCircle.size - 1], diameter, SphericalUtil.computeHeading(points0, points3)))

        fieldModel.basketBallModel!!.basketRimsPoliline.add(mMap.addPolyline(PolylineOptions().addAll(pointsListCircle).color(fieldModel.basketBallModel!!.basketRims.drawColor).zIndex(myZindex).width(2f)))

        fieldModel.basketBallModel!!.basketRimsCircleList.add(mMap.addCircle(
                CircleOptions()
                        .center(center0)
                        .radius(diameter)
                        .strokeColor(fieldModel.basketBallModel!!.basketRims.drawColor)
                        .strokeWidth(2f)
                        .fillColor(fieldModel.basketBallModel!!.basketRims.fillColor)
                        .zIndex(myZindex)))


    }

    /**
     * Resizes box `type` after its corner marker is dragged. `type` must be a valid index into
     * boxMarkerList, and the box must already have a center marker, or the `!!` below throws.
     */
    private fun drawBox(myMarker: Marker, type: Int) {
        val centerMarker = boxMarkerList[type].centerMarker
        val centerLatLng = centerMarker!!.position
        val information = myMarker.position
        // Center-to-corner distance. All four corners lie on a circle of this radius around the
        // center. For example, with 10 m and the dragged corner at heading angle+135, the sides
        // come out square at about 14.1 m.
        val baseHListVal = SphericalUtil.computeDistanceBetween(information, centerLatLng)
        // Corners mirrored around the center marker, rotated by the box angle
        val bottomLeft = SphericalUtil.computeOffset(centerLatLng, baseHListVal, SphericalUtil.computeHeading(centerLatLng, myMarker.position) + 180)
        val topLeft = SphericalUtil.computeOffset(centerLatLng, baseHListVal, boxMarkerList[type].angle + 45.0)
        val topRight = SphericalUtil.computeOffset(centerLatLng, baseHListVal, boxMarkerList[type].angle + 225.0)
        boxMarkerList[type].polygonList = ArrayList()
        val listofPolygon = ArrayList<LatLng>()
        listofPolygon.add(topLeft)
        listofPolygon.add(bottomLeft)
        listofPolygon.add(topRight)
        listofPolygon.add(information)
        // The old overlay is removed before the new one is added, so repeated drags don't stack
        // overlays.
        boxMarkerList[type].groundOverlay?.remove()
        // bottomLeft and topRight are adjacent corners, so this is one side length. The next line
        // measures the other side.
        val bottomWidth = SphericalUtil.computeDistanceBetween(listofPolygon[1], listofPolygon[2])
        val leftHeight = SphericalUtil.computeDistanceBetween(listofPolygon[0], listofPolygon[1])
        val options = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(Utility.colorAsBitmap(leftHeight.toInt(), bottomWidth.toInt(),
                        bgColorOf(boxMarkerList[type].color, boxMarkerList[type].alpha))))
                .position(centerLatLng, leftHeight.toFloat(), bottomWidth.toFloat())
                .zIndex(myZindex)
        options.width
        // Clickable so the OnGroundOverlayClickListener callback fires for the box.
        boxMarkerList[type].groundOverlay = mMap.addGroundOverlay(options.clickable(true))
        boxMarkerList[type].groundOverlay?.position = centerLatLng
        boxMarkerList[type].bottomRightMarker = myMarker
        boxMarkerList[type].centerMarker?.let {
            it.position = centerLatLng
        }
        boxMarkerList[type].polygonList = listofPolygon
        // Stored crosswise: height gets bottomWidth and width gets leftHeight, matching the order
        // passed to position() above.
        boxMarkerList[type].height = bottomWidth
        boxMarkerList[type].width = leftHeight
    }

    /**
     * The radius is the distance from the center marker to the dragged edge marker. The flags then
     * switch the readout to circle-radius mode only.
     */
    private fun drawCircle(marker: Marker, type: Int) {
        val information = circleMarkerList[type].centerMarker!!
        val radius = SphericalUtil.computeDistanceBetween(information.position, marker.position)
        val circle1 = circleMarkerList[type].circle
        // If no Circle exists yet, only the model and the readout are updated.
        circle1?.radius = radius
        circleMarkerList[type].radius = radius.toFloat()
        circleMarkerList[type].bottomRightMarker = marker
        val node = radius.toFloat()
        temRedius = node
        isCircleRadius = true
        isLineDistance = false
        isMeasureArea = false
        // Defaults to measurement type 1 when none has been saved. An empty result hides the
        // distance label.
        val measureProgress = Utility.getCircleRadius(node, MySharedPref.getInt(mContext, "measurementType", 1))
        binding.run {
            distance.visibility = if (measureProgress.isNotEmpty()) View.VISIBLE else View.GONE
            distance.text = measureProgress
        }
    }

    /**
     * Adds a circle, a yellow center pin and a brown edge pin for every event circle. An empty
     * list adds nothing.
     */
    private fun  drawCircles() {
        if (listCircles.size>0) {
            val event=listCircles.size
            for (i in 0 until event) {
                // Color.parseColor throws IllegalArgumentException if this string is not a form it
                // accepts.
                val colour =  getHexColor(listCircles[i].circlecolor)
                println("circle lat is :::"+listCircles[i].lat)
                println("circle lng is :::"+listCircles[i].lng)
                val latVal = listCircles[i].lat
                val lngVal = listCircles[i].lng
                val circleOptions = CircleOptions()
                        .center(LatLng(latVal.toDouble(),lngVal.toDouble()))
                        .radius(listCircles[i].radius.toDouble())
                        .fillColor(Color.parseColor(colour))
                        .zIndex(listCircles[i].zindex.toFloat())
                        .strokeWidth(0f)
                var circle = mMap.addCircle(circleOptions)

                var markerOptions = MarkerOptions()
                markerOptions.position(LatLng(latVal.toDouble(), lngVal.toDouble())).zIndex(listCircles[i].zindex.toFloat())
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_yellow))
                val centerMarker = mMap.addMarker(markerOptions.draggable(true))

                val markerOptions1 = MarkerOptions()
                // Heading 90 puts the edge pin due east of the center, exactly one radius away.
                // For example, a 50 m circle gets its pin 50 m east.
                val latlng = SphericalUtil.computeOffset(LatLng(latVal.toDouble(), lngVal.toDouble()), listCircles[i].radius.toDouble(), 90.0)
                latlng?.let { markerOptions1.position(it) }
                markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_brown))
                val bottomRightMarker1 = mMap.addMarker(markerOptions1.draggable(true))

                listCircles[i].centerMarker = centerMarker
                listCircles[i].bottomRightMarker = bottomRightMarker1

                // Pins follow the current pin switch state. The circles themselves stay visible.
                centerMarker.isVisible = binding.switchPin.isChecked
                bottomRightMarker1.isVisible = binding.switchPin.isChecked
                listCircles[i].circle = circle
            }
        }
    }

    /**
     * Needs a polygon with at least four points and an existing innerPolygon, which is removed
     * before the disc golf overlays are drawn.
     */
    private fun drawDiscGolfField(fieldModel: FieldModel, center: LatLng, polygon: Polygon, height: Double, width: Double) {
        fieldModel.innerPolygon!!.remove()
        val width1 = polygon.points[0]
        val height1 = polygon.points[1]
        val position1 = polygon.points[2]
        val position2 = polygon.points[3]
        // Midpoint of the diagonal from points[0] to points[2], used as the field center.
        val move = SphericalUtil.interpolate(width1, position1, .50)
        // Rebuilt on each draw. The trailing "All" entry is added after the four real layers.
        fieldModel.discGolfModel!!.overlayBaseList = ArrayList()
        fieldModel.discGolfModel!!.overlayBaseList.add(fieldModel.discGolfModel!!.border)
        fieldModel.discGolfModel!!.overlayBaseList.add(fieldModel.discGolfModel!!.fillBg)
        fieldModel.discGolfModel!!.overlayBaseList.add(fieldModel.discGolfModel!!.centerCircle)
        fieldModel.discGolfModel!!.overlayBaseList.add(fieldModel.discGolfModel!!.centerIcons)
        fieldModel.discGolfModel!!.overlayBaseList.add(OverlayBase("All", ""))
        fieldModel.discGolfModel!!.sportType = this.sportData!!.sportid
        var cirlce = CircleOptions()
                .center(move)
                .radius(10.0)
                .strokeColor(fieldModel.discGolfModel!!.centerCircle.drawColor)
                .strokeWidth(2f)
                .fillColor(fieldModel.discGolfModel!!.centerCircle.fillColor)
                .zIndex(myZindex)
        fieldModel.discGolfModel!!.cCircle = mMap.addCircle(cirlce)

        val baseBallCenterHome = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.golf_pin)))
                .zIndex(myZindex)
                .position(SphericalUtil.computeOffset(move, 3.0, SphericalUtil.computeHeading(position1, height1)), 8f)
        val en = mMap.addGroundOverlay(baseBallCenterHome.clickable(true))
        en.bearing = SphericalUtil.computeHeading(position1, height1).toFloat()
        fieldModel.discGolfModel!!.centerIcon = en
    }

    private fun drawFieldDetail(fieldModel: FieldModel, center: LatLng, polygon: Polygon, height: Double, width: Double, isNew: Boolean, isCopy: Boolean, fieldModel1: FieldModel?) {
        // A field on the map, and the field copied, is drawn as its own sport, not as the sport
        // picked last.
        val field = fieldModel1 ?: fieldModel.takeIf { !isNew }
        val pickedSport = sportData
        if (field != null) sportData = SportModel().apply {
            sportid = getSportId(field) ?: ""
        }
        // A ground type not matched below draws nothing.
        when (if (field != null) getGroundType(field) else getGroundType(false, height, width)) {
            "baseball" -> {
                // New fields get a fresh sport model. Existing fields redraw with their current
                // model, and baseball, running track and softball then reapply their stored
                // changes.
                if (isNew) fieldModel.baseBallModel = BaseBallModel()
                drawBaseBallField(fieldModel, center, polygon, height, width)
                if (!isNew) changeBaseBallField(fieldModel)
            }

            "runingtrack" -> {
                if (isNew) fieldModel.runningTracksModel = RunningTracksModel()
                drawRunningTrackField(fieldModel, center, polygon, height, width, isNew)
                if (!isNew) changeRunningTrackField(fieldModel)
            }

            "volleyball" -> {
                if (isNew) fieldModel.volleyBallModel = VolleyBallModel()
                drawVolleyBallField(fieldModel, center, polygon, height, width)
            }

            "soccer" -> {
                if (isNew) fieldModel.soccerModel = SoccerModel()
                // Runs after the isNew step, so the copied model replaces any fresh one.
                // fieldModel1 and its soccerModel must be non-null here. The layer objects are
                // assigned from the source, not rebuilt.
                if (isCopy) {
                    val model = SoccerModel()
                    model.overlayBaseList = fieldModel1!!.soccerModel!!.overlayBaseList
                    model.border = fieldModel1.soccerModel!!.border
                    model.fillBg = fieldModel1.soccerModel!!.fillBg
                    model.centerLine = fieldModel1.soccerModel!!.centerLine
                    model.centerCircle = fieldModel1.soccerModel!!.centerCircle
                    model.penaltyAreas = fieldModel1.soccerModel!!.penaltyAreas
                    model.penaltyArcs = fieldModel1.soccerModel!!.penaltyArcs
                    model.goalAreas = fieldModel1.soccerModel!!.goalAreas
                    model.touchLines = fieldModel1.soccerModel!!.touchLines
                    fieldModel.fieldSize = fieldModel1.fieldSize
                    fieldModel.angle = fieldModel1.angle
                    fieldModel.soccerModel = model
                }
                drawSoccerField(fieldModel, center, polygon, height, width)
            }
            "tennis" -> {
                if (isNew) fieldModel.tennisModel = TennisModel()
                drawTennisField(fieldModel, center, polygon, height, width)
            }
            "discgolf" -> {
                if (isNew) fieldModel.discGolfModel = DiscGolfModel()
                drawDiscGolfField(fieldModel, center, polygon, height, width)
            }
            "football" -> {
                if (isNew) fieldModel.footBallModel = FootBallModel()
                drawFootBallField(fieldModel, center, polygon, height, width)
            }
            "basketball" -> {
                if (isNew) fieldModel.basketBallModel = BasketBallModel()
                drawBasketBallField(fieldModel, center, polygon, height, width)
            }
            "softball" -> {
                if (isNew) fieldModel.softBallModel = SoftBallModel()
                drawSoftBallField(fieldModel, center, polygon, height, width)
                if (!isNew) changeSoftBallField(fieldModel)
            }
        }
        sportData = pickedSport
    }

    private fun drawFieldPolygon(latLng: LatLng) {
        val fieldModel = FieldModel()


        val marker = MarkerOptions()
        marker.position(latLng)
        marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_white)))
        fieldModel.centerMarker = (mMap.addMarker(marker.draggable(true)))


        val array1 = fieldSize.split("x").toTypedArray()

        val widthMeters = Utility.ydToMtrD(array1[0].toDouble())
        val heightMeters = Utility.ydToMtrD(array1[1].toDouble())
        fieldModel.width = (array1[0])
        fieldModel.height = (array1[1])
        // The metre values go in as strings, height before width.
        val innerPolygonList = Utility.getLatLongListFromMeters(
            latLng,
            heightMeters.toString(),
            widthMeters.toString(),
            0.0
        )


        val fieldColor: Int =
            Color.parseColor(if (sportColor.isNotEmpty()) sportColor else "#fff000")
        val polygonOptions: PolygonOptions = PolygonOptions()
            .addAll(innerPolygonList)
            .fillColor(adjustAlpha(fieldColor, 20))
            .strokeColor(
                resources.getColor(R.color.white)
            ).strokeWidth(2f)
            .zIndex(myZindex)
        val polygonInner = mMap.addPolygon(polygonOptions)

        fieldModel.color = (fieldColor)
        fieldModel.fieldSize = (fieldSize)
        fieldModel.fieldSizeId = (fieldSizeId)
        fieldModel.innerPolygonList = (innerPolygonList)
        fieldModel.innerPolygon = (polygonInner)
        fieldPolygonMarkerList.add(fieldModel)
        // Unlike the polygon, this receives the raw size values, height first, not metres.
        drawFieldDetail(fieldModel, latLng, polygonInner, array1[1].toDouble(), array1[0].toDouble(), true, false, null)
        // The shared list is rebuilt as a full copy of fieldPolygonMarkerList, so both always hold
        // the same fields in the same order.
        MyConstant.fieldList.clear()
        for (i in fieldPolygonMarkerList.indices) {

            MyConstant.fieldList.add(fieldPolygonMarkerList[i])
        }
        isField = false
    }

    private fun drawFootBallField(
        fieldModel: FieldModel,
        center: LatLng,
        polygon: Polygon,
        mHeight: Double,
        mWidth: Double
    ) {

        // This requires the polygon to have at least four points; fewer throws
        // IndexOutOfBoundsException.
        var p1 = polygon.points[0]
        var p2 = polygon.points[1]
        val p3 = polygon.points[2]
        var p4 = polygon.points[3]
        var w = SphericalUtil.computeDistanceBetween(p1, p2)
        var h = SphericalUtil.computeDistanceBetween(p1, p4)
        // Orient the corners so that w is always measured from p1 towards p4
        if (w > h) {
            // After either branch, w is the longer side, measured along p1 towards p4, and h is
            // the shorter side, along p1 towards p2.
            p4 = polygon.points[0]
            p1 = p2
            p2 = p3
        } else {
            // Here the side from p1 to p4 is already the longer one, so only the lengths are
            // exchanged.
            val swap = w
            w = h
            h = swap
        }

        // The overlay list is replaced, not appended to, so redrawing a field does not duplicate
        // entries; "All" always comes last.
        fieldModel.footBallModel!!.overlayBaseList = (ArrayList())
        fieldModel.footBallModel!!.overlayBaseList.add(fieldModel.footBallModel!!.border)
        fieldModel.footBallModel!!.overlayBaseList.add(fieldModel.footBallModel!!.fillBg)
        fieldModel.footBallModel!!.overlayBaseList.add(fieldModel.footBallModel!!.lines)
        fieldModel.footBallModel!!.overlayBaseList.add(fieldModel.footBallModel!!.numbers)
        fieldModel.footBallModel!!.overlayBaseList.add(OverlayBase("All", ""))
        fieldModel.footBallModel!!.sportType = sportData!!.sportid

        /*Ground overlay*/for (i in 0..20) {

        var offsetPoints = ArrayList<LatLng>()
        val n = Utility.ydToMtr(5)
        // o centres the 21 lines, which span 20 * n, along the long side. With w = 110 and n =
        // 4.5, o = (110 - 90) / 2 = 10. If w is under 20 * n, o is negative and the first line
        // starts before p1.
        val o = (w - (20 * n)) / 2
        val newOffset = o + i * n
        offsetPoints.add(SphericalUtil.computeOffset(p1, newOffset, SphericalUtil.computeHeading(p1, p4)))
        // Each line runs the full short side h, from its point on the p1-p4 edge across towards
        // the p2 side.
        offsetPoints.add(SphericalUtil.computeOffset(offsetPoints[offsetPoints.size - 1], h, SphericalUtil.computeHeading(p1, p2)))
        var options = PolylineOptions().addAll(offsetPoints)
            .color(fieldModel.footBallModel!!.lines.drawColor)
            .zIndex(myZindex)
            .width(2F)
        fieldModel.footBallModel!!.linesPolyline.add(mMap.addPolyline(options))
        if (i % 2 == 0) {
            if (i > 1 && i < 20) {
                val bearing1 = SphericalUtil.computeHeading(p1, p2)
                val bearing2 = SphericalUtil.computeHeading(p2, p1)
                // These shadow the corner variables: they are label anchors 5 m in from each end
                // of the current line.
                val p1: LatLng = SphericalUtil.computeOffset(offsetPoints[0], 5.0, bearing1)
                val p2: LatLng = SphericalUtil.computeOffset(offsetPoints[offsetPoints.size - 1], 5.0, bearing2)
                // This works out to m = 5 * i, folded back past 50. For i = 2..18 the labels read
                // 10, 20, 30, 40, 50, 40, 30, 20, 10. m never reaches 100, so m % 50 never yields
                // 0 here.
                var m = (i - 1) * 5 + 5
                if (m > 50) m = 50 - m % 50
                val number = m.toString()
                val scale: Float = resources.displayMetrics.density
                // The bitmap font size scales with screen density so text sharpness stays the same
                // across screens.
                val font_number = 200 * scale
                val description: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                    Utility.textAsBitmap(
                        number,
                        font_number,
                        fieldModel.footBallModel!!.numbers.drawColor, Utility.setFonts("Cowboys", mContext), 0
                    )
                )
                // The width is the digit count in metres, so "10" is 2 m wide. The bearing given
                // here is replaced by setBearing right after the overlay is added.
                val groundOverlayOptions: GroundOverlayOptions = GroundOverlayOptions().image(description)
                    .position(p1, number.length.toFloat())
                    .bearing(fieldModel.angle.toFloat())
                    .zIndex(myZindex + 1)
                val leftOverlay: GroundOverlay = mMap.addGroundOverlay(groundOverlayOptions.clickable(true))
                leftOverlay.setBearing(bearing1.toFloat())
                val groundOverlayOptions2: GroundOverlayOptions = GroundOverlayOptions().image(description)
                    .position(p2, number.length.toFloat())
                    .bearing(fieldModel.angle.toFloat())
                    .zIndex(myZindex + 1)
                val rightOverlay: GroundOverlay = mMap.addGroundOverlay(groundOverlayOptions2.clickable(true))
                // The right label uses the reverse heading, so the two labels face opposite ends
                // of the line.
                rightOverlay.setBearing(bearing2.toFloat())
                fieldModel.footBallModel!!.numbersOverlayList.add(leftOverlay)
                fieldModel.footBallModel!!.numbersOverlayList.add(rightOverlay)
            }
        }
    }
    }

    private fun drawInerFieldPolygon(
        fieldModel: FieldModel,
        width: String,
        height: String,
        center: LatLng,
        angle: Int,
    ) {
        val latLonListFromMeters = Utility.getLatLongListFromMeters(
            center,
            height,
            width,
            0.0, angle
        )
        val polygonOptions = PolygonOptions()
            .addAll(latLonListFromMeters)
            .fillColor(Utility.adjustAlpha(fieldModel.bgColor, 10))
            .strokeColor(fieldModel.color)
            .strokeWidth(3F)
        fieldModel.innerPolygon = mMap.addPolygon(polygonOptions)
        fieldModel.innerPolygonList = latLonListFromMeters
    }

    private fun drawLine(lineModel: LineModel, marker: Marker) {
        lineModel.markerList.add(marker)
        // Only one polyline exists per LineModel; it is removed and rebuilt from all markers after
        // each added point.
        if (lineModel.polyline != null) {
            lineModel.polyline!!.remove()
        }
        val list = ArrayList<LatLng>()
        for (i in lineModel.markerList.indices) {
            list.add(lineModel.markerList[i].position)
        }
        // With fewer than two markers no polyline is drawn, but the distance below is still
        // computed.
        if (lineModel.markerList.size >= 2) {
            val options = PolylineOptions()
                .addAll(list)
                .color(
                    if (lineModel.isAddMyMAp) lineModel.color
                    else ContextCompat.getColor(mContext, lineModel.color)
                )
                .zIndex(myZindex)
                .width(lineModel.lineWidth.toFloat())
            // Dashed lines are drawn three times wider
            if (lineModel.lineType == 1) {
                options.width(lineModel.lineWidth.toFloat() * 3)
                options.pattern(pattern)
            }
            lineModel.polyline = mMap.addPolyline(options)
            isAddMyMAp = false
        }
        // Drawing a line switches the measuring mode to line distance and clears the area and
        // radius modes.
        temLatLng = list
        isLineDistance = true
        isCircleRadius = false
        isMeasureArea = false
        val lineDistance = Utility.getLineDistance(
            list,
            MySharedPref.getInt(mContext, "measurementType", 1)
        )
        binding.distance.visibility = if (lineDistance.isNotEmpty()) View.VISIBLE else View.GONE
        binding.distance.text = lineDistance
    }

    private fun drawOuterFieldPolygon(
        fieldModel: FieldModel,
        width: String,
        height: String,
        center: LatLng,
        angle: Int,
    ) {
        val latLonListFromMeters = Utility.getLatLongListFromMeters(
            center,
            width,
            height,
            4.2426,
            angle
        )

        // sportColor has two formats. While editing, it holds a colour int as decimal text.
        // Otherwise it holds a colour string for parseColor, with green when empty. A "#..."
        // string while editing makes toInt throw.
        val fieldColor: Int = if (isFieldEdit)
            sportColor.toInt()
        else
            if (sportColor.isNotEmpty()) Color.parseColor(sportColor) else
                Color.GREEN


        val polygonOptions: PolygonOptions = PolygonOptions()
            .addAll(latLonListFromMeters)
            .fillColor(adjustAlpha(fieldColor, 20))
            .strokeColor(
                resources.getColor(R.color.white_transparency)
            ).strokeWidth(5F)
        fieldModel.outerPolyGon = mMap.addPolygon(polygonOptions)
        fieldModel.outerPolygonList = latLonListFromMeters
    }

    private fun drawPoints() {

        val options = MarkerOptions()

        for (i in listPoints.indices) {

            if (listPoints[i].points.isNotEmpty()) {

                // points must be "lat lng" separated by a single space; other separators throw on
                // parse.
                val p = listPoints[i].points.split(" ")
                val lati: Double = (p[0].toDouble())
                val longi: Double = (p[1].toDouble())
                val bitmap: Bitmap?
                if (listPoints[i].pinurl.contains("http")) {
                    Utility.getImageFromPinName(listPoints[i].pinurl.replace(".png", ""))
                    bitmap = Utility.getBitmapFromURL(listPoints[i].pinurl)
                } else {
                    val pinIcon = Utility.getImageFromPinName(listPoints[i].pinname)
                     bitmap = BitmapFactory.decodeResource(
                        resources,
                        pinIcon!!
                    )
                }

                // Pinpoints use the resized pinurl icon, so the bitmap decoded above is not used
                // on this path.
                if (listPoints[i].type == "pinpoints") {

                    options.icon(

                        BitmapDescriptorFactory.fromBitmap((resizeMarker(listPoints[i].pinurl)))

                    )
                    options.position(LatLng(lati, longi))
                    // Each pin gets its own model, with its title.
                    pointsModel = PinPointModel()
                    pointsModel!!.width
                    pinPointMarker = mMap.addMarker(options.draggable(true))
                    pointsModel!!.pinPointMarker = pinPointMarker
                    pointsModel!!.url = listPoints[i].pinurl
                    pointsModel!!.type = "pinpoints"
                    pointsModel!!.pinname = listPoints[i].pinname
                    pointsModel!!.point_title = listPoints[i].point_title
                    pinPointMarkerList.add(pointsModel!!)
                } else {

                    options.icon(BitmapDescriptorFactory.fromBitmap((bitmap)))
                    options.position(LatLng(lati, longi))
                    currentMarker = mMap.addMarker(options.draggable(true))
                    if (listPoints[i].pinname == "parkingpoint") mainParkingPointMarker = currentMarker
                }

                val latLng = LatLng(lati, longi)

                // The position is saved with six decimals as "lat,lng".
                val latFormatted = String.format(Locale.US, "%.06f", lati)
                val lngFormatted = String.format(Locale.US, "%.06f", longi)
                val locationString = "$latFormatted,$lngFormatted"

                // A "rally" pin becomes the destination: its position is saved and the camera
                // jumps to it using the stored zoom, bearing and tilt.
                if (listPoints[i].pinname == "rally") {
                    val cameraPosition = CameraPosition.Builder()

                        .target(latLng)
                        .zoom(
                            preference!!.mapZoomLevel.toFloat()
                        )
                        .bearing(preference!!.bearing.toFloat())
                        .tilt(preference!!.tilt.toFloat())
                        .build()

                    MySharedPref.setString(
                        mContext,
                        MyConstant.DESTINATION_LAT_LONG, locationString
                    )

                    mMap.moveCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition)
                    )
                    destinationMarker = currentMarker
                }


            }

        }

    }

    // Builds the running-track overlays for a field: lane polylines, the track background,
    // the finish line and the start markings.
    private fun drawRunningTrackField(
        fieldModel: FieldModel,
        center: LatLng,
        polygon: Polygon,
        mHeight: Double,
        mWidth: Double,
        isNew: Boolean
    ) {
        // Throws if innerPolygon is null. Otherwise it is taken off the map before the track is
        // drawn.
        var innerPolygon = fieldModel.innerPolygon
        innerPolygon!!.remove()


        // polygon.points must hold at least four points or these reads throw.
        var A= polygon.points[0]
        var B= polygon.points[1]
        var C= polygon.points[2]
        var D= polygon.points[3]

        // Midpoint of the diagonal A–C, used as the field centre for both bend centres.
        var midPoint= SphericalUtil.interpolate(A,C,0.5)
        var width= SphericalUtil.computeDistanceBetween(A,D)
        var length=SphericalUtil.computeDistanceBetween(A,B)

        // Rotate the corners so that the track runs along the longer side
        if(length>width){
            var temp =polygon.points[0]
            A=polygon.points[1]
            B=polygon.points[2]
            C=polygon.points[3]
            D=temp
        }



        // A fresh list replaces any earlier one, so repeated calls do not accumulate entries.
        // "All" is always the last entry.
        fieldModel.runningTracksModel!!.overlayBaseList = ArrayList<OverlayBase>()
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.border)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.fillBg)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.trackBackground)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.trackLines)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.startLines)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.finishLine)
        fieldModel.runningTracksModel!!.overlayBaseList.add(OverlayBase("All", ""))

        // Throws if sportData is null.
        fieldModel.runningTracksModel!!.sportType =  sportData!!.sportid


        // The bend centres sit 42.195 m either side of the field centre, 2 × 42.195 = 84.39 m
        // apart. This matches the straight drawn between the bends.
        val center1LatLong= SphericalUtil.computeOffset(midPoint,42.195,SphericalUtil.computeHeading(C,D))
        // The outer bend radius is half the measured width. A 73 m width gives 36.5 m, and line r
        // then lies at 36.5 − r×1.22 m.
        val centerInnerRadius= (width/2)
        val center2LatLong=SphericalUtil.computeOffset(midPoint,42.195,SphericalUtil.computeHeading(D,C))
        val rectWidth=(width/2)
        val p=SphericalUtil.computeOffset(center1LatLong,rectWidth,SphericalUtil.computeHeading(A,D))
        val q=SphericalUtil.computeOffset(center1LatLong,rectWidth,SphericalUtil.computeHeading(D,A))

        // Start of every lane line: 110 m from p along the D→C heading.
        val dummyPoint=SphericalUtil.computeOffset(p,110.0,
           SphericalUtil.computeHeading(D,C))
        // Spacing in metres between lane lines. Eight steps, 8 × 1.22 = 9.76 m, span all nine
        // lines, and the cross lines below use that length.
        val step=1.22



        // Outline of the inner and outer lane edges, collected to fill the track background
        var list= ArrayList<LatLng>()
        for (r in 0 until 9) {
            var p4ArrayList = ArrayList<LatLng>()
            // r = 0 is drawn at the full bend radius; each later line moves 1.22 m further in,
            // down to 9.76 m inside at r = 8.
            val multiplier = r * 1.22


            p4ArrayList.add(SphericalUtil.computeOffset(dummyPoint,multiplier,SphericalUtil.computeHeading(C,B)))
            // A 110 m straight along C→D precedes the first bend.
            p4ArrayList.add(SphericalUtil.computeOffset(p4ArrayList[p4ArrayList.size-1],110.0,SphericalUtil.computeHeading(C,D)))
            val heading1=SphericalUtil.computeHeading(center1LatLong,p4ArrayList[p4ArrayList.size-1]).toInt()

            for (j in 0 until 180) {
                p4ArrayList.add(
                    SphericalUtil.computeOffset(
                        center1LatLong,
                        centerInnerRadius-multiplier,
                        (heading1-j).toDouble()
                    )
                )
            }

            p4ArrayList.add(SphericalUtil.computeOffset(p4ArrayList[p4ArrayList.size-1],84.39,SphericalUtil.computeHeading(A,B)))

            val heading2=SphericalUtil.computeHeading(center2LatLong,p4ArrayList[p4ArrayList.size-1]).toInt()
            // This arc takes 181 points (0..180 inclusive), while the first arc stops at j = 179.
            // Both step one degree from a heading truncated to whole degrees.
            for (j in 0..180) {
                p4ArrayList.add(SphericalUtil.computeOffset(center2LatLong, centerInnerRadius-multiplier, (heading2-j).toDouble()))
            }

            val lineOptions = PolylineOptions().addAll(p4ArrayList)
            val polyline4: Polyline = mMap.addPolyline(
                lineOptions.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )

            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline4)

            if(r==0){
                for(h in p4ArrayList){
                   list.add(h)
                }
            }
            if(r==8){
                val tempList=ArrayList<LatLng>()
                for (h in p4ArrayList.size-1 downTo 0){
                    tempList.add(p4ArrayList[h])
                }
                for(t in tempList){
                    list.add(t)
                }

                val polygonOptions = PolygonOptions().addAll(list)
                val polygon = mMap.addPolygon(polygonOptions.fillColor(fieldModel.runningTracksModel!!.trackBackground.drawColor).strokeWidth(0F).zIndex(myZindex))
                fieldModel.runningTracksModel!!.trackBackgroundPolylineList.add(polygon)
            }
        }
            // Cross line at the start of the straight, step×8 long so it spans every lane.
            var firstLine=ArrayList<LatLng>()
            firstLine.add(dummyPoint)
            firstLine.add(SphericalUtil.computeOffset(dummyPoint, step*8,
                SphericalUtil.computeHeading(C,B)))
            val lineOptions2 = PolylineOptions().addAll(firstLine)
            val polyline5: Polyline = mMap.addPolyline(
                lineOptions2.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )
            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline5)


            var secondLine=ArrayList<LatLng>()
            secondLine.add(SphericalUtil.computeOffset(dummyPoint,10.0, SphericalUtil.computeHeading(C,D)))
            secondLine.add(SphericalUtil.computeOffset(secondLine[secondLine.size-1],step*8,SphericalUtil.computeHeading(C,B)))
            val lineOptions3 = PolylineOptions().addAll(secondLine)
            val polyline6: Polyline = mMap.addPolyline(
                lineOptions3.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )

            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline6)

            var thirdLine=ArrayList<LatLng>()
            // Cross line at the end of a bend. It starts on the outer circle around center2 and
            // runs 9.76 m inward across all lanes.
            thirdLine.add(SphericalUtil.computeOffset(center2LatLong, centerInnerRadius, (SphericalUtil.computeHeading(B,C))))

            thirdLine.add(SphericalUtil.computeOffset(thirdLine[thirdLine.size-1],step*8,SphericalUtil.computeHeading(C,B)))
            val lineOptions4 = PolylineOptions().addAll(thirdLine)
            val polyline7: Polyline = mMap.addPolyline(
                lineOptions4.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )

            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline7)


            var fourthLine=ArrayList<LatLng>()
            fourthLine.add(SphericalUtil.computeOffset(center2LatLong, centerInnerRadius, (SphericalUtil.computeHeading(C,B))))
            fourthLine.add(SphericalUtil.computeOffset(fourthLine[fourthLine.size-1],step*8,SphericalUtil.computeHeading(B,C)))
        val lineOptions5 = PolylineOptions().addAll(fourthLine)
        val polyline8: Polyline = mMap.addPolyline(
            lineOptions5.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
        )

        fieldModel.runningTracksModel!!.trackPolylineList.add(polyline8)


        var fifthLine=ArrayList<LatLng>()
        // Same cross line on the center1 side.
        fifthLine.add(SphericalUtil.computeOffset(center1LatLong, centerInnerRadius, (SphericalUtil.computeHeading(D,A))))
        fifthLine.add(SphericalUtil.computeOffset(fifthLine[fifthLine.size-1],step*8,SphericalUtil.computeHeading(A,D)))

        val lineOptions6 = PolylineOptions().addAll(fifthLine)
        val polyline9: Polyline = mMap.addPolyline(
            lineOptions6.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
        )

        fieldModel.runningTracksModel!!.trackPolylineList.add(polyline9)

            var finishLine=ArrayList<LatLng>()
            // The finish line spans all lanes from the outer circle around center1. It uses the
            // finishLine colour and is kept apart in finishPolylineList.
            finishLine.add(SphericalUtil.computeOffset(center1LatLong, centerInnerRadius, (SphericalUtil.computeHeading(A,D))))

            finishLine.add(SphericalUtil.computeOffset(finishLine[finishLine.size-1],step*8,SphericalUtil.computeHeading(D,A)))
        val lineOptions7 = PolylineOptions().addAll(finishLine)
        val polyline10: Polyline = mMap.addPolyline(
            lineOptions7.color(fieldModel.runningTracksModel!!.finishLine.drawColor).zIndex(myZindex).width(2f)
        )

        fieldModel.runningTracksModel!!.finishPolylineList.add(polyline10)
        // Per-lane angular offsets of the staggered start marks
         var g=listOf(0.0,5.78,11.19,16.28,21.08,25.60,29.86,33.90,37.73)

        // Lane y sits y×1.22 m inside the bend radius and is turned back by twice g[7-y] degrees.
        // Lane 0 turns by 2×33.90 = 67.8°, lane 7 by 0°. Only g[0] to g[7] are read.
        for(y in 0 until 8){
                var startLineArrayList=ArrayList<LatLng>()
                startLineArrayList.add(SphericalUtil.computeOffset(center1LatLong,centerInnerRadius-(y*step),
                    (SphericalUtil.computeHeading(A,D)-g[7-y]*2)))
                // The second point lies one step toward the bend centre, so each mark covers
                // exactly one lane.
                startLineArrayList.add(SphericalUtil.computeOffset(startLineArrayList[startLineArrayList.size-1],step,
                    SphericalUtil.computeHeading(startLineArrayList[startLineArrayList.size-1],center1LatLong)))




            val lineOptions8 = PolylineOptions().addAll(startLineArrayList)
            val startLine: Polyline = mMap.addPolyline(
                lineOptions8.color(fieldModel.runningTracksModel!!.startLines.drawColor).zIndex(myZindex).width(2f)
            )
            fieldModel.runningTracksModel!!.startPolylineList.add(startLine)


            val lineOptions9 = PolylineOptions().addAll(startLineArrayList)

            val startLine1: Polyline = mMap.addPolyline(
                lineOptions9.color(fieldModel.runningTracksModel!!.startLines.drawColor).zIndex(myZindex).width(2f)
            )
            fieldModel.runningTracksModel!!.startPolylineList.add(startLine1)
        }
        var h=listOf<Double>(0.0,5.78,11.19,16.28,21.08,25.60,29.86,33.90,37.73)
        for(y in 0 until 8){
            var finishLineArrayList=ArrayList<LatLng>()
            finishLineArrayList.add(SphericalUtil.computeOffset(center2LatLong,centerInnerRadius-(y*step),
                (SphericalUtil.computeHeading(C,B)-h[7-y])))
            finishLineArrayList.add(SphericalUtil.computeOffset(finishLineArrayList[finishLineArrayList.size-1],step,
                SphericalUtil.computeHeading(finishLineArrayList[finishLineArrayList.size-1],center2LatLong)))


            val lineOptions10 = PolylineOptions().addAll(finishLineArrayList)
            val finishLineTemp: Polyline = mMap.addPolyline(
                lineOptions10.color(fieldModel.runningTracksModel!!.startLines.drawColor).zIndex(myZindex).width(2f)
            )
            // These marks around center2 are stored with the start marks and drawn in the
            // start-line colour.
            fieldModel.runningTracksModel!!.startPolylineList.add(finishLineTemp)
        }

    }

    /**
     * Draws the soccer field markings (center circle and line, penalty and goal
     * areas, penalty arcs and corner arcs) inside [polygon] and records them in
     * the field's soccer model.
     */
    private fun drawSoccerField(
        fieldModel: FieldModel, dragPoint: LatLng, polygon: Polygon,
        yardHeight: Double, yardWidth: Double,
    ) {
        val fieldLatlngList: ArrayList<LatLng> = arrayListOf()
        // The polygon needs at least four points, which are read as corners in this order.
        var topLeft = polygon.points[0]
        var topRight = polygon.points[1]
        var bottomRight = polygon.points[2]
        var bottomLeft = polygon.points[3]


        //penalty area depth and width in metres (18 yd, 44 yd)
        val penaltyArcMtrArr = listOf(16.4592, 40.2336)
        //goal area depth and width in metres (6 yd, 20 yd)
        var goalAreaMtrArr = listOf(5.4864, 18.288)

        // The list is rebuilt on every draw. Entries follow the drawing order, optional groups are
        // added only when they are drawn, and the "All" entry comes last.
        fieldModel.soccerModel!!.overlayBaseList = arrayListOf()
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.border)
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.fillBg)
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.centerCircle)
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.centerLine)
        // sportData and soccerModel must be set before drawing; the !! throws otherwise.
        fieldModel.soccerModel!!.sportType = sportData!!.sportid

        // width ends up as the longer side, height as the shorter one
        var width = yardWidth
        var height = yardHeight
        // When the given width is the longer length, the corner names are rotated one step.
        // Otherwise the two lengths are swapped. Either way, later headings treat topLeft to
        // bottomLeft as the long side and topLeft to topRight as a goal line.
        if (width > height) {
            // rotate the corners by one position
            val temp = polygon.points[0]
            topLeft = topRight
            topRight = bottomRight
            bottomRight = bottomLeft
            bottomLeft = temp
        } else {
            width = yardHeight
            height = yardWidth
        }
        val centerCircleDiaMtr: Double
        val quarterSize: List<Double>
        // Branches are tested top to bottom on the long side, and the first match wins. The 80, 60
        // and 50 branches keep goalAreaMtrArr at its 6 x 20 yd default, while the lower branches
        // set it to zero.
        when {
            Utility.mtrToYd(width) >= 100 -> {
                centerCircleDiaMtr = Utility.ydToMtr(10)

                quarterSize = listOf(Utility.ydToMtr(18), Utility.ydToMtr(44))

                goalAreaMtrArr = listOf(Utility.ydToMtr(6), Utility.ydToMtr(20))
            }
            Utility.mtrToYd(width) >= 80 -> {
                centerCircleDiaMtr = Utility.ydToMtr(10)

                quarterSize = listOf(Utility.ydToMtr(14), Utility.ydToMtr(36))
            }

            Utility.mtrToYd(width) >= 60 -> {
                centerCircleDiaMtr = Utility.ydToMtr(8)

                quarterSize = listOf(Utility.ydToMtr(14), Utility.ydToMtr(30))
            }
            Utility.mtrToYd(width) >= 50 -> {
                centerCircleDiaMtr = Utility.ydToMtr(6)

                quarterSize = listOf(Utility.ydToMtr(12), Utility.ydToMtr(24))
            }
            Utility.mtrToYd(width) >= 40 -> {
                centerCircleDiaMtr = Utility.ydToMtr(6)

                quarterSize = listOf(Utility.ydToMtr(9), Utility.ydToMtr(22))

                goalAreaMtrArr = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))
            }
            Utility.mtrToYd(width) >= 30 -> {
                // A side of exactly 30 yd gets the 2 yd value; anything above gets 4 yd.
                centerCircleDiaMtr = if (Utility.mtrToYd(width) > 30) {
                    Utility.ydToMtr(4)
                } else {
                    Utility.ydToMtr(2)
                }

                quarterSize = listOf(Utility.ydToMtr(6), Utility.ydToMtr(12))

                goalAreaMtrArr = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))
            }
            else -> {
                centerCircleDiaMtr = Utility.ydToMtr(2)

                // A zero depth makes the penalty area check fail, and the zero goal area also
                // skips the arcs.
                quarterSize = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))

                goalAreaMtrArr = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))
            }
        }

        // Add a circle on the map.
        val cCircle = mMap.addCircle(
            CircleOptions().center(dragPoint).radius(
                (centerCircleDiaMtr)
            ).strokeColor(fieldModel.soccerModel!!.centerCircle.drawColor)
                .strokeWidth(2F)
                .fillColor(fieldModel.soccerModel!!.centerCircle.fillColor)
                .zIndex(myZindex)
        )
        fieldModel.soccerModel!!.cCircle = cCircle

        //Create line on the map.
        fieldLatlngList.add(
            SphericalUtil.computeOffset(
                topLeft, Utility.ydToMtrD(width) / 2,
                SphericalUtil.computeHeading(topLeft, bottomLeft)
            )
        )
        fieldLatlngList.add(
            SphericalUtil.computeOffset(
                fieldLatlngList[0], Utility.ydToMtrD(height),
                SphericalUtil.computeHeading(topLeft, topRight)
            )
        )
        val polyLine = mMap.addPolyline(
            PolylineOptions()
                .addAll(fieldLatlngList)
                .color(fieldModel.soccerModel!!.centerLine.drawColor)
                .zIndex(myZindex)
                .width(2F)
        )
        fieldModel.soccerModel!!.centerPolyline = polyLine

        // Penalty boxes are drawn only when the depth converts to a nonzero yard count.
        if (Utility.mtrToYd(quarterSize[0]) != 0) {
            //Create line on the map.
            val temp1: ArrayList<LatLng> = arrayListOf()
            // Each box is an open three-sided path. It starts half the box width from the
            // goal-line midpoint, runs the depth into the field, crosses the full width, and
            // returns to the goal line. For a 44 yd box, the start is 20.1168 m from the midpoint.
            temp1.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(topLeft, topRight, 0.5), quarterSize[1] / 2,
                    SphericalUtil.computeHeading(topLeft, topRight)
                )
            )
            temp1.add(
                SphericalUtil.computeOffset(
                    temp1[0], quarterSize[0],
                    SphericalUtil.computeHeading(topRight, bottomRight)
                )
            )
            temp1.add(
                SphericalUtil.computeOffset(
                    temp1[1], quarterSize[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp1.add(
                SphericalUtil.computeOffset(
                    temp1[2], quarterSize[0],
                    SphericalUtil.computeHeading(bottomLeft, topLeft)
                )
            )


            val bottomPolyLine = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp1)
                    .color(fieldModel.soccerModel!!.penaltyAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyAreaList.add(bottomPolyLine)

            //Create line on the map.
            val temp2: ArrayList<LatLng> = arrayListOf()
            // This is the same box at the opposite goal line, with headings chosen so each leg
            // points into or along the field from that end.
            temp2.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(bottomRight, bottomLeft, 0.5), quarterSize[1] / 2,
                    SphericalUtil.computeHeading(bottomLeft, bottomRight)
                )
            )
            temp2.add(
                SphericalUtil.computeOffset(
                    temp2[0], quarterSize[0],
                    SphericalUtil.computeHeading(bottomRight, topRight)
                )
            )
            temp2.add(
                SphericalUtil.computeOffset(
                    temp2[1], quarterSize[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp2.add(
                SphericalUtil.computeOffset(
                    temp2[2], quarterSize[0],
                    SphericalUtil.computeHeading(topLeft, bottomLeft)
                )
            )
            val topPolyLine = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp2)
                    .color(fieldModel.soccerModel!!.penaltyAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyAreaList.add(topPolyLine)

            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.penaltyAreas)
        }
        // Goal areas, both penalty arcs and all four corner arcs are drawn only inside this block.
        // Branches below 40 yd that zero the goal area therefore get none of them, even when a
        // penalty area is drawn.
        if (Utility.mtrToYd(goalAreaMtrArr[0]) != 0) {

            val temp3: ArrayList<LatLng> = arrayListOf()
            temp3.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(topLeft, topRight, 0.5), goalAreaMtrArr[1] / 2,
                    SphericalUtil.computeHeading(topLeft, topRight)
                )
            )
            temp3.add(
                SphericalUtil.computeOffset(
                    temp3[0], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(topRight, bottomRight)
                )
            )
            temp3.add(
                SphericalUtil.computeOffset(
                    temp3[1], goalAreaMtrArr[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp3.add(
                SphericalUtil.computeOffset(
                    temp3[2], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(bottomLeft, topLeft)
                )
            )

            val bottomgoalAreas = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp3)
                    .color(fieldModel.soccerModel!!.goalAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.goalAreasList.add(bottomgoalAreas)
            //Create line on the map.
            val temp4: ArrayList<LatLng> = arrayListOf()
            temp4.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(bottomRight, bottomLeft, 0.5), goalAreaMtrArr[1] / 2,
                    SphericalUtil.computeHeading(bottomLeft, bottomRight)
                )
            )
            temp4.add(
                SphericalUtil.computeOffset(
                    temp4[0], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(bottomRight, topRight)
                )
            )
            temp4.add(
                SphericalUtil.computeOffset(
                    temp4[1], goalAreaMtrArr[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp4.add(
                SphericalUtil.computeOffset(
                    temp4[2], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(topLeft, bottomLeft)
                )
            )
            val topgoalAreas = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp4)
                    .color(fieldModel.soccerModel!!.goalAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.goalAreasList.add(topgoalAreas)

            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.goalAreas)

            // Penalty arc: one point per degree around a center inside the penalty area
            val temp5: ArrayList<LatLng> = arrayListOf()
            // The arc center is on the field's axis, two thirds of the penalty depth in from the
            // goal line, which is about 12 yd for an 18 yd box.
            val penaltyArcCenter = SphericalUtil.computeOffset(
                SphericalUtil.interpolate(topLeft, topRight, 0.5),
                quarterSize[0] * 0.666,
                SphericalUtil.computeHeading(topLeft, bottomLeft)
            )

            // This is the arc's half-angle in whole degrees. The arc center sits two thirds of the
            // penalty depth in from the goal line, so the penalty area line lies a third of the
            // depth beyond it, and acos(distance / radius) is where the circle crosses that line.
            // For an 18 yd depth and a 10 yd value: 16.4592 * 0.333 / 9.144 ≈ 0.599, and acos
            // gives about 53.2°, truncated to 53. A ratio above 1 gives NaN, which toInt() turns
            // into 0, leaving a single point.
            val penaltyArcFromCenter = ((acos(
                quarterSize[0] * 0.333 / centerCircleDiaMtr
            ) * 180) / Math.PI).toInt()
            // computeHeading returns degrees in the range -180 to 180, and toInt() truncates, so
            // the sweep is centered on a whole-degree heading.
            val startPointsDegPenalty = SphericalUtil.computeHeading(topRight, bottomRight).toInt()
            // One point is added per whole degree. The +1 makes the end inclusive, so a 53°
            // half-angle gives 107 points, centered on the heading into the field.
            for (i in (startPointsDegPenalty - penaltyArcFromCenter) until
                (startPointsDegPenalty + penaltyArcFromCenter + 1)
            ) {
                temp5.add(
                    SphericalUtil.computeOffset(
                        penaltyArcCenter, centerCircleDiaMtr, i.toDouble()
                    )
                )
            }

            val penaltyarc = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp5)
                    .color(fieldModel.soccerModel!!.penaltyArcs.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyArcsList.add(penaltyarc)

            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.penaltyArcs)
            //Create line on the map.
            val temp7: ArrayList<LatLng> = arrayListOf()
            // This mirrors the first arc from the other goal line. The half-angle is the same
            // value computed again.
            val penaltyArcCenter2 = SphericalUtil.computeOffset(
                SphericalUtil.interpolate(bottomLeft, bottomRight, 0.5),
                quarterSize[0] * 0.666,
                SphericalUtil.computeHeading(bottomRight, topRight)
            )

            val startPointsDegTopPenalty2 = ((acos(
                quarterSize[0] * 0.333 / centerCircleDiaMtr
            ) * 180) / Math.PI).toInt()
            val startPointsDegPenalty2 = SphericalUtil.computeHeading(bottomRight, topRight).toInt()
            for (i in (startPointsDegPenalty2 - startPointsDegTopPenalty2) until
                (startPointsDegPenalty2 + startPointsDegTopPenalty2 + 1)
            ) {
                temp7.add(
                    SphericalUtil.computeOffset(
                        penaltyArcCenter2, centerCircleDiaMtr, i.toDouble()
                    )
                )
            }


            val temppenaltyarc = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp7)
                    .color(fieldModel.soccerModel!!.penaltyArcs.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyArcsList.add(temppenaltyarc)

            // Corner arcs of one yard radius, a quarter circle each
            val temp8: ArrayList<LatLng> = arrayListOf()
            // Each corner arc has a 1 yd radius and 90 points at whole degrees. The last point is
            // at start + 89, because until excludes the end. Headings grow clockwise, so each
            // sweep turns clockwise from its starting edge heading.
            val startPointsTopLeft = SphericalUtil.computeHeading(topLeft, bottomLeft).toInt()
            for (i in startPointsTopLeft until (startPointsTopLeft + 90)) {
                temp8.add(
                    SphericalUtil.computeOffset(
                        topLeft, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp8)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine)

            val temp9: ArrayList<LatLng> = arrayListOf()
            val startPointsTopRight = SphericalUtil.computeHeading(topRight, topLeft).toInt()
            for (i in startPointsTopRight until (startPointsTopRight + 90)) {
                temp9.add(
                    SphericalUtil.computeOffset(
                        topRight, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine1 = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp9)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine1)

            val temp10: ArrayList<LatLng> = arrayListOf()
            val startPointsBottomRight = SphericalUtil.computeHeading(bottomLeft, topLeft).toInt()
            for (i in startPointsBottomRight until (startPointsBottomRight + 90)) {
                temp10.add(
                    SphericalUtil.computeOffset(
                        bottomRight, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine3 = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp10)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine3)

            val temp11: ArrayList<LatLng> = arrayListOf()
            val startPointsBottomleft = SphericalUtil.computeHeading(topLeft, topRight).toInt()
            for (i in startPointsBottomleft until (startPointsBottomleft + 90)) {
                temp11.add(
                    SphericalUtil.computeOffset(
                        bottomLeft, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine2 = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp11)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine2)
            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.touchLines)
        }

        // This is appended after whichever groups were drawn, so it is always the final entry.
        fieldModel.soccerModel!!.overlayBaseList.add(OverlayBase("All", ""))

    }

    /**
     * Draws a softball diamond on mMap from a four-corner polygon. Home plate is built at p2, and
     * the pitching plate lies toward p0; bases are drawn at p3, p0 and p1. Before calling, polygon
     * needs at least four points, fieldModel.softBallModel and sportData must be non-null, and
     * mMap must be ready. Otherwise this throws. Every shape it creates is kept on the softball
     * model.
     */
    private fun drawSoftBallField(fieldModel: FieldModel, center: LatLng, polygon: Polygon, height: Double, width: Double) {
        val p0 = polygon.points[0]
        val p1 = polygon.points[1]
        val p2 = polygon.points[2]
        val p3 = polygon.points[3]

        // This is the middle of the p0–p2 diagonal, which is the centre of the diamond. The outer
        // dirt edge is an arc around this point.
        val midFoundation = SphericalUtil.interpolate(p0, p2, 0.5)
        val lengthpolygon = SphericalUtil.computeDistanceBetween(p0, p1)
        val widthpolygon = SphericalUtil.computeDistanceBetween(p0, p3)
        val runnerLaneWidth = ftToMtr(6)
        ftToMtr(2)
        // These starting values are the 90 ft dimensions. They stay in force when the rounded side
        // length matches none of the branches below.
        var foullenght = ftToMtr(310)
        var rounding = ftToMtr(11)
        val runnerLaneLenFT = ftToMtr(30)
        var centerCircle = ftToMtr(9)
        var centreToTile = ftDToMtr(60.5)
        var centretovelocity = ftToMtr(95)
        var centretobattertile = ftToMtr(13)
        // lengthpolygon is the p0–p1 side. Math.rint rounds to the nearest foot, with halves going
        // to the even value. So 89.6 ft picks the 90 branch, while 85 ft matches no branch and
        // keeps the 90 ft values set above.
        val lengthFt = mtrToFt(lengthpolygon)

        // Field dimensions are chosen by the base path length of the drawn polygon, in feet
        if (Math.rint(lengthFt).toInt() == 90) {
            centreToTile = ftDToMtr(60.5)
            centerCircle = ftToMtr(9)
            rounding = ftToMtr(11)
            foullenght = ftToMtr(310)
            centretovelocity = ftToMtr(95)
        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 80) {
            centreToTile = ftToMtr(54)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            foullenght = ftToMtr(265)
            centretovelocity = ftToMtr(80)

        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 70) {
            centreToTile = ftToMtr(50)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            foullenght = ftToMtr(200)
            centretovelocity = ftToMtr(65)
            // Only the 70, 60 and 40 ft fields shorten the batter-tile radius; the 90 and 80 ft
            // fields keep 13 ft.
            centretobattertile = ftToMtr(9)

        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 60) {
            centreToTile = ftToMtr(46)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            centretovelocity = ftToMtr(50)
            foullenght = ftToMtr(200)
            centretobattertile = ftToMtr(9)

        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 40) {
            centreToTile = ftToMtr(25)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            foullenght = ftToMtr(90)
            centretovelocity = ftToMtr(50)
            centretobattertile = ftToMtr(8)

        }

        val field = fieldModel.softBallModel
        // The list is replaced rather than appended to, so drawing again does not stack the
        // entries from an earlier call.
        field!!.overlayBaseList = arrayListOf()
        field.overlayBaseList.add(field.border)
        field.overlayBaseList.add(field.fillBg)
        field.overlayBaseList.add(field.centerCircle)
        field.overlayBaseList.add(field.dirtArea)
        field.overlayBaseList.add(field.foulLines)
        field.overlayBaseList.add(field.grassArea)
        field.overlayBaseList.add(field.bases)
        field.overlayBaseList.add(field.centersquare)
        field.overlayBaseList.add(field.coachBoxes)
        field.overlayBaseList.add(field.homePlate)
        field.overlayBaseList.add(field.catcherBox)
        field.overlayBaseList.add(field.batterBoxes)
        field.overlayBaseList.add(field.batterBoxes)
        // The "All" entry always comes last, after every layer entry.
        field.overlayBaseList.add(OverlayBase("All", ""))
        field.sportType = sportData!!.sportid

        //Center Circle
        val circleOptions1 = CircleOptions()
            .center(
                SphericalUtil.computeOffset(
                    p2,
                    centreToTile - ftToMtr(1),
                    SphericalUtil.computeHeading(p2, p0)
                )
            )
            .radius(centerCircle)
        // The circle is centred 1 ft short of the pitching plate, which is 59.5 ft from p2 for 90
        // ft bases. It sits one z-level above the dirt and grass.
        circleOptions1.strokeColor(field.centerCircle.fillColor).strokeWidth(4f)
        circleOptions1.fillColor(field.centerCircle.drawColor)
            .zIndex(myZindex + 1)
        field.cCircle = mMap.addCircle(circleOptions1)

        //Dirt area
        val sqrt2 = sqrt(lengthpolygon.pow(2.0) * 2)
        // Half of sqrt2 is half the diamond's diagonal, which is the distance from a base to the
        // diamond's middle. The straight dirt edge therefore runs this far before the arc begins.
        // For 90 ft bases: 27.43 + 28.96 - 19.40 ≈ 36.99 m.
        val outfieldGrassTile = (lengthpolygon + centretovelocity) - sqrt2 / 2

        val dirtTilePoints = ArrayList<LatLng>()
        // This point sits 4.24 ft behind p2, on the side away from p0. The closing arc around it
        // rounds off the dirt area behind home.
        val baseplatetile = SphericalUtil.computeOffset(p2, ftDToMtr(4.24), SphericalUtil.computeHeading(p0, p2))
        // The dirt outline starts centretobattertile to the p1 side of that point. It then runs
        // along the p3→p0 heading, which in a square is parallel to the p2–p1 side.
        dirtTilePoints.add(
            SphericalUtil.computeOffset(
                baseplatetile,
                centretobattertile,
                SphericalUtil.computeHeading(p2, p1)
            )
        )
        dirtTilePoints.add(
            SphericalUtil.computeOffset(
                dirtTilePoints[dirtTilePoints.size - 1],
                outfieldGrassTile,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        val dirtTilePoint1 =
            SphericalUtil.computeOffset(baseplatetile, centretobattertile, SphericalUtil.computeHeading(p2, p3))
        val dirtTilePoint2 = SphericalUtil.computeOffset(
            dirtTilePoint1,
            outfieldGrassTile,
            SphericalUtil.computeHeading(p2, p3)
        )
        var startHeading = SphericalUtil.computeHeading(midFoundation, dirtTilePoints[dirtTilePoints.size - 1]).toInt()
        val endHeading = SphericalUtil.computeHeading(midFoundation, dirtTilePoint2).toInt()
        // Headings wrap at +/-180 degrees, so shift the start to sweep forward
        if (endHeading < startHeading) {
            startHeading -= 360
        }
        // The radius is measured again from the last added point on every step. Each added point
        // lies on that same circle, so the arc keeps the radius set by the end of the first
        // straight edge.
        for (i in startHeading until endHeading) {
            dirtTilePoints.add(
                SphericalUtil.computeOffset(
                    midFoundation,
                    SphericalUtil.computeDistanceBetween(midFoundation, dirtTilePoints[dirtTilePoints.size - 1]),
                    i.toDouble()
                )
            )
        }
        dirtTilePoints.add(dirtTilePoint2)
        dirtTilePoints.add(dirtTilePoint1)
        // This arc runs around baseplatetile with radius centretobattertile. It goes from the last
        // straight point back round to the first dirt point, so the outline ends where it began.
        var startHeading1 = SphericalUtil.computeHeading(
            baseplatetile,
            dirtTilePoints[dirtTilePoints.size - 1]
        ).toInt()
        val endHeading1 = SphericalUtil.computeHeading(baseplatetile, dirtTilePoints[0]).toInt()
        if (endHeading1 < startHeading1) {
            startHeading1 -= 360
        }
        for (j in startHeading1 until endHeading1) {
            dirtTilePoints.add(SphericalUtil.computeOffset(baseplatetile, centretobattertile, j.toDouble()))
        }

        val polygonOptions = PolygonOptions().addAll(dirtTilePoints)
        polygonOptions.fillColor(field.dirtArea.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.dArea = mMap.addPolygon(polygonOptions)


        //LeftFoullines
        val fowardBatterBox = SphericalUtil.computeOffset(p2, ftDToMtr(2.5), SphericalUtil.computeHeading(p2, p1))
        // Both foul lines start 2.5 ft to the side of p2 and 2 ft along the foul direction. From
        // there they run foullenght further, which is 310 ft for 90 ft bases.
        val linePoints = ArrayList<LatLng>()
        linePoints.add(
            SphericalUtil.computeOffset(
                fowardBatterBox, ftToMtr(2), SphericalUtil.computeHeading(p3, p0)
            )
        )
        linePoints.add(
            SphericalUtil.computeOffset(
                linePoints[linePoints.size - 1], foullenght, SphericalUtil.computeHeading(p3, p0)
            )
        )
        val polylineOptions = PolylineOptions().addAll(linePoints)
        polylineOptions.color(field.foulLines.drawColor).zIndex(myZindex).width(2f)
        // The left foul line replaces foulLinesPolyline, while the right one is added to
        // foulPolylineList. Removing both lines needs both fields.
        field.foulLinesPolyline = mMap.addPolyline(polylineOptions)

        //RightFoullines
        val linePoints1 = ArrayList<LatLng>()
        linePoints1.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(p2, ftDToMtr(2.5), SphericalUtil.computeHeading(p2, p3)),
                ftToMtr(2),
                SphericalUtil.computeHeading(p1, p0)
            )
        )
        linePoints1.add(
            SphericalUtil.computeOffset(
                linePoints1[linePoints1.size - 1], foullenght, SphericalUtil.computeHeading(p1, p0)
            )
        )
        val polylineOptions1 = PolylineOptions().addAll(linePoints1)
        polylineOptions1.color(field.foulLines.drawColor).zIndex(myZindex).width(2f)
        field.foulPolylineList.add(mMap.addPolyline(polylineOptions1))

        //Outerfield
        val twirlerBase = ftToMtr(3)
        val twirler = twirlerBase.pow(2.0)
        val pointsList = ArrayList<LatLng>()
        val l1C = SphericalUtil.computeOffset(p2, twirler, SphericalUtil.computeHeading(p2, p0))
        val l2C = SphericalUtil.computeOffset(p3, twirler, SphericalUtil.computeHeading(p3, p1))
        val l3C = SphericalUtil.computeOffset(p0, twirler, SphericalUtil.computeHeading(p0, p2))
        val l4C = SphericalUtil.computeOffset(p1, twirler, SphericalUtil.computeHeading(p1, p3))
        pointsList.add(
            SphericalUtil.computeOffset(l1C, rounding, SphericalUtil.computeHeading(p1, p0))
        )
        // Each straight edge is the side length less one corner allowance at each end. For 90 ft
        // bases: 27.43 - (3.35 + 0.91) * 2 ≈ 18.90 m.
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        // Each corner is rounded with a quarter circle of 90 one-degree steps
        val cornerStart1 = SphericalUtil.computeHeading(l2C, pointsList[pointsList.size - 1]).toInt()
        // Headings are cut to whole degrees, so an arc can start up to a degree off. Every arc
        // sweeps toward increasing heading, which is clockwise on the map. A corner therefore
        // meets the next edge only when p0..p3 are visited in that turning order and the corners
        // are right angles.
        for (i in cornerStart1 until cornerStart1 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l2C, rounding, i.toDouble()))
        }
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        val cornerStart2 = SphericalUtil.computeHeading(l3C, pointsList[pointsList.size - 1]).toInt()
        for (i in cornerStart2 until cornerStart2 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l3C, rounding, i.toDouble()))
        }
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p0, p1)
            )
        )
        val cornerStart3 = SphericalUtil.computeHeading(l4C, pointsList[pointsList.size - 1]).toInt()
        for (i in cornerStart3 until cornerStart3 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l4C, rounding, i.toDouble()))
        }
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        val cornerStart4 = SphericalUtil.computeHeading(l1C, pointsList[pointsList.size - 1]).toInt()
        for (i in cornerStart4 until cornerStart4 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l1C, rounding, i.toDouble()))
        }
        val polygonOption1 = PolygonOptions().addAll(pointsList)
        polygonOption1.fillColor(field.grassArea.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.gArea = mMap.addPolygon(polygonOption1)

        //Bases
        val homeBaseCoachWidth = ftToMtr(3)
        // Each base is a 3 ft (0.91 m) square, built from its corner in three one-side steps. Maps
        // closes the polygon back to the corner. Only p3, p0 and p1 get one; p2 carries the home
        // plate drawn below.
        val baselineList = ArrayList<LatLng>()
        baselineList.add(p3)
        baselineList.add(
            SphericalUtil.computeOffset(
                baselineList[baselineList.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        baselineList.add(
            SphericalUtil.computeOffset(
                baselineList[baselineList.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p0, p1)
            )
        )
        baselineList.add(
            SphericalUtil.computeOffset(
                baselineList[baselineList.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        val baselinePolygonOptions = PolygonOptions().addAll(baselineList)
        baselinePolygonOptions.fillColor(field.bases.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.base.add(mMap.addPolygon(baselinePolygonOptions))

        val baselineList1 = ArrayList<LatLng>()
        baselineList1.add(p0)
        baselineList1.add(
            SphericalUtil.computeOffset(
                baselineList1[baselineList1.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p0, p1)
            )
        )
        baselineList1.add(
            SphericalUtil.computeOffset(
                baselineList1[baselineList1.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        baselineList1.add(
            SphericalUtil.computeOffset(
                baselineList1[baselineList1.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        val baselinePolygonOptions1 = PolygonOptions().addAll(baselineList1)
        baselinePolygonOptions1.fillColor(field.bases.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.base.add(mMap.addPolygon(baselinePolygonOptions1))

        val baselineList2 = ArrayList<LatLng>()
        baselineList2.add(p1)
        baselineList2.add(
            SphericalUtil.computeOffset(
                baselineList2[baselineList2.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        baselineList2.add(
            SphericalUtil.computeOffset(
                baselineList2[baselineList2.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        baselineList2.add(
            SphericalUtil.computeOffset(
                baselineList2[baselineList2.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        val baselinePolygonOptions2 = PolygonOptions().addAll(baselineList2)
        baselinePolygonOptions2.fillColor(field.bases.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.base.add(mMap.addPolygon(baselinePolygonOptions2))

        //Centreplate
        val pitchLengthWidth = ArrayList<LatLng>()
        // The plate is 24 by 6 in (0.61 by 0.15 m). It is centred on the p2–p0 line at
        // centreToTile from p2.
        val pitchLengthsquare = inToMtr(24)
        val pitchWidthsquare = inToMtr(6)
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(p2, centreToTile, SphericalUtil.computeHeading(p2, p0)),
                (pitchLengthsquare / 2),
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                pitchLengthWidth[pitchLengthWidth.size - 1],
                pitchWidthsquare,
                SphericalUtil.computeHeading(p2, p0)
            )
        )
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                pitchLengthWidth[pitchLengthWidth.size - 1],
                pitchLengthsquare,
                SphericalUtil.computeHeading(p1, p3)
            )
        )
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                pitchLengthWidth[pitchLengthWidth.size - 1],
                pitchWidthsquare,
                SphericalUtil.computeHeading(p0, p2)
            )
        )
        val pitchSquareOptions = PolygonOptions().addAll(pitchLengthWidth)
        // The plate is raised to myZindex + 3 so it stays above the centre circle at +1.
        pitchSquareOptions.fillColor(field.centersquare.drawColor).strokeWidth(0f).zIndex(myZindex + 3)
        field.csquare = mMap.addPolygon(pitchSquareOptions)

        //Left Box
        val leftBoxWidth = ftToMtr(8)
        val leftboxLen = ftToMtr(4)
        val coachBoxOffset = 9 + leftboxLen
        val coachboxPointsLeft = ArrayList<LatLng>()
        // Coach boxes are open, three-sided polylines. This one lies beyond p1 on the p0–p1 line,
        // and the right one lies beyond p3 on the p0–p3 line.
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                p1,
                ftDToMtr(coachBoxOffset), SphericalUtil.computeHeading(p0, p1)
            )
        )
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                coachboxPointsLeft[coachboxPointsLeft.size - 1], leftboxLen, SphericalUtil.computeHeading(p1, p0)
            )
        )
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                coachboxPointsLeft[coachboxPointsLeft.size - 1], leftBoxWidth, SphericalUtil.computeHeading(p0, p3)
            )
        )
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                coachboxPointsLeft[coachboxPointsLeft.size - 1], leftboxLen, SphericalUtil.computeHeading(p0, p1)
            )
        )
        val coachboxpolyOptionsleft = PolylineOptions().addAll(coachboxPointsLeft)
        coachboxpolyOptionsleft.color(field.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(coachboxpolyOptionsleft))

        //Right box
        val rightboxWidth1 = leftBoxWidth
        val coachboxPointsRight = ArrayList<LatLng>()
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                p3, ftDToMtr(coachBoxOffset), SphericalUtil.computeHeading(p0, p3)
            )
        )
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                coachboxPointsRight[coachboxPointsRight.size - 1], leftboxLen, SphericalUtil.computeHeading(p3, p0)
            )
        )
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                coachboxPointsRight[coachboxPointsRight.size - 1], rightboxWidth1, SphericalUtil.computeHeading(p0, p1)
            )
        )
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                coachboxPointsRight[coachboxPointsRight.size - 1], leftboxLen, SphericalUtil.computeHeading(p0, p3)
            )
        )
        val coachboxpolyOptionsRight = PolylineOptions().addAll(coachboxPointsRight)
        coachboxpolyOptionsRight.color(field.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(coachboxpolyOptionsRight))


        //Homeplate
        val homeplatetileLengthSideA = inToMtr(17)
        val homeplatetileLengthSideB = inDToMtr(8.5)
        // The plate has five corners, starting at p2. It goes 12 in toward p1, 8.5 in toward p0,
        // 17 in toward p3 and 8.5 in back toward p2, then 12 in along p3→p2. Maps closes it at p2;
        // 17 in is 0.43 m.
        val homeplatePoints = ArrayList<LatLng>()
        homeplatePoints.add(p2)
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1],
                inToMtr(12), SphericalUtil.computeHeading(p2, p1)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], homeplatetileLengthSideB, SphericalUtil.computeHeading(p2, p0)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], homeplatetileLengthSideA, SphericalUtil.computeHeading(p1, p3)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], homeplatetileLengthSideB, SphericalUtil.computeHeading(p0, p2)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], inToMtr(12), SphericalUtil.computeHeading(p3, p2)
            )
        )
        val homePlateOptions = PolygonOptions().addAll(homeplatePoints)
        homePlateOptions.fillColor(field.homePlate.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.hPlate = mMap.addPolygon(homePlateOptions)

        //Batter Tiles
        val leftBatterBoxOutsideLen = inToMtr(43)
        val baseToTile = ftToMtr(6)
        val leftBatterBoxTile = ArrayList<LatLng>()
        // This outline starts 3 ft behind p2 and half of 43 in to the p1 side. It runs 6 ft
        // further back, 43 in across and 6 ft forward, and is left open. It uses the coach-box
        // colour and list.
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(p2, ftToMtr(3), SphericalUtil.computeHeading(p0, p2)),
                (leftBatterBoxOutsideLen / 2),
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile[leftBatterBoxTile.size - 1], baseToTile, SphericalUtil.computeHeading(p0, p2)
            )
        )
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile[leftBatterBoxTile.size - 1], leftBatterBoxOutsideLen, SphericalUtil.computeHeading(p1, p3)
            )
        )
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile[leftBatterBoxTile.size - 1], baseToTile, SphericalUtil.computeHeading(p2, p0)
            )
        )
        val leftBatterBoxTileOption = PolylineOptions().addAll(leftBatterBoxTile)
        leftBatterBoxTileOption.color(field.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(leftBatterBoxTileOption))

        val leftBatterBoxInnerWidth1 = SphericalUtil.computeOffset(
            SphericalUtil.computeOffset(p2, ftToMtr(3), SphericalUtil.computeHeading(p0, p2)),
            inDToMtr(14.5), SphericalUtil.computeHeading(p3, p1)
        )

        val leftBatterBoxTile1 = ArrayList<LatLng>()
        leftBatterBoxTile1.add(leftBatterBoxInnerWidth1)
        leftBatterBoxTile1.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1],
                leftBatterBoxOutsideLen,
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        leftBatterBoxTile1.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1], baseToTile, SphericalUtil.computeHeading(p2, p0)
            )
        )
        leftBatterBoxTile1.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1],
                leftBatterBoxOutsideLen,
                SphericalUtil.computeHeading(p1, p3)
            )
        )
        leftBatterBoxTile1.add(leftBatterBoxTile1[0])
        // This box is closed by repeating its first point. It goes into coachBoxesPolylineList,
        // while the second box goes into batterBoxesPolylineList.
        val leftBatterBoxTile1Option = PolylineOptions().addAll(leftBatterBoxTile1)
        leftBatterBoxTile1Option.color(field.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(leftBatterBoxTile1Option))

        // Tile1 was closed back onto its first point, so this starts 14.5 in toward p1 and moves
        // 29 in toward p3. It ends 14.5 in on the other side of the p2–p0 line, so the two boxes
        // mirror each other across a 29 in (0.74 m) gap.
        val leftBatterBoxInnerWidth2 =
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1],
                inToMtr(29),
                SphericalUtil.computeHeading(p1, p3)
            )
        val leftBatterBoxTile2 = ArrayList<LatLng>()
        leftBatterBoxTile2.add(leftBatterBoxInnerWidth2)
        leftBatterBoxTile2.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile2[leftBatterBoxTile2.size - 1], leftBatterBoxOutsideLen, SphericalUtil.computeHeading(p1, p3)
            )
        )
        leftBatterBoxTile2.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile2[leftBatterBoxTile2.size - 1], baseToTile, SphericalUtil.computeHeading(p2, p0)
            )
        )
        leftBatterBoxTile2.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile2[leftBatterBoxTile2.size - 1], leftBatterBoxOutsideLen, SphericalUtil.computeHeading(p3, p1)
            )
        )
        leftBatterBoxTile2.add(leftBatterBoxTile2[0])
        val leftBatterBoxTile2Option = PolylineOptions().addAll(leftBatterBoxTile2)
        leftBatterBoxTile2Option.color(field.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        field.batterBoxesPolylineList.add(mMap.addPolyline(leftBatterBoxTile2Option))

        //RunnerLane
        val runnerLane = ArrayList<LatLng>()
        // The runner lane starts 2.5 ft beyond p3 on the p0–p3 line. It runs 30 ft toward p2, then
        // 2.5 ft back along p3→p0, and is left open.
        runnerLane.add(
            SphericalUtil.computeOffset(
                p3,
                ftToMtr(2) + inToMtr(6), SphericalUtil.computeHeading(p0, p3)
            )
        )
        runnerLane.add(
            SphericalUtil.computeOffset(
                runnerLane[runnerLane.size - 1],
                runnerLaneLenFT, SphericalUtil.computeHeading(p3, p2)
            )
        )
        runnerLane.add(
            SphericalUtil.computeOffset(
                runnerLane[runnerLane.size - 1],
                ftToMtr(2) + inToMtr(6), SphericalUtil.computeHeading(p3, p0)
            )
        )
        val runnerTry = PolylineOptions().addAll(runnerLane)
        runnerTry.color(field.runnerLane.drawColor).zIndex(myZindex).width(2f)
        field.runnerLanePolyline = mMap.addPolyline(runnerTry)

    }

    private fun drawTennisField(
        fieldModel: FieldModel,
        center: LatLng?,
        polygon: Polygon,
        mHeight: Double,
        mWidth: Double
    ) {

        var point1: LatLng? = polygon.points[0]
        var point2: LatLng? = polygon.points[1]
        var point3: LatLng? = polygon.points[2]
        var point4: LatLng? = polygon.points[3]
        // The polygon needs at least four corners in order around the rectangle, or the indexing
        // above throws. Width is the point1→point2 side and height is the point1→point4 side.
        var width = SphericalUtil.computeDistanceBetween(point1, point2)
        var height = SphericalUtil.computeDistanceBetween(point1, point4)
        // rotate the corners so that the first side is the shorter one
        if (width > height) {
            // lastPoint must be saved before point4 is overwritten. The new order is old corners
            // 2, 3, 4, 1, so the winding is kept and point1→point2 becomes the short side.
            val lastPoint = point4
            point4 = polygon.points[0]
            point1 = point2
            point2 = point3
            point3 = lastPoint
            val oldWidth = width
            width = height
            height = oldWidth
        }

        //field model to save overview
        fieldModel.tennisModel!!.overlayBaseList = ArrayList()


        // The list is rebuilt on every draw, so entries never pile up across redraws. Entries keep
        // this order, and the "All" entry is always last.
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.border)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.fillBg)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.netLine)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.serviceLines)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.singleSideLines)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.centerMark)
        fieldModel.tennisModel!!.overlayBaseList.add(OverlayBase("All",""))
        // This throws if sportData has not been set before drawing.
        fieldModel.tennisModel!!.sportType = sportData!!.sportid


        // The net crosses the midpoint of the long side point1→point4 and spans the full short
        // width in the point1→point2 direction.
        val pnNetPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)

        val pnNetPoint2 = SphericalUtil.computeOffset(
            pnNetPoint1, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )
        // net line
        val net: MutableList<LatLng> = ArrayList()
        net.add(pnNetPoint1)
        net.add(pnNetPoint2)
        val optionsNet: PolylineOptions = PolylineOptions().addAll(net)
        fieldModel.tennisModel!!.netPolyline = mMap.addPolyline(optionsNet.color(fieldModel.tennisModel!!.netLine.drawColor).zIndex(myZindex).width(2f))

        // single side lines 1
        val pnLeftLeftPoint1 = SphericalUtil.computeOffset(
            point1, 1.37, SphericalUtil.computeHeading(
                point1, point2
            )
        )
        val pnLeftLeftPoint2 = SphericalUtil.computeOffset(
            pnLeftLeftPoint1, height.toDouble(), SphericalUtil.computeHeading(
                point1, point4
            )
        )


        val singleSideLeftLeft: MutableList<LatLng> = ArrayList()
        singleSideLeftLeft.add(pnLeftLeftPoint1)
        singleSideLeftLeft.add(pnLeftLeftPoint2)
        val optionssingleSideLeftLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideLeftLeft)
        fieldModel.tennisModel!!.singleSidePolylineList.add(mMap.addPolyline(optionssingleSideLeftLeft.color(fieldModel.tennisModel!!.singleSideLines.drawColor).zIndex(myZindex).width(2f)))

        // single side lines 2
        val pnLeftRightPoint1 = SphericalUtil.computeOffset(
            point2, 1.37, SphericalUtil.computeHeading(
                point2, point1
            )
        )
        val pnLeftRightPoint2 = SphericalUtil.computeOffset(
            pnLeftRightPoint1, height.toDouble(), SphericalUtil.computeHeading(
                point2, point3
            )
        )


        val singleSideRightLeft: MutableList<LatLng> = ArrayList()
        singleSideRightLeft.add(pnLeftRightPoint1)
        singleSideRightLeft.add(pnLeftRightPoint2)

        val optionssingleSideRightLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideRightLeft)
        fieldModel.tennisModel!!.singleSidePolylineList.add(mMap.addPolyline(optionssingleSideRightLeft.color(fieldModel.tennisModel!!.singleSideLines.drawColor).zIndex(myZindex).width(2f)))


        // service line on the first half
        val serviceLeftHeight = Utility.ftToMtr(21)
        val serviceLeftWidth = Utility.ftToMtr(27)

        // This step moves serviceLeftHeight from center toward the point1 end. It assumes center
        // is the middle of the court, since every service line is placed relative to it.
        val pnServiceLineLeftPoint1 = SphericalUtil.computeOffset(
            center, serviceLeftHeight.toDouble(), SphericalUtil.computeHeading(
                point4, point1
            )
        )

        val serviceHalfWidth = serviceLeftWidth / 2.toDouble()
        // Step half the width toward point1, then draw the full width back toward point2, so the
        // segment is centered on the axis through center.
        val pnServiceLineLeftPoint2 = SphericalUtil.computeOffset(
            pnServiceLineLeftPoint1,
            serviceHalfWidth,
            SphericalUtil.computeHeading(point2, point1)
        )

        val pnServiceLineLeftPoint3 = SphericalUtil.computeOffset(
            pnServiceLineLeftPoint2,
            serviceLeftWidth.toDouble(),
            SphericalUtil.computeHeading(point1, point2)
        )

        val serviceLeft: MutableList<LatLng> = ArrayList()
        serviceLeft.add(pnServiceLineLeftPoint2)
        serviceLeft.add(pnServiceLineLeftPoint3)
        val optionsServiceLeft: PolylineOptions = PolylineOptions().addAll(serviceLeft)
        fieldModel.tennisModel!!.servicePolylineList.add(mMap.addPolyline(optionsServiceLeft.color(fieldModel.tennisModel!!.serviceLines.drawColor).zIndex(myZindex).width(2f)))

        // service line on the second half
        val pnServiceLineRightPoint1 = SphericalUtil.computeOffset(
            SphericalUtil.computeOffset(
                center, serviceLeftHeight.toDouble(), SphericalUtil.computeHeading(
                    point1, point4
                )
            ),
            serviceHalfWidth,
            SphericalUtil.computeHeading(point2, point1)
        )

        val pnServiceLineRightPoint2 = SphericalUtil.computeOffset(
            pnServiceLineRightPoint1,
            serviceLeftWidth.toDouble(),
            SphericalUtil.computeHeading(point1, point2)
        )

        val serviceRight1: MutableList<LatLng> = ArrayList()
        serviceRight1.add(pnServiceLineRightPoint1)
        serviceRight1.add(pnServiceLineRightPoint2)
        val optionsserviceRight1: PolylineOptions = PolylineOptions().addAll(serviceRight1)
        fieldModel.tennisModel!!.servicePolylineList.add(mMap.addPolyline(optionsserviceRight1.color(fieldModel.tennisModel!!.serviceLines.drawColor).zIndex(myZindex).width(2f)))

        // center service line between both service lines
        val serviceRightHeight = serviceLeftHeight * 2;
        val pnServiceLine1 = SphericalUtil.computeOffset(
            center,
            serviceLeftHeight.toDouble(),
            SphericalUtil.computeHeading(point1, point4)
        )
        val pnServiceLine2 = SphericalUtil.computeOffset(
            pnServiceLine1, serviceRightHeight.toDouble(), SphericalUtil.computeHeading(
                point4, point1
            )
        )

        val serviceRight: MutableList<LatLng> = ArrayList()
        serviceRight.add(pnServiceLine1)
        serviceRight.add(pnServiceLine2)

        val optionsserviceRight: PolylineOptions = PolylineOptions().addAll(serviceRight)
        fieldModel.tennisModel!!.servicePolylineList.add(mMap.addPolyline(optionsserviceRight.color(fieldModel.tennisModel!!.serviceLines.drawColor).zIndex(myZindex).width(2f)))


        // center mark on the first baseline
        val inchToMetere = Utility.inToMtr(4)
        val pnPointCenterMarkTop1 = SphericalUtil.interpolate(point1, point2, 0.5)
        val pnPointCenterMarkTop2 = SphericalUtil.computeOffset(
            pnPointCenterMarkTop1,
            inchToMetere,
            SphericalUtil.computeHeading(point1, point4)
        )

        val centerTop: MutableList<LatLng> = ArrayList()
        centerTop.add(pnPointCenterMarkTop1)
        centerTop.add(pnPointCenterMarkTop2)
        val optionscenterTop: PolylineOptions = PolylineOptions().addAll(centerTop)
        fieldModel.tennisModel!!.centerMarkPolylineList.add(mMap.addPolyline(optionscenterTop.color(fieldModel.tennisModel!!.centerMark.drawColor).zIndex(myZindex).width(2f)))


        // center mark on the second baseline
        val pnPointCenterMarkBottom1 = SphericalUtil.interpolate(point3, point4, 0.5)
        val pnPointCenterMarkBottom2 = SphericalUtil.computeOffset(
            pnPointCenterMarkBottom1,
            inchToMetere,
            SphericalUtil.computeHeading(point4, point1)
        )

        val centerBottom: MutableList<LatLng> = ArrayList()
        centerBottom.add(pnPointCenterMarkBottom1)
        centerBottom.add(pnPointCenterMarkBottom2)
        val optionscenterBottom: PolylineOptions = PolylineOptions().addAll(centerBottom)
        fieldModel.tennisModel!!.centerMarkPolylineList.add(mMap.addPolyline(optionscenterBottom.color(fieldModel.tennisModel!!.centerMark.drawColor).zIndex(myZindex).width(2f)))

    }

    private fun drawVolleyBallField(
        fieldModel: FieldModel,
        center: LatLng?,
        polygon: Polygon,
        height: Double,
        mWidth: Double
    ) {

        // The corners are not reordered here, so the net always runs along point1→point2 across
        // the midpoint of point1→point4, whichever side is shorter.
        val point1: LatLng = polygon.points[0]
        val point2: LatLng = polygon.points[1]
        val point3: LatLng = polygon.points[2]
        val point4: LatLng = polygon.points[3]
        val width = SphericalUtil.computeDistanceBetween(point1, point2)

        //field model to save overview
        fieldModel.volleyBallModel!!.overlayBaseList = ArrayList()


        // Entries keep this order, and the "All" entry is always last.
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.border)
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.fillBg)
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.centerLine)
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.attackLines)
        fieldModel.volleyBallModel!!.overlayBaseList.add(OverlayBase("All",""))
        fieldModel.volleyBallModel!!.sportType = sportData!!.sportid
        val pnNetPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)

        val pnNetPoint2 = SphericalUtil.computeOffset(
            pnNetPoint1, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )

        val net: MutableList<LatLng> = ArrayList()
        net.add(pnNetPoint1)
        net.add(pnNetPoint2)
        val optionsNet: PolylineOptions = PolylineOptions().addAll(net)
        fieldModel.volleyBallModel!!.centerPolyline = mMap.addPolyline(optionsNet.color(fieldModel.volleyBallModel!!.centerLine.drawColor).zIndex(myZindex).width(2f))

        // This is the same point as pnNetPoint1. Both attack lines are measured from the center
        // line.
        val pnLeftLeftPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)

        // attack lines lie this many meters from the center line
        val distanceFront = 3
        // This offset goes toward the point1 end.
        val pnLeftLeftPoint2 = SphericalUtil.computeOffset(pnLeftLeftPoint1,distanceFront.toDouble(), SphericalUtil.computeHeading(
                point4, point1
            ))

        val pnLeftLeftPoint22 = SphericalUtil.computeOffset(
            pnLeftLeftPoint2, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )

        val singleSideLeftLeft: MutableList<LatLng> = ArrayList()
        singleSideLeftLeft.add(pnLeftLeftPoint2)
        singleSideLeftLeft.add(pnLeftLeftPoint22)
        val optionssingleSideLeftLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideLeftLeft)
        fieldModel.volleyBallModel!!.attackLPolylineList.add(mMap.addPolyline(optionssingleSideLeftLeft.color(fieldModel.volleyBallModel!!.attackLines.drawColor).zIndex(myZindex).width(2f)))

        // attack line on the other half

        val pnLeftRightPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)
        // This offset goes toward the point4 end, mirroring the first attack line.
        val pnLeftRightPoint2 = SphericalUtil.computeOffset(pnLeftRightPoint1,distanceFront.toDouble(), SphericalUtil.computeHeading(
                point1, point4
            ))

        val pnLeftRightPoint22 = SphericalUtil.computeOffset(
            pnLeftRightPoint2, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )
        val singleSideRightLeft: MutableList<LatLng> = ArrayList()
        singleSideRightLeft.add(pnLeftRightPoint2)
        singleSideRightLeft.add(pnLeftRightPoint22)

        val optionssingleSideRightLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideRightLeft)
        fieldModel.volleyBallModel!!.attackLPolylineList.add(mMap.addPolyline(optionssingleSideRightLeft.color(fieldModel.volleyBallModel!!.attackLines.drawColor).zIndex(myZindex).width(2f)))
    }

    /**
     * This turns map scrolling back on and hides framMap, so touches reach the map again.
     */
    private fun enableMap() {
        mMap.uiSettings.isScrollGesturesEnabled = true

        framMap?.visibility = View.GONE
    }

    /**
     * This posts a request with type "number". If there is no network, it only shows a toast and
     * sends nothing.
     */
    private fun getFieldNumbers() {
        if (Utils.isNetworkAvailable(mContext)) {
            map["type"] = "number"

            // This fragment receives the result as the CompleteTaskListener, and 6 is passed as
            // the request code. 1000.toLong() binds first, so the timeout value is the Long 5000.
            Api(mContext, Config.get_symbol_number_url,
                map,
                fileMap,this,6, Constant.POST_TYPE.GET, 5 * 1000.toLong(),
                headerMap,
                queryMap
            )


        } else {
            Toast.makeText(
                mContext,
                resources.getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    private fun getSportsDataFromDatabase(): ArrayList<SportModel> {

        sportList = ArrayList<SportModel>()
        var cursor: Cursor? = null
        try {

            cursor = dbHelper!!.allSportsData

            if (null != cursor) {
                if (cursor.count > 0) {
                    cursor!!.moveToFirst()

                    do {
                        // Columns 1 to 4 are read by position, so the query behind allSportsData
                        // must keep this column order.
                        val sportId: String = cursor!!.getString(1)
                        val sportName: String = cursor!!.getString(2)
                        val sportImage: String = cursor!!.getString(3)
                        val sportColor: String = cursor!!.getString(4)
                        val sportData = SportModel()
                        sportData.sportid = sportId
                        sportData.sportname = sportName
                        sportData.sportimage = sportImage
                        sportData.sportcolor = sportColor

                        val sportSizeList = ArrayList<SportSizeModel>()
                        val cursorSize: Cursor? = dbHelper!!.getSizeFromSportId(sportId)
                        if (null != cursorSize) {
                            if (cursorSize.count > 0) {
                                cursorSize.moveToFirst()

                                do {
                                    val sizeId: String = cursorSize!!.getString(1)
                                    val mySize: String = cursorSize!!.getString(2)
                                    val displaySize: String = cursorSize!!.getString(3)
                                    var userId = ""
                                    // Column 4 may be null; userId then stays an empty string.
                                    if (null != cursorSize!!.getString(4)) {
                                        userId = cursorSize!!.getString(4)
                                    }

                                    val sportSize = SportSizeModel("Details ....", "01-01-2021", "Title Of TextsTitle Of TextsTitle Of Texts", "")
                                    sportSize.sizeid = sizeId
                                    sportSize.mySize = mySize
                                    sportSize.displaysize = displaySize
                                    sportSize.user_id = userId
                                    sportSizeList.add(sportSize)

                                }
                                while (cursorSize.moveToNext())
                            }
                            cursorSize.close()
                        }
                        sportData.sportSizeList = sportSizeList
                        sportList!!.add(sportData)

                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The sports cursor is closed here on every path, and a null one leaves the list empty.
            cursor?.close()
        }
        // Returns the same list stored in sportList; every call replaces that field with a fresh
        // list.
        return sportList as ArrayList<SportModel>
    }

    override fun getMarkerBitmapFromView(imgUrl: String, userName: String): Bitmap? {
        return ViewMapActivity.getMarkerBitmapFromView(mContext, imgUrl, userName)
    }


    private fun getPinPoints() {
        if (Utils.isNetworkAvailable(mContext)) {

            // The "type" entry stays in the shared map, so later requests passing the same map
            // still carry it unless it is overwritten.
            map.put("type","pinpoints");
            // All requests report back to this fragment; 10 tags this one apart from the symbol
            // (5) and sport list (0) requests.
            Api(
                mContext, Config.get_symbol_number_url, map, fileMap, this, 10,
                Constant.POST_TYPE.GET, 5000L, headerMap, queryMap
            )
        } else {
            Toast.makeText(mContext, resources.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }

    /** The sport id of the sport model a field on the map carries, null when it carries none. */
    private fun getSportId(fieldModel: FieldModel): String? = with(fieldModel) {
        listOfNotNull(soccerModel?.sportType, tennisModel?.sportType, footBallModel?.sportType, basketBallModel?.sportType, softBallModel?.sportType, baseBallModel?.sportType, discGolfModel?.sportType, runningTracksModel?.sportType, volleyBallModel?.sportType).firstOrNull()
    }

    /** The sport a field on the map was drawn as, from the sport model it carries. */
    private fun getGroundType(fieldModel: FieldModel): String = when {
        fieldModel.soccerModel != null -> "soccer"
        fieldModel.tennisModel != null -> "tennis"
        fieldModel.footBallModel != null -> "football"
        fieldModel.basketBallModel != null -> "basketball"
        fieldModel.softBallModel != null -> "softball"
        fieldModel.baseBallModel != null -> "baseball"
        fieldModel.discGolfModel != null -> "discgolf"
        fieldModel.runningTracksModel != null -> "runingtrack"
        fieldModel.volleyBallModel != null -> "volleyball"
        else -> ""
    }

    private fun getGroundType(isItr: Boolean, hh: Double, ww: Double) : String{

        var height = hh
        var width = ww
        //yd to meter
        height = Utility.ydToMtrD(height)
        width = Utility.ydToMtrD(width)

        //meter to yd
        val widthYd = Utility.mtrToYdD(width)
        val heightYd = Utility.mtrToYdD(height)

        val hYd = Math.rint(widthYd).toInt()
        val wYd = Math.rint(heightYd).toInt()


        // Width and length pairs in whole yards.
        val arr = arrayOf(
            intArrayOf(70, 120),
            intArrayOf(75, 120),
            intArrayOf(60, 120),
            intArrayOf(60, 110),
            intArrayOf(60, 100),
            intArrayOf(55, 120),
            intArrayOf(55, 100),
            intArrayOf(50, 100),
            intArrayOf(50, 80),
            intArrayOf(50, 80),
            intArrayOf(40, 60),
            intArrayOf(30, 50),
            intArrayOf(30, 40),
            intArrayOf(20, 30),
            intArrayOf(20, 25),
            intArrayOf(15, 20)
        )

        var h = Math.rint(widthYd).toInt()
        var w = Math.rint(heightYd).toInt()
        // The table is probed with the pair both ways round, so a 70 x 120 yd field and a 120 x 70
        // yd field are tested alike.
        if (exists(arr, h, w, 0) || exists(arr, w, h, 0)) {
            // Any sport whose id matches or whose lowercased name is "soccer" qualifies; if the
            // pair matches but the sport does not, checking falls through to the later sizes.
            if(sportData!!.sportid == "0oIebfH5be"
                || sportData!!.sportname!!.toLowerCase() == "soccer"){
                return "soccer"
            }

        }

        val foot_intArrayOf = intArrayOf(53, 120)
        val foot_intArrayOf1 = intArrayOf(53, 120)
        if (foot_intArrayOf[0] == h && foot_intArrayOf[1] == w || foot_intArrayOf1[0] == w && foot_intArrayOf1[1] == h) {
            if(sportData!!.sportid == "6YQ8VmLzHx"
                || sportData!!.sportname!!.toLowerCase() == "football"){
                return "football"
            }

        }
        // Feet are taken from the meter values, so a 50 x 94 ft court only matches when the yard
        // inputs convert to about those feet.
        var wFeet = Utility.mtrToFt(height)
        var hFeet = Utility.mtrToFt(width)
        w = Math.rint(wFeet).toInt()
        h = Math.rint(hFeet).toInt()
        if (h == 50 && w == 94) {
            if(sportData!!.sportid == "1547637399LXzi"
                || sportData!!.sportname!!.toLowerCase() == "basketball"){
                return "basketball"
            }

        }

        w = Math.rint(wFeet).toInt()
        h = Math.rint(hFeet).toInt()
        if (w == 60 && h == w) {
            if(sportData!!.sportid == "tBL49Eo1LM"
                || sportData!!.sportname!!.toLowerCase() == "softball"){
                return "softball"
            }

        }

        w = Math.rint(wFeet).toInt()
        h = Math.rint(hFeet).toInt()
        val arrBoseball =
            arrayOf(60, 70, 90, 40)
        // Only a square matches: both sides equal and one of 60, 70, 90 or 40 ft.
        if (arrBoseball.contains(w) && h == w) {
            if(sportData!!.sportid == "M2eHsbwgZJ"
                || sportData!!.sportname!!.toLowerCase() == "baseball"){
                return "baseball"
            }

        }

        val arrTennis =
            arrayOf(12, 26)
        // Each side only has to be 12 or 26 yd on its own, so 12 x 12 and 26 x 26 pass as well as
        // 12 x 26.
        if (arrTennis.contains(hYd) && arrTennis.contains(
                wYd
            )) {
            if(sportSizeData?.sizeid == "1631086446AWRJ"
                || sportData!!.sportname!!.toLowerCase() == "tennis"){
                return "tennis"
            }

        }

        // hFeet and wFeet now hold yards, not feet; the disc golf and volleyball checks below
        // compare yard values.
        hFeet = Utility.mtrToYdD(height)
        wFeet = Utility.mtrToYdD(width)
        h = Math.rint(hFeet).toInt()
        w = Math.rint(wFeet)
            .toInt()
        if (h == 22 && w == h) {
            if(sportData!!.sportid == "86fV49ckNF"
                || sportSizeData?.sizeid == "1633010759VT77"){
                return "discgolf"
            }

        }

        // width is still in meters here, so this compares rounded meters, not yards or feet.
        if (Math.rint(width).toInt() == 179 || Math.rint(width).toInt() == 177) {
            if(sportData!!.sportid == "1631881454w7Lt"){
                return "runingtrack"
            }

        }

        val arrVolleyBall = arrayOf(
            10,
            20
        )
        w = Math.rint(hFeet).toInt()
        h = Math.rint(wFeet).toInt()
        if (arrVolleyBall.contains(h) && arrVolleyBall.contains(
                w
            )) {
            if(sportData!!.sportid == "m7fQxWeU6U"){
                return "volleyball"
            }
        }
        // An empty string means no size and sport pair matched.
        return ""
    }

    private fun getPolygonColor(sportId: String): String {
        var returnStr: String

        val sportList = ArrayList<String>()
        val colorId = ArrayList<String>()

        val cursor = dbHelper!!.allSportsData;
        if (null != cursor) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()

                do {
                    val sportId = cursor!!.getString(1)
                    val sportColor = cursor!!.getString(4)
                    sportList.add(sportId)
                    colorId.add(sportColor)

                } while (cursor.moveToNext())
            }
        }

        // A null cursor throws here; nothing in this method catches it.
        if (!cursor!!.isClosed) {
            cursor.close();
        }

        if (sportList.size > 0) {
            returnStr = ""
            // The last row with a matching id wins; with rows present but no match the result is
            // an empty string.
            for ((index, value) in sportList.withIndex()) {
                if (value == sportId) {
                    returnStr = colorId[index]
                }
            }
        } else {
            // Used only when the sports table has no rows.
            returnStr = "#7f00FF00"
        }

        return returnStr

    }

    private fun getSportList() {
        if (Utils.isNetworkAvailable(mContext)) {

            Api(
                mContext, Config.getsports_url, map, fileMap, this, 0,
                Constant.POST_TYPE.POST, 5000L, headerMap, queryMap
            )
        } else {
            Toast.makeText(mContext, resources.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }

    private fun getSymbols() {
        if (Utils.isNetworkAvailable(mContext)) {

            map.put("type","symbol");
            Api(
                mContext, Config.get_symbol_number_url, map, fileMap, this, 5,
                Constant.POST_TYPE.GET, 5000L, headerMap, queryMap
            )
        } else {
            Toast.makeText(mContext, resources.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }

    private fun getUseCases() {
        // Observing with the fragment as owner ties updates to its lifecycle.
        groupViewModel.getUseCasesData(mContext).observe(this, Observer {
            if (null != it) {
                this.useCaseList = it
                onUseCasesLoaded(it)

                println()

            }
        })
    }

    /**
     * Keeps the loaded list. On the user's own map, it marks the use cases already attached to the
     * event as selected.
     */
    private fun onUseCasesLoaded(useCaseList: ArrayList<UseCaseData>) {
        this.useCaseList = useCaseList
        if (isMyMAp) {
            for (useCase in useCaseList) {
                // The flag is rewritten for each event use case until one matches. The break keeps
                // a match from being overwritten by a later entry, so a use case ends selected if
                // any event use case has its id.
                for (eventUseCase in mapDetailData.usecases) {
                    useCase.isSelected = useCase.usecaseid == eventUseCase.usecaseid
                    if (useCase.usecaseid == eventUseCase.usecaseid) {
                        break
                    }
                }
            }
        }
        // The adapter is only built while the selection dialog's binding exists. Otherwise the
        // list is just stored.
        if (this::selectUseCasesbinding.isInitialized) {
            searchUseCaseAdapter = SearchUseCaseAdapter(
                    mContext,
                    this.useCaseList,
                    object : SearchUseCaseAdapter.onItemClickListener {
                        override fun onClick(data: UseCaseData, position: Int) {
                            var selectCount = 0
                            for (useCase in this@HomeFragment.useCaseList) {
                                if (useCase.isSelected) {
                                    selectCount++
                                }
                            }
                            // "Other" is never toggled. It clears the selection state and opens
                            // the dialog for adding a new use case instead.
                            if (data.name == "Other") {
                                isUsecase = false
                                openAddNewUseCaseDialog()
                            } else {
                                // Deselecting is always allowed. Selecting a fourth use case is
                                // refused with a message, because at most three may be selected at
                                // once.
                                if (this@HomeFragment.useCaseList[position].isSelected) {
                                    useCaseList[position].isSelected = !useCaseList[position].isSelected
                                } else {
                                    if (selectCount == 3) {
                                        Utility.dialogMessage(mContext, mContext.resources.getString(R.string.three_use_case))
                                        return
                                    } else {
                                        useCaseList[position].isSelected = !useCaseList[position].isSelected
                                    }
                                }
                                searchUseCaseAdapter.notifyDataSetChanged()
                            }
                        }
                    }, true
            )
            selectUseCasesbinding.apply {
                list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                list.adapter = searchUseCaseAdapter
                if (this@HomeFragment.useCaseList.size > 0) {
                    searchUseCaseAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initDestination() {
        // The hint appears only when no destination is saved and the "show_destination_dialog"
        // flag is still false. That key is passed to showInfoDialog.
        if (TextUtils.isEmpty(MySharedPref.getString(mContext, MyConstant.DESTINATION_LAT_LONG, "")) &&
                !MySharedPref.getBoolean(mContext, "show_destination_dialog", false)
        ) {
            // Shown after a 2000 ms delay. Visibility is checked when the delay ends, not when it
            // is posted.
            Handler(Looper.getMainLooper())
                    .postDelayed({
                        if (!isVisibleToUser) {
                            showInfoDialog(resources.getString(R.string.destination_dialog_step1) + "\n\n" + resources.getString(R.string.destination_dialog_step2), "show_destination_dialog")
                        }
                    }, 2000)
        }
    }

    private fun initData() {
        preference = PrefManager(context)

        addEventComponents()
    }

    private fun initListner() {
        binding.apply {
            fab.setOnClickListener {
                distance.visibility = View.GONE
                // Runs first so the component arrays below hold the current map state.
                convertComponentsToJSON()
                // When the map is not the user's own, an entry describing the venue and all drawn
                // components replaces the unnamed auto-saved one in preferences, first in the list;
                // the named offline drafts stay.
                if (!isMyMAp) {
                    val eventDetailLists = SharePreference.getEventDetailList(mContext)
                    eventDetailLists.removeAll { it.eventname.isEmpty() }
                    val eventDetailModel = EventDetailModel2()

                    eventDetailModel.eventcity = (venueCity)
                    eventDetailModel.venueplaceid = (placeID)
                    eventDetailModel.venuelat = (venueLat)
                    eventDetailModel.venuelng = (venueLong)
                    eventDetailModel.areas = (areaArray.toString())
                    eventDetailModel.polygons = (fieldArray.toString())
                    eventDetailModel.points = (fieldNumberArray.toString())
                    eventDetailModel.circles = (circleArray.toString())
                    eventDetailModel.polylines = (lineArray.toString())
                    eventDetailModel.labels = (labelArray.toString())
                    eventDetailModel.overlays = (overlayArray.toString())
                    eventDetailModel.rectangles = (rectangleArray.toString())
                    eventDetailModel.ewmarker = (eventMarkerArray.toString())
                    eventDetailLists.add(0, eventDetailModel)
                    SharePreference.setEventDetailList(mContext, eventDetailLists)
                }

                showAddComponentDialog(it)
            }
            profile.setOnClickListener {
                showUserAppInfoDialog(it, true, isMyMAp)
            }
            home.setOnClickListener {
                goHome()
            }

            userCurrent.setOnClickListener {
                // Turning tracing off: the service's recorded path is cleared and the fragment is
                // detached from it before the service is stopped.
                if (!isLiveTrace) {
                    latLngArrayList = MyService.latLngArrayList
                    MyService.latLngArrayList = ArrayList()
                    latLngArrayList = ArrayList()
                    myService!!.setCallbacks(null)
                    mContext.stopService(Intent(mContext, MyService::class.java))
                    binding.userCurrent.setImageDrawable(resources.getDrawable(R.drawable.ic_block_user))
                    isLiveTrace = true
                } else {
                    // Turning tracing on needs the GPS provider enabled. Otherwise the settings
                    // alert is shown and the state stays unchanged.
                    val manager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    if (!statusOfGPS) {
                        showSettingsAlert()
                    } else {
                        // From API 26 the service has to be started as a foreground service.
                        if (Build.VERSION.SDK_INT >= 26) {
                            mContext.startForegroundService(Intent(mContext, MyService::class.java))
                        } else {
                            mContext.startService(Intent(mContext, MyService::class.java))
                        }

                        // bind to Service
                        val intent = Intent(activity, MyService::class.java)
                        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

                        myService?.GPSTracker(mContext, mMap, null, null)
                        binding.userCurrent.setImageDrawable(resources.getDrawable(R.drawable.ic_user))
                        isLiveTrace = false
                    }
                }
            }

            scanQr.setOnClickListener {
                scanQRCode()
            }
            stop.setOnClickListener {
                handleHomeButtonClick(this@HomeFragment, it)
            }
        }

        binding.switchPin.setOnCheckedChangeListener { buttonView, isChecked ->
            handleMapZoomCheck(this, buttonView, isChecked)
        }
    }

    private fun goHome() {
        mCurrLocationMarker?.remove()
        val destinationLatLong = MySharedPref.getString(mContext, MyConstant.DESTINATION_LAT_LONG, "")
        // The stored value has the form "lat/lng: (lat,lng)". After stripping the prefix and ")",
        // "lat/lng: (12.5,-3.25)" becomes "12.5,-3.25", which splits into lat 12.5 and lng -3.25.
        // The current zoom level is kept.
        if (destinationLatLong.isNotEmpty()) {
            val latLong = destinationLatLong.replace("lat/lng: (", "").replace(")", "")
            val newLatLong: List<String> = latLong.split(Regex(","))
            val lat = newLatLong[0]
            val lng = newLatLong[1]
            val cameraPosition = CameraPosition.Builder().target(LatLng(lat.toDouble(), lng.toDouble()))
                    .zoom(mMap.cameraPosition.zoom).build()
            val update: CameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
            mMap.animateCamera(update)
        } else {
            val manager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Without fine or coarse location permission, this returns without moving the camera
            // and without removing location updates.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is not granted
                return
            }
            // Uses the last GPS fix only. If there is none, the camera stays where it is.
            val location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (location != null) {
                val lng = location.longitude
                val lat = location.latitude
                val cameraPosition = CameraPosition.Builder().target(LatLng(lat, lng))
                        .zoom(mMap.cameraPosition.zoom).build()
                val update: CameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                mMap.animateCamera(update)
            }
        }
        // Location updates are only removed when a GoogleApiClient has been set.
        if (mGoogleApiClient != null) {
            fusedLocationClient.removeLocationUpdates(mLocationCallback)
        }
    }

    /**
     * The map viewer's drawing. ViewMapActivity holds this fragment attached but not created, with
     * no view or map of its own, and has it draw the event kept under EVENT_DATA on the viewer's
     * map the way the editor loads one's own map. The layout, never shown, holds the switches.
     */
    fun drawEvent(map: GoogleMap) {
        mContext = requireActivity()
        binding = FragmentHomeBinding.inflate(requireActivity().layoutInflater, null, false)
        mMap = map
        isMyMAp = true
        dbHelper = DatabaseHelper(mContext)
        initData()
        onEditMapMod()
    }

    /** The viewer's pin switch: pins show by the editor's rule for the map's zoom. */
    fun showPins(show: Boolean) {
        binding.switchPin.isChecked = show
        mapDataPins(mMap.cameraPosition.zoom.toInt())
    }

    // Loads the saved event map and draws its points, areas, lines, polygons, circles,
    // labels, rectangles and overlays for editing.
    private fun onEditMapMod() {
        // Nothing is loaded unless isMyMAp is set.
        if (isMyMAp) {
            // All eighteen component flags are cleared first, so only entry 14 is shown. Loaded
            // points below then change entries 0, 3 and 17.
            setComponentFlags(
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )
            componentList[14].isDisplay = true

            // The event detail is re-read from shared preferences on every call. Its contents
            // replace mapDetailData.
            this.mapDetailData = SharePreference.getEventDetailModel(mContext)
            // Any map type other than "normal" or "satellite" leaves the current map type and
            // switch unchanged.
            if (mapDetailData.maptype == "normal") {
                mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                binding.swtchMapType.isChecked = false
            } else if (mapDetailData.maptype == "satellite") {
                mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                binding.swtchMapType.isChecked = true
            }

            if (mapDetailData.points.size > 0) {

                // The same MarkerOptions is reused for every point. Position and icon are
                // overwritten each pass, and if setting the icon throws, the previous point's icon
                // stays on it.
                var options = MarkerOptions()

                // A single try wraps the whole points loop. A malformed point ends the remaining
                // points, but areas, lines and later sections still load.
                try {
                    for (k in 0 until mapDetailData.points.size) {

                        var locString = mapDetailData.points[k].points
                        var marker: Marker?

                        if (locString.trim() != null) {
                            val loc =
                                mapDetailData.points[k].points.split(" ")
                            val lat = loc[0].toDouble()
                            val lon = loc[1].toDouble()
                            val pinUrl = mapDetailData.points[k].pinurl
                            var bitMap: Bitmap? = null
                            // Pins with an "http" pinurl are fetched from that URL. All others are
                            // resolved from pinname to a drawable resource.
                            if (pinUrl.contains("http")) {
                                Utility.getImageFromPinName(mapDetailData.points[k].pinurl.replace(".png",""))
                                bitMap = Utility.getBitmapFromURL(mapDetailData.points[k].pinurl)
                            }else {
                                val id = Utility.getImageFromPinName(mapDetailData.points[k].pinname)
                                bitMap = BitmapFactory.decodeResource(resources,id)
                            }
                            options.position(LatLng(lat, lon))
                            try {
                                options.icon(BitmapDescriptorFactory.fromBitmap(bitMap))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                            val location = LatLng(lat, lon)
                            val lati = String.format(Locale.US, "%.06f", (location.latitude))
                            val longi = String.format(Locale.US, "%.06f", (location.longitude))


                            // The camera is moved for every point using the saved zoom, bearing
                            // and tilt, so it ends on the last loaded point. This throws if
                            // preference is null.
                            val position = CameraPosition.Builder()
                                .target(location)
                                .zoom(preference!!.mapZoomLevel.toFloat())
                                .bearing(preference!!.bearing.toFloat())
                                .tilt(preference!!.tilt.toFloat())
                                .build()

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))

                            // Markers are added draggable so loaded pins can be moved while
                            // editing.
                            marker = mMap.addMarker(options.draggable(true))!!
                            marker.setDraggable(true)

                            // pinType is read from Utility as it stands at this moment, and each
                            // value below handles the new marker in its own way. A catalogue pin
                            // stays a pin with its name, image and title.
                            if (mapDetailData.points[k].type == "pinpoints") {
                                val pinPointModel = PinPointModel()
                                pinPointModel.pinPointMarker = marker
                                pinPointModel.type = "pinpoints"
                                pinPointModel.pinname = mapDetailData.points[k].pinname
                                pinPointModel.url = pinUrl
                                pinPointModel.point_title = mapDetailData.points[k].point_title
                                pinPointMarkerList.add(pinPointModel)
                            } else if (Utility.pinType == 0) {
                                val addLocationModel = AddLocationModel()
                                addLocationModel.locationName =
                                    mapDetailData.points[k].locationname
                                addLocationModel.locationMarker = marker
                                addLocationModel.locationId =
                                    mapDetailData.points[k].locationid
                                addLocationMarkerList.add(addLocationModel)
                            }

                            // The destination is saved as "lat,long", each with six decimals, for
                            // example "12.345678,77.123456". Entry 17 follows the stored login
                            // flag.
                            if (Utility.pinType == 1) {
                                componentList[0].isDisplay = false
                                destinationMarker = marker
                                componentList[17].isDisplay =
                                    MySharedPref.getBoolean(
                                        mContext,
                                        MyConstant.IS_LOGIN,
                                        false
                                    )
                                var latLongString: String? = null
                                latLongString = lati + "," + longi
                                MySharedPref.setString(
                                    mContext,
                                    MyConstant.DESTINATION_LAT_LONG,
                                    "" + latLongString
                                )
                            }
                            // Only one main parking marker is kept. A later point of this type
                            // replaces the reference.
                            if (Utility.pinType == 11) {
                                mainParkingPointMarker = marker
                                componentList[3].isDisplay = false
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

                if (mapDetailData.areas.size > 0) {
                    for (a in 0 until mapDetailData.areas.size) {
                        var areaColor = mapDetailData.areas[a].areacolor

                        // An area with no resolvable color falls back to "#FDFFD4" so parseColor
                        // always gets a value.
                        var polyColorValue = Utility.getHexColor(areaColor)
                        polyColorValue =
                            if (polyColorValue.isEmpty()) "#FDFFD4" else polyColorValue

                        var polyFillColor = Color.parseColor(polyColorValue)

                        val polygonOptions = PolygonOptions()
                        val polygonPoints: ArrayList<LatLng> = ArrayList()
                        val points =
                            mapDetailData.areas[a].area
                                .split(",")
                                .toTypedArray()
                        // Coordinate strings hold pairs separated by commas, each "lat lon"
                        // separated by one space. For example, "12.5 77.6,12.6 77.7" gives two
                        // LatLngs. A token whose first part is empty, such as the one after a
                        // trailing comma, is skipped.
                        for (point5 in points) {
                            // A pair written after ", " starts with an empty field and is skipped
                            // by the isNotEmpty test below, so the separator must be a bare comma.
                            val points1 = point5.split(" ").toTypedArray()
                            if (points1[0].isNotEmpty()) {
                                val latitude = points1[0].toDouble()
                                val longitude = points1[1].toDouble()

                                polygonPoints.add(
                                    LatLng(
                                        latitude,
                                        longitude
                                    )
                                )

                                val myMarker = MarkerOptions()

                                myMarker.position(LatLng(latitude, longitude))
                                myMarker.zIndex(mapDetailData.areas[a].zindex.toFloat())
                                myMarker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_yellow)))
                                val addMarker = mMap.addMarker(myMarker.draggable(true))
                                mapDetailData.areas[a].markerList.add(addMarker)
                                // Loaded vertex markers start visible only if the pin switch is
                                // on, matching markers added later.
                                addMarker.isVisible = binding.switchPin.isChecked
                            }
                        }

                        val polygon: Polygon
                        // Only isback equal to "0" keeps the default stroke color. Every other
                        // value gets a white stroke.
                        if (mapDetailData.areas[a].isback == "0") {
                            polygonOptions.addAll(polygonPoints).fillColor(polyFillColor)
                                .strokeWidth(5.0f)
                            polygonOptions.zIndex(mapDetailData.areas[a].zindex.toFloat())
                            polygon = mMap.addPolygon(polygonOptions)
                        } else {
                            polygonOptions.addAll(polygonPoints).fillColor(polyFillColor)
                                .strokeColor(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.white
                                    )
                                ).strokeWidth(5.0f)
                            polygonOptions.zIndex(mapDetailData.areas[a].zindex.toFloat())
                            polygon = mMap.addPolygon(polygonOptions)!!

                        }
                        mapDetailData.areas[a].polygon = polygon

                        areaModel = AreaModel()
                        // The area model shares the same markerList as the detail entry, not a
                        // copy, so both see later changes to it.
                        areaModel!!.markerList = mapDetailData.areas[a].markerList
                        areaModel!!.polygon = polygon
                        areaModel!!.color = Color.parseColor(polyColorValue)
                        areaModel!!.zindex = mapDetailData.areas[a].zindex.toInt()
                        areaModel!!.areaid = mapDetailData.areas[a].areaid
                        // Alpha is set only when a transparency is stored. Otherwise the model
                        // keeps its default.
                        if (mapDetailData.areas[a].transparency.isNotEmpty())
                            areaModel!!.alpha = mapDetailData.areas[a].transparency.toFloat()
                        areaMarkerList.add(areaModel!!)

                    }
                }

                if (mapDetailData.polylines.size > 0) {
                    for (d in 0 until mapDetailData.polylines.size) {

                        // A new LineModel is made for each polyline, and isNewLine is set before
                        // addLine so points are not appended to the previous line.
                        lineModel = null
                        lineModel = LineModel()
                        isNewLine = true

                        val polyLineColor = Utility.getHexColor(mapDetailData.polylines[d].color)

                        val polygonPoints: ArrayList<LatLng> = ArrayList()
                        val points =
                            mapDetailData.polylines[d].polylines
                                .split(",")
                                .toTypedArray()
                        lineModel!!.color = Color.parseColor(polyLineColor)
                        lineModel!!.color = Color.parseColor(polyLineColor)
                        lineModel!!.lineWidth = mapDetailData.polylines[d].width.toInt()
                        // Only the exact value "dottedline" maps to type 1. Anything else is drawn
                        // as type 0.
                        lineModel!!.lineType = if (mapDetailData.polylines[d].linetype == "dottedline") 1 else 0


                        for (point5 in points) {

                                val points1 =
                                    point5.split(" ").toTypedArray()

                                if (points1[0].isNotEmpty()) {
                                    val latitude = points1[0].toDouble()
                                    val longitude = points1[1].toDouble()

                                    polygonPoints.add(
                                        LatLng(
                                            latitude,
                                            longitude
                                        )
                                    )
                                    lineModel!!.isAddMyMAp = true
                                    addLine(LatLng(latitude, longitude))
                                }
                        }
                    }
                }
                if (mapDetailData.polygons.size > 0) {
                    val sports = getSportsDataFromDatabase()
                    for (e in 0 until mapDetailData.polygons.size) {

                        val polygonPoints: ArrayList<LatLng> = ArrayList()
                        // Polygons without a sportid use "#fff000". With a sportid,
                        // getPolygonColor must return a non-null color or this throws.
                        sportColor = "#fff000"

                        if (mapDetailData.polygons[e].sportid.isNotEmpty()) {
                            sportColor = Utility.getPolygonColor(
                                mapDetailData.polygons[e].sportid,
                                mContext
                            )!!
                        }
                        val points = mapDetailData.polygons[e].polygon.split(",")
                        for (point5 in points) {

                            val points1 =
                                point5.split(" ").toTypedArray()
                            if (points1[0].isNotEmpty()) {
                                val latitude = points1[0].toDouble()
                                val longitude = points1[1].toDouble()
                                val newLatLng = LatLng(latitude, longitude)
                                polygonPoints.add(newLatLng)
                            }
                        }
                        val centralPoint =
                            Utility.getCenterPointFromList(polygonPoints)

                        val newPolyGonLocation1 = Location("")
                        newPolyGonLocation1.latitude = polygonPoints[0].latitude
                        newPolyGonLocation1.longitude = polygonPoints[0].longitude

                        val newPolyGonLocation2 = Location("")
                        newPolyGonLocation2.latitude = polygonPoints[1].latitude
                        newPolyGonLocation2.longitude = polygonPoints[1].longitude

                        val newPolyGonLocation3 = Location("")
                        newPolyGonLocation3.latitude = polygonPoints[2].latitude
                        newPolyGonLocation3.longitude = polygonPoints[2].longitude

                        val newPolyGonLocation4 = Location("")
                        newPolyGonLocation4.latitude = polygonPoints[3].latitude
                        newPolyGonLocation4.longitude = polygonPoints[3].longitude

                        // Polygon fields are sized from their first four parsed corners in order
                        // 0, 1, 2, 3. Fewer than four points throws IndexOutOfBounds, and no try
                        // encloses this section, so the rest of the load stops.
                        fieldSize =
                            Utility.getWidthHeight(
                                LatLng(
                                    newPolyGonLocation1.latitude,
                                    newPolyGonLocation1.longitude
                                ),
                                LatLng(
                                    newPolyGonLocation2.latitude,
                                    newPolyGonLocation2.longitude
                                ),
                                LatLng(
                                    newPolyGonLocation3.latitude,
                                    newPolyGonLocation3.longitude
                                ),
                                LatLng(
                                    newPolyGonLocation4.latitude,
                                    newPolyGonLocation4.longitude
                                )
                            )
                        // sportColor, fieldSize, sportData and fieldSizeId are reassigned for each
                        // polygon before drawFieldPolygon is called with its center.
                        // The sport as the app keeps it, with its name, and the field at its saved angle.
                        sportData = sports.firstOrNull { it.sportid == mapDetailData.polygons[e].sportid } ?: SportModel()
                        sportData!!.sportid =
                            mapDetailData.polygons[e].sportid
                        fieldSizeId = mapDetailData.polygons[e].sizeid
                        drawFieldPolygon(LatLng(centralPoint.latitude, centralPoint.longitude))
                        rotatePolygon(fieldPolygonMarkerList.size - 1, mapDetailData.polygons[e].degree.toDouble().toInt())
                    }
                }

                if (mapDetailData.circles.size > 0) {
                    for (b in 0 until mapDetailData.circles.size) {
                        circleModel = CircleModel()
                        circleModel!!.color =
                            Color.parseColor(Utility.getHexColor(mapDetailData.circles[b].circlecolor))
                        circleModel!!.zindex = mapDetailData.circles[b].zindex.toInt()
                        circleModel!!.radius = mapDetailData.circles[b].radius.toFloat()
                        // The transparency is kept for the next save, as an area's is.
                        if (mapDetailData.circles[b].transparency.isNotEmpty())
                            circleModel!!.alpha = mapDetailData.circles[b].transparency.toFloat()
                        // isAddMyMAp is set before each addCircle, after the circle's color,
                        // z-index and radius are stored in circleModel.
                        isAddMyMAp = true
                        addCircle(
                            LatLng(
                                mapDetailData.circles[b].lat.toDouble(),
                                mapDetailData.circles[b].lng.toDouble()
                            )
                        )
                    }
                }

                if (mapDetailData.labels.size > 0) {
                    for (g in 0 until mapDetailData.labels.size) {
                        // Each label has its own try, so a label with a bad point, size or color
                        // is skipped and the rest still load.
                        if (mapDetailData.labels[g].point.isNotEmpty()) {
                            if (mapDetailData.labels[g].point.isNotEmpty()) {
                                try {
                                    val loc =
                                        mapDetailData.labels[g].point.split(" ")
                                    labelModel = LabelModel()
                                    labelModel!!.labelLatLng =
                                        LatLng(loc[0].toDouble(), loc[1].toDouble())
                                    labelModel!!.labelText = mapDetailData.labels[g].lbl_text
                                    labelModel!!.labelTextSize =
                                        mapDetailData.labels[g].lbl_fontsize.toInt()
                                    labelModel!!.labelTextColor = Color.parseColor(
                                        Utility.getHexColor(
                                            mapDetailData.labels[g].lbl_textcolor
                                        )
                                    )
                                    labelModel!!.labelBgColor = Color.parseColor(
                                        Utility.getHexColor(
                                            mapDetailData.labels[g].lbl_bgcolor
                                        )
                                    )
                                    labelModel!!.labelFontName = mapDetailData.labels[g].lbl_fontfamily
                                    // The background keeps its own transparency for the next save.
                                    labelModel!!.backgroundColorAlpha = Color.alpha(labelModel!!.labelBgColor) / 255f
                                    labelModel!!.isAddMyMAp = true
                                    labelMarkerList.add(labelModel!!)
                                    isAddMyMAp = true
                                    // The label's position in the list is passed one-based.
                                    addLabelToMap(false, g + 1)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }

                    }
                }

                if (mapDetailData.rectangles.size > 0) {

                    for (h in 0 until mapDetailData.rectangles.size) {

                        val polygonPoints: ArrayList<LatLng> = ArrayList()
                        val rectColor =
                            Utility.getHexColor(mapDetailData.rectangles[h].rct_color)

                        // Rectangles with empty bounds are skipped entirely.
                        if (mapDetailData.rectangles[h].rct_bounds.isNotEmpty()) {
                            val points =
                                mapDetailData.rectangles[h].rct_bounds.split(",")
                            for (point5 in points) {
                                val points1 =
                                    point5.split(" ").toTypedArray()
                                if (points1[0].isNotEmpty()) {
                                    val latitude = points1[0].toDouble()
                                    val longitude = points1[1].toDouble()
                                    val newLatLng = LatLng(latitude, longitude)
                                    polygonPoints.add(newLatLng)
                                }
                            }
                            boxModel = BoxModel()
                            boxModel!!.color = Color.parseColor(rectColor)
                            // The colour keeps its own transparency for the next save.
                            boxModel!!.alpha = Color.alpha(boxModel!!.color) / 255f
                            // The sides in metres, as addBox takes them: corner 0 to 1 is the
                            // width, 1 to 2 the height. At least four parsed corners are needed
                            // or the load stops here.
                            fieldSize =
                                "${SphericalUtil.computeDistanceBetween(polygonPoints[0], polygonPoints[1])}x${SphericalUtil.computeDistanceBetween(polygonPoints[1], polygonPoints[2])}"
                            boxModel!!.polygonList = polygonPoints
                            isAddMyMAp = true
                            // The centroid is computed twice from the same points, once for each
                            // coordinate.
                            addBox(
                                LatLng(
                                    centroid(polygonPoints)[0],
                                    centroid(polygonPoints)[1]
                                )
                            )
                        }
                    }
                }
                if (mapDetailData.overlays.size > 0) {

                    for (i in 0 until mapDetailData.overlays.size) {
                        val overlayModelPoint = mapDetailData.overlays[i]
                        overlayModel = OverlayModel()
                        // Overlays with ispoint "0" and a point are text overlays. All others with
                        // a point are either "overlay"-named text overlays or image overlays.
                        if (overlayModelPoint.ispoint == "0" && !mapDetailData.overlays[i].point.isNullOrEmpty()) {
                            // A missing or empty angle means 0 here, while the other two branches
                            // call toInt and throw on an empty angle.
                            val angle = if (mapDetailData.overlays[i].ovr_angle != null && mapDetailData.overlays[i].ovr_angle.isNotEmpty()) {
                                Utility.getInt(mapDetailData.overlays[i].ovr_angle)
                            } else {
                                0
                            }

                            val text = mapDetailData.overlays[i].ovr_text
                            val fieldWidth: Int =
                                mapDetailData.overlays[i].ovr_width.toInt()
                            val fieldHeight: Int =
                                mapDetailData.overlays[i].ovr_height.toInt()
                            val fieldTextFont: Int =
                                mapDetailData.overlays[i].ovr_fontsize.toInt()
                            val fieldBgColor = Utility.getHexColor(
                                mapDetailData.overlays[i].ovr_bgcolor
                            )
                            val fieldTextColor =
                                Utility.getHexColor(
                                    mapDetailData.overlays[i].ovr_textcolor
                                )

                            // The text bitmap is drawn at font size times screen density, so it
                            // keeps the same apparent size across screens.
                            val backgroundBitmap = Utility.textAsBitmap(
                                text,
                                fieldTextFont * resources.displayMetrics.density,
                                Color.parseColor(fieldTextColor),
                                Utility.setFonts(
                                    mapDetailData.overlays[i].ovr_fontfamily, mContext
                                ), Color.parseColor(fieldBgColor)
                            )!!
                            Utility.rotateImage(backgroundBitmap, angle)
                            val loc =
                                mapDetailData.overlays[i].point.split(" ")
                            val lat = loc[0].toDouble()
                            val lon = loc[1].toDouble()
                            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                            val typeface = Utility.setFonts(
                                mapDetailData.overlays[i].ovr_fontfamily, mContext
                            )
                            textPaint.typeface = typeface
                            // The text is measured at the raw font size, while the bitmap above
                            // was drawn at size times density. With font size 12 and density 3,
                            // the bitmap uses 36 but the measurement uses 12.
                            textPaint.textSize = fieldTextFont.toFloat()
                            val textRect = Rect()
                            textPaint.getTextBounds(text, 0, text.length, textRect)
                            // The ground overlay width is a third of the measured text width. For
                            // example, text bounds 90 px wide give a width of 30. With only a
                            // width, the Maps library takes the height from the bitmap's aspect
                            // ratio.
                            val center = (textRect.width() / 3)
                            val groundOverlayOptions = GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(backgroundBitmap))
                                .position(LatLng(lat, lon), center.toFloat())
                                .bearing(angle.toFloat())
                                .zIndex(70f)

                            // Text and image overlays are placed at z-index 70 and paired with a
                            // draggable cyan marker at the same point.
                            val groundOverlay = mMap.addGroundOverlay(groundOverlayOptions)

                            val overlayMyMarkerOptions = MarkerOptions()
                            overlayMyMarkerOptions.position(
                                LatLng(
                                    lat,
                                    lon
                                )
                            )
                            overlayMyMarkerOptions.icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    getBitmap(R.drawable.ic_pin_cyan)
                                )
                            )
                            val marker =
                                mMap.addMarker(overlayMyMarkerOptions.draggable(true))

                            // The overlay marker follows the pin switch, like the area vertex
                            // markers.
                            marker.isVisible = binding.switchPin.isChecked
                            mapDetailData.overlays[i].overlayMarker = marker
                            mapDetailData.overlays[i].groundOverlay = groundOverlay
                            mapDetailData.overlays[i].overlayLatLng =
                                LatLng(lat, lon)

                            // fieldNumberIndex ends as the index of the last overlay that was
                            // loaded.
                            fieldNumberIndex = i
                            overlayModel!!.width = fieldWidth
                            overlayModel!!.height = fieldHeight
                            overlayModel!!.groundOverlay = groundOverlay
                            overlayModel!!.isPoint = "0"
                            overlayModel!!.overlayText = text
                            overlayModel!!.overlayTextColor = Color.parseColor(fieldTextColor)
                            overlayModel!!.overlayBgColor = Color.parseColor(fieldBgColor)
                            overlayModel!!.overlayTextSize = fieldTextFont
                            // The background keeps its own transparency for the next save.
                            overlayModel!!.backgroundColorAlpha = Color.alpha(overlayModel!!.overlayBgColor) / 255f
                            overlayModel!!.overlayMarker = marker
                            overlayModel!!.groundOverlay = groundOverlay
                            overlayModel!!.angle = angle
                            overlayModel!!.overlayLatLng = LatLng(lat, lon)
                            overlayModel!!.isAddMyMAp = true
                            overlayMarkerList.add(overlayModel!!)

                        } else {
                            if (overlayModelPoint.point.isNotEmpty()) {
                                // The pin name "overlay" is matched ignoring case.
                                if (overlayModelPoint.pinname.equals(
                                        "overlay",
                                        true
                                    )
                                ) {
                                    // Unlike the text branch above, an empty or non-numeric angle
                                    // throws here, and no try encloses the overlay section.
                                    val angle = mapDetailData.overlays[i].ovr_angle.toInt()
                                    val text = mapDetailData.overlays[i].ovr_text
                                    val fieldWidth: Int =
                                        mapDetailData.overlays[i].ovr_width.toInt()
                                    val fieldHeight: Int =
                                        mapDetailData.overlays[i].ovr_height.toInt()
                                    val fieldTextFont: Int =
                                        mapDetailData.overlays[i].ovr_fontsize.toInt()
                                    val fieldBgColor = Utility.getHexColor(
                                        mapDetailData.overlays[i].ovr_bgcolor
                                    )
                                    val fieldTextColor =
                                        Utility.getHexColor(
                                            mapDetailData.overlays[i].ovr_textcolor
                                        )

                                    val backgroundBitmap = Utility.textAsBitmap(
                                        text,
                                        fieldTextFont * resources.displayMetrics.density,
                                        Color.parseColor(fieldTextColor),
                                        Utility.setFonts(
                                            mapDetailData.overlays[i].ovr_fontfamily, mContext
                                        ), Color.parseColor(fieldBgColor)
                                    )!!
                                    Utility.rotateImage(backgroundBitmap, angle)
                                    val pointLocation =
                                        mapDetailData.overlays[i].point.split(" ")

                                    val lat = pointLocation[0].toDouble()
                                    val lon = pointLocation[1].toDouble()

                                    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                                    val typeface = Utility.setFonts(
                                        mapDetailData.overlays[i].ovr_fontfamily, mContext
                                    )
                                    textPaint.typeface = typeface
                                    textPaint.textSize = fieldTextFont.toFloat()
                                    val textRect = Rect()
                                    textPaint.getTextBounds(text, 0, text.length, textRect)
                                    val center = (textRect.width() / 3)
                                    val groundOverlayOptions = GroundOverlayOptions()
                                        .image(BitmapDescriptorFactory.fromBitmap(backgroundBitmap))
                                        .position(LatLng(lat, lon), center.toFloat())
                                        .bearing(angle.toFloat())
                                        .zIndex(70f)

                                    val groundOverlay =
                                        mMap.addGroundOverlay(groundOverlayOptions)

                                    val overlayMyMarkerOptions = MarkerOptions()
                                    overlayMyMarkerOptions.position(LatLng(lat, lon))
                                    overlayMyMarkerOptions.icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            getBitmap(R.drawable.ic_pin_cyan)
                                        )
                                    )
                                    val marker =
                                        mMap.addMarker(overlayMyMarkerOptions.draggable(true))

                                    marker.isVisible = binding.switchPin.isChecked
                                    mapDetailData.overlays[i].overlayMarker = marker
                                    mapDetailData.overlays[i].groundOverlay = groundOverlay
                                    mapDetailData.overlays[i].overlayLatLng =
                                        LatLng(lat, lon)

                                    fieldNumberIndex = i
                                    // This branch fills the OverlayModel created at the top of the
                                    // loop and sets only size, overlay, marker and position on it.
                                    overlayModel!!.width = fieldWidth
                                    overlayModel!!.height = fieldHeight
                                    overlayModel!!.groundOverlay = groundOverlay
                                    overlayModel!!.overlayMarker = marker
                                    overlayModel!!.overlayLatLng = LatLng(lat, lon)
                                    overlayMarkerList.add(overlayModel!!)
                                } else {
                                    val pointLocation = overlayModelPoint.point.split(" ")
                                    val lat = pointLocation[0].toDouble()
                                    val lon = pointLocation[1].toDouble()
                                    val imageName = overlayModelPoint.pinname
                                    var backgroundBitmap: Bitmap? = null
                                    // Image overlays fetch an "http" pinurl from the network.
                                    // Otherwise the pinurl itself, not pinname, is resolved to a
                                    // drawable.
                                    if (overlayModelPoint.pinurl.contains("http")) {
                                        backgroundBitmap = Utility.getBitmapFromURL(overlayModelPoint.pinurl)

                                    } else {
                                        val drawableRes: Int =
                                            Utility.getImageFromPinName(overlayModelPoint.pinurl)
                                        backgroundBitmap = BitmapFactory.decodeResource(
                                            resources,
                                            drawableRes
                                        )
                                    }
                                    // A null bitmap from either source throws here and stops the
                                    // rest of the overlays.
                                    val width1 = backgroundBitmap!!.width
                                    val height1 = backgroundBitmap.height

                                    // The default size is the bitmap's pixel size divided by
                                    // 3.28084. A 328 px tall image gives a height of about 99.97.
                                    var newHeight = (height1 / 3.28084f)
                                    var newWidth = (width1 / 3.28084f)
                                    // A non-zero stored size overrides the image's own size
                                    if (overlayModelPoint.ovr_height != "0") {
                                        newHeight = overlayModelPoint.ovr_height.toInt() / 3.28084f
                                    }
                                    if (overlayModelPoint.ovr_width != "0") {
                                        newWidth = overlayModelPoint.ovr_width.toInt() / 3.28084f
                                    }

                                    val angle = (overlayModelPoint.ovr_angle.toInt().toFloat())

                                    // Image overlays are given both width and height, so the
                                    // stored size can change the image's aspect ratio. They are
                                    // also clickable, unlike the text overlays.
                                    val groundOverlayOptions = GroundOverlayOptions()
                                        .image(
                                            BitmapDescriptorFactory.fromBitmap(
                                                backgroundBitmap
                                            )
                                        )
                                        .position(LatLng(lat, lon), newWidth, newHeight)
                                        .bearing(angle)
                                        .zIndex(70f)
                                        .clickable(true)
                                    val groundOverlay =
                                        mMap.addGroundOverlay(groundOverlayOptions)
                                    val overlayMyMarkerOptions = MarkerOptions()
                                    overlayMyMarkerOptions.position(LatLng(lat, lon))
                                    overlayMyMarkerOptions.icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            getBitmap(R.drawable.ic_pin_cyan)
                                        )
                                    )
                                    val marker =
                                        mMap.addMarker(overlayMyMarkerOptions.draggable(true))

                                    marker.isVisible = binding.switchPin.isChecked
                                    mapDetailData.overlays[i].overlayMarker = marker
                                    mapDetailData.overlays[i].groundOverlay = groundOverlay
                                    mapDetailData.overlays[i].overlayLatLng =
                                        LatLng(lat, lon)
                                    fieldNumberIndex = i
                                    // A second OverlayModel replaces the one made at the top of
                                    // the loop, so only the fields set below are carried.
                                    overlayModel = OverlayModel()
                                    overlayModel!!.groundOverlay = groundOverlay
                                    overlayModel!!.isPoint = "1"
                                    overlayModel!!.symbolImageName = imageName
                                    overlayModel!!.fieldImageName = overlayModelPoint.pinurl
                                    overlayModel!!.pinurl = overlayModelPoint.pinurl
                                    overlayModel!!.ovr_title = overlayModelPoint.ovr_title
                                    if (mapDetailData.overlays[i].back_transparency.isNotEmpty())
                                        overlayModel!!.backgroundColorAlpha = mapDetailData.overlays[i].back_transparency.toFloat()
                                    // Width and height are kept in feet, as the symbols' sizes are,
                                    // rounded to whole numbers: 20 ft stays 20.
                                    overlayModel!!.width = (newWidth * 3.28084f).roundToInt()
                                    overlayModel!!.height = (newHeight * 3.28084f).roundToInt()
                                    overlayModel!!.overlayMarker = marker
                                    overlayModel!!.overlayLatLng = LatLng(lat, lon)
                                    overlayMarkerList.add(overlayModel!!)

                                }
                            }
                        }
                    }
                }
            // The loaded areas and lines are finished, so no later colour pick reaches them.
            areaModel = null
            lineModel = null
        }
    }

    private fun onMapTypeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A checked switch selects satellite tiles, and an unchecked one selects the normal map.
        mMap.mapType = if (isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL

    }

    private fun openAddNewUseCaseDialog() {
        dialogNewUseCases = Dialog(mContext)
        dialogNewUseCases!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogNewUseCases!!.setCancelable(true)
        dialogNewUseCases!!.setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(mContext)
        addUseCasesbinding = DataBindingUtil.inflate<DialogAddUseCaseBinding>(
            inflater,
            R.layout.dialog_add_use_case,
            null,
            false
        )
        dialogNewUseCases!!.setContentView(addUseCasesbinding.root)
        val displayMetrics = DisplayMetrics()
        // getMetrics fills displayMetrics and returns Unit, so let is only used to read
        // heightPixels afterward.
        val screenHeight: Double =
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                .let { displayMetrics.heightPixels.toDouble() }
        val maxHeight = (screenHeight / 1.15).roundToInt()
        val widthLp = RelativeLayout.LayoutParams.WRAP_CONTENT
        val heightLp = RelativeLayout.LayoutParams.WRAP_CONTENT
        val window = dialogNewUseCases!!.window
        // The transparent window background lets only the layout's own background show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(widthLp, heightLp)
        // Clearing FLAG_DIM_BEHIND keeps the map behind the dialog at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialogNewUseCases!!.show()
        // Reopening the dialog shows the last text that was confirmed.
        if(useCase != null) {
            addUseCasesbinding.edtUseCase.setText(useCase)
        }
        addUseCasesbinding.txtDialogOk.setOnClickListener {
            useCase = addUseCasesbinding.edtUseCase.text.toString()
            // Blank text leaves the list untouched, but the dialog still closes. useCase is then
            // "" rather than null, so the next opening pre-fills an empty field.
            if(useCase!!.isNotEmpty()) {
                // A use case with id "0" is the user's own entry; replace it or insert a new one
                for (i in useCaseList.indices) {
                    if (useCaseList[i].usecaseid.equals("0")) {
                        isUsecase = true
                        useCaseList[i] = UseCaseData("", "", useCase, "0", false)
                    }
                }
                // isUsecase is only ever set to true in this class, so once an id "0" entry has
                // been seen, later confirmations skip this insert and rely on the loop above to
                // replace that entry.
                if (!isUsecase)
                    // Inserting at size - 1 keeps the current last entry at the end. On an empty
                    // list the index is -1 and ArrayList.add throws IndexOutOfBoundsException, so
                    // this needs at least one entry.
                    useCaseList.add(useCaseList.size - 1, UseCaseData("", "", useCase, "0", false))
                searchUseCaseAdapter.notifyDataSetChanged()
            }

            dialogNewUseCases!!.dismiss()
        }
    }

    private fun openDraftDialog() {
        dialogDraft = Dialog(mContext)
        dialogDraft!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDraft!!.setCancelable(true)
        dialogDraft!!.setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(mContext)
        draftbinding = DataBindingUtil.inflate(inflater, R.layout.dialog_drafts, null, false)
        draftbinding?.let {
            val view: View? = it.root
            view?.let { it1 -> dialogDraft!!.setContentView(it1) }
        }
        val displayMetrics = DisplayMetrics()
        val screenHeight = requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics).let {
            displayMetrics.heightPixels.toDouble()
        }
        // For example, a 2000 px tall screen gives a draft dialog of 2000 / 1.1 ≈ 1818 px, filling
        // the full width and anchored to the bottom.
        val maxHeight = (screenHeight / 1.1).roundToInt()
        val window = dialogDraft!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight )
        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialogDraft!!.show()

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        draftbinding!!.list.layoutManager = linearLayoutManager
        SharePreference.getEventDetailList(mContext)

        draftRecyclerViewAdapter = DraftListAdapter(object: DraftListAdapter.CustomItemClickListener {
            override fun onItemClick(data: EventDetailModel2) {
                Gson().toJson(data).also { it ->
                    Utils.i("SelectItem", "$it")

                }
            }

            override fun onItemDelete(data: EventDetailModel2, position: Int) {
                deleteDraftData(position)
            }

            override fun onItemSave(data: EventDetailModel2) {
                // A save started from a draft always clears the clone flag first.
                isCloneMap = false
                // Without a network only a message is shown, and the draft fields below are left
                // unchanged.
                if(Utils.isNetworkAvailable(mContext)) {
                    // These are assigned before openSaveDetailsDialog is called, so they are in
                    // place when it runs.
                    mapDetailDataDraft = data
                    isFromDraft = true
                    openSaveDetailsDialog()
                } else {
                    Utility.dialogMessage(mContext,resources.getString(R.string.no_internet_try_again))
                }
            }

        } )
        draftbinding!!.list.adapter = draftRecyclerViewAdapter
        draftbinding!!.list.layoutManager = linearLayoutManager
        draftbinding!!.list.adapter = draftRecyclerViewAdapter
        draftRecyclerViewAdapter.setData(SharePreference.getEventDetailList(mContext))
        val listeners = draftbinding!!.backimageViewSignup
        listeners.setOnClickListener { dialogDraft!!.dismiss() }
    }

    private fun openEditFieldDialog(fieldModel: FieldModel) {
        // A dialog that is already open is reused and this call does nothing, including ignoring
        // the new fieldModel. The dismiss listener below sets dialogEditField to null so that the
        // next call builds it again.
        if (dialogEditField == null) {

            dialogEditField = Dialog(mContext)
            dialogEditField!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogEditField!!.setCancelable(true)
            dialogEditField!!.setCanceledOnTouchOutside(true)
            val inflater = LayoutInflater.from(mContext)
            editFieldBinding =
                DataBindingUtil.inflate(inflater, R.layout.dialog_edit_field, null, false)
            val view: View = editFieldBinding!!.root
            dialogEditField!!.setContentView(view)
            val displayMetrics = DisplayMetrics()
            val screenHeight = requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics).let {
                displayMetrics.heightPixels.toDouble()
            }
            val maxHeight = (screenHeight / 1.05).roundToInt()
            val window = dialogEditField!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes.windowAnimations = R.style.SlideDialogTheme
            dialogEditField!!.show()
            // Dismissing by back press or an outside touch also clears the edit state, not just
            // the Done button.
            dialogEditField!!.setOnDismissListener {
                isFieldEdit = false
                dialogEditField = null
            }

            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            editFieldBinding!!.sportList.layoutManager = linearLayoutManager

            editFieldAdapter =
                EditFieldAdapter(mContext, object : EditFieldAdapter.CustomItemClickListener {
                    override fun onItemClick(data: OverlayBase, position: Int) {
                        // The edit flag and row index are stored before the color dialog opens, so
                        // both are already set when a color is picked.
                        isFieldEdit = true
                        overlayBaseListPosition = position
                        showColorDialog("Field Color", isAlpha = true, isLineWidth = false)
                    }

                })

            editFieldBinding!!.sportList.adapter = editFieldAdapter
            // overlayBaseList must already be assigned, because !! throws on null. An empty list
            // leaves the adapter without data.
            if (overlayBaseList!!.size > 0)
                editFieldAdapter.setData(overlayBaseList!!)

            editFieldBinding!!.btnDone.setOnClickListener {
                // isFieldEdit is cleared before changeFieldColor runs, and the dismiss listener
                // clears it again.
                isFieldEdit = false
                changeFieldColor(fieldModel)
                dialogEditField!!.dismiss()
            }
        }
    }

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
                            componentList[17].isDisplay = true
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
        isClick = true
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

    /**
     * Builds the custom size dialog. A valid entry is stored in fieldSize as "<length>x<width>" in
     * yards. Back and outside touches are disabled, so only btnCreate with valid input or
     * backimageView closes it.
     */
    private fun openSelectCustomSizeDialog() {
        dialogSelectCustomeSize = Dialog(mContext!!)
        dialogSelectCustomeSize!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSelectCustomeSize!!.setCancelable(false)
        dialogSelectCustomeSize!!.setCanceledOnTouchOutside(false)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        selectCustomeSizeBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_custom_size, null, false)
        val v: View = selectCustomeSizeBinding!!.root

        dialogSelectCustomeSize!!.setContentView(v)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val window: Window = dialogSelectCustomeSize!!.window!!
// This makes the dialog take up the full width
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        dialogSelectCustomeSize!!.show()

        val items = listOf("Yards", "Foot", "Meter")
        val adapter = ArrayAdapter(requireContext(), R.layout.list_item_section, items)
        val textField = selectCustomeSizeBinding!!.textFieldType.editText
        // The unit list is attached only when editText is an AutoCompleteTextView; otherwise the
        // field gets no suggestions.
        if (textField is AutoCompleteTextView) {
            textField.setAdapter(adapter)
        }

        // When editing a box, its current dimensions are prefilled to the millimetre.
        if (isBoxEdit) {
            selectCustomeSizeBinding!!.length.setText(DecimalFormat("#.###").format(boxModel!!.width))
            selectCustomeSizeBinding!!.width.setText(DecimalFormat("#.###").format(boxModel!!.height))
        }

        // Starts as yards until a radio button changes it. The lambdas capture this variable, so
        // the create handler reads the latest choice. An unknown id leaves it unchanged.
        var type: String = resources.getString(R.string.yards)
        selectCustomeSizeBinding!!.rgType.setOnCheckedChangeListener { rg, checkedId ->
            when (checkedId) {
                R.id.rbFeet -> type = resources.getString(R.string.feet)
                R.id.rbYards -> type = resources.getString(R.string.yards)
                R.id.rbMeters -> type = resources.getString(R.string.meters)
                else -> {}
            }
        }
        // A box's prefilled sides are in metres.
        if (isBoxEdit) selectCustomeSizeBinding!!.rbMeters.isChecked = true

        selectCustomeSizeBinding!!.btnCreate.setOnClickListener {
            val length: String = selectCustomeSizeBinding!!.length.text.toString()
            val width: String = selectCustomeSizeBinding!!.width.text.toString()


            // Checks run in order and stop at the first failure, so only one field gets the error
            // and focus per click.
            if (length.isEmpty()) {
                selectCustomeSizeBinding!!.length.error = getString(R.string.error_empty_width)
                selectCustomeSizeBinding!!.length.requestFocus()
                return@setOnClickListener
            } else if (width.isEmpty()) {
                selectCustomeSizeBinding!!.width.error = getString(R.string.error_empty_height)
                selectCustomeSizeBinding!!.width.requestFocus()
                return@setOnClickListener
            } else if (type.isEmpty()) {
                Toast.makeText(mContext, getString(R.string.error_empty_type), Toast.LENGTH_LONG).show()
                selectCustomeSizeBinding!!.type.requestFocus()
                return@setOnClickListener
            } else {
                // Yards are kept exactly as typed, decimals included. Feet and meters are
                // converted to yards and truncated toward zero: 30 ft is 30 × 0.33 = 9.9, giving
                // "9", and 10 m is 10 × 1.094 = 10.94, giving "10". toFloat throws on text that
                // isn't a number.
                if (type == resources.getString(R.string.yards)) {
                    fieldSize = "${length}x${width}"
                }
                if (type == resources.getString(R.string.feet)) {
                    fieldSize =
                        "${(length.toFloat() * 0.33).toInt()}x${(width.toFloat() * 0.33).toInt()}"
                }
                if (type == resources.getString(R.string.meters)) {
                    fieldSize =
                        "${(length.toFloat() * 1.094).toInt()}x${(width.toFloat() * 1.094).toInt()}"
                }
                // A box's sides, and an edited circle's radius (the length), are kept in metres,
                // exactly as given in their unit.
                if (isBox || isBoxEdit || isCircleEdit) {
                    val metres = when (type) { resources.getString(R.string.feet) -> 0.3048; resources.getString(R.string.meters) -> 1.0; else -> 0.9144 }
                    fieldSize = "${length.toDouble() * metres}x${width.toDouble() * metres}"
                }
                if (isCircleEdit) circleModel!!.bottomRightMarker?.let {
                    it.position = SphericalUtil.computeOffset(circleModel!!.circle!!.center, fieldSize.split("x")[0].toDouble(), 90.0)
                    drawCircle(it, circleMarkerList.indexOf(circleModel!!))
                }
                // Runs even if type matched none of the three strings, in which case fieldSize
                // keeps its previous value.
                dialogSelectCustomeSize!!.dismiss()
            }
        }

        selectCustomeSizeBinding!!.backimageView.setOnClickListener { dialogSelectCustomeSize!!.dismiss() }
    }

    /**
     * Shows a bottom-aligned list of fixed preset sizes. Back and outside touches close it without
     * a pick, leaving fieldSize, fieldDisplaySize and fieldSizeId untouched and possibly still
     * uninitialized.
     */
    private fun openSelectDefaultSizeDialog() {
        dialogSelectSize = Dialog(mContext!!)
        dialogSelectSize!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSelectSize!!.setCancelable(true)
        dialogSelectSize!!.setCanceledOnTouchOutside(true)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        selectSizeBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_size, null, false)
        val v: View = selectSizeBinding!!.root

        dialogSelectSize!!.setContentView(v)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val window: Window = dialogSelectSize!!.window!!
// This makes the dialog take up the full width
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        dialogSelectSize!!.show()

        // The tabs are hidden because this dialog shows a single fixed list.
        selectSizeBinding!!.tabLayout.visibility = View.GONE
        val sportSizeList: ArrayList<SportSizeModel> =
            ArrayList()
        sportSizeList.add(SportSizeModel("3", "3.34x3.34", "10 x 10 ft", ""))
        sportSizeList.add(SportSizeModel("4", "6.67x6.67", "20 x 20 ft", ""))
        sportSizeList.add(SportSizeModel("5", "10x10", "30 x 30 ft", ""))
        sportSizeList.add(SportSizeModel("6", "13.34x13.34", "40 x 40 ft", ""))
        sportSizeList.add(SportSizeModel("7", "16.67x16.67", "50 x 50 ft", ""))

        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        selectSizeBinding!!.sportList.layoutManager = mLayoutManager

        val adapter =
            MysizeRecyclerViewAdapter(object : MysizeRecyclerViewAdapter.CustomItemClickListener {
                override fun onItemClick(item: SportSizeModel) {
                    // All three lateinit fields are set together here, so after any pick they are
                    // consistent with one preset.
                    fieldSize = item.mySize
                    fieldDisplaySize = item.displaysize
                    fieldSizeId = item.sizeid
                    dialogSelectSize!!.dismiss()
                    // overlayModel must be non-null whenever isFieldNumbers or isSymbols is set,
                    // or this throws.
                    if (isFieldNumbers || isSymbols) {
                        // Sizes are square, so the first dimension is used for both sides
                        val itemSize = item.displaysize.split("x")
                        overlayModel!!.width = itemSize[0].toFloat().toInt()
                        overlayModel!!.height = itemSize[0].toFloat().toInt()
                    }
                }
            })
        selectSizeBinding!!.sportList.adapter = adapter
        adapter.setData(sportSizeList)

        selectSizeBinding!!.backimageView.setOnClickListener { dialogSelectSize!!.dismiss() }
    }

    private fun openSelectSizeDialog(sportId:String) {
        val tabList =  ArrayList<String>()
        var lastClickTime = 0L

        // The dialog is built only while dialogSelectSize is null, and the dismiss listener resets
        // it to null. A call made while the dialog is open does nothing, and the next call after a
        // dismiss builds a fresh dialog.
        if (dialogSelectSize==null){
            dialogSelectSize = Dialog(mContext)
            // There are some transparent background, change to dialog style, and set the bg transprent
            dialogSelectSize!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogSelectSize!!.setCancelable(true)
            dialogSelectSize!!.setCanceledOnTouchOutside(true)
            selectSizeBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext),
                R.layout.dialog_select_size,
                null,
                false
            ) as DialogSelectSizeBinding
            dialogSelectSize!!.setContentView(selectSizeBinding!!.getRoot())

            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The dialog height is the screen height divided by 1.05 and rounded. For example,
            // 2100 px gives 2000 px.
            val screenHeight = (displayMetrics.heightPixels / 1.05).roundToInt()

            // Set window effects, must after setContentView
            val dialogWindow = dialogSelectSize!!.window!!
            // A colour value of 0 is fully transparent, so only the layout's own background shows.
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            dialogWindow.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                screenHeight
            ) // match_parent
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Apply transition when visibility is changed.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogWindow.getAttributes().windowAnimations = R.style.SlideDialogTheme

            dialogSelectSize!!.show()
            // The listener is set after show(). It fires on any dismiss, including back, an
            // outside touch or an item click.
            dialogSelectSize!!.setOnDismissListener {
                dialogSelectSize=null
                // As with the edit-field dialog, closing it ends a field's size edit.
                isFieldEdit = false
            }
            for (i in sportList!!.indices) {
                selectSizeBinding!!.tabLayout.addTab(
                    selectSizeBinding!!.tabLayout.newTab().setText(" " + sportList!!.get(i).sportname)
                )
                tabList.add(" " + sportList!!.get(i).sportname)
            }
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            selectSizeBinding!!.sportList.setLayoutManager(layoutManager)
            val adapter = SportFieldSizeAdapter(mContext,
                object : SportFieldSizeAdapter.CustomItemClickListener {
                    override fun onItemClick(data: SportSizeModel, sport: SportModel) {
                        fieldSize=data.mySize
                        fieldDisplaySize= data.displaysize
                        fieldSizeId= data.sizeid
                        dialogSelectSize!!.dismiss()
                        sportData =sport
                        sportSizeData=data
                        // The "custom" check ignores case. A custom size and a field edit can both
                        // apply, so both branches may run for one click.
                        if (fieldSize.lowercase()=="custom"){
                            openSelectCustomSizeDialog()
                        }

                        if (isFieldEdit){
                            resizeField()
                        }
                    }
                })
            selectSizeBinding!!.sportList.setAdapter(adapter)

            // This narrowing runs after the tabs are added, so the tabs always list every sport
            // from the incoming sportList. If no sport matches sportId, sportList stays as it was.
            // If several match, the last one wins.
            if (sportList!!.size > 0){
                if (sportId.isNotEmpty()){
                    for (sportModel in sportList!!){
                        if (sportModel.sportid == sportId) {
                            // This replaces the shared sportList field itself, so later calls to
                            // this method start from the one-sport list.
                            sportList = ArrayList<SportModel>()
                            sportList!!.add(sportModel)
                        }
                    }
                }else{
                    sportList = getSportsDataFromDatabase()
                }
                adapter.setData(sportList!!)
            }

            selectSizeBinding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Ignore tab changes that follow the previous one too quickly
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime < 500) return
                    lastClickTime = currentTime

                    // Tab text carries a leading space, so both sides are trimmed before being
                    // compared with sportname.
                    val key = tab.text.toString().trim()

                    // If no sport name matches the tab, sportList keeps its previous value and the
                    // adapter shows that again.
                    for (model in getSportsDataFromDatabase()) {
                        if (model.sportname?.trim() == key) {
                            sportList = ArrayList<SportModel>()
                            sportList!!.add(model)
                            break
                        }
                    }
                    layoutManager.scrollToPosition(0)
                    sportList?.let { adapter.setData(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            selectSizeBinding!!.backimageView.setOnClickListener(View.OnClickListener {
                dialogSelectSize!!.dismiss()
            })
        }

    }

    private fun openSelectUseCasesDialog() {
        // Unlike the size dialog, this one is rebuilt on every call.
        dialogSelectUseCases = Dialog(mContext)
        // There are some transparent background, change to dialog style, and set the bg transprent
        dialogSelectUseCases!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialogSelectUseCases!!.setCancelable(true)
        dialogSelectUseCases!!.setCanceledOnTouchOutside(true)
        selectUseCasesbinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.dialog_select_use_cases,
            null,
            false
        )
        dialogSelectUseCases!!.setContentView(selectUseCasesbinding.getRoot())
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The dialog height is the screen height divided by 1.15 and rounded. For example, 2300 px
        // gives 2000 px.
        val screenHeight = (displayMetrics.heightPixels / 1.15).roundToInt()


        // Set window effects, must after setContentView
        val dialogWindow = dialogSelectUseCases!!.window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            screenHeight
        ) // match_parent
        dialogWindow.setGravity(Gravity.BOTTOM)
        // Apply transition when visibility is changed.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogWindow.getAttributes().windowAnimations = R.style.SlideDialogTheme

        dialogSelectUseCases!!.show()
        selectUseCasesbinding.ivReload.setOnClickListener {
            getUseCases()
        }
        // The adapter holds useCaseList itself, so the toggles below change the shared list before
        // the adapter is notified.
        searchUseCaseAdapter = SearchUseCaseAdapter(mContext, useCaseList, object: SearchUseCaseAdapter.onItemClickListener{
            override fun onClick(data: UseCaseData, pos: Int) {
                // The count is taken before this click's toggle, so at most three use cases can be
                // selected. Deselecting is always allowed, and a fourth selection is refused with
                // a message.
                var cnt=0
                for (model in useCaseList){
                    if (model.isSelected){
                        cnt++
                    }
                }
                // The "other" entry is never toggled. Instead it sets isUsecase to false and opens
                // the add-new dialog.
                if (data.id=="other"){
                    isUsecase = false
                    openAddNewUseCaseDialog()
                }else{
                    if (useCaseList.get(pos).isSelected){
                        useCaseList.get(pos).isSelected = !useCaseList.get(pos).isSelected
                        searchUseCaseAdapter.notifyDataSetChanged()
                    }else{
                        if (cnt==3){
                            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.three_use_case))
                            return
                        }else{
                            useCaseList.get(pos).isSelected = !useCaseList.get(pos).isSelected
                            searchUseCaseAdapter.notifyDataSetChanged()
                        }
                    }
                }

            }
        },true)

        selectUseCasesbinding.backimageView.setOnClickListener(View.OnClickListener {
            dialogSelectUseCases!!.dismiss()
        })

        // The dialog closes only if useCaseArray is non-empty after saveUseCase runs. Otherwise it
        // stays open and shows a message.
        selectUseCasesbinding.btnDone.setOnClickListener {
            saveUseCase()
            if (useCaseArray.length()>0){
                dialogSelectUseCases!!.dismiss()
            }else{
                Utility.dialogMessage(mContext, mContext.resources.getString(R.string.use_case_select))
            }

        }

        selectUseCasesbinding.list.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        selectUseCasesbinding.list.adapter = searchUseCaseAdapter
        if (useCaseList.size > 0){
            searchUseCaseAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the progress dialog on both the success and the failure path, so a failed camera move
     * never leaves the dialog showing.
     */
    private fun performLocationSearch(latLng: LatLng?) {
        var textrender = binding.etSearch.text.toString().trim()
        try {
            // Zoom is fixed at 11. Bearing and tilt come from the saved preferences and fall back
            // to 0, which gives a north-up, flat view.
            val cameraPosition = CameraPosition.Builder().target(latLng).zoom(11f).bearing(MySharedPref.getInt(mContext, MyConstant.MAP_BEARING, 0).toFloat()).tilt(MySharedPref.getInt(mContext, MyConstant.MAP_TILT, 0).toFloat()).build()
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            Utils.hideProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.hideProgressDialog()
        }
    }

    private fun registerMySerice() {
        // myService must already be set before this runs. If it is null, the !! throws
        // NullPointerException.
        myService!!.setCallbacks(this) // register
    }

    /**
     * Every shape and list on baseBallModel must be non-null. A null one throws midway and leaves
     * the shapes before it already removed. Empty lists are fine.
     */
    private fun removeBaseBallField(fieldModel: FieldModel) {
        var baseBallModel = fieldModel.baseBallModel
        baseBallModel!!.cCircle!!.remove()
        baseBallModel!!.dArea!!.remove()
        baseBallModel!!.foulLinesPolyline!!.remove()
        baseBallModel!!.gArea!!.remove()
        baseBallModel!!.csquare!!.remove()
        baseBallModel!!.hPlate!!.remove()
        baseBallModel!!.runnerLanePolyline!!.remove()
        // The bases, foul lines, coach boxes and batter boxes are lists of shapes, so each entry
        // is removed one at a time.
        for (base in baseBallModel!!.base!!) {
            base.remove()
        }
        for (foulLine in baseBallModel!!.foulPolylineList!!) {
            foulLine.remove()
        }
        for (coachBoxes in baseBallModel!!.coachBoxesPolylineList!!) {
            coachBoxes.remove()
        }
        for (batterBoxes in baseBallModel!!.batterBoxesPolylineList!!) {
            batterBoxes.remove()
        }
    }

    /**
     * Same rule as the other remove functions: any null circle, polyline or list throws partway
     * through. Shapes removed before it stay removed.
     */
    private fun removeBasketBallField(fieldModel: FieldModel) {
        var basketBall = fieldModel.basketBallModel
        basketBall!!.cCircle!!.remove()
        basketBall!!.cInnerCircle!!.remove()
        basketBall!!.centerPolyline!!.remove()
        for (lane in basketBall!!.lanePolylineList!!) {
            lane.remove()
        }
        for (threePt in basketBall!!.threePtCirclesList!!) {
            threePt.remove()
        }
        for (freeThrowDc in basketBall!!.freeThrowPolylineList!!) {
            freeThrowDc.remove()
        }
        for (freeThrowCircle in basketBall!!.freeThrowCirclesList!!) {
            freeThrowCircle.remove()
        }
        for (centerMark in basketBall!!.centerMarkPolylineList!!) {
            centerMark.remove()
        }
        for (rim in basketBall!!.basketRimsCircleList!!) {
            rim.remove()
        }
        for (basketPole in basketBall!!.basketRimsPoliline!!) {
            basketPole.remove()
        }
    }

    /**
     * Only the circle and the centre icon are removed. Both must be non-null.
     */
    private fun removeDiscGolfField(fieldModel: FieldModel) {
        var dclGolf = fieldModel.discGolfModel
        dclGolf!!.cCircle!!.remove()
        dclGolf!!.centerIcon!!.remove()
    }

    /**
     * Only the line polylines and the number overlays are removed.
     */
    private fun removeFootBallField(fieldModel: FieldModel) {
        var football = fieldModel.footBallModel
        for (line in football!!.linesPolyline!!) {
            line.remove()
        }
        for (numbers in football!!.numbersOverlayList!!) {
            numbers.remove()
        }
    }

    /**
     * Each sport model is checked on its own rather than as an either/or. If a field holds several
     * non-null models, all of them are removed in this order.
     */
    private fun removeOldField(fieldModel: FieldModel) {
        // The null checks only guard the model itself. The shapes inside each model are still
        // force-unwrapped by the remove function it calls.
        if (fieldModel.soccerModel != null) {
            removeSoccerField(fieldModel)
        }
        if (fieldModel.tennisModel != null) {
            removeTennisField(fieldModel)
        }
        if (fieldModel.volleyBallModel != null) {
            removeVolleyBallField(fieldModel)
        }
        if (fieldModel.footBallModel != null) {
            removeFootBallField(fieldModel)
        }
        if (fieldModel.basketBallModel != null) {
            removeBasketBallField(fieldModel)
        }
        if (fieldModel.softBallModel != null) {
            removeSoftBallField(fieldModel)
        }
        if (fieldModel.baseBallModel != null) {
            removeBaseBallField(fieldModel)
        }
        if (fieldModel.discGolfModel != null) {
            removeDiscGolfField(fieldModel)
        }
        if (fieldModel.runningTracksModel != null) {
            removeRunningTrackField(fieldModel)
        }
    }

    /**
     * All four lists must be non-null. An empty list removes nothing.
     */
    private fun removeRunningTrackField(fieldModel: FieldModel) {
        var runningTrack = fieldModel.runningTracksModel
        for (track in runningTrack!!.trackPolylineList!!) {
            track.remove()
        }
        for (startLine in runningTrack!!.startPolylineList!!) {
            startLine.remove()
        }
        for (finishLine in runningTrack!!.finishPolylineList!!) {
            finishLine.remove()
        }
        for (Background in runningTrack!!.trackBackgroundPolylineList!!) {
            Background.remove()
        }
    }

    private fun removeSoccerField(fieldModel: FieldModel) {
        var soccer = fieldModel.soccerModel
        for (pArcs in soccer!!.penaltyArcsList!!) {
            pArcs.remove()
        }
        for (gArea in soccer!!.penaltyAreaList!!) {
            gArea.remove()
        }
        for (sGoal in soccer!!.goalAreasList!!) {
            sGoal.remove()
        }
        for (tLine in soccer!!.touchLinesList!!) {
            tLine.remove()
        }
        soccer!!.cCircle!!.remove()
        soccer!!.centerPolyline!!.remove()
    }

    /**
     * Removes the same pieces as baseball, with the bases taken out before csquare. Order only
     * matters when a null value throws partway through.
     */
    private fun removeSoftBallField(fieldModel: FieldModel) {
        var softBall = fieldModel.softBallModel

        softBall!!.cCircle!!.remove()
        softBall!!.dArea!!.remove()
        softBall!!.foulLinesPolyline!!.remove()
        softBall!!.gArea!!.remove()
        for (base in softBall!!.base!!) {
            base.remove()
        }
        softBall!!.csquare!!.remove()
        softBall!!.hPlate!!.remove()
        softBall!!.runnerLanePolyline!!.remove()
        for (foulLine in softBall!!.foulPolylineList!!) {
            foulLine.remove()
        }
        for (coachBoxes in softBall!!.coachBoxesPolylineList!!) {
            coachBoxes.remove()
        }
        for (batterBoxes in softBall!!.batterBoxesPolylineList!!) {
            batterBoxes.remove()
        }
    }

    /**
     * The net is removed first. The service, single-side and centre-mark lists follow.
     */
    private fun removeTennisField(fieldModel: FieldModel) {
        var tennis = fieldModel.tennisModel
        tennis!!.netPolyline!!.remove()
        for (service in tennis!!.servicePolylineList!!) {
            service.remove()
        }
        for (singleSide in tennis!!.singleSidePolylineList!!) {
            singleSide.remove()
        }
        for (centerMark in tennis!!.centerMarkPolylineList!!) {
            centerMark.remove()
        }
    }

    /**
     * Removes the centre line and each attack line.
     */
    private fun removeVolleyBallField(fieldModel: FieldModel) {
        var volleyBall = fieldModel.volleyBallModel
        volleyBall!!.centerPolyline!!.remove()
        for (attack in volleyBall!!.attackLPolylineList!!) {
            attack.remove()
        }
    }

    private fun resizeMarker(imageName: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val scaleHeight = resources.displayMetrics.density
            val scaleWidth = resources.displayMetrics.density

            var image = Utility.getBitmapFromURL(imageName)

            // The Glide target overwrites image and bitmap only when onResourceReady runs, which
            // may happen after this method has returned.
            Glide.with(this).asBitmap().load(imageName)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        image = resource
                        bitmap = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

            // If the URL load left image null, this !! throws a NullPointerException, which the
            // IOException catch does not handle; the method returns null only when an IOException
            // is caught.
            val width = image!!.width
            val height = image!!.height
            val ratio = width / height
            bitmap = image
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun rotateOverlay(indexOverlay: Int, angle: Int) {
        // The angle is stored as a whole number and applied as the overlay's bearing in degrees;
        // the index must be in range and the ground overlay already drawn.
        overlayMarkerList[indexOverlay].angle = angle
        overlayMarkerList[indexOverlay].groundOverlay!!.bearing = angle.toFloat()
    }

    private fun rotatePolygon(index: Int, angle: Int) {
        // fieldSize must contain an "x"; without one, size[1] throws an IndexOutOfBoundsException.
        val size = fieldPolygonMarkerList[index].fieldSize!!.split("x")
        val width = size[0]
        val height = size[1]
        val latLng  = fieldPolygonMarkerList[index].centerMarker!!.position

        var newList = Utility.getLatLongListFromMeters(
            latLng,
            width,
            height,
            4.2426,
            angle
        )!!

        // fieldSize is read as "width x height" in yards, e.g. "100x50" gives width "100" and
        // height "50"; both are converted to meters and passed with height first and width second.
        newList = Utility.getLatLongListFromMeters(
            latLng,
            Utility.ydToMtrD(height.toDouble()).toString(),
            Utility.ydToMtrD(width.toDouble()).toString(),
            0.0,
            angle
        )!!

        // rotate code
        fieldPolygonMarkerList[index].angle = angle
        // The inner polygon gets its rotated points before the redraw, because drawFieldDetail
        // receives this same polygon.
        fieldPolygonMarkerList[index].innerPolygon!!.points = newList
        fieldPolygonMarkerList[index].innerPolygonList = newList
        fieldPolygonMarkerList[index].isSetRotation = true

        removeOldField(fieldPolygonMarkerList[index])

        // Height and width are passed here as the yard values from fieldSize, not the meter values
        // used for the points.
        drawFieldDetail(
            fieldPolygonMarkerList[index], latLng, fieldPolygonMarkerList[index].innerPolygon!!, height.toDouble(), width.toDouble(), false, false, null
        )

    }

    private fun saveRectangleSize(data: RectangleSize) {
        dbHelper!!.insertRectangleSizeData(data.sizeid, data.size, data.displaysize, data.user_id)
    }

    private fun saveUseCase() {
        // The array is rebuilt on each call, so items deselected since the last save drop out;
        // only selected items are written, with "selected" as the string "1".
        useCaseArray = JSONArray()

        for (item in useCaseList) {
            val obj = JSONObject()
            if (item.isSelected) {
                try {
                    obj.put("usecaseid", item.usecaseid)
                    obj.put("name", item.name)
                    obj.put("selected", "1")

                    // A JSONException skips only this item; the loop goes on with the rest.
                    useCaseArray.put(obj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun scanQRCode() {
        val intent = Intent(mContext, ScannedBarcodeActivity::class.java)
        // The scan result comes back to onActivityResult under this request code.
        startActivityForResult(intent, LAUNCH_SCAN_BARCODE_ACTIVITY)
    }

    private fun searchLocation() {
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utility.hideSoftKeyboard(requireActivity())
                // With empty text the keyboard is still hidden but the camera does not move.
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    // The lookup result is read as latitude at index 0 and longitude at index 1; a
                    // null result throws here.
                    val latLng = Utility.getLatLng(mContext, binding.etSearch.text.toString())!!
                    val cameraPosition = CameraPosition.Builder().target(LatLng(latLng[0], latLng[1]))
                        .zoom(mMap.cameraPosition.zoom).build()
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    mMap.animateCamera(cameraUpdate)
                }
                // Only the search action is consumed; other editor actions return false and get
                // the default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun selectSymbolSize(size: Int, dialog: Dialog) {
        // The width is set before addSymbols so the redrawn symbol uses the new size at the
        // overlay's current position.
        overlayModel!!.width = size
        addSymbols(LatLng(overlayModel!!.groundOverlay!!.position.latitude, overlayModel!!.groundOverlay!!.position.longitude))
        dialog.dismiss()
    }

    // A colour or transparency pick reaches the shape being edited or, with no Edit open, the one
    // that the active tool draws; a finished or loaded shape stays as it is drawn.
    private fun takesPick(isEdited: Boolean, isDrawn: Boolean) =
        isEdited || isDrawn && !(isAreaEdit || isCircleEdit || isBoxEdit || isLineEdit || isLabelEdit || isOverlayEdit)

    private fun setColorclick(position: Int) {
        selectedColor = colorsList[position]

        if (areaModel != null && takesPick(isAreaEdit, isArea || isLiveRoadDraw)) {
            areaModel!!.color = colorsList[position]
        }

        if (circleModel != null && takesPick(isCircleEdit, isCircle)) {
            circleModel!!.color = colorsList[position]
        }

        if (boxModel != null && takesPick(isBoxEdit, isBox)) {
            boxModel!!.color = colorsList[position]
        }

        if (lineModel != null && takesPick(isLineEdit, isLine || isDashLine || isFreehandDraw || isLiveDraw)) {
            lineModel!!.color = colorsList[position]
        }

        // In edit mode the colour goes to the existing label at labelEditIndex, and -1 means no
        // target; a pending labelModel is left unchanged.
        if (isLabelEdit) {
            if (labelEditIndex != -1) {
                // isLabelBg picks the background colour; otherwise the text colour is set.
                if (!isLabelBg) {
                    labelMarkerList[labelEditIndex].labelTextColor = colorsList[position]
                } else {
                    labelMarkerList[labelEditIndex].labelBgColor = colorsList[position]
                }
            }
        } else {
            if (labelModel != null && takesPick(false, isLabel)) {
                if (!isLabelBg) {
                    labelModel!!.labelTextColor = colorsList[position]
                } else {
                    labelModel!!.labelBgColor = colorsList[position]
                }
            }
        }


        if (isOverlayEdit) {
            if (overlayEditIndex != -1) {
                // As with labels, isOverlayBg picks the background and otherwise the text colour
                // is set.
                if (isOverlayBg)
                    overlayMarkerList[overlayEditIndex].overlayBgColor = colorsList[position]
                else
                    overlayMarkerList[overlayEditIndex].overlayTextColor = colorsList[position]
            }
        } else {
            if (overlayModel != null && takesPick(false, isOverlay)) {
                if (isOverlayBg)
                    overlayModel!!.overlayBgColor = colorsList[position]
                else
                    overlayModel!!.overlayTextColor = colorsList[position]
            }
        }
    }

    //_________________  Setting Default With Valus______________________

    private fun setComponentFlags(
        isDestination: Boolean,
        isField: Boolean,
        isPinPoint: Boolean,
        isFieldNumbers: Boolean,
        isSymbols: Boolean,
        isArea: Boolean,
        isLine: Boolean,
        isDashLine: Boolean,
        isLabel: Boolean,
        isOverlay: Boolean,
        isBox: Boolean,
        isMainParking: Boolean,
        iscircle: Boolean,
        isFreehandDraw: Boolean,
        isLiveDraw: Boolean,
        isLiveRoadDraw: Boolean,
        isSave: Boolean,
        isClearMap: Boolean
    ) {
        // All 18 mode flags are overwritten in one call, so turning one mode on turns the others
        // off; the arguments are positional and must stay in this order.
        this.isDestination = isDestination
        this.isField = isField
        this.isPinPoint = isPinPoint
        this.isFieldNumbers = isFieldNumbers
        this.isSymbols = isSymbols
        this.isArea = isArea
        this.isLine = isLine
        this.isDashLine = isDashLine
        this.isLabel = isLabel
        this.isOverlay = isOverlay
        this.isBox = isBox
        this.isMainParking = isMainParking
        this.isCircle = iscircle
        this.isFreehandDraw = isFreehandDraw
        this.isLiveDraw = isLiveDraw
        this.isLiveRoadDraw = isLiveRoadDraw
        this.isSave = isSave
        this.isClearMap = isClearMap
        // A new tool finishes the area or line being drawn, so a later colour pick no longer
        // reaches it.
        areaModel = null
        lineModel = null
    }

    private fun setListener() {
        homeViewModel.onclickComponentListener = (object :
            HomeViewModel.EventComponentLisner {
            override fun selectedEventComponent(name: String, position: Int) {
                // The flag decides which popup raised this event: the profile popup is dismissed
                // and the profile list updated, otherwise the component popup is dismissed.
                if (MyConstant.IS_PROFILE_DIALOG) {
                    profileEasyDialog!!.dismiss()
                    setSelectedProfileListData(
                        position,
                        binding.profile,
                        name,
                        HomeFragment::class.java.toString()
                    )
                } else {
                    easyDialog!!.dismiss()
                    setSelectedComponent(name)
                }
            }
        })


        homeViewModel.onGroupClickListener = (object : HomeViewModel.GroupListener {
            override fun selectGroup(name: String, position: Int) {
                profileEasyDialog!!.dismiss()

                val groupList: ArrayList<GroupListData> =
                    SharePreference.getGroupData(mContext)

                val params: HashMap<String, String> = HashMap<String, String>()
                // The position indexes the group list read from SharePreference, so that list must
                // be in the order shown in the popup, and the groupid must be non-null.
                params["groupid"] = groupList[position].groupid!!

                // The reply hides the progress dialog.
                Utils.showProgressDialog(mContext, "")
                groupViewModel.getGroupMemberListData(mContext, params)
                    .observe(viewLifecycleOwner, Observer {
                        // Each emission replaces the member list instead of adding to it, so only
                        // the latest result is drawn.
                        membersData = ArrayList()
                        membersData = it
                        setMemberData()
                    })
            }
        })

        homeViewModel.onFieldNumberClickListner = (object :
            HomeViewModel.FieldNumberClickListner {

            override fun onFieldNumberClick(position: Int) {

                // Reduces the selected path to a base name: the last path segment, cut at the
                // first "_" if it has one, otherwise at the first ".". For example,
                // "img/field_12.png" gives "field", and "img/7.png" gives "7".
                var fileName = fieldNumbersRectangle[position].substring(
                    fieldNumbersRectangle[position].lastIndexOf("/") + 1,
                    fieldNumbersRectangle[position].length
                )
                val prefix = if (fileName.contains("_")) "_" else "."
                val index = fileName.indexOf(prefix)
                fileName = fileName.substring(0, index)
                // Refuse a field number whose image is already placed on the map
                var contains = false
                if (overlayMarkerList.size > 0) {
                    for (overlayModel in overlayMarkerList) {
                        // A field image name takes precedence over a symbol image name. It is
                        // reduced the same way as above, so only base names are compared.
                        if (overlayModel.fieldImageName != null || overlayModel.symbolImageName != null) {
                            var fName = ""
                            if (overlayModel.fieldImageName != null && overlayModel.fieldImageName!!.length > 0) {
                                fName = if (overlayModel.fieldImageName!!.contains("/")) {
                                    overlayModel.fieldImageName!!.substring(
                                        overlayModel.fieldImageName!!.lastIndexOf("/") + 1,
                                        overlayModel.fieldImageName!!.length
                                    )
                                } else {
                                    overlayModel.fieldImageName!!
                                }
                            } else fName = if (!overlayModel.symbolImageName!!.contains("/")) {
                                overlayModel.symbolImageName!!
                            } else {
                                overlayModel.symbolImageName!!.substring(
                                    overlayModel.symbolImageName!!.lastIndexOf("/") + 1,
                                    overlayModel.symbolImageName!!.length
                                )
                            }
                            var prefix = if (fName.contains("_")) "_" else "."
                            // A name with neither "." nor "_" is compared whole.
                            if (fName.contains(".") || fName.contains("_")) {
                                val index = fName.indexOf(prefix)
                                fName = fName.substring(0, index)
                            }
                            // On the first match the message is shown and the scan stops. The
                            // field number dialog stays open.
                            if (fName == fileName) {
                                contains = true
                                Utility.dialogMessage(
                                    mContext,
                                    resources.getString(R.string.field_number_already_added)
                                )
                                break
                            }
                        }
                    }
                }
                // Only an unused field number closes the picker and goes on to choosing its
                // location.
                if (!contains) {
                    dialogFieldNumber?.dismiss()
                    showSelectLocationForFieldNumberDialog(position)
                }
            }
        })

        homeViewModel.onPinPointClickListner = (object :
            HomeViewModel.PinPointClickListner {
            override fun onPinPointClick(position: Int) {
                // Clears the current marker and keeps the chosen index for the next pin point
                // placement.
                pinPointMarker = null
                pinPointIndex = position
                dialogPinPoints?.dismiss()
            }
        })

        homeViewModel.onColorclicklistner = (object :
            HomeViewModel.OnColorClickListner {
            override fun onColorClick(position: Int) {
                setColorclick(position)
            }
        })
        binding.sbRotate.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Both flags can be set at once. In that case the same progress value rotates both
                // the field and the overlay.
                if (isFieldRotate) {
                    rotatePolygon(indexField, progress)
                }
                if (isSymbolRotate) {
                    rotateOverlay(
                        indexOverlay,
                        progress
                    )
                }
                rotateMarker?.rotation = progress.toFloat()
            }

            override fun onStartTrackingTouch(seek: SeekBar) {

            }

            override fun onStopTrackingTouch(seek: SeekBar) {

            }
        })

        // Leaves rotate mode: shows the main controls again and hides the rotation footer.
        binding.done.setOnClickListener {
            binding.home.visibility = View.VISIBLE
            binding.fab.visibility = View.VISIBLE
            binding.footer.visibility = View.GONE
            if (isFieldRotate) {
                isFieldRotate = false
                // Resets the rotated field's inner fill to its colour passed through
                // Utility.adjustAlpha with 20. indexField must still be a valid index into
                // fieldPolygonMarkerList.
                fieldPolygonMarkerList[indexField].innerPolygon!!.fillColor =
                    Utility.adjustAlpha(fieldPolygonMarkerList[indexField].color, 20)
            }
            if (isSymbolRotate) {
                isSymbolRotate = false
            }
            rotateMarker = null
        }

    }

    // The member markers drawn or still to be drawn, so the next group's members replace them.
    private val memberMarkerRunnables = ArrayList<AddCustomViewOnMapRunnable>()

    /**
     * Takes the previous group's member markers off the map, then adds one custom view to the map
     * for each member, in list order.
     */
    private fun setMemberData() {
        for (runnable in memberMarkerRunnables) {
            handler.removeCallbacks(runnable)
            runnable.marker?.remove()
        }
        memberMarkerRunnables.clear()
        for (i in 0 until membersData.size) {
            addCustomViewOnMap(membersData[i])
        }
    }

    // Set flag and perform task according to clicked item
    private fun setSelectedComponent(name: String) {
        // easyDialog must be non-null here or this throws; it is dismissed before any branch runs,
        // so an unmatched name still closes it and does nothing else.
        easyDialog!!.dismiss()
        if (name == getString(R.string.map_center)) {
            // The 18 positional flags select exactly one tool per branch: position 1 map center, 2
            // fields, 3 pin point, 4 field numbers, 5 symbols, 6 area, 7 line, 8 dashed line, 9
            // labels, 10 overlays, 11 box, 12 main parking, 13 circle, 14 freehand, 15 live draw,
            // 16 live road. Only the position names the tool, so swapping two arguments silently
            // switches tools.
            setComponentFlags(
                true, false, false, false,
                false, false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )

        } else if (name == getString(R.string.main_parking)) {
            setComponentFlags(
                false, false, false, false,
                false, false, false, false, false, false, false, true, false,
                false, false, false, false, false
            )

        } else if (name == getString(R.string.fields)) {
            setComponentFlags(
                false, true, false, false, false,
                false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            openSelectSizeDialog("")

        } else if (name == getString(R.string.pin_point)) {
            setComponentFlags(
                false,false, true, false, false,
                false, false, false, false, false, false, false, false,
               false, false, false, false, false
            )
            // A fresh PinPointModel is created before the list opens, so the earlier point's data
            // is never carried over.
            pinPointIndex = -1
            pointsModel = null
            pointsModel = PinPointModel()
            showPinPointsList()

        } else if (name == getString(R.string.field_numbers)) {
            setComponentFlags(
                false,false, false, true, false,
                false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            // The index is reset before the list opens, so the new overlay is not tied to a
            // previously picked item.
            fieldNumberIndex = -1
            overlayModel = null
            overlayModel = OverlayModel()
            // currentFieldNumberShape is lateinit and read by setSelectedItemBg, so it has to be
            // assigned before the list or size dialog can trigger that read.
            currentFieldNumberShape = "Rectangle"
            showFieldNumberList()
            openSelectDefaultSizeDialog()

        } else if (name == getString(R.string.symbols)) {
            setComponentFlags(
                false,false, false, false, true,
                false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            symbolIndex = -1
            // Same rule as the field number shape: assign before showSymbolsDialog, or reading it
            // throws UninitializedPropertyAccessException.
            currentSymbolShape = "Rectangle"
            overlayModel = OverlayModel()
            showSymbolsDialog()
            openSelectDefaultSizeDialog()

        } else if (name == getString(R.string.area_tool)) {
            setComponentFlags(
                false,false, false, false, false,
                true, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            // Each new-shape branch replaces its model outright, so a half-built shape of the same
            // kind is dropped.
            areaModel = null
            isNewArea = true
            areaModel = AreaModel()
            areaModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.area_color), true, false)
            // The tip shows only while this key reads false; the same key is handed to
            // showInfoDialog.
            if (!MySharedPref.getBoolean(mContext, "show_area_tool_info_dialog", false)) {
                showInfoDialog(
                    resources.getString(R.string.area_tool_info), "show_area_tool_info_dialog")
            }

        } else if (name == getString(R.string.line_tool)) {
            setComponentFlags(
                false,false, false, false, false,
                false, true, false, false, false, false, false, false,
                false, false, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            lineModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )
            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)

            // Line and dashed line share this key, so once the tip is recorded for one tool it is
            // skipped for both.
            if (!MySharedPref.getBoolean(mContext, "show_line_tool_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_line_tool_info_text),
                    "show_line_tool_info_dialog"
                )
            }

        } else if (name == getString(R.string.dashed_line_tool)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, true, false, false, false, false, false,
                false, false, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            lineModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)
            if (!MySharedPref.getBoolean(mContext, "show_line_tool_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_line_tool_info_text),
                    "show_line_tool_info_dialog"
                )
            }

        } else if (name == getString(R.string.circle)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, false, false, true,
                false, false, false, false, false
            )
            circleModel = null
            isNewCircle = true

            circleModel = CircleModel()
            showColorDialog(resources.getString(R.string.circle_color), true, false)
            // New circles start with a radius of 50, set even though the color dialog is already
            // open.
            circleModel!!.radius = 50F
            circleModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

        } else if (name == getString(R.string.labels)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, true, false, false, false, false,
                false, false, false, false, false
            )
            labelModel = null
            labelModel = LabelModel()
            isLabelEdit = false
            labelEditIndex = -1
            if (!MySharedPref.getBoolean(mContext, "show_label_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_label_info_text),"show_label_info_dialog")
            }

        } else if (name == getString(R.string.overlays)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, true, false, false, false,
                false, false, false, false, false
            )

            overlayModel = null
            overlayModel = OverlayModel()
            isOverlayEdit = false
            overlayEditIndex = -1
            if (!MySharedPref.getBoolean(mContext, "show_overlay_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_overlay_info_text),  "show_overlay_info_dialog")
            }

        } else if (name == getString(R.string.box_or_rectangle)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, true, false, false,
                false, false, false, false, false
            )
            boxModel = null
            boxModel = BoxModel()
            boxModel!!.color = R.color.default_area_color
            boxModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )
            showColorDialog(resources.getString(R.string.box_color), true, false)
            openSelectCustomSizeDialog()

            if (!MySharedPref.getBoolean(mContext, "show_box_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_box_info_text),  "show_box_info_dialog")
            }

        } else if (name == getString(R.string.freehand_draw)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, false, false, false,
                true, false, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            lineModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)
            // Runs after the model and its color exist, so the drawing starts with the saved
            // color.
            addFreehandDraw()
        } else if (name == getString(R.string.live_draw)) {
            setComponentFlags(
                false, false, false, false, false,
                false, false, false, false, false, false, false, false,
                   false, true, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            // requireContext() throws IllegalStateException if the fragment is detached, unlike
            // the mContext used in the other branches.
            lineModel!!.color = MySharedPref.getInt(
                requireContext(),
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)

        }else if (name == getString(R.string.live_road_draw)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, false, false, false,
                false, false, true, false, false
            )
            areaModel = null
            isNewArea = true
            areaModel = AreaModel()
            println("area color is :::"+MySharedPref.getInt(mContext,     MyConstant.SELECTED_COLOR, R.color.default_area_color))
            areaModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )
            showColorDialog(resources.getString(R.string.area_color), true, false)
            if (!MySharedPref.getBoolean(mContext, "show_live_road_tool_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_box_info_text),  "show_live_road_tool_info_dialog")
            }

        } else if (name == getString(R.string.update)) {
            // Update and save follow the same path: a destination marker is required, then either
            // the save dialog or login depending on the stored login flag.
            isCloneMap = false
            if (destinationMarker != null) {

                if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false))
                    openSaveDetailsDialog()
                else
                    openLoginActivity()

            } else
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))

        } else if (name == getString(R.string.save)) {
            // Both reset the clone flag, so saving from here is never treated as a clone.
            isCloneMap = false
            if (destinationMarker != null) {

                if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false))
                    openSaveDetailsDialog()
                else
                    openLoginActivity()

            } else
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))

        } else if (name == getString(R.string.logout)) {
            logoutUser(binding.profile)

        } else if (name == getString(R.string.clear_map)) {
            clearMap()
        }
    }

    // Set selected background on current field number shape
    private fun setSelectedItemBg() {

        // IV BG
        fieldbinding.ivRectangle.setImageResource(if (currentFieldNumberShape == "Rectangle")
            R.drawable.ic_rectangle_selected else R.drawable.ic_rectangle
        )
        fieldbinding.ivRound.setImageResource(if (currentFieldNumberShape == "Round")
            R.drawable.ic_round_selected else R.drawable.ic_round
        )
        fieldbinding.ivHexagon.setImageResource(if (currentFieldNumberShape == "Hexagon")
            R.drawable.ic_hexagon_selected else R.drawable.ic_hexagon
        )

        // IV Line
        fieldbinding.lineRectangle.visibility = if (currentFieldNumberShape == "Rectangle")
            // Exactly one underline is visible when the shape matches one of the three names;
            // GONE, not INVISIBLE, so hidden lines take no space.
            View.VISIBLE else View.GONE
        fieldbinding.lineRound.visibility = if (currentFieldNumberShape == "Round")
            View.VISIBLE else View.GONE
        fieldbinding.lineHexagon.visibility = if (currentFieldNumberShape == "Hexagon")
            View.VISIBLE else View.GONE
    }

    /**
     * i must be a valid index into overlayMarkerList, and groundOverlay the overlay of that entry:
     * the tapped field number or symbol, not the one the tool placed last.
     */
    private fun setSelectedSize(size: Int, dialog: Dialog, i: Int, groundOverlay: GroundOverlay) {
        overlayMarkerList[i].width = size
        // width is in feet, the overlay takes meters; its picture and place stay
        groundOverlay.setDimensions(size / 3.28084f)
        dialog.dismiss()
    }

    private fun setSymbolListData() {
        symbolsAdapter = arrayOf(
            SymbolsAdapter(
                mContext,
                symbolsListRectangle, this
            )
        )


        // Each Section's first number is the flat item position where its header goes, so the
        // offsets add up the earlier group sizes. With groupa 10, groupb 6 and parking 4, headers
        // sit at 0, 10, 16 and 20.
        sections = ArrayList<Section>()
        sections.add(Section(0, "Group A"))
        // When groupa is null, only the "Group A" header at position 0 is added.
        if (symbolsData!!.square.groupa != null) {
            sections.add(Section(symbolsData!!.square.groupa.size, "Group B"))
            sections.add(
                Section(
                    symbolsData!!.square.groupa.size + symbolsData!!.square.groupb.size,
                    "Parking Icons"
                )
            )
            sections.add(
                Section(
                    symbolsData!!.square.groupa.size + symbolsData!!.square.groupb.size + symbolsData!!.square.parking.size,
                    "Tags / Labels"
                )
            )
        }
        // Sized to match sections so that toArray fills this array instead of allocating a new
        // one.
        dummy = arrayOfNulls<Section>(sections.size)

        // The sectioned adapter wraps the single SymbolsAdapter and places the headers between its
        // items.
        val mSectionedGridRecyclerViewAdapter = SectionedGridRecyclerViewAdapter(
            mContext,
            R.layout.list_item_section,
            R.id.tvSection,
            symbolbinding.rvSymbols,
            symbolsAdapter[0]
        )

        mSectionedGridRecyclerViewAdapter.setSections(sections.toArray(dummy))

        symbolbinding.rvSymbols.adapter = mSectionedGridRecyclerViewAdapter
        mSectionedGridRecyclerViewAdapter.notifyDataSetChanged()

        // This always shows the rectangle tab as selected and hides the progress bar once the list
        // is bound, whatever currentSymbolShape holds.
        symbolbinding.ivRectangle.setImageResource(R.drawable.ic_rectangle_selected)
        symbolbinding.ivRound.setImageResource(R.drawable.ic_round)
        symbolbinding.ivHexagon.setImageResource(R.drawable.ic_hexagon)
        symbolbinding.lineRectangle.visibility = View.VISIBLE
        symbolbinding.lineRound.visibility = View.GONE
        symbolbinding.lineHexagon.visibility = View.GONE
        symbolbinding.progress.visibility = View.GONE

    }

    private fun setSymbolSelectedItemBg() {
        symbolbinding.ivRectangle.setImageResource(if (currentSymbolShape == "Rectangle")
            R.drawable.ic_rectangle_selected else R.drawable.ic_rectangle
        )
        symbolbinding.ivRound.setImageResource(
            if (currentSymbolShape == "Round")
                R.drawable.ic_round_selected else R.drawable.ic_round
        )
        symbolbinding.ivHexagon.setImageResource(
            if (currentSymbolShape == "Hexagon")
                R.drawable.ic_hexagon_selected else R.drawable.ic_hexagon
        )

        symbolbinding.lineRectangle.visibility =
            if (currentSymbolShape == "Rectangle") View.VISIBLE else View.GONE
        symbolbinding.lineRound.visibility =
            if (currentSymbolShape == "Round") View.VISIBLE else View.GONE
        symbolbinding.lineHexagon.visibility =
            if (currentSymbolShape == "Hexagon") View.VISIBLE else View.GONE
    }

    private fun setUpAutoCompleteTextView() {
        // Suggestions are requested as soon as one character is typed.
        binding.etSearch.threshold = 1
        binding.etSearch.onItemClickListener = autocompleteClickListener
        // Initiate AutoCompleteAdapter instance and pass it to AutoCompleteTextView.
        autoCompleteAdapter = AutoCompleteAdapter(mContext, placesClient)
        binding.etSearch.setAdapter(autoCompleteAdapter)
    }

    /*display add event component dialog*/
    private fun showAddComponentDialog(addMenu: View) {
        // Inflated with no parent, so the root's layout params in XML are not applied. The popup
        // supplies its own container.
        val view = layoutInflater.inflate(R.layout.dialog_add_event_components, null)


        val rvComponents: RecyclerView = view.findViewById(R.id.rvComponents)
        val scrollBottom: ImageView = view.findViewById(R.id.scroll_bottom)
        val manager = LinearLayoutManager(mContext)
        rvComponents.addItemDecoration(SimpleDividerItemDecoration(mContext))
        val params = rvComponents.layoutParams
        // A fixed height in pixels, not dp, so the visible list height varies with screen density.
        params.height = 800
        manager.orientation = RecyclerView.VERTICAL
        rvComponents.layoutManager = manager
        rvComponents.addItemDecoration(DividerItemDecoration(rvComponents.context, manager.orientation))
        MyConstant.IS_PROFILE_DIALOG=false
        rvComponents.adapter = homeViewModel.eventcomponentadapter

        homeViewModel.eventcomponentadapter.setData(componentList)
        scrollBottom.visibility = View.VISIBLE
        scrollBottom.setOnClickListener {
            // The list is read again on each tap, so the scroll target follows the current list
            // size.
            manager.scrollToPosition(componentList.size - 1)
        }

        // Show and dismiss use mirrored 500 ms slide and fade animations. A touch outside closes
        // the popup.
        easyDialog = EasyDialog(mContext)
            .setLayout(view)
            .setBackgroundColor(resources.getColor(R.color.white))
            .setLocationByAttachedView(addMenu)
            .setAnimationTranslationShow(
                1, 500,
                0F, 1F
            )
            .setAnimationAlphaShow(500, 0.0f, 1.0f)
            .setAnimationTranslationDismiss(
                1, 500,
                1F, 0F
            )
            .setAnimationAlphaDismiss(500, 1F, 0F)
            .setTouchOutsideDismiss(true)
            .setMatchParent(false)
            .setMarginLeftAndRight(10, 30)
            .setGravity(0)
            .show()


    }

    /**
     * Bottom sheet for adding a label of the given feature type at latLng. It is kept in
     * dialogLabel so other methods can reach it.
     */
    @SuppressLint("CutPasteId")
    private fun showAddLabelDialog(labelType: String, latLng: LatLng) {

        var scChange = 0
        dialogLabel = Dialog(mContext)
        dialogLabel!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps do not close it, so only ivClose ends the dialog.
        dialogLabel!!.setCancelable(false)
        dialogLabel!!.setContentView(R.layout.dialog_labels)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Sheet height is five sixths of the screen. For example, 2400 px becomes 2000 px.
        val height = (metrics.heightPixels / 1.2).roundToInt()
        val window = dialogLabel!!.window!!
        val wlp = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window.setGravity(Gravity.BOTTOM)
        // Leaves the map behind the sheet undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        wlp.windowAnimations = R.style.SlideDialogTheme
        dialogLabel!!.show()
        val tvAdd = dialogLabel!!.findViewById<TextView>(R.id.tvAdd)
        val ivClose = dialogLabel!!.findViewById<ImageView>(R.id.ivClose)
        tvLabelTitle = dialogLabel!!.findViewById<TextView>(R.id.tvTitle)
        // Both fields are bound to the same tvTitle view of this dialog.
        tvOverlayTitle = dialogLabel!!.findViewById<TextView>(R.id.tvTitle)
        val etTitle = dialogLabel!!.findViewById<EditText>(R.id.etTitle)
        val ivTitleClose = dialogLabel!!.findViewById<ImageView>(R.id.ivTitleClose)
        val sbFontSize = dialogLabel!!.findViewById<SeekBar>(R.id.sbFontSize)
        val tvFontSize = dialogLabel!!.findViewById<TextView>(R.id.tvFontSize)
        val spinnerFonts = dialogLabel!!.findViewById<Spinner>(R.id.spinnerFonts)
        val btnShowFonts = dialogLabel!!.findViewById<LinearLayout>(R.id.btnShowFonts)
        val btnBgColor = dialogLabel!!.findViewById<LinearLayout>(R.id.btnBgColor)
        val btnTextColor = dialogLabel!!.findViewById<LinearLayout>(R.id.btnTextColor)
        etTitle.addTextChangedListener(
            LabelPreviewWatcher(
                labelType, this
            )
        )

        sbFontSize.setOnSeekBarChangeListener(
            NewLabelTextSizeListener(
                tvFontSize, labelType,
                this
            )
        )

        // fontsArray is lateinit and must be assigned before either dialog opens.
        val fontAdapter = ArrayAdapter(mContext, android.R.layout.simple_spinner_item, fontsArray)
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerFonts.adapter = fontAdapter


        ivTitleClose.setOnClickListener {
            etTitle.setText("")
            tvLabelTitle.setText("")
            ivTitleClose.visibility = View.GONE
        }
        // The one-element array gives the listener a mutable counter starting at 0. Writes to it
        // never reach scChange.
        spinnerFonts.onItemSelectedListener = NewLabelFontListener(
            labelType,
            false,
            this,
            0, intArrayOf(scChange)
        )
        btnShowFonts.setOnClickListener {
            spinnerFonts.performClick()
        }
        tvAdd.setOnClickListener {
            onAddLabelClick(etTitle, labelType, false, 0, latLng)
        }
        btnBgColor.setOnClickListener {
            onLabelBgColorClick(labelType)
        }
        btnTextColor.setOnClickListener {
            onLabelTextColorClick(labelType)
        }
        ivClose.setOnClickListener {

            dialogLabel!!.dismiss()
        }
    }

    /**
     * Full-screen variant. When isEdit is true it loads labelMarkerList[positionLabel] into the
     * form, so positionLabel must be a valid index. Otherwise labelModel must already be set
     * before the add button is pressed.
     */
    private fun showAddLabelDialog(isEdit: Boolean, positionLabel: Int) {

        var scChange = 0
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_labels)
        val window = dialog.window!!
        val wlp = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        wlp.windowAnimations = R.style.SlideDialogTheme
        dialog.show()

        val tvAdd = dialog.findViewById<TextView>(R.id.tvAdd)
        val ivClose = dialog.findViewById<ImageView>(R.id.ivClose)
        tvLabelTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val etTitle = dialog.findViewById<EditText>(R.id.etTitle)
        val ivTitleClose = dialog.findViewById<ImageView>(R.id.ivTitleClose)
        val sbFontSize = dialog.findViewById<SeekBar>(R.id.sbFontSize)
        val tvFontSize = dialog.findViewById<TextView>(R.id.tvFontSize)
        val spinnerFonts = dialog.findViewById<Spinner>(R.id.spinnerFonts)
        val btnShowFonts = dialog.findViewById<LinearLayout>(R.id.btnShowFonts)
        val btnBgColor = dialog.findViewById<LinearLayout>(R.id.btnBgColor)
        val btnTextColor = dialog.findViewById<LinearLayout>(R.id.btnTextColor)

        // Default preview font. It needs fontsArray to have at least one entry, and an edit
        // overrides it below.
        tvLabelTitle.setTypeface(
            Utility.setFonts(
                fontsArray[0],
                mContext
            )
        )

        if(isEdit) {
            tvAdd.setText(resources.getString(R.string.update))
            tvLabelTitle.setText(labelMarkerList[positionLabel].labelText)
            tvLabelTitle.setTextSize(labelMarkerList[positionLabel].labelTextSize.toFloat())
            tvLabelTitle.setTypeface(
                Utility.setFonts(
                    labelMarkerList[positionLabel].labelFontName,
                    mContext
                )
            )
            tvLabelTitle.setTextColor(colorOf(labelMarkerList[positionLabel].labelTextColor))
            tvLabelTitle.setBackgroundColor(
                bgColorOf(labelMarkerList[positionLabel].labelBgColor, labelMarkerList[positionLabel].backgroundColorAlpha)
            )

            etTitle.setText(labelMarkerList[positionLabel].labelText)

            ivTitleClose.visibility = View.VISIBLE
            // The seek bar is offset by 10, so progress 0 means size 10. For example, size 24 maps
            // to progress 14.
            sbFontSize.progress = labelMarkerList[positionLabel].labelTextSize - 10
            tvFontSize.text = labelMarkerList[positionLabel].labelTextSize.toString()
        }

        etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            // Mirrors the input into the preview. Empty input clears the preview and hides the
            // clear button.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    tvLabelTitle.setText(s)
                    ivTitleClose.visibility = View.VISIBLE
                } else {
                    tvLabelTitle.setText("")
                    ivTitleClose.visibility = View.GONE
                }
            }
        })

        sbFontSize.setOnSeekBarChangeListener(LabelTextSizeListener(tvFontSize, this, isEdit, positionLabel))

        val fontAdapter = ArrayAdapter(mContext, android.R.layout.simple_spinner_item, fontsArray)
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerFonts.adapter = fontAdapter

        ivTitleClose.setOnClickListener(LabelTitleClearListener(etTitle, this, ivTitleClose))
        // Same one-element counter pattern as in the other dialog, starting at 0.
        spinnerFonts.onItemSelectedListener = LabelFontListener(isEdit, this, positionLabel, intArrayOf(scChange)
        )
        btnShowFonts.setOnClickListener {
            spinnerFonts.performClick()
        }

        tvAdd.setOnClickListener {
            val text = tvLabelTitle.text.toString()
            // Text that is empty or only whitespace shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(text.trim())) {
                Toast.makeText(mContext, resources.getString(R.string.please_add_text), Toast.LENGTH_SHORT).show()
            } else {
                if (isEdit) {
                    labelMarkerList[positionLabel].labelText = (tvLabelTitle.text.toString().trim())
                    // Width comes from the preview as currently laid out.
                    labelMarkerList[positionLabel].width = (tvLabelTitle.width)
                } else {
                    // Throws if labelModel was not prepared before the add dialog opened.
                    labelModel!!.labelText = (tvLabelTitle.text.toString().trim())
                    labelModel!!.width = (tvLabelTitle.width)
                    labelMarkerList.add(labelModel!!)
                    // Resetting here makes the next add start from a fresh model, and prevents the
                    // same object from being appended twice.
                    labelModel = null
                    isLabel = false
                }

                // Called only after labelMarkerList is updated, so the new or edited entry is
                // already in the list.
                addLabelToMap(isEdit, positionLabel)

                dialog.dismiss()
            }
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
            // Closing ends the Edit, so a later pick no longer reaches the label.
            isLabelEdit = false
        }
        btnBgColor.setOnClickListener {
            isLabelBg = true
            val resString = resources.getString(R.string.background_color)
            showColorDialog(resString, true,false)
        }
        btnTextColor.setOnClickListener {
            isLabelBg = false
            val resString = resources.getString(R.string.text_color)
            showColorDialog(resString, false,false)
        }



    }

    private fun onAddLabelClick(
        etTitle: EditText,
        labelType: String,
        isEdit: Boolean,
        position: Int,
        latLng: LatLng?
    ) {
        // With empty text only a toast is shown and the dialog stays open.
        if (TextUtils.isEmpty(etTitle.text.toString())) {
            Utils.showToast(mContext, resources.getString(R.string.please_add_text))
        } else {
            if (labelType == "IsStatic") {
                if (isEdit) {
                    labelMarkerList[position].labelText = etTitle.text.toString()
                    // The saved width is the preview TextView's current width, which reflects the
                    // text, font and size chosen in the dialog.
                    labelMarkerList[position].width = tvLabelTitle.width
                } else {
                    // Adding a new label requires labelModel to be set beforehand, or this throws.
                    // It is then cleared and isLabel reset, so the next add starts from a fresh
                    // model.
                    labelModel!!.labelText = etTitle.text.toString()
                    labelModel!!.width = tvLabelTitle.width
                    labelMarkerList.add(labelModel!!)
                    labelModel = null
                    isLabel = false
                }
                addLabelToMap(isEdit, position)
            } else if (labelType == "IsOverlay") {
                if (isEdit) {
                    overlayMarkerList[position].overlayText = etTitle.text.toString()
                    overlayMarkerList[position].width = tvOverlayTitle.width
                } else {
                    overlayModel!!.overlayText = etTitle.text.toString()
                    overlayModel!!.width = tvOverlayTitle.width
                    overlayMarkerList.add(overlayModel!!)
                    overlayModel = null
                    isOverlay = false
                }
                addOverlayToMap(isEdit, position, latLng)
            }
            // dialogLabel is dismissed for both label types. If labelType is neither, nothing is
            // stored but the dialog still closes.
            dialogLabel!!.dismiss()
        }
    }

    /**
     * Any labelType other than the two known ones opens no color picker.
     */
    private fun onLabelBgColorClick(labelType: String) {
        if (labelType == "IsStatic") {
            isLabelBg = true
        } else if (labelType == "IsOverlay") {
            isOverlayBg = true
        } else {
            return
        }
        showColorDialog(resources.getString(R.string.background_color), true, false)
    }

    /**
     * The flag is set to false here and to true for the background button, before the same picker
     * opens.
     */
    private fun onLabelTextColorClick(labelType: String) {
        if (labelType == "IsStatic") {
            isLabelBg = false
        } else if (labelType == "IsOverlay") {
            isOverlayBg = false
        } else {
            return
        }
        showColorDialog(resources.getString(R.string.text_color), false, false)
    }

    private fun onCloseLabelDialogClick() {
        dialogLabel!!.dismiss()
    }

    private fun showAddLocationMarkerClickDialog(locationMarker: Marker, position: Int) {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_add_location_marker_click)
        val window = dialog.window
        // This throws if the dialog has no window.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llRename = dialog.findViewById<LinearLayout>(R.id.llRename)
        val llDelete = dialog.findViewById<LinearLayout>(R.id.llDelete)
        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)

        llRename.setOnClickListener {
            // The rename dialog is opened before this one is dismissed. Both only use the position
            // captured when this dialog was built.
            showRenameLocationNameDialog(position)
            dialog.dismiss()

        }

        llDelete.setOnClickListener {
            // A location still used by an overlay can't be deleted
            var overlayIndex = -1
            for (i in 0 until overlayMarkerList.size) {
                // Ids are compared case-sensitively. The first overlay that matches is enough to
                // block the delete.
                if (overlayMarkerList[i].locationId.equals(addLocationMarkerList[position].locationId, false)) {
                    overlayIndex = i
                    break
                }
            }
            if (overlayIndex != -1) {
                Utility.dialogMessage(
                    mContext,
                    resources.getString(R.string.delete_add_location_message)
                )
            } else {
                // The map marker and its list entry go together, so list positions keep matching
                // the markers. Entries after this one shift down by one.
                locationMarker.remove()
                addLocationMarkerList.removeAt(position)
            }
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showAddOverlayDialog(isEdit: Boolean, position: Int) {

        // Any overlay dialog still open is dismissed and dropped first, so only one is shown at a
        // time. The check below is therefore always true.
        if (dialogOverlay != null) {
            dialogOverlay!!.dismiss()
            dialogOverlay = null
        }

        if (dialogOverlay == null) {
            dialogOverlay = Dialog(mContext)
            dialogOverlay!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogOverlay!!.setCancelable(false)
            dialogOverlay!!.setContentView(R.layout.dialog_add_label)

            val window = dialogOverlay!!.window
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.setLayout(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val etOverlayWord = dialogOverlay!!.findViewById<EditText>(R.id.etOverlayWord)
            val tvBack = dialogOverlay!!.findViewById<TextView>(R.id.tvBack)
            val tvDone = dialogOverlay!!.findViewById<TextView>(R.id.tvDone)

            val tvKeyBoard = dialogOverlay!!.findViewById<TextView>(R.id.tvKeyBoard)

            val relKeywordEdit = dialogOverlay!!.findViewById<RelativeLayout>(R.id.relKeywordEdit)

            val relColor = dialogOverlay!!.findViewById<RelativeLayout>(R.id.relColor)

            val relBgColor = dialogOverlay!!.findViewById<RelativeLayout>(R.id.relBgColor)

            if (isEdit) {

                // In edit mode, position must be a valid index into overlayMarkerList.
                etOverlayWord.setText(overlayMarkerList[position].overlayText)
            }

            tvOverlayTitle = dialogOverlay!!.findViewById<TextView>(R.id.tvOverlayTitle)

            // When isOverlay is set, overlayModel must be non-null, or the !! calls below throw.
            if (isOverlay) {

                tvOverlayTitle.text = overlayModel!!.overlayText

                tvOverlayTitle.width = overlayModel!!.width

                tvOverlayTitle.setTextColor(resources.getColor(overlayModel!!.overlayTextColor))

                tvOverlayTitle.setBackgroundColor(resources.getColor(overlayModel!!.overlayBgColor))

                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.setColor(resources.getColor(overlayModel!!.overlayBgColor))
                if (tvOverlayTitle != null) {
                    gradientDrawable.setStroke(5, resources.getColor(R.color.black))
                }
                // setBackground exists only from API 16. Older devices use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16)
                    tvOverlayTitle.setBackground(gradientDrawable)
                else
                    tvOverlayTitle.setBackgroundDrawable(gradientDrawable)

            }


            dialogOverlay!!.show()

            var activeField = FIELD_ONE

            tvBack.setOnClickListener { v ->
                dialogOverlay!!.dismiss()
                // Going back ends an Edit, so a later pick no longer reaches the overlay.
                isOverlayEdit = false
            }


            tvDone.setOnClickListener { v ->
                if (TextUtils.isEmpty(tvOverlayTitle.text.toString().trim { it <= ' ' })) {
                    Toast.makeText(
                        mContext,
                        resources.getString(R.string.please_add_text),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {



                    // Edit mode rewrites the existing entry in place. Add mode appends
                    // overlayModel, then clears it and isOverlay so the next dialog starts fresh.
                    if (isEdit) {

                        overlayMarkerList[position].overlayText =
                            tvOverlayTitle.text.toString().trim { it <= ' ' }
                        overlayMarkerList[position].width = tvOverlayTitle.width
                    } else {

                        overlayModel?.overlayText =  tvOverlayTitle.text.toString().trim { it <= ' ' }

                        if(overlayModel?.width == null) {
                            tvOverlayTitle.width
                        } else {
                            overlayModel?.width!!
                        }

                        overlayMarkerList.add(overlayModel!!)

                        overlayModel = null

                        isOverlay = false

                    }

                    // The list is updated before addOverlayToMap runs, so it sees the new or
                    // edited entry at position.
                    addOverlayToMap(isEdit, position)

                    dialogOverlay!!.dismiss()
                }
            }


            relKeywordEdit.setOnClickListener { v ->
                etOverlayWord.visibility = View.VISIBLE
                tvOverlayTitle.visibility = View.GONE
                activeField = FIELD_ONE
                etOverlayWord.setSelection(etOverlayWord.text.toString().length)
                val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etOverlayWord, InputMethodManager.SHOW_IMPLICIT)
                // The keyboard toggle label appears 200 ms after the soft keyboard is requested.
                Handler().postDelayed(
                    { tvKeyBoard.visibility = View.VISIBLE }, 200)

            }
            // The title shows the word, and follows it as it is typed.
            tvOverlayTitle.text = etOverlayWord.text.toString()
            etOverlayWord.addTextChangedListener(LabelPreviewWatcher("IsOverlay", this))
            relColor.setOnClickListener { v ->
                isOverlayBg = false
                val title = resources.getString(R.string.text_color)
                showColorDialog(title, false, false)
            }
            relBgColor.setOnClickListener { v ->
                isOverlayBg = true

                val title = resources.getString(R.string.background_color)
                showColorDialog(title, true, false)

            }

            tvKeyBoard.setOnClickListener {
                // The toggle compares the visible label with the literal "dismiss keyboard",
                // ignoring case. The dismiss_keyboard string must read that way for the state to
                // flip. FIELD_TWO marks the keyboard as hidden.
                activeField = if (tvKeyBoard.text.toString().equals("dismiss keyboard", ignoreCase = true)) {
                    tvKeyBoard.text = resources.getString(R.string.show_keyboard)
                    FIELD_TWO
                } else {
                    tvKeyBoard.text = resources.getString(R.string.dismiss_keyboard)
                    FIELD_ONE
                }
                val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etOverlayWord.windowToken, 0)
            }

            // Every key copies the field into the preview title. Returning false leaves the key
            // for the EditText to handle as usual.
            etOverlayWord.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    tvOverlayTitle.text = etOverlayWord.text.toString()
                    return@OnKeyListener false
                } else {
                    tvOverlayTitle.text = etOverlayWord.text.toString()
                }
                false
            })


        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAreaMarkerClickDialog(marker: Marker, position: Int, markerIndex: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_area_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val llDelete: LinearLayout = dialog.findViewById(R.id.llDelete)
        val llRotate: LinearLayout = dialog.findViewById(R.id.llRotate)
        val llCancel: LinearLayout = dialog.findViewById(R.id.llCancel)
        val llBringForward: LinearLayout = dialog.findViewById(R.id.llBringForward)
        val llSetToBack: LinearLayout = dialog.findViewById(R.id.llSendToBack)
        val llEdit: LinearLayout = dialog.findViewById(R.id.llEdit)
        val llCopy: LinearLayout = dialog.findViewById(R.id.llCopy)
        val tvBringForward: TextView = dialog.findViewById(R.id.tvBringForward)

        llBringForward.setOnClickListener {
            // The counter is shared by every area in the fragment. Ten raises in total are
            // allowed, each adding 1 to the z-index. After that, taps only disable the label.
            if (++bringForwardCountArea <= 10) {
                val zIndex = areaMarkerList[position].polygon!!.zIndex + 1
                areaMarkerList[position].polygon!!.zIndex = zIndex
                areaMarkerList[position].zindex = zIndex.toInt()
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llSetToBack.setOnClickListener {
            if (--bringBackwordCountArea >= 0) {
                val zIndex = areaMarkerList[position].polygon!!.zIndex - 1
                areaMarkerList[position].polygon!!.zIndex = zIndex
                areaMarkerList[position].zindex = zIndex.toInt()
            } else {
                llSetToBack.isEnabled = false
            }
            dialog.dismiss()
        }

        // Copies the area with every point shifted slightly east
        llCopy.setOnClickListener {
            isNewArea = true
            try {
                areaModel = null
                areaModel = AreaModel()
                // Each copied vertex keeps its latitude and gains 0.0005 degrees of longitude,
                // about 55.7 m at the equator (0.0005 × 111,320 m) and shrinking with
                // cos(latitude). Color and alpha are copied before each addArea call.
                // Any exception ends the copy and the dialog still closes.
                for (i in 0 until areaMarkerList[position].markerList.size) {
                    val latLng = LatLng(
                        areaMarkerList[position].markerList[i].position.latitude,
                        areaMarkerList[position].markerList[i].position.longitude + 0.0005
                    )
                    areaModel!!.color = areaMarkerList[position].color
                    areaModel!!.alpha = areaMarkerList[position].alpha
                    addArea(latLng)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.dismiss()
        }

        llDelete.setOnClickListener {
            marker.remove()
            areaMarkerList[position].polygon!!.remove()
            // A polygon needs at least three vertices. Above three, only the tapped vertex at
            // markerIndex is removed and the shape is redrawn. At three or fewer, the whole area
            // and all its markers are dropped.
            if (areaMarkerList[position].markerList.size > 3) {
                areaMarkerList[position].markerList.removeAt(markerIndex)
                val points = ArrayList<LatLng>()
                for (i in 0 until areaMarkerList[position].markerList.size) {
                    points.add(areaMarkerList[position].markerList[i].position)
                }
                // After removing one vertex from more than three, at least three remain, so this
                // redraw always runs on this path.
                if (areaMarkerList[position].markerList.size >= 3) {
                    val polygonOptions = PolygonOptions().addAll(points)
                        .fillColor(bgColorOf(areaMarkerList[position].color, areaMarkerList[position].alpha))
                        .strokeColor(resources.getColor(R.color.white)).strokeWidth(5f)
                        .zIndex(areaMarkerList[position].polygon!!.zIndex)
                    val newPolygon = mMap.addPolygon(polygonOptions)
                    areaMarkerList[position].polygon = newPolygon
                }
                // SphericalUtil.computeArea returns square metres on the sphere. "##.##" keeps at
                // most two decimals, e.g. 1234.5678 is stored as "1234.57".
                MySharedPref.setString(
                    mContext, "area",
                    DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(SphericalUtil.computeArea(points))
                )
                val area: String = MySharedPref.getString(mContext, "area", "0")
                Utility.unitConversionArea(
                    area.toDouble(),
                    MySharedPref.getString(
                        mContext, "unit_of_conversion",
                        resources.getString(R.string.meters)
                    )
                )
                // The measure on screen follows the area that is left.
                temLatLng = points; isMeasureArea = true; isLineDistance = false; isCircleRadius = false
                changeDistance()
                dialog.dismiss()
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } else {
                for (i in 0 until areaMarkerList[position].markerList.size) {
                    areaMarkerList[position].markerList[i].remove()
                }
                // Removing this entry shifts every later area down one index, so positions
                // captured before this point no longer match.
                areaMarkerList.removeAt(position)
                isNewArea = true
                areaModel = null
                areaModel = AreaModel()
                // A fresh AreaModel, seeded with the saved selected color, makes the next map tap
                // start a new area.
                areaModel!!.color = MySharedPref.getInt(mContext, MyConstant.SELECTED_COLOR, R.color.default_area_color)
                dialog.dismiss()
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            dialog.dismiss()
        }

        llEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()
            // This holds the list entry itself, not a copy, so changes made through the color
            // dialog apply to the stored area.
            areaModel = areaMarkerList[position]
            isAreaEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            val title = resources.getString(R.string.area_color)
            showColorDialog(title, true, false)
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Layer buttons are only adjusted for areas with more than three vertices. Send to back is
        // hidden below z-index 40. Bring forward is hidden and disabled above 60.
        if (areaMarkerList[position].markerList.size > 3) {
            if (areaMarkerList[position].polygon!!.zIndex < 40f) {
                llSetToBack.visibility = View.GONE
            } else {
                llSetToBack.visibility = View.VISIBLE
            }
            llBringForward.isEnabled = if (areaMarkerList[position].polygon!!.zIndex > 60f) {
                llBringForward.visibility = View.GONE
                false
            } else {
                llBringForward.visibility = View.VISIBLE
                true
            }
        }
        dialog.show()
    }

    /**
     * Opens the manage-rectangle dialog for the field polygon at position.
     */
    private fun showBoxClickDialog(position: Int) {
        val deleteDialog = Dialog(mContext)

        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog.setCancelable(true)
        deleteDialog.setContentView(R.layout.dialog_field_polygon_marker_click)
        val window = deleteDialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        val llDelete = deleteDialog.findViewById<LinearLayout>(R.id.llDelete)
        val llRotate = deleteDialog.findViewById<LinearLayout>(R.id.llRotate)
        val llCancel = deleteDialog.findViewById<LinearLayout>(R.id.llCancel)
        val title = deleteDialog.findViewById<TextView>(R.id.tvTitle)

        title.text = resources.getString(R.string.manage_rectangle)
        llDelete.setOnClickListener {
            // These fields hold the most recently drawn polyline and polygon, which are not
            // necessarily the ones at position.
            polyline?.remove()
            polygon?.remove()
            deleteDialog.dismiss()
        }

        llRotate.setOnClickListener {
            deleteDialog.dismiss()
        }

        llCancel.setOnClickListener {
            deleteDialog.dismiss()

        }
        deleteDialog.show()
    }

    private fun showBoxMarkerClickDialog(arg: Marker, position: Int) {
        val dialog = Dialog(mContext)
        // The title feature has to be requested before setContentView, or Android throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_label_marker_click)
        val window = dialog.window
        // A transparent window background lets the layout's own shape show, and MATCH_PARENT width
        // stretches the dialog across the screen.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val llDelete = dialog.findViewById(R.id.llDelete) as LinearLayout
        val llEdit = dialog.findViewById(R.id.llEdit) as LinearLayout
        val llCancel = dialog.findViewById(R.id.llCancel) as LinearLayout
        val llBringForward = dialog.findViewById(R.id.llBringForward) as LinearLayout
        val llSendTOBack = dialog.findViewById(R.id.llSendToBack) as LinearLayout
        val llCopy = dialog.findViewById(R.id.llCopy) as LinearLayout
        val tvBringForward = dialog.findViewById(R.id.tvBringForward) as TextView

        llBringForward.setOnClickListener {
            // The counter is a fragment field shared by the box and circle dialogs. It is
            // incremented before the check, so the total number of raises is capped at ten across
            // both.
            bringForwardCountBox++
            if (bringForwardCountBox <= 10) {
                boxMarkerList[position].groundOverlay!!.zIndex = boxMarkerList[position].groundOverlay!!.zIndex + 1
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llSendTOBack.setOnClickListener {
            // The counter is decremented before the check, so a step down happens only while the
            // result is still zero or more.
            --bringBackwordCountBox
            if (bringBackwordCountBox >= 0) {
                boxMarkerList[position].groundOverlay!!.zIndex = boxMarkerList[position].groundOverlay!!.zIndex - 1
            } else {
                llSendTOBack.isEnabled = false
            }
            dialog.dismiss()

        }
        llDelete.setOnClickListener {
            // The map objects are removed while the index still points at this entry; removeAt
            // then shifts every later entry down by one.
            boxMarkerList[position].centerMarker!!.remove()
            boxMarkerList[position].bottomRightMarker!!.remove()
            boxMarkerList[position].groundOverlay!!.remove()
            boxMarkerList.removeAt(position)
            dialog.dismiss()
        }

        llCopy.setOnClickListener {
            // The copy is placed 0.0001 degrees south and west of the tapped marker. Along
            // latitude that is about 11 m.
            val newPoints = LatLng(arg.position.latitude - 0.0001, arg.position.longitude - 0.0001)
            boxModel = null
            boxModel = BoxModel()
            // The copy keeps the source's width and height.
            fieldSize = "${boxMarkerList[position].width}x${boxMarkerList[position].height}"
            boxModel!!.color = boxMarkerList[position].color
            boxModel!!.alpha = boxMarkerList[position].alpha
            addBox(newPoints)

            dialog.dismiss()
        }

        llEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()
            // This is the same instance held in the list, so changes made through boxModel apply
            // to the listed box directly.
            boxModel = boxMarkerList[position]
            isBoxEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            showColorDialog(resources.getString(R.string.box_color), true, false)
            openSelectCustomSizeDialog()
        }

        llCancel.setOnClickListener { dialog.dismiss() }

        // Send-to-back is hidden when the center marker's zIndex is below 40, and bring-forward
        // when it is above 60. Both checks read the marker, not the overlay the buttons move.
        if (boxMarkerList[position].centerMarker!!.zIndex < 40.0f) {
            llSendTOBack.visibility = View.GONE
        } else {
            llSendTOBack.visibility = View.VISIBLE
        }

        if (boxMarkerList[position].centerMarker!!.zIndex > 60.0f) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true

        }
        dialog.show()
    }

    private fun showCircleMarkerClickDialog(arg: Marker, position: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_label_marker_click)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val llDelete = dialog.findViewById(R.id.llDelete) as LinearLayout
        val llEdit = dialog.findViewById(R.id.llEdit) as LinearLayout
        val llCancel = dialog.findViewById(R.id.llCancel) as LinearLayout
        val llBringForward = dialog.findViewById(R.id.llBringForward) as LinearLayout
        val llSendTOBack = dialog.findViewById(R.id.llSendToBack) as LinearLayout
        val llCopy = dialog.findViewById(R.id.llCopy) as LinearLayout
        val tvBringForward = dialog.findViewById(R.id.tvSendBack) as TextView
        val tvBringForwardTemp = dialog.findViewById(R.id.tvBringForward) as TextView

        llBringForward.setOnClickListener {
            bringForwardCountBox++
            if (bringForwardCountBox <= 10) {
                circleMarkerList[position].circle!!.zIndex = circleMarkerList[position].circle!!.zIndex + 1
                circleMarkerList[position].zindex = circleMarkerList[position].circle!!.zIndex.toInt()
            } else {
                tvBringForwardTemp.isEnabled = false
            }
            dialog.dismiss()
        }

        llSendTOBack.setOnClickListener {
            --bringBackwordCountBox
            if (bringBackwordCountBox >= 0) {
                circleMarkerList[position].circle!!.zIndex = circleMarkerList[position].circle!!.zIndex - 1
                circleMarkerList[position].zindex = circleMarkerList[position].circle!!.zIndex.toInt()
            } else {
                llSendTOBack.isEnabled = false
            }
            dialog.dismiss()
        }

        llCopy.setOnClickListener {

            val newCircleModel = CircleModel()
            circleModel = newCircleModel
            // The copy is offset 0.001 degrees west only, roughly ten times the box copy's offset.
            // In metres this shrinks with cos(latitude).
            val latLng = LatLng(arg.position.latitude , arg.position.longitude - 0.001)

            // This assigns the listed source model itself, not the fresh newCircleModel, so the
            // next line moves the source's circleLatLng.
            circleModel = circleMarkerList[position]
            circleModel!!.circleLatLng = latLng

            // AREA
            val circleAreaList = ArrayList<LatLng>()
            // The four area points are all the new center.
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))

            // CENTER MARKER
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng).zIndex(myZindex)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(
                        R.drawable.ic_pin_yellow
                    )
                )
            )
            val infoMarkerCenter = mMap.addMarker(markerOptions.draggable(true))

            // AREA
            val circle = mMap.let {
                // The fill has the source's alpha applied. Stroke width 0 draws no outline.
                it.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(circleMarkerList[position].circle!!.radius)
                        .fillColor(bgColorOf(circleMarkerList[position].color, circleMarkerList[position].alpha))
                        .strokeWidth(0f)
                        .zIndex(circleMarkerList[position].zindex.toFloat())
                )
            }
            // RIGHT BOTTOM MARKER
            val markerOptions1 = MarkerOptions()
            // The handle marker sits radius metres due east of the center, at heading 90 degrees.
            val point2End: LatLng? =
                SphericalUtil.computeOffset(latLng, circleModel!!.radius.toDouble(), 90.0)
            if (point2End != null) {
                markerOptions1.position(point2End)
            }
            markerOptions1.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(
                        R.drawable.ic_pin_brown
                    )
                )
            )
            val infoMarkerCenter1 = mMap.addMarker(markerOptions1.draggable(true))
            infoMarkerCenter1.isVisible = true
            newCircleModel.circleList = circleAreaList
            newCircleModel.circle = circle
            newCircleModel.zindex = circleMarkerList[position].zindex
            newCircleModel.color = circleMarkerList[position].color
            newCircleModel.alpha = circleMarkerList[position].alpha
            newCircleModel.centerMarker = infoMarkerCenter
            newCircleModel.bottomRightMarker = infoMarkerCenter1
            // The radius is taken from the drawn circle in metres and stored as a Float.
            newCircleModel.radius = circleMarkerList[position].circle!!.radius.toFloat()
            // The copy is appended at the end, so positions of existing entries stay valid.
            circleMarkerList.add(newCircleModel)

            dialog.dismiss()
        }

        llDelete.setOnClickListener {
            circleMarkerList[position].centerMarker!!.remove()
            circleMarkerList[position].bottomRightMarker!!.remove()
            circleMarkerList[position].circle!!.remove()
            circleMarkerList.removeAt(position)
            dialog.dismiss()
        }
        llEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()
            circleModel = circleMarkerList[position]
            isCircleEdit = true
            // Only the circle edit path raises Utility.isMapUpdate.
            Utility.isMapUpdate = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            showColorDialog(resources.getString(R.string.flower_bed_circle_isDraggable), true, false)
            openSelectCustomSizeDialog()
        }
        llCancel.setOnClickListener { dialog.dismiss() }

        if (circleMarkerList[position].centerMarker!!.zIndex < 40.0f) {
            llSendTOBack.visibility = View.GONE
        } else {
            llSendTOBack.visibility = View.VISIBLE
        }

        if (circleMarkerList[position].centerMarker!!.zIndex > 60.0f) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true

        }
        dialog.show()
    }

    /**
     * Shows the delete/edit/cancel choice for the circle at position, which must be a valid index
     * into circleMarkerList.
     */
    private fun showCircleMarkerClickDialog(position: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back or an outside tap can't close it; one of the three buttons must
        // be pressed.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_circle_click)


        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes.windowAnimations = R.style.DialogTheme

        val btDelete = dialog.findViewById<Button>(R.id.btDelete)
        val btEdit = dialog.findViewById<Button>(R.id.btEdit)
        val btCancel = dialog.findViewById<Button>(R.id.btCancel)

        btDelete.setOnClickListener {
            // centerMarker and circle are required, but bottomRightMarker is optional. Only the
            // map objects are removed; the entry stays in circleMarkerList, so later positions
            // don't shift.
            circleMarkerList[position].centerMarker!!.remove()
            if(circleMarkerList[position].bottomRightMarker!=null){
                circleMarkerList[position].bottomRightMarker!!.remove()
            }
            circleMarkerList[position].circle!!.remove()
            dialog.dismiss()
        }
        btEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()

            circleModel= null
            circleModel = circleMarkerList[position]
            // Set before opening the color dialog, because its OK handler picks what to update
            // from these edit flags, not from its parameters.
            isCircleEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            val circleStr = resources.getString(R.string.circle_color)
            showColorDialog(circleStr, isAlpha = true, isLineWidth = false)


        }

        btCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * circleName is only the title. isAlpha and isLineWidth only show or hide their rows. Which
     * model OK updates depends on the edit and live-draw flags, and more than one branch can run
     * in a single press.
     */
    private fun showColorDialog(circleName: String,
                                isAlpha: Boolean,
                                isLineWidth: Boolean=false){
        // Stays 0.7 until the alpha bar moves; the field-edit branch reads it, and the bar opens at
        // it when no shape, label or overlay background takes the pick.
        var alphaValue=0.7f
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_color)


        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes.windowAnimations = R.style.DialogTheme

        val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
        val tvAlpha: TextView = dialog.findViewById(R.id.tvAlpha)
        val tvLineWidth: TextView = dialog.findViewById(R.id.tvLineWidth)
        val sbAlpha: SeekBar = dialog.findViewById(R.id.sbAlpha)
        val sbLineWidth: SeekBar = dialog.findViewById(R.id.sbLineWidth)
        val ivClose: ImageView = dialog.findViewById(R.id.ivClose)
        val rvColors: RecyclerView = dialog.findViewById(R.id.rvColors)
        val llAlpha: LinearLayout = dialog.findViewById(R.id.llAlpha)
        val llLineWidth: LinearLayout = dialog.findViewById(R.id.llLineWidth)
        val btnOk: Button = dialog.findViewById(R.id.btnOk)

        if (isAlpha){
            llAlpha.visibility=View.VISIBLE
        }else{
            llAlpha.visibility=View.GONE
        }

        if (isLineWidth){
            llLineWidth.visibility=View.VISIBLE
        }else{
            llLineWidth.visibility=View.GONE
        }

        tvTitle.text=circleName

        // The bar opens at the transparency that OK leaves when it is not moved: that of the shape,
        // label or overlay background a pick reaches (as in setColorclick), else alphaValue.
        val shownAlpha = when {
            takesPick(isAreaEdit, isArea || isLiveRoadDraw) -> areaModel?.alpha
            takesPick(isCircleEdit, isCircle) -> circleModel?.alpha
            takesPick(isBoxEdit, isBox) -> boxModel?.alpha
            isLabelBg && takesPick(isLabelEdit, isLabel) -> (if (isLabelEdit) labelMarkerList.getOrNull(labelEditIndex) else labelModel)?.backgroundColorAlpha
            isOverlayBg && takesPick(isOverlayEdit, isOverlay) -> (if (isOverlayEdit) overlayMarkerList.getOrNull(overlayEditIndex) else overlayModel)?.backgroundColorAlpha
            else -> null
        }
        sbAlpha.progress = ((shownAlpha ?: alphaValue) * 10).roundToInt() - 1

        tvAlpha.text=getConvertedValue(sbAlpha.progress).toString()
        sbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvAlpha.text=getConvertedValue(seekBar!!.progress).toString()
                alphaValue= getConvertedValue(seekBar.progress)
                // Like a colour pick (setColorclick), the alpha goes to the shape edited or drawn.
                if (takesPick(isAreaEdit, isArea || isLiveRoadDraw)) areaModel?.alpha = alphaValue
                if (takesPick(isCircleEdit, isCircle)) circleModel?.alpha = alphaValue
                if (takesPick(isBoxEdit, isBox)) boxModel?.alpha = alphaValue
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        if (isLineEdit){
            sbLineWidth.progress=lineModel!!.lineWidth
        }

        // The label is offset by one, so progress 0 shows "1".
        tvLineWidth.text=(sbLineWidth.progress+1).toString()
        sbLineWidth.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvLineWidth.text=(seekBar!!.progress+1).toString()
                lineModel?.lineWidth = seekBar.progress + 1
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // Seven color swatches per row.
        val lm = GridLayoutManager(mContext, 7)
        lm.orientation = RecyclerView.VERTICAL
        rvColors.layoutManager = lm
        rvColors.setHasFixedSize(true)
        rvColors.setItemViewCacheSize(20)
        rvColors.isDrawingCacheEnabled = true
        rvColors.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // The adapter belongs to the view model, so the same instance is reused by every color
        // dialog; setData reloads it from colorsList.
        rvColors.adapter = homeViewModel.colorsAdapter
        homeViewModel.colorsAdapter.setData(colorsList)

        ivClose.setOnClickListener {
            dialog.dismiss()
            // Closing ends a shape's Edit as OK does, so a later pick no longer reaches the shape.
            isAreaEdit = false; isCircleEdit = false; isBoxEdit = false; isLineEdit = false
        }
        btnOk.setOnClickListener {
            dialog.dismiss()
            applyColorPreview(sbAlpha, dialog)

            if (isBoxEdit){
                // fieldSize is "<width>x<height>" in metres, e.g. "100x60.5" gives width 100 and
                // height 60.5. A missing "x" fails the index on the next lines.
                val spWd= fieldSize.split("x").toTypedArray()
                val width = spWd[0]
                val height = spWd[1]

                val bitmap = colorAsBitmap(width.toDouble().toInt(), height.toDouble().toInt(), bgColorOf(boxModel!!.color, boxModel!!.alpha))
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                val groundOverlay = boxModel!!.groundOverlay!!
                groundOverlay.setImage(bitmapDescriptor)
                groundOverlay.position = boxModel!!.centerMarker?.position
                // GroundOverlay dimensions are in metres.
                groundOverlay.setDimensions(width.toFloat(), height.toFloat())
                var polygonList = ArrayList<LatLng>()
                polygonList = boxModel!!.centerMarker?.position?.let {
                    // Height is passed before width here.
                    getLatLongListFromMeters(it,height, width,0.0
                    )
                }!!
                boxModel!!.polygonList = polygonList
                // The fourth point of the list is used as the bottom-right corner, so the list
                // needs at least four points.
                boxModel!!.bottomRightMarker!!.position = polygonList[3]
                boxModel!!.width = width.toDouble()
                boxModel!!.height = height.toDouble()
                // Cleared once applied, so a later OK doesn't reapply the box edit.
                isBoxEdit = false
            }
            if (isCircleEdit){
                val circle = circleModel!!.circle!!
                circle.fillColor = bgColorOf(circleModel!!.color, circleModel!!.alpha)
                isCircleEdit = false
            }

            if (isAreaEdit){
                val polygon = areaModel!!.polygon!!
                polygon.fillColor = bgColorOf(areaModel!!.color, areaModel!!.alpha)
                isAreaEdit = false
            }

            if (isLineEdit){
                val polyline = lineModel!!.polyline!!
                polyline.color = colorOf(lineModel!!.color)
                // Type 1 lines are drawn three times wider, e.g. lineWidth 4 gives width 12f;
                // other types use lineWidth as is.
                polyline.width = lineModel!!.lineWidth.toFloat()*if(lineModel!!.lineType == 1){
                    3
                }else{
                    1
                }
                isLineEdit = false
            }

            if (isLiveDraw){
                // From Android O, a service that must run in the foreground has to be started with
                // startForegroundService, and it then has to call startForeground within the
                // platform's time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(Intent(mContext, MyService::class.java))
                } else {
                    mContext.startService(Intent(mContext, MyService::class.java))
                }

                // When myService is null, the service is still started, but tracking isn't begun
                // and the controls below stay as they are.
                if (myService!=null){
                    // Stop unregistered the fragment, so each trace registers it again.
                    registerMySerice()
                    myService!!.GPSTracker(
                        mContext,
                        mMap,
                        lineModel,
                        areaModel
                    )
                    // While tracking, only the stop control remains visible.
                    binding.home.visibility=View.GONE
                    binding.userCurrent.visibility=View.GONE
                    binding.fab.visibility=View.GONE
                    binding.stop.visibility=View.VISIBLE
                }
            }

            if (isLiveRoadDraw){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(Intent(mContext, MyService::class.java))
                } else {
                    mContext.startService(Intent(mContext, MyService::class.java))
                }

                if (myService!=null){
                    // Stop unregistered the fragment, so each trace registers it again.
                    registerMySerice()
                    myService!!.GPSTracker(
                        mContext,
                        mMap,
                        lineModel,
                        areaModel
                    )
                    binding.home.visibility=View.GONE
                    binding.userCurrent.visibility=View.GONE
                    binding.fab.visibility=View.GONE
                    binding.stop.visibility=View.VISIBLE
                }
            }

            if (isFieldEdit){
                // selectedColor is a color resource id, resolved here through
                // ContextCompat.getColor.
                overlayBaseList!![overlayBaseListPosition].drawColor = (
                    getColorWithFloatAlpha(ContextCompat.getColor(mContext, selectedColor), alphaValue )
                )
                editFieldAdapter.notifyDataSetChanged()
            }

        }

        dialog.show()

        // Registered after show(); it runs on every dismissal, including close and OK. It detaches
        // the alpha listener and resets the pick to white for the next dialog.
        dialog.setOnDismissListener {
            sbAlpha.setOnSeekBarChangeListener(null)
            selectedColor = R.color.white
        }

    }

    private fun showFieldMarkerClickDialog(marker: Marker, position: Int) {

        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_field_polygon_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val llDelete = dialog.findViewById(R.id.llDelete) as LinearLayout
        val llRotate = dialog.findViewById(R.id.llRotate) as LinearLayout
        val llSize = dialog.findViewById(R.id.llSize) as LinearLayout
        val llEdit = dialog.findViewById(R.id.llEdit) as LinearLayout
        val llCopy = dialog.findViewById(R.id.llCopy) as LinearLayout

        val llCancel = dialog.findViewById(R.id.llCancel) as LinearLayout
        val tvTitle = dialog.findViewById(R.id.tvTitle) as TextView
        val llBringForward = dialog.findViewById(R.id.llBringForward) as LinearLayout
        val llSendToBack = dialog.findViewById(R.id.llSendToBack) as LinearLayout
        tvTitle.text = resources.getString(R.string.manage_field)

        val tvSendBack = dialog.findViewById<TextView>(R.id.tvSendBack)
        val tvBringForward = dialog.findViewById<TextView>(R.id.tvBringForward)

        // Field size is stored as "<x>x<y>"
        val sizes = fieldPolygonMarkerList[position].fieldSize!!.split("x").toTypedArray()
        // For "20x30", xt is 20.0 and yt is 30.0. Text without an "x" or with non-numeric parts
        // throws here.
        val sizeY = sizes[0]
        val Y = sizes[1]
        val yt = Y.toDouble()
        val xt = sizeY.toDouble()

        // Edit is offered only when the field was drawn as a sport.
        llEdit.visibility = if (getGroundType(fieldPolygonMarkerList[position]).length > 0) View.VISIBLE else View.GONE

        llBringForward.setOnClickListener {
            // Incremented before the test, so the shared count allows ten forward steps; the
            // eleventh click disables the text instead.
            bringForwardCountField++

            if (bringForwardCountField <= 10) {

                fieldPolygonMarkerList[position].innerPolygon!!.setZIndex(
                    fieldPolygonMarkerList[position].innerPolygon!!.zIndex + 1
                )

            } else {
                tvBringForward.isEnabled = false
            }

            dialog.dismiss()
        }
        llSendToBack.setOnClickListener {
            // Decremented before the test: the z-index drops only while the count stays at zero or
            // above after decrementing.
            bringBackwordCountField--

            if (bringBackwordCountField >= 0) {
                fieldPolygonMarkerList[position].innerPolygon!!.setZIndex(
                    fieldPolygonMarkerList[position].innerPolygon!!.zIndex - 1
                )
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        }


        llCopy.setOnClickListener {

            // isFieldEdit is true only while CopyFieldPolygon runs and is false once it returns.
            isFieldEdit = true
            // The copy's centre is 0.001 degrees west of the original, about 111 m at the equator
            // and 79 m at 45° latitude.
            val draggedLatLng = LatLng(
                fieldPolygonMarkerList[position].centerMarker!!.position.latitude,
                fieldPolygonMarkerList[position].centerMarker!!.position.longitude - .0010
            )
            CopyFieldPolygon(draggedLatLng, fieldPolygonMarkerList[position])
            isFieldEdit = true
            isFieldEdit = false
            dialog.dismiss()
        }


        llDelete.setOnClickListener {

            // removeAt runs last, so position still points at this field for removeOldField and
            // both map removals.
            removeOldField(fieldPolygonMarkerList[position])
            fieldPolygonMarkerList[position].centerMarker!!.remove()
            fieldPolygonMarkerList[position].innerPolygon!!.remove()
            fieldPolygonMarkerList.removeAt(position)
            dialog.dismiss()
        }
        llRotate.setOnClickListener {
            indexField = position
            // Tints the field with the selected colour at alpha 30 to show which field is
            // rotating.
            fieldPolygonMarkerList[position].innerPolygon!!.setFillColor(
                Utility.adjustAlpha(
                    resources.getColor(
                        R.color.selected_marker_color
                    ), 30
                )
            )
            startRotation()
            isFieldRotate = true
            dialog.dismiss()
        }
        llSize.setOnClickListener {
            showFieldMarkerSizeClick(position, dialog, it)
        }
        llEdit.setOnClickListener {
            showFieldMarkerEditClick(position, dialog, it)
        }
        llCancel.setOnClickListener {
            dialog.dismiss()
        }


        // Visibility is decided from the current z-index each time the dialog opens. Send-to-back
        // shows only at 40 or above.
        if (fieldPolygonMarkerList[position].innerPolygon!!.zIndex < 40f) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }


        // Bring-forward shows only at 60 or below, so both rows appear for z-index 40 to 60 and a
        // field at 61 loses bring-forward.
        if (fieldPolygonMarkerList[position].innerPolygon!!.zIndex > 60f) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }


        dialog.show()
    }

    // Applies the picked text colour or background alpha to the label or overlay being edited
    private fun applyColorPreview(sbAlpha: SeekBar, dialog: DialogInterface) {
        try {
            if (isLabelEdit) {
                if (labelEditIndex != -1) {
                    if (isLabelBg) {
                        // The alpha is stored before the view is touched, so it persists even if
                        // the view update fails.
                        labelMarkerList[labelEditIndex].backgroundColorAlpha =
                            getConvertedValue(
                                sbAlpha.progress
                            )
                        if (tvLabelTitle != null) tvLabelTitle.setBackgroundColor(
                            bgColorOf(labelMarkerList[labelEditIndex].labelBgColor, labelMarkerList[labelEditIndex].backgroundColorAlpha)
                        )
                    } else {
                        if (this::tvLabelTitle.isInitialized) {
                            tvLabelTitle.setTextColor(colorOf(labelMarkerList[labelEditIndex].labelTextColor))
                        }
                    }
                }
            } else {
                if (labelModel != null && takesPick(false, isLabel)) {
                    if (isLabelBg) {
                        // Stored even when tvLabelTitle was never initialised; only the preview is
                        // skipped then.
                        labelModel!!.backgroundColorAlpha = getConvertedValue(sbAlpha.progress)
                        if (this::tvLabelTitle.isInitialized) {
                            tvLabelTitle.setBackgroundColor(
                                Utility.getColorWithFloatAlpha(
                                    ContextCompat.getColor(
                                        mContext!!,
                                        labelModel!!.labelBgColor
                                    ), labelModel!!.backgroundColorAlpha
                                )
                            )
                        }
                    } else {
                        if (this::tvLabelTitle.isInitialized) tvLabelTitle.setTextColor(
                            ContextCompat.getColor(
                                mContext!!,
                                labelModel!!.labelTextColor
                            )
                        )
                    }
                }
            }
            if (isOverlayEdit) {
                if (overlayEditIndex != -1) {
                    if (isOverlayBg) {
                        overlayMarkerList[overlayEditIndex].backgroundColorAlpha = getConvertedValue(
                            sbAlpha.progress
                        )
                        if (this::tvOverlayTitle.isInitialized) tvOverlayTitle.setBackgroundColor(
                            bgColorOf(overlayMarkerList[overlayEditIndex].overlayBgColor, overlayMarkerList[overlayEditIndex].backgroundColorAlpha)
                        )
                    } else {
                        if (this::tvOverlayTitle.isInitialized) {
                            tvOverlayTitle.setTextColor(colorOf(overlayMarkerList[overlayEditIndex].overlayTextColor))
                        }
                    }
                }
            } else {
                if (overlayModel != null && takesPick(false, isOverlay)) {
                    if (isOverlayBg) {
                        // A new overlay only records the alpha here; tvOverlayTitle is not updated
                        // in this branch.
                        overlayModel!!.backgroundColorAlpha = getConvertedValue(sbAlpha.progress)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * fieldEditPosition1 must be a valid index into fieldPolygonMarkerList, or the lookups below
     * throw.
     */
    private fun showFieldMarkerSizeClick(fieldEditPosition1: Int, alertDialog: Dialog, view: View) {
        // Records which entry is being edited. The flag stays set after this method returns.
        isFieldEdit = true
        fieldEditPosition = fieldEditPosition1

        // Takes the sportType of the first non-null sport model, in this fixed order, so an entry
        // with several models set reports the earliest one. With none set, the size dialog opens
        // with an empty sport type.
        val sportType: String = when {
            fieldPolygonMarkerList[fieldEditPosition1].soccerModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].soccerModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].tennisModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].tennisModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].footBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].footBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].basketBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].basketBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].softBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].softBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].baseBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].baseBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].discGolfModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].discGolfModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel!!.sportType
            }
            else -> {
                ""
            }
        }
        // The size dialog opens before the menu dialog is dismissed, so the menu stays on screen
        // until the new dialog is up.
        openSelectSizeDialog(sportType)

        alertDialog.dismiss()
    }

    private fun showFieldMarkerEditClick(fieldEditPosition1: Int, alertDialog: Dialog, view: View) {
        isFieldEdit = true
        fieldEditPosition = fieldEditPosition1
        overlayBaseList = ArrayList()
        // Uses the same model order as the sport type lookup, so both methods resolve to the same
        // sport model for a given entry. With no model set, it becomes a new empty list.
        overlayBaseList =
            when {
                fieldPolygonMarkerList[fieldEditPosition1].soccerModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].soccerModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].tennisModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].tennisModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].footBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].footBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].basketBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].basketBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].softBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].softBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].baseBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].baseBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].discGolfModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].discGolfModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel!!.overlayBaseList
                }
                else -> {
                    ArrayList()
                }
            }
        // fieldEditPosition was just set to fieldEditPosition1, so this is the same entry the
        // overlay list came from.
        val fieldModel = fieldPolygonMarkerList[fieldEditPosition]
        openEditFieldDialog(fieldModel)
        alertDialog.dismiss()
    }

    /**
     * Only closes the dialog. isFieldEdit and fieldEditPosition are left unchanged.
     */
    private fun showFieldMarkerCancelClick(alertDialog: Dialog, view: View) {
        alertDialog.dismiss()
    }

    /**
     * A new Dialog and binding are built on every call, replacing the previous fieldbinding.
     */
    private fun showFieldNumberDialog() {
        dialogFieldNumber = Dialog(mContext)
        dialogFieldNumber!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFieldNumber!!.setCancelable(true)
        dialogFieldNumber!!.setCanceledOnTouchOutside(true)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        fieldbinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_field_numbers, null, false)
        dialogFieldNumber!!.setContentView(fieldbinding.root)
        val displayMetrics = DisplayMetrics()

        // Sizes the dialog to half the screen height, for example 1920 px tall gives 960 px,
        // anchored to the bottom.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val windowHeight = displayMetrics.heightPixels
        val window: Window = dialogFieldNumber!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            windowHeight / 2
        )
        window.setGravity(Gravity.BOTTOM)
        // Without the dim flag, the content behind the lower sheet stays undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        // GridLayoutManager extends LinearLayoutManager, so this is a vertical grid of 6 columns.
        val staggeredGridLayoutManager: LinearLayoutManager =
            GridLayoutManager(context, 6)
        staggeredGridLayoutManager.orientation =
            LinearLayoutManager.VERTICAL

        fieldbinding.rvFieldNumbers.layoutManager = staggeredGridLayoutManager
        fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
        fieldbinding.rvFieldNumbers.setHasFixedSize(true)
        fieldbinding.rvFieldNumbers.setItemViewCacheSize(20)

        // Always opens on the rectangle list, whatever currentFieldNumberShape was left at.
        homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersRectangle, currentFieldNumberShape)

        fieldbinding.ivReload.setOnClickListener {
            getFieldNumbers()
            fieldbinding.progress.visibility = View.VISIBLE
        }
        // Each shape button reattaches the shared adapter and loads that shape's list along with
        // the matching shape key.
        fieldbinding.ivRectangle.setOnClickListener {
            currentFieldNumberShape = "Rectangle"
            fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
            homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersRectangle, currentFieldNumberShape)
            setSelectedItemBg()
        }
        fieldbinding.ivRound.setOnClickListener {
            currentFieldNumberShape = "Round"
            fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
            homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersRound, currentFieldNumberShape)
            setSelectedItemBg()
        }
        fieldbinding.ivHexagon.setOnClickListener {
            currentFieldNumberShape = "Hexagon"
            fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
            homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersHexagon, currentFieldNumberShape)
            setSelectedItemBg()
        }
        fieldbinding.ivClose.setOnClickListener {
            dialogFieldNumber!!.dismiss()
        }
        dialogFieldNumber!!.show()
    }

    private fun showFieldNumberList() {

        // The hint is shown only while SHOW_FIELD_NUMBER_DIALOG is still false. A missing value
        // counts as false.
        if (!MySharedPref.getBoolean(
                mContext,
                MyConstant.SHOW_FIELD_NUMBER_DIALOG,
                false
            )
        ) {
            // Posted with a 1000 ms delay, so the hint appears on top of the field number dialog,
            // which is shown immediately below.
            Handler(Looper.getMainLooper()).postDelayed({
                val message = resources.getString(R.string.field_number_dialog_text)
                showInfoDialog(message, MyConstant.SHOW_FIELD_NUMBER_DIALOG)
            }, 1000)
        }
        // Runs on every call, whether or not the hint is scheduled.
        showFieldNumberDialog()
    }

    /**
     * i must index the entry of overlayMarkerList that holds fieldMarker and groundOverlay, and
     * that entry's groundOverlay must be non-null for the forward and backward actions.
     */
    private fun showFieldNumberMarkerOverlayClickDialog(fieldMarker: Marker, groundOverlay: GroundOverlay, i: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_field_number_overlay_options)
        // A transparent window background lets the layout's own shape show, and the full-width
        // layout is applied after setContentView.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val llRotate = dialog.findViewById<LinearLayout>(R.id.llRotate)
        val llBringForward = dialog.findViewById<LinearLayout>(R.id.llBringForward)
        val llBringBackward = dialog.findViewById<LinearLayout>(R.id.llSendToBack)
        val llDelete = dialog.findViewById<LinearLayout>(R.id.llDelete)
        val llCopy = dialog.findViewById<LinearLayout>(R.id.llCopy)
        val llSize = dialog.findViewById<LinearLayout>(R.id.llSize)
        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)
        // Hidden, so the copy handler below cannot be reached from this dialog.
        llCopy.visibility = View.GONE

        llBringForward.setOnClickListener {

            // The counter still rises on clicks past ten, so once it passes ten every later click
            // takes the else branch. For example, the eleventh click disables the row instead of
            // raising zIndex.
            bringForwardCountField++
            if (bringForwardCountField <= 10) {
                // Each allowed click raises zIndex by one, for example from 70 to 71.
                overlayMarkerList[i].groundOverlay!!.zIndex = overlayMarkerList[i].groundOverlay!!.zIndex + 1
            } else {
                llBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llBringBackward.setOnClickListener {

            bringBackwordCountField--
            if (bringBackwordCountField >= 0) {
                overlayMarkerList[i].groundOverlay!!.zIndex = overlayMarkerList[i].groundOverlay!!.zIndex - 1
            } else {
                llBringBackward.isEnabled = false
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            startRotation()
            indexOverlay = i
            isSymbolRotate = true
            dialog.dismiss()
        }

        // Removes the map marker, the ground overlay and the list entry together so none of them
        // is left behind.
        llDelete.setOnClickListener {
            fieldMarker.remove()
            groundOverlay.remove()
            // Entries after i move down by one, so any index captured for them before this point
            // now points one entry too far.
            overlayMarkerList.removeAt(i)
            dialog.dismiss()
        }



        // The size picker opens first, and the info dialog opens on top of it unless its flag is
        // already set.
        llSize.setOnClickListener {
            showFieldNumberSizeClickDialog(groundOverlay, i)

            val detailString = resources.getString(R.string.dialog_add_field_number_size_info)
            // The same key is read here and passed on to showInfoDialog.
            if (!MySharedPref.getBoolean(mContext, "show_field_number_size_info_dialog", false))
                showInfoDialog(detailString, "show_field_number_size_info_dialog")
            dialog.dismiss()
        }

        // The copy is a new OverlayModel appended to the end of the list, so the original keeps
        // its index.
        llCopy.setOnClickListener {
            var addTextMarkerOverlay: Marker? = null
            val model = OverlayModel()
            overlayModel = model
            // Placed 0.001 degrees of longitude west of the original so the two do not overlap.
            val copyMarkerPosition = LatLng(fieldMarker.position.latitude, fieldMarker.position.longitude - .001)
            // Width is stored in feet and the overlay takes meters. For example, 30 / 3.28084 is
            // about 9.14 m.
            val textWidth = overlayMarkerList[i].width / 3.28084f
            if (overlayMarkerList[i].symbolImageName != null) {
                val symbolsMarker =
                    MarkerOptions().position(copyMarkerPosition)
                        .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                val symbolOverlayOptions = GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(resizeMarker(overlayMarkerList[i].symbolImageName!!)))
                    .zIndex(70f)
                    .position(copyMarkerPosition, textWidth)
                // Both copy branches use zIndex 70, whatever zIndex the source overlay had
                // reached.
                model.groundOverlay = mMap.addGroundOverlay(symbolOverlayOptions.clickable(true))
                addTextMarkerOverlay = mMap.addMarker(symbolsMarker.draggable(true))
                model.width = overlayMarkerList[i].width
                model.overlayMarker = addTextMarkerOverlay
                model.symbolImageName = overlayMarkerList[i].symbolImageName
                model.pinurl = overlayMarkerList[i].pinurl
                model.isPoint = "1"
            } else {
                val fieldNumberMarkerOptions =
                    MarkerOptions().position(copyMarkerPosition)
                        .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                val fieldNumberOverlayOptions = GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(overlayMarkerList[i].fieldImageName?.let { resizeMarker(it) }))
                    .zIndex(70f)
                    .position(copyMarkerPosition, textWidth)
                fieldMarkerOverlay = mMap.addGroundOverlay(fieldNumberOverlayOptions.clickable(true))
                model.groundOverlay = fieldMarkerOverlay

                fieldNumberMarker = mMap.addMarker(fieldNumberMarkerOptions.draggable(true))

                model.width = overlayMarkerList[i].width
                model.isPoint = "1"

                model.overlayMarker = fieldNumberMarker
                model.fieldImageName = overlayMarkerList[i].fieldImageName
                model.pinurl = overlayMarkerList[i].pinurl
            }
            // Both branches build a model, and it is added to the list only here.
            overlayMarkerList.add(model)
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * i and marker are passed unchanged to setSelectedSize for whichever option is picked.
     */
    private fun showFieldNumberSizeClickDialog(marker: GroundOverlay, i: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_field_number_size)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val ll10 = dialog.findViewById<LinearLayout>(R.id.ll10)
        val ll20 = dialog.findViewById<LinearLayout>(R.id.ll20)
        val ll30 = dialog.findViewById<LinearLayout>(R.id.ll30)
        val ll40 = dialog.findViewById<LinearLayout>(R.id.ll40)
        val ll50 = dialog.findViewById<LinearLayout>(R.id.ll50)
        val ll100 = dialog.findViewById<LinearLayout>(R.id.ll100)
        val ll200 = dialog.findViewById<LinearLayout>(R.id.ll200)
        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)

        // Each option passes its size and this dialog to setSelectedSize, while cancel only
        // dismisses the dialog.
        ll10.setOnClickListener {
            setSelectedSize(10, dialog, i, marker)
        }

        ll20.setOnClickListener {
            setSelectedSize(20, dialog, i, marker)
        }

        ll30.setOnClickListener {
            setSelectedSize(30, dialog, i, marker)
        }

        ll40.setOnClickListener {
            setSelectedSize(40, dialog, i, marker)
        }

        ll50.setOnClickListener {
            setSelectedSize(50, dialog, i, marker)
        }

        ll100.setOnClickListener {
            setSelectedSize(100, dialog, i, marker)
        }

        ll200.setOnClickListener {
            setSelectedSize(200, dialog, i, marker)
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }



        dialog.show()
    }

    /**
     * Builds a bottom sheet for setting a title. Overlays show their trimmed number as text, and
     * pins show their image. Done writes the entered text back to the matching model.
     */
    private fun showFieldNumberTitleDialog(str: String, index: Int, isFromOverlay: Boolean) {
        dialogFieldNumberTitle = BottomSheetDialog(mContext)
        dialogFieldNumberTitle!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFieldNumberTitle!!.setCancelable(true)
        dialogFieldNumberTitle!!.setCanceledOnTouchOutside(true)
        val layoutInflater = LayoutInflater.from(mContext)
        dialogFieldNumberTitleBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_field_number_title,
            null,
            false
        )
        dialogFieldNumberTitle!!.setContentView(dialogFieldNumberTitleBinding.root)
        val window = dialogFieldNumberTitle!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet spans the full width and its
        // height fits the content.
        window.setLayout(-1, -2)

        var strV = str
        // Cuts the title at the first underscore, so "12_red" is shown as "12". A title with no
        // underscore is shown unchanged.
        if (str.contains("_")) {
            strV = strV.replaceRange(strV.indexOf("_"), strV.length, "")
        }

        if (isFromOverlay) {
            dialogFieldNumberTitleBinding.fieldPinIv.visibility = View.GONE
            dialogFieldNumberTitleBinding.fieldNumberTv.visibility = View.VISIBLE
            dialogFieldNumberTitleBinding.fieldNumberTv.text = strV
            // The bounds check only guards prefilling the title field. The Done handler below
            // indexes the list without this check.
            if (index != -1 && index < overlayMarkerList.size) {
                if (overlayMarkerList[index].ovr_title != null) {
                    dialogFieldNumberTitleBinding.fieldTitleEdtTv.setText(overlayMarkerList[index].ovr_title)
                }
            }
        } else {

            dialogFieldNumberTitleBinding.fieldPinIv.visibility = View.VISIBLE
            dialogFieldNumberTitleBinding.fieldNumberTv.visibility = View.GONE
            // For pins, str is passed whole to Glide as the image source, not the trimmed strV.
            Glide.with(mContext).load(
                str
            ).into(dialogFieldNumberTitleBinding.fieldPinIv)
            if (index != -1 && index < pinPointMarkerList.size) {
                if (pinPointMarkerList[index].point_title != null) {
                    dialogFieldNumberTitleBinding.fieldTitleEdtTv.setText(pinPointMarkerList[index].point_title)
                }
            }
        }

        dialogFieldNumberTitleBinding.fieldDoneTv.setOnClickListener {
            if (isFromOverlay) {
                // An index of -1 means the overlay or pin still being placed. overlayModel or
                // pointsModel must then be non-null, or the !! throws when Done is pressed.
                val model = if (index == -1) overlayModel!! else overlayMarkerList[index]

                model.ovr_title = dialogFieldNumberTitleBinding.fieldTitleEdtTv.text.toString()
            } else {
                val model = if (index == -1) pointsModel!! else pinPointMarkerList[index]

                model.point_title = dialogFieldNumberTitleBinding.fieldTitleEdtTv.text.toString()
            }
            dialogFieldNumberTitle!!.dismiss()
        }

        dialogFieldNumberTitle!!.show()
    }

    /**
     * Shows an info dialog with the given text. Pressing Got it saves the checkbox state under the
     * sharedPref key.
     */
    private fun showInfoDialog(detail: String, sharedPref: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so the only way out is llGotIt, which always stores the
        // checkbox state.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_field_numbers_info)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llGotIt = dialog.findViewById<LinearLayout>(R.id.llGotIt)

        val text = dialog.findViewById<TextView>(R.id.detail)
        val flag = dialog.findViewById<CheckBox>(R.id.cbDialog)

        text.text = detail

        llGotIt.setOnClickListener {
            val box = flag.isChecked
            // Saves the checkbox state under the key the caller passes, so each kind of info
            // dialog keeps its own flag.
            MySharedPref.setBoolean(
                mContext,
                sharedPref,
                box
            )
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows the action menu for the label at index in labelMarkerList. The index must be valid,
     * and that entry's labelMarker must be non-null, or the !! accesses throw.
     */
    private fun showLabelMarkerClickDialog(
        marker: Marker, index: Int
    ) {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_area_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(-1, -2)

        val llDelete = dialog.findViewById<LinearLayout>(R.id.llDelete)

        val llEdit = dialog.findViewById<LinearLayout>(R.id.llEdit)

        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)

        val llBringForward = dialog.findViewById<LinearLayout>(R.id.llBringForward)

        val llSendToBack = dialog.findViewById<LinearLayout>(R.id.llSendToBack)

        val llRotate = dialog.findViewById<LinearLayout>(R.id.llRotate)

        val llCopy = dialog.findViewById<LinearLayout>(R.id.llCopy)

        val tvSendBack = dialog.findViewById<TextView>(R.id.tvSendBack)

        val tvBringForward = dialog.findViewById<TextView>(R.id.tvBringForward)

        llBringForward.visibility = View.GONE
        llSendToBack.visibility = View.GONE
        tvSendBack.visibility = View.GONE
        tvBringForward.visibility = View.GONE

        llBringForward.setOnClickListener {
            // This counter is a fragment field, so it is shared by every label and every opening
            // of this dialog, and nothing here resets it. Only the first 10 clicks raise a zIndex.
            // From the 11th click on, zIndex stays the same and tvBringForward is disabled.
            bringForwardCountLabel += 1
            if (bringForwardCountLabel <= 10) {
                labelMarkerList[index].labelMarker!!.zIndex =
                    labelMarkerList[index].labelMarker!!.zIndex + 1
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llCopy.setOnClickListener {
            // The copy is placed 0.001° west of the label.
            labelMarkerEditClick(marker, this, index, dialog, it)
        }

        llSendToBack.setOnClickListener {
            // Same limit as bring-forward, using its own shared counter. After 10 clicks, further
            // clicks leave zIndex unchanged.
            bringForwardNum += 1
            if (bringForwardNum <= 10) {
                labelMarkerList[index].labelMarker!!.zIndex =
                    labelMarkerList[index].labelMarker!!.zIndex - 1
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            startRotation()
            rotateMarker = labelMarkerList[index].labelMarker
            dialog.dismiss()
        }

        llDelete.setOnClickListener {
            labelMarkerDeleteClick(this, index, dialog, it)
        }

        llEdit.setOnClickListener {
            // The index is stored in the field before the edit dialog opens, so the label being
            // edited stays known after this dialog is dismissed.
            labelEditIndex = index
            labelMarkerUpdateClick(this, labelEditIndex, dialog, it)
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Runs after the listeners and overrides the GONE set above: send-to-back shows only when
        // zIndex is 40 or more, and bring-forward only when it is 60 or less. Both show for zIndex
        // 40 through 60. Each option is hidden once its shared counter has reached 10.
        if (labelMarkerList[index].labelMarker!!.zIndex < 40 || bringForwardNum >= 10) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }

        if (labelMarkerList[index].labelMarker!!.zIndex > 60 || bringForwardCountLabel >= 10) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }

        dialog.show()
    }

    private fun showLineMarkerClickDialog(marker: Marker, position: Int, markerIndex: Int) {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_number_marker_click)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val llEdit = dialog.findViewById<LinearLayout>(R.id.llEdit)
        val llDeleteMarker = dialog.findViewById<LinearLayout>(R.id.llDelete)
        val llMarkerNumbers = dialog.findViewById<LinearLayout>(R.id.llRotate)
        val llMarkerDragging = dialog.findViewById<LinearLayout>(R.id.llCancel)
        val llBringForward = dialog.findViewById<LinearLayout>(R.id.llBringForward)
        val llSendToBack = dialog.findViewById<LinearLayout>(R.id.llSendToBack)
        val tvForward = dialog.findViewById<TextView>(R.id.tvTitle)
        val llCopy = dialog.findViewById<LinearLayout>(R.id.llCopy)
        val tvSendBack = dialog.findViewById<TextView>(R.id.tvSendBack)
        val tvBringForward = dialog.findViewById<TextView>(R.id.tvBringForward)
        tvForward.text = resources.getString(R.string.manage_line)
        llBringForward.setOnClickListener(View.OnClickListener {
            // The counter is one field for the whole fragment, not one per line, so at most ten
            // raises are allowed in total across every line. Further clicks change nothing.
            if (++bringForwardCountLine <= 10) {
                // Every vertex marker of the line is shifted by the same step, so the markers keep
                // their order relative to each other.
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    lineMarkerList[position].markerList[i]!!.zIndex =
                        lineMarkerList[position].markerList[i]!!.zIndex + 1
                }
                lineMarkerList[position].polyline!!.zIndex = lineMarkerList[position].polyline!!.zIndex + 1
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        })
        llSendToBack.setOnClickListener(View.OnClickListener {
            // The decrement happens before the test, so the counter drops on every click,
            // including clicks that move nothing.
            if (--bringBackwordCountLine >= 0) {
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    lineMarkerList[position].markerList[i]!!.zIndex =
                        lineMarkerList[position].markerList[i]!!.zIndex - 1
                }
                lineMarkerList[position].polyline!!.zIndex = lineMarkerList[position].polyline!!.zIndex - 1
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        })

        llCopy.setOnClickListener(View.OnClickListener {
            try{
                isNewLine = true
                lineModel = null
                lineModel = LineModel()
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    // The copy is shifted 0.0005° east so it sits beside the original rather than
                    // on top of it. At the equator that is about 0.0005 × 111,320 m ≈ 56 m, and
                    // the gap narrows toward the poles.
                    val latLng = LatLng(lineMarkerList[position].markerList[i]!!.position.latitude, lineMarkerList[position].markerList[i]!!.position.longitude+0.0005)
                    // The style is copied before each addLine call, so even the first copied point
                    // already carries the source line's type, color and width.
                    lineModel!!.lineType = lineMarkerList[position].lineType
                    lineModel!!.color = lineMarkerList[position].color
                    lineModel!!.lineWidth = lineMarkerList[position].lineWidth
                    lineModel!!.isAddMyMAp = lineMarkerList[position].isAddMyMAp
                    addLine(latLng)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            dialog.dismiss()
        })

        llDeleteMarker.setOnClickListener {
            // The old polyline is dropped because a new one is built from the remaining vertex
            // positions.
            marker.remove()
            lineMarkerList[position].polyline!!.remove()
            // The test runs before the removal, so at least two points remain afterwards and a
            // polyline can always be redrawn. A line with exactly two points is deleted outright.
            if (lineMarkerList[position].markerList.size > 2) {
                lineMarkerList[position].markerList.removeAt(markerIndex)
                val list = ArrayList<LatLng>()
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    list.add(lineMarkerList[position].markerList[i]!!.position)
                }

                if (lineMarkerList[position].markerList.size >= 2) {
                    val options = PolylineOptions()
                        .addAll(list)
                        .color(colorOf(lineMarkerList[position].color))
                        .width(lineMarkerList[position].lineWidth.toFloat())
                        .zIndex(lineMarkerList[position].polyline!!.zIndex)
                    // Line type 1 is drawn three times wider and with the pattern list.
                    if (lineMarkerList[position].lineType == 1) {
                        options.width(lineMarkerList[position].lineWidth.toFloat() * 3)
                        options.pattern(pattern)
                    }
                    val polyline = mMap.addPolyline(options)
                    lineMarkerList[position].polyline = polyline
                }
                // The length is the spherical length in meters of the remaining points, stored as
                // text with at most two decimals, for example 1234.567 becomes "1234.57".
                MySharedPref.setString(
                    mContext, "length",
                    DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(
                        SphericalUtil.computeLength(
                            list
                        )
                    )
                )
                Utility.unitConversionLength(
                    MySharedPref.getString(mContext, "length", "0").toDouble(),
                    MySharedPref.getString(
                        mContext,
                        "unit_of_conversion",
                        resources.getString(R.string.meters)
                    )
                )
                // The measure on screen follows the line that is left.
                temLatLng = list; isLineDistance = true; isMeasureArea = false; isCircleRadius = false
                changeDistance()
            } else {
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    lineMarkerList[position].markerList[i]!!.remove()
                }
                // Removing this entry shifts every later line down by one index.
                lineMarkerList.removeAt(position)
                isNewLine = true
                lineModel = null
                lineModel = LineModel()
                // The next line starts with the saved selected color, or default_area_color if
                // none is saved.
                lineModel!!.color = MySharedPref.getInt(
                    mContext,
                    MyConstant.SELECTED_COLOR,
                    R.color.default_area_color
                )
            }
            dialog.dismiss()
        }

        llMarkerDragging.setOnClickListener(View.OnClickListener { dialog.dismiss() })

        llEdit.setOnClickListener(View.OnClickListener {
            // labelEditIndex is reused here to hold the line index.
            labelEditIndex = position
            dialog.dismiss()
            // This is the list entry itself, not a copy, so edits made through lineModel change
            // the stored line.
            lineModel = lineMarkerList[position]
            isLineEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            val text = resources.getString(R.string.line_width_and_color)
            showColorDialog(text, false, true)
        })

        // Send-to-back is shown only when the tapped vertex has zIndex 40 or more, and
        // bring-forward only when it has zIndex 60 or less. Only the tapped vertex is checked, not
        // the rest of the line.
        if (lineMarkerList[position].markerList[markerIndex]!!.zIndex < 40) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }
        if (lineMarkerList[position].markerList[markerIndex]!!.zIndex > 60) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }

        dialog.show()
    }

    private fun labelMarkerClose(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    private fun labelMarkerUpdateClick(fragment: HomeFragment, i: Int, dialog: Dialog, view: View?) {
        fragment.isLabelEdit = true
        fragment.labelEditIndex = i
        fragment.showAddLabelDialog(true, i)
        dialog.dismiss()
    }

    private fun labelMarkerDeleteClick(fragment: HomeFragment, i: Int, dialog: Dialog, view: View?) {
        // The map marker is removed first, while the list entry still holds the only reference to
        // it.
        fragment.labelMarkerList[i].labelMarker!!.remove()
        fragment.labelMarkerList.removeAt(i)
        dialog.dismiss()
    }

    private fun labelMarkerCancelClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    private fun labelMarkerSendBackClick(fragment: HomeFragment, i: Int, llSetToBack: LinearLayout, dialog: Dialog, view: View?) {
        // One counter is shared by all labels, the same as the counter used for lines.
        if (--fragment.bringBackwordCountLabel >= 0) {
            fragment.labelMarkerList[i].labelMarker!!.zIndex = fragment.labelMarkerList[i].labelMarker!!.zIndex - 1
        } else {
            llSetToBack.isEnabled = false
        }
        dialog.dismiss()
    }

    private fun labelMarkerEditClick(marker: Marker, fragment: HomeFragment, i: Int, dialog: Dialog, view: View?) {
        val copyMarker = LabelModel()
        // The copy is placed 0.001° west of the original, about 111 m at the equator.
        val latLng = LatLng(marker.position.latitude, marker.position.longitude - 0.001)
        val textSize = fragment.labelMarkerList[i].labelTextSize
        val bitmapFromView = Utility.textAsBitmap(
            fragment.labelMarkerList[i].labelText,
            textSize * fragment.resources.displayMetrics.density,
            colorOf(fragment.labelMarkerList[i].labelTextColor),
            Utility.setFonts(fragment.labelMarkerList[i].labelFontName!!, fragment.mContext!!),
            bgColorOf(fragment.labelMarkerList[i].labelBgColor, fragment.labelMarkerList[i].backgroundColorAlpha)
        )

        val icon = BitmapDescriptorFactory.fromBitmap(
            if (bitmapFromView == null) null
            else Utility.setRoundedCornerBitmap(
                bitmapFromView, bgColorOf(labelMarkerList[i]!!.labelBgColor, labelMarkerList[i]!!.backgroundColorAlpha), 5, 0, fragment.mContext!!
            )
        )
        // The copy is draggable and starts at zIndex 50.
        val animationMarker = fragment.mMap.addMarker(MarkerOptions().position(latLng).icon(icon).draggable(true).zIndex(50f))
        copyMarker.labelLatLng = latLng
        copyMarker.labelFontName = fragment.labelMarkerList[i].labelFontName
        copyMarker.labelTextSize = textSize
        copyMarker.backgroundColorAlpha = fragment.labelMarkerList[i].backgroundColorAlpha
        copyMarker.labelBgColor = fragment.labelMarkerList[i].labelBgColor
        copyMarker.labelTextColor = fragment.labelMarkerList[i].labelTextColor
        copyMarker.labelText = fragment.labelMarkerList[i].labelText
        copyMarker.labelMarker = animationMarker
        copyMarker.isAddMyMAp = fragment.labelMarkerList[i].isAddMyMAp
        // The copy is appended at the end, so the index of the original label stays the same.
        fragment.labelMarkerList.add(copyMarker)
        dialog.dismiss()
    }

    private fun showMainParkingClickDialog(marker: Marker) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_number_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llDelete: LinearLayout = dialog.findViewById(R.id.llDelete)
        val llEdit: LinearLayout = dialog.findViewById(R.id.llEdit)
        val llCopy: LinearLayout = dialog.findViewById(R.id.llCopy)
        val llCancel: LinearLayout = dialog.findViewById(R.id.llCancel)
        val llBringForward: LinearLayout = dialog.findViewById(R.id.llBringForward)
        val llSendToBack: LinearLayout = dialog.findViewById(R.id.llSendToBack)
        val llRotate: LinearLayout = dialog.findViewById(R.id.llRotate)
        val tvSendBack: TextView = dialog.findViewById(R.id.tvSendBack)
        val tvBringForward: TextView = dialog.findViewById(R.id.tvBringForward)

        // Only Delete and Cancel stay visible by default. The two z-order rows are set again
        // further down from the marker's current zIndex.
        llBringForward.visibility = View.GONE
        llSendToBack.visibility = View.GONE
        llCopy.visibility = View.GONE
        tvBringForward.visibility = View.GONE
        tvBringForward.visibility = View.GONE
        llSendToBack.visibility = View.GONE
        tvSendBack.visibility = View.GONE
        llEdit.visibility = View.GONE

        llBringForward.setOnClickListener {
            // The counter lives on the fragment, so it counts across every opening of this dialog.
            // Since it is raised before the check, zIndex goes up at most 10 times in total, for
            // example from 50 to 60.
            bringForwardCountMainParking++
            if (bringForwardCountMainParking <= 10) {
                marker.zIndex = marker.zIndex + 1
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llSendToBack.setOnClickListener {
            // The counter is lowered before the check, so the marker moves back only while the
            // counter stays at or above zero.
            bringBackwordCountMainParking--
            if ((bringBackwordCountMainParking >= 0)) {
                marker.zIndex = marker.zIndex - 1
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        }

        llDelete.setOnClickListener {
            marker.remove()
            // Clearing the field keeps it from pointing at a marker already removed from the map.
            mainParkingPointMarker = null
            // Sets entry 3 of componentList to display again once its marker is gone.
            componentList[3].isDisplay = true
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            startRotation()
            rotateMarker = marker
            dialog.dismiss()
        }

        llCancel.setOnClickListener { dialog.dismiss() }

        // Send to back is offered only when the marker's zIndex is at least 40, and Bring forward
        // only while it is at most 60. A marker at zIndex 50 shows both options; one at 65 shows
        // only Send to back.
        if (marker.zIndex < 40) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }

        if (marker.zIndex > 60) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }

        dialog.show()
    }

    private fun showOverlayClickDialog(position: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_overlay_click)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llDelete: LinearLayout = dialog.findViewById(R.id.llDelete)
        val llEdit: LinearLayout = dialog.findViewById(R.id.llEdit)
        val llRotate: LinearLayout = dialog.findViewById(R.id.llRotate)
        val llCancel: LinearLayout = dialog.findViewById(R.id.llCancel)
        val llCopy: LinearLayout = dialog.findViewById(R.id.llCopy)
        val llBringForward: LinearLayout = dialog.findViewById(R.id.llBringForward)
        val llSendToBack: LinearLayout = dialog.findViewById(R.id.llSendToBack)

        // One step a tap, with the labels' counters: ten steps each way in all
        llBringForward.setOnClickListener {
            bringForwardCountLabel += 1
            if (bringForwardCountLabel <= 10) {
                overlayMarkerList[position].groundOverlay!!.zIndex =
                    overlayMarkerList[position].groundOverlay!!.zIndex + 1
            }
            dialog.dismiss()
        }

        llSendToBack.setOnClickListener {
            bringForwardNum += 1
            if (bringForwardNum <= 10) {
                overlayMarkerList[position].groundOverlay!!.zIndex =
                    overlayMarkerList[position].groundOverlay!!.zIndex - 1
            }
            dialog.dismiss()
        }

        // Both map objects are removed before the list entry. After removeAt, later entries shift
        // down by one index.
        llDelete.setOnClickListener {
            overlayMarkerList[position].overlayMarker?.remove()
            overlayMarkerList[position].groundOverlay?.remove()
            overlayMarkerList.removeAt(position)
            dialog.dismiss()
        }

        // The index is stored before the edit dialog opens, so the edit applies to this entry.
        llEdit.setOnClickListener {
            isOverlayEdit = true
            overlayEditIndex = position
            showAddOverlayDialog(true, position)
            dialog.dismiss()
        }

        llCopy.setOnClickListener {
            try {
                val overlayModel = OverlayModel()
                val overlayTextSize = overlayMarkerList[position].overlayTextSize
                val bitmap = Utility.textAsBitmap(
                    overlayMarkerList[position].overlayText,
                    overlayTextSize.toFloat(),
                    colorOf(overlayMarkerList[position].overlayTextColor),
                    Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext),
                    bgColorOf(overlayMarkerList[position].overlayBgColor, overlayMarkerList[position].backgroundColorAlpha)
                )

                val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mPaint.typeface = Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext)
                mPaint.textSize = overlayTextSize.toFloat()
                val rectTxt = Rect()
                mPaint.getTextBounds(
                    overlayMarkerList[position].overlayText,
                    0,
                    overlayMarkerList[position].overlayText.length,
                    rectTxt
                )
                overlayModel.overlayText = overlayMarkerList[position].overlayText
                overlayModel.overlayTextSize = overlayMarkerList[position].overlayTextSize
                overlayModel.overlayTextColor = overlayMarkerList[position].overlayTextColor
                overlayModel.overlayBgColor = overlayMarkerList[position].overlayBgColor
                overlayModel.overlayFontName = overlayMarkerList[position].overlayFontName
                overlayModel.backgroundColorAlpha = overlayMarkerList[position].backgroundColorAlpha
                overlayModel.isPoint = overlayMarkerList[position].isPoint
                overlayModel.isAddMyMAp = overlayMarkerList[position].isAddMyMAp
                // The copy is placed slightly east of the original overlay
                val currentOverlayLatLng = overlayMarkerList[position].overlayLatLng?.let { overlayLatLng ->
                    overlayMarkerList[position].overlayLatLng?.let {
                        // Latitude is kept and longitude grows by 0.0005 degrees. An original at
                        // longitude 10.0000 gets its copy at 10.0005.
                        LatLng(overlayLatLng.latitude, it.longitude + 0.0005)
                    }
                }
                overlayModel.overlayLatLng = currentOverlayLatLng
                val overlayMarkerOptions = MarkerOptions()
                // A position is set on the marker only when the original has one.
                if (currentOverlayLatLng != null) {
                    overlayMarkerOptions.position(currentOverlayLatLng)
                }
                overlayMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))
                val overlayMarker = mMap.addMarker(overlayMarkerOptions.draggable(true))
                overlayModel.overlayMarker = overlayMarker

                // The second argument is the overlay width in metres, taken from the text length.
                // "Hello" gives 5 m, and the height follows the bitmap's aspect ratio.
                val groundOverlayOptions = GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(currentOverlayLatLng, overlayMarkerList[position].overlayText.length.toFloat())
                    .bearing(overlayMarkerList[position].angle.toFloat()).zIndex(myZindex)
                overlayModel.angle = overlayMarkerList[position].angle
                val groundOverlay = mMap.addGroundOverlay(groundOverlayOptions.clickable(true))
                overlayModel.groundOverlay = groundOverlay

                // The copy is appended at the end, so the indexes of existing entries do not
                // change.
                overlayMarkerList.add(overlayModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            startRotation()
            // The index and the flag are recorded right after startRotation, so the rotation
            // applies to this entry.
            indexOverlay = position
            isSymbolRotate = true
            dialog.dismiss()
        }

        llCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showPinPointDialog() {
        // Each call creates a new Dialog and replaces the one held in the field.
        dialogPinPoints = Dialog(mContext)
        dialogPinPoints!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPinPoints!!.setCancelable(true)
        dialogPinPoints!!.setCanceledOnTouchOutside(true)

        // There is no parent here because the dialog's own window hosts the view.
        pinPointbinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_pinpoints, null, false)
        dialogPinPoints!!.setContentView(pinPointbinding.root)

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels

        val window = dialogPinPoints!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window spans the full width and half the screen height. A 1920 px tall display gives
        // 960 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height / 2)
        window.setGravity(Gravity.BOTTOM)
        // Clearing the dim flag leaves the content behind the dialog undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        // The grid shows six pin points per row and scrolls vertically.
        val layoutManager = GridLayoutManager(getContext(), 6)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        pinPointbinding.rvPinPoints.layoutManager = layoutManager
        pinPointbinding.rvPinPoints.adapter = homeViewModel.pinPointAdapter
        pinPointbinding.rvPinPoints.setHasFixedSize(true)
        pinPointbinding.rvPinPoints.setItemViewCacheSize(20)
        // The adapter comes from the view model and is filled with this fragment's pinPointList on
        // each opening.
        homeViewModel.pinPointAdapter.setData(pinPointList)

        pinPointbinding.ivPinPointReload.setOnClickListener {
            getPinPoints()
            pinPointbinding!!.progress.visibility = View.VISIBLE
        }
        pinPointbinding.ivPinPointsClose.setOnClickListener {
            dialogPinPoints!!.dismiss()
        }
        dialogPinPoints!!.show()
    }

    private fun showPinPointsList() {

        // The hint appears only while this preference is false; the key is handed to
        // showInfoDialog with the text.
        if (!MySharedPref.getBoolean(
                mContext,
                "show_pin_point_dialog",
                false
            )
        ) {
            // Posted one second later so the hint opens after, and on top of, the pin-point dialog
            // shown just below.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded) return@postDelayed
                val string = this.resources.getString(R.string.pin_points_dialog_text);
                showInfoDialog(string, "show_pin_point_dialog")
            }, 1000)
        }
        showPinPointDialog()
    }

    private fun showPinpointMarkerClickDialog(
        fieldMarker: Marker,
        index: Int,
        fieldName: String
    ) {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_pin_point_marker_click)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val llDelete = dialog.findViewById<View>(R.id.llDelete) as LinearLayout
        val llCancel = dialog.findViewById<View>(R.id.llCancel) as LinearLayout
        val llEdit = dialog.findViewById<View>(R.id.llEdit) as LinearLayout
        val llRotate = dialog.findViewById<View>(R.id.llRotate) as LinearLayout

        // index is fixed when this dialog opens, so it has to still point at this marker's entry
        // when Delete is pressed.
        llDelete.setOnClickListener {
            // The map marker and its list entry are removed together so the two stay in step.
            fieldMarker.remove()
            pinPointMarkerList.removeAt(index)
            dialog.dismiss()
        }

        llEdit.setOnClickListener {
            showFieldNumberTitleDialog(fieldName, index, false)
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            startRotation()
            rotateMarker = fieldMarker
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showRenameLocationNameDialog(
        dialogPosition: Int,
    ) {

        val dialog = Dialog(mContext)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_location_name)

        val etLocationName = dialog.findViewById<View>(R.id.etLocationName) as EditText

        val tvOK = dialog.findViewById<View>(R.id.tvOK) as TextView
        val tvCancel = dialog.findViewById<View>(R.id.tvCancel) as TextView


        // dialogPosition must be a valid index into addLocationMarkerList, or this throws before
        // the dialog shows.
        etLocationName.setText(addLocationMarkerList[dialogPosition].locationName)


        tvOK.setOnClickListener {
            dialog.dismiss()
            // mContext is cast to Activity here, so this dialog needs an Activity context.
            Utility.hideSoftKeyboard(mContext as Activity)
            // Trimming drops spaces and control characters at both ends, so "  North 2 " is saved
            // as "North 2"; blank input leaves the old name unchanged.
            if (etLocationName.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                addLocationMarkerList[dialogPosition].locationName =
                    etLocationName.text.toString().trim { it <= ' ' }
                // Overlays that share this locationId get the same new name, keeping overlay
                // labels matched to the location.
                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].locationId.equals(addLocationMarkerList[dialogPosition].locationId)) {
                        overlayMarkerList[i].locationName =
                            etLocationName.text.toString().trim { it <= ' ' }
                    }
                }
            } else {
                dialog.dismiss()
                Utility.hideSoftKeyboard(mContext as Activity)
            }
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
            Utility.hideSoftKeyboard(mContext as Activity)
        }
        dialog.show()
    }

    private fun showSelectLocationForFieldNumberDialog(fieldNumberIndex: Int) {
        // Clears any marker from an earlier pick; only the index is kept for the next selection.
        fieldNumberMarker = null
        this.fieldNumberIndex = fieldNumberIndex
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showSymbolsDialog() {
        dialogSymbols = Dialog(mContext)
        dialogSymbols!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSymbols!!.setCancelable(true)
        dialogSymbols!!.setCanceledOnTouchOutside(true)

        symbolbinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.dialog_symbols,
            null,
            false
        )

        dialogSymbols!!.setContentView(symbolbinding!!.root)

        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half the screen height, so a 2400-pixel display gives a 1200-pixel panel anchored at the
        // bottom.
        val height = displaymetrics.heightPixels / 2
        (dialogSymbols!!.window as Window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        (dialogSymbols!!.window as Window).setLayout(width, height)
        (dialogSymbols!!.window as Window).setGravity(Gravity.BOTTOM)
        // Without dimming, the map behind the bottom panel stays fully visible.
        dialogSymbols!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogSymbols!!.window!!.attributes.windowAnimations =
            R.style.SlideDialogTheme


        // Six symbols per row.
        val linearLayoutManager = GridLayoutManager(
            context,
            6
        )
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        symbolbinding!!.rvSymbols.layoutManager = linearLayoutManager

        // The grid is filled only when symbols are already loaded; otherwise it stays empty until
        // Reload is pressed.
        if (symbolsData != null) {
            setSymbolListData()
        }

        symbolbinding!!.ivRectangle.setOnClickListener {
            currentSymbolShape = SYMBOL_SHAPE_RECTANGLE
            if (symbolsData != null) setSymbolListData()
        }

        symbolbinding!!.ivReload.setOnClickListener {
            getSymbols()
            symbolbinding!!.progress.visibility = View.VISIBLE
        }

        symbolbinding!!.ivRound.setOnClickListener {
            currentSymbolShape = SYMBOL_SHAPE_ROUND
            // Does nothing until symbolsData and its data are loaded. Picks the row
            // whose id is "2", ignoring case.
            for (i in 0 until (symbolsData?.data?.rows?.size ?: 0)) {
                if (symbolsData!!.data!!.rows[i].id!!.equals("2", true)) {
                    symbolbinding!!.rvSymbols.adapter =
                        SymbolsAdapter(
                            mContext,
                            symbolsData!!.data!!.rows[i].children,
                            this
                        )
                    // The first matching row wins; if none matches, the current adapter is left in
                    // place.
                    break
                }
            }
            symbolbinding!!.rvSymbols.adapter?.notifyDataSetChanged()
        }

        symbolbinding!!.ivHexagon.setOnClickListener {
            currentSymbolShape = SYMBOL_SHAPE_HEXAGON
            // Same as the round button, but for the row whose id is "3".
            for (i in 0 until (symbolsData?.data?.rows?.size ?: 0)) {
                if (symbolsData!!.data!!.rows[i].id!!.equals("3", true)) {
                    symbolbinding!!.rvSymbols.adapter =
                        SymbolsAdapter(
                            mContext,
                            symbolsData!!.data!!.rows[i].children,
                            this
                        )
                    break
                }
            }
            symbolbinding!!.rvSymbols.adapter?.notifyDataSetChanged()
        }

        symbolbinding!!.ivClose.setOnClickListener {
            dialogSymbols!!.dismiss()
        }

        // Each call creates a new dialog, replacing the reference to any earlier one.
        dialogSymbols!!.show()

    }

    /**
     * Returns early only when a client already exists and is connected. A client that exists but
     * is not connected is replaced by a newly built one.
     */
    fun connectGoogleApi() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient == null) {
                return
            }
            if (mGoogleApiClient!!.isConnected) {
                return
            }
        }
        // enableAutoManage ties the client to the activity lifecycle, and connection failures are
        // reported to this fragment.
        mGoogleApiClient = GoogleApiClient.Builder(requireContext())
            .enableAutoManage(requireActivity(), this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient!!.connect()
    }

    /**
     * Swaps the home, location and fab controls for the rotation footer, and enables the step and
     * seek controls.
     */
    private fun startRotation() {
        binding.home.visibility = View.GONE
        binding.userCurrent.visibility = View.GONE
        binding.fab.visibility = View.GONE
        binding.footer.visibility = View.VISIBLE
        binding.ivPrevious.alpha=1f
        binding.ivNext.alpha=1f
        binding.ivNext.isEnabled = true
        binding.ivPrevious.isEnabled = true
        binding.sbRotate.isEnabled = true
    }

    private fun sopRotation() {
        binding.home.visibility = View.VISIBLE
        binding.userCurrent.visibility = View.VISIBLE
        binding.fab.visibility = View.VISIBLE
        binding.footer.visibility = View.GONE
        binding.ivPrevious.alpha=1f
        binding.ivNext.alpha=1f
    }

    private fun onSymbolsDialogDismissClick(view: View) {
        dialogSymbols!!.dismiss()
    }

    /**
     * The chosen shape and the highlight update even when no symbols are loaded. Only the list
     * rebuild is skipped.
     */
    private fun onRoundSymbolClick(view: View) {
        currentSymbolShape = SYMBOL_SHAPE_ROUND
        if (symbolsData != null) {
            symbolsAdapter[0] =
                SymbolsAdapter(mContext, symbolsListRound, this@HomeFragment)
            val adapter =
                SectionedGridRecyclerViewAdapter(
                    mContext,
                    R.layout.list_item_section,
                    R.id.tvSection,
                    symbolbinding.rvSymbols,
                    symbolsAdapter[0]!!
                )

            // The dummy array fixes the runtime element type for toArray, and the result is spread
            // into the vararg.
            adapter.setSections(sections.toArray(dummy))
            symbolbinding.rvSymbols.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
        setSymbolSelectedItemBg()
    }

    private fun onHexagonSymbolClick(view: View) {
        currentSymbolShape = SYMBOL_SHAPE_HEXAGON
        if (symbolsData != null) {
            symbolsAdapter[0] =
                SymbolsAdapter(mContext, symbolsListHexagon, this@HomeFragment)
            val adapter =
                SectionedGridRecyclerViewAdapter(
                    mContext,
                    R.layout.list_item_section,
                    R.id.tvSection,
                    symbolbinding.rvSymbols,
                    symbolsAdapter[0]!!
                )
            adapter.setSections(sections.toArray(dummy))
            symbolbinding.rvSymbols.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
        setSymbolSelectedItemBg()
    }

    private fun onRectangleSymbolClick(view: View) {
        currentSymbolShape = SYMBOL_SHAPE_RECTANGLE
        if (symbolsData != null) {
            symbolsAdapter[0] =
                SymbolsAdapter(mContext, symbolsListRectangle, this@HomeFragment)
            val adapter =
                SectionedGridRecyclerViewAdapter(
                    mContext,
                    R.layout.list_item_section,
                    R.id.tvSection,
                    symbolbinding.rvSymbols,
                    symbolsAdapter[0]!!
                )
            adapter.setSections(sections.toArray(dummy))
            symbolbinding.rvSymbols.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
        setSymbolSelectedItemBg()
    }

    private fun onUpdateMapDataConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The flag is cleared before the save dialog opens, so that dialog never sees a clone
        // request left over from an earlier one.
        isCloneMap = false
        this@HomeFragment.openSaveDetailsDialog()
    }

    private fun onUpdateMapDataCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onVenueAutocompleteItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val item = autoCompleteAdapter.getItem(position)
        val placeId = item?.placeId
        // Throws if the item at this position is null or has no place id.
        placeID = placeId!!
        // Only these fields are requested, so only they are filled on the returned place.
        val placeFields: List<Place.Field> =
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )

        val request = FetchPlaceRequest.builder(placeID, placeFields).build()
        placesClient!!.fetchPlace(request)
            .addOnSuccessListener { response: FetchPlaceResponse ->
                val place = response.place
                val placeDetails = StringBuilder()
                placeDetails.append("Name: ").append(place.name).append('\n')
                val latLng = place.latLng
                // This assumes LAT_LNG is always present because it was requested above.
                placeDetails.append("Latitude:").append(latLng!!.latitude).append('\n')
                venueLat = latLng.latitude.toString()
                venueLong = latLng.longitude.toString()
                placeDetails.append("Longitude:").append(latLng.longitude).append('\n')
                placeDetails.append("Address: ").append(place.address).append('\n')
                // The text after the first comma becomes the city, without trimming. For example,
                // "12 Main St, Springfield, IL" gives " Springfield" with a leading space.
                var address = place.address
                var addressList: Array<String>? = null
                if (address != null) {
                    addressList = address.split(",").toTypedArray()
                }
                // The city is taken from the second comma-separated part of the address
                if (addressList != null && addressList.size > 1) {
                    venueCity = addressList[1]
                }
            }
            .addOnFailureListener { exception: Exception ->
                Utils.e(
                    "onFailure",
                    "" + exception.message
                )
            }

    }

    fun Draw_Map() {
        // The first redraw of a line draws lineModel and appends it to lineMarkerList. Later
        // redraws work on the list's last entry, so lineModel must be added here exactly once.
        if (isNewLine) {
            // The old polyline is removed before a new one is added, so a line never appears twice
            // on the map.
            if (lineModel!!.polyline != null) {
                lineModel!!.polyline?.remove()
            }
            val points: MutableList<LatLng> = ArrayList()
            for (i in lineModel!!.markerList.indices) points.add(lineModel!!.markerList
                .get(i).position)
            // A polyline needs two points, so a single marker leaves the line without a polyline
            // until a second marker is added.
            if (lineModel!!.markerList.size >= 2) {
                val polyOp =
                    PolylineOptions().addAll(points).color(
                        ContextCompat.getColor(
                            mContext,
                            lineModel!!.color!!
                        )
                    )
                        .width(lineModel!!.lineWidth.toFloat()).zIndex(50f)
                // A dashed line is drawn three times as wide, for example lineWidth 4 becomes 12.
                if (isDashLine) {
                    polyOp.width(lineModel!!.lineWidth.toFloat() * 3)
                    polyOp.pattern(pattern)
                }
                lineModel!!.polyline = mMap.addPolyline(polyOp)
            }
            lineMarkerList.add(lineModel!!)

            isNewLine = false
        } else {
            // Precondition: lineMarkerList must be non-empty here, otherwise index -1 throws; only
            // the last line in the list is redrawn.
            val i = lineMarkerList.size - 1
            if (lineMarkerList[i].polyline != null) {
                lineMarkerList[i].polyline?.remove()
            }
            val points: MutableList<LatLng> = ArrayList()
            for (j in lineMarkerList[i].markerList!!.indices) points.add(
                lineMarkerList[i].markerList!!
                    .get(j).position
            )
            if (lineMarkerList[i].markerList!!.size >= 2) {
                val polyOp =
                    PolylineOptions().addAll(points)
                        .color(ContextCompat.getColor(mContext, lineMarkerList[i].color!!))
                        .width(lineMarkerList[i].lineWidth.toFloat())
                if (isDashLine) {
                    polyOp.width(lineMarkerList[i].lineWidth.toFloat() * 3)
                    polyOp.pattern(pattern)
                }
                lineMarkerList[i].polyline = mMap.addPolyline(polyOp)
            }
        }
    }

    /**
     * alpha (0–255) replaces the color's alpha and keeps its RGB, for example 0xFF112233 with 128
     * gives 0x80112233.
     */
    fun adjustAlpha(@ColorInt color: Int, alpha: Int): Int {
        return  ColorUtils.setAlphaComponent(color, alpha)
    }

    // average latitude and longitude of the given points
    fun centroid(points: List<LatLng>): DoubleArray {
        val centroid = doubleArrayOf(0.0, 0.0)
        for (i in points.indices) {
            centroid[0] += points[i].latitude
            centroid[1] += points[i].longitude
        }
        val totalPoints = points.size
        centroid[0] = centroid[0] / totalPoints
        centroid[1] = centroid[1] / totalPoints
        return centroid
    }

    override fun completeTask(result: String, response_code: Int) {
        val gson: Gson = GsonBuilder().setDateFormat(Utility.apiDateFormate).setPrettyPrinting().create()
        try {
            // this code responsible for check response status and the update the actually data on forms
            when (response_code) {
                2 -> {
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getBoolean("success")) {
                        val jsonArray = jsonObject.getJSONArray("data")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObjects = jsonArray.getJSONObject(i)
                            val rectangleSize =
                                jsonParserUniversal.parseJson(jsonObjects, RectangleSize()) as RectangleSize
                            saveRectangleSize(rectangleSize)
                        }
                    } else {
                        Toast.makeText(mContext, resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                0 -> {
                    val getSportsMainObjectBean =
                        gson.fromJson(result, GetSportsMainObjectBean::class.java)
                    success = getSportsMainObjectBean.success
                    if (success) {
                        // The stored sports and sizes are deleted before the new ones are
                        // inserted, so the database holds only the latest response.
                        dbHelper!!.deleteSportsData()
                        dbHelper!!.deleteSportsSizeData()
                        for (i in getSportsMainObjectBean.data!!.indices) {
                            val data = GetSportsData()
                            data.sportid = (getSportsMainObjectBean.data!![i].sportid)
                            data.sportname = (getSportsMainObjectBean.data!![i].sportname)
                            data.sportcolor = (getSportsMainObjectBean.data!![i].sportcolor)
                            data.sportimage = (getSportsMainObjectBean.data!![i].sportimage)
                            saveSportsData(
                                getSportsMainObjectBean.data!![i].sportid,
                                getSportsMainObjectBean.data!![i].sportname,
                                getSportsMainObjectBean.data!![i].sportcolor,
                                getSportsMainObjectBean.data!![i].sportimage
                            )

                            data.sizes = (getSportsMainObjectBean.data!![i].sizes)
                            for (j in data.sizes.indices) {
                                val size = GetSportsSize()
                                size.sizeid = (data.sizes[j]!!.sizeid)
                                size.size = (data.sizes[j]!!.size)
                                size.displaysize = (data.sizes[j]!!.displaysize)
                                size.userId = (data.sizes[j]!!.userId)
                                saveSportsSize(
                                    data.sizes[j]!!.sizeid,
                                    data.sizes[j]!!.size,
                                    data.sizes[j]!!.displaysize,
                                    data.sizes[j]!!.userId,
                                    data.sportid
                                )
                            }
                        }
                        // The rectangle-size request is sent only after sports data is saved. Its
                        // response comes back through this method as code 2.
                        Api(
                            mContext,
                            Config.getRectangle_url,
                            map,
                            fileMap,
                            this,
                            2,
                            Constant.POST_TYPE.POST,
                            5000L,
                            headerMap,
                            queryMap
                        )
                    } else {
                        Toast.makeText(mContext, resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                5 -> {
                    // parse symbols and forest data
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getBoolean("success")) {
                        val jsonObjects: JSONObject = jsonObject.getJSONObject("data")
                        val symbolsObject = jsonObjects.getJSONObject("symbols")
                        val forestArray = jsonObjects.getJSONArray("forest")
                        symbolsData = Gson().fromJson(symbolsObject.toString(), Symbols::class.java)
                        for (i in 0 until forestArray.length()) {
                            val jsonObject = forestArray.getJSONObject(i)
                            val forestData = Gson().fromJson(jsonObject.toString(), Forest::class.java)
                            // Entries are appended and the list is not cleared here, so a repeated
                            // response adds the same forest entries again.
                            forestListData.add(forestData)
                        }
                        addSymbolsInListNew()
                        // The adapter is lateinit and may not exist yet. Without this check,
                        // setSymbolListData would fail with an uninitialized-property exception.
                        if (this::symbolsAdapter.isInitialized)
                            setSymbolListData()

                    } else {
                        Toast.makeText(mContext, resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT)
                            .show()
                    }

                }
                6 -> {
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getBoolean("success")) {
                        val jsonObjects = jsonObject.getJSONObject("data")
                        val fieldNumbers = jsonObjects.getJSONObject("numbers")
                        fieldNumbersData =
                            Gson().fromJson(fieldNumbers.toString(), FieldNumberModel::class.java)

                        addFieldNumbersInListNew()
                        homeViewModel!!.fieldNumbersMainAdapter!!.notifyDataSetChanged()
                        // The dialog binding exists only once the dialog has been shown. Responses
                        // that arrive earlier skip hiding the progress bar.
                        if (this::fieldbinding.isInitialized) {
                            fieldbinding.progress.visibility = View.GONE
                        }
                    } else {
                        Toast.makeText(mContext, resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                10 -> {
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getBoolean("success")) {
                        val jsonObjects = jsonObject.getJSONObject("data")
                        // getJSONArray throws if "pinpoints" is absent, so the pinpoint list is
                        // then left unchanged.
                        val pinPoints = jsonObjects.getJSONArray("pinpoints")
                        // The whole data object is mapped onto PinPoint, not just the pinpoints
                        // array.
                        pinPoint = Gson().fromJson<PinPoint>(
                            jsonObjects.toString(),
                            PinPoint::class.java
                        )
                        addPinPointList()
                        homeViewModel!!.pinPointAdapter!!.notifyDataSetChanged()
                        if (this::pinPointbinding.isInitialized) {
                            pinPointbinding.progress.visibility = View.GONE
                        }
                    } else {
                        Toast.makeText(mContext, resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doSomething() {

    }

    fun drawEventLines() {
        if (listEventLines.size > 0) {
            for (i in listEventLines.indices) {
                val allpoints: MutableList<String> =
                    listEventLines[i].eventlines!!.split(",").toMutableList()
                val points: MutableList<LatLng> = ArrayList()
                for (i in allpoints.indices) {
                    val latlong = allpoints[i].split(" ")
                    val lat = latlong[0].toDouble()
                    val long = latlong[1].toDouble()
                    points.add(LatLng(lat, long))
                }
                // The options for the latest line are kept in polylineOptions, so after the loop
                // it holds only the last event line.
                polylineOptions = PolylineOptions().addAll(points)
                val line = mMap.addPolyline(polylineOptions!!)
                // Color and width are set on the added polyline, not on the options, so
                // polylineOptions keeps the default style.
                line.color = resources.getColor(R.color.eventline_color)
                line.width = 2f
            }
        }

    }

    fun drawLabels() {
        for (index in listLabels.indices) {
            if (listLabels[index].point != null && listLabels[index].point?.isNotEmpty()!!){
                // Each label has its own try, so one bad label is skipped and the rest are still
                // drawn. An unparsable color, a malformed point or a null markerLabelPin all end
                // here.
                try {
                    val title = listLabels[index].lbl_text
                    val sizeAdjusted = listLabels[index].lbl_fontsize.toInt()
                    val lblTextColor = this.getHexColor(listLabels[index].lbl_textcolor)
                    // point must be "lat lng" separated by a single space.
                    val latLong = listLabels[index].point?.split(" ")
                    val lat = latLong?.get(0)?.toDouble()
                    val lng = latLong?.get(1)?.toDouble()
                    val lblBackColor = this.getHexColor(listLabels[index].lbl_bgcolor)
                    val textBitmap: Bitmap? = Utility.textAsBitmap(
                        title,
                        sizeAdjusted.toFloat() * resources.displayMetrics.density,
                        Color.parseColor(lblTextColor),
                        Utility.setFonts(listLabels[index].lbl_fontfamily,mContext),
                        Color.parseColor(lblBackColor)
                    )

                    val roundedBitmap = Utility.setRoundedCornerBitmap(
                        textBitmap!!,
                        Color.parseColor(lblBackColor),
                        5,
                        0,
                        mContext
                    )

                    val icon = BitmapDescriptorFactory.fromBitmap(roundedBitmap)
                    val markerOptions = MarkerOptions()
                    markerOptions.position(LatLng(lat!!, lng!!))
                    markerOptions.icon(icon)

                    // Label markers are draggable, so the user can move a label after it is
                    // placed.
                    val labelMarker = mMap.addMarker(markerOptions.draggable(true))
                    markerLabelPin!!.add(labelMarker)

                    // The tag marks this marker as a label, so it can be told apart from other
                    // markers.
                    labelMarker.tag = "LabelPosition"
                    isLabelAvailable = true
                    listLabels[index].labelMarker = labelMarker
                    listLabels[index].labelMarker!!.isDraggable = true
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

    }

    fun drawOverLaysFieldSymbols() {

        // Any exception in the loop jumps to the outer catch and ends the pass. Records after a
        // failing one (for example a non-numeric size or a point without a longitude) are not
        // drawn.
        try {

            for (overlayInc in listOverlays.indices) {

                val model = listOverlays[overlayInc]
                // A record can pass both this check and the pinname check below. The later branch
                // then replaces the groundOverlay, overlayMarker and overlayLatLng set here.
                if (model.ispoint == "0") {
                    if (!listOverlays[overlayInc].point.isNullOrEmpty()) {
                        // A null angle counts as 0 here. The "overlay" branch below parses
                        // ovr_angle directly and throws on null.
                        val angle: Int = if (listOverlays[overlayInc].ovr_angle == null) {
                            0
                        } else {
                            getInt(listOverlays[overlayInc].ovr_angle)
                        }

                        val text = listOverlays[overlayInc].ovr_text
                        val width = listOverlays[overlayInc].ovr_width.toInt()
                        val height = listOverlays[overlayInc].ovr_height.toInt()
                        val fontSize = listOverlays[overlayInc].ovr_fontsize.toInt()
                        var bgColor = getHexColor(listOverlays[overlayInc].ovr_bgcolor)
                        val textColor = getHexColor(listOverlays[overlayInc].ovr_textcolor).toString()

                        val bitmapImage = textAsBitmap(
                            text,
                            fontSize.toFloat() * resources.displayMetrics.density,
                            Color.parseColor(textColor),
                            setFonts(listOverlays[overlayInc].ovr_fontfamily,mContext),
                            Color.parseColor(bgColor)
                        )

                        // The !! throws if textAsBitmap returned null. The outer catch then stops
                        // the pass.
                        rotateImage(bitmapImage!!, angle)
                        // point is stored as "latitude longitude"
                        val point = listOverlays[overlayInc].point.split(" ")
                        // The split is on a single space, so point needs at least two parts. "12
                        // 77" works; "12" throws IndexOutOfBounds.
                        val latitude = point[0].toDouble()
                        val longitude = point[1].toDouble()

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            typeface =
                                setFonts(listOverlays[overlayInc].ovr_fontfamily, mContext)
                            // This Paint uses the unscaled font size, so the bounds are measured
                            // at the stored size, not at the bitmap's pixel size.
                            textSize = fontSize.toFloat()
                        }
                        val bounds = Rect()
                        paint.getTextBounds(text, 0, text.length, bounds)

                        val boundsWidth = bounds.width()
                        // Integer division sets the overlay width in metres. Text 100 px wide
                        // gives 33 metres.
                        var imageWidth = boundsWidth / 3

                        // let's plot item on Map

                        if (TextUtils.isDigitsOnly(point[0])) {
                            // This is reached only when the latitude text is all digits. "12"
                            // passes, but "12.5" and "-3" do not. The marker below is added either
                            // way.
                            val groundOverlayOptions =
                                GroundOverlayOptions()
                                    .image(BitmapDescriptorFactory.fromBitmap(bitmapImage))
                                    .position(
                                        LatLng(latitude, longitude),
                                        imageWidth.toFloat()
                                    )
                                    .bearing(angle.toFloat())
                                    .zIndex(70F)
                            val groundOverlays = mMap.addGroundOverlay(groundOverlayOptions)
                            listOverlays[overlayInc].groundOverlay = groundOverlays
                        }

                        val markerOptions = MarkerOptions()
                        markerOptions.position(LatLng(latitude, longitude))
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.pin_cyan
                            )
                        )
                        // The marker is draggable. Its visibility follows the pin switch only as
                        // it stands at draw time.
                        val marker =
                            mMap.addMarker(markerOptions.draggable(true))
                        marker.isVisible =
                            binding.switchPin.isChecked

                        // These references are kept on the model so later code can reach the drawn
                        // objects.
                        listOverlays[overlayInc].overlayMarker = marker
                        listOverlays[overlayInc].overlayLatLng = LatLng(latitude, longitude)
                    }
                }
                // "overlay" matches case-insensitively. Any other pinname is drawn as an image
                // pin.
                if (!model.point.isNullOrEmpty() && model.pinname != null) {
                    if (model.pinname.equals("overlay", true)) {

                        val angle =
                            listOverlays[overlayInc].ovr_angle.toInt()
                        val text = listOverlays[overlayInc].ovr_text
                        val width = listOverlays[overlayInc].ovr_width.toInt()
                        val height =
                            listOverlays[overlayInc].ovr_height.toInt()
                        val fontSize =
                            listOverlays[overlayInc].ovr_fontsize.toInt()
                        var bgColor =
                            getHexColor(listOverlays[overlayInc].ovr_bgcolor)
                        val textColor =
                            getHexColor(listOverlays[overlayInc].ovr_textcolor).toString()
                        val bitmapImage = textAsBitmap(
                            text,
                            fontSize.toFloat() * resources.displayMetrics.density,
                            Color.parseColor(textColor),
                            setFonts(listOverlays[overlayInc].ovr_fontfamily,mContext),
                            Color.parseColor(bgColor)
                        )

                        rotateImage(bitmapImage!!, angle)
                        val point = listOverlays[overlayInc].point.split(" ")
                        val latitude = point[0].toDouble()
                        val longitude = point[1].toDouble()

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            typeface =
                                setFonts(listOverlays[overlayInc].ovr_fontfamily, mContext)
                            textSize = fontSize.toFloat()
                        }
                        val bounds = Rect()
                        paint.getTextBounds(text, 0, text.length, bounds)

                        val boundsWidth = bounds.width()
                        var imageWidth = boundsWidth / 3

                        // let's plot item on Map

                        val groundOverlayOptions =
                            GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(bitmapImage))
                                .position(LatLng(latitude, longitude), imageWidth.toFloat())
                                .bearing(angle.toFloat())
                                .zIndex(70F)
                        val groundOverlays = mMap.addGroundOverlay(groundOverlayOptions)
                        listOverlays[overlayInc].groundOverlay = groundOverlays

                        val markerOptions = MarkerOptions()
                        markerOptions.position(LatLng(latitude, longitude))
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.pin_cyan
                            )
                        )
                        val marker =
                            mMap.addMarker(markerOptions.draggable(true))
                        marker.isVisible =
                            binding.switchPin.isChecked

                        listOverlays[overlayInc].overlayMarker = marker
                        listOverlays[overlayInc].overlayLatLng = LatLng(latitude, longitude)
                    } else {

                        val point = model.point.split(" ")
                        val latitude = point[0].toDouble()
                        val longitude = point[1].toDouble()

                        val path = model.pinurl
                        val imagePath = getImageFromPinName(path.replace(".png", ""))

                        // Any earlier task is cancelled before the next bitmap is loaded.
                        if (runningTask != null) {
                            runningTask!!.cancel(true)
                        }

                        // A pinurl containing "http" anywhere is loaded from the network.
                        // Otherwise the name, stripped of ".png", is mapped to a drawable.
                        val bitmap: Bitmap? = if (model.pinurl.contains("http"))
                            getBitmapFromURL(path)
                        else
                            BitmapFactory.decodeResource(resources!!, imagePath)

                        // If the bitmap is null, the record is skipped. No overlay or marker is
                        // added for it.
                        if (bitmap != null) {
                            // sizes are divided by the feet-per-metre factor
                            var height = bitmap.height / 3.28084f
                            var width = bitmap.width / 3.28084f

                            // "0" keeps the bitmap-derived size. ovr_height "50" gives about 15.24
                            // metres.
                            if (model.ovr_height != "0")
                                height = model.ovr_height.toInt() / 3.28084f

                            if (model.ovr_width != "0")
                                width = model.ovr_width.toInt()!! / 3.28084f

                            val angle = model.ovr_angle.toInt().toFloat()
                            val groundOverlayOptions =
                                GroundOverlayOptions()
                                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .position(LatLng(latitude, longitude), width, height)
                                    .bearing(angle)
                                    .zIndex(70F)
                                    .clickable(true)
                            // Only image-pin overlays are built clickable. The text overlays above
                            // are not.
                            val groundOverlays = mMap.addGroundOverlay(groundOverlayOptions)


                            val markerOptions = MarkerOptions()
                            markerOptions.position(LatLng(latitude, longitude))
                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.pin_cyan
                                )
                            )
                            val marker =
                                mMap.addMarker(markerOptions.draggable(true))
                            marker.isVisible =
                                binding.switchPin.isChecked
                            try {
                                listOverlays[overlayInc].overlayMarker = marker
                                listOverlays[overlayInc].groundOverlay = groundOverlays
                                listOverlays[overlayInc].overlayLatLng =
                                    LatLng(latitude, longitude)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun drawPolyLines() {
        try {

            // An empty list draws nothing.
            if (listPolylines.size > 0) {
                for (polyInc in listPolylines.indices) {
                    val color = getHexColor(listPolylines[polyInc].color)
                    val width = listPolylines[polyInc].width.toFloat()
                    val arrayLatLng = java.util.ArrayList<LatLng>()
                    // polylines are stored as "lat lng,lat lng,..."
                    val polyLineSplit = listPolylines[polyInc].polylines.split(",")

                    for (polyLineInc in polyLineSplit.indices) {
                        // Blank entries are skipped by the isNotEmpty check, such as the one after
                        // a trailing comma. An entry with a leading space splits to an empty first
                        // part and is dropped too.
                        val pos = polyLineSplit[polyLineInc].split(" ")

                        if (pos[0].isNotEmpty()) {
                            val latitude = pos[0].toDouble()
                            val longitude = pos[1].toDouble()

                            arrayLatLng.add(LatLng(latitude, longitude))

                            val markerOptions = MarkerOptions()
                            markerOptions.position(LatLng(latitude, longitude))

                            // An empty zindex leaves the default z-index.
                            if (listPolylines[polyInc].zindex.isNotEmpty()) {
                                markerOptions.zIndex(listPolylines[polyInc].zindex.toFloat())
                            }

                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.pin_magenta
                                )
                            )
                            val marker =
                                mMap.addMarker(markerOptions.draggable(true))
                            // markerList is only appended to here. Calling this again adds a
                            // second set of vertex markers.
                            listPolylines[polyInc].markerList.add(marker)
                            marker.isVisible =
                                binding.switchPin.isChecked

                            val tempArrayList = java.util.ArrayList<LatLng>()

                            for (inc in 0 until listPolylines[polyInc].markerList.size) {
                                tempArrayList.add((listPolylines[polyInc].markerList[inc]).position)
                            }


                        }
                    }

                    // The field is overwritten for each line and holds the options of the last one
                    // drawn.
                    polylineOptions = PolylineOptions().addAll(arrayLatLng)

                    if (listPolylines[polyInc].linetype == "dottedline") {
                        // Dotted lines use 20 px gaps and 40 px dashes.
                        polylineOptions!!.pattern(pattern)
                    }

                    val polyline = mMap.addPolyline(polylineOptions)
                    // parseColor throws on an unparsable color, ending the pass for all remaining
                    // lines.
                    polyline.color = Color.parseColor(color)
                    // Dotted lines are drawn five times wider. Width "2" gives 10 px, and a solid
                    // line stays at 2 px.
                    polyline.width =
                        width * if (listPolylines[polyInc].linetype == "dottedline") 5 else 1

                    if (listPolylines[polyInc].zindex.isNotEmpty()) {
                        polyline.zIndex = listPolylines[polyInc].zindex.toFloat()
                    }

                    // The drawn polyline is stored on the model so later code can reach it.
                    listPolylines[polyInc].polyline = polyline

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

fun drawPolygon() {
    // One try wraps the whole loop, so any bad entry stops drawing all later polygons.
    try {

        if (listPolygons.size > 0) {
            for (entry in listPolygons.indices) {

                val model = FieldModel()
                val latLongList = ArrayList<LatLng>()

                var hexColor = "#000000"
                if (listPolygons[entry].sportid.isNotEmpty()) {
                    // A null colour throws here. That is caught below and ends the loop.
                    hexColor = getPolygonColor(listPolygons[entry].sportid)!!
                }
                // Keeps the first five hex digits after '#', so "#00FF00" gives "00FF0". This
                // throws if there is no '#' or fewer than five digits follow it.
                val color = hexColor.split("#").toTypedArray()[1].substring(0, 5)
                getHexColor("#16$color")
                val droidPolygonString =
                    listPolygons[entry].polygon.split(",").toTypedArray() // each entry is "latitude longitude"
                for (count in droidPolygonString.indices) {
                    val latLong = droidPolygonString[count].split(" ").toTypedArray()
                    // Skips tokens with an empty first part, such as the "" left by a trailing
                    // comma.
                    if (latLong[0].isNotEmpty()) {
                        latLongList.add(LatLng(latLong[0].toDouble(), latLong[1].toDouble()))
                    }
                }

                val polygonLine = PolygonOptions()
                    .addAll(latLongList)
                    .strokeColor(resources.getColor(R.color.white))
                    .strokeWidth(5f)
                // Only the exact uppercase "#00FF00" gets the fixed fill. "#00ff00" goes through
                // parseColor.
                when (hexColor) {
                    "#00FF00" -> {
                        polygonLine.fillColor(369164032)
                    }

                    else -> {
                        polygonLine.fillColor(Color.parseColor(hexColor))
                    }
                }

                val innerPolygon = mMap.addPolygon(polygonLine)
                val centercenterLatLng = Utility.getCenterPointFromList(latLongList)

                val centeroptions = MarkerOptions()
                centeroptions.position(LatLng(centercenterLatLng.latitude, centercenterLatLng.longitude))
                centeroptions.icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.pin_white
                    )
                )
                val centercenterMarker =
                    mMap.addMarker(centeroptions.draggable(true))
                // The field centre pin is always shown, unlike the rectangle pins, which follow
                // switchPin.
                centercenterMarker.isVisible = true
                model.centerMarker = centercenterMarker

                listPolygons[entry].centerMarker =
                    centercenterMarker // center marker of the polygon

                listPolygons[entry].innerPolygon = innerPolygon
                listPolygons[entry].innerPolygonList = latLongList

                // Needs at least four points. Points 0 to 3 are read in order as top, right,
                // bottom and left, and a shorter list throws.
                val top = Location("")
                top.latitude = latLongList[0].latitude
                top.longitude = latLongList[0].longitude

                val right = Location("")
                right.latitude = latLongList[1].latitude
                right.longitude = latLongList[1].longitude

                val bottom = Location("")
                bottom.latitude = latLongList[2].latitude
                bottom.longitude = latLongList[2].longitude

                val left = Location("")
                left.latitude = latLongList[3].latitude
                left.longitude = latLongList[3].longitude
                fieldSize = Utility.getWidthHeight(
                    LatLng(top.latitude, top.longitude),
                    LatLng(right.latitude, right.longitude),
                    LatLng(bottom.latitude, bottom.longitude),
                    LatLng(left.latitude, left.longitude)
                )

                // The sport (with its name, which getGroundType reads) comes from the stored sports.
                sportData = sportList!!.firstOrNull { it.sportid == listPolygons[entry].sportid } ?: SportModel()
                sportData!!.sportid = listPolygons[entry].sportid

                // fieldSize is read as "WxH": part 0 is the width and part 1 the height.
                val twoDigitDecimal =
                    fieldSize.split("x").toTypedArray()
                Utility.ydToMtrD(twoDigitDecimal[0].toDouble()).toString()
                Utility.ydToMtrD(twoDigitDecimal[1].toDouble()).toString()

                model.width = twoDigitDecimal[0]
                model.height = twoDigitDecimal[1]
                model.fieldSize = fieldSize
                model.fieldSizeId = listPolygons[entry].sizeid
                model.innerPolygonList = latLongList
                model.innerPolygon = innerPolygon

                // The height is passed before the width.
                drawFieldDetail(
                    model,
                    LatLng(centercenterLatLng.latitude, centercenterLatLng.longitude),
                    innerPolygon, twoDigitDecimal[1].toDouble(), twoDigitDecimal[0].toDouble(), true, false, null
                )
            }
        }


    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun drawRectangles() {
    try {
        if (listRectangles.size > 0) {

            for (entry in listRectangles.indices) {
                val latLongList = ArrayList<LatLng>()

                // A 7-character "#RRGGBB" colour comes back with alpha 9f.
                val mColor = getHexColor(listRectangles[entry].rct_color)

                val rctBounds = listRectangles[entry].rct_bounds.length


                // An entry with empty bounds is skipped and gets no markers or polygon.
                if (rctBounds > 0) {
                    val droidPolygonString =
                        listRectangles[entry].rct_bounds.split(",").toTypedArray() // each entry is "latitude longitude"
                    for (count in droidPolygonString.indices) {
                        val latLong = droidPolygonString[count].split(" ").toTypedArray()

                        if (latLong[0].isNotEmpty()) {
                            latLongList.add(LatLng(latLong[0].toDouble(), latLong[1].toDouble()))
                        }

                    }

                    var options = MarkerOptions()
                    val centerLatLng = Utility.getCenterPointFromList(latLongList)
                    // A blank zindex falls back to myZindex. A non-numeric zindex throws and stops
                    // the remaining rectangles.
                    options.position(
                        LatLng(
                            centerLatLng.latitude,
                            centerLatLng.longitude
                        )
                    ).zIndex(if (listRectangles[entry].zindex.isNotEmpty()) listRectangles[entry].zindex.toFloat() else myZindex)
                    options.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.pin_brown)
                    )

                    val centerMarker = mMap.addMarker(options.draggable(true))
                    centerMarker.isVisible = true


                    options = MarkerOptions()
                    // Point 2 is used as the bottom-right handle, so at least three points are
                    // needed.
                    options.position(latLongList[2])
                    options.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.pin_yellow)
                    )


                    val rightBottomMarker = mMap.addMarker(options.draggable(true))

                    listRectangles[entry].centerMarker = centerMarker
                    listRectangles[entry].bottomRightMarker = rightBottomMarker


                    // The pins take the switch state at draw time, overriding the visibility set
                    // above.
                    centerMarker.isVisible = binding.switchPin.isChecked
                    rightBottomMarker.isVisible = binding.switchPin.isChecked
                    // Each pass overwrites polygon, so afterwards it refers only to the last
                    // rectangle drawn.
                    polygon = mMap.addPolygon(
                        PolygonOptions()
                            .addAll(latLongList)
                            .fillColor(Color.parseColor(mColor))
                            .strokeWidth(0f)
                            .zIndex(if (listRectangles[entry].zindex.isNotEmpty()) listRectangles[entry].zindex.toFloat() else myZindex)
                    )

                    listRectangles[entry].polygonList = latLongList
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Recursive scan: true if any row from index row onward has value1 and value2 in its first two
 * columns. Pass 0 to search the whole array. Every row checked must hold at least two values, and
 * each row adds one stack frame.
 */
open fun exists(myarray: Array<IntArray>, value1: Int, value2: Int, row: Int): Boolean {

    if (row >= myarray.size) return false

    if (myarray[row][0] == value1 && myarray[row][1] == value2) {
        return true
    }
    return exists(myarray, value1, value2, row + 1)

}

fun getConvertedValue(intVal: Int): Float {
    val start = 0.1f
    val interval = 0.1f
    val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
    // Maps 0 to 0.1 and 3 to 0.4. Formatting with "#.#" rounds away float drift such as 0.40000004
    // before converting back.
    return df.format((start + (intVal * interval)).toDouble()).toFloat()
}

/**
 * Converts a colour string to a form Color.parseColor accepts. If a branch throws, the exception
 * is printed and mColor keeps its initial value.
 */
fun getHexColor(color: String): String {
    var mColor = ""
    try {
        if (color.length == 9) {
            // "#RRGGBBAA" becomes "#AARRGGBB"
            val hexColor = color.split("#").toTypedArray()
            // Example: "#11223344" becomes "#44112233", so the last byte becomes the alpha.
            mColor = "#${hexColor[1].substring(6, 8)}${hexColor[1].substring(0, 6)}"
        } else if (color.length == 7) {
            // A 7-character "#RRGGBB" gets a fixed "9f" alpha, e.g. "#112233" becomes "#9f112233".
            val hexColor = color.split("#").toTypedArray()
            mColor = "#9f${hexColor[1].substring(0, 6)}"
        } else if (color.length >= 6) {
            mColor = color
        } else if (color.contains("#")) {
            // Example: "#12" becomes "#12FFF".
            mColor = "${color}FFF"
        } else {
            // Example: "abc" becomes "#abcFFFFFF".
            mColor = "#${color}FFFFFF"

        }
    } catch (e: Exception) {
        e.printStackTrace()

    }
    return mColor
}

    /** After a log-in or log-out, Live Road Draw is offered only while the user is logged in. */
    override var closeListener: MyDialogCloseListener = MyDialogCloseListener {
        componentList[17].isDisplay = MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)
    }

    /**
     * Entry 17 of componentList must exist and be an EventComponentModel, or this throws before
     * the logout call is made.
     */
    override fun logoutUser(profile: CircleImageView) {
        // isDisplay is cleared only when the user confirms the logout, so a refused logout
        // leaves that component's display state unchanged.
        Utility.logoutUser(
                mContext,
                profile,
                componentList[17].isDisplay,
                closeListener
            ) {
            componentList[17].isDisplay = false

        }
        // This is set on every call, whether or not the logout went through.
        isClick=true
    }

    // Shows or hides markers, overlays and polygons for the given zoom level
    // and the state of the pin switch.
    fun mapDataPins(zoomLevel: Int) {
        // The switch chooses which set of rules applies. When it is on, shape markers follow the
        // zoom. When it is off, field, area, circle, line and box markers are hidden at every
        // zoom, and only overlays, the parking marker, the ad markers and the event marker depend
        // on the zoom.
        if (binding.switchPin.isChecked) {
            // The zoom is an Int, so ">= 16" and "<= 15" are complementary. Every call runs
            // exactly one of these two blocks, and the result never depends on the previous state.
            if (zoomLevel >= 16) {
                for (i in 0 until lineMarkerList.size) {
                    for (j in 0 until lineMarkerList[i].markerList.size) {
                        lineMarkerList[i].markerList[j].isVisible = true
                    }
                }

                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].overlayMarker != null) {
                        overlayMarkerList[i].overlayMarker!!.isVisible = true
                        overlayMarkerList[i].groundOverlay!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].overlayMarker != null) {
                        overlayMarkerList[i].overlayMarker!!.isVisible = true
                        overlayMarkerList[i].groundOverlay!!.isVisible = true
                    }
                }

                for (i in 0 until labelMarkerList.size) {
                    if (labelMarkerList[i].labelMarker != null) {
                        labelMarkerList[i].labelMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].overlayMarker != null) {
                        overlayMarkerList[i].overlayMarker!!.isVisible = true
                    }
                }

                for (i in 0 until areaMarkerList.size) {
                    for (j in 0 until areaMarkerList[i].markerList.size) {
                        areaMarkerList[i].markerList[j].isVisible = true
                    }
                }
                for (i in 0 until circleMarkerList.size) {
                    if (circleMarkerList[i].bottomRightMarker != null) {
                        circleMarkerList[i].bottomRightMarker!!.isVisible = true
                    }
                    // Every circle, box and field entry must have a centerMarker, because it is
                    // dereferenced without a check. Only bottomRightMarker is optional.
                    circleMarkerList[i].centerMarker!!.isVisible = true
                }
                for (i in 0 until boxMarkerList.size) {
                    if (boxMarkerList[i].bottomRightMarker != null) {
                        boxMarkerList[i].bottomRightMarker!!.isVisible = true
                    }
                    boxMarkerList[i].centerMarker!!.isVisible = true
                }
                mainParkingPointMarker?.isVisible = true
                // Pin point markers are set visible in every zoom band of both branches, so they
                // always end up shown.
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
            }

            // Example: at zoom 14 with the switch on, this block hides overlays, labels, area,
            // circle, line and box markers and the parking marker. The ">= 13" block below then
            // shows the ad markers and field centers and gives the destination the rally icon.
            if (zoomLevel <= 15) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    // Here both overlayMarker and groundOverlay must be non-null for every entry,
                    // and labelMarker below must be non-null too. A null throws
                    // NullPointerException.
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].groundOverlay!!.isVisible = false
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].groundOverlay!!.isVisible = false
                }
                for (i in 0 until labelMarkerList.size) {
                    labelMarkerList[i].labelMarker!!.isVisible = false
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                }
                for (i in 0 until areaMarkerList.size) {
                    for (j in 0 until areaMarkerList[i].markerList.size) {
                        areaMarkerList[i].markerList[j].isVisible = false
                    }
                }

                for (i in 0 until circleMarkerList.size) {
                    if (circleMarkerList[i].bottomRightMarker != null) {
                        circleMarkerList[i].bottomRightMarker!!.isVisible = false
                    }
                    circleMarkerList[i].centerMarker!!.isVisible = false
                }
                for (i in 0 until lineMarkerList.size) {
                    for (j in 0 until lineMarkerList[i].markerList.size) {
                        lineMarkerList[i].markerList[j].isVisible = false
                    }
                }
                for (i in 0 until boxMarkerList.size) {
                    if (boxMarkerList[i].bottomRightMarker != null) {
                        boxMarkerList[i].bottomRightMarker!!.isVisible = false
                    }
                    boxMarkerList[i].centerMarker!!.isVisible = false
                }
                mainParkingPointMarker?.isVisible = false
            }

            // This threshold is separate from the 16 threshold. Between 13 and 15, ads and field
            // centers are shown while the detailed shape markers stay hidden.
            if (zoomLevel >= 13) {
                if (adMarkerList.size > 0) {
                    for (i in 0 until adMarkerList.size) {
                        adMarkerList[i].isVisible = true
                    }
                }
                for (i in 0 until fieldPolygonMarkerList.size) {
                    fieldPolygonMarkerList[i].centerMarker!!.isVisible = true
                }
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.rally
                    )
                )
            }

            // Below 13 the destination switches to the generic pin icon. Ad markers are not hidden
            // here, so with the switch on they keep whatever state they had.
            if (zoomLevel < 13) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
                for (i in 0 until fieldPolygonMarkerList.size) {
                    fieldPolygonMarkerList[i].centerMarker!!.isVisible = false
                }
            }

            // With the switch on, the event marker is only ever hidden, at zoom 9 and below. Above
            // 9 this method leaves it unchanged.
            if (zoomLevel <= 9) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                eventPointMarker?.isVisible = false
            }
            // Only areas whose isback is "1" have their polygon toggled, and these must have a
            // non-null polygon. Such a polygon is shown only from zoom 19 up. Other area polygons
            // are never touched here.
            for (i in 0 until areaMarkerList.size) {
                if (areaMarkerList[i].isback == "1") areaMarkerList[i].polygon!!.isVisible =
                    zoomLevel > 18
            }
        } else {
            // With the switch off, these markers are hidden whatever the zoom.
            for (i in 0 until fieldPolygonMarkerList.size) {
                fieldPolygonMarkerList[i].centerMarker!!.isVisible = false
            }

            for (i in 0 until areaMarkerList.size) {
                for (j in 0 until areaMarkerList[i].markerList.size) {
                    areaMarkerList[i].markerList[j].isVisible = false
                }
                // The background polygon uses the same rule as in the switched-on branch, so it is
                // visible from zoom 19 whether or not the switch is on.
                if (areaMarkerList[i].isback == "1") areaMarkerList[i].polygon!!.isVisible =
                    zoomLevel > 18
            }

            for (i in 0 until circleMarkerList.size) {
                circleMarkerList[i].centerMarker!!.isVisible = false
                if (circleMarkerList[i].bottomRightMarker != null) {
                    circleMarkerList[i].bottomRightMarker!!.isVisible = false
                }
            }
            for (i in 0 until lineMarkerList.size) {
                for (j in 0 until lineMarkerList[i].markerList.size) {
                    lineMarkerList[i].markerList[j].isVisible = false
                }
            }
            for (i in 0 until overlayMarkerList.size) {
                overlayMarkerList[i].overlayMarker!!.isVisible = false
            }

            for (i in 0 until boxMarkerList.size) {
                boxMarkerList[i].centerMarker!!.isVisible = false
                if (boxMarkerList[i].bottomRightMarker != null) {
                    boxMarkerList[i].bottomRightMarker!!.isVisible = false
                }
            }

            // Overlays and the parking marker use the same 16/15 split in both branches.
            if (zoomLevel >= 16) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = true
                    overlayMarkerList[i].groundOverlay!!.isVisible = true
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = true
                    overlayMarkerList[i].groundOverlay!!.isVisible = true
                }
                mainParkingPointMarker?.isVisible = true
            }

            if (zoomLevel <= 15) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].groundOverlay!!.isVisible = false
                }
                mainParkingPointMarker?.isVisible = false
            }

            if (zoomLevel >= 13) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.rally
                    )
                )
            }

            if (zoomLevel < 13) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
            }

            // With the switch off, ad markers are only ever hidden, below zoom 12. At zoom 12 and
            // above they keep their previous state.
            if (zoomLevel < 12) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                if (adMarkerList.size > 0) {
                    for (i in 0 until adMarkerList.size) {
                        adMarkerList[i].isVisible = false
                    }
                }
            }

            // This is the reverse of the switched-on branch: at zoom 9 and below the event marker
            // is shown with the generic pin icon instead of hidden.
            if (zoomLevel <= 9) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                eventPointMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
                eventPointMarker?.isVisible = true
            }
            // pinPointMarker is changed only in this branch, and only at zoom 5 and below. In
            // every other case it keeps its current icon and visibility.
            if (zoomLevel <= 5) {
                pinPointMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
                pinPointMarker?.isVisible = true
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The context is set first because every later call here reads it through getMContext.
        mContext = requireActivity()
        map["ShowDialog"] = ""
        checkPermissions()
        mapFragment = (
              childFragmentManager.findFragmentById(R.id.map_home_fragment) as SupportMapFragment
        )
        // Map listeners can only be attached in onMapReady, which runs after this call returns.
        mapFragment.getMapAsync(this)
        // Setting the switch to true and then false leaves it unchecked, and callOnClick runs its
        // click handler once, so the map type shown matches the unchecked state.
        binding.swtchMapType.isChecked = true
        binding.swtchMapType.isChecked = false
        binding.swtchMapType.callOnClick()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        framMap = binding.root.findViewById(R.id.fram_map_home)
        isMyMAp = requireActivity().intent.getBooleanExtra("MyMap",false)
        areaMarkerList.clear()
        initData()
        searchLocation()
        initListner()
        addColorsInList()
        setListener()
        getUseCases()
        // Places is initialized once per process; a client is still created on every call.
        if (!Places.isInitialized()) {
            Places.initialize(mContext, "YOUR_PLACES_API_KEY")
        }
        placesClient = Places.createClient(mContext)
        setUpAutoCompleteTextView()
        fontsArray = arrayOf(
              resources.getString(R.string.arial),
              resources.getString(R.string.arial_italic),
              resources.getString(R.string.arial_narrow),
              resources.getString(R.string.arial_narrow_italic),
              resources.getString(R.string.arial_bold),
              resources.getString(R.string.arial_bold_italic),
              resources.getString(R.string.eras_light),
              resources.getString(R.string.eras_medium),
              resources.getString(R.string.eras_demi),
              resources.getString(R.string.eras_bold),
              resources.getString(R.string.impact)
        )
        // Any stored destination is cleared on each creation so an old one is not reused.
        MySharedPref.setString(mContext, MyConstant.DESTINATION_LAT_LONG, "")
        setComponentFlags(
              true, false, false, false,
              false, false, false, false, false,
              false, false, false, false, false,
              false, false, false, false)
        dbHelper = DatabaseHelper(mContext)
        sportList = getSportsDataFromDatabase()
        // The sport list is fetched remotely when the database returns null or an empty list.
        if (sportList!=null){
           if (sportList!!.size==0){
              getSportList()
           }
        }else{
           getSportList()
        }
        MySharedPref.setString(getContext(), MyConstant.DESTINATION_LAT_LONG, "")
        getSymbols()
        getFieldNumbers()
        getPinPoints()
        // A draft handed over from the Profile's list is saved the way a row of openDraftDialog saves one.
        (requireActivity().intent.getSerializableExtra("Draft") as EventDetailModel2?)?.let {
            isCloneMap = false
            mapDetailDataDraft = it
            isFromDraft = true
            openSaveDetailsDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both data and its "result" extra must be non-null on RESULT_OK, or the !! operators
        // throw.
        if (requestCode == LAUNCH_SCAN_BARCODE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            val contents = data!!.getStringExtra("result")
            // the event id is the last path segment of the scanned text
            val mContent = contents!!.substring(contents.lastIndexOf('/') + 1, contents.length)
            val viewMapIntent = Intent(mContext, ViewMapActivity::class.java)
            viewMapIntent.putExtra("EVENT_ID", mContent)
            viewMapIntent.putExtra("MyMap", false)
            startActivity(viewMapIntent)
        }
        // This result is read with CropImage, so 203 must equal the request code the crop activity
        // was started with.
        if (requestCode == 203){
           val result = CropImage.getActivityResult(data)

           if (resultCode == Activity.RESULT_OK)
           {
              // The cropped image goes to every screen that currently exists. Each binding is
              // null-checked because only the shown one is set.
              if (loginbinding!=null){
                 loginbinding!!.imgCircleProfile.setImageURI(result.uri)
              }
              if (profilebinding!=null){
                 profilebinding!!.imgCircleProfile.setImageURI(result.uri)
              }
              // eventdetailbinding is lateinit, so it is touched only when the event dialog has
              // been created.
              if (dialogEventDetails!=null){
                 eventdetailbinding.imgCircleEvent.setImageURI(result.uri)
              }
              // The Uri is handed on whether or not any view above received it.
              resultUri = result.uri
           }
           else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
              Toast.makeText(mContext, resources.getString(R.string.cropping_failed) + result.error, Toast.LENGTH_LONG).show()
           }

        }
    }

    // This runs on every camera change while the map moves, so the preferences are rewritten many
    // times per gesture.
    override fun onCameraMove() {
        val cameraPosition: CameraPosition = mMap.cameraPosition
        // The zoom is truncated, not rounded: 15.7 is stored and passed to mapDataPins as 15.
        MySharedPref.setInt(mContext, MyConstant.MAP_ZOOM_LEVEL, cameraPosition.zoom.toInt())
        val zoomLvl = cameraPosition.zoom
        val mTarget: LatLng =
              cameraPosition.target
        val mBearing = cameraPosition.bearing.toInt()
        val mTilt = cameraPosition.tilt.toInt()
        MySharedPref.setInt(mContext, MyConstant.MAP_BEARING, mBearing)
        // Coordinates are stored as text by concatenation, for example 12.5 becomes "12.5".
        MySharedPref.setString(mContext, MyConstant.TARGET_LATITUDE, "" + mTarget.latitude)
        MySharedPref.setString(mContext, MyConstant.TARGET_LONGITUDE, "" + mTarget.longitude)
        MySharedPref.setInt(mContext, MyConstant.MAP_TILT, mTilt)
        mapDataPins(zoomLvl.toInt())
    }

    override fun onClick(v: View?) {
    }

    override fun onConnected(bundle: Bundle?) {
        mLocationRequest = LocationRequest()
        mLocationCallback = LocationCallback()
        // Both the interval and the fastest interval are 1000 ms, so at most one update per second
        // is requested.
        mLocationRequest!!.interval = 1000
        mLocationRequest!!.fastestInterval = 1000
        mLocationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // Without fine location permission no updates are requested and nothing is reported.
        if (ContextCompat.checkSelfPermission(requireActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
              == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient!!.requestLocationUpdates(mLocationRequest,
              mLocationCallback, Looper.myLooper()
            )
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    override fun onConnectionSuspended(p0: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentHomeBinding.inflate(inflater,container,false)
        val actionBar = requireActivity().actionBar
        actionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The view models are built here because onCreateView runs before onActivityCreated, which
        // loads data.
        homeViewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        groupViewModel = ViewModelProviders.of(this, groupFactory).get(GroupsViewModel::class.java)

        val mStrictMode = StrictMode.ThreadPolicy.Builder()
              .permitAll()
              .build()
        StrictMode.setThreadPolicy(mStrictMode)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mContext.unbindService(serviceConnection)
    }

    override fun onGroundOverlayClick(groundOverlay: GroundOverlay?) {
        // Each stored overlay is compared with the clicked one. A dialog opens for every index
        // that matches, and for none if nothing matches.
        val size = overlayMarkerList.size
        for (i in 0 until size) {
           if (groundOverlay == overlayMarkerList[i].groundOverlay) {
              showOverlayClickDialog(i)
           }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisibleToUser = hidden
        // Destination and distance are refreshed only when the fragment becomes visible again.
        if (!hidden){
           initDestination()
           changeDistance()
           // Live Road Draw follows a log-in or log-out made on another tab, as after one on Home.
           closeListener.handleDialogClose(null)
        }
        // The profile image is reloaded on every visibility change. The placeholder shows while
        // loading or if the load fails.
        Glide.with(mContext)
                .load(MySharedPref.getString(mContext,MyConstant.USER_IMAGE,""))
                .placeholder(R.drawable.ic_profile_user)
                .into(binding.profile)
    }

    override fun onInfoWindowClick(p0: Marker?) {

    }

    override fun onLocationChanged(location: Location?) {
        location!!.bearingTo(mLastLocation!!)
        mLastLocation = location
        // The previous marker is removed so only one current-position marker stays on the map.
        if (mCurrLocationMarker != null) {
           mCurrLocationMarker!!.remove()
        }
        val latLng = LatLng(location.latitude, location.longitude)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.title("Current Position")
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        mCurrLocationMarker = mMap.addMarker(markerOptions)
        // The camera moves to the fix, then animates to the zoom it already had, so the zoom level
        // is kept.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.cameraPosition.zoom))
        // Updates are removed only when mGoogleApiClient is set; otherwise they keep arriving.
        if (mGoogleApiClient != null) {
           fusedLocationClient!!.removeLocationUpdates(mLocationCallback)
        }
    }

    // The flags are tested in a fixed order and the first one set wins, so only one tool acts on
    // each click.
    override fun onMapClick(latLng: LatLng?) {
        if (isDestination){
           addDestination(latLng)
        }else if (isField){
           addField(latLng!!)
        }else if (isPinPoint){
           addPinPoint(latLng!!)
        }else if (isFieldNumbers){
           addFieldNumbers(latLng!!)
        }else if (isSymbols){
           addSymbols(latLng!!)
        }else if (isArea){
           addArea(latLng)
        }else if (isLine){
           addLine(latLng)
           // The line type is set after addLine, so addLine must leave lineModel non-null. Type 0
           // goes with isLine and 1 with isDashLine.
           lineModel!!.lineType = 0
        }else if (isDashLine){
           addLine(latLng)
           lineModel!!.lineType = 1
        }else if (isCircle){
           addCircle(latLng!!)
        }else if (isLabel){
           addLabel(latLng!!)
        }else if (isOverlay){
           addOverlay(latLng!!)
        }else if (isFreehandDraw){
           // In freehand mode a click adds nothing. It only turns off scroll gestures so the map
           // stops panning.
           mMap.uiSettings.isScrollGesturesEnabled = false
        }else if (isBox){
           // In box mode, isBoxReturn chooses between finishing with addBoxField and placing a box
           // at the clicked point.
           if (isBoxReturn){
              addBoxField()

           }else {
              addBox(latLng!!)

           }
        }else if (isMainParking){
           addMainParkingPoint(latLng)

        }

    }

    override fun onMapReady(mapReady: GoogleMap?) {

        // The platform passes a non-null map once it is ready. A null here throws a
        // NullPointerException before any setup runs.
        mMap = mapReady!!
        mMap.clear()
        // The switch starts unchecked while the map is left at its default type. The Google and
        // Bing buttons only become visible after the user turns it on.
        binding.swtchMapType.isChecked=false
        binding.swtchMapType.isFocusable=true
        binding.swtchMapType.callOnClick()
        binding.swtchMapType.setOnCheckedChangeListener { compoundButton, b ->

            if (compoundButton.isPressed){
                if (b == true) {
                    mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                    binding.btnGoogle.visibility=View.VISIBLE
                    binding.btnBing.visibility=View.VISIBLE

                }else{
                    mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    binding.btnGoogle.visibility=View.GONE
                    binding.btnBing.visibility=View.GONE

                    }
                }

        }
        // This fragment handles all map gestures itself, so each listener is registered after the
        // map is assigned.
        mMap.setOnCameraMoveListener(this)
        mMap.setOnMapClickListener(this)
        mMap.setOnMarkerClickListener(this)
        mMap.setOnMarkerDragListener(this)
        mMap.setOnGroundOverlayClickListener(this)
        mMap.setOnPolygonClickListener(this)
        mMap.setOnInfoWindowClickListener(this)

        // The built-in location button, toolbar, zoom controls and compass are hidden.
        mMap.uiSettings.isMyLocationButtonEnabled = false
        mMap.uiSettings.isMapToolbarEnabled =false
        mMap.uiSettings.setZoomControlsEnabled(false)
        mMap.uiSettings.setCompassEnabled(false)

        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style))


        val latitude = MySharedPref.getString(
            mContext,
            MyConstant.TARGET_LATITUDE, "22.309425"
        ).toDouble()
        val longitude = MySharedPref.getString(
            mContext,
            MyConstant.TARGET_LONGITUDE, "72.136230"
        ).toDouble()

        // Zoom, bearing and tilt are stored as whole numbers, so a saved zoom of 17.6 comes back
        // as 17.0. The defaults are zoom 18, bearing 0 and tilt 0.
        val cameraPosition = CameraPosition.Builder().target(LatLng(latitude, longitude))
            .zoom(MySharedPref.getInt(mContext, MyConstant.MAP_ZOOM_LEVEL, 18).toFloat())
            .bearing(MySharedPref.getInt(mContext, MyConstant.MAP_BEARING, 0).toFloat())
            .tilt(MySharedPref.getInt(mContext, MyConstant.MAP_TILT, 0).toFloat()).build()
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        // On API 23 and above the my-location layer is turned on only when fine location is
        // already granted. Below 23 permissions are granted at install, so it is turned on
        // directly. Any exception, such as a SecurityException, is printed, and setup continues.
        try {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mMap.isMyLocationEnabled = true
                }
            } else {
                // connectGoogleApi() runs only while mGoogleApiClient is still null, so repeated map-ready calls
                // do not repeat it.
                if (mGoogleApiClient == null) {
                    connectGoogleApi()
                }
                mMap.isMyLocationEnabled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onEditMapMod()
        initDestination()
        // Saved event shapes are loaded and drawn only when isMyMAp is false.
        if (!isMyMAp) {
            val details: ArrayList<EventDetailModel2> =
                SharePreference.getEventDetailList(mContext)
            // Only the model lists are emptied. The old* JSON arrays are not cleared, so each pass
            // appends the same raw objects again.
            listArea.clear()
            listPolygons.clear()
            listOverlays.clear()
            listLabels.clear()
            listRectangles.clear()
            listPolylines.clear()
            listPoints.clear()
            listCircles.clear()


            for (i in 0 until details.size) {
                // The auto-saved map has no name and holds what was drawn; the named offline drafts
                // wait in the Profile's list, to be saved from there.
                if (details[i].eventname.isNotEmpty()) continue
                // Each detail holds its shapes as JSON array text. Malformed or null text throws
                // JSONException from the JSONArray constructor.
                val parties = JSONArray(details[i].points)
                for (k in 0 until parties.length()) {
                    val party = parties.getJSONObject(k)
                    oldPointArray.put(party)
                    val ett = EventPointsModel()
                    // A value read with "as String" must be a JSON string; a number there throws
                    // ClassCastException. A missing key throws JSONException from get. Only
                    // point_title and pinurl are optional.
                    ett.points = party["point"] as String
                    ett.pinname = party["pinname"] as String
                    ett.type = party["type"] as String
                    if (party.has("point_title")) ett.point_title = party["point_title"] as String
                    if (party.has("pinurl")) ett.pinurl = party["pinurl"] as String
                    listPoints.add(ett)
                    // Every parsed point resets the selection: no pin index and a fresh, empty
                    // PinPointModel.
                    pinPointIndex = -1
                    pointsModel = null
                    pointsModel = PinPointModel()
                    // This runs for each point with non-empty coordinates, and it leaves the same
                    // state every time. All flags are cleared and entry 0 is hidden. Entries 1 to
                    // 16 are shown, and entry 17 is shown only for a logged-in user. componentList
                    // needs at least 18 entries.
                    if (ett.points.isNotEmpty()) {
                        setComponentFlags(false,false,false,
                            false,false,false,
                            false,false,false,
                            false,false,false,
                            false,false,false,
                            false,false,false)
                        componentList[0].isDisplay = false
                        componentList[1].isDisplay = true
                        componentList[2].isDisplay = true
                        componentList[3].isDisplay = true
                        componentList[4].isDisplay = true
                        componentList[5].isDisplay = true
                        componentList[6].isDisplay = true
                        componentList[7].isDisplay = true
                        componentList[8].isDisplay = true
                        componentList[9].isDisplay = true
                        componentList[10].isDisplay = true
                        componentList[11].isDisplay = true
                        componentList[12].isDisplay = true
                        componentList[13].isDisplay = true
                        componentList[14].isDisplay = true
                        componentList[15].isDisplay = true
                        componentList[16].isDisplay = true
                        componentList[17].isDisplay = MySharedPref.getBoolean(
                            mContext, MyConstant.IS_LOGIN,false
                        )
                    }
                }
                val areas = JSONArray(details[i].areas)
                for (j in 0 until areas.length()) {
                    val obj = areas.getJSONObject(j)
                    oldAreaArray.put(obj)
                    val ea = EventAreaModel()
                    ea.area = obj["area"] as String
                    ea.areacolor = obj["areacolor"] as String
                    ea.transparency = obj["transparency"] as String
                    ea.isback = obj["isback"] as String
                    // zindex goes through toString(), so it may be stored as either a number or a
                    // string.
                    ea.zindex = obj["zindex"].toString()
                    listArea.add(ea)
                }
                val polygons = JSONArray(details[i].polygons)
                for (j in 0 until polygons.length()) {
                    val obj = polygons.getJSONObject(j)
                    oldPolygonArray.put(obj);
                    val epm = EventPolygonModel()
                    // sportid and degree accept numbers or strings. sizeid, polygon and zindex
                    // must be JSON strings.
                    epm.sportid = obj["sportid"].toString()
                    epm.sizeid = obj["sizeid"] as String
                    epm.polygon = obj["polygon"] as String
                    epm.degree = obj["degree"].toString()
                    epm.zindex = obj["zindex"] as String
                    listPolygons.add(epm)
                }
                val etNueArray = JSONArray(details[i].labels)
                for (j in 0 until etNueArray.length()) {
                    val json = etNueArray.getJSONObject(j)
                    oldLabelArray.put(json)
                    val el1 = EventLabelModel()
                    el1.lbl_text = json["lbl_text"] as String
                    el1.lbl_width = json["lbl_width"] as String
                    el1.lbl_fontsize = json["lbl_fontsize"] as String
                    el1.lbl_bgcolor = json["lbl_bgcolor"] as String
                    el1.lbl_textcolor = json["lbl_textcolor"] as String
                    el1.lbl_latitude = json["lbl_latitude"] as String
                    el1.lbl_longitude = json["lbl_longitude"] as String
                    el1.lbl_height = json["lbl_height"] as String
                    el1.lbl_fontfamily = json["lbl_fontfamily"] as String
                    el1.lbl_shadowcolor = json["lbl_shadowcolor"] as String
                    el1.pinname = json["pinname"] as String
                    el1.point = json["point"] as String
                    listLabels.add(el1)
                }
                val circles = JSONArray(details[i].circles)
                for (j in 0 until circles.length()) {
                    val obj = circles.getJSONObject(j)
                    oldCircleArray.put(obj)
                    val et7 = EventCircleModel()
                    et7.circlecolor = obj["circlecolor"] as String
                    et7.transparency = obj["transparency"] as String
                    // lat, lng, radius and zindex accept numbers or strings, while circlecolor and
                    // transparency must be strings.
                    et7.lat = obj["lat"].toString()
                    et7.lng = obj["lng"].toString()
                    et7.radius = obj["radius"].toString()
                    et7.zindex = obj["zindex"].toString()
                    listCircles.add(et7)
                }
                val polycircles = JSONArray(details[i].polylines)
                for (j in 0 until polycircles.length()) {
                    val obj = polycircles.getJSONObject(j)

                    oldPolyLineArray.put(obj)
                    val e1 = EventPolylineModel()
                    e1.polylines = obj.get("polylines") as String
                    e1.color = obj.get("color") as String
                    e1.linetype = obj.get("linetype") as String
                    // Every polyline field, including width, must be a JSON string.
                    e1.width = obj["width"] as String
                    listPolylines.add(e1)
                }
                val rectangl = JSONArray(details[i].rectangles)
                for (j in 0 until rectangl.length()) {
                    val obj = rectangl.getJSONObject(j)

                    oldRectangleArray.put(obj)
                    val e2 = EventRectangleModel()
                    e2.rct_color = obj["rct_color"] as String
                    e2.rct_angle = obj["rct_angle"] as String
                    e2.rct_bounds = obj["rct_bounds"] as String
                    listRectangles.add(e2)
                }
                val overlays = JSONArray(details[i].overlays)
                for (j in 0 until overlays.length()) {
                    val obj = overlays.getJSONObject(j)

                    oldOverlayArray.put(obj)
                    val eto = EventOverlayModel()
                    eto.ovr_text = obj["ovr_text"] as String
                    eto.ovr_width = obj["ovr_width"] as String
                    eto.ovr_fontsize = obj["ovr_fontsize"] as String
                    eto.ovr_bgcolor = obj["ovr_bgcolor"] as String
                    eto.ovr_textcolor = obj["ovr_textcolor"] as String
                    eto.ovr_latitude = obj["ovr_latitude"] as String
                    eto.ovr_longitude = obj["ovr_longitude"] as String
                    eto.ovr_height = obj["ovr_height"] as String
                    eto.ovr_fontfamily = obj["ovr_fontfamily"] as String
                    // ovr_angle accepts a number or a string. ispoint and pinurl are optional, and
                    // every other overlay key is required.
                    eto.ovr_angle = obj["ovr_angle"].toString()
                    eto.ovrbounds = obj["ovrbounds"] as String
                    eto.ovr_shadowcolor = obj["ovr_shadowcolor"] as String
                    if (obj.has("ispoint")) eto.ispoint =
                        obj["ispoint"] as String
                    eto.point = obj["point"] as String
                    eto.pinname = obj["pinname"] as String
                    eto.ovr_title = obj["ovr_title"] as String
                    if (obj.has("pinurl")) eto.pinurl =
                        obj["pinurl"] as String
                    listOverlays.add(eto)
                }
            }
            // Drawing starts only after every detail has been merged into the lists, so each draw
            // call sees shapes from all events at once.
            drawPoints()
            drawArea()
            drawPolygon()
            drawLabels()
            drawCircles()
            drawPolyLines()
            drawRectangles()
            drawOverLaysFieldSymbols()
        }
    }

    /**
     * Categories are checked in a fixed order and the first match wins; isClick keeps later
     * categories from also handling the same marker. The method always returns true, so GoogleMap
     * never runs its default marker behaviour of centring the camera and opening the info window.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        // Runs on every marker click, before any category is matched and even when no marker
        // matches.
        sopRotation()



        // Set once a category claims the marker, so the checks that follow are skipped.
        var isClick = false

        if (fieldPolygonMarkerList.isNotEmpty()) {
            for (markerModel in fieldPolygonMarkerList.withIndex())
                if (marker == fieldPolygonMarkerList[markerModel.index].centerMarker) {
                    isClick = true
                    if (marker != null) {
                        showFieldMarkerClickDialog(marker, markerModel.index)
                    }
                    return true
                }
        }

        if (!isClick) {
            if (overlayMarkerList.isNotEmpty()) {
                for (markerModel in overlayMarkerList.withIndex())
                    if (marker == overlayMarkerList[markerModel.index].overlayMarker) {
                        isClick = true
                        // isPoint is compared as the string "1"; any other value, including null,
                        // opens the plain overlay dialog.
                        if (overlayMarkerList[markerModel.index].isPoint == "1") {
                            if (overlayMarkerList[markerModel.index].overlayMarker != null) {
                                if (overlayMarkerList[markerModel.index].groundOverlay != null) {
                                    showFieldNumberMarkerOverlayClickDialog(
                                        overlayMarkerList[markerModel.index].overlayMarker!!,
                                        overlayMarkerList[markerModel.index].groundOverlay!!,
                                        markerModel.index
                                    )
                                }
                            }
                            // This check is independent of the one above, so a point overlay that
                            // has both a ground overlay and an image name opens both dialogs.
                            if (overlayMarkerList[markerModel.index].fieldImageName != null) {
                                val fieldName: String? =
                                    Utility.getImageName(overlayMarkerList[markerModel.index].fieldImageName!!)
                                if (fieldName != null) {
                                    showFieldNumberTitleDialog(fieldName, markerModel.index, true)
                                }
                            }

                        } else {

                            showOverlayClickDialog(markerModel.index)
                        }

                        return true
                    }
            }

        }

        if (!isClick) {
            if (pinPointMarkerList.isNotEmpty()) {
                for (markerModel in pinPointMarkerList.withIndex())
                    if (marker == pinPointMarkerList[markerModel.index].pinPointMarker) {
                        isClick = true
                        if (pinPointMarkerList[markerModel.index].pinPointMarker != null) {
                            // A pin point with no url is still claimed by this click but opens no
                            // dialog.
                            if (pinPointMarkerList[markerModel.index].url != null) {
                                showPinpointMarkerClickDialog(
                                    pinPointMarkerList[markerModel.index].pinPointMarker!!,
                                    markerModel.index,
                                    pinPointMarkerList[markerModel.index].url!!
                                )
                            }
                        }
                        return true
                    }
            }

        }



        //Area
        if (!isClick) {
            if (areaMarkerList.isNotEmpty()) {
                for (position in areaMarkerList.withIndex()) {

                    // The break below leaves only this inner loop, so the remaining areas are
                    // still scanned; isClick still stops the categories that follow.
                    for (index in areaMarkerList[position.index].markerList.indices) {
                        if (marker == areaMarkerList[position.index].markerList[index]) {
                            val clickedMarker: Marker = areaMarkerList[position.index].markerList[index]

                            isClick = true
                            showAreaMarkerClickDialog(clickedMarker, position.index, index)
                            break
                        }
                    }
                }
            }
        }

        //circle
        if (!isClick) {
            if (circleMarkerList.isNotEmpty()) {
                for (position in circleMarkerList.withIndex())
                    if (marker == circleMarkerList[position.index].centerMarker) {
                        isClick = true
                        if (circleMarkerList[position.index].centerMarker != null) {
                            showCircleMarkerClickDialog(
                                circleMarkerList[position.index].centerMarker!!,
                                position.index
                            )
                        }
                        return true
                    }
            }
        }

        //line
        if (!isClick) {
            if (lineMarkerList.isNotEmpty()) {
                for (position in lineMarkerList.withIndex()) {

                    // The break below leaves only this inner loop, so the remaining lines are
                    // still scanned.
                    for (index in lineMarkerList[position.index].markerList.indices) {
                        if (marker == lineMarkerList[position.index].markerList[index]) {
                            val clickedMarker: Marker = lineMarkerList[position.index].markerList[index]

                            isClick = true

                            showLineMarkerClickDialog(clickedMarker, position.index, index)
                            break
                        }
                    }
                }
            }
        }

        //Label
        if (!isClick) {
            if (labelMarkerList.isNotEmpty()) {
                for (markerModel in labelMarkerList.withIndex())
                    if (marker == labelMarkerList[markerModel.index].labelMarker) {
                        isClick = true
                        if (labelMarkerList[markerModel.index].labelMarker != null) {
                            showLabelMarkerClickDialog(
                                labelMarkerList[markerModel.index].labelMarker!!,
                                markerModel.index
                            )
                        }
                        return true
                    }
            }
        }

        //Box
        if (!isClick) {
            if (boxMarkerList.isNotEmpty()) {
                for (position in boxMarkerList.withIndex())
                    if (marker == boxMarkerList[position.index].centerMarker) {
                        isClick = true
                        if (boxMarkerList[position.index].centerMarker != null) {
                            showBoxMarkerClickDialog(
                                boxMarkerList[position.index].centerMarker!!,
                                position.index
                            )
                        }
                        return true
                    }
            }
        }

        //add Location
        if (!isClick) {
            if (addLocationMarkerList.isNotEmpty()) {
                for (markerModel in addLocationMarkerList.withIndex())
                    if (marker == addLocationMarkerList[markerModel.index].locationMarker) {
                        isClick = true
                        val clickedMarker: Marker = addLocationMarkerList[markerModel.index].locationMarker
                        showAddLocationMarkerClickDialog(clickedMarker, markerModel.index)
                        return true
                    }
            }
        }


        //AdMarker
        if (!isClick) {
            if (adMarkerList.isNotEmpty()) {
                for (position in adMarkerList.withIndex())
                    if (marker == adMarkerList[position.index]) {
                        isClick = true
                        // Returning true suppresses the default info window, so it is opened here
                        // by hand.
                        marker?.showInfoWindow()
                        return true
                    }
            }
        }


        //mainparkingPoint
        if (!isClick) {
            // This branch does not set isClick, so the event marker check below still runs.
            if (mainParkingPointMarker != null) {
                if (marker == mainParkingPointMarker) {
                    showMainParkingClickDialog(mainParkingPointMarker!!)
                }
            }
        }



        //EventMarker
        if (!isClick) {
            if (eventPointMarker != null) {
                if (marker == eventPointMarker) {
                    isClick = true
                    // The image picker opens only when the camera permissions are already granted;
                    // otherwise the click is consumed and nothing happens.
                    if (MyPermissions.checkCameraAllPermissions(mContext)) {
                        onSelectImageClick()
                    }

                }
            }
        }

        return true

    }

    /**
     * Each handler fires only if onMarkerDragStart set its flag or index, and more than one can
     * run for the same drag event.
     */
    override fun onMarkerDrag(marker: Marker?) {


        if (polygonFieldDrag != null) {
            if (marker != null) {
                dragPolygon(marker, dragPolygonIndex)
            }

        }

        if (isAreaMarkerDrag) {
            if (marker != null) {
                dragArea(marker)
            }

        }
        if (isLineMarkerDrag) {
            if (marker != null) {
                dragLine(marker)
            }

        }
        if (isOverlayMarkerDrag) {
            if (marker != null) {
                dragOverlay(marker, dragOverlayIndex)
            }
        }

        if (isCircleMarkerDrag) {
            // The centre handle is passed to dragCircle and the bottom-right handle to drawCircle;
            // onMarkerDragStart sets exactly one of the two indices to -1 when it matches a circle
            // handle.
            if (dragCircleCenterIndex != -1) {
                if (marker != null) {
                    dragCircle(marker, dragCircleCenterIndex)
                }
            }
            if (dragCircleBottomIndex != -1) {
                if (marker != null) {
                    drawCircle(marker, dragCircleBottomIndex)
                }
            }

        }
        if (isBoxMarkerDrag) {
            // Same split as circles: centre index goes to dragBox, bottom-right index goes to
            // drawBox.
            if (dragBoxCenterIndex != -1) {
                if (marker != null) {
                    dragBox(marker, dragBoxCenterIndex)
                }
            }
            if (dragBoxBottomRightIndex != -1) {
                if (marker != null) {
                    drawBox(marker, dragBoxBottomRightIndex)
                }
            }

        }
    }

    override fun onMarkerDragEnd(marker: Marker) {
        if (marker == destinationMarker) {
            val position: Marker = marker
            // Stored as "lat,lng" with six decimals, e.g. 12.3456789 and 98.7 become
            // "12.345679,98.700000".
            val latitude: String = String.format(Locale.US, "%.06f", position.position.latitude)
            val longitude: String = String.format(Locale.US, "%.06f", position.position.longitude)
            val sourceLatLong = latitude + "," + longitude
            MySharedPref.setString(mContext, MyConstant.DESTINATION_LAT_LONG, sourceLatLong)
        }
        if (marker == mainParkingPointMarker) {
            val position: Marker = marker
            val latitude: String = String.format("%.06f", position.position.latitude)
            val longitude: String = String.format("%.06f", position.position.longitude)
        }


        // Keeps the label's stored position in step with where its marker was dropped.
        for (position in labelMarkerList.withIndex())
            if (marker == labelMarkerList[position.index].labelMarker) {
                labelMarkerList[position.index].labelMarker = marker
                labelMarkerList[position.index].labelLatLng = marker.position
                break
            }
        for (position in addLocationMarkerList.withIndex())
            if (marker == addLocationMarkerList[position.index].locationMarker) {
                addLocationMarkerList[position.index].locationMarker = marker
                break
            }



        if (isCircleMarkerDrag) {
            isCircleMarkerDrag = false
            circleListIndex = -1
            circleMarkerIndex = -1
            dragCircleCenterIndex = -1
            dragCircleBottomIndex = -1
        }

        // Clearing polygonFieldDrag is what stops onMarkerDrag from moving the field polygon once
        // the drag has ended.
        if (polygonFieldDrag != null) {
            polygonFieldDrag = null
            dragPolygonIndex = -1

        }


        if (isAreaMarkerDrag) {
            isAreaMarkerDrag = false
            areaListIndex = -1
            areaMarkerIndex = -1
        }


        if (isLineMarkerDrag) {
            isLineMarkerDrag = false
            lineListIndex = -1
            lineMarkerIndex = -1
        }

        if (isOverlayMarkerDrag) {
            isOverlayMarkerDrag = false
            dragOverlayIndex = -1

        }

        if (isBoxMarkerDrag) {
            if (dragBoxBottomRightIndex != -1) {
                // Requires bottomRightMarker to be non-null for the dragged box, or !! throws.
                boxMarkerList[dragBoxBottomRightIndex].bottomRightMarker!!.position = marker.position
            }

            // Snap every box's bottom-right handle back onto its polygon corner
            for (position in boxMarkerList.indices) {
                // Every box must have a bottom-right marker and a polygon list with at least four
                // points, or this throws.
                boxMarkerList[position].bottomRightMarker!!.position = boxMarkerList[position].polygonList!![3]
            }


            dragBoxCenterIndex = -1
            dragBoxBottomRightIndex = -1
            isBoxMarkerDrag = false
        }
    }

    /**
     * Records which shape and which handle the drag started on, so that onMarkerDrag and
     * onMarkerDragEnd know what to update.
     */
    override fun onMarkerDragStart(marker: Marker) {
        if (fieldPolygonMarkerList.size > 0) {
            for (position in fieldPolygonMarkerList.withIndex())
                if (marker == fieldPolygonMarkerList[position.index].centerMarker) {
                    polygonFieldDrag = fieldPolygonMarkerList[position.index].innerPolygon
                    dragPolygonIndex = position.index
                    break
                }

        }

        if (circleMarkerList.size > 0) {
            for (position in circleMarkerList.withIndex()) {
                if (marker == circleMarkerList[position.index].centerMarker) {
                    isCircleMarkerDrag = true
                    dragCircleCenterIndex = position.index
                    dragCircleBottomIndex = -1
                    break
                } else if (marker == circleMarkerList[position.index].bottomRightMarker) {
                    isCircleMarkerDrag = true
                    dragCircleBottomIndex = position.index
                    dragCircleCenterIndex = -1
                    break
                }

            }

        }

        if (areaMarkerList.size > 0) {
            for (position in areaMarkerList.withIndex()) {
                // The break below leaves only this inner loop; later areas are still scanned, and
                // a later match would overwrite both indices.
                for (index in areaMarkerList[position.index].markerList.indices) {
                    if (marker == areaMarkerList[position.index].markerList[index]) {
                        isAreaMarkerDrag = true
                        areaListIndex = position.index
                        areaMarkerIndex = index
                        break
                    }
                }


            }

        }

        if (lineMarkerList.size > 0) {
            for (position in lineMarkerList.withIndex()) {
                // The break below leaves only this inner loop; a later match would overwrite
                // lineListIndex and lineMarkerIndex.
                for (index in lineMarkerList[position.index].markerList.indices) {
                    if (marker == lineMarkerList[position.index].markerList[index]) {
                        isLineMarkerDrag = true
                        lineListIndex = position.index
                        lineMarkerIndex = index
                        break
                    }
                }


            }

        }

        if (overlayMarkerList.size > 0) {
            for (position in overlayMarkerList.withIndex()) {
                if (marker == overlayMarkerList[position.index].overlayMarker) {
                    isOverlayMarkerDrag = true
                    dragOverlayIndex = position.index
                    break
                }
            }
        }

        if (boxMarkerList.size > 0) {
            for (position in boxMarkerList.withIndex()) {
                if (marker == boxMarkerList[position.index].centerMarker) {
                    isBoxMarkerDrag = true
                    dragBoxCenterIndex = position.index
                    dragBoxBottomRightIndex = -1
                    break
                } else if (marker == boxMarkerList[position.index].bottomRightMarker) {
                    isBoxMarkerDrag = true
                    dragBoxBottomRightIndex = position.index
                    dragBoxCenterIndex = -1
                    break
                }
            }
        }


    }

    /**
     * Saves the area list to preferences and to the shared MyConstant field before the client is
     * released.
     */
    override fun onPause() {
        super.onPause()
        SharePreference.setAreaList(mContext, areaMarkerList)
        MyConstant.areaMarkerList = areaMarkerList
        if (mGoogleApiClient != null) {
            // requireActivity() throws if the fragment is no longer attached to an activity.
            mGoogleApiClient!!.stopAutoManage(requireActivity())
            mGoogleApiClient!!.disconnect()
        }
    }

    /**
     * Only boxes respond to polygon clicks. With no break, every box whose polygon matches opens
     * its dialog.
     */
    override fun onPolygonClick(polygon: Polygon) {
        if (boxMarkerList.size > 0) {
            for (position in boxMarkerList.withIndex())
                if (polygon == boxMarkerList[position.index].polygon) {
                    showBoxClickDialog(position.index)
                }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty result array means the permission request was interrupted, so it falls
            // through to the toast like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checked again because setting isMyLocationEnabled without the location
                // permission throws a SecurityException.
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Only when no client exists yet, so repeated grants never create a second
                    // one.
                    if (mGoogleApiClient == null) {
                        connectGoogleApi()
                    }
                    mMap.isMyLocationEnabled = true
                }
            } else {
                Utils.showToast(mContext, "Location permission is necessary to display map")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // ViewModelProvider returns the same instance for this fragment on every resume, so this
        // does not reset view-model state.
        homeViewModel = ViewModelProvider(
            this, factory
        ).get(HomeViewModel::class.java)
        // The two flips leave the switch in its original state; any checked-change listener fires
        // twice along the way. callOnClick then runs the click handler against that unchanged
        // state.
        binding.swtchMapType.isChecked = !binding.swtchMapType.isChecked
        binding.swtchMapType.isChecked = !binding.swtchMapType.isChecked
        binding.swtchMapType.callOnClick()
        Glide.with(mContext)
            .load(MySharedPref.getString(mContext, MyConstant.USER_IMAGE, "")).placeholder(R.drawable.ic_profile_user)
            .into(binding.profile)

        changeDistance()
    }

    override fun onStart() {
        super.onStart()
        //Register Receiver for update data on map.
        if (activity != null) {
            // Registered in onStart so map updates arrive only while the fragment is visible.
            LocalBroadcastManager.getInstance(activity!!).registerReceiver(mMessageReceiver,
                IntentFilter("LATLONG"))
        }

        //Bind service to update data on map.
        val intent = Intent(activity, MyService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not already running.
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onSymbolClick(itemView: View?, position: Int) {
        // Assumes the symbols dialog is showing whenever a symbol is clicked.
        dialogSymbols!!.dismiss()
        symbolMarker=null
        symbolIndex = position
    }

    // Shows the bottom sheet dialog where the event details of the map are entered and saved.
    fun openSaveDetailsDialog() {
        // Each call builds a new Dialog and a new binding, so listeners and field values from an
        // earlier opening are not reused.
        this.dialogEventDetails = Dialog(mContext)
        this.dialogEventDetails!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialogEventDetails!!.setCancelable(true)
        this.dialogEventDetails!!.setCanceledOnTouchOutside(true)
        eventdetailbinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.dialog_event_details, null, false
        )
        this.dialogEventDetails!!.setContentView(eventdetailbinding.root)

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // The dialog covers about 87% of the screen height, for example 2300 px / 1.15 = 2000 px.
        val height = (metrics.heightPixels / 1.15).roundToInt()
        this.dialogEventDetails!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = this.dialogEventDetails!!.window!!.attributes
        this.dialogEventDetails!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        this.dialogEventDetails!!.window!!.setGravity(Gravity.BOTTOM)
        // Without the dim flag, the screen behind the dialog stays at full brightness.
        this.dialogEventDetails!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        lp.windowAnimations = R.style.SlideDialogTheme
        dialogEventDetails!!.show()
        eventdetailbinding.etStartDate.setOnClickListener { onEventStartDateClick(it) }
        eventdetailbinding.etEndDate.setOnClickListener { onEventEndDateClick(it) }
        // Suggestions start after the first typed character.
        eventdetailbinding.etVenueName.threshold = 1
        eventdetailbinding.etVenueName.onItemClickListener = this.venueAutocompleteClickListener
        autoCompleteAdapter = AutoCompleteAdapter(mContext, placesClient)
        eventdetailbinding.etVenueName.setAdapter(autoCompleteAdapter)
        // This runs on every call and fieldNumberArray is never cleared, so each opening of the
        // dialog appends another "rally" entry. The stored "lat,lng" becomes "lat lng", for
        // example "12.5,77.6" gives "12.5 77.6". If the preference is missing, the point is an
        // empty string.
        val pointObject = JSONObject()
        val mapStartPoint =
            MySharedPref.getString(mContext, MyConstant.DESTINATION_LAT_LONG, "")
        pointObject.put("point", mapStartPoint.replace(",", " "))
        pointObject.put("pinname", "rally")
        pointObject.put("point_title", "")
        pointObject.put("type", "")
        fieldNumberArray.put(pointObject)
        var desc = ""
        if (isMyMAp) {
            eventdetailbinding.btnSaveEvent.text = mContext.resources.getString(R.string.update)
            eventdetailbinding.etEventName.setText(mapDetailData.eventname)
            eventdetailbinding.etStartDate.setText(mapDetailData.startdate)
            eventdetailbinding.etEndDate.setText(mapDetailData.enddate)
            eventdetailbinding.etEventDesc.setText(mapDetailData.eventdesc)
            eventdetailbinding.etVenueName.setText(mapDetailData.location)
            eventdetailbinding.etStreetadd.setText(mapDetailData.address)
            eventdetailbinding.etOrganizationName.setText(mapDetailData.organization)
            eventdetailbinding.etFacility.setText(mapDetailData.facility)
            eventdetailbinding.etwebsite.setText(mapDetailData.website)
            // Only "Y" turns the switch on; any other value leaves it off. Saving writes back "Y"
            // or "N".
            eventdetailbinding.switchPublic.isChecked = (mapDetailData.ispublic == "Y")
            // The inner loop stops at the first matching id, so selected ends up true exactly when
            // the use case appears in mapDetailData.usecases. If usecases is empty, the inner loop
            // never runs and every item keeps its previous selected value.
            for (item in useCaseList) {
                for (item2 in mapDetailData.usecases) {
                    item.isSelected = item.usecaseid == item2.usecaseid
                    if (item.usecaseid == item2.usecaseid) {
                        break
                    }
                }
            }
            saveUseCase()
            Glide.with(mContext).load(mapDetailData.eventlogo).centerCrop()
                .placeholder(R.drawable.placeholder).into(eventdetailbinding.imgCircleEvent)
            desc = mapDetailData.eventdesc
        }

        // This runs after the isMyMAp block, so the clone label wins when both flags are set.
        if (isCloneMap) {
            eventdetailbinding.btnSaveEvent.text = mContext.resources.getString(R.string.clone_map)
        }

        val webSettings = eventdetailbinding.webViewDescription.settings
        webSettings.javaScriptEnabled = true
        eventdetailbinding.webViewDescription.webViewClient = WebViewClient()
        eventdetailbinding.webViewDescription.loadUrl("file:///android_asset/editor.html")
        // This client replaces the one set just above. insertText is only called from
        // onPageFinished, so editor.html has loaded before the description is pushed into it.
        eventdetailbinding.webViewDescription.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // desc is filled only when isMyMAp is set, so new maps start with an empty editor.
                if (desc != "") {
                    // Backslashes must be escaped first, or the backslashes added for quotes and
                    // line breaks would be doubled again. Quotes and line breaks are escaped
                    // because the text is placed inside a single-quoted JavaScript string. For
                    // example, it's<newline>ok becomes it\'s\nok, all on one line.
                    val txt = desc.replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\r", "\\r")
                        .replace("\n", "\\n")
                    view.loadUrl("javascript:insertText('$txt');")
                }
            }
        }

        // Restores the venue fields from the draft, so saving without picking a venue again keeps
        // the draft's city, place id and coordinates.
        if (isFromDraft) {
            venueCity = this.mapDetailDataDraft.eventcity
            placeID = this.mapDetailDataDraft.venueplaceid
            venueLat = this.mapDetailDataDraft.venuelat
            venueLong = this.mapDetailDataDraft.venuelng
        }

        eventdetailbinding.imgCircleEvent.setOnClickListener { v -> onEventImageClick(v) }
        eventdetailbinding.selectUseCases.setOnClickListener {
            onEventUseCasesClick(it)
        }
        eventdetailbinding.btnSaveEvent.setOnClickListener { onSaveDetailsClick(this, it) }
        // Closing only dismisses the dialog; nothing typed is saved.
        eventdetailbinding.ivClose.setOnClickListener { onCancelDetailsClick(this, it) }
    }

    fun saveSportsData(
        @Nullable sportid: String?,
        @Nullable sportname: String?,
        @Nullable sportcolor: String?,
        @Nullable sportimage: String?
    ): Boolean {
        // dbHelper must be set before this is called; the !! throws if it is still null.
        return dbHelper!!.insertSportsData(sportid, sportname, sportcolor, sportimage)
    }

    fun saveSportsSize(
        @Nullable sizeid: String?,
        @Nullable size: String?,
        @Nullable displaysize: String?,
        @Nullable user_id: String?,
        @Nullable sportId: String?
    ): Boolean {
        // sportList is reloaded from the database after every insert, whether or not it succeeded,
        // and the insert result is returned unchanged.
        val isSave = dbHelper!!.insertSportsSizeData(sizeid, size, displaysize, user_id, sportId)
        sportList = getSportsDataFromDatabase()
        return isSave
    }

    /**
     * Redraws the field at fieldEditPosition at the size held in fieldSize and fieldSizeId, in the
     * color from sportColor. fieldEditPosition must be a valid index into fieldPolygonMarkerList,
     * and sportColor must be set.
     */
    fun resizeField() {
        // The edited field's current polygon and center marker come off the map first, so the
        // redraw below does not leave a second copy on screen.
        FieldModel(fieldPolygonMarkerList[fieldEditPosition]).innerPolygon!!.remove()
        FieldModel(fieldPolygonMarkerList[fieldEditPosition]).centerMarker!!.remove()

        val newModel: FieldModel = fieldPolygonMarkerList[fieldEditPosition]
        val centerMarkerOption = MarkerOptions()

        // The new center marker sits where the old one was, so resizing keeps the field centered
        // in place.
        centerMarkerOption.position(newModel.centerMarker!!.position)

        centerMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_white)))

        val center = mMap.addMarker(centerMarkerOption.draggable(true))

        val currentModel: FieldModel = newModel
        currentModel.centerMarker = center

        val width: String = fieldSize.split("x").toTypedArray()[0]
        val height: String = fieldSize.split("x").toTypedArray()[1]
        // Height is passed before width here, both run through Utility.ydToMtrD and handed over as
        // strings.
        val latlng = Utility.getLatLongListFromMeters(
            currentModel.centerMarker!!.position,
            Utility.ydToMtrD(height.toDouble()).toString(),
            Utility.ydToMtrD(width.toDouble()).toString(),
            0.0,
            currentModel.angle
        )!!

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // sportColor must hold a valid color string. The fill is that color passed through
        // adjustAlpha with 20, and the outline is white.
        val polygonOptions = PolygonOptions().addAll(latlng)
            .fillColor(adjustAlpha((Color.parseColor(sportColor)), 20))
            .strokeColor(resources.getColor(R.color.white))
            .strokeWidth(5f)
            .zIndex(myZindex)
        // currentModel refers to the same object as the list element, so the fields set below
        // update the stored entry directly.
        val polygon: Polygon = mMap.addPolygon(polygonOptions)
        currentModel.color = Color.parseColor(sportColor)
        currentModel.fieldSize = fieldSize
        currentModel.fieldSizeId = fieldSizeId
        currentModel.innerPolygonList = latlng
        currentModel.innerPolygon = polygon
        fieldPolygonMarkerList[fieldEditPosition] = currentModel
        // Clears the edit flag once the resized field is stored back in the list.
        isFieldEdit = false

        currentModel.soccerModel = fieldPolygonMarkerList[fieldEditPosition].soccerModel
        currentModel.tennisModel = fieldPolygonMarkerList[fieldEditPosition].tennisModel
        currentModel.baseBallModel = fieldPolygonMarkerList[fieldEditPosition].baseBallModel
        currentModel.discGolfModel = fieldPolygonMarkerList[fieldEditPosition].discGolfModel
        currentModel.footBallModel = fieldPolygonMarkerList[fieldEditPosition].footBallModel
        currentModel.runningTracksModel = fieldPolygonMarkerList[fieldEditPosition].runningTracksModel
        currentModel.softBallModel = fieldPolygonMarkerList[fieldEditPosition].softBallModel
        currentModel.volleyBallModel = fieldPolygonMarkerList[fieldEditPosition].volleyBallModel

        // Reads the sport type of the edited field; the value is not used
        when {
            fieldPolygonMarkerList[fieldEditPosition].soccerModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].soccerModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].tennisModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].tennisModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].footBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].footBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].basketBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].basketBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].softBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].softBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].baseBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].baseBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].discGolfModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].discGolfModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].runningTracksModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].runningTracksModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].volleyBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].volleyBallModel!!.sportType
            }
        }

        // removeOldField runs before drawFieldDetail, with isNew and isCopy false, so the field is
        // redrawn in place and not added or duplicated.
        removeOldField(fieldPolygonMarkerList[fieldEditPosition])
        // Height and width go in as the plain parsed numbers, not the ydToMtrD values used for the
        // polygon above.
        drawFieldDetail(
            currentModel,
            center.position,
            currentModel.innerPolygon!!,
            height.toDouble(),
            width.toDouble(),
            isNew = false,
            isCopy = false,
            fieldModel1 = null
        )


    }

    override fun setSelectedProfileListData(
        position: Int,
        profile: CircleImageView,
        name: String,
        className: String
    ) {
        // The non-null assertion throws if the profile dialog was never created; it is dismissed
        // before any branch runs, including the early returns.
        profileEasyDialog!!.dismiss()
        // Branches match the tapped item by its label against localized strings, so menu labels
        // must equal these resources exactly.
        if (name == getString(R.string.save)) {
            isCloneMap = false
            if (destinationMarker == null) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))
                return
            }
            // Without a stored login flag the save dialog is not shown; the user is sent to log in
            // instead.
            if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)) {
                openSaveDetailsDialog()
            } else openLoginActivity()
        } else if (name == getString(R.string.update)) {
            isCloneMap = false
            if (destinationMarker == null) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))
                return
            }
            if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)) {
                openSaveDetailsDialog()
            } else openLoginActivity()
        } else if (name == getString(R.string.clone_map)) {
            // Set before the destination check, so it stays true even when that check returns
            // early.
            isCloneMap = true
            if (destinationMarker == null) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))
                return
            }
            if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)) {
                openSaveDetailsDialog()
            } else openLoginActivity()
        } else if (name == getString(R.string.profile)) {
            // startActivity returns without waiting, so the flag is true again at once; it only
            // blocks a call made while this one is running.
            if (isClick) {
                isClick = false
                startActivity(Intent(mContext, ProfileActivity::class.java))
                isClick = true
            }
        } else if (name == getString(R.string.groups)) {
            showGroupListDialog(binding.profile)
        } else if (name == getString(R.string.logout)) {
            logoutUser(profile)
        } else if (name == getString(R.string.login)) {
            openLoginActivity(profile, className)
        } else if (name == getString(R.string.settings)) {
            startActivity(Intent(mContext, SettingActivity::class.java))
        }
    }

    fun showSettingsAlert() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("GPS is settings")
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?")
        builder.setPositiveButton(
            "Settings"
        ) { dialog, which -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    fun updateMapData() {
        AlertDialog.Builder(mContext)
            .setMessage("Do you want to save changes?")
            .setPositiveButton(
                R.string.yes
            ) { dialog, which -> openSaveDetailsDialog() }
            .setNegativeButton(
                R.string.no
            ) { dialog, which -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert).show()
    }

    // Draws a horizontal divider below each item of a list.
    @SuppressLint("UseCompatLoadingForDrawables")
    class SimpleDividerItemDecoration(context: Context) :
        RecyclerView.ItemDecoration() {
        private val mDivider: Drawable = context.resources
            .getDrawable(R.drawable.recycler_horizontal_divider)
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Insets are raw pixels, not dp. With a width of 1080 the divider spans x 25 to 1065.
            val left = 25
            val right = parent.width - 15
            val childCount = parent.childCount
            // Only attached children are drawn, so dividers follow views currently laid out on
            // screen, not every adapter item.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts under the child's bottom margin and is as tall as the
                // drawable's intrinsic height. onDrawOver paints it on top of the item views.
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }
}

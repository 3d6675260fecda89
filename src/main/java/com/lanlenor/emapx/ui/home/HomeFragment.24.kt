package com.lanlenor.emapx.ui.home

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.DialogSelectUseCasesBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SearchUseCaseAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.json.JSONArray
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

/**
 * Map screen that draws the event's components, lets the user pick up to three use cases, and
 * toggles live location tracing through MyService.
 */
open class HomeFragment : BaseFragment(),
    OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener,
    KodeinAware {

    override val kodein by closestKodein()

    private var useCaseList: ArrayList<UseCaseData> = ArrayList()
    private var mGoogleApiClient: GoogleApiClient? = null
    lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback

    private lateinit var binding: FragmentHomeBinding
    private var mCurrLocationMarker: Marker? = null
    private lateinit var searchUseCaseAdapter: SearchUseCaseAdapter
    private var isMyMAp: Boolean = false
    private lateinit var mapDetailData: EventDetailModel
    var latLngArrayList: ArrayList<LatLng> = ArrayList()
    private var fieldArray: JSONArray = JSONArray()
    private var fieldNumberArray: JSONArray = JSONArray()
    private var areaArray: JSONArray = JSONArray()
    private var circleArray: JSONArray = JSONArray()
    private var lineArray: JSONArray = JSONArray()
    private var labelArray: JSONArray = JSONArray()
    private var overlayArray: JSONArray = JSONArray()
    private var rectangleArray: JSONArray = JSONArray()
    private var eventMarkerArray: JSONArray = JSONArray()
    private var placeID: String = ""
    private var venueLat: String = ""
    private var venueLong: String = ""
    private var venueCity: String = ""
    /**
     * True while tracing is switched off: the userCurrent button shows the blocked-user icon in
     * that state.
     */
    private var isLiveTrace: Boolean = false
    private var myService: MyService? = null
    private var isVisibleToUser = false
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var selectUseCasesbinding: DialogSelectUseCasesBinding
    private var preference: PrefManager? = null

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
                                setUsecase(false)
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
                // When the map is not the user's own, a one-element list describing the venue and
                // all drawn components is saved to preferences.
                if (!isMyMAp) {
                    val eventDetailLists = ArrayList<EventDetailModel2>()
                    val eventDetailModel = EventDetailModel2()

                    eventDetailModel.setEventcity(venueCity)
                    eventDetailModel.setVenueplaceid(placeID)
                    eventDetailModel.setVenuelat(venueLat)
                    eventDetailModel.setVenuelng(venueLong)
                    eventDetailModel.setAreas(areaArray.toString())
                    eventDetailModel.setPolygons(fieldArray.toString())
                    eventDetailModel.setPoints(fieldNumberArray.toString())
                    eventDetailModel.setCircles(circleArray.toString())
                    eventDetailModel.setPolylines(lineArray.toString())
                    eventDetailModel.setLabels(labelArray.toString())
                    eventDetailModel.setOverlays(overlayArray.toString())
                    eventDetailModel.setRectangles(rectangleArray.toString())
                    eventDetailModel.setEwmarker(eventMarkerArray.toString())
                    eventDetailLists.add(eventDetailModel)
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
                    latLngArrayList = MyService.getLatLngArrayList()
                    MyService.setLatLngArrayList(ArrayList())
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
                onStopClick(it)
            }
        }

        binding.switchPin.setOnCheckedChangeListener { buttonView, isChecked ->
            onPinSwitchChanged(buttonView, isChecked)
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

    companion object {
         var isCloneMap: Boolean = false

    }
}

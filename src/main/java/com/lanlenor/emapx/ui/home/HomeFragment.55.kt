package com.lanlenor.emapx.ui.home

import android.app.Activity
import android.app.ActionBar
import android.app.Dialog
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.databinding.DialogEventDetailsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.theartofdev.edmodo.cropper.CropImage
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment()
                     , KodeinAware
                     , OnMapReadyCallback
                     , GoogleApiClient.ConnectionCallbacks
                     , GoogleApiClient.OnConnectionFailedListener
                     , GoogleMap.OnMarkerClickListener
                     , LocationListener
                     , GoogleMap.OnMapClickListener
                     , SymbolsAdapter.ItemClickListener
                     , GoogleMap.OnCameraMoveListener
                     , GoogleMap.OnMarkerDragListener
                     , View.OnClickListener
                     , FieldNumbersMainAdapter.ItemClickListener
                     , ColorsAdapter.ItemClickListener
                     , GoogleMap.OnGroundOverlayClickListener
                     , GoogleMap.OnPolygonClickListener
                     , GoogleMap.OnInfoWindowClickListener
                     , ServiceCallbacks
                     , CompleteTaskListener
                     , PinPointsAdapter.ItemClickListener {
    var sportList: ArrayList<SportModel>? = null
    private val LAUNCH_SCAN_BARCODE_ACTIVITY = 0
    private var isMyMAp: Boolean = false
    val  TAG = this::class.java.simpleName
    private lateinit var binding : FragmentHomeBinding
    lateinit var fontsArray : Array<String>
    private var framMap: FrameLayout? = null
    private var isDestination: Boolean = false
    var isField: Boolean = false
    var isPinPoint : Boolean = false
    var isFieldNumbers : Boolean = false
    var isSymbols : Boolean = false
    private var isArea: Boolean = false
    private var isLine: Boolean = false
    private var isDashLine: Boolean = false
    private var isFreehandDraw: Boolean = false
    private var isCircle: Boolean = false
    private var isBoxReturn: Boolean = false
    private var isLabel: Boolean = false
    private var isOverlay: Boolean = false
    private var isMainParking: Boolean = false
    private var isBox: Boolean = false
    private var isVisibleToUser: Boolean = false
    var lineModel: LineModel? = null
    private var dialogEventDetails: Dialog? = null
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
    private var dbHelper: DatabaseHelper? = null
    private lateinit var eventdetailbinding : DialogEventDetailsBinding
    private lateinit var serviceConnection: ServiceConnection
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private var mLocationRequest: LocationRequest? = null
    private lateinit var mLocationCallback: LocationCallback
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null
    private var mCurrLocationMarker: Marker? = null
    private var isMainParkingLongPress: Boolean = false
    lateinit var fusedLocationClient: FusedLocationProviderClient
    private var placesClient: PlacesClient? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The context is set first because every later call here reads it through getMContext.
        setMContext(requireActivity())
        getMap()["ShowDialog"] = ""
        checkPermissions()
        setMapFragment(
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
            Places.initialize(getMContext(), "YOUR_PLACES_API_KEY")
        }
        placesClient = Places.createClient(getMContext())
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
        MySharedPref.setString(getMContext(), MyConstant.DESTINATION_LAT_LONG, "")
        setComponentFlags(
              true, false, false, false,
              false, false, false, false, false,
              false, false, false, false, false,
              false, false, false, false)
        dbHelper = DatabaseHelper(getMContext())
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
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both data and its "result" extra must be non-null on RESULT_OK, or the !! operators
        // throw.
        if (requestCode == LAUNCH_SCAN_BARCODE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            val contents = data!!.getStringExtra("result")
            // the event id is the last path segment of the scanned text
            val mContent = contents!!.substring(contents.lastIndexOf('/') + 1, contents.length)
            val viewMapIntent = Intent(getMContext(), ViewMapActivity::class.java)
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
              if (getLoginbinding()!=null){
                 getLoginbinding()!!.imgCircleProfile.setImageURI(result.uri)
              }
              if (getProfilebinding()!=null){
                 getProfilebinding()!!.imgCircleProfile.setImageURI(result.uri)
              }
              // eventdetailbinding is lateinit, so it is touched only when the event dialog has
              // been created.
              if (dialogEventDetails!=null){
                 eventdetailbinding.imgCircleEvent.setImageURI(result.uri)
              }
              // The Uri is handed on whether or not any view above received it.
              setResultUri(result.uri)
           }
           else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
              Toast.makeText(getMContext(), resources.getString(R.string.cropping_failed) + result.error, Toast.LENGTH_LONG).show()
           }

        }
    }

    // This runs on every camera change while the map moves, so the preferences are rewritten many
    // times per gesture.
    override fun onCameraMove() {
        val cameraPosition: CameraPosition = getMMap().cameraPosition
        // The zoom is truncated, not rounded: 15.7 is stored and passed to mapDataPins as 15.
        MySharedPref.setInt(getMContext(), MyConstant.MAP_ZOOM_LEVEL, cameraPosition.zoom.toInt())
        val zoomLvl = cameraPosition.zoom
        val mTarget: LatLng =
              cameraPosition.target
        val mBearing = cameraPosition.bearing.toInt()
        val mTilt = cameraPosition.tilt.toInt()
        MySharedPref.setInt(getMContext(), MyConstant.MAP_BEARING, mBearing)
        // Coordinates are stored as text by concatenation, for example 12.5 becomes "12.5".
        MySharedPref.setString(getMContext(), MyConstant.TARGET_LATITUDE, "" + mTarget.latitude)
        MySharedPref.setString(getMContext(), MyConstant.TARGET_LONGITUDE, "" + mTarget.longitude)
        MySharedPref.setInt(getMContext(), MyConstant.MAP_TILT, mTilt)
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
        getMContext().unbindService(serviceConnection)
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
        }
        // The profile image is reloaded on every visibility change. The placeholder shows while
        // loading or if the load fails.
        Glide.with(getMContext())
                .load(MySharedPref.getString(getMContext(),MyConstant.USER_IMAGE,""))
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
        mCurrLocationMarker = getMMap().addMarker(markerOptions)
        // The camera moves to the fix, then animates to the zoom it already had, so the zoom level
        // is kept.
        getMMap().moveCamera(CameraUpdateFactory.newLatLng(latLng))
        getMMap().animateCamera(CameraUpdateFactory.zoomTo(getMMap().cameraPosition.zoom))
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
           lineModel!!.setLineType(0)
        }else if (isDashLine){
           addLine(latLng)
           lineModel!!.setLineType(1)
        }else if (isCircle){
           addCircle(latLng!!)
        }else if (isLabel){
           addLabel(latLng)
        }else if (isOverlay){
           addOverlay(latLng)
        }else if (isFreehandDraw){
           // In freehand mode a click adds nothing. It only turns off scroll gestures so the map
           // stops panning.
           getMMap().uiSettings.isScrollGesturesEnabled = false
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

}

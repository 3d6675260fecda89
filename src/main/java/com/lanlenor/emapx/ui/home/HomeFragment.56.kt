package com.lanlenor.emapx.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventAreaModel
import com.lanlenor.emapx.model.EventCircleModel
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.EventLabelModel
import com.lanlenor.emapx.model.EventOverlayModel
import com.lanlenor.emapx.model.EventPointsModel
import com.lanlenor.emapx.model.EventPolygonModel
import com.lanlenor.emapx.model.EventPolylineModel
import com.lanlenor.emapx.model.EventRectangleModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import org.json.JSONArray
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener,
    GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener,
    View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks,
    CompleteTaskListener,
    PinPointsAdapter.ItemClickListener
     {

    companion object {
        /**
         * Held in the companion object, so the value is shared by every HomeFragment instance and
         * survives recreation of the fragment.
         */
        var isCloneMap: Boolean = false
         }

    private var isMyMAp = false

    lateinit var mMap: GoogleMap
    private lateinit var binding: FragmentHomeBinding
    private var pointsModel: PinPointModel? = null
    private var pinPointIndex = 0

    // These keep the raw JSON objects exactly as read, one per parsed shape, alongside the typed
    // lists below.
    private var oldAreaArray=JSONArray()
    private var oldLabelArray=JSONArray()
    private var oldOverlayArray=JSONArray()
    private var oldPointArray=JSONArray()
    private var oldRectangleArray=JSONArray()
    private var oldCircleArray=JSONArray()
    private var oldPolyLineArray=JSONArray()
    private var oldPolygonArray=JSONArray()


    private var listArea=ArrayList<EventAreaModel>()
    private var listLabels=ArrayList<EventLabelModel>()
    private var listOverlays=ArrayList<EventOverlayModel>()
    private var listPoints=ArrayList<EventPointsModel>()
    private var listRectangles: MutableList<EventRectangleModel> = ArrayList()
    private var listCircles=ArrayList<EventCircleModel>()
    private var listPolylines=ArrayList<EventPolylineModel>()
    private var listPolygons=ArrayList<EventPolygonModel>()


    private var mGoogleApiClient: GoogleApiClient? = null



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
                // D2() runs only while mGoogleApiClient is still null, so repeated map-ready calls
                // do not repeat it.
                if (mGoogleApiClient == null) {
                    D2()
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

}

/*
 * Draws and copies sports-field shapes on a GoogleMap and wires up a bound service and two
 * autocomplete pick handlers. When a bound service connects, the fragment stores it, marks itself
 * bound and registers itself for callbacks. CopyFieldPolygon reads a yard size from an existing
 * FieldModel and places a draggable pin at the tapped point. It then draws a polygon there and
 * hands that polygon to drawFieldDetail, which sets the size label and adds white guide lines. The
 * new model is appended to fieldPolygonMarkerList, and MyConstant.fieldList is rebuilt to match
 * it. All drawing goes through mMap, so the map must be ready first.
 */
package com.lanlenor.emapx.ui.home

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.IBinder
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView.OnItemClickListener
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.model.Symbol.Forest
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.JsonParserUniversal
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import org.json.JSONArray
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import java.util.Objects

/**
 * Acts as the listener for many map, adapter, service and task callbacks at once, so the shared
 * fields below are read and written from several entry points.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {
    /**
     * Set true in onServiceConnected and false in onServiceDisconnected.
     */
    private var bound = false
    private var isField = false
    /**
     * Null until onServiceConnected runs; registerMySerice dereferences it with !! and so depends
     * on that order.
     */
    private var myService: MyService? = null
    val LAUNCH_SCAN_BARCODE_ACTIVITY = 147
    private var forestListData = ArrayList<Forest>()
    private var membersData = ArrayList<MemberList>()
    private val handler = Handler()
    private val delay: Int = 1000
    private var mapDetailDataDraft = EventDetailModel2()
    private var params: List<Pair<String, String>> = ArrayList()
    private val jsonParserUniversal: JsonParserUniversal = JsonParserUniversal()
    /**
     * These three hold only the lines from the most recent drawFieldDetail call, because each call
     * overwrites them; every field keeps its own lines on its FieldModel.
     */
    private var polyline: Polyline? = null
    private var polylineVertical: Polyline? = null
    private var polylineHorizontal: Polyline? = null
    override val kodein by kodein()
    private val factory: MainViewModelFactory by instance()
    private lateinit var viewModel: MainViewModel
    private val groupFactory: GroupViewModelFactory by instance()
    private val LOCATION_PERMISSION_REQUEST_CODE = 1
    private val REQUEST_CAMERA_PERMISSION = 201
    private var isNewArea = true
    private var isNewLine = true
    private var overlayBaseListPosition = -1
    private var labelEditIndex = -1
    private var overlayEditIndex = -1
    private var isNewCircle = true
    /**
     * CopyFieldPolygon declares a local of the same name, so that method does not read this value.
     */
    private var fieldSize = "60x60"
    private var fieldDisplaySize = ""
    private var fieldSizeId = ""
    private var sportColor = "#fff000"
    private var fieldNumberIndex = -1
    private var symbolIndex = -1
    private var pinPointIndex = -1
    private var currentFieldNumberShape = "Rectangle"
    private var currentSymbolShape = "Rectangle"
    private var areaListIndex: Int = -1
    private var areaMarkerIndex: Int = -1
    private var lineListIndex: Int = -1
    private var lineMarkerIndex: Int = -1
    private var dragOverlayIndex: Int = -1
    private var dragBoxCenterIndex: Int = -1
    private var dragBoxBottomRightIndex: Int = -1
    private var dragCircleCenterIndex: Int = -1
    private var dragCircleBottomIndex: Int = -1
    private var dragPolygonIndex: Int = -1
    private var circleMarkerIndex: Int = -1
    private var circleListIndex: Int = -1
    private val fieldNumbersRectangle = ArrayList<String>()
    private val fieldNumbersRound = ArrayList<String>()
    private val fieldNumbersHexagon = ArrayList<String>()
    private val symbolsListRectangle = ArrayList<String>()
    private val symbolsListRound = ArrayList<String>()
    private val symbolsListHexagon = ArrayList<String>()
    private val pinPointList = ArrayList<String>()
    private val pinPointNameList = ArrayList<String>()
    private val colorsList = ArrayList<Int>()
    private var fieldPolygonMarkerList = ArrayList<FieldModel>()
    private var overlayMarkerList = ArrayList<OverlayModel>()
    private var areaMarkerList = ArrayList<AreaModel>()
    private var lineMarkerList = ArrayList<LineModel>()
    private var labelMarkerList = ArrayList<LabelModel>()
    private var boxMarkerList = ArrayList<BoxModel>()
    private var circleMarkerList = ArrayList<CircleModel>()
    private var adMarkerList = ArrayList<Marker>()
    private var pinPointMarkerList = ArrayList<PinPointModel>()
    private var addLocationMarkerList = ArrayList<AddLocationModel>()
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
    private var oldPolyLineArray = JSONArray()
    private var oldOverlayArray = JSONArray()
    private val tempWidth: Float = 100f
    private var bringBackwordCountArea = 10
    private var bringBackwordCountBox = 10
    private var bringBackwordCountLine = 10
    private var bringBackwordCountLabel = 10
    private var bringBackwordCountMainParking = 10
    private var bringBackwordCountField = 10
    /**
     * A gap, dot, gap list of the kind Google Maps takes as a stroke pattern.
     */
    private val pattern = listOf(
        Gap(10f), Dot(), Gap(10f)
    )
    /**
     * Shared by the field polygon and its guide lines, so they draw at the same stacking level.
     */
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
    private var listRectangles : List<EventRectangleModel> = ArrayList()
    private var listPolylines:ArrayList<EventPolylineModel> =ArrayList()
    private var listPoints:ArrayList<EventPointsModel> =ArrayList()
    /**
     * Passes this fragment to the service for callbacks and turns its notifications on; throws if
     * myService is still null.
     */
    private fun registerMySerice() {
        myService!!.getServiceCallbacks(this)
        myService!!.isNotificationOn = true
    }
    /**
     * Hides the keyboard, then opens the detail dialog for the picked result. If no view has
     * focus, requireNonNull throws and the catch swallows it, so no dialog is shown for that pick.
     */
    private val autocompleteClickListener = OnItemClickListener { parent, view, position, id ->
        try {
            val inn = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inn.hideSoftInputFromWindow(
                Objects.requireNonNull(requireActivity().currentFocus).windowToken,
                0
            )
            // A null list or null places object gives a null name, which is still passed on to the
            // dialog.
            val selectedItem = placesResultFinal?.get(position)
            val placeName = selectedItem?.places?.name
            showForestDetailDialog(placeName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast only succeeds when the service returns a MyService.LocalBinder, which means
            // a local service in the same process.
            val binder = service as MyService.LocalBinder
            myService = binder.service
            bound = true
            registerMySerice()
        }

        // Only clears the flag; myService still refers to the last service object.
        override fun onServiceDisconnected(arg0: ComponentName) {
            bound = false
        }
    }
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Does nothing with any intent it receives.
        override fun onReceive(context: Context, intent: Intent) {}
    }
    /**
     * Only acts when the venue list has entries. A null list makes the !! throw, and the catch
     * swallows that.
     */
    private val venueAutocompleteClickListener = OnItemClickListener { parent, view, position, id ->
        try {
            if (venueFinalList?.size!! > 0) {
                val item =  venueFinalList?.get(position)
                binding.addLocationMainLayout.etLocationAddress.setText(item?.venueName)
                // Fetches venue details by place ID, venue ID and type; the leading 0 is passed
                // through as given.
                viewModel.venueFetchDetail(0, item?.placeID,
                item?.venue?.venueId,item?.venue?.type)
                // The keyboard is hidden after this list is cleared. A missing focus view
                // therefore throws only after the text, fetch and clear have already run.
                venueAddressList!!.clear()
                val inn = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inn.hideSoftInputFromWindow(
                    Objects.requireNonNull(requireActivity().currentFocus).windowToken,
                    0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the field's size label and adds white guide lines in one of two ways. When
     * isSavePolygon is true, it draws fresh lines from latLng to the polygon's corners. When
     * isUndo is true, it redraws lines from the stored endpoints of copyFieldModel.
     */
    private fun drawFieldDetail(
        model: FieldModel, latLng: LatLng, fieldpolygon: Polygon, width: Double,
        height: Double, isSavePolygon: Boolean, isUndo: Boolean,
        copyFieldModel: FieldModel
    ) {
        // Converts both dimensions through Utility.mtrToYdD, so the label is built from converted
        // values rather than the raw meters.
        val displayWidth = Utility.mtrToYdD(width)
        val displayHeight = Utility.mtrToYdD(height)
        // The label puts height first, then width. CopyFieldPolygon passes its second size part as
        // width and its first as height, so the label keeps the order of fieldSize.
        var sizeInYards =
            displayHeight.toString() + "x" + displayWidth.toString()
        // Strips a trailing .0 only when it comes before the x or the end of the string. For
        // example, 60.0x40.0 becomes 60x40 and 60.5x40.0 becomes 60.5x40.
        sizeInYards = sizeInYards.replace(Regex("\\.0(?=x|$)"), "")
        model.fieldDisplaySize = sizeInYards
        if (isSavePolygon) {
            // Each guide line runs from the center point to a corner. The polygon needs at least
            // three points here, or points[2] throws.
            val polylineOptions =
                PolylineOptions().width(7f).color(Color.WHITE).add(latLng)
                    .add(fieldpolygon.points[0])
            // The line is stored both in the shared field and on the model, so the model keeps a
            // handle to the map object.
            polyline = mMap.addPolyline(polylineOptions)
            polyline!!.zIndex = myZindex
            model.polyline = polyline
            val polylineOptions3 =
                PolylineOptions().width(7f).color(Color.WHITE).add(latLng)
                    .add(fieldpolygon.points[1])
            polylineVertical = mMap.addPolyline(polylineOptions3)
            polylineVertical!!.zIndex = myZindex
            model.polylineVertical = polylineVertical
            val polylineOptions2 =
                PolylineOptions().width(7f).color(Color.WHITE).add(latLng)
                    .add(fieldpolygon.points[2])
            polylineHorizontal = mMap.addPolyline(polylineOptions2)
            polylineHorizontal!!.zIndex = myZindex
            model.polylineHorizontal = polylineHorizontal
        }
        if (isUndo) {
            // Rebuilds each line from the first two points of the matching line on copyFieldModel.
            // All three of its lines must be non-null, or !! throws.
            val polylineOption = PolylineOptions().width(7f).color(Color.WHITE)
                .add(copyFieldModel.polyline!!.points[0]).add(copyFieldModel.polyline!!.points[1])
            polyline = mMap.addPolyline(polylineOption)
            polyline!!.zIndex = myZindex
            model.polyline = polyline
            val polylineOptions3 =
                PolylineOptions().width(7f).color(Color.WHITE)
                    .add(copyFieldModel.polylineVertical!!.points[0])
                    .add(copyFieldModel.polylineVertical!!.points[1])
            polylineVertical = mMap.addPolyline(polylineOptions3)
            polylineVertical!!.zIndex = myZindex
            model.polylineVertical = polylineVertical
            val polylineOptions2 =
                PolylineOptions().width(7f).color(Color.WHITE)
                    .add(copyFieldModel.polylineHorizontal!!.points[0])
                    .add(copyFieldModel.polylineHorizontal!!.points[1])
            polylineHorizontal = mMap.addPolyline(polylineOptions2)
            polylineHorizontal!!.zIndex = myZindex
            model.polylineHorizontal = polylineHorizontal
        }
    }
    /**
     * Turns a drawable resource into a bitmap at its intrinsic size for use as a marker icon. It
     * throws when the fragment has no context or the resource resolves to null.
     */
    private fun getBitmap(drawableRes: Int): Bitmap {
        val drawable = context?.let { ContextCompat.getDrawable(it, drawableRes) }
        val canvas = Canvas()
        // ARGB_8888 keeps an alpha channel, so the pin's transparent areas stay transparent on the
        // map.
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
    /**
     * Creates a new field at latLng with the copied model's size, size ID, background color and
     * stroke color. Its angle comes from the new model, not from the copy.
     */
    private fun CopyFieldPolygon( latLng: LatLng,copyFieldModel:FieldModel) {

        val model = FieldModel()
        val markerOptions = MarkerOptions().position(latLng)
            .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_white)))
        // The pin is draggable, and it becomes the new model's centerMarker.
        model.centerMarker = mMap.addMarker(markerOptions.draggable(true))
        val fieldSize = copyFieldModel.fieldSize
        // For example, a fieldSize of 60x40 gives w = 60.0 and h = 40.0. Both go through ydToMtrD,
        // so the stored size is read as yards. A value without two numeric parts throws, and a
        // null size throws at !!.
        val sizeStr = fieldSize!!.split("x").toTypedArray()
        val w = sizeStr[0].toDouble()
        val h = sizeStr[1].toDouble()
        // The converted h and w go in as strings, with 0.0 and the model angle. The returned list
        // is used directly as the polygon's points.
        val latLongPointsList = Utility.getLatLongListFromMeters(
            latLng, Utility.ydToMtrD(h).toString(),
            Utility.ydToMtrD(w).toString(), 0.0, model.angle
        )!!
        // The fill color comes from passing the copied bgColor and 20 to adjustAlpha. The outline
        // uses the copied stroke color.
        val polygonOptions = PolygonOptions().addAll(latLongPointsList)
         .fillColor(adjustAlpha(copyFieldModel.bgColor, 20))
            .strokeColor(copyFieldModel.color)
            .strokeWidth(5f)
            .zIndex(myZindex)

        // The polygon is added before drawFieldDetail because the guide lines are drawn to this
        // polygon's points.
        val polygon = mMap.addPolygon(polygonOptions)
        model.fieldSize=copyFieldModel.fieldSize
        model.fieldSizeId = copyFieldModel.fieldSizeId
        model.innerPolygonList = latLongPointsList
        model.innerPolygon = polygon
        // isSavePolygon is true and isUndo is false, so only the corner lines from latLng are
        // drawn. copyFieldModel is passed along but its lines are not read.
        drawFieldDetail(model, latLng, polygon, Utility.ydToMtrD(h), Utility.ydToMtrD(w), true, false,copyFieldModel)
        fieldPolygonMarkerList.add(model)
        // The shared list is cleared and refilled from fieldPolygonMarkerList, so it holds the
        // same models in the same order after each copy.
        MyConstant.fieldList.clear()
        for (i in fieldPolygonMarkerList.indices) {
            MyConstant.fieldList.add(fieldPolygonMarkerList[i])
        }
            isField = false
    }
}

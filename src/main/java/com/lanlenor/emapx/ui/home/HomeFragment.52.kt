package com.lanlenor.emapx.ui.home

import android.graphics.Color
import android.location.Location
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogDraftsBinding
import com.lanlenor.emapx.databinding.DialogEditFieldBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventPolygonModel
import com.lanlenor.emapx.model.EventRectangleModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import java.text.DecimalFormat
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks,
    CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    override val kodein: Kodein by closestKodein()

private lateinit var binding: FragmentHomeBinding

private val myZindex: Float

val handler: Handler
val delay: Int

var bringForwardCountArea = 0
var bringForwardCountBox = 0
var bringForwardCountField = 0
    private set
var bringForwardCountLabel = 0
var bringForwardCountLine = 0
var bringForwardCountMainParking = 0

var bringBackwordCountArea = 0
var bringBackwordCountBox = 0
var bringBackwordCountLine = 0
var bringBackwordCountLabel = 0
var bringBackwordCountMainParking = 0
var bringBackwordCountField = 0

private var fieldSize = ""

var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()
    private set
var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private set
var labelMarkerList: ArrayList<LabelModel> = ArrayList()
    private set
var boxMarkerList: ArrayList<BoxModel> = ArrayList()
    private set
var circleMarkerList: ArrayList<CircleModel> = ArrayList()
    private set
var adMarkerList: ArrayList<Marker> = ArrayList()
    private set
var addLocationMarkerList: ArrayList<AddLocationModel> = ArrayList()
    private set

var listPolygons: ArrayList<EventPolygonModel> = ArrayList()
var listRectangles: List<EventRectangleModel> = ArrayList()
val freehandList: ArrayList<LatLng> = ArrayList()

var dialog: AlertDialog? = null
    private set
var draftbinding: DialogDraftsBinding? = null
    private set
var editFieldBinding: DialogEditFieldBinding? = null

var polygon: Polygon? = null

var fieldMarkerOverlay: GroundOverlay? = null

var framMap: FrameLayout? = null

var destinationMarker: Marker? = null
    private set

lateinit var fusedLocationClient: FusedLocationProviderClient

protected var sportData: SportModel? = null

private var latitude = 0.0
private var longitude = 0.0

private lateinit var mapDetailData: EventDetailModel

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

                val innerPolygon = getMMap().addPolygon(polygonLine)
                val centercenterLatLng = Utility.getCenterPointFromList(latLongList)

                val centeroptions = MarkerOptions()
                centeroptions.position(LatLng(centercenterLatLng.longitude, centercenterLatLng.longitude))
                centeroptions.icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.pin_white
                    )
                )
                val centercenterMarker =
                    getMMap().addMarker(centeroptions.draggable(true))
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

                sportData = SportModel()
                // mapDetailData must be initialised, and its polygons list must be index-aligned
                // with listPolygons and at least as long.
                sportData!!.sportid = mapDetailData.polygons[entry].sportid

                // fieldSize is read as "WxH": part 0 is the width and part 1 the height.
                val twoDigitDecimal =
                    fieldSize.split("x").toTypedArray()
                Utility.ydToMtrD(twoDigitDecimal[0].toDouble()).toString()
                Utility.ydToMtrD(twoDigitDecimal[1].toDouble()).toString()

                model.width = twoDigitDecimal[0]
                model.height = twoDigitDecimal[1]
                model.fieldSize = fieldSize
                model.fieldSizeId = mapDetailData.polygons[entry].sizeid
                model.innerPolygonList = latLongList
                model.innerPolygon = innerPolygon

                // The height is passed before the width.
                drawFieldDetail(
                    model,
                    LatLng(centercenterLatLng.longitude, centercenterLatLng.longitude),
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
                            centerLatLng.longitude,
                            centerLatLng.longitude
                        )
                    ).zIndex(if (listRectangles[entry].zindex.isNotEmpty()) listRectangles[entry].zindex.toFloat() else myZindex)
                    options.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.pin_brown)
                    )

                    val centerMarker = getMMap().addMarker(options.draggable(true))
                    centerMarker.isVisible = true


                    options = MarkerOptions()
                    // Point 2 is used as the bottom-right handle, so at least three points are
                    // needed.
                    options.position(latLongList[2])
                    options.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.pin_yellow)
                    )


                    val rightBottomMarker = getMMap().addMarker(options.draggable(true))

                    listRectangles[entry].centerMarker = centerMarker
                    listRectangles[entry].bottomRightMarker = rightBottomMarker


                    // The pins take the switch state at draw time, overriding the visibility set
                    // above.
                    centerMarker.isVisible = binding.switchPin.isChecked
                    rightBottomMarker.isVisible = binding.switchPin.isChecked
                    // Each pass overwrites polygon, so afterwards it refers only to the last
                    // rectangle drawn.
                    polygon = getMMap().addPolygon(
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
    val df = DecimalFormat("#.#")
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
}

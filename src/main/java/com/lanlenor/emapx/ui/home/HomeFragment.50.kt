package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.databinding.DialogFieldNumbersBinding
import com.lanlenor.emapx.databinding.DialogPinpointsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventDetail_Eventlines
import com.lanlenor.emapx.model.EventLabelModel
import com.lanlenor.emapx.model.FiledNumbers.FieldNumberModel
import com.lanlenor.emapx.model.GetSportsData
import com.lanlenor.emapx.model.GetSportsMainObjectBean
import com.lanlenor.emapx.model.GetSportsSize
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.RectangleSize
import com.lanlenor.emapx.model.Symbol.Forest
import com.lanlenor.emapx.model.Symbol.Symbols
import com.lanlenor.emapx.model.pinpoint.PinPoint
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.HttpHandler.Api
import com.lanlenor.libs.Utils.Constant
import com.lanlenor.libs.Utils.JsonParserUniversal
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks,
    CompleteTaskListener, PinPointsAdapter.ItemClickListener {
    private var pinPoint: PinPoint? = null
    private lateinit var binding: FragmentHomeBinding
    private var success: Boolean = false
    private var isNewLine: Boolean = false
    private var isDashLine: Boolean = false
    private val pattern: List<PatternItem>
    var lineModel: LineModel? = null


    private var lineMarkerList: ArrayList<LineModel>
    private var listLabels: ArrayList<EventLabelModel>
    private var listEventLines: ArrayList<EventDetail_Eventlines>
    private var isLabelAvailable: Boolean = false
    private var polylineOptions: PolylineOptions? = null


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
            for (i in lineModel!!.getMarkerList().indices) points.add((lineModel!!.getMarkerList()
                .get(i) as Marker).position)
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
                (lineMarkerList[i].markerList!!
                    .get(j) as Marker).position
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


    private var markerLabelPin: ArrayList<Marker>? = null
    private var forestListData: ArrayList<Forest>
    private lateinit var fieldbinding: DialogFieldNumbersBinding
    private var dbHelper: DatabaseHelper? = null
    private var fieldNumbersData: FieldNumberModel? = null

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

    private var symbolsData: Symbols? = null
    private lateinit var symbolsAdapter: Array<SymbolsAdapter>
    private val jsonParserUniversal: JsonParserUniversal
    private lateinit var pinPointbinding: DialogPinpointsBinding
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
                            getMap(),
                            getFileMap(),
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
                        getHomeViewModel()!!.getFieldNumbersMainAdapter()!!.notifyDataSetChanged()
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
                        getHomeViewModel()!!.getPinPointAdapter()!!.notifyDataSetChanged()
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

}

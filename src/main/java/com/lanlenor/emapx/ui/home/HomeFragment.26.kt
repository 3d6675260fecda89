package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import org.kodein.di.KodeinAware

open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener
    , ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {


    private var latitude: Double = 0.0
    private var longitude = 0.0
    private var isAddMyMAp = false

    private lateinit var binding: FragmentHomeBinding

    internal var overlayModel: OverlayModel? = null
    internal var labelModel: LabelModel? = null
    internal var areaModel: AreaModel? = null
    internal var lineModel: LineModel? = null
    internal var circleModel: CircleModel? = null
    internal var boxModel: BoxModel? = null
    private var polygon: Polygon? = null
    private var destinationMarker: Marker? = null
    private var mainParkingPointMarker: Marker? = null
    private var isMainParking: Boolean = false
    private var isMyMAp: Boolean = false
    private lateinit var mapDetailData: EventDetailModel
    private var isNewLine: Boolean = false

    private var preference: PrefManager? = null
    private var sportData: SportModel? = null

    private lateinit var fieldSize: String
    internal lateinit var sportColor: String
    private var fieldNumberIndex: Int = 0

    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private var labelMarkerList: ArrayList<LabelModel> = ArrayList()
    private var addLocationMarkerList: ArrayList<AddLocationModel> = ArrayList()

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
            getComponentList()[14].display = true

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
                            val lati = String.format("%.06f", (location.latitude))
                            val longi = String.format("%.06f", (location.longitude))


                            // The camera is moved for every point using the saved zoom, bearing
                            // and tilt, so it ends on the last loaded point. This throws if
                            // preference is null.
                            val position = CameraPosition.Builder()
                                .target(location)
                                .zoom(preference!!.mapZoomLevel)
                                .bearing(preference!!.bearing)
                                .tilt(preference!!.tilt)
                                .build()

                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))

                            // Markers are added draggable so loaded pins can be moved while
                            // editing.
                            marker = mMap.addMarker(options.draggable(true))!!
                            marker.setDraggable(true)

                            // pinType is read from Utility as it stands at this moment, and each
                            // value below handles the new marker in its own way.
                            if (Utility.pinType == 0) {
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
                                getComponentList()[0].display = false
                                destinationMarker = marker
                                getComponentList()[17].display =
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
                                isMainParking = true
                                mainParkingPointMarker = marker
                                getComponentList()[3].display = false
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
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
                        areaModel!!.isAddMyMAp = true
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

                            // Only polylines with at most 20 coordinate pairs are drawn. For a
                            // longer line this test fails on every pass, so a LineModel is still
                            // created but addLine is never called for it.
                            if (points.size <= 20) {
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
                }
                if (mapDetailData.polygons.size > 0) {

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
                        // sportColor, fieldSize and sportData are all reassigned for each polygon
                        // before drawFieldPolygon is called with its center.
                        sportData = SportModel()
                        sportData!!.sportid =
                            mapDetailData.polygons[e].sportid
                        drawFieldPolygon(LatLng(centralPoint.latitude, centralPoint.longitude))
                    }
                }

                if (mapDetailData.circles.size > 0) {
                    for (b in 0 until mapDetailData.circles.size) {
                        circleModel = CircleModel()
                        circleModel!!.color =
                            Color.parseColor(Utility.getHexColor(mapDetailData.circles[b].circlecolor))
                        circleModel!!.zindex = mapDetailData.circles[b].zindex.toInt()
                        circleModel!!.radius = mapDetailData.circles[b].radius.toFloat()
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
                            // Rectangles pass their corners to getWidthHeight as 1, 0, 2, 3, not
                            // in the order used for sport polygons. They also need at least four
                            // parsed corners or the load stops here.
                            fieldSize =
                                Utility.getWidthHeight(
                                    polygonPoints[1],
                                    polygonPoints[0],
                                    polygonPoints[2],
                                    polygonPoints[3]
                                )
                            boxModel!!.polygonList = polygonPoints
                            boxModel!!.myMap = true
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
                            if (mapDetailData.overlays[i].back_transparency.isNotEmpty())
                                overlayModel!!.backgroundColorAlpha = mapDetailData.overlays[i].back_transparency.toFloat()
                            overlayModel!!.overlayMarker = marker
                            overlayModel!!.groundOverlay = groundOverlay
                            overlayModel!!.angle = angle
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
                                    // Width and height are stored truncated to whole numbers, so
                                    // 99.97 becomes 99.
                                    overlayModel!!.width = newWidth.toInt()
                                    overlayModel!!.height = newHeight.toInt()
                                    overlayModel!!.overlayMarker = marker
                                    overlayModel!!.overlayLatLng = LatLng(lat, lon)
                                    overlayMarkerList.add(overlayModel!!)

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

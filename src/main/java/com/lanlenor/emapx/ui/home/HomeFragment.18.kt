package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventPointsModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {


    private lateinit var binding: FragmentHomeBinding
    lateinit var sportColor: String
    private var preference: PrefManager? = null
    private var sportData: SportModel? = null
    private var isField = false
    private var isMeasureArea = false
    private var isCircleRadius = false
    private var isLineDistance = false
    private var isFieldEdit = false
    private var isAddMyMAp = false


    private var pinPointMarker: Marker? = null
    private var destinationMarker: Marker? = null
    private var currentMarker: Marker? = null
    private var pointsModel: PinPointModel? = null
    private lateinit var fieldPolygonMarkerList: ArrayList<FieldModel>
    private lateinit var pinPointMarkerList: ArrayList<PinPointModel>

    private var overlayBaseList: ArrayList<OverlayBase>? = null
    private var temLatLng: ArrayList<LatLng> = arrayListOf()


    /**
     * Dash and gap lengths are in pixels; the pattern starts with a gap.
     */
    private val pattern: List<PatternItem> = listOf(
        Gap(7F), Dash(7F)
    )

    /**
     * Number overlays sit at myZindex + 1 so they draw above the field lines and polygons at this
     * level.
     */
    private val myZindex: Float = 0F
    private lateinit var fieldSizeId: String
    private lateinit var fieldSize: String

    private lateinit var listPoints: ArrayList<EventPointsModel>

    private fun drawFieldPolygon(latLng: LatLng) {
        val fieldModel = FieldModel()


        val marker = MarkerOptions()
        marker.position(latLng)
        marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_white)))
        fieldModel.setCenterMarker(mMap.addMarker(marker.draggable(true)))


        val array1 = fieldSize.split("x").toTypedArray()

        val widthMeters = Utility.ydToMtrD(array1[0].toDouble())
        val heightMeters = Utility.ydToMtrD(array1[1].toDouble())
        fieldModel.setWidth(array1[0])
        fieldModel.setHeight(array1[1])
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

        fieldModel.setColor(fieldColor)
        fieldModel.setFieldSize(fieldSize)
        fieldModel.setFieldSizeId(fieldSizeId)
        fieldModel.setInnerPolygonList(innerPolygonList)
        fieldModel.setInnerPolygon(polygonInner)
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
        fieldModel.footBallModel!!.setOverlayBaseList(ArrayList())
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
                    .bearing(fieldModel.angle)
                    .zIndex(myZindex + 1)
                val leftOverlay: GroundOverlay = mMap.addGroundOverlay(groundOverlayOptions.clickable(true))
                leftOverlay.setBearing(bearing1.toFloat())
                val groundOverlayOptions2: GroundOverlayOptions = GroundOverlayOptions().image(description)
                    .position(p2, number.length.toFloat())
                    .bearing(fieldModel.angle)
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
                    pointsModel!!.width
                    pinPointMarker = mMap.addMarker(options.draggable(true))
                    pointsModel!!.pinPointMarker = pinPointMarker
                    pointsModel!!.url = listPoints[i].pinurl
                    pointsModel!!.type = "pinpoints"
                    pointsModel!!.pinname = listPoints[i].pinname
                    pinPointMarkerList.add(pointsModel!!)
                } else {

                    options.icon(BitmapDescriptorFactory.fromBitmap((bitmap)))
                    options.position(LatLng(lati, longi))
                    mMap.addMarker(options)
                }

                val latLng = LatLng(lati, longi)

                // The position is saved with six decimals as "lat,lng".
                val latFormatted = String.format("%.06f", lati)
                val lngFormatted = String.format("%.06f", longi)
                val locationString = "$latFormatted,$lngFormatted"

                // A "rally" pin becomes the destination: its position is saved and the camera
                // jumps to it using the stored zoom, bearing and tilt.
                if (listPoints[i].pinname == "rally") {
                    val cameraPosition = CameraPosition.Builder()

                        .target(latLng)
                        .zoom(
                            preference!!.mapZoomLevel.toFloat()
                        )
                        .bearing(preference!!.bearing)
                        .tilt(preference!!.tilt)
                        .build()

                    MySharedPref.setString(
                        mContext,
                        MyConstant.DESTINATION_LAT_LONG, locationString
                    )

                    mMap.moveCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition)
                    )
                    currentMarker = mMap.addMarker(options)
                    destinationMarker = currentMarker
                }


            }

        }

    }
}

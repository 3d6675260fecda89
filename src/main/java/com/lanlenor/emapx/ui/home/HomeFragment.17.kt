package com.lanlenor.emapx.ui.home

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.EventCircleModel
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
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.SphericalUtil
import java.util.ArrayList
import org.kodein.di.KodeinAware

open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {
    private lateinit var binding: FragmentHomeBinding
    private var isCircleRadius = false
    private var isLineDistance = false
    private var isMeasureArea = false
    private var overlayBaseList: ArrayList<OverlayBase>? = null
    private var sportData: SportModel? = null
    private var temRedius = 0f
    private var boxMarkerList: ArrayList<BoxModel> = ArrayList()
    private var circleMarkerList: ArrayList<CircleModel> = ArrayList()
    private val myZindex: Float = 0f
    private var listCircles = ArrayList<EventCircleModel>()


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
        // isMyMap boxes hold a ready color value. The others hold a color resource id, which is
        // resolved here and given the box's alpha.
        val options = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(Utility.colorAsBitmap(leftHeight.toInt(), bottomWidth.toInt(),
                        if (boxMarkerList[type].isMyMap) boxMarkerList[type].color else Utility.getColorWithFloatAlpha(ContextCompat.getColor(mContext, boxMarkerList[type].color), boxMarkerList[type].alpha))))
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
        // A ground type not matched below draws nothing.
        when (getGroundType(false, height, width)) {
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
    }
}

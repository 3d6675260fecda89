package com.lanlenor.emapx.ui.home

import android.view.View
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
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
        ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {
    private var sportData: SportModel? = null
    private var overlayBaseList: ArrayList<OverlayBase>? = null

    /**
     * Every circle and polyline drawn here shares this z-index.
     */
    private val myZindex = 0f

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


}

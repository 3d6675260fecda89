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
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import kotlin.math.acos
import org.kodein.di.KodeinAware

/**
 * This is the map screen. The fragment is its own listener for map, location, Play services
 * connection and adapter click callbacks.
 */
open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    /**
     * Every shape drawn here uses this same z-index, so all field markings share one layer.
     */
    private val myZindex: Float
    private var sportData: SportModel? = null
    private var overlayBaseList: ArrayList<OverlayBase>? = null


    /**
     * Draws the soccer field markings (center circle and line, penalty and goal
     * areas, penalty arcs and corner arcs) inside [polygon] and records them in
     * the field's soccer model.
     */
    private fun drawSoccerField(
        fieldModel: FieldModel, dragPoint: LatLng, polygon: Polygon,
        yardHeight: Double, yardWidth: Double,
    ) {
        val fieldLatlngList: ArrayList<LatLng> = arrayListOf()
        // The polygon needs at least four points, which are read as corners in this order.
        var topLeft = polygon.points[0]
        var topRight = polygon.points[1]
        var bottomRight = polygon.points[2]
        var bottomLeft = polygon.points[3]


        //penalty area depth and width in metres (18 yd, 44 yd)
        val penaltyArcMtrArr = listOf(16.4592, 40.2336)
        //goal area depth and width in metres (6 yd, 20 yd)
        var goalAreaMtrArr = listOf(5.4864, 18.288)

        // The list is rebuilt on every draw. Entries follow the drawing order, optional groups are
        // added only when they are drawn, and the "All" entry comes last.
        fieldModel.soccerModel!!.overlayBaseList = arrayListOf()
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.border)
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.fillBg)
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.centerCircle)
        fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.centerLine)
        // sportData and soccerModel must be set before drawing; the !! throws otherwise.
        fieldModel.soccerModel!!.sportType = sportData!!.sportid

        // width ends up as the longer side, height as the shorter one
        var width = yardWidth
        var height = yardHeight
        // When the given width is the longer length, the corner names are rotated one step.
        // Otherwise the two lengths are swapped. Either way, later headings treat topLeft to
        // bottomLeft as the long side and topLeft to topRight as a goal line.
        if (width > height) {
            // rotate the corners by one position
            val temp = polygon.points[0]
            topLeft = topRight
            topRight = bottomRight
            bottomRight = bottomLeft
            bottomLeft = temp
        } else {
            width = yardHeight
            height = yardWidth
        }
        val centerCircleDiaMtr: Double
        val quarterSize: List<Double>
        // Branches are tested top to bottom on the long side, and the first match wins. The 80, 60
        // and 50 branches keep goalAreaMtrArr at its 6 x 20 yd default, while the lower branches
        // set it to zero.
        when {
            Utility.mtrToYd(width) >= 100 -> {
                centerCircleDiaMtr = Utility.ydToMtr(10)

                quarterSize = listOf(Utility.ydToMtr(18), Utility.ydToMtr(44))

                goalAreaMtrArr = listOf(Utility.ydToMtr(6), Utility.ydToMtr(20))
            }
            Utility.mtrToYd(width) >= 80 -> {
                centerCircleDiaMtr = Utility.ydToMtr(10)

                quarterSize = listOf(Utility.ydToMtr(14), Utility.ydToMtr(36))
            }

            Utility.mtrToYd(width) >= 60 -> {
                centerCircleDiaMtr = Utility.ydToMtr(8)

                quarterSize = listOf(Utility.ydToMtr(14), Utility.ydToMtr(30))
            }
            Utility.mtrToYd(width) >= 50 -> {
                centerCircleDiaMtr = Utility.ydToMtr(6)

                quarterSize = listOf(Utility.ydToMtr(12), Utility.ydToMtr(24))
            }
            Utility.mtrToYd(width) >= 40 -> {
                centerCircleDiaMtr = Utility.ydToMtr(6)

                quarterSize = listOf(Utility.ydToMtr(9), Utility.ydToMtr(22))

                goalAreaMtrArr = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))
            }
            Utility.mtrToYd(width) >= 30 -> {
                // A side of exactly 30 yd gets the 2 yd value; anything above gets 4 yd.
                centerCircleDiaMtr = if (Utility.mtrToYd(width) > 30) {
                    Utility.ydToMtr(4)
                } else {
                    Utility.ydToMtr(2)
                }

                quarterSize = listOf(Utility.ydToMtr(6), Utility.ydToMtr(12))

                goalAreaMtrArr = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))
            }
            else -> {
                centerCircleDiaMtr = Utility.ydToMtr(2)

                // A zero depth makes the penalty area check fail, and the zero goal area also
                // skips the arcs.
                quarterSize = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))

                goalAreaMtrArr = listOf(Utility.ydToMtr(0), Utility.ydToMtr(0))
            }
        }

        // Add a circle on the map.
        val cCircle = mMap.addCircle(
            CircleOptions().center(dragPoint).radius(
                (centerCircleDiaMtr)
            ).strokeColor(fieldModel.soccerModel!!.centerCircle.drawColor)
                .strokeWidth(2F)
                .fillColor(fieldModel.soccerModel!!.centerCircle.fillColor)
                .zIndex(myZindex)
        )
        fieldModel.soccerModel!!.cCircle = cCircle

        //Create line on the map.
        fieldLatlngList.add(
            SphericalUtil.computeOffset(
                topLeft, Utility.ydToMtrD(width) / 2,
                SphericalUtil.computeHeading(topLeft, bottomLeft)
            )
        )
        fieldLatlngList.add(
            SphericalUtil.computeOffset(
                fieldLatlngList[0], Utility.ydToMtrD(height),
                SphericalUtil.computeHeading(topLeft, topRight)
            )
        )
        val polyLine = mMap.addPolyline(
            PolylineOptions()
                .addAll(fieldLatlngList)
                .color(fieldModel.soccerModel!!.centerLine.drawColor)
                .zIndex(myZindex)
                .width(2F)
        )
        fieldModel.soccerModel!!.centerPolyline = polyLine

        // Penalty boxes are drawn only when the depth converts to a nonzero yard count.
        if (Utility.mtrToYd(quarterSize[0]) != 0) {
            //Create line on the map.
            val temp1: ArrayList<LatLng> = arrayListOf()
            // Each box is an open three-sided path. It starts half the box width from the
            // goal-line midpoint, runs the depth into the field, crosses the full width, and
            // returns to the goal line. For a 44 yd box, the start is 20.1168 m from the midpoint.
            temp1.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(topLeft, topRight, 0.5), quarterSize[1] / 2,
                    SphericalUtil.computeHeading(topLeft, topRight)
                )
            )
            temp1.add(
                SphericalUtil.computeOffset(
                    temp1[0], quarterSize[0],
                    SphericalUtil.computeHeading(topRight, bottomRight)
                )
            )
            temp1.add(
                SphericalUtil.computeOffset(
                    temp1[1], quarterSize[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp1.add(
                SphericalUtil.computeOffset(
                    temp1[2], quarterSize[0],
                    SphericalUtil.computeHeading(bottomLeft, topLeft)
                )
            )


            val bottomPolyLine = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp1)
                    .color(fieldModel.soccerModel!!.penaltyAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyAreaList.add(bottomPolyLine)

            //Create line on the map.
            val temp2: ArrayList<LatLng> = arrayListOf()
            // This is the same box at the opposite goal line, with headings chosen so each leg
            // points into or along the field from that end.
            temp2.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(bottomRight, bottomLeft, 0.5), quarterSize[1] / 2,
                    SphericalUtil.computeHeading(bottomLeft, bottomRight)
                )
            )
            temp2.add(
                SphericalUtil.computeOffset(
                    temp2[0], quarterSize[0],
                    SphericalUtil.computeHeading(bottomRight, topRight)
                )
            )
            temp2.add(
                SphericalUtil.computeOffset(
                    temp2[1], quarterSize[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp2.add(
                SphericalUtil.computeOffset(
                    temp2[2], quarterSize[0],
                    SphericalUtil.computeHeading(topLeft, bottomLeft)
                )
            )
            val topPolyLine = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp2)
                    .color(fieldModel.soccerModel!!.penaltyAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyAreaList.add(topPolyLine)

            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.penaltyAreas)
        }
        // Goal areas, both penalty arcs and all four corner arcs are drawn only inside this block.
        // Branches below 40 yd that zero the goal area therefore get none of them, even when a
        // penalty area is drawn.
        if (Utility.mtrToYd(goalAreaMtrArr[0]) != 0) {

            val temp3: ArrayList<LatLng> = arrayListOf()
            temp3.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(topLeft, topRight, 0.5), goalAreaMtrArr[1] / 2,
                    SphericalUtil.computeHeading(topLeft, topRight)
                )
            )
            temp3.add(
                SphericalUtil.computeOffset(
                    temp3[0], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(topRight, bottomRight)
                )
            )
            temp3.add(
                SphericalUtil.computeOffset(
                    temp3[1], goalAreaMtrArr[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp3.add(
                SphericalUtil.computeOffset(
                    temp3[2], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(bottomLeft, topLeft)
                )
            )

            val bottomgoalAreas = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp3)
                    .color(fieldModel.soccerModel!!.goalAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.goalAreasList.add(bottomgoalAreas)
            //Create line on the map.
            val temp4: ArrayList<LatLng> = arrayListOf()
            temp4.add(
                SphericalUtil.computeOffset(
                    SphericalUtil.interpolate(bottomRight, bottomLeft, 0.5), goalAreaMtrArr[1] / 2,
                    SphericalUtil.computeHeading(bottomLeft, bottomRight)
                )
            )
            temp4.add(
                SphericalUtil.computeOffset(
                    temp4[0], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(bottomRight, topRight)
                )
            )
            temp4.add(
                SphericalUtil.computeOffset(
                    temp4[1], goalAreaMtrArr[1],
                    SphericalUtil.computeHeading(bottomRight, bottomLeft)
                )
            )
            temp4.add(
                SphericalUtil.computeOffset(
                    temp4[2], goalAreaMtrArr[0],
                    SphericalUtil.computeHeading(topLeft, bottomLeft)
                )
            )
            val topgoalAreas = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp4)
                    .color(fieldModel.soccerModel!!.goalAreas.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.goalAreasList.add(topgoalAreas)

            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.goalAreas)

            // Penalty arc: one point per degree around a center inside the penalty area
            val temp5: ArrayList<LatLng> = arrayListOf()
            // The arc center is on the field's axis, two thirds of the penalty depth in from the
            // goal line, which is about 12 yd for an 18 yd box.
            val penaltyArcCenter = SphericalUtil.computeOffset(
                SphericalUtil.interpolate(topLeft, topRight, 0.5),
                quarterSize[0] * 0.666,
                SphericalUtil.computeHeading(topLeft, bottomLeft)
            )

            // This is the arc's half-angle in whole degrees. The arc center sits two thirds of the
            // penalty depth in from the goal line, so the penalty area line lies a third of the
            // depth beyond it, and acos(distance / radius) is where the circle crosses that line.
            // For an 18 yd depth and a 10 yd value: 16.4592 * 0.333 / 9.144 ≈ 0.599, and acos
            // gives about 53.2°, truncated to 53. A ratio above 1 gives NaN, which toInt() turns
            // into 0, leaving a single point.
            val penaltyArcFromCenter = ((acos(
                quarterSize[0] * 0.333 / centerCircleDiaMtr
            ) * 180) / Math.PI).toInt()
            // computeHeading returns degrees in the range -180 to 180, and toInt() truncates, so
            // the sweep is centered on a whole-degree heading.
            val startPointsDegPenalty = SphericalUtil.computeHeading(topRight, bottomRight).toInt()
            // One point is added per whole degree. The +1 makes the end inclusive, so a 53°
            // half-angle gives 107 points, centered on the heading into the field.
            for (i in (startPointsDegPenalty - penaltyArcFromCenter) until
                (startPointsDegPenalty + penaltyArcFromCenter + 1)
            ) {
                temp5.add(
                    SphericalUtil.computeOffset(
                        penaltyArcCenter, centerCircleDiaMtr, i.toDouble()
                    )
                )
            }

            val penaltyarc = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp5)
                    .color(fieldModel.soccerModel!!.penaltyArcs.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyArcsList.add(penaltyarc)

            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.penaltyArcs)
            //Create line on the map.
            val temp7: ArrayList<LatLng> = arrayListOf()
            // This mirrors the first arc from the other goal line. The half-angle is the same
            // value computed again.
            val penaltyArcCenter2 = SphericalUtil.computeOffset(
                SphericalUtil.interpolate(bottomLeft, bottomRight, 0.5),
                quarterSize[0] * 0.666,
                SphericalUtil.computeHeading(bottomRight, topRight)
            )

            val startPointsDegTopPenalty2 = ((acos(
                quarterSize[0] * 0.333 / centerCircleDiaMtr
            ) * 180) / Math.PI).toInt()
            val startPointsDegPenalty2 = SphericalUtil.computeHeading(bottomRight, topRight).toInt()
            for (i in (startPointsDegPenalty2 - startPointsDegTopPenalty2) until
                (startPointsDegPenalty2 + startPointsDegTopPenalty2 + 1)
            ) {
                temp7.add(
                    SphericalUtil.computeOffset(
                        penaltyArcCenter2, centerCircleDiaMtr, i.toDouble()
                    )
                )
            }


            val temppenaltyarc = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp7)
                    .color(fieldModel.soccerModel!!.penaltyArcs.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.penaltyArcsList.add(temppenaltyarc)

            // Corner arcs of one yard radius, a quarter circle each
            val temp8: ArrayList<LatLng> = arrayListOf()
            // Each corner arc has a 1 yd radius and 90 points at whole degrees. The last point is
            // at start + 89, because until excludes the end. Headings grow clockwise, so each
            // sweep turns clockwise from its starting edge heading.
            val startPointsTopLeft = SphericalUtil.computeHeading(topLeft, bottomLeft).toInt()
            for (i in startPointsTopLeft until (startPointsTopLeft + 90)) {
                temp8.add(
                    SphericalUtil.computeOffset(
                        topLeft, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp8)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine)

            val temp9: ArrayList<LatLng> = arrayListOf()
            val startPointsTopRight = SphericalUtil.computeHeading(topRight, topLeft).toInt()
            for (i in startPointsTopRight until (startPointsTopRight + 90)) {
                temp9.add(
                    SphericalUtil.computeOffset(
                        topRight, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine1 = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp9)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine1)

            val temp10: ArrayList<LatLng> = arrayListOf()
            val startPointsBottomRight = SphericalUtil.computeHeading(bottomLeft, topLeft).toInt()
            for (i in startPointsBottomRight until (startPointsBottomRight + 90)) {
                temp10.add(
                    SphericalUtil.computeOffset(
                        bottomRight, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine3 = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp10)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine3)

            val temp11: ArrayList<LatLng> = arrayListOf()
            val startPointsBottomleft = SphericalUtil.computeHeading(topLeft, topRight).toInt()
            for (i in startPointsBottomleft until (startPointsBottomleft + 90)) {
                temp11.add(
                    SphericalUtil.computeOffset(
                        bottomLeft, Utility.ydToMtr(1), i.toDouble()
                    )
                )
            }
            val midLine2 = mMap.addPolyline(
                PolylineOptions()
                    .addAll(temp11)
                    .color(fieldModel.soccerModel!!.touchLines.drawColor)
                    .zIndex(myZindex)
                    .width(2F)
            )
            fieldModel.soccerModel!!.touchLinesList.add(midLine2)
            fieldModel.soccerModel!!.overlayBaseList.add(fieldModel.soccerModel!!.touchLines)
        }

        // This is appended after whichever groups were drawn, so it is always the final entry.
        fieldModel.soccerModel!!.overlayBaseList.add(OverlayBase("All", ""))

    }
}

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
import com.lanlenor.emapx.utils.Utility.Companion.ftDToMtr
import com.lanlenor.emapx.utils.Utility.Companion.ftToMtr
import com.lanlenor.emapx.utils.Utility.Companion.inDToMtr
import com.lanlenor.emapx.utils.Utility.Companion.inToMtr
import com.lanlenor.emapx.utils.Utility.Companion.mtrToFt
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import java.util.ArrayList
import kotlin.math.pow
import kotlin.math.sqrt
import org.kodein.di.KodeinAware

open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private var overlayBaseList: ArrayList<OverlayBase>? = null
    /**
     * Must be set before drawSoftBallField runs, which reads sportid from it with !!.
     */
    private var sportData: SportModel? = null
    /**
     * Base z-index for the field shapes; the centre circle draws at +1 and the pitching plate at
     * +3.
     */
    private val myZindex = 0.0f

    /**
     * Draws a softball diamond on mMap from a four-corner polygon. Home plate is built at p2, and
     * the pitching plate lies toward p0; bases are drawn at p3, p0 and p1. Before calling, polygon
     * needs at least four points, fieldModel.softBallModel and sportData must be non-null, and
     * mMap must be ready. Otherwise this throws. Every shape it creates is kept on the softball
     * model.
     */
    private fun drawSoftBallField(fieldModel: FieldModel, center: LatLng, polygon: Polygon, height: Double, width: Double) {
        val p0 = polygon.points[0]
        val p1 = polygon.points[1]
        val p2 = polygon.points[2]
        val p3 = polygon.points[3]

        // This is the middle of the p0–p2 diagonal, which is the centre of the diamond. The outer
        // dirt edge is an arc around this point.
        val midFoundation = SphericalUtil.interpolate(p0, p2, 0.5)
        val lengthpolygon = SphericalUtil.computeDistanceBetween(p0, p1)
        val widthpolygon = SphericalUtil.computeDistanceBetween(p0, p3)
        val runnerLaneWidth = ftToMtr(6)
        ftToMtr(2)
        // These starting values are the 90 ft dimensions. They stay in force when the rounded side
        // length matches none of the branches below.
        var foullenght = ftToMtr(310)
        var rounding = ftToMtr(11)
        val runnerLaneLenFT = ftToMtr(30)
        var centerCircle = ftToMtr(9)
        var centreToTile = ftDToMtr(60.5)
        var centretovelocity = ftToMtr(95)
        var centretobattertile = ftToMtr(13)
        // lengthpolygon is the p0–p1 side. Math.rint rounds to the nearest foot, with halves going
        // to the even value. So 89.6 ft picks the 90 branch, while 85 ft matches no branch and
        // keeps the 90 ft values set above.
        val lengthFt = mtrToFt(lengthpolygon)

        // Field dimensions are chosen by the base path length of the drawn polygon, in feet
        if (Math.rint(lengthFt).toInt() == 90) {
            centreToTile = ftDToMtr(60.5)
            centerCircle = ftToMtr(9)
            rounding = ftToMtr(11)
            foullenght = ftToMtr(310)
            centretovelocity = ftToMtr(95)
        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 80) {
            centreToTile = ftToMtr(54)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            foullenght = ftToMtr(265)
            centretovelocity = ftToMtr(80)

        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 70) {
            centreToTile = ftToMtr(50)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            foullenght = ftToMtr(200)
            centretovelocity = ftToMtr(65)
            // Only the 70, 60 and 40 ft fields shorten the batter-tile radius; the 90 and 80 ft
            // fields keep 13 ft.
            centretobattertile = ftToMtr(9)

        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 60) {
            centreToTile = ftToMtr(46)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            centretovelocity = ftToMtr(50)
            foullenght = ftToMtr(200)
            centretobattertile = ftToMtr(9)

        } else if (Math.rint(mtrToFt(lengthpolygon)).toInt() == 40) {
            centreToTile = ftToMtr(25)
            centerCircle = ftToMtr(5)
            rounding = ftToMtr(5)
            foullenght = ftToMtr(90)
            centretovelocity = ftToMtr(50)
            centretobattertile = ftToMtr(8)

        }

        val field = fieldModel.softBallModel
        // The list is replaced rather than appended to, so drawing again does not stack the
        // entries from an earlier call.
        field!!.overlayBaseList = arrayListOf()
        field.overlayBaseList.add(field.border)
        field.overlayBaseList.add(field.fillBg)
        field.overlayBaseList.add(field.centerCircle)
        field.overlayBaseList.add(field.dirtArea)
        field.overlayBaseList.add(field.foulLines)
        field.overlayBaseList.add(field.grassArea)
        field.overlayBaseList.add(field.bases)
        field.overlayBaseList.add(field.centersquare)
        field.overlayBaseList.add(field.coachBoxes)
        field.overlayBaseList.add(field.homePlate)
        field.overlayBaseList.add(field.catcherBox)
        field.overlayBaseList.add(field.batterBoxes)
        field.overlayBaseList.add(field.batterBoxes)
        // The "All" entry always comes last, after every layer entry.
        field.overlayBaseList.add(OverlayBase("All", ""))
        field.sportType = sportData!!.sportid

        //Center Circle
        val circleOptions1 = CircleOptions()
            .center(
                SphericalUtil.computeOffset(
                    p2,
                    centreToTile - ftToMtr(1),
                    SphericalUtil.computeHeading(p2, p0)
                )
            )
            .radius(centerCircle)
        // The circle is centred 1 ft short of the pitching plate, which is 59.5 ft from p2 for 90
        // ft bases. It sits one z-level above the dirt and grass.
        circleOptions1.strokeColor(field.centerCircle.fillColor).strokeWidth(4f)
        circleOptions1.fillColor(field.centerCircle.drawColor)
            .zIndex(myZindex + 1)
        field.cCircle = mMap.addCircle(circleOptions1)

        //Dirt area
        val sqrt2 = sqrt(lengthpolygon.pow(2.0) * 2)
        // Half of sqrt2 is half the diamond's diagonal, which is the distance from a base to the
        // diamond's middle. The straight dirt edge therefore runs this far before the arc begins.
        // For 90 ft bases: 27.43 + 28.96 - 19.40 ≈ 36.99 m.
        val outfieldGrassTile = (lengthpolygon + centretovelocity) - sqrt2 / 2

        val dirtTilePoints = ArrayList<LatLng>()
        // This point sits 4.24 ft behind p2, on the side away from p0. The closing arc around it
        // rounds off the dirt area behind home.
        val baseplatetile = SphericalUtil.computeOffset(p2, ftDToMtr(4.24), SphericalUtil.computeHeading(p0, p2))
        // The dirt outline starts centretobattertile to the p1 side of that point. It then runs
        // along the p3→p0 heading, which in a square is parallel to the p2–p1 side.
        dirtTilePoints.add(
            SphericalUtil.computeOffset(
                baseplatetile,
                centretobattertile,
                SphericalUtil.computeHeading(p2, p1)
            )
        )
        dirtTilePoints.add(
            SphericalUtil.computeOffset(
                dirtTilePoints[dirtTilePoints.size - 1],
                outfieldGrassTile,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        val dirtTilePoint1 =
            SphericalUtil.computeOffset(baseplatetile, centretobattertile, SphericalUtil.computeHeading(p2, p3))
        val dirtTilePoint2 = SphericalUtil.computeOffset(
            dirtTilePoint1,
            outfieldGrassTile,
            SphericalUtil.computeHeading(p2, p3)
        )
        var startHeading = SphericalUtil.computeHeading(midFoundation, dirtTilePoints[dirtTilePoints.size - 1]).toInt()
        val endHeading = SphericalUtil.computeHeading(midFoundation, dirtTilePoint2).toInt()
        // Headings wrap at +/-180 degrees, so shift the start to sweep forward
        if (endHeading < startHeading) {
            startHeading -= 360
        }
        // The radius is measured again from the last added point on every step. Each added point
        // lies on that same circle, so the arc keeps the radius set by the end of the first
        // straight edge.
        for (i in startHeading until endHeading) {
            dirtTilePoints.add(
                SphericalUtil.computeOffset(
                    midFoundation,
                    SphericalUtil.computeDistanceBetween(midFoundation, dirtTilePoints[dirtTilePoints.size - 1]),
                    i.toDouble()
                )
            )
        }
        dirtTilePoints.add(dirtTilePoint2)
        dirtTilePoints.add(dirtTilePoint1)
        // This arc runs around baseplatetile with radius centretobattertile. It goes from the last
        // straight point back round to the first dirt point, so the outline ends where it began.
        var startHeading1 = SphericalUtil.computeHeading(
            baseplatetile,
            dirtTilePoints[dirtTilePoints.size - 1]
        ).toInt()
        val endHeading1 = SphericalUtil.computeHeading(baseplatetile, dirtTilePoints[0]).toInt()
        if (endHeading1 < startHeading1) {
            startHeading1 -= 360
        }
        for (j in startHeading1 until endHeading1) {
            dirtTilePoints.add(SphericalUtil.computeOffset(baseplatetile, centretobattertile, j.toDouble()))
        }

        val polygonOptions = PolygonOptions().addAll(dirtTilePoints)
        polygonOptions.fillColor(field.dirtArea.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.dArea = mMap.addPolygon(polygonOptions)


        //LeftFoullines
        val fowardBatterBox = SphericalUtil.computeOffset(p2, ftDToMtr(2.5), SphericalUtil.computeHeading(p2, p1))
        // Both foul lines start 2.5 ft to the side of p2 and 2 ft along the foul direction. From
        // there they run foullenght further, which is 310 ft for 90 ft bases.
        val linePoints = ArrayList<LatLng>()
        linePoints.add(
            SphericalUtil.computeOffset(
                fowardBatterBox, ftToMtr(2), SphericalUtil.computeHeading(p3, p0)
            )
        )
        linePoints.add(
            SphericalUtil.computeOffset(
                linePoints[linePoints.size - 1], foullenght, SphericalUtil.computeHeading(p3, p0)
            )
        )
        val polylineOptions = PolylineOptions().addAll(linePoints)
        polylineOptions.color(field.foulLines.drawColor).zIndex(myZindex).width(2f)
        // The left foul line replaces foulLinesPolyline, while the right one is added to
        // foulPolylineList. Removing both lines needs both fields.
        field.foulLinesPolyline = mMap.addPolyline(polylineOptions)

        //RightFoullines
        val linePoints1 = ArrayList<LatLng>()
        linePoints1.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(p2, ftDToMtr(2.5), SphericalUtil.computeHeading(p2, p3)),
                ftToMtr(2),
                SphericalUtil.computeHeading(p1, p0)
            )
        )
        linePoints1.add(
            SphericalUtil.computeOffset(
                linePoints1[linePoints1.size - 1], foullenght, SphericalUtil.computeHeading(p1, p0)
            )
        )
        val polylineOptions1 = PolylineOptions().addAll(linePoints1)
        polylineOptions1.color(field.foulLines.drawColor).zIndex(myZindex).width(2f)
        field.foulPolylineList.add(mMap.addPolyline(polylineOptions1))

        //Outerfield
        val twirlerBase = ftToMtr(3)
        val twirler = twirlerBase.pow(2.0)
        val pointsList = ArrayList<LatLng>()
        val l1C = SphericalUtil.computeOffset(p2, twirler, SphericalUtil.computeHeading(p2, p0))
        val l2C = SphericalUtil.computeOffset(p3, twirler, SphericalUtil.computeHeading(p3, p1))
        val l3C = SphericalUtil.computeOffset(p0, twirler, SphericalUtil.computeHeading(p0, p2))
        val l4C = SphericalUtil.computeOffset(p1, twirler, SphericalUtil.computeHeading(p1, p3))
        pointsList.add(
            SphericalUtil.computeOffset(l1C, rounding, SphericalUtil.computeHeading(p1, p0))
        )
        // Each straight edge is the side length less one corner allowance at each end. For 90 ft
        // bases: 27.43 - (3.35 + 0.91) * 2 ≈ 18.90 m.
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        // Each corner is rounded with a quarter circle of 90 one-degree steps
        val cornerStart1 = SphericalUtil.computeHeading(l2C, pointsList[pointsList.size - 1]).toInt()
        // Headings are cut to whole degrees, so an arc can start up to a degree off. Every arc
        // sweeps toward increasing heading, which is clockwise on the map. A corner therefore
        // meets the next edge only when p0..p3 are visited in that turning order and the corners
        // are right angles.
        for (i in cornerStart1 until cornerStart1 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l2C, rounding, i.toDouble()))
        }
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        val cornerStart2 = SphericalUtil.computeHeading(l3C, pointsList[pointsList.size - 1]).toInt()
        for (i in cornerStart2 until cornerStart2 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l3C, rounding, i.toDouble()))
        }
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p0, p1)
            )
        )
        val cornerStart3 = SphericalUtil.computeHeading(l4C, pointsList[pointsList.size - 1]).toInt()
        for (i in cornerStart3 until cornerStart3 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l4C, rounding, i.toDouble()))
        }
        pointsList.add(
            SphericalUtil.computeOffset(
                pointsList[pointsList.size - 1],
                lengthpolygon - (rounding + twirlerBase) * 2,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        val cornerStart4 = SphericalUtil.computeHeading(l1C, pointsList[pointsList.size - 1]).toInt()
        for (i in cornerStart4 until cornerStart4 + 90) {
            pointsList.add(SphericalUtil.computeOffset(l1C, rounding, i.toDouble()))
        }
        val polygonOption1 = PolygonOptions().addAll(pointsList)
        polygonOption1.fillColor(field.grassArea.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.gArea = mMap.addPolygon(polygonOption1)

        //Bases
        val homeBaseCoachWidth = ftToMtr(3)
        // Each base is a 3 ft (0.91 m) square, built from its corner in three one-side steps. Maps
        // closes the polygon back to the corner. Only p3, p0 and p1 get one; p2 carries the home
        // plate drawn below.
        val baselineList = ArrayList<LatLng>()
        baselineList.add(p3)
        baselineList.add(
            SphericalUtil.computeOffset(
                baselineList[baselineList.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        baselineList.add(
            SphericalUtil.computeOffset(
                baselineList[baselineList.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p0, p1)
            )
        )
        baselineList.add(
            SphericalUtil.computeOffset(
                baselineList[baselineList.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        val baselinePolygonOptions = PolygonOptions().addAll(baselineList)
        baselinePolygonOptions.fillColor(field.bases.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.base.add(mMap.addPolygon(baselinePolygonOptions))

        val baselineList1 = ArrayList<LatLng>()
        baselineList1.add(p0)
        baselineList1.add(
            SphericalUtil.computeOffset(
                baselineList1[baselineList1.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p0, p1)
            )
        )
        baselineList1.add(
            SphericalUtil.computeOffset(
                baselineList1[baselineList1.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        baselineList1.add(
            SphericalUtil.computeOffset(
                baselineList1[baselineList1.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        val baselinePolygonOptions1 = PolygonOptions().addAll(baselineList1)
        baselinePolygonOptions1.fillColor(field.bases.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.base.add(mMap.addPolygon(baselinePolygonOptions1))

        val baselineList2 = ArrayList<LatLng>()
        baselineList2.add(p1)
        baselineList2.add(
            SphericalUtil.computeOffset(
                baselineList2[baselineList2.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        baselineList2.add(
            SphericalUtil.computeOffset(
                baselineList2[baselineList2.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        baselineList2.add(
            SphericalUtil.computeOffset(
                baselineList2[baselineList2.size - 1],
                homeBaseCoachWidth,
                SphericalUtil.computeHeading(p3, p0)
            )
        )
        val baselinePolygonOptions2 = PolygonOptions().addAll(baselineList2)
        baselinePolygonOptions2.fillColor(field.bases.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.base.add(mMap.addPolygon(baselinePolygonOptions2))

        //Centreplate
        val pitchLengthWidth = ArrayList<LatLng>()
        // The plate is 24 by 6 in (0.61 by 0.15 m). It is centred on the p2–p0 line at
        // centreToTile from p2.
        val pitchLengthsquare = inToMtr(24)
        val pitchWidthsquare = inToMtr(6)
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(p2, centreToTile, SphericalUtil.computeHeading(p2, p0)),
                (pitchLengthsquare / 2),
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                pitchLengthWidth[pitchLengthWidth.size - 1],
                pitchWidthsquare,
                SphericalUtil.computeHeading(p2, p0)
            )
        )
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                pitchLengthWidth[pitchLengthWidth.size - 1],
                pitchLengthsquare,
                SphericalUtil.computeHeading(p1, p3)
            )
        )
        pitchLengthWidth.add(
            SphericalUtil.computeOffset(
                pitchLengthWidth[pitchLengthWidth.size - 1],
                pitchWidthsquare,
                SphericalUtil.computeHeading(p0, p2)
            )
        )
        val pitchSquareOptions = PolygonOptions().addAll(pitchLengthWidth)
        // The plate is raised to myZindex + 3 so it stays above the centre circle at +1.
        pitchSquareOptions.fillColor(field.centersquare.drawColor).strokeWidth(0f).zIndex(myZindex + 3)
        field.csquare = mMap.addPolygon(pitchSquareOptions)

        //Left Box
        val leftBoxWidth = ftToMtr(8)
        val leftboxLen = ftToMtr(4)
        val coachBoxOffset = 9 + leftboxLen
        val coachboxPointsLeft = ArrayList<LatLng>()
        // Coach boxes are open, three-sided polylines. This one lies beyond p1 on the p0–p1 line,
        // and the right one lies beyond p3 on the p0–p3 line.
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                p1,
                ftDToMtr(coachBoxOffset), SphericalUtil.computeHeading(p0, p1)
            )
        )
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                coachboxPointsLeft[coachboxPointsLeft.size - 1], leftboxLen, SphericalUtil.computeHeading(p1, p0)
            )
        )
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                coachboxPointsLeft[coachboxPointsLeft.size - 1], leftBoxWidth, SphericalUtil.computeHeading(p0, p3)
            )
        )
        coachboxPointsLeft.add(
            SphericalUtil.computeOffset(
                coachboxPointsLeft[coachboxPointsLeft.size - 1], leftboxLen, SphericalUtil.computeHeading(p0, p1)
            )
        )
        val coachboxpolyOptionsleft = PolylineOptions().addAll(coachboxPointsLeft)
        coachboxpolyOptionsleft.color(field.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(coachboxpolyOptionsleft))

        //Right box
        val rightboxWidth1 = leftBoxWidth
        val coachboxPointsRight = ArrayList<LatLng>()
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                p3, ftDToMtr(coachBoxOffset), SphericalUtil.computeHeading(p0, p3)
            )
        )
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                coachboxPointsRight[coachboxPointsRight.size - 1], leftboxLen, SphericalUtil.computeHeading(p3, p0)
            )
        )
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                coachboxPointsRight[coachboxPointsRight.size - 1], rightboxWidth1, SphericalUtil.computeHeading(p0, p1)
            )
        )
        coachboxPointsRight.add(
            SphericalUtil.computeOffset(
                coachboxPointsRight[coachboxPointsRight.size - 1], leftboxLen, SphericalUtil.computeHeading(p0, p3)
            )
        )
        val coachboxpolyOptionsRight = PolylineOptions().addAll(coachboxPointsRight)
        coachboxpolyOptionsRight.color(field.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(coachboxpolyOptionsRight))


        //Homeplate
        val homeplatetileLengthSideA = inToMtr(17)
        val homeplatetileLengthSideB = inDToMtr(8.5)
        // The plate has five corners, starting at p2. It goes 12 in toward p1, 8.5 in toward p0,
        // 17 in toward p3 and 8.5 in back toward p2, then 12 in along p3→p2. Maps closes it at p2;
        // 17 in is 0.43 m.
        val homeplatePoints = ArrayList<LatLng>()
        homeplatePoints.add(p2)
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1],
                inToMtr(12), SphericalUtil.computeHeading(p2, p1)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], homeplatetileLengthSideB, SphericalUtil.computeHeading(p2, p0)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], homeplatetileLengthSideA, SphericalUtil.computeHeading(p1, p3)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], homeplatetileLengthSideB, SphericalUtil.computeHeading(p0, p2)
            )
        )
        homeplatePoints.add(
            SphericalUtil.computeOffset(
                homeplatePoints[homeplatePoints.size - 1], inToMtr(12), SphericalUtil.computeHeading(p3, p2)
            )
        )
        val homePlateOptions = PolygonOptions().addAll(homeplatePoints)
        homePlateOptions.fillColor(field.homePlate.drawColor).strokeWidth(0f).zIndex(myZindex)
        field.hPlate = mMap.addPolygon(homePlateOptions)

        //Batter Tiles
        val leftBatterBoxOutsideLen = inToMtr(43)
        val baseToTile = ftToMtr(6)
        val leftBatterBoxTile = ArrayList<LatLng>()
        // This outline starts 3 ft behind p2 and half of 43 in to the p1 side. It runs 6 ft
        // further back, 43 in across and 6 ft forward, and is left open. It uses the coach-box
        // colour and list.
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(p2, ftToMtr(3), SphericalUtil.computeHeading(p0, p2)),
                (leftBatterBoxOutsideLen / 2),
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile[leftBatterBoxTile.size - 1], baseToTile, SphericalUtil.computeHeading(p0, p2)
            )
        )
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile[leftBatterBoxTile.size - 1], leftBatterBoxOutsideLen, SphericalUtil.computeHeading(p1, p3)
            )
        )
        leftBatterBoxTile.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile[leftBatterBoxTile.size - 1], baseToTile, SphericalUtil.computeHeading(p2, p0)
            )
        )
        val leftBatterBoxTileOption = PolylineOptions().addAll(leftBatterBoxTile)
        leftBatterBoxTileOption.color(field.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(leftBatterBoxTileOption))

        val leftBatterBoxInnerWidth1 = SphericalUtil.computeOffset(
            SphericalUtil.computeOffset(p2, ftToMtr(3), SphericalUtil.computeHeading(p0, p2)),
            inDToMtr(14.5), SphericalUtil.computeHeading(p3, p1)
        )

        val leftBatterBoxTile1 = ArrayList<LatLng>()
        leftBatterBoxTile1.add(leftBatterBoxInnerWidth1)
        leftBatterBoxTile1.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1],
                leftBatterBoxOutsideLen,
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        leftBatterBoxTile1.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1], baseToTile, SphericalUtil.computeHeading(p2, p0)
            )
        )
        leftBatterBoxTile1.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1],
                leftBatterBoxOutsideLen,
                SphericalUtil.computeHeading(p1, p3)
            )
        )
        leftBatterBoxTile1.add(leftBatterBoxTile1[0])
        // This box is closed by repeating its first point. It goes into coachBoxesPolylineList,
        // while the second box goes into batterBoxesPolylineList.
        val leftBatterBoxTile1Option = PolylineOptions().addAll(leftBatterBoxTile1)
        leftBatterBoxTile1Option.color(field.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        field.coachBoxesPolylineList.add(mMap.addPolyline(leftBatterBoxTile1Option))

        // Tile1 was closed back onto its first point, so this starts 14.5 in toward p1 and moves
        // 29 in toward p3. It ends 14.5 in on the other side of the p2–p0 line, so the two boxes
        // mirror each other across a 29 in (0.74 m) gap.
        val leftBatterBoxInnerWidth2 =
            SphericalUtil.computeOffset(
                leftBatterBoxTile1[leftBatterBoxTile1.size - 1],
                inToMtr(29),
                SphericalUtil.computeHeading(p1, p3)
            )
        val leftBatterBoxTile2 = ArrayList<LatLng>()
        leftBatterBoxTile2.add(leftBatterBoxInnerWidth2)
        leftBatterBoxTile2.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile2[leftBatterBoxTile2.size - 1], leftBatterBoxOutsideLen, SphericalUtil.computeHeading(p1, p3)
            )
        )
        leftBatterBoxTile2.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile2[leftBatterBoxTile2.size - 1], baseToTile, SphericalUtil.computeHeading(p2, p0)
            )
        )
        leftBatterBoxTile2.add(
            SphericalUtil.computeOffset(
                leftBatterBoxTile2[leftBatterBoxTile2.size - 1], leftBatterBoxOutsideLen, SphericalUtil.computeHeading(p3, p1)
            )
        )
        leftBatterBoxTile2.add(leftBatterBoxTile2[0])
        val leftBatterBoxTile2Option = PolylineOptions().addAll(leftBatterBoxTile2)
        leftBatterBoxTile2Option.color(field.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        field.batterBoxesPolylineList.add(mMap.addPolyline(leftBatterBoxTile2Option))

        //RunnerLane
        val runnerLane = ArrayList<LatLng>()
        // The runner lane starts 2.5 ft beyond p3 on the p0–p3 line. It runs 30 ft toward p2, then
        // 2.5 ft back along p3→p0, and is left open.
        runnerLane.add(
            SphericalUtil.computeOffset(
                p3,
                ftToMtr(2) + inToMtr(6), SphericalUtil.computeHeading(p0, p3)
            )
        )
        runnerLane.add(
            SphericalUtil.computeOffset(
                runnerLane[runnerLane.size - 1],
                runnerLaneLenFT, SphericalUtil.computeHeading(p3, p2)
            )
        )
        runnerLane.add(
            SphericalUtil.computeOffset(
                runnerLane[runnerLane.size - 1],
                ftToMtr(2) + inToMtr(6), SphericalUtil.computeHeading(p3, p0)
            )
        )
        val runnerTry = PolylineOptions().addAll(runnerLane)
        runnerTry.color(field.runnerLane.drawColor).zIndex(myZindex).width(2f)
        field.runnerLanePolyline = mMap.addPolyline(runnerTry)

    }
}

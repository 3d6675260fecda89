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
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import java.util.ArrayList
import kotlin.math.pow
import kotlin.math.round
import org.kodein.di.KodeinAware

/**
 * Receives the map, location, connection, marker, overlay and adapter item callbacks for the home
 * screen.
 */
class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    /**
     * Base z-index for the field overlays. The circle adds 1 and the centre square adds 3 so they
     * stack above it.
     */
    private val myZindex = 0.0f
    private var overlayBaseList: ArrayList<OverlayBase>? = null

    private var sportData: SportModel? = null

    // Draws the baseball field overlays (circles, polygons and polylines) on the map from the field model.
    private fun drawBaseBallField(
        fieldModel: FieldModel,
        center: LatLng,
        dustLines: Polygon,
        x: Double,
        y: Double
    ) {
        // The polygon needs at least four points or this throws. Home plate is drawn at p3 and
        // pitcher offsets run from p3 toward p1, so p1 is the corner diagonally across from p3. p2
        // and p4 are the other two corners.
        val p1 = dustLines.points[0]
        val p2 = dustLines.points[1]
        val p3 = dustLines.points[2]
        val p4 = dustLines.points[3]

        // Midpoint of the p1–p3 diagonal, used as the centre of the outer dirt arc.
        val center2 = SphericalUtil.interpolate(p1, p3, 0.5)
        // Side length p1–p2. Only its value in feet, rounded, selects the size table below.
        val height = SphericalUtil.computeDistanceBetween(p1, p2)
        val width = SphericalUtil.computeDistanceBetween(p1, p4)
        val coachBoxWidth = Utility.ftToMtr(6)
        val coachBoxHeight = Utility.ftToMtr(2)


        // The list is replaced, not appended to, so redrawing does not duplicate entries. It keeps
        // the order added here, with the "All" entry last.
        fieldModel.baseBallModel!!.overlayBaseList = ArrayList()

        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.border)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.fillBg)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.centerCircle)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.dirtArea)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.foulLines)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.grassArea)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.bases)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.centersquare)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.coachBoxes)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.homePlate)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.catcherBox)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.batterBoxes)
        fieldModel.baseBallModel!!.overlayBaseList.add(fieldModel.baseBallModel!!.runnerLane)
        fieldModel.baseBallModel!!.overlayBaseList.add(OverlayBase("All", ""))

        // Throws if sportData is still null when drawing.
        fieldModel.baseBallModel!!.sportType = sportData!!.sportid

        // The defaults equal the 90 ft entry. pitcherCircleRadius is lowered only for the 70, 60
        // and 40 ft sizes, and stays 13 ft for 80.
        var fencelineHeight = Utility.ftToMtr(310)
        var batterCircleRadius = Utility.ftToMtr(11)
        val baseLineLength = Utility.ftToMtr(30)
        var rightLeftRadius = Utility.ftToMtr(9)
        var pitcherPlateLength = Utility.ftDToMtr(60.5)
        var pitcherPlateWidth = Utility.ftToMtr(95)
        var pitcherCircleRadius = Utility.ftToMtr(13)
        val sgf = Utility.mtrToFt(height)


        // kotlin.math.round rounds ties to even, so 89.5 and 90.5 both give 90. A side whose
        // rounded length matches none of these sizes keeps the 90 ft defaults above.
        if (round(sgf).toInt() == 90) {
            fencelineHeight = Utility.ftToMtr(310)
            batterCircleRadius = Utility.ftToMtr(11)
            rightLeftRadius = Utility.ftToMtr(9)
            pitcherPlateWidth = Utility.ftToMtr(95)
            pitcherPlateLength = Utility.ftDToMtr(60.5)
        } else if (round(Utility.mtrToFt(height)).toInt() == 80) {
            fencelineHeight = Utility.ftToMtr(265)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(80)
            pitcherPlateLength = Utility.ftToMtr(54)
        } else if (round(Utility.mtrToFt(height)).toInt() == 70) {
            fencelineHeight = Utility.ftToMtr(200)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(65)
            pitcherPlateLength = Utility.ftToMtr(50)
            pitcherCircleRadius = Utility.ftToMtr(9)
        } else if (round(Utility.mtrToFt(height)).toInt() == 60) {
            fencelineHeight = Utility.ftToMtr(200)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(50)
            pitcherPlateLength = Utility.ftToMtr(46)
            pitcherCircleRadius = Utility.ftToMtr(9)
        } else if (round(Utility.mtrToFt(height)).toInt() == 40) {
            fencelineHeight = Utility.ftToMtr(90)
            batterCircleRadius = Utility.ftToMtr(5)
            rightLeftRadius = Utility.ftToMtr(5)
            pitcherPlateWidth = Utility.ftToMtr(50)
            pitcherPlateLength = Utility.ftToMtr(25)
            pitcherCircleRadius = Utility.ftToMtr(8)
        }

        //genrate Fill Area Of Circle
        val circleOptions = CircleOptions()
            .center(
                SphericalUtil.computeOffset(
                    p3,
                    pitcherPlateLength - Utility.ftToMtr(1),
                    SphericalUtil.computeHeading(p3, p1)
                )
            )
            .radius(rightLeftRadius)
            .strokeColor(fieldModel.baseBallModel!!.centerCircle.fillColor)
            .strokeWidth(2f)
            .fillColor(fieldModel.baseBallModel!!.centerCircle.drawColor)
            .zIndex(myZindex + 1)
        // The zIndex is one above the dirt and grass polygons, so this circle draws on top of
        // them.
        fieldModel.baseBallModel!!.cCircle = mMap.addCircle(circleOptions)


        //Drawing shape of DrityArea
        val hp = height + pitcherPlateWidth - Math.sqrt(2.0 * Math.pow(height, 2.0)) / 2
        val ps = arrayListOf<LatLng>()
        // Center of the rounded end behind home plate
        val homeArcCenter = SphericalUtil.computeOffset(
            p3,
            Utility.ftDToMtr(4.24),
            SphericalUtil.computeHeading(p1, p3)
        )
        // ps[0] lies on the small arc around homeArcCenter, toward p2. ps[1] is the far end of the
        // straight edge that runs out from it.
        ps.add(
            SphericalUtil.computeOffset(
                homeArcCenter, pitcherCircleRadius, SphericalUtil.computeHeading(p3, p2)
            )
        )
        ps.add(SphericalUtil.computeOffset(ps[0], hp, SphericalUtil.computeHeading(p4, p1)))
        val _ps = SphericalUtil.computeOffset(
            homeArcCenter, pitcherCircleRadius, SphericalUtil.computeHeading(p3, p4)
        )
        val _ps1 = SphericalUtil.computeOffset(_ps, hp, SphericalUtil.computeHeading(p3, p4))

        val angPs = SphericalUtil.computeHeading(center2, ps[ps.size - 1]).toInt()
        val angPs1 = SphericalUtil.computeHeading(center2, _ps1).toInt()
        // SphericalUtil headings lie in [-180, 180), so the arc can cross ±180. When the end
        // heading is the smaller one, the start moves down by 360 so the loop still counts up. For
        // example, 170 to -170 becomes -190 until -170, an arc of 20 steps instead of an empty
        // range.
        val angPs2 = if (angPs1 < angPs) angPs - 360 else angPs
        // One vertex per whole degree. The radius is read again from the last added point, so the
        // arc keeps the distance of ps[1] from the diagonal midpoint. toInt() truncates, so the
        // arc can stop up to a degree short, and the explicit _ps1 below closes that gap.
        for (i in angPs2 until angPs1) {
            ps.add(
                SphericalUtil.computeOffset(
                    center2,
                    SphericalUtil.computeDistanceBetween(center2, ps[ps.size - 1]),
                    i.toDouble()
                )
            )
        }

        // Adds the exact end of the outer arc, then the start of the opposite straight edge,
        // walking back toward home.
        ps.add(_ps1)
        ps.add(_ps)

        val angPs3 = SphericalUtil.computeHeading(homeArcCenter, ps[ps.size - 1]).toInt()
        val angPs4 = SphericalUtil.computeHeading(homeArcCenter, ps[0]).toInt()
        // Same wrap handling as the outer arc. This arc closes the ring back to ps[0] around
        // homeArcCenter.
        val angPs5 = if (angPs4 < angPs3) angPs3 - 360 else angPs3
        for (i in angPs5 until angPs4) {
            ps.add(SphericalUtil.computeOffset(homeArcCenter, pitcherCircleRadius, i.toDouble()))
        }
        val dirtyOverlay =
            PolygonOptions().addAll(ps).fillColor(fieldModel.baseBallModel!!.dirtArea.drawColor)
                .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.dArea = mMap.addPolygon(dirtyOverlay)

        //Drawing shape of FoulLines
        val fl = arrayListOf<LatLng>()
        fl.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftDToMtr(2.5),
                    SphericalUtil.computeHeading(p3, p2)
                ), Utility.ftToMtr(2), SphericalUtil.computeHeading(p4, p1)
            )
        )
        fl.add(
            SphericalUtil.computeOffset(
                fl[fl.size - 1],
                fencelineHeight,
                SphericalUtil.computeHeading(p4, p1)
            )
        )
        val foulLineOverLay =
            PolylineOptions().addAll(fl).color(fieldModel.baseBallModel!!.foulLines.drawColor)
                .zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.foulLinesPolyline = mMap.addPolyline(foulLineOverLay)


        val fl2 = arrayListOf<LatLng>()
        fl2.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftDToMtr(2.5),
                    SphericalUtil.computeHeading(p3, p4)
                ), Utility.ftToMtr(2), SphericalUtil.computeHeading(p2, p1)
            )
        )
        fl2.add(
            SphericalUtil.computeOffset(
                fl2[fl2.size - 1],
                fencelineHeight,
                SphericalUtil.computeHeading(p2, p1)
            )
        )
        val foulLineOverLay2 =
            PolylineOptions().addAll(fl2).color(fieldModel.baseBallModel!!.foulLines.drawColor)
                .zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.foulPolylineList.add(mMap.addPolyline(foulLineOverLay2))

        //Drawing shape of GrassArea
        val gOffSet = Utility.ftToMtr(3)
        // gOffSet squared is used as the distance each corner moves inward along the diagonals.
        val edgeLength = gOffSet.pow(2.0)
        val gl = arrayListOf<LatLng>()
        val pc = SphericalUtil.computeOffset(p3, edgeLength, SphericalUtil.computeHeading(p3, p1))
        val pd = SphericalUtil.computeOffset(p4, edgeLength, SphericalUtil.computeHeading(p4, p2))
        val pb = SphericalUtil.computeOffset(p1, edgeLength, SphericalUtil.computeHeading(p1, p3))
        val pa = SphericalUtil.computeOffset(p2, edgeLength, SphericalUtil.computeHeading(p2, p4))

        // The grass outline walks the square p3→p4→p1→p2. It alternates a straight edge of length
        // ds with a 90-step quarter arc of radius batterCircleRadius around pd, pb, pa and pc,
        // giving 365 vertices in all.
        gl.add(SphericalUtil.computeOffset(pc, batterCircleRadius, SphericalUtil.computeHeading(p2, p1)))
        val p5 = gl[gl.size - 1]
        // Side length minus a corner radius and an offset at each end. A 90 ft side with an 11 ft
        // radius and a 3 ft offset gives 90 - 28 = 62 ft.
        var ds =
            height - ((batterCircleRadius + gOffSet) * 2.0)
        gl.add(
            SphericalUtil.computeOffset(
                p5, ds,
                SphericalUtil.computeHeading(p3, p4)
            )
        )
        // Each quarter arc starts at the heading of the last vertex seen from its corner centre.
        // Truncating to a whole degree shifts the arc by less than one degree.
        val ang1 = SphericalUtil.computeHeading(pd, gl[gl.size - 1]).toInt()
        for (i in ang1 until ang1 + 90) {
            gl.add(SphericalUtil.computeOffset(pd, batterCircleRadius, i.toDouble()))
        }
        gl.add(
            SphericalUtil.computeOffset(
                gl[gl.size - 1],
                ds,
                SphericalUtil.computeHeading(p4, p1)
            )
        )
        val ang2 = SphericalUtil.computeHeading(pb, gl[gl.size - 1]).toInt()
        for (i in ang2 until ang2 + 90) {
            gl.add(SphericalUtil.computeOffset(pb, batterCircleRadius, i.toDouble()))
        }
        gl.add(
            SphericalUtil.computeOffset(
                gl[gl.size - 1],
                ds,
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        val ang3 = SphericalUtil.computeHeading(pa, gl[gl.size - 1]).toInt()
        for (i in ang3 until ang3 + 90) {
            gl.add(SphericalUtil.computeOffset(pa, batterCircleRadius, i.toDouble()))
        }
        gl.add(
            SphericalUtil.computeOffset(
                gl[gl.size - 1],
                ds,
                SphericalUtil.computeHeading(p2, p3)
            )
        )
        val ang4 = SphericalUtil.computeHeading(pc, gl[gl.size - 1]).toInt()
        for (i in ang4 until ang4 + 90) {
            gl.add(SphericalUtil.computeOffset(pc, batterCircleRadius, i.toDouble()))
        }

        val polyGrassOverlay =
            PolygonOptions().addAll(gl).fillColor(fieldModel.baseBallModel!!.grassArea.drawColor)
                .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.gArea = mMap.addPolygon(polyGrassOverlay)

        // Each base is a square of side pw with one corner on the diamond corner. The second
        // heading runs parallel to the neighbouring side, so the square lies inside the diamond.
        val pw = Utility.ftToMtr(3)
        //Drawing Base Third Base
        val l = arrayListOf<LatLng>()
        l.add(p4)
        l.add(SphericalUtil.computeOffset(l[l.size - 1], pw, SphericalUtil.computeHeading(p4, p1)))
        l.add(SphericalUtil.computeOffset(l[l.size - 1], pw, SphericalUtil.computeHeading(p1, p2)))
        l.add(SphericalUtil.computeOffset(l[l.size - 1], pw, SphericalUtil.computeHeading(p2, p3)))
        val ptTb = PolygonOptions().addAll(l).fillColor(fieldModel.baseBallModel!!.bases.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.base.add(mMap.addPolygon(ptTb))

        //Draw Base First Base
        val l2 = arrayListOf<LatLng>()
        l2.add(p1)
        l2.add(SphericalUtil.computeOffset(l2[l2.size - 1], pw, SphericalUtil.computeHeading(p1, p2)))
        l2.add(SphericalUtil.computeOffset(l2[l2.size - 1], pw, SphericalUtil.computeHeading(p2, p3)))
        l2.add(SphericalUtil.computeOffset(l2[l2.size - 1], pw, SphericalUtil.computeHeading(p3, p4)))
        val ptFb = PolygonOptions().addAll(l2).fillColor(fieldModel.baseBallModel!!.bases.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.base.add(mMap.addPolygon(ptFb))

        //Draw Base Second Base
        val l3 = arrayListOf<LatLng>()
        l3.add(p2)
        l3.add(SphericalUtil.computeOffset(l3[l3.size - 1], pw, SphericalUtil.computeHeading(p2, p3)))
        l3.add(SphericalUtil.computeOffset(l3[l3.size - 1], pw, SphericalUtil.computeHeading(p3, p4)))
        l3.add(SphericalUtil.computeOffset(l3[l3.size - 1], pw, SphericalUtil.computeHeading(p4, p1)))
        val ptSb = PolygonOptions().addAll(l3).fillColor(fieldModel.baseBallModel!!.bases.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.base.add(mMap.addPolygon(ptSb))

        //Drawing shape of C-Square
        val l4 = arrayListOf<LatLng>()
        val csh = Utility.inToMtr(24)
        val csw = Utility.inToMtr(6)
        // Centred across the p1–p3 diagonal at pitcherPlateLength from p3. It starts half of csh
        // to one side, then traces csw by csh.
        l4.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    pitcherPlateLength,
                    SphericalUtil.computeHeading(p3, p1)
                ), csh / 2.0, SphericalUtil.computeHeading(p4, p2)
            )
        )
        l4.add(
            SphericalUtil.computeOffset(
                l4[l4.size - 1],
                csw,
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        l4.add(
            SphericalUtil.computeOffset(
                l4[l4.size - 1],
                csh,
                SphericalUtil.computeHeading(p2, p4)
            )
        )
        l4.add(
            SphericalUtil.computeOffset(
                l4[l4.size - 1],
                csw,
                SphericalUtil.computeHeading(p1, p3)
            )
        )
        // zIndex +3 keeps this above the circle at +1.
        val poyCSquare = PolygonOptions().addAll(l4)
            .fillColor(fieldModel.baseBallModel!!.centersquare.drawColor)
            .strokeWidth(0f).zIndex(myZindex + 3f)
        fieldModel.baseBallModel!!.csquare = mMap.addPolygon(poyCSquare)

        //Drawing Shape of Coach Boxes
        val cl = arrayListOf<LatLng>()
        val csl = Utility.ftToMtr(8)
        val csl2 = Utility.ftToMtr(4)
        // Four points give three sides. A polyline does not close, so the box stays open on one
        // side.
        cl.add(
            SphericalUtil.computeOffset(
                p2,
                Utility.ftDToMtr(9 + csl2),
                SphericalUtil.computeHeading(p1, p2)
            )
        )
        cl.add(SphericalUtil.computeOffset(cl[cl.size - 1], csl2, SphericalUtil.computeHeading(p2, p1)))
        cl.add(SphericalUtil.computeOffset(cl[cl.size - 1], csl, SphericalUtil.computeHeading(p1, p4)))
        cl.add(SphericalUtil.computeOffset(cl[cl.size - 1], csl2, SphericalUtil.computeHeading(p1, p2)))
        val polyLine = PolylineOptions().addAll(cl)
            .color(fieldModel.baseBallModel!!.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(polyLine))


        //2nd
        val cl2 = arrayListOf<LatLng>()
        cl2.add(
            SphericalUtil.computeOffset(
                p4,
                Utility.ftDToMtr(9 + csl2),
                SphericalUtil.computeHeading(p1, p4)
            )
        )
        cl2.add(SphericalUtil.computeOffset(cl2[cl2.size - 1], csl2, SphericalUtil.computeHeading(p4, p1)))
        cl2.add(SphericalUtil.computeOffset(cl2[cl2.size - 1], csl, SphericalUtil.computeHeading(p1, p2)))
        cl2.add(SphericalUtil.computeOffset(cl2[cl2.size - 1], csl2, SphericalUtil.computeHeading(p1, p4)))
        val polyLine2 = PolylineOptions().addAll(cl2)
            .color(fieldModel.baseBallModel!!.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(polyLine2))

        //Drawing Shape of Home Plate
        val hpl = Utility.inToMtr(17)
        val hpl2 = Utility.inDToMtr(8.5)
        val hl = arrayListOf<LatLng>()
        hl.add(p3)
        // In a square diamond, 12 in along a side at 45° to the diagonal is about 8.49 in across
        // it. That matches hpl2 = 8.5 in, so the 17 in edge spans both sides and the last edge
        // returns to p3.
        hl.add(
            SphericalUtil.computeOffset(
                hl[hl.size - 1],
                Utility.inToMtr(12),
                SphericalUtil.computeHeading(p3, p2)
            )
        )
        hl.add(
            SphericalUtil.computeOffset(
                hl[hl.size - 1],
                hpl2,
                SphericalUtil.computeHeading(p3, p1)
            )
        )
        hl.add(SphericalUtil.computeOffset(hl[hl.size - 1], hpl, SphericalUtil.computeHeading(p2, p4)))
        hl.add(SphericalUtil.computeOffset(hl[hl.size - 1], hpl2, SphericalUtil.computeHeading(p1, p3)))
        hl.add(
            SphericalUtil.computeOffset(
                hl[hl.size - 1],
                Utility.inToMtr(12),
                SphericalUtil.computeHeading(p4, p3)
            )
        )
        val hPolygon = PolygonOptions().addAll(hl).fillColor(fieldModel.baseBallModel!!.homePlate.drawColor)
            .strokeWidth(0f).zIndex(myZindex)
        fieldModel.baseBallModel!!.hPlate = mMap.addPolygon(hPolygon)

        //Drawing Shape of Catcher Boxe
        val theight = Utility.inToMtr(43)
        val twidht = Utility.ftToMtr(6)
        val tl = arrayListOf<LatLng>()
        // Centred on the diagonal 3 ft behind p3, 43 in across and 6 ft deep. It is drawn as four
        // points, so it stays open on one side.
        tl.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftToMtr(3),
                    SphericalUtil.computeHeading(p1, p3)
                ), theight / 2, SphericalUtil.computeHeading(p4, p2)
            )
        )
        tl.add(SphericalUtil.computeOffset(tl[tl.size - 1], twidht, SphericalUtil.computeHeading(p1, p3)))
        tl.add(
            SphericalUtil.computeOffset(
                tl[tl.size - 1],
                theight,
                SphericalUtil.computeHeading(p2, p4)
            )
        )
        tl.add(SphericalUtil.computeOffset(tl[tl.size - 1], twidht, SphericalUtil.computeHeading(p3, p1)))
        val catherLine = PolylineOptions().addAll(tl)
            .color(fieldModel.baseBallModel!!.coachBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(catherLine))

        //Drawing Shape of Batter Boxes
        val bl = arrayListOf<LatLng>()
        // The first box starts 14.5 in to the p2 side of the diagonal.
        bl.add(
            SphericalUtil.computeOffset(
                SphericalUtil.computeOffset(
                    p3,
                    Utility.ftToMtr(3),
                    SphericalUtil.computeHeading(p1, p3)
                ), Utility.inDToMtr(14.5), SphericalUtil.computeHeading(p4, p2)
            )
        )
        bl.add(SphericalUtil.computeOffset(bl[bl.size - 1], theight, SphericalUtil.computeHeading(p4, p2)))
        bl.add(SphericalUtil.computeOffset(bl[bl.size - 1], twidht, SphericalUtil.computeHeading(p3, p1)))
        bl.add(SphericalUtil.computeOffset(bl[bl.size - 1], theight, SphericalUtil.computeHeading(p2, p4)))
        // Repeating the first point closes the rectangle, since a polyline is not closed
        // automatically.
        bl.add(bl[0])
        val polygonBlineOne = PolylineOptions().addAll(bl).color(fieldModel.baseBallModel!!.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.coachBoxesPolylineList.add(mMap.addPolyline(polygonBlineOne))
        var pLng = bl[bl.size - 1]
        // 29 in is twice 14.5 in, so the second box starts 14.5 in to the p4 side, mirroring the
        // first.
        pLng = SphericalUtil.computeOffset(pLng, Utility.inToMtr(29), SphericalUtil.computeHeading(p2, p4))
        val bl2 = arrayListOf<LatLng>()
        bl2.add(pLng)
        bl2.add(SphericalUtil.computeOffset(bl2[bl2.size - 1], theight, SphericalUtil.computeHeading(p2, p4)))
        bl2.add(SphericalUtil.computeOffset(bl2[bl2.size - 1], twidht, SphericalUtil.computeHeading(p3, p1)))
        bl2.add(SphericalUtil.computeOffset(bl2[bl2.size - 1], theight, SphericalUtil.computeHeading(p4, p2)))
        bl2.add(bl2[0])
        val polygonBlineTwo = PolylineOptions().addAll(bl2).color(fieldModel.baseBallModel!!.batterBoxes.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.batterBoxesPolylineList.add(mMap.addPolyline(polygonBlineTwo))

        //Drawing Shape of Runner Lane
        val rl = arrayListOf<LatLng>()
        // Starts 2.5 ft outside p4, runs baseLineLength toward p3, then comes back 2.5 ft toward
        // the diamond. Only three sides are drawn; the fourth lies along the baseline.
        rl.add(
            SphericalUtil.computeOffset(
                p4,
                Utility.ftToMtr(2) + Utility.inToMtr(6),
                SphericalUtil.computeHeading(p1, p4)
            )
        )
        rl.add(SphericalUtil.computeOffset(rl[rl.size - 1], baseLineLength, SphericalUtil.computeHeading(p4, p3)))
        rl.add(SphericalUtil.computeOffset(rl[rl.size - 1], Utility.ftToMtr(2) + Utility.inToMtr(6), SphericalUtil.computeHeading(p4, p1)))
        val runnerLaneLine = PolylineOptions().addAll(rl).color(fieldModel.baseBallModel!!.runnerLane.drawColor).zIndex(myZindex).width(2f)
        fieldModel.baseBallModel!!.runnerLanePolyline = mMap.addPolyline(runnerLaneLine)
    }

}

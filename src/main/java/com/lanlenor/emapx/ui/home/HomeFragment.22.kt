/*
 * Turns a four-cornered map polygon into court markings. Each draw method reads the polygon's
 * first four points as corners in order and measures the sides with SphericalUtil. It places every
 * line by taking midpoints with interpolate and stepping set distances along side headings with
 * computeOffset. Each line is added to mMap as a two-point polyline, and the returned Polyline is
 * kept on the sport-specific part of the passed FieldModel, next to a freshly built
 * overlayBaseList of line groups. The tennis path needs sportData set beforehand, while the
 * helpers hide the map cover, render drawables to bitmaps, and hand the field-number request to
 * Api or warn when offline.
 */
package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.HttpHandler.Api
import com.lanlenor.libs.Utils.Constant
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Map screen. Draws the tennis and volleyball court overlays on the map,
 * holds the map helpers and requests the field numbers.
 */
open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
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
    ServiceCallbacks,
    CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {
    /**
     * Z-index given to every polyline drawn here, so all court lines share one drawing layer on
     * the map.
     */
    private val myZindex = 0f;
    /**
     * Resolved lazily from the Kodein container through the instance() delegate on first access.
     */
    private val factory: HomeViewModelFactory by instance()
    /**
     * Must be set before drawTennisField runs, which reads sportid from it with !! and throws if
     * it is still null.
     */
    private var sportData: SportModel? = null


    private var overlayBaseList: ArrayList<OverlayBase>? = ArrayList()


    /**
     * Map cover view; enableMap hides it through a safe call, so a null value is simply skipped.
     */
    private var framMap: FrameLayout? = null

    /**
     * Needs a polygon with at least four points, a non-null tennisModel and non-null sportData;
     * the service lines are centered on center, so their placement follows wherever that point
     * lies.
     */
    private fun drawTennisField(
        fieldModel: FieldModel,
        center: LatLng?,
        polygon: Polygon,
        mHeight: Double,
        mWidth: Double
    ) {

        // Corners are taken in polygon order, so point1→point2 and point1→point4 are adjacent
        // sides; fewer than four points makes this indexing throw.
        var point1: LatLng? = polygon.points[0]
        var point2: LatLng? = polygon.points[1]
        var point3: LatLng? = polygon.points[2]
        var point4: LatLng? = polygon.points[3]
        // Distances are in meters along the sphere; width is side point1→point2 and height is side
        // point1→point4.
        var width = SphericalUtil.computeDistanceBetween(point1, point2)
        var height = SphericalUtil.computeDistanceBetween(point1, point4)
        // rotate the corners so that the first side is the shorter one
        if (width > height) {
            // Shifting the labels by one corner (old points 1, 2, 3, 0 become point1..point4)
            // makes point1→point2 the former short side; e.g. sides of 36 m and 18 m start as
            // width 36, height 18 and end as width 18, height 36.
            val lastPoint = point4
            point4 = polygon.points[0]
            point1 = point2
            point2 = point3
            point3 = lastPoint
            val oldWidth = width
            width = height
            height = oldWidth
        }

        //field model to save overview
        fieldModel.tennisModel!!.overlayBaseList = ArrayList()


        // The list was just replaced, then filled in a fixed order: border, fill, net, service
        // lines, single side lines, center mark, and a closing "All" entry built with an empty
        // second argument.
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.border)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.fillBg)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.netLine)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.serviceLines)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.singleSideLines)
        fieldModel.tennisModel!!.overlayBaseList.add(fieldModel.tennisModel!!.centerMark)
        fieldModel.tennisModel!!.overlayBaseList.add(OverlayBase("All",""))
        // Throws if sportData is null, after the overlay list has already been rebuilt.
        fieldModel.tennisModel!!.sportType = sportData!!.sportid


        // Midpoint of the long side point1→point4; stepping the full short-side width from it
        // along heading point1→point2 gives the net across the middle of the court.
        val pnNetPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)

        val pnNetPoint2 = SphericalUtil.computeOffset(
            pnNetPoint1, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )
        // net line
        val net: MutableList<LatLng> = ArrayList()
        net.add(pnNetPoint1)
        net.add(pnNetPoint2)
        val optionsNet: PolylineOptions = PolylineOptions().addAll(net)
        // Kept on the model as netPolyline, colored with the netLine overlay's drawColor and 2 px
        // wide, like every other line here.
        fieldModel.tennisModel!!.netPolyline = mMap.addPolyline(optionsNet.color(fieldModel.tennisModel!!.netLine.drawColor).zIndex(myZindex).width(2f))

        // single side lines 1
        val pnLeftLeftPoint1 = SphericalUtil.computeOffset(
            point1, 1.37, SphericalUtil.computeHeading(
                point1, point2
            )
        )
        // Starts 1.37 m in from point1 toward point2 and runs the full height along heading
        // point1→point4, giving a line inside and parallel to the first long side.
        val pnLeftLeftPoint2 = SphericalUtil.computeOffset(
            pnLeftLeftPoint1, height.toDouble(), SphericalUtil.computeHeading(
                point1, point4
            )
        )


        val singleSideLeftLeft: MutableList<LatLng> = ArrayList()
        singleSideLeftLeft.add(pnLeftLeftPoint1)
        singleSideLeftLeft.add(pnLeftLeftPoint2)
        val optionssingleSideLeftLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideLeftLeft)
        // Appended, not assigned: this method does not clear singleSidePolylineList,
        // servicePolylineList or centerMarkPolylineList, so a repeated call adds to what is
        // already stored.
        fieldModel.tennisModel!!.singleSidePolylineList.add(mMap.addPolyline(optionssingleSideLeftLeft.color(fieldModel.tennisModel!!.singleSideLines.drawColor).zIndex(myZindex).width(2f)))

        // single side lines 2
        val pnLeftRightPoint1 = SphericalUtil.computeOffset(
            point2, 1.37, SphericalUtil.computeHeading(
                point2, point1
            )
        )
        // Mirror of the previous line: 1.37 m in from point2 toward point1, running height along
        // heading point2→point3.
        val pnLeftRightPoint2 = SphericalUtil.computeOffset(
            pnLeftRightPoint1, height.toDouble(), SphericalUtil.computeHeading(
                point2, point3
            )
        )


        val singleSideRightLeft: MutableList<LatLng> = ArrayList()
        singleSideRightLeft.add(pnLeftRightPoint1)
        singleSideRightLeft.add(pnLeftRightPoint2)

        val optionssingleSideRightLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideRightLeft)
        fieldModel.tennisModel!!.singleSidePolylineList.add(mMap.addPolyline(optionssingleSideRightLeft.color(fieldModel.tennisModel!!.singleSideLines.drawColor).zIndex(myZindex).width(2f)))


        // service line on the first half
        val serviceLeftHeight = Utility.ftToMtr(21)
        // The ftToMtr results are used as meters by computeOffset; the 21 value sets how far each
        // service line sits from center along the long axis, and the 27 value sets the service
        // line's length.
        val serviceLeftWidth = Utility.ftToMtr(27)

        // Middle of the first service line: center moved serviceLeftHeight toward the point1 end
        // (heading point4→point1); this point itself is not drawn.
        val pnServiceLineLeftPoint1 = SphericalUtil.computeOffset(
            center, serviceLeftHeight.toDouble(), SphericalUtil.computeHeading(
                point4, point1
            )
        )

        // The line starts half its length toward the point1 side and then spans the full length
        // toward point2, so it is centered on the axis through center.
        val serviceHalfWidth = serviceLeftWidth / 2.toDouble()
        val pnServiceLineLeftPoint2 = SphericalUtil.computeOffset(
            pnServiceLineLeftPoint1,
            serviceHalfWidth,
            SphericalUtil.computeHeading(point2, point1)
        )

        val pnServiceLineLeftPoint3 = SphericalUtil.computeOffset(
            pnServiceLineLeftPoint2,
            serviceLeftWidth.toDouble(),
            SphericalUtil.computeHeading(point1, point2)
        )

        val serviceLeft: MutableList<LatLng> = ArrayList()
        serviceLeft.add(pnServiceLineLeftPoint2)
        serviceLeft.add(pnServiceLineLeftPoint3)
        val optionsServiceLeft: PolylineOptions = PolylineOptions().addAll(serviceLeft)
        fieldModel.tennisModel!!.servicePolylineList.add(mMap.addPolyline(optionsServiceLeft.color(fieldModel.tennisModel!!.serviceLines.drawColor).zIndex(myZindex).width(2f)))

        // service line on the second half
        val pnServiceLineRightPoint1 = SphericalUtil.computeOffset(
            SphericalUtil.computeOffset(
                center, serviceLeftHeight.toDouble(), SphericalUtil.computeHeading(
                    point1, point4
                )
            ),
            serviceHalfWidth,
            SphericalUtil.computeHeading(point2, point1)
        )

        // Its start, computed above, is center moved serviceLeftHeight toward the point4 end and
        // then half the line length toward point1, mirroring the first service line.
        val pnServiceLineRightPoint2 = SphericalUtil.computeOffset(
            pnServiceLineRightPoint1,
            serviceLeftWidth.toDouble(),
            SphericalUtil.computeHeading(point1, point2)
        )

        val serviceRight1: MutableList<LatLng> = ArrayList()
        serviceRight1.add(pnServiceLineRightPoint1)
        serviceRight1.add(pnServiceLineRightPoint2)
        val optionsserviceRight1: PolylineOptions = PolylineOptions().addAll(serviceRight1)
        fieldModel.tennisModel!!.servicePolylineList.add(mMap.addPolyline(optionsserviceRight1.color(fieldModel.tennisModel!!.serviceLines.drawColor).zIndex(myZindex).width(2f)))

        // center service line between both service lines
        val serviceRightHeight = serviceLeftHeight * 2;
        // Starts on the second service line's middle and runs twice serviceLeftHeight back toward
        // point1, ending on the first service line's middle, so it joins both lines through
        // center.
        val pnServiceLine1 = SphericalUtil.computeOffset(
            center,
            serviceLeftHeight.toDouble(),
            SphericalUtil.computeHeading(point1, point4)
        )
        val pnServiceLine2 = SphericalUtil.computeOffset(
            pnServiceLine1, serviceRightHeight.toDouble(), SphericalUtil.computeHeading(
                point4, point1
            )
        )

        val serviceRight: MutableList<LatLng> = ArrayList()
        serviceRight.add(pnServiceLine1)
        serviceRight.add(pnServiceLine2)

        val optionsserviceRight: PolylineOptions = PolylineOptions().addAll(serviceRight)
        fieldModel.tennisModel!!.servicePolylineList.add(mMap.addPolyline(optionsserviceRight.color(fieldModel.tennisModel!!.serviceLines.drawColor).zIndex(myZindex).width(2f)))


        // center mark on the first baseline
        val inchToMetere = Utility.inToMtr(4)
        // Midpoint of baseline point1→point2; the mark extends inToMtr(4) from it into the court
        // along heading point1→point4.
        val pnPointCenterMarkTop1 = SphericalUtil.interpolate(point1, point2, 0.5)
        val pnPointCenterMarkTop2 = SphericalUtil.computeOffset(
            pnPointCenterMarkTop1,
            inchToMetere,
            SphericalUtil.computeHeading(point1, point4)
        )

        val centerTop: MutableList<LatLng> = ArrayList()
        centerTop.add(pnPointCenterMarkTop1)
        centerTop.add(pnPointCenterMarkTop2)
        val optionscenterTop: PolylineOptions = PolylineOptions().addAll(centerTop)
        fieldModel.tennisModel!!.centerMarkPolylineList.add(mMap.addPolyline(optionscenterTop.color(fieldModel.tennisModel!!.centerMark.drawColor).zIndex(myZindex).width(2f)))


        // center mark on the second baseline
        val pnPointCenterMarkBottom1 = SphericalUtil.interpolate(point3, point4, 0.5)
        // Midpoint of the opposite baseline point3→point4, with the mark pointing back toward
        // point1 so it also lies inside the court.
        val pnPointCenterMarkBottom2 = SphericalUtil.computeOffset(
            pnPointCenterMarkBottom1,
            inchToMetere,
            SphericalUtil.computeHeading(point4, point1)
        )

        val centerBottom: MutableList<LatLng> = ArrayList()
        centerBottom.add(pnPointCenterMarkBottom1)
        centerBottom.add(pnPointCenterMarkBottom2)
        val optionscenterBottom: PolylineOptions = PolylineOptions().addAll(centerBottom)
        fieldModel.tennisModel!!.centerMarkPolylineList.add(mMap.addPolyline(optionscenterBottom.color(fieldModel.tennisModel!!.centerMark.drawColor).zIndex(myZindex).width(2f)))

    }


    /**
     * Needs a non-null volleyBallModel and at least four polygon points; corners are not reordered
     * here, so lines always run parallel to side point1→point2 whatever its length, and center
     * places no line.
     */
    private fun drawVolleyBallField(
        fieldModel: FieldModel,
        center: LatLng?,
        polygon: Polygon,
        height: Double,
        mWidth: Double
    ) {

        val point1: LatLng = polygon.points[0]
        val point2: LatLng = polygon.points[1]
        val point3: LatLng = polygon.points[2]
        val point4: LatLng = polygon.points[3]
        // Length in meters of side point1→point2, given to the center line and to both attack
        // lines.
        val width = SphericalUtil.computeDistanceBetween(point1, point2)

        //field model to save overview
        fieldModel.volleyBallModel!!.overlayBaseList = ArrayList()


        // Rebuilt on each call in order: border, fill, center line, attack lines, then an "All"
        // entry; unlike the tennis path, sportType is not set here.
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.border)
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.fillBg)
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.centerLine)
        fieldModel.volleyBallModel!!.overlayBaseList.add(fieldModel.volleyBallModel!!.attackLines)
        fieldModel.volleyBallModel!!.overlayBaseList.add(OverlayBase("All",""))
        // Center line starts at the midpoint of side point1→point4 and runs the full width along
        // heading point1→point2.
        val pnNetPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)

        val pnNetPoint2 = SphericalUtil.computeOffset(
            pnNetPoint1, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )

        val net: MutableList<LatLng> = ArrayList()
        net.add(pnNetPoint1)
        net.add(pnNetPoint2)
        val optionsNet: PolylineOptions = PolylineOptions().addAll(net)
        fieldModel.volleyBallModel!!.centerPolyline = mMap.addPolyline(optionsNet.color(fieldModel.volleyBallModel!!.centerLine.drawColor).zIndex(myZindex).width(2f))

        // Same midpoint as the center line; each attack line is a shifted copy of the center line.
        val pnLeftLeftPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)

        // attack lines lie this many meters from the center line
        val distanceFront = 3
        // Moved distanceFront (3 m) toward the point1 end, then drawn across the width; e.g. on an
        // 18 m long side the midpoint is at 9 m, so this line lies 6 m from point1 and 12 m from
        // point4.
        val pnLeftLeftPoint2 = SphericalUtil.computeOffset(pnLeftLeftPoint1,distanceFront.toDouble(), SphericalUtil.computeHeading(
                point4, point1
            ))

        val pnLeftLeftPoint22 = SphericalUtil.computeOffset(
            pnLeftLeftPoint2, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )

        val singleSideLeftLeft: MutableList<LatLng> = ArrayList()
        singleSideLeftLeft.add(pnLeftLeftPoint2)
        singleSideLeftLeft.add(pnLeftLeftPoint22)
        val optionssingleSideLeftLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideLeftLeft)
        fieldModel.volleyBallModel!!.attackLPolylineList.add(mMap.addPolyline(optionssingleSideLeftLeft.color(fieldModel.volleyBallModel!!.attackLines.drawColor).zIndex(myZindex).width(2f)))

        // attack line on the other half

        val pnLeftRightPoint1 = SphericalUtil.interpolate(point1, point4, 0.5)
        // Mirror shift of 3 m toward point4; on the same 18 m side this line lies 12 m from
        // point1.
        val pnLeftRightPoint2 = SphericalUtil.computeOffset(pnLeftRightPoint1,distanceFront.toDouble(), SphericalUtil.computeHeading(
                point1, point4
            ))

        val pnLeftRightPoint22 = SphericalUtil.computeOffset(
            pnLeftRightPoint2, width.toDouble(), SphericalUtil.computeHeading(
                point1, point2
            )
        )
        val singleSideRightLeft: MutableList<LatLng> = ArrayList()
        singleSideRightLeft.add(pnLeftRightPoint2)
        singleSideRightLeft.add(pnLeftRightPoint22)

        val optionssingleSideRightLeft: PolylineOptions =
            PolylineOptions().addAll(singleSideRightLeft)
        // Both attack lines are appended to attackLPolylineList, which this method does not clear
        // first.
        fieldModel.volleyBallModel!!.attackLPolylineList.add(mMap.addPolyline(optionssingleSideRightLeft.color(fieldModel.volleyBallModel!!.attackLines.drawColor).zIndex(myZindex).width(2f)))
    }

    /**
     * Turns map panning back on and sets the cover to GONE, so it is neither drawn nor given space
     * in layout.
     */
    private fun enableMap() {
        mMap.uiSettings.isScrollGesturesEnabled = true

        framMap?.visibility = View.GONE
    }

    /**
     * Renders a drawable resource at its intrinsic size into a new ARGB_8888 bitmap; drawables
     * without an intrinsic size report -1, and Bitmap.createBitmap throws for a width or height
     * below 1. The result is never null despite the nullable type.
     */
    private fun getBitmap(drawableRes: Int): Bitmap? {
        val drawable = resources.getDrawable(drawableRes)
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // The canvas draws into this bitmap; setBounds is needed because a drawable paints only
        // within its bounds, which start empty.
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun getFieldNumbers() {
        // When offline, no Api is created and only a short toast with the
        // check_internet_connection string is shown.
        if (Utils.isNetworkAvailable(mContext)) {
            // Writes into the map returned by getMap() before it is passed on, so if that map is
            // shared, the type entry remains for later requests.
            getMap()["type"] = "number"

            // This fragment is passed as the CompleteTaskListener along with 6 and POST_TYPE.GET;
            // 5 * 1000.toLong() multiplies an Int by a Long, giving 5000L.
            Api(mContext, Config.get_symbol_number_url,
                getMap(),
                getFileMap(),this,6, Constant.POST_TYPE.GET, 5 * 1000.toLong(),
                getHeaderMap(),
                getQueryMap()
            )


        } else {
            Toast.makeText(
                mContext,
                resources.getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

}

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
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private var overlayBaseList: ArrayList<OverlayBase>? = null
    private var sportData: SportModel? = null
    private val myZindex = 0f

    // Builds the running-track overlays for a field: lane polylines, the track background,
    // the finish line and the start markings.
    private fun drawRunningTrackField(
        fieldModel: FieldModel,
        center: LatLng,
        polygon: Polygon,
        mHeight: Double,
        mWidth: Double,
        isNew: Boolean
    ) {
        // Throws if innerPolygon is null. Otherwise it is taken off the map before the track is
        // drawn.
        var innerPolygon = fieldModel.innerPolygon
        innerPolygon!!.remove()


        // polygon.points must hold at least four points or these reads throw.
        var A= polygon.points[0]
        var B= polygon.points[1]
        var C= polygon.points[2]
        var D= polygon.points[3]

        // Midpoint of the diagonal A–C, used as the field centre for both bend centres.
        var midPoint= SphericalUtil.interpolate(A,C,0.5)
        var width= SphericalUtil.computeDistanceBetween(A,D)
        var length=SphericalUtil.computeDistanceBetween(A,B)

        // Rotate the corners so that the track runs along the longer side
        if(length>width){
            var temp =polygon.points[0]
            A=polygon.points[1]
            B=polygon.points[2]
            C=polygon.points[3]
            D=temp
        }



        // A fresh list replaces any earlier one, so repeated calls do not accumulate entries.
        // "All" is always the last entry.
        fieldModel.runningTracksModel!!.overlayBaseList = ArrayList<OverlayBase>()
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.border)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.fillBg)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.trackBackground)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.trackLines)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.startLines)
        fieldModel.runningTracksModel!!.overlayBaseList.add(fieldModel.runningTracksModel!!.finishLine)
        fieldModel.runningTracksModel!!.overlayBaseList.add(OverlayBase("All", ""))

        // Throws if sportData is null.
        fieldModel.runningTracksModel!!.sportType =  sportData!!.sportid


        // The bend centres sit 42.195 m either side of the field centre, 2 × 42.195 = 84.39 m
        // apart. This matches the straight drawn between the bends.
        val center1LatLong= SphericalUtil.computeOffset(midPoint,42.195,SphericalUtil.computeHeading(C,D))
        // The outer bend radius is half the measured width. A 73 m width gives 36.5 m, and line r
        // then lies at 36.5 − r×1.22 m.
        val centerInnerRadius= (width/2)
        val center2LatLong=SphericalUtil.computeOffset(midPoint,42.195,SphericalUtil.computeHeading(D,C))
        val rectWidth=(width/2)
        val p=SphericalUtil.computeOffset(center1LatLong,rectWidth,SphericalUtil.computeHeading(A,D))
        val q=SphericalUtil.computeOffset(center1LatLong,rectWidth,SphericalUtil.computeHeading(D,A))

        // Start of every lane line: 110 m from p along the D→C heading.
        val dummyPoint=SphericalUtil.computeOffset(p,110.0,
           SphericalUtil.computeHeading(D,C))
        // Spacing in metres between lane lines. Eight steps, 8 × 1.22 = 9.76 m, span all nine
        // lines, and the cross lines below use that length.
        val step=1.22



        // Outline of the inner and outer lane edges, collected to fill the track background
        var list= ArrayList<LatLng>()
        for (r in 0 until 9) {
            var p4ArrayList = ArrayList<LatLng>()
            // r = 0 is drawn at the full bend radius; each later line moves 1.22 m further in,
            // down to 9.76 m inside at r = 8.
            val multiplier = r * 1.22


            p4ArrayList.add(SphericalUtil.computeOffset(dummyPoint,multiplier,SphericalUtil.computeHeading(C,B)))
            // A 110 m straight along C→D precedes the first bend.
            p4ArrayList.add(SphericalUtil.computeOffset(p4ArrayList[p4ArrayList.size-1],110.0,SphericalUtil.computeHeading(C,D)))
            val heading1=SphericalUtil.computeHeading(center1LatLong,p4ArrayList[p4ArrayList.size-1]).toInt()

            for (j in 0 until 180) {
                p4ArrayList.add(
                    SphericalUtil.computeOffset(
                        center1LatLong,
                        centerInnerRadius-multiplier,
                        (heading1-j).toDouble()
                    )
                )
            }

            p4ArrayList.add(SphericalUtil.computeOffset(p4ArrayList[p4ArrayList.size-1],84.39,SphericalUtil.computeHeading(A,B)))

            val heading2=SphericalUtil.computeHeading(center2LatLong,p4ArrayList[p4ArrayList.size-1]).toInt()
            // This arc takes 181 points (0..180 inclusive), while the first arc stops at j = 179.
            // Both step one degree from a heading truncated to whole degrees.
            for (j in 0..180) {
                p4ArrayList.add(SphericalUtil.computeOffset(center2LatLong, centerInnerRadius-multiplier, (heading2-j).toDouble()))
            }

            val lineOptions = PolylineOptions().addAll(p4ArrayList)
            val polyline4: Polyline = mMap.addPolyline(
                lineOptions.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )

            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline4)

            if(r==0){
                for(h in p4ArrayList){
                   list.add(h)
                }
            }
            if(r==8){
                val tempList=ArrayList<LatLng>()
                for (h in p4ArrayList.size-1 downTo 0){
                    tempList.add(p4ArrayList[h])
                }
                for(t in tempList){
                    list.add(t)
                }

                val polygonOptions = PolygonOptions().addAll(list)
                val polygon = mMap.addPolygon(polygonOptions.fillColor(fieldModel.runningTracksModel!!.trackBackground.drawColor).strokeWidth(0F).zIndex(myZindex))
                fieldModel.runningTracksModel!!.trackBackgroundPolylineList.add(polygon)
            }
        }
            // Cross line at the start of the straight, step×8 long so it spans every lane.
            var firstLine=ArrayList<LatLng>()
            firstLine.add(dummyPoint)
            firstLine.add(SphericalUtil.computeOffset(dummyPoint, step*8,
                SphericalUtil.computeHeading(C,B)))
            val lineOptions2 = PolylineOptions().addAll(firstLine)
            val polyline5: Polyline = mMap.addPolyline(
                lineOptions2.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )
            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline5)


            var secondLine=ArrayList<LatLng>()
            secondLine.add(SphericalUtil.computeOffset(dummyPoint,10.0, SphericalUtil.computeHeading(C,D)))
            secondLine.add(SphericalUtil.computeOffset(secondLine[secondLine.size-1],step*8,SphericalUtil.computeHeading(C,B)))
            val lineOptions3 = PolylineOptions().addAll(secondLine)
            val polyline6: Polyline = mMap.addPolyline(
                lineOptions3.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )

            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline6)

            var thirdLine=ArrayList<LatLng>()
            // Cross line at the end of a bend. It starts on the outer circle around center2 and
            // runs 9.76 m inward across all lanes.
            thirdLine.add(SphericalUtil.computeOffset(center2LatLong, centerInnerRadius, (SphericalUtil.computeHeading(B,C))))

            thirdLine.add(SphericalUtil.computeOffset(thirdLine[thirdLine.size-1],step*8,SphericalUtil.computeHeading(C,B)))
            val lineOptions4 = PolylineOptions().addAll(thirdLine)
            val polyline7: Polyline = mMap.addPolyline(
                lineOptions4.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
            )

            fieldModel.runningTracksModel!!.trackPolylineList.add(polyline7)


            var fourthLine=ArrayList<LatLng>()
            fourthLine.add(SphericalUtil.computeOffset(center2LatLong, centerInnerRadius, (SphericalUtil.computeHeading(C,B))))
            fourthLine.add(SphericalUtil.computeOffset(fourthLine[fourthLine.size-1],step*8,SphericalUtil.computeHeading(B,C)))
        val lineOptions5 = PolylineOptions().addAll(fourthLine)
        val polyline8: Polyline = mMap.addPolyline(
            lineOptions5.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
        )

        fieldModel.runningTracksModel!!.trackPolylineList.add(polyline8)


        var fifthLine=ArrayList<LatLng>()
        // Same cross line on the center1 side.
        fifthLine.add(SphericalUtil.computeOffset(center1LatLong, centerInnerRadius, (SphericalUtil.computeHeading(D,A))))
        fifthLine.add(SphericalUtil.computeOffset(fifthLine[fifthLine.size-1],step*8,SphericalUtil.computeHeading(A,D)))

        val lineOptions6 = PolylineOptions().addAll(fifthLine)
        val polyline9: Polyline = mMap.addPolyline(
            lineOptions6.color(fieldModel.runningTracksModel!!.trackLines.drawColor).zIndex(myZindex).width(2f)
        )

        fieldModel.runningTracksModel!!.trackPolylineList.add(polyline9)

            var finishLine=ArrayList<LatLng>()
            // The finish line spans all lanes from the outer circle around center1. It uses the
            // finishLine colour and is kept apart in finishPolylineList.
            finishLine.add(SphericalUtil.computeOffset(center1LatLong, centerInnerRadius, (SphericalUtil.computeHeading(A,D))))

            finishLine.add(SphericalUtil.computeOffset(finishLine[finishLine.size-1],step*8,SphericalUtil.computeHeading(D,A)))
        val lineOptions7 = PolylineOptions().addAll(finishLine)
        val polyline10: Polyline = mMap.addPolyline(
            lineOptions7.color(fieldModel.runningTracksModel!!.finishLine.drawColor).zIndex(myZindex).width(2f)
        )

        fieldModel.runningTracksModel!!.finishPolylineList.add(polyline10)
        // Per-lane angular offsets of the staggered start marks
         var g=listOf(0.0,5.78,11.19,16.28,21.08,25.60,29.86,33.90,37.73)

        // Lane y sits y×1.22 m inside the bend radius and is turned back by twice g[7-y] degrees.
        // Lane 0 turns by 2×33.90 = 67.8°, lane 7 by 0°. Only g[0] to g[7] are read.
        for(y in 0 until 8){
                var startLineArrayList=ArrayList<LatLng>()
                startLineArrayList.add(SphericalUtil.computeOffset(center1LatLong,centerInnerRadius-(y*step),
                    (SphericalUtil.computeHeading(A,D)-g[7-y]*2)))
                // The second point lies one step toward the bend centre, so each mark covers
                // exactly one lane.
                startLineArrayList.add(SphericalUtil.computeOffset(startLineArrayList[startLineArrayList.size-1],step,
                    SphericalUtil.computeHeading(startLineArrayList[startLineArrayList.size-1],center1LatLong)))




            val lineOptions8 = PolylineOptions().addAll(startLineArrayList)
            val startLine: Polyline = mMap.addPolyline(
                lineOptions8.color(fieldModel.runningTracksModel!!.startLines.drawColor).zIndex(myZindex).width(2f)
            )
            fieldModel.runningTracksModel!!.startPolylineList.add(startLine)


            val lineOptions9 = PolylineOptions().addAll(startLineArrayList)

            val startLine1: Polyline = mMap.addPolyline(
                lineOptions9.color(fieldModel.runningTracksModel!!.startLines.drawColor).zIndex(myZindex).width(2f)
            )
            fieldModel.runningTracksModel!!.startPolylineList.add(startLine1)
        }
        var h=listOf<Double>(0.0,5.78,11.19,16.28,21.08,25.60,29.86,33.90,37.73)
        for(y in 0 until 8){
            var finishLineArrayList=ArrayList<LatLng>()
            finishLineArrayList.add(SphericalUtil.computeOffset(center2LatLong,centerInnerRadius-(y*step),
                (SphericalUtil.computeHeading(C,B)-h[7-y])))
            finishLineArrayList.add(SphericalUtil.computeOffset(finishLineArrayList[finishLineArrayList.size-1],step,
                SphericalUtil.computeHeading(finishLineArrayList[finishLineArrayList.size-1],center2LatLong)))


            val lineOptions10 = PolylineOptions().addAll(finishLineArrayList)
            val finishLineTemp: Polyline = mMap.addPolyline(
                lineOptions10.color(fieldModel.runningTracksModel!!.startLines.drawColor).zIndex(myZindex).width(2f)
            )
            // These marks around center2 are stored with the start marks and drawn in the
            // start-line colour.
            fieldModel.runningTracksModel!!.startPolylineList.add(finishLineTemp)
        }

    }
}

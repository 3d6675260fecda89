/*
 * Gathers the Google Maps shapes that make up one soccer field with the settings for each of its
 * drawing layers. The polygon, center polyline, circle and center point start null, and the four
 * Polyline lists start empty, so each feature can hold several lines. Each layer is an OverlayBase
 * with a name, key, visibility and colors.
 */
package com.lanlenor.emapx.model.Field.Soccer

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import java.io.Serializable

class SoccerModel : Serializable {

    var fieldPoly: Polygon? = null
    var centerPolyline: Polyline? = null
    var cCircle: Circle? = null
    var gCenter: LatLng? = null

    var penaltyAreaList: ArrayList<Polyline> = arrayListOf()
    var goalAreasList: ArrayList<Polyline> = arrayListOf()
    var penaltyArcsList: ArrayList<Polyline> = arrayListOf()
    var touchLinesList: ArrayList<Polyline> = arrayListOf()

    var overlayBaseList: ArrayList<OverlayBase> = arrayListOf()

    var cirRad = 9.144
    var arrayd: ArrayList<Double> = arrayListOf()

    var pbSize = listOf(16.4592, 40.2336)
    var gaSize = listOf(5.4864, 18.288)

    /**
     * Built with the no-argument constructor, so its name and key are empty strings.
     */
    var allDrawings: OverlayBase = OverlayBase()

    var sportType: String = ""

    /**
     * The four-argument constructor leaves visibility true. The layers below use the
     * three-argument one, so their drawColor stays opaque white and their fillColor stays opaque
     * green.
     */
    var border: OverlayBase = OverlayBase("Border", "border", 0xffffffff.toInt(), 0xffffffff.toInt())
    var fillBg: OverlayBase = OverlayBase("Field Background","background", 0xff00ff00.toInt(), 0xff00ff00.toInt())
    var centerLine: OverlayBase = OverlayBase("Center Line","midcourtline", true)
    var centerCircle: OverlayBase = OverlayBase("Center Circle","centercircle", true)
    var penaltyAreas: OverlayBase = OverlayBase("Penalty Area","paneltyarea", true)
    var penaltyArcs: OverlayBase = OverlayBase("Penalty Arc","paneltyarc", true)
    var goalAreas: OverlayBase = OverlayBase("Goal Area","goalarea", true)
    var touchLines: OverlayBase = OverlayBase("Touch Lines","", true)

}

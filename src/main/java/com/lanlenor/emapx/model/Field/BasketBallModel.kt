/*
 * Groups the drawing state for a basketball court on a Google map. Nullable Circle and Polyline
 * fields and lists of Polyline and Circle hold the map shapes, and each list starts empty. The
 * OverlayBase fields hold per-part settings built from a display name, a lowercase key and either
 * two colours or a boolean flag. sportType starts as an empty string and overlayBaseList as an
 * empty list.
 */
package com.lanlenor.emapx.model.Field

import android.graphics.Color
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class BasketBallModel:Serializable{
    var cCircle: Circle? = null

    var cInnerCircle: Circle? = null
    var centerPolyline: Polyline? = null
    var lanePolylineList: ArrayList<Polyline> = ArrayList<Polyline>()
    var threePtCirclesList: ArrayList<Polyline> = ArrayList<Polyline>()
    var freeThrowPolylineList: ArrayList<Polyline> = ArrayList<Polyline>()
    var freeThrowCirclesList: ArrayList<Polyline> = ArrayList<Polyline>()
    var centerMarkPolylineList: ArrayList<Polyline> = ArrayList<Polyline>()
    var basketRimsCircleList: ArrayList<Circle> = ArrayList<Circle>()
    var basketRimsPoliline: ArrayList<Polyline> = ArrayList<Polyline>()
    var overlayBaseList: ArrayList<OverlayBase> = ArrayList<OverlayBase>()
    var sportType: String=""
    /**
     * Only border and fillBg use the four-argument OverlayBase form with two colour ints, white
     * twice and green twice; the eight later settings all pass true instead.
     */
    var border:OverlayBase= OverlayBase("Border", "border",Color.WHITE, Color.WHITE)
    var fillBg:OverlayBase=OverlayBase("Field Background", "background", Color.GREEN, Color.GREEN)
    var centerInnerCircle:OverlayBase=OverlayBase("Center Inner Circle", "centerinnercircle", true)
    var centerCircle:OverlayBase=OverlayBase("Center Circle", "centercircle", true)
    var centerLine:OverlayBase=OverlayBase("Center Line", "midcourtline", true)
    var laneLines:OverlayBase=OverlayBase("Lane Lines", "laneline", true)
    var threePtCircles:OverlayBase=OverlayBase("Three Pt Circles", "threepointline", true)
    var freeThrowLines:OverlayBase=OverlayBase("Tree Throw Lines", "freethrowline", true)
    var freeThrowCircles:OverlayBase=OverlayBase("Free Throw Circles", "freethrowcircle", true)
    var basketRims:OverlayBase=OverlayBase("Basket Rims", "basket", true)

}

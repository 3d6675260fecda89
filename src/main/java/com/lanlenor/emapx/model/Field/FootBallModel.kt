/*
 * Keeps a football field's map state: lists of Polyline lines and GroundOverlay numbers, an
 * OverlayBase list, sportType, a cirRad of 10.0 and four OverlayBase settings.
 */
package com.lanlenor.emapx.model.Field

import android.graphics.Color
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class FootBallModel:Serializable{
    var linesPolyline: ArrayList<Polyline> = ArrayList<Polyline>()
    var numbersOverlayList: ArrayList<GroundOverlay> = ArrayList<GroundOverlay>()
    var overlayBaseList: ArrayList<OverlayBase> = ArrayList<OverlayBase>()
    var sportType: String=""
    var cirRad:Double=10.0
    var border:OverlayBase= OverlayBase("Border", "border",Color.WHITE, Color.WHITE)
    var fillBg:OverlayBase=OverlayBase("Field Background", "background", Color.GREEN, Color.GREEN)
    var lines:OverlayBase= OverlayBase("Lines", "yardlines", true)
    var numbers:OverlayBase= OverlayBase("Numbers", "yardnumbers", true)

    /**
     * Declared with no body, so every property takes its initialiser: the three lists start empty
     * and sportType is an empty string.
     */
    constructor()
}

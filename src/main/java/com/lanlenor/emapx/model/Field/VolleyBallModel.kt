/*
 * Stores a volleyball court's centre line as one nullable Polyline and its attack lines as a list.
 * These sit next to the OverlayBase settings for the border, the background, the centre line and
 * the attack lines.
 */
package com.lanlenor.emapx.model.Field

import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class VolleyBallModel:Serializable {
    /**
     * Starts empty and is not filled from the setting fields in this class.
     */
    var overlayBaseList = ArrayList<OverlayBase>()
    var sportType = ""

    var centerPolyline: Polyline? = null
    var attackLPolylineList = ArrayList<Polyline>()

    var border = OverlayBase("Border", "border", -1, -1)
    var fillBg = OverlayBase(
        "Field Background",
        "background",
        -16711936, -16711936
    )

    var centerLine = OverlayBase(
        "Center Line",
        "midcourtline", true
    )
    var attackLines = OverlayBase(
        "Attack Lines",
        "attacklines", true
    )
}

/*
 * Holds a disc golf field's map state: an optional Circle and GroundOverlay, an empty OverlayBase
 * list, an empty sportType and four OverlayBase settings.
 */
package com.lanlenor.emapx.model.Field

import android.graphics.Color
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.GroundOverlay

import java.io.Serializable
import java.util.ArrayList

class DiscGolfModel:Serializable{
    var cCircle: Circle? = null
    var centerIcon: GroundOverlay? = null
    var overlayBaseList: ArrayList<OverlayBase> = ArrayList<OverlayBase>()
    var sportType: String=""
    /**
     * Border and background take colour pairs, while the centre circle and icon settings take the
     * boolean form set to true.
     */
    var border:OverlayBase= OverlayBase("Border", "border",Color.WHITE, Color.WHITE)
    var fillBg:OverlayBase=OverlayBase("Field Background", "background", Color.GREEN, Color.GREEN)
    var centerCircle:OverlayBase=OverlayBase("Center Circle", "centercircle", true)
    var centerIcons:OverlayBase=OverlayBase("Center Icon", "centericon", true)
}

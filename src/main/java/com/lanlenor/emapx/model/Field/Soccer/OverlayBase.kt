/*
 * Holds one named map drawing layer as a Serializable record: a display name, a lookup key, a
 * visibility flag, ARGB draw and fill colors, and an optional Google Maps GroundOverlay. Each
 * constructor sets only the fields it takes and leaves the rest at their defaults.
 */
package com.lanlenor.emapx.model.Field.Soccer

import com.google.android.gms.maps.model.GroundOverlay
import java.io.Serializable

class OverlayBase : Serializable {
    var name: String = ""
    var key: String = ""
    var visibility: Boolean = true
    /**
     * Defaults to opaque white: the Long literal 0xffffffff becomes -1 after toInt().
     */
    var drawColor: Int = 0xffffffff.toInt()
    /**
     * 0xff00ff00 is a Long literal, and toInt() keeps its low 32 bits: opaque green as an ARGB int.
     */
    var fillColor = 0xff00ff00.toInt()
    /**
     * Stays null unless the five-argument constructor receives a GroundOverlay or the field is
     * assigned directly.
     */
    var arrOverlay: GroundOverlay? = null

    /**
     * Keeps every default: empty name and key, visible, white draw color, green fill and no
     * overlay.
     */
    constructor()

    constructor(name: String, key: String) {
        this.name = name
        this.key = key
    }

    constructor(name: String, key: String, drawColor: Int, fillColor: Int) {
        this.name = name
        this.key = key
        this.drawColor = drawColor
        this.fillColor = fillColor
    }

    constructor(name: String, key: String, visibility: Boolean) {
        this.key = key
        this.name = name
        this.visibility = visibility
    }

    constructor(name: String, key: String, visibility: Boolean, drawColor: Int, fillColor: Int) {
        this.name = name
        this.key = key
        this.visibility = visibility
        this.drawColor = drawColor
        this.fillColor = fillColor
    }


    /**
     * Takes no key, so key stays an empty string.
     */
    constructor(
        name: String,
        visibility: Boolean,
        drawColor: Int,
        fillColor: Int,
        arrOverlay: GroundOverlay?
    ) {
        this.name = name
        this.visibility = visibility
        this.drawColor = drawColor
        this.fillColor = fillColor
        this.arrOverlay = arrOverlay
    }



}

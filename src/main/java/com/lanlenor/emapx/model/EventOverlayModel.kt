/*
 * Holds one map overlay's data as mutable fields that can be read and set in any order. The text
 * fields start empty, and the typed position, marker and ground overlay objects start null. The
 * class implements Serializable.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import java.io.Serializable

class EventOverlayModel : Serializable
{
    var id = 0
    // This is the one Boolean field, and it starts false.
    var isDisplayPin = false
    var ovr_id = ""
    var ovr_text = ""
    // The bounds are kept as a single string, and nothing in this class parses them.
    var ovrbounds = ""
    var ovr_width = ""
    var ovr_fontsize = ""
    var ovr_bgcolor = ""
    var ovr_textcolor = ""
    var ovr_shadowcolor = ""
    // Coordinates are kept as text, apart from the typed overlayLatLng below.
    var ovr_latitude = ""
    var ovr_longitude = ""
    var ovr_height = ""
    var ovr_angle = ""
    var ovr_title = ""
    var pinname = ""
    var pinurl = ""
    var point = ""
    var ovr_shadowsize = ""
    var ovr_fontfamily = ""
    var back_transparency = ""
    var text_transparency = ""
    // These Google Maps objects start null until they are assigned.
    var overlayLatLng : LatLng? = null
    var overlayMarker: Marker? = null
    var groundOverlay: GroundOverlay? = null
    var locationname = ""
    var ispoint = ""
    var locationid = ""
}

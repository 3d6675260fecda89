/*
 * Holds one map text label's data as mutable fields that can be read and set in any order. The
 * text fields start empty, and the typed map position and marker start null. The class implements
 * Serializable.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import java.io.Serializable

class EventLabelModel : Serializable
{
    var id = 0
    var lbl_id = ""
    var lbl_text = ""
    var lbl_width = ""
    var lbl_fontsize = ""
    var lbl_bgcolor = ""
    var lbl_textcolor = ""
    var lbl_shadowcolor = ""
    // Coordinates are kept as text, apart from the typed labelLatLng below.
    var lbl_latitude = ""
    var lbl_longitude = ""
    var lbl_title = ""
    var lbl_description = ""
    var lbl_height = ""
    var pinname = ""
    var point = ""
    var lbl_shadowsize = ""
    var lbl_fontfamily = ""
    var back_transparency = ""
    var text_transparency = ""
    var labelLatLng: LatLng? = null
    // Stays null until a Marker is assigned.
    var labelMarker: Marker? = null
}

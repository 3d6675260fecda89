/*
 * Stores one rectangle drawn for an event: its ground overlay, center and bottom-right markers, an
 * optional LatLng list, and most settings as strings.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import java.io.Serializable
import java.util.ArrayList

class EventRectangleModel:Serializable {


     var id= 0

      var rctid =""

      var rct_bounds =""
    /**
     * Height and width are doubles that start at 1.0, unlike the string settings around them.
     */
    var height  = 1.0
    var width   = 1.0
    var rct_angle =""
    var rct_color =""
    var rct_type =""
    var sizeid =""
    var transparency =""
    var zindex  =""

     var groundOverlay: GroundOverlay?=null
    var centerMarker: Marker?=null
    var bottomRightMarker: Marker?=null
     var polygonList: ArrayList<LatLng>? =null

}

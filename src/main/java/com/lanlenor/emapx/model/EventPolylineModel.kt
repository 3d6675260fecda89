/*
 * Stores one polyline drawn for an event: the map Polyline (null until set), its style settings
 * kept as strings, and a list of markers.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class EventPolylineModel:Serializable {


     var id= 0

      var lineid =""
     var polyline: Polyline?=null
    var polylines =""
      var color =""
     var width =""
    var transparency =""
    var zindex =""
    var linetype =""
    var markerList=ArrayList<Marker>()

}

/*
 * Holds an area's map polygon and markers with its id and style fields kept as strings, including
 * z-index and transparency.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import java.io.Serializable
import java.util.ArrayList

class EventAreaModel : Serializable {
    var polygon: Polygon? = null
    var markerList = ArrayList<Marker>()

    var areaid = ""

    var area = ""
    var isback = ""
    var areacolor = ""
    var transparency = ""
    var zindex = ""
}

/*
 * Holds one map area's style settings and its live map objects; the copy constructor assigns
 * references, so both instances share one marker list and polygon.
 */
package com.lanlenor.emapx.model

import com.lanlenor.emapx.R
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import java.io.Serializable
import java.util.ArrayList

class AreaModel : Serializable {
    /**
     * A color resource id, not an ARGB value.
     */
    var color = R.color.colorPrimary
    var alpha: Float = 0.7F
    var isback = ""
    var areaid = ""
    /**
     * Transient like polygon, so serialized copies drop the map objects.
     */
    @Transient
    var markerList = ArrayList<Marker>()

    @Transient
    var polygon: Polygon? = null
    var zindex: Int = 0

    constructor() {

    }

    constructor(areaModel: AreaModel) {
        markerList = areaModel.markerList
        color = areaModel.color
        alpha = areaModel.alpha
        polygon = areaModel.polygon
        zindex = areaModel.zindex
        areaid = areaModel.areaid
        isback = areaModel.isback
        isAddMyMAp = areaModel.isAddMyMAp
        roadWidth = areaModel.roadWidth
    }

    var isAddMyMAp: Boolean = false

    var roadWidth: Double = 20.0
}

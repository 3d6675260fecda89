/*
 * Holds a circle drawn on the map with its two markers, its circle object and points, a color
 * resource id, opacity, z-index, radius and center.
 */
package com.lanlenor.emapx.model

import com.lanlenor.emapx.R
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.io.Serializable
import java.util.ArrayList

class CircleModel : Serializable {
    var centerMarker: Marker? = null

    var bottomRightMarker: Marker? = null;
    var circle: Circle? = null
    var circleList: ArrayList<LatLng>? = null
    var color = R.color.default_area_color
    var alpha: Float = 0.7F
    var zindex: Int = 0
    var radius: Float = 0.0F
    var circleLatLng: LatLng? = null
}

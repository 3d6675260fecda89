/*
 * Holds a rectangular box drawn on the map: its two markers, polygon, corner points, optional
 * ground overlay, color resource, opacity, rotation angle and size.
 */
package com.lanlenor.emapx.model

import com.lanlenor.emapx.R
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import java.io.Serializable
import java.util.ArrayList

class BoxModel : Serializable {
    var centerMarker: Marker? = null
    var bottomRightMarker: Marker? = null
    var polygon: Polygon? = null
    var polygonList: ArrayList<LatLng>? = null
    var color = R.color.default_area_color
    var alpha: Float = 0.7F
    var angle: Int = 0
    var height: Double = 1.0
    var width: Double = 1.0
    var groundOverlay: GroundOverlay? = null
    var isMyMap: Boolean = false
    /**
     * An ordinary member function, not a constructor: it overwrites this instance's fields from
     * another box, sharing its references and leaving groundOverlay and isMyMap unchanged.
     */
    fun BoxModel(boxModel: BoxModel) {
        centerMarker = boxModel.centerMarker
        bottomRightMarker = boxModel.bottomRightMarker
        polygon = boxModel.polygon
        color = boxModel.color
        angle = boxModel.angle
        polygonList = boxModel.polygonList;
        alpha = boxModel.alpha
        height = boxModel.height
        width = boxModel.width
    }
}

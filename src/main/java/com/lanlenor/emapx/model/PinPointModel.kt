/*
 * Holds one pin shown on a Google map: its kind, position, shape, colour, image source, name,
 * point data and title, plus the Marker or GroundOverlay drawn for it. All fields are mutable with
 * no checks, and the copy method fills one instance from another.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.io.Serializable

class PinPointModel : Serializable {
    var type: String? = null
    var pinPointLatLng: LatLng? = null
    var shape: String? = null
    var color: String? = null
    var url: String? = null
    var pinname: String? = null
    var points: String? = null
    /**
     * Both height and width start at 45 until a caller sets other values.
     */
    var height: Int = 45
    var width: Int = 45
    var point_title: String? = null
    var pinPointMarker: Marker? = null
    var groundOverlay: GroundOverlay? = null

    // Copies every property of the given model into this one.
    fun PinPointModel(pinPointModel: PinPointModel) {
        type = pinPointModel.type
        pinPointLatLng = pinPointModel.pinPointLatLng
        shape = pinPointModel.shape
        color = pinPointModel.color
        url = pinPointModel.url
        pinname = pinPointModel.pinname
        points = pinPointModel.points
        height = pinPointModel.height
        width = pinPointModel.width
        point_title = pinPointModel.point_title
        // Only references are copied, so both models then share the same Marker and GroundOverlay
        // objects.
        pinPointMarker = pinPointModel.pinPointMarker
        groundOverlay = pinPointModel.groundOverlay
    }
}

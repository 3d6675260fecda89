/*
 * Holds the mutable settings for one text or image overlay on a Google map: its text, font, size,
 * colours, rotation, position, and the Marker and GroundOverlay it is drawn with. Every property
 * has a default, so an empty instance can be built first and then filled field by field or from
 * another instance. The class implements java.io.Serializable.
 */
package com.lanlenor.emapx.model

import com.lanlenor.emapx.R
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.io.Serializable

class OverlayModel:Serializable {

    var overlayText: String = ""
    var overlayTextSize: Int = 10
    /**
     * Holds an Android color resource ID rather than an ARGB value, so it has to be resolved
     * through resources before drawing; overlayBgColor works the same way.
     */
    var overlayTextColor = R.color.black
    var overlayBgColor = R.color.default_overlay_color
    var overlayFontName: String = "Arial"
    var height: Int = 10
    var width: Int = 10
    var backgroundColorAlpha: Float = 1f
    var overlayLatLng: LatLng? = null
    var overlayMarker: Marker? = null
    var angle: Int = 0
    var groundOverlay: GroundOverlay?=null
    var isEventImage: Boolean = false
    var fieldImageName: String? = null
    var ovr_title: String? = null
    var locationId: String? = null
    var locationName: String? = null
    var isPoint: String? = null
    var symbolImageName: String? = null
    var pinurl: String? = null
    var isAddMyMAp=false

    // Copies the given model's values into this one (isEventImage and isAddMyMAp are left unchanged)
    fun OverlayModel(overlayModel: OverlayModel) {
        // This is an ordinary member function, not a constructor, so it runs on an existing
        // instance, e.g. OverlayModel().OverlayModel(src). References are copied, so both models
        // then share the same LatLng, Marker and GroundOverlay objects.
        overlayLatLng = overlayModel.overlayLatLng
        overlayText = overlayModel.overlayText
        overlayTextSize = overlayModel.overlayTextSize
        overlayTextColor = overlayModel.overlayTextColor
        overlayBgColor = overlayModel.overlayBgColor
        overlayFontName = overlayModel.overlayFontName
        height = overlayModel.height
        width = overlayModel.width
        backgroundColorAlpha = overlayModel.backgroundColorAlpha
        overlayMarker = overlayModel.overlayMarker
        angle = overlayModel.angle
        groundOverlay = overlayModel.groundOverlay
        fieldImageName = overlayModel.fieldImageName
        ovr_title = overlayModel.ovr_title
        locationId = overlayModel.locationId
        locationName = overlayModel.locationName
        isPoint = overlayModel.isPoint
        symbolImageName = overlayModel.symbolImageName
        pinurl = overlayModel.pinurl
    }
}

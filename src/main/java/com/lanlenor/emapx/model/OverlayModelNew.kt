/*
 * Describes one map overlay as a data class, so equals, hashCode, copy and toString are generated
 * from all constructor properties. Unlike OverlayModel, the position, map objects and names are
 * required and non-null, the defaults are larger (30 by 30, text size 20, white text), and
 * symbolImageName is an Int.
 */
package com.lanlenor.emapx.model

import com.lanlenor.emapx.R
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

data class OverlayModelNew(
     var isPoint: String,
     var overlayLatLng: LatLng,
     var overlayText: String = "",
     var overlayTextSize : Int= 20,
     var overlayTextColor : Int= R.color.white,
     var overlayBgColor : Int= R.color.default_overlay_color,
     var overlayFontName: String = "Arial",
     var height : Int= 30,
     var width : Int= 30,
     var backgroundColorAlpha : Float= 1f,
     var overlayMarker: Marker,
     var angle: Int = 0,
     var groundOverlay: GroundOverlay,
     var fieldImageName : String,
     var locationId: String,
     var locationName: String,
     var fieldPinImage: String,
     var symbolImageName: Int = 0
    )

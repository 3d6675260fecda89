package com.lanlenor.emapx.model

import com.lanlenor.emapx.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import java.io.Serializable

/**
 * Describes one text label on the map by its marker, text, font, colors, size, position and
 * background alpha, with a method that pulls these settings from another label.
 */
class LabelModel:Serializable {
    var labelMarker : Marker? = null
    var labelText = ""
    var labelTextSize = 20
    /**
     * Holds a color resource id rather than a resolved color value, so it must be resolved through
     * a Context before drawing.
     */
    var labelTextColor  = R.color.white
    var labelBgColor = R.color.default_label_color
    var labelFontName = "Arial"
    var labelLatLng : LatLng?=null
    var height = 70
    /**
     * Width starts at 0 while height starts at 70.
     */
    var width = 0
    var backgroundColorAlpha = 1.0f
    var isAddMyMAp = false

    // Copies the label settings from the given instance (isAddMyMAp is left as is)
    fun LabelModel(labelModel: LabelModel){
        labelLatLng = labelModel.labelLatLng
        labelText  = labelModel.labelText
        labelTextSize  = labelModel.labelTextSize
        labelTextColor    = labelModel.labelTextColor
        labelBgColor = labelModel.labelBgColor
        labelFontName = labelModel.labelFontName
        height = labelModel.height
        width = labelModel.width
        backgroundColorAlpha = labelModel.backgroundColorAlpha
        // Assigns the same Marker reference, so both labels then point at one map marker.
        labelMarker = labelModel.labelMarker
    }

}

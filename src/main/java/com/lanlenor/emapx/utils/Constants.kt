package com.lanlenor.emapx.utils

/**
 * Feature types of the label dialog. A static label is "IsStatic" and a text overlay on the map
 * is "IsOverlay", the values the label and overlay handlers compare with.
 */
object Constants {
    const val FEATURE_LABEL = "IsStatic"
    const val FEATURE_LABEL_AREA = "IsOverlay"
    const val FEATURE_LABEL_LINE = "IsLine"
    const val FEATURE_LABEL_SYMBOL = "IsSymbol"
}

/*
 * Immutable holder for one rectangle's geometry, color and layering values, mostly kept as
 * strings.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Rectangle(
    val id: Int,
    val rct_angle: String,
    val rct_bounds: String,
    val rct_color: String,
    val rct_type: Any,
    val rctid: String,
    val sizeid: Any,
    val transparency: String,
    val zindex: String
)

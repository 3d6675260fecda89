/*
 * Holds one map area record, with every field, including transparency and zindex, kept as a
 * String.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Area(
    val area: String,
    val areacolor: String,
    val areaid: String,
    val isback: String,
    val transparency: String,
    val zindex: String
)

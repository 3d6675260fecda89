/*
 * Holds one map circle record, with lat, lng, radius, color, transparency and zindex all kept as
 * Strings.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Circle(
    val circlecolor: String,
    val circleid: String,
    val lat: String,
    val lng: String,
    val radius: String,
    val transparency: String,
    val zindex: String
)

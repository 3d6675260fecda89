/*
 * Holds one overlay record as an immutable value with no logic of its own; equality, hashing and
 * copy come from the data class.
 */
package com.lanlenor.emapx.model.MapDetailData

/**
 * Every property except id is a non-null String, so numeric-looking values such as ovr_latitude
 * are left for callers to parse.
 */
data class Overlay(
    val back_transparency: String,
    val id: Int,
    val ispoint: String,
    val locationid: String,
    val locationname: String,
    val ovr_angle: String,
    val ovr_bgcolor: String,
    val ovr_description: String,
    val ovr_fontfamily: String,
    val ovr_fontsize: String,
    val ovr_height: String,
    val ovr_id: String,
    val ovr_latitude: String,
    val ovr_longitude: String,
    val ovr_shadowcolor: String,
    val ovr_shadowsize: String,
    val ovr_text: String,
    val ovr_textcolor: String,
    val ovr_title: String,
    val ovr_width: String,
    val ovrbounds: String,
    val pinname: String,
    val point: String,
    val text_transparency: String
)

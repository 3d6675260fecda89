/*
 * Holds one map label's position, size, colours, font, text and transparency settings, keeping
 * every value except id as a String.
 */
package com.lanlenor.emapx.model.MapDetailData

/**
 * As a data class, equality and hashCode compare all nineteen fields.
 */
data class Label(
    val back_transparency: String,
    val id: Int,
    val lbl_bgcolor: String,
    val lbl_description: String,
    val lbl_fontfamily: String,
    val lbl_fontsize: String,
    val lbl_height: String,
    val lbl_id: String,
    val lbl_latitude: String,
    val lbl_longitude: String,
    val lbl_shadowcolor: String,
    val lbl_shadowsize: String,
    val lbl_text: String,
    val lbl_textcolor: String,
    val lbl_title: String,
    val lbl_width: String,
    val pinname: String,
    val point: String,
    val text_transparency: String
)

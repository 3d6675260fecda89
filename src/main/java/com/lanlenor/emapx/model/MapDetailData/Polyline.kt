/*
 * Immutable record of eight fields; only id is an Int, while the rest, lineid included, are
 * strings.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Polyline(
        val color: String,
        val id: Int,
        val lineid: String,
        val linetype: String,
        val polylines: String,
        val transparency: String,
        val width: String,
        val zindex: String
)

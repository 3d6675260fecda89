/*
 * Immutable record of six string fields; any numeric use needs them parsed first.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Polygon(
        val degree: String,
        val polygon: String,
        val polygonid: String,
        val sizeid: String,
        val sportid: String,
        val zindex: String
)

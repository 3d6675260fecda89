/*
 * Pairs a success flag with a list of Data entries.
 */
package com.lanlenor.emapx.model.MapDetailData

data class MapDetailRespons(
    val `data`: List<Data>,
    val success: Boolean
)

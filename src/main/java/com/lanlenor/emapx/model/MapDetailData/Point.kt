/*
 * Immutable record of five string fields, compared by value as a data class.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Point(
        val locationid: String,
        val locationname: String,
        val pinname: String,
        val points: String,
        val pointsid: String
)

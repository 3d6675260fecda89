/*
 * Immutable record holding seven URL strings and one integer flag; as a data class it gets
 * value-based equality and copy.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Ownurls(
        val bracketurl: String,
        val divteamsurl: String,
        val facebookurl: String,
        val hasownurls: Int,
        val instagramurl: String,
        val scheduleurl: String,
        val standingurl: String,
        val twitterurl: String
)

/*
 * Models a paged list of recent events: a success flag wrapping a page object whose inner list
 * holds one record per event. Every property has a default, so instances can be built with no
 * arguments, and missing values start empty, zero, false or null.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

data class RecentEventMapResponse(
    val data: Data = Data(),
    val success: Boolean = false
) : Serializable {
    data class Data(
        val current_page: Int = 0,
        val `data`: ArrayList<DataX> = arrayListOf(),
        val from: Int = 0,
        val last_page: Int = 0,
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: Any? = null,
        val to: Int = 0,
        val total: Int = 0
    ) : Serializable {
        data class DataX(
            val city: String = "",
            val enddate: String = "",
            val eventImage: String = "",
            val eventid: String = "",
            val eventlogo: String = "",
            val eventmethod: String = "",
            val eventname: String = "",
            val favorite: String = "",
            val fname: Any? = null,
            val location: String = "",
            val mapimage_thumbnail: Any? = null,
            val registrationfee: String = "",
            val startdate: String = "",
            val state: String = "",
            val username: String = ""
        ) : Serializable
    }
}

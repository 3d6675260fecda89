/*
 * Models a paged response of nearby events: NearByEventResponse holds a success flag and a Data
 * page, whose data list holds DataX event records. Every property has a default, so any of the
 * three classes can be built with no arguments.
 */
package com.lanlenor.emapx.model

import java.io.Serializable
import java.util.ArrayList

data class NearByEventResponse(
    val data: Data = Data(),
    val success: Boolean = false
) : Serializable {
    /**
     * per_page is a String while the other paging counters are Int, and prev_page_url is Any?
     * defaulting to null.
     */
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
        /**
         * fname and mapimage_thumbnail are untyped Any? fields defaulting to null; the rest are
         * strings defaulting to empty.
         */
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

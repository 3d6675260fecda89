/*
 * Carries a map detail reply: its event list, success flag and message.
 */
package com.lanlenor.emapx.model

data class MapDetailResponse(val data:List<EventDetailModel>,val success: Boolean,val message:String)

/*
 * Result of an event save; every field has a default, so it can be built without arguments.
 */
package com.lanlenor.emapx.model

data class EventSaveResponse(
    var eventid: String = "",
    var message: String = "",
    var success: Boolean = false
)

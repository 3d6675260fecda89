/*
 * Report result: a success flag and a message, defaulting to false and empty.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

data class ReportEventResponse(
    val success: Boolean = false,
    val message: String = ""
) : Serializable

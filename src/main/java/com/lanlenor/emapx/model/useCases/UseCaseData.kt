/*
 * Gson-mapped record for one use case, plus a selection flag that is not mapped to any JSON key.
 */
package com.lanlenor.emapx.model.useCases

import com.google.gson.annotations.SerializedName

/**
 * All mapped fields are nullable, and isSelected starts as false.
 */
data class UseCaseData(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("eventid")
    var eventid: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("usecaseid")
    var usecaseid: String? = null,

    var isSelected: Boolean = false
)

/*
 * Gson-mapped response that wraps a success flag, a list of use cases and a message.
 */
package com.lanlenor.emapx.model.useCases

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The data list is initialised as an empty list.
 */
data class UseCaseResponse(
    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("data")
    var data: ArrayList<UseCaseData> = ArrayList(),

    @SerializedName("message")
    var message: String? = null

)

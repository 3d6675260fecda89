package com.lanlenor.emapx.model.group

import java.io.Serializable
import java.util.ArrayList

/**
 * Reply of the member list and the blocked list.
 */
data class MemberListResponse(
    val success: Boolean = false,
    val message: String = "",
    val data: ArrayList<MemberList> = ArrayList()
) : Serializable

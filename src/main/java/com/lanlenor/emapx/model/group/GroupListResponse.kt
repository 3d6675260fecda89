package com.lanlenor.emapx.model.group

import java.io.Serializable
import java.util.ArrayList

/**
 * Reply of the group calls: the group list, or the outcome of a delete, leave, block or unblock.
 */
data class GroupListResponse(
    val success: Boolean = false,
    val message: String = "",
    val data: ArrayList<GroupListData> = ArrayList()
) : Serializable

package com.lanlenor.emapx.model.group

import java.io.Serializable

/**
 * One membership of a group. memberid is the membership and userId the member's user.
 * isblocked is "1" for a blocked member, and lastlocation is "lat lng" or empty.
 */
data class MemberList(
    var username: String = "",
    var email: String = "",
    var memberid: String? = null,
    var userId: String? = null,
    var profilePic: String = "",
    var isblocked: String = "0",
    var lastlocation: String = ""
) : Serializable

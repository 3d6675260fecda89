package com.lanlenor.emapx.model.group

import java.io.Serializable

/**
 * One user found by the member search.
 */
data class MemberUserList(
    var id: String = "",
    var username: String = ""
) : Serializable

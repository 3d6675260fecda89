package com.lanlenor.emapx.model.group

import java.io.Serializable

/**
 * One group of the user. It travels between screens as the GROUP_MEMBER_DATA extra and is kept in
 * the preferences by SharePreference, so it is Serializable and every value has a default.
 */
data class GroupListData(
    var groupid: String = "",
    var groupname: String = "",
    var username: String = "",
    var membercount: String = "",
    var creatorid: String = ""
) : Serializable

package com.lanlenor.emapx.model

import java.io.Serializable

/**
 * One size option for a sport: three lateinit strings plus a nullable userId.
 */
class GetSportsSize:Serializable {
    lateinit var size: String
    lateinit var sizeid: String
    lateinit var displaysize: String
    var userId : String?=null
}

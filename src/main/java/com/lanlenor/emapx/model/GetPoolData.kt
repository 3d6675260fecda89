package com.lanlenor.emapx.model

/**
 * One pool entry, an id plus a nullable name, as listed by GetPoolMainObject.
 */
class GetPoolData {
    var id: Int = 0
    var name: String?=null
}

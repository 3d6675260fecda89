package com.lanlenor.emapx.model

import kotlin.jvm.JvmField

class GetSportsMainObjectBean {
    @JvmField
    var data: List<GetSportsData>? = null
    @JvmField
    var success = false
}

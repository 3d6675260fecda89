package com.lanlenor.emapx.model

import java.util.ArrayList

/**
 * Response wrapper holding a nullable list of GetPoolData, a success flag and a message.
 */
class GetPoolMainObject {
    var data: ArrayList<GetPoolData>?=null
    var success: Boolean = false
    var message: String?=null
}

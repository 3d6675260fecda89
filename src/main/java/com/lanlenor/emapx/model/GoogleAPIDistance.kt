package com.lanlenor.emapx.model

/**
 * Distance of a leg, kept as display text and an integer value.
 */
class GoogleAPIDistance {
    var text: String? = null
    var value: Int = 0

}

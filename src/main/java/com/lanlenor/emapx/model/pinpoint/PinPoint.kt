package com.lanlenor.emapx.model.pinpoint

import java.util.ArrayList

/**
 * The pin point catalogue: each pin's image URL and its name.
 */
data class PinPoint(var pinpoints: ArrayList<Item> = ArrayList()) {
    data class Item(
        var url: String = "",
        var pinname: String = ""
    )
}

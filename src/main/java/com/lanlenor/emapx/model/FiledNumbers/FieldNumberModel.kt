package com.lanlenor.emapx.model.FiledNumbers

import java.util.ArrayList

/**
 * The field number catalogue: one image per number in each of the three shapes.
 */
data class FieldNumberModel(
    var square: ArrayList<Item> = ArrayList(),
    var round: ArrayList<Item> = ArrayList(),
    var hex: ArrayList<Item> = ArrayList()
) {
    data class Item(var url: String = "")
}

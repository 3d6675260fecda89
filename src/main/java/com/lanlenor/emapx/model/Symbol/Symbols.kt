package com.lanlenor.emapx.model.Symbol

import java.util.ArrayList

/**
 * The symbol catalogue: the same groups drawn in three shapes. data holds the other catalogue
 * form, rows of image URLs keyed by shape id ("2" round, "3" hex); it is null when the reply has
 * none.
 */
data class Symbols(
    var square: Shape = Shape(),
    var round: Shape = Shape(),
    var hex: Shape = Shape(),
    var data: Data? = null
) {
    data class Shape(
        var groupa: ArrayList<Groupa> = ArrayList(),
        var groupb: ArrayList<Groupb> = ArrayList(),
        var parking: ArrayList<Parking> = ArrayList(),
        var tags: ArrayList<Tag> = ArrayList()
    )

    data class Data(var rows: ArrayList<Row> = ArrayList())

    data class Row(
        var id: String? = null,
        var children: ArrayList<String> = ArrayList()
    )
}

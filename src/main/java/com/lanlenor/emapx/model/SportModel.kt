/*
 * Describes one sport by id, name, color and image, plus its size options, all starting empty.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

class SportModel : Serializable {

    var sportid: String = ""
    var sportname: String = ""
    var sportcolor: String = ""
    var sportimage: String = ""
    var sportSizeList: ArrayList<SportSizeModel> = ArrayList()
}

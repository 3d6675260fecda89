/*
 * Holds one size option and copies each constructor argument into a renamed mutable field, for
 * example id into sizeid.
 */
package com.lanlenor.emapx.model

class SportSizeModel(
    id: String,
    size: String,
    displaySize: String,
    userId: String
) : java.io.Serializable {
    var sizeid: String = id
    var mySize: String = size
    var displaysize: String = displaySize
    var user_id: String = userId
}

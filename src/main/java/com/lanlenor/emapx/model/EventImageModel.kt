/*
 * Holds one event image's URL, size, latitude, longitude, angle, transparency and bounds as
 * strings defaulting to empty, plus a numeric id.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

class EventImageModel : Serializable {
    var id: Int = 0
    var evImg_id: String = ""
    var evImg_image_url: String = ""
    var evImg_width: String = ""
    var evImg_height: String = ""
    var evImg_latitude: String = ""
    var evImg_longitude: String = ""
    var evImg_angle: String = ""
    var evImg_transparency: String = ""
    var evImg_bounds: String = ""
}

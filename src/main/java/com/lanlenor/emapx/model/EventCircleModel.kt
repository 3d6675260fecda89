/*
 * Holds a circle's map objects along with its id, radius, position and style, all kept as strings.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import java.io.Serializable

class EventCircleModel : Serializable {
    var circle: Circle? = null
    var centerMarker: Marker? = null

    var bottomRightMarker: Marker? = null
    var circleid: String = ""
    var radius = ""
    var lat = ""
    var lng = ""
    var circlecolor = ""
    var transparency = ""
    var zindex = ""

    /**
     * A member function, not a constructor: it copies the string fields and circle reference from
     * another instance, leaving both markers unchanged.
     */
    fun EventCircleModel(boxModel: EventCircleModel) {

        circleid = boxModel.circleid
        radius = boxModel.radius
        lat = boxModel.lat
        lng = boxModel.lng
        circlecolor = boxModel.circlecolor
        transparency = boxModel.transparency
        zindex = boxModel.zindex
        circle = boxModel.circle
    }

}

/*
 * Holds one drawn line: the markers giving its points, its color resource, type and width, and the
 * map Polyline drawn for it.
 */
package com.lanlenor.emapx.model

import com.lanlenor.emapx.R
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class LineModel : Serializable {
    var markerList: ArrayList<Marker> = ArrayList()
    var color:Int = R.color.default_area_color
    var lineType:Int=0
    var lineWidth:Int=5
    var polyline: Polyline?=null
    var isAddMyMAp:Boolean=false

    /**
     * Shares the source's marker list and polyline objects rather than copying them, while
     * lineType and isAddMyMAp keep their defaults.
     */
    constructor(lineModel: LineModel) {
        markerList=lineModel.markerList
        color=lineModel.color
        lineWidth=lineModel.lineWidth
        polyline=lineModel.polyline
    }
    constructor()
}

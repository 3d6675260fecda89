/*
 * Holds one map point entry as mutable text fields that start empty, except for width and height.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

class EventPointsModel : Serializable
{
    var pointsid = ""
    var points = ""
    var pinname = ""
    var pinurl = ""
    var point_title = ""
    var type = ""
    var locationid = ""
    var locationname = ""
    // Unlike the other fields, width and height are nullable and start null.
    var width : String? = null
    var height : String? = null

}

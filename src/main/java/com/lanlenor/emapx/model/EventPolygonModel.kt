/*
 * Holds one polygon's text fields, which start empty, along with Google Maps objects and point
 * lists for an outer and an inner shape, which start null. The class implements Serializable.
 */
package com.lanlenor.emapx.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

import java.io.Serializable
import java.util.ArrayList

class EventPolygonModel : Serializable
{
   var polygonid = ""
   var sportid = ""
   var sizeid = ""
   // The polygon shape is kept as one string, and nothing in this class parses it.
   var polygon = ""
   var degree = ""
   var zindex = ""

    var centerMarker: Marker? = null
    var outerPolyGon: Polygon? = null
    // The outer and inner point lists are nullable ArrayLists that stay null until assigned.
    var outerPolygonList: ArrayList<LatLng>? = null
    var innerPolygon: Polygon? = null
    var innerPolygonList: ArrayList<LatLng>? = null

}

/*
 * Groups a tennis court's shapes with the OverlayBase settings for the border, the background and
 * each line layer. The net is a single nullable Polyline, while the single-side, service and
 * centre-mark markings are lists. Drawing code therefore appends segments to a list but replaces
 * the net reference.
 */
package com.lanlenor.emapx.model.Field

import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class TennisModel: Serializable {
    var netPolyline: Polyline? = null
    var singleSidePolylineList = ArrayList<Polyline>()
    var servicePolylineList = ArrayList<Polyline>()
    var centerMarkPolylineList = ArrayList<Polyline>()
    var overlayBaseList = ArrayList<OverlayBase>()
    var sportType = ""

    /**
     * border and fillBg are built with the same arguments in all four field models, so changing
     * one model's defaults does not change the others.
     */
    var border = OverlayBase("Border", "border", -1, -1)
    var fillBg = OverlayBase(
        "Field Background",
        "background",
        -16711936, -16711936
    )


    var netLine = OverlayBase(
        "Net Line",
        "netline", true
    )


    var serviceLines = OverlayBase(
        "Service Lines",
        "servicelines", true
    )

    var singleSideLines = OverlayBase(
        "Single Side Lines",
        "singlessidelines", true
    )

    var centerMark = OverlayBase(
        "Center Mark",
        "centermark", true
    )
}

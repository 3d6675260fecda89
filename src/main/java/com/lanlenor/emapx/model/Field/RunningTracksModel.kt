/*
 * Holds the Google Maps shapes drawn for a running track, next to one OverlayBase setting per
 * layer. Every field is a mutable var that starts as an empty list or a fixed default. Callers
 * append drawn shapes to the lists and may swap any setting object.
 */
package com.lanlenor.emapx.model.Field

import android.graphics.Color

import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class RunningTracksModel: Serializable {
    var trackPolylineList = ArrayList<Polyline>()
    var startPolylineList = ArrayList<Polyline>()
    var finishPolylineList = ArrayList<Polyline>()
    /**
     * Unlike the other three lists, this one holds Polygon shapes, not Polyline ones.
     */
    var trackBackgroundPolylineList = ArrayList<Polygon>()
    /**
     * Starts empty, and nothing here copies the named settings below into it, so any caller that
     * wants them listed must add them itself.
     */
    var overlayBaseList = ArrayList<OverlayBase>()
    var sportType = ""

    var border = OverlayBase("Border", "border", -1, -1)
    var fillBg = OverlayBase(
        "Field Background",
        "background",
        -16711936, -16711936
    )

    var trackLines = OverlayBase(
        "Track Lines",
        "tracklines", true
    )

    var startLines = OverlayBase(
        "Start Line",
        "startline", true
    )

    var finishLine = OverlayBase(
        "Finish Line",
        "finishline", true
    )

    /**
     * This is the only setting in this class that passes two colours after the flag, taken from
     * the Android Color palette.
     */
    var trackBackground = OverlayBase(
        "Track Background",
        "trackBackground", true,
        Color.RED, Color.WHITE
    )
}

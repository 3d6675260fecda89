/*
 * Holds the state of one baseball field drawn on a Google Map. Map shape handles (polygons,
 * polylines and a circle) sit next to OverlayBase entries. Each entry carries a layer's display
 * name, a lowercase key and a checked flag, and most also carry fill and border colors. The shape
 * fields start null or empty until something assigns them. The code does not link any shape to its
 * style entry, so the two have to be kept matched by whoever uses this class.
 */
package com.lanlenor.emapx.model.Field

import android.graphics.Color
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import java.io.Serializable

class BaseBallModel : Serializable {

    /**
     * Defaults to an empty string, and nothing in this class sets it.
     */
    var sportType: String = ""

    /**
     * Nullable shape handles stay null until assigned, so callers must null-check them before they
     * restyle or remove a shape.
     */
    var gArea: Polygon?= null
    var dArea: Polygon?= null
    var hPlate: Polygon?= null
    var csquare: Polygon?= null
    var foulLinesPolyline: Polyline?= null
    var runnerLanePolyline: Polyline?= null
    var cCircle: Circle?= null
    /**
     * The list fields start as empty mutable lists, and because they are var they can be appended
     * to or replaced whole.
     */
    var base: ArrayList<Polygon> = arrayListOf()
    var foulPolylineList: ArrayList<Polyline> = arrayListOf()
    var coachBoxesPolylineList: ArrayList<Polyline> = arrayListOf()
    var batterBoxesPolylineList: ArrayList<Polyline> = arrayListOf()
    /**
     * Starts empty, and the named OverlayBase fields below are not added to it here, so any
     * collection of layers has to be built by the caller.
     */
    var overlayBaseList: ArrayList<OverlayBase> = arrayListOf()

    /**
     * OverlayBase is built in three forms here: name, key and two colors with no flag; name, key,
     * flag and two colors; or just name, key and flag.
     */
    var border: OverlayBase =
        OverlayBase("Border", "border", Color.WHITE, Color.WHITE)
    var fillBg: OverlayBase = OverlayBase(
        "Field Background",
        "background",
        Color.GREEN, Color.GREEN
    )
    /**
     * The mound and the dirt area each parse the same hex string on their own, so changing one
     * does not change the other.
     */
    var centerCircle: OverlayBase = OverlayBase(
        "Pitchers Mound",
        "patchersplate",
        true,
        Color.parseColor("#e77e24"),
        Color.WHITE
    )//OverlayBase(layername,valueType,checkedStatus,fillcolor,borderColor)
    var dirtArea: OverlayBase = OverlayBase(
        "Dirt Area",
        "dirtcolor",
        true,
        Color.parseColor("#e77e24"),
        Color.TRANSPARENT
    )//OverlayBase(layername,valueType,checkedStatus,fillcolor,borderColor)
    /**
     * Entries built with only name, key and flag get whatever colors OverlayBase supplies by
     * default.
     */
    var foulLines: OverlayBase = OverlayBase(
        "Foul Lines",
        "foullines",
        true
    )//OverlayBase(layername,valueType,checkedStatus)
    var grassArea: OverlayBase = OverlayBase(
        "Grass Area",
        "grasscolor",
        true,
        Color.parseColor("#1d824c"),
        Color.TRANSPARENT
    )//OverlayBase(layername,valueType,checkedStatus,fillcolor,borderColor)
    var bases: OverlayBase = OverlayBase(
        "Bases",
        "bases",
        true,
        Color.WHITE,
        Color.TRANSPARENT
    )//OverlayBase(layername,valueType,checkedStatus,fillcolor,borderColor)
    var centersquare: OverlayBase = OverlayBase(
        "Pitchers Plate",
        "centersquare",
        true,
        Color.WHITE,
        Color.TRANSPARENT
    )//OverlayBase(layername,valueType,checkedStatus,fillcolor,borderColor)
    var coachBoxes: OverlayBase = OverlayBase(
        "Coach Boxes",
        "coachesbox",
        true
    )//OverlayBase(layername,valueType,checkedStatus)
    var homePlate: OverlayBase = OverlayBase(
        "Home Plate",
        "homeplate",
        true,
        Color.WHITE,
        Color.TRANSPARENT
    )//OverlayBase(layername,valueType,checkedStatus,fillcolor,borderColor)
    var catcherBox: OverlayBase = OverlayBase(
        "Catcher Boxes",
        "catchersbox",
        true
    )//OverlayBase(layername,valueType,checkedStatus)
    var batterBoxes: OverlayBase = OverlayBase(
        "Batter Boxes",
        "battersbox",
        true
    )//OverlayBase(layername,valueType,checkedStatus)
    var runnerLane: OverlayBase = OverlayBase(
        "Runner Line",
        "runnerslane",
        true
    )//OverlayBase(layername,valueType,checkedStatus)
}

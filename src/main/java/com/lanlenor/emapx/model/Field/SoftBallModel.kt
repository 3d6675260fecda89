/*
 * Keeps the shapes of a softball diamond, next to one OverlayBase setting per drawable layer. The
 * bases and the foul, coach and batter box markings are held in lists. Single pieces such as the
 * circle and the plate, square and area polygons are nullable. Nullable fields stay null until a
 * shape is assigned, so code that removes or restyles them must check for null first.
 */
package com.lanlenor.emapx.model.Field

import android.graphics.Color

import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline

import java.io.Serializable
import java.util.ArrayList

class SoftBallModel : Serializable {
    var base = ArrayList<Polygon>()
    var foulPolylineList = ArrayList<Polyline>()
    /**
     * Kept beside foulPolylineList, but this class links neither to the other, so filling one
     * leaves the other unchanged.
     */
    var foulLinesPolyline: Polyline? = null
    var coachBoxesPolylineList = ArrayList<Polyline>()

    var runnerLanePolyline: Polyline? = null

    /**
     * This is the only Circle-typed field among these models, and it is null until a caller sets
     * it.
     */
    var cCircle: Circle? = null
    var csquare: Polygon? = null
    var dArea: Polygon? = null
    var gArea: Polygon? = null

    var hPlate: Polygon? = null

    var batterBoxesPolylineList = ArrayList<Polyline>()

    /**
     * Starts empty, and the named settings below are not added to it here.
     */
    var overlayBaseList = ArrayList<OverlayBase>()
    var sportType = ""

    var border = OverlayBase("Border", "border", -1, -1)
    var fillBg = OverlayBase(
        "Field Background",
        "background",
        -16711936, -16711936
    )

    var centerCircle = OverlayBase(
        "Pitchers Mound",
        "patchersplate",
        true,
        Color.parseColor("#e77e24"), Color.WHITE
    )
    /**
     * Uses the same parsed colour as grassArea. Color.parseColor throws IllegalArgumentException
     * on a malformed string, so edits to these literals must keep a valid #rrggbb form.
     */
    var dirtArea = OverlayBase(
        "Dirt Area",
        "dirtcolor",
        true,
        Color.parseColor("#e77e24"), 0
    )


    var foulLines = OverlayBase(
        "Foul Lines",
        "foullines", true
    )


    var grassArea = OverlayBase(
        "Grass Area",
        "grasscolor",
        true,
        Color.parseColor("#e77e24"), 0
    )
    var bases = OverlayBase(
        "Bases",
        "bases",
        true,
        Color.WHITE, 0
    )
    var centersquare = OverlayBase(
        "Pitchers Plate",
        "centersquare",
        true,
        Color.WHITE, 0
    )
    var coachBoxes = OverlayBase(
        "Coach Boxes",
        "coachesbox",
        true
    )
    var homePlate = OverlayBase(
        "Home Plate",
        "homeplate",
        true,
        Color.WHITE, 0
    )

    /**
     * No shape field in this class is named for catcher boxes.
     */
    var catcherBox = OverlayBase(
        "Catcher Boxes",
        "catchersbox", true
    )

    var batterBoxes = OverlayBase(
        "Batter Boxes",
        "battersbox",
        true
    )

    var runnerLane = OverlayBase(
        "Runner Line",
        "runnerslane", true
    )
}

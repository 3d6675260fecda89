/*
 * Checks drawing and editing of areas, lines, circles and boxes on the editor's map. Each test
 * draws through the editor's tool and menu helpers, then compares map shapes with expected points,
 * colours, sizes and z values. It also compares the text of the measure read out by `distance()`.
 * The `added` helper captures the shapes a step creates, so copies and replacements can be told
 * apart from the originals. Three tests press the floating button and read the first saved event
 * back, to check stored colours. The locale test changes the default locale and restores it in a
 * finally block.
 */
package com.lanlenor.emapx.editor

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.editor.Editor.Companion.added
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.libs.Utils.MySharedPref
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** Areas, lines (plain, dashed, freehand), circles and boxes. */
@RunWith(RobolectricTestRunner::class)
class ShapesTest : HostTest() {
    /**
     * Points match within a centimetre, so a copy's offset or a drag must land exactly.
     */
    private fun same(a: List<LatLng>, b: List<LatLng>) =
        a.size == b.size && a.indices.all { SphericalUtil.computeDistanceBetween(a[it], b[it]) < 0.01 }

    /**
     * Shifts every point east by the given degrees of longitude, which is where a copied area or
     * line is expected.
     */
    private fun east(points: List<LatLng>, degrees: Double) = points.map { LatLng(it.latitude, it.longitude + degrees) }

    /**
     * Gives a resource colour with its alpha replaced. For example, alpha 77 of 255 is about 0.3
     * opacity and 179 is about 0.7.
     */
    private fun colour(id: Int, alpha: Int): Int = ContextCompat.getColor(app, id).let { Color.argb(alpha, Color.red(it), Color.green(it), Color.blue(it)) }

    @Test
    fun areaIsDrawnByTapsWithItsAreaInTheSetUnitAndEdited() {
        // With this stored measurement type, the assertion below expects the area in square yards.
        MySharedPref.setInt(app, "measurementType", 3)
        val e = Editor().ready()
        val corners = listOf(LatLng(22.30, 72.13), LatLng(22.30, 72.131), LatLng(22.301, 72.131), LatLng(22.301, 72.13))
        val area = added({ e.map.polygons }) {
            e.draw(R.string.area_tool, *corners.take(3).toTypedArray())
            e.menu(corners[0], R.id.llSendToBack)   // a corner tapped after keeps the z the area is drawn at
            e.map.clickMap(corners[3])
        }.single()
        // Areas sit at z 49, one below the 50 that circles, boxes and fields use in these tests.
        assertEquals(49f, area.zIndex)
        assertTrue(same(corners, area.points))
        val measure = e.distance()
        assertTrue(measure, measure.endsWith(" Yards²"))
        // The expected figure is the spherical area divided by 0.9144 squared, the square metres
        // in a square yard. The shown value may differ from it by 2 percent.
        val squareYards = SphericalUtil.computeArea(corners) / (0.9144 * 0.9144)
        assertEquals(squareYards, measure.substringBefore(" ").toDouble(), squareYards * 0.02)

        val moved = LatLng(22.3012, 72.1312)
        // Dragging the third corner's marker moves that vertex of the same polygon in place, and
        // the shown measure changes with it.
        e.map.dragMarker(e.marker(corners[2]), moved)
        assertTrue(same(listOf(corners[0], corners[1], moved, corners[3]), area.points))
        assertTrue(e.distance() != measure)

        e.menu(corners[0], R.id.llEdit)
        e.colour(0)
        // With the alpha seek bar at 2, OK leaves a fill of alpha 77, about 0.3 opacity.
        e.dialog(R.id.sbAlpha).findViewById<SeekBar>(R.id.sbAlpha).progress = 2
        e.click(R.id.btnOk)
        assertEquals(colour(R.color.green1, 77), area.fillColor)

        // A copy sits 0.0005 degrees east of the original and keeps its fill colour.
        val copy = added({ e.map.polygons }) { e.menu(corners[0], R.id.llCopy) }.single()
        assertTrue(same(east(area.points, 0.0005), copy.points))
        assertEquals(area.fillColor, copy.fillColor)

        // Bring forward raises z by one, and send to back returns it to 49.
        e.menu(corners[0], R.id.llBringForward)
        assertEquals(50f, area.zIndex)
        e.menu(corners[0], R.id.llSendToBack)
        assertEquals(49f, area.zIndex)

        // Deleting a corner replaces the polygon with a new one made of the remaining three
        // corners. The new polygon keeps the colour and the z, and the shown area follows the
        // smaller shape.
        val smaller = added({ e.map.polygons }) { e.menu(corners[0], R.id.llDelete) }.single()
        assertTrue(same(listOf(corners[1], moved, corners[3]), smaller.points))
        assertEquals(listOf(area.fillColor, 49f), listOf(smaller.fillColor, smaller.zIndex))
        val left = SphericalUtil.computeArea(smaller.points) / (0.9144 * 0.9144)
        assertEquals(left, e.distance().substringBefore(" ").toDouble(), left * 0.02)
        // A second corner deleted removes the area altogether, along with its corner markers; only
        // the copy is left.
        e.menu(corners[1], R.id.llDelete)
        assertEquals(listOf(copy), e.map.polygons)
        assertFalse(e.map.markers.any { SphericalUtil.computeDistanceBetween(it.position, corners[3]) < 0.01 })
    }

    @Test
    fun areaIsRecolouredAndACornerDeletedUnderACommaLocale() {
        val locale = Locale.getDefault()
        // A German locale writes decimals with a comma. The finally block restores the previous
        // default so that later tests run under it.
        Locale.setDefault(Locale.GERMANY)
        try {
            val e = Editor().ready()
            val corners = listOf(LatLng(22.30, 72.13), LatLng(22.30, 72.131), LatLng(22.301, 72.131), LatLng(22.301, 72.13))
            e.draw(R.string.area_tool, *corners.toTypedArray())
            e.menu(corners[0], R.id.llEdit)
            e.colour(0)
            e.click(R.id.btnOk)
            val smaller = added({ e.map.polygons }) { e.menu(corners[0], R.id.llDelete) }.single()
            // Even under the comma locale, deleting the first corner leaves the other three in
            // order.
            assertTrue(same(corners.drop(1), smaller.points))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun linesDashedAndFreehandAreDrawnWithTheirLengthAndEdited() {
        val e = Editor().ready()
        val points = listOf(LatLng(22.29, 72.13), LatLng(22.29, 72.131), LatLng(22.291, 72.131))
        e.tool(R.string.line_tool)
        e.gotIt()
        // With the width seek bar at 7 the line is 8 wide, and at 1 it is 2 wide.
        e.dialog(R.id.sbLineWidth).findViewById<SeekBar>(R.id.sbLineWidth).progress = 7
        e.click(R.id.btnOk)
        for (point in points) e.map.clickMap(point)
        val line = e.map.polylines.single()
        assertTrue(same(points, line.points))
        assertEquals(8f, line.width)
        // The shown length in metres must be within half a metre of the spherical length through
        // the taps.
        assertEquals(SphericalUtil.computeLength(points), e.distance().removeSuffix(" Meters").toDouble(), 0.5)

        val moved = LatLng(22.2905, 72.1315)
        e.map.dragMarker(e.marker(points[1]), moved)
        assertTrue(same(listOf(points[0], moved, points[2]), line.points))

        e.menu(points[0], R.id.llEdit)
        e.colour(0)
        e.dialog(R.id.sbLineWidth).findViewById<SeekBar>(R.id.sbLineWidth).progress = 1
        e.click(R.id.btnOk)
        assertEquals(colour(R.color.green1, 255), line.color)
        assertEquals(2f, line.width)

        val copy = added({ e.map.polylines }) { e.menu(points[0], R.id.llCopy) }.single()
        assertTrue(same(east(line.points, 0.0005), copy.points))

        // The line's z is read rather than assumed; the menu actions must raise it by one and then
        // restore it.
        val z = line.zIndex
        e.menu(points[0], R.id.llBringForward)
        assertEquals(z + 1, line.zIndex)
        e.menu(points[0], R.id.llSendToBack)
        assertEquals(z, line.zIndex)

        // Deleting the first point replaces the line with a two-point one that has the same colour
        // and z.
        val shorter = added({ e.map.polylines }) { e.menu(points[0], R.id.llDelete) }.single()
        assertTrue(same(listOf(moved, points[2]), shorter.points))
        assertEquals(listOf(line.color, z), listOf(shorter.color, shorter.zIndex))
        assertEquals(SphericalUtil.computeLength(shorter.points), e.distance().removeSuffix(" Meters").toDouble(), 0.5)
        e.menu(points[2], R.id.llDelete)
        assertEquals(listOf(copy), e.map.polylines)

        // A dashed line carries a stroke pattern and a width of 15.
        val dashed = added({ e.map.polylines }) { e.draw(R.string.dashed_line_tool, LatLng(22.26, 72.13), LatLng(22.26, 72.131)) }.single()
        assertNotNull(dashed.pattern)
        assertEquals(15f, dashed.width)

        // Freehand needs only OK and then touches on the map's frame. A down, three moves and an
        // up at x 100 give a line of three points, and the frame is hidden after the up.
        e.tool(R.string.freehand_draw)
        e.click(R.id.btnOk)
        val frame = e.view(R.id.fram_map_home)
        val freehand = added({ e.map.polylines }) {
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_MOVE to 150f,
                    MotionEvent.ACTION_MOVE to 190f, MotionEvent.ACTION_UP to 190f)) {
                frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
            }
        }.single()
        assertEquals(3, freehand.points.size)
        assertEquals(View.GONE, frame.visibility)
        assertEquals(SphericalUtil.computeLength(freehand.points), e.distance().removeSuffix(" Meters").toDouble(), 0.5)
    }

    @Test
    fun circleIsDrawnWithItsRadiusResizedMovedRecolouredCopiedOrderedAndDeleted() {
        val e = Editor().ready()
        val at = LatLng(22.28, 72.13)
        val circle = added({ e.map.circles }) { e.draw(R.string.circle, at) }.single()
        // A tap places a circle with a radius of 50 metres, which the measure text shows to two
        // decimals.
        assertEquals(50.0, circle.radius, 0.0)
        assertEquals("50.00 Meters", e.distance())

        // The radius handle lies 50 m due east of the centre, and dragging it to 80 m east makes
        // the radius 80.
        e.map.dragMarker(e.marker(SphericalUtil.computeOffset(at, 50.0, 90.0)), SphericalUtil.computeOffset(at, 80.0, 90.0))
        assertEquals(80.0, circle.radius, 0.01)
        assertEquals("80.00 Meters", e.distance())

        val to = LatLng(22.281, 72.131)
        // Dragging the centre moves the circle and carries the handle along, so it is still 80 m
        // east of the new centre.
        e.map.dragMarker(e.marker(at), to)
        assertEquals(0.0, SphericalUtil.computeDistanceBetween(circle.center, to), 0.01)
        assertEquals(0.0, SphericalUtil.computeDistanceBetween(e.marker(SphericalUtil.computeOffset(to, 80.0, 90.0)).position, SphericalUtil.computeOffset(to, 80.0, 90.0)), 0.01)
        // a later drag of another shape's marker leaves the circle where it is
        val corner = LatLng(22.285, 72.135)
        val area = added({ e.map.polygons }) { e.draw(R.string.area_tool, corner, LatLng(22.285, 72.136), LatLng(22.286, 72.136)) }.single()
        e.map.dragMarker(e.marker(corner), LatLng(22.2855, 72.1355))
        assertEquals(0.0, SphericalUtil.computeDistanceBetween(circle.center, to), 0.01)

        // An edit with a custom 40 m size and the first colour sets a radius of 40 and a fill at
        // alpha 179.
        e.menu(to, R.id.llEdit)
        e.customSize("40", "40", R.id.rbMeters)
        e.colour(0)
        e.click(R.id.btnOk)
        assertEquals(colour(R.color.green1, 179), circle.fillColor)
        assertEquals(40.0, circle.radius, 0.01)
        assertEquals("40.00 Meters", e.distance())
        // the Edit's pick missed the area being drawn; after it, and after an Edit closed with X, a line's pick is the line's alone
        e.menu(to, R.id.llEdit)
        e.click(R.id.backimageView)
        e.click(R.id.ivClose)
        e.tool(R.string.line_tool)
        e.gotIt()
        e.colour(3)
        e.click(R.id.btnOk)
        for (point in listOf(LatLng(22.26, 72.13), LatLng(22.26, 72.131))) e.map.clickMap(point)
        e.view(R.id.fab).performClick()
        // Stored colours are hex strings whose first seven characters hold the RGB part, so any
        // alpha is cut off before parsing. For that reason the area's fill is compared at full
        // opacity.
        val saved = SharePreference.getEventDetailList(app)[0]
        assertEquals(listOf(area.fillColor or 0xFF000000.toInt(), colour(R.color.green1, 255), colour(R.color.red1, 255)),
            listOf(JSONArray(saved.areas) to "areacolor", JSONArray(saved.circles) to "circlecolor", JSONArray(saved.polylines) to "color")
                .map { (shapes, key) -> Color.parseColor(shapes.getJSONObject(0).getString(key).take(7)) })

        // A circle copy lands 0.001 degrees west of the original, not east as area and line copies
        // do.
        val copy = added({ e.map.circles }) { e.menu(to, R.id.llCopy) }.single()
        assertEquals(0.0, SphericalUtil.computeDistanceBetween(copy.center, LatLng(to.latitude, to.longitude - 0.001)), 0.01)
        assertEquals(40.0, copy.radius, 0.01)

        e.menu(to, R.id.llBringForward)
        // Circles sit at z 50; bring forward makes it 51 and send to back returns it to 50.
        assertEquals(51f, circle.zIndex)
        e.menu(to, R.id.llSendToBack)
        assertEquals(50f, circle.zIndex)

        e.menu(to, R.id.llDelete)
        assertEquals(listOf(copy), e.map.circles)
    }

    @Test
    fun boxIsDrawnAtItsSizeResizedMovedCopiedEditedSavedAndDeleted() {
        val e = Editor().ready()
        // an area and a line drawn before keep their own colours when the box's is picked
        for ((tool, colour) in listOf(R.string.area_tool to 1, R.string.line_tool to 3)) {
            e.tool(tool)
            e.gotIt()
            e.colour(colour)
            e.click(R.id.btnOk)
            for (point in listOf(LatLng(22.26, 72.13), LatLng(22.26, 72.131), LatLng(22.261, 72.131))) e.map.clickMap(point)
        }
        e.tool(R.string.box_or_rectangle)
        e.gotIt()
        e.customSize("20", "10", R.id.rbMeters)
        assertEquals("0.7", e.dialog(R.id.tvAlpha).findViewById<TextView>(R.id.tvAlpha).text.toString())   // what OK gives
        e.colour(2)
        e.click(R.id.btnOk)
        val at = LatLng(22.27, 72.13)
        // The box is a ground overlay whose width and height are the custom sides in metres.
        val box = added({ e.map.groundOverlays }) { e.map.clickMap(at) }.single()
        assertEquals(listOf(20f, 10f), listOf(box.width, box.height))

        // This corner lies 5 m south and 10 m east of the centre, the south-east corner of a 20 by
        // 10 box. Dragging it to 10 m south yields a replacement overlay 20 by 20, so the centre
        // stays fixed.
        val corner = SphericalUtil.computeOffset(SphericalUtil.computeOffset(at, 5.0, 180.0), 10.0, 90.0)
        val resized = added({ e.map.groundOverlays }) {
            e.map.dragMarker(e.marker(corner), SphericalUtil.computeOffset(SphericalUtil.computeOffset(at, 10.0, 180.0), 10.0, 90.0))
        }.single()
        assertFalse(box in e.map.groundOverlays)
        assertEquals(20f, resized.width, 0.01f)
        assertEquals(20f, resized.height, 0.01f)

        val to = LatLng(22.2705, 72.1305)
        e.map.dragMarker(e.marker(at), to)
        assertEquals(0.0, SphericalUtil.computeDistanceBetween(resized.position, to), 0.01)

        e.menu(to, R.id.llEdit)
        // With no unit picked, 30 and 12.5 become 27.432 and 11.43 metres, which is each value
        // times 0.9144, the metres in a yard.
        e.customSize("30", "12.5")
        e.click(R.id.btnOk)
        assertEquals(27.432f, resized.width, 0.001f)
        assertEquals(11.43f, resized.height, 0.001f)
        // the Edit shows the sides as they are, so taken unchanged it keeps them, and so does a copy
        e.menu(to, R.id.llEdit)
        // Creating and confirming without any change must leave the 27.432 m width as it was.
        e.click(R.id.btnCreate)
        e.click(R.id.btnOk)
        assertEquals(27.432f, resized.width, 0.001f)
        val copy = added({ e.map.groundOverlays }) { e.menu(to, R.id.llCopy) }.single()
        assertEquals(resized.width, copy.width, 0.001f)
        assertEquals(resized.height, copy.height, 0.001f)

        e.menu(to, R.id.llBringForward)
        assertEquals(51f, resized.zIndex)
        e.menu(to, R.id.llSendToBack)
        assertEquals(50f, resized.zIndex)

        // Once saved, both boxes store the same colour string with an alpha part. The area's
        // stored colour also has an alpha part, while the line's has none.
        e.view(R.id.fab).performClick()
        val saved = SharePreference.getEventDetailList(app)[0]
        val rectangles = JSONArray(saved.rectangles)
        assertEquals(2, rectangles.length())
        for (i in 0 until 2) assertEquals("#90CAF9B2", rectangles.getJSONObject(i).getString("rct_color"))
        assertEquals(listOf("#CE93D8B2", "#EF9A9A"), listOf(JSONArray(saved.areas).getJSONObject(0).getString("areacolor"), JSONArray(saved.polylines).getJSONObject(0).getString("color")))

        e.menu(to, R.id.llDelete)
        assertEquals(listOf(copy), e.map.groundOverlays)
    }
}

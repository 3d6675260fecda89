/*
 * Checks sports fields drawn through the editor's field tool and changed through each field's
 * marker menu. The first test draws a preset of each of nine sports and checks each one's save,
 * drag, copy and menu. It then checks the outline sides of a preset and of a custom size in yards.
 * The second test takes one soccer field through move, copy, rotate, resize, marking edits,
 * reordering and delete. The remaining tests check that closing the size dialog ends the size
 * edit, and that a sport's tab lists one entry even with an odd clock value.
 */
package com.lanlenor.emapx.editor

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.editor.Editor.Companion.added
import com.lanlenor.emapx.editor.Editor.Companion.sides
import com.lanlenor.emapx.utils.SharePreference
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sports fields of the nine sports, and the field's menu. */
@RunWith(RobolectricTestRunner::class)
class SportsFieldTest : HostTest() {
    /**
     * Turns each side length from metres into whole yards by dividing by 0.9144; for example,
     * 109.73 m gives 120.
     */
    private fun yards(points: List<LatLng>) = sides(points).map { Math.round(it / 0.9144).toInt() }
    /**
     * Midpoint of the first and third corners, which is the centre of the outline's diagonal.
     */
    private fun centre(points: List<LatLng>) = SphericalUtil.interpolate(points[0], points[2], 0.5)

    @Test
    fun eachSportIsDrawnWithItsMarkingsAtThePresetOrCustomSize() {
        val e = Editor().ready()
        val presets = listOf("Soccer" to "70 x 120 yd", "Football" to "53 x 120 yd", "Baseball" to "90 ft bases",
            "Softball" to "60 ft bases", "Basketball" to "50 x 94 ft", "Tennis" to "36 x 78 ft", "Volleyball" to "9 x 18 m",
            "Disc Golf" to "22 x 22 yd", "Running Track" to "400 m track")
        // Counts every kind of map shape, so a sport's drawing is counted whatever shapes its
        // markings use.
        val shapes = { e.map.polygons + e.map.polylines + e.map.circles + e.map.groundOverlays }
        // Each sport is placed 0.02 degrees north of the previous one, and more than one new shape
        // shows that markings came with the outline.
        val drawn = presets.indices.map { i -> added(shapes) { e.field(presets[i].first, presets[i].second, LatLng(22.32 + i * 0.02, 72.14)) }.size }
        for (i in presets.indices) assertTrue(presets[i].first, drawn[i] > 1)
        // each is saved under its sport
        e.view(R.id.fab).performClick()
        val fields = JSONArray(SharePreference.getEventDetailList(app)[0].polygons)
        // The sport ids of the saved fields must be exactly the set of all sport ids in the local
        // table.
        assertEquals(DatabaseHelper(app).allSportsData.let { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("sportid")) else null }.toSet() },
            (0 until fields.length()).map { fields.getJSONObject(it).getString("sportid") }.toSet())
        // each field, moved or copied after another sport was picked, keeps its own sport's markings and Edit row
        for (i in presets.indices) {
            val to = LatLng(22.32 + i * 0.02, 72.141)
            val count = shapes().size
            // Dragging each field's marker east must leave the shape count unchanged, and its copy
            // must add as many shapes as the field first drew.
            e.map.dragMarker(e.marker(LatLng(to.latitude, 72.14)), to)
            assertEquals(presets[i].first, count, shapes().size)
            assertEquals(presets[i].first, drawn[i], added(shapes) { e.menu(to, R.id.llCopy) }.size)
            e.map.clickMarker(e.marker(to))
            // Tapping the field's marker opens a menu with Edit shown; Cancel closes it before the
            // next sport.
            assertEquals(presets[i].first, View.VISIBLE, e.dialog(R.id.llEdit).findViewById<View>(R.id.llEdit).visibility)
            e.click(R.id.llCancel)
        }
        val soccer = added({ e.map.polygons }) { e.field("Soccer", "70 x 120 yd", LatLng(22.5, 72.14)) }.single()
        assertEquals(listOf(70, 120, 70, 120), yards(soccer.points))

        e.tool(R.string.fields)
        e.size("Soccer", "Custom size")
        e.customSize("300", "150", R.id.rbFeet)
        val custom = added({ e.map.polygons }) { e.map.clickMap(LatLng(22.52, 72.14)) }.single()
        assertEquals(listOf(99, 49, 99, 49), yards(custom.points))
    }

    @Test
    fun fieldIsMovedCopiedRotatedResizedRecolouredHiddenOrderedAndDeleted() {
        val e = Editor().ready()
        val at = LatLng(22.32, 72.14)
        val markings = added({ e.map.polylines }) { e.field("Soccer", "70 x 120 yd", at) }
        val outline = e.map.polygons.single()

        val to = LatLng(22.322, 72.142)
        assertTrue(e.map.dragMarker(e.marker(at), to))
        // The drag moves the outline so its diagonal centre lands on the new point, and the
        // markings are replaced by the same number of new lines.
        assertEquals(0.0, SphericalUtil.computeDistanceBetween(centre(outline.points), to), 0.01)
        assertEquals(markings.size, e.map.polylines.size)
        assertTrue(markings.none { it in e.map.polylines })

        val copy = added({ e.map.polygons }) { e.menu(to, R.id.llCopy) }.single()
        // The copy sits 0.001 degrees west of the field and has the same sides in yards.
        assertEquals(0.0, SphericalUtil.computeDistanceBetween(centre(copy.points), LatLng(to.latitude, to.longitude - 0.001)), 0.01)
        assertEquals(yards(outline.points), yards(copy.points))

        val heading = SphericalUtil.computeHeading(outline.points[0], outline.points[1])
        e.menu(to, R.id.llRotate)
        assertEquals(View.VISIBLE, e.view(R.id.footer).visibility)
        (e.view(R.id.sbRotate) as SeekBar).progress = 90
        // Seek bar progress 90 turns the outline 90 degrees. Adding 360 and taking the remainder
        // keeps the heading difference between 0 and 360.
        assertEquals(90.0, (SphericalUtil.computeHeading(outline.points[0], outline.points[1]) - heading + 360) % 360, 0.01)
        e.view(R.id.done).performClick()
        assertEquals(View.GONE, e.view(R.id.footer).visibility)

        e.menu(to, R.id.llSize)
        // A new size replaces the outline with a 40 by 60 yard one that keeps the 90 degree
        // rotation.
        val resized = added({ e.map.polygons }) { e.size("Soccer", "40 x 60 yd") }.single()
        assertFalse(outline in e.map.polygons)
        assertEquals(listOf(40, 60, 40, 60), yards(resized.points))
        assertEquals(90.0, (SphericalUtil.computeHeading(resized.points[0], resized.points[1]) - heading + 360) % 360, 0.01)

        e.menu(to, R.id.llEdit)
        val rows = e.dialog(R.id.btn_done).findViewById<View>(R.id.sport_list)
        Editor.layout(rows.rootView)
        // Climbs from the label's view up to the row that holds the visibility check box.
        fun row(name: String): View { var v = Editor.find(rows, name)!!; while (v.findViewById<View>(R.id.cbVisibility) == null) v = v.parent as View; return v }
        row("Center Line").findViewById<CheckBox>(R.id.cbVisibility).performClick()
        row("Touch Lines").findViewById<View>(R.id.cardColor).performClick()
        e.colour(0)
        e.click(R.id.btnOk)
        e.click(R.id.btn_done)
        val green = ContextCompat.getColor(app, R.color.green1)
        // Hiding Center Line leaves exactly one invisible polyline, and Touch Lines take the first
        // colour at alpha 179.
        assertEquals(1, e.map.polylines.count { !it.isVisible })
        assertTrue(e.map.polylines.any { it.color == Color.argb(179, Color.red(green), Color.green(green), Color.blue(green)) })

        e.menu(to, R.id.llBringForward)
        assertEquals(51f, resized.zIndex)
        e.map.clickMarker(e.marker(to))
        // Send to back can also be reached from the menu opened by tapping the marker.
        assertEquals(View.VISIBLE, e.dialog(R.id.llSendToBack).findViewById<View>(R.id.llSendToBack).visibility)
        e.click(R.id.llSendToBack)
        assertEquals(50f, resized.zIndex)

        e.menu(to, R.id.llDelete)
        assertEquals(listOf(copy), e.map.polygons)
        // Deleting the field leaves only the copy, and the polylines left match one field's
        // marking count.
        assertEquals(markings.size, e.map.polylines.size)
    }

    @Test
    fun closingTheSizeDialogEndsTheFieldSizeEdit() {
        val e = Editor().ready()
        val at = LatLng(22.32, 72.14)
        e.field("Soccer", "70 x 120 yd", at)
        e.menu(at, R.id.llSize)
        // After the size dialog is closed, the next area taps must make exactly one polygon.
        e.click(R.id.backimageView)
        val area = added({ e.map.polygons }) { e.draw(R.string.area_tool, LatLng(22.30, 72.13), LatLng(22.30, 72.131), LatLng(22.301, 72.131)) }
        assertEquals(1, area.size)
    }

    @Test
    fun aSportsTabListsThatSportOnItsOwnWhateverTheClockSays() {
        // a time whose low 32 bits read as a negative Int
        SystemClock.setCurrentTimeMillis(1_802_591_297_024L)
        val e = Editor().ready()
        e.tool(R.string.fields)
        val dialog = e.dialog(R.id.tabLayout)
        val tabs = dialog.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString().trim() == "Tennis" }.select()
        e.idle()
        // After idling, the Tennis tab's list must hold exactly one entry.
        assertEquals(1, dialog.findViewById<RecyclerView>(R.id.sport_list).adapter!!.itemCount)
    }
}

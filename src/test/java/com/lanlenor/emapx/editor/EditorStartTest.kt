/*
 * Runs the editor under Robolectric to check what it does at start and how it handles the
 * destination. The first test lets the editor start and compares the local sports tables with the
 * backend's sports. It then draws two fields, two areas, a line, a circle and a box, presses the
 * floating button, opens a second editor and expects each shape drawn again where it was. The
 * second test dismisses the destination hints, sets the destination with a map tap, drags it and
 * returns to it with the home button. It then checks that a new editor shows none of the hints
 * again.
 */
package com.lanlenor.emapx.editor

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.editor.Editor.Companion.DESTINATION
import com.lanlenor.emapx.editor.Editor.Companion.added
import com.lanlenor.emapx.texts
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.Utils.MySharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The editor's start (the sports download and the auto-saved draft drawn again) and the destination. */
@RunWith(RobolectricTestRunner::class)
class EditorStartTest : HostTest() {
    /**
     * Half a metre of tolerance, loose enough for positions read back from a second, freshly built
     * editor.
     */
    private fun near(a: LatLng, b: LatLng) = SphericalUtil.computeDistanceBetween(a, b) < 0.5
    /**
     * Lists match only if they have equal length and each pair is near in the same order, so
     * points that come back in another order or from another start vertex fail.
     */
    private fun same(a: List<LatLng>, b: List<LatLng>) = a.size == b.size && a.indices.all { near(a[it], b[it]) }

    @Test
    fun startFetchesTheSportsAndDrawsTheAutoSavedDraftAgain() {
        val e = Editor().ready()
        // Every sport in the backend's data must have a local row, and each sport's size list must
        // have as many local rows as the backend gives it.
        val sports = server.backend.data.getAsJsonArray("sports").map { it.asJsonObject }
        val db = DatabaseHelper(app)
        assertEquals(sports.size, db.allSportsData.count)
        for (sport in sports) assertEquals(sport["sizes"].asJsonArray.size(), db.getSizeFromSportId(sport["sportid"].asString).count)

        val field = LatLng(22.312, 72.14)
        // a tennis court saved before the soccer field: both come back
        val markings = added({ e.map.polylines }) { e.field("Tennis", "36 x 78 ft", LatLng(22.26, 72.13)); e.field("Soccer", "70 x 120 yd", field) }.size
        val areas = listOf(listOf(LatLng(22.30, 72.13), LatLng(22.30, 72.131), LatLng(22.301, 72.131)),
            listOf(LatLng(22.302, 72.13), LatLng(22.302, 72.131), LatLng(22.303, 72.131)))
        for (area in areas) e.draw(R.string.area_tool, *area.toTypedArray())
        val line = listOf(LatLng(22.29, 72.13), LatLng(22.29, 72.131))
        e.draw(R.string.line_tool, *line.toTypedArray())
        val centre = LatLng(22.28, 72.13)
        e.draw(R.string.circle, centre)
        val box = LatLng(22.27, 72.13)
        // The box tool needs its tip dismissed and a custom 20 by 10 metre size confirmed before
        // the map tap places it.
        e.tool(R.string.box_or_rectangle)
        e.gotIt()
        e.customSize("20", "10", R.id.rbMeters)
        e.click(R.id.btnOk)
        e.map.clickMap(box)
        // Everything drawn above must come back in the next Editor built after this press.
        e.view(R.id.fab).performClick()

        val again = Editor().map
        // The destination is stored as latitude and longitude with six decimals each, joined by a
        // comma.
        assertEquals("22.309400,72.136200", MySharedPref.getString(app, MyConstant.DESTINATION_LAT_LONG, ""))
        assertTrue(again.markers.any { near(it.position, DESTINATION) })
        for (area in areas) assertTrue(again.polygons.any { same(it.points, area) })
        // The soccer outline is the four-point polygon whose diagonal midpoint lies at the field's
        // centre. Its sides, divided by 0.9144 metres per yard, must round to 70, 120, 70, 120 in
        // turn.
        val outline = again.polygons.single { it.points.size == 4 && near(SphericalUtil.interpolate(it.points[0], it.points[2], 0.5), field) }
        assertEquals(listOf(70.0, 120.0, 70.0, 120.0), Editor.sides(outline.points).map { Math.round(it / 0.9144).toDouble() })
        assertTrue(again.markers.any { near(it.position, field) })
        // The polylines are the markings of both fields plus the single drawn line.
        assertEquals(markings + 1, again.polylines.size)
        assertTrue(again.polylines.any { same(it.points, line) })
        // A circle placed with one tap comes back with a radius of exactly 50 metres.
        assertTrue(again.circles.any { near(it.center, centre) && it.radius == 50.0 })
        val rectangle = again.polygons.single { it.points.size == 4 && near(SphericalUtil.interpolate(it.points[0], it.points[2], 0.5), box) }
        assertEquals(20.0, Editor.sides(rectangle.points)[0], 0.01)
        assertTrue(again.markers.any { near(it.position, box) })
    }

    @Test
    fun destinationIsSetByATapKeptAndGoneHomeTo() {
        val e = Editor()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Each destination hint is ticked not to show again and then dismissed. The loop runs
        // because another hint may be showing after one is closed.
        while (ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.llGotIt) != null }) {
            val hint = e.dialog(R.id.llGotIt)
            assertTrue(texts(hint.window!!.decorView).any { it.startsWith(app.getString(R.string.destination_dialog_step1)) })
            hint.findViewById<CheckBox>(R.id.cbDialog).isChecked = true
            e.click(R.id.llGotIt)
        }

        e.map.clickMap(DESTINATION)
        assertEquals("22.309400,72.136200", MySharedPref.getString(app, MyConstant.DESTINATION_LAT_LONG, ""))
        val moved = LatLng(22.31, 72.137)
        // Dragging the destination marker rewrites the stored value, here to the new point with
        // six decimals.
        assertTrue(e.map.dragMarker(e.marker(DESTINATION), moved))
        assertEquals("22.310000,72.137000", MySharedPref.getString(app, MyConstant.DESTINATION_LAT_LONG, ""))

        // The camera is first sent far away, so the home button can only pass by bringing it back
        // to the dragged destination.
        e.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(1.0, 2.0)))
        e.view(R.id.home).performClick()
        assertTrue(near(moved, e.map.cameraPosition.target))

        // A new editor built after the hints were ticked must show none of them within three
        // seconds.
        Editor()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.llGotIt) != null })
    }
}

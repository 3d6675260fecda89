/*
 * Checks the markers the editor places and what their menu does to them. The first test uses the
 * main parking tool: one tap places the marker, the tool then ends, and its row in the "+" menu
 * stays hidden until that marker is deleted. The second test seeds the shared preferences with a
 * map of the user's own and opens the editor with the MyMap extra. Its points come up as markers,
 * and the location pin can be renamed and deleted.
 */
package com.lanlenor.emapx.editor2

import android.view.View
import android.widget.EditText
import com.google.android.gms.maps.model.LatLng
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventPointsModel
import com.lanlenor.emapx.utils.SharePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main parking marker and the add-location markers. */
@RunWith(RobolectricTestRunner::class)
class MarkersTest : HostTest() {

    @Test
    fun mainParkingIsPlacedSentBackAndDeleted() {
        val editor = Editor()
        editor.destination(LatLng(22.3, 72.1))
        editor.tool(R.string.main_parking)
        val at = LatLng(22.301, 72.101)
        editor.map.clickMap(at)
        val parking = editor.map.markers.last()
        assertEquals(at, parking.position)
        // A second tap leaves the marker where it is: the tool places only one.
        editor.map.clickMap(LatLng(22.309, 72.109))   // the tool ends with the one marker
        assertEquals(at, parking.position)
        // row() reopens the "+" menu; the main parking row is gone while the marker exists.
        assertEquals(View.GONE, editor.row(R.string.main_parking).visibility)

        editor.map.clickMarker(parking)
        val menu = editor.dialog()
        // The parking menu's send-to-back row is visible with its name.
        assertEquals(listOf("Send to Back"), shown(menu.findViewById(R.id.llSendToBack)))
        editor.click(menu, R.id.llSendToBack)
        // One send to back gives the parking marker zIndex 49.
        assertEquals(49f, parking.zIndex)
        editor.map.clickMarker(parking)
        editor.click(editor.dialog(), R.id.llRotate)
        editor.rotate(30)
        assertEquals(30f, parking.rotation)
        editor.map.clickMarker(parking)
        editor.click(editor.dialog(), R.id.llDelete)
        assertFalse(parking in editor.map.markers)
        assertEquals(View.VISIBLE, editor.row(R.string.main_parking).visibility)
    }

    @Test
    fun locationMarkerOfOwnMapIsRenamedAndDeleted() {
        // what the map viewer hands over when the user edits a map of their own
        SharePreference.setEventDetailModel(app, EventDetailModel().apply {
            points.add(EventPointsModel().apply {
                // A point is "lat lng" separated by a space; this one becomes the marker found at
                // 22.305, 72.105 below.
                points = "22.305 72.105"
                pinname = "pin_blue"
                pinurl = server.url() + "images/round/1E88E5/pin_blue.png"
                locationid = "L1"
                locationname = "Gate"
            })
            // The pinname "parkingpoint" makes this point the parking marker.
            points.add(EventPointsModel().apply { points = "22.306 72.106"; pinname = "parkingpoint" })
        })
        val editor = Editor(myMap = true)
        // Markers are picked by position with at's 1e-9 tolerance.
        val location = editor.map.markers.single { it.position.at(LatLng(22.305, 72.105)) }
        val parking = editor.map.markers.single { it.position.at(LatLng(22.306, 72.106)) }
        editor.map.clickMap(LatLng(22.307, 72.107))   // a plain tap, no tool: the parking stays
        assertTrue(parking.position.at(LatLng(22.306, 72.106)))

        editor.map.clickMarker(location)
        editor.click(editor.dialog(), R.id.llRename)
        val rename = editor.dialog()
        assertEquals("Gate", rename.findViewById<EditText>(R.id.etLocationName).text.toString())
        // The spaces around the name are dropped: reopening the rename dialog shows "North gate".
        rename.findViewById<EditText>(R.id.etLocationName).setText("  North gate ")
        editor.click(rename, R.id.tvOK)
        editor.map.clickMarker(location)
        editor.click(editor.dialog(), R.id.llRename)
        assertEquals("North gate", editor.dialog().findViewById<EditText>(R.id.etLocationName).text.toString())
        editor.click(editor.dialog(), R.id.tvCancel)

        editor.map.clickMarker(location)
        editor.click(editor.dialog(), R.id.llDelete)
        assertFalse(location in editor.map.markers)
        // No marker is left at the pin's point.
        assertTrue(editor.map.markers.none { it.position.at(LatLng(22.305, 72.105)) })
    }
}

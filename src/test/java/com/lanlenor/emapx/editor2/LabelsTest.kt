/*
 * Drives the Home tab's label and text-overlay tools the way a user would, through the Editor
 * helper, and checks what they leave on the map. Each test first sets the rally point, which
 * enables the other tools, then picks a tool, closes its one-time tip and taps the map to open the
 * tool's dialog. Results are read both from the fragment's labelMarkerList and from the map's
 * markers and ground overlays, so the model and the drawn objects are checked together. The last
 * test builds a second Editor to read back the map that the first one auto-saved.
 */
package com.lanlenor.emapx.editor2

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Labels and text overlays on the home map. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelsTest : HostTest() {

    @Test
    fun labelIsAddedEditedCopiedSentBackAndDeleted() {
        val editor = Editor()
        editor.destination(LatLng(22.3, 72.1))
        editor.tool(R.string.labels)
        editor.gotIt()
        val at = LatLng(22.301, 72.101)
        editor.map.clickMap(at)
        // Runs the main looper's queued work from the tap before the latest dialog is read.
        idle()
        val d = editor.dialog()
        // Typing into etTitle is mirrored in the tvTitle preview, which the next line checks.
        d.findViewById<EditText>(R.id.etTitle).setText("Gate A")
        assertEquals("Gate A", d.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Progress 14 on the size bar shows "24", and the same 24 becomes labelTextSize below.
        d.findViewById<SeekBar>(R.id.sbFontSize).progress = 14
        assertEquals("24", d.findViewById<TextView>(R.id.tvFontSize).text.toString())
        // The selection reaches the spinner's listener only once the looper is idled; index 3 is
        // later matched against fontsArray[3].
        d.findViewById<Spinner>(R.id.spinnerFonts).setSelection(3)
        idle()
        editor.click(d, R.id.btnTextColor)
        // Swatch 3 of the text colour dialog is stored as R.color.red1.
        editor.colour(3)
        editor.click(d, R.id.btnBgColor)
        // The alpha bar belongs to the background colour dialog, the latest one; progress 4 with
        // swatch 6 gives black1 and the alpha byte checked below.
        editor.dialog().findViewById<SeekBar>(R.id.sbAlpha).progress = 4
        editor.colour(6)
        editor.click(d, R.id.tvAdd)

        val label = editor.home.labelMarkerList.single()
        assertEquals("Gate A", label.labelText)
        assertEquals(24, label.labelTextSize)
        assertEquals(editor.home.fontsArray[3], label.labelFontName)
        assertEquals(R.color.red1, label.labelTextColor)
        assertEquals(R.color.black1, label.labelBgColor)
        val marker = label.labelMarker!!
        assertEquals(at, marker.position)
        assertTrue(marker in editor.map.markers)
        // The icon's width is kept so the edit below can show that a longer text redraws a wider
        // bitmap.
        val width = marker.icon.bitmap.width
        // the background at the bar's 0.5
        assertEquals(0x80, marker.icon.bitmap.getPixel(2, marker.icon.bitmap.height / 2) ushr 24)

        // edit: the preview shows the text colour picked; a longer text gives the same marker a wider picture
        editor.map.clickMarker(marker)
        // llEdit reopens the label dialog filled with the label's current values.
        editor.click(editor.dialog(), R.id.llEdit)
        val edit = editor.dialog()
        assertEquals("Gate A", edit.findViewById<EditText>(R.id.etTitle).text.toString())
        editor.click(edit, R.id.btnTextColor)
        editor.colour(0)
        // The preview follows swatch 0 as soon as the colour dialog's OK is tapped, before the
        // label dialog is confirmed.
        assertEquals(0xffa5d6a7.toInt(), edit.findViewById<TextView>(R.id.tvTitle).currentTextColor)
        editor.click(edit, R.id.btnBgColor)   // the bar opens at the label's 0.5, so OK keeps it
        editor.colour(6)
        edit.findViewById<EditText>(R.id.etTitle).setText("Gate A and B")
        editor.click(edit, R.id.tvAdd)
        assertEquals("Gate A and B", label.labelText)
        // The same label and marker objects are updated in place: the text changes and the icon is
        // redrawn wider.
        assertTrue(marker.icon.bitmap.width > width)
        assertEquals(0x80, marker.icon.bitmap.getPixel(2, marker.icon.bitmap.height / 2) ushr 24)

        // copy: a second label 0.001 degrees west
        editor.map.clickMarker(marker)
        editor.click(editor.dialog(), R.id.llCopy)
        // The copy is appended to labelMarkerList at index 1.
        val copy = editor.home.labelMarkerList[1]
        assertEquals("Gate A and B", copy.labelText)
        // Worked: 72.101 - 0.001 = 72.1, within 1e-9.
        assertEquals(72.1, copy.labelMarker!!.position.longitude, 1e-9)

        // the z-order rows show their names; rotate with the footer's seek bar
        editor.map.clickMarker(copy.labelMarker!!)
        val menu = editor.dialog()
        // shown() collects only visible, non-blank texts, so both rows must be visible and carry
        // their names.
        assertEquals(listOf("Bring Forward", "Send to Back"),
            listOf(R.id.llBringForward, R.id.llSendToBack).flatMap { shown(menu.findViewById(it)) })
        editor.click(menu, R.id.llRotate)
        // rotate sets the footer's bar to 45 and taps Done, turning the copy's marker, not the
        // original.
        editor.rotate(45)
        assertEquals(45f, copy.labelMarker!!.rotation)

        // send to back
        val z = marker.zIndex
        editor.map.clickMarker(marker)
        editor.click(editor.dialog(), R.id.llSendToBack)
        assertEquals(z - 1, marker.zIndex)

        // delete
        editor.map.clickMarker(marker)
        editor.click(editor.dialog(), R.id.llDelete)
        assertFalse(marker in editor.map.markers)
        // Deleting the first label removes its marker from the map and leaves the copy alone in
        // the list.
        assertEquals(listOf(copy), editor.home.labelMarkerList)
    }

    @Test
    fun textOverlayIsAddedRotatedCopiedEditedAndDeleted() {
        val editor = Editor()
        editor.destination(LatLng(22.3, 72.1))
        editor.tool(R.string.overlays)
        editor.gotIt()
        val at = LatLng(22.302, 72.102)
        editor.map.clickMap(at)
        idle()
        val d = editor.dialog()
        d.findViewById<EditText>(R.id.etTitle).setText("North")
        editor.click(d, R.id.btnBgColor)
        editor.colour(6)
        editor.click(d, R.id.tvAdd)
        // The text is drawn as a ground overlay, with a separate pin marker at the same point that
        // carries the menu.
        val overlay = editor.map.groundOverlays.single()
        val pin = editor.map.markers.last()
        assertEquals(at, overlay.position)
        assertEquals(at, pin.position)
        assertEquals(5f, overlay.width)
        assertEquals(0xff9e9e9e.toInt(), overlay.image.bitmap.getPixel(0, 0))   // black1 behind the text

        // the text itself opens the menu; bring forward, send to back
        assertTrue(editor.map.clickGroundOverlay(overlay))
        editor.click(editor.dialog(), R.id.llBringForward)
        // Bring forward gives zIndex 51, and send to back then returns it to 50.
        assertEquals(51f, overlay.zIndex)
        editor.map.clickGroundOverlay(overlay)
        editor.click(editor.dialog(), R.id.llSendToBack)
        assertEquals(50f, overlay.zIndex)

        // rotate with the footer's seek bar
        editor.map.clickMarker(pin)
        editor.click(editor.dialog(), R.id.llRotate)
        val home = editor.home.requireView()
        // The footer with the rotation bar is visible only once Rotate is chosen.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.footer).visibility)
        home.findViewById<SeekBar>(R.id.sbRotate).progress = 90
        home.findViewById<View>(R.id.done).performClick()
        assertEquals(90f, overlay.bearing)

        // copy: 0.0005 degrees east, same text and angle
        editor.map.clickMarker(pin)
        editor.click(editor.dialog(), R.id.llCopy)
        val copy = editor.map.groundOverlays.last()
        // Worked: 72.102 + 0.0005 = 72.1025; the copy also keeps the 90 degree bearing.
        assertEquals(72.1025, copy.position.longitude, 1e-9)
        assertEquals(90f, copy.bearing)

        // edit: the word is offered, a new one replaces the text
        editor.map.clickMarker(pin)
        editor.click(editor.dialog(), R.id.llEdit)
        val edit = editor.dialog()
        val word = edit.findViewById<EditText>(R.id.etOverlayWord)
        assertEquals("North", word.text.toString())
        word.setText("North gate")
        editor.click(edit, R.id.tvDone)
        // The edit replaces the ground overlay instead of changing it: the old one is gone, and a
        // new one at the same point is wider and keeps the bearing.
        assertFalse(overlay in editor.map.groundOverlays)
        val edited = editor.map.groundOverlays.first { it.position == at }
        assertTrue(edited.image.bitmap.width > overlay.image.bitmap.width)
        assertEquals(90f, edited.bearing)

        // delete takes the pin and the text away
        editor.map.clickMarker(pin)
        editor.click(editor.dialog(), R.id.llDelete)
        assertFalse(pin in editor.map.markers)
        // Delete removes the pin and the edited overlay, leaving only the copy.
        assertEquals(listOf(copy), editor.map.groundOverlays)
    }

    @Test
    fun labelComesBackFromTheAutoSavedMap() {
        val first = Editor()
        first.destination(LatLng(22.3, 72.1))
        first.tool(R.string.labels)
        first.gotIt()
        val at = LatLng(22.301, 72.101)
        first.map.clickMap(at)
        idle()
        first.dialog().findViewById<EditText>(R.id.etTitle).setText("Gate A")
        // Only the title is set, so the label keeps the dialog's default colours.
        first.click(first.dialog(), R.id.tvAdd)
        // the default colours: white text on a background that is not white
        val icon = first.home.labelMarkerList.single().labelMarker!!.icon.bitmap
        // Counts the distinct fully opaque pixel colours of the icon; more than one means the text
        // and the background differ.
        assertTrue(IntArray(icon.width * icon.height).also { icon.getPixels(it, 0, icon.width, 0, 0, icon.width, icon.height) }
            .filter { it ushr 24 == 0xff }.toSet().size > 1)
        first.home.requireView().findViewById<View>(R.id.fab).performClick()   // the menu saves the map first

        // A fresh Editor starts from the stored map, so the label is found only if the save before
        // it stored it.
        val next = Editor()
        // The restored label is picked by its "LabelPosition" tag, and its position is compared
        // with at's 1e-9 tolerance.
        val label = next.map.markers.single { it.tag == "LabelPosition" }
        assertTrue(label.position.at(at))
        assertTrue(label.isDraggable)
    }
}

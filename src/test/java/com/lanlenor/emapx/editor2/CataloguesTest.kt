/*
 * Checks the field number, symbol and pin point tools, which place items picked from catalogue
 * lists onto the map. Before each test a fresh editor gets a destination. Each tool is then used
 * the same way: pick from the list dialogs, tap the map, idle, and give a title on the sheet,
 * whose done button places the result. The placed items are checked as ground overlays or markers
 * by position, size in metres and sample pixels. Their marker menus are then used to retitle,
 * resize, rotate or delete them.
 */
package com.lanlenor.emapx.editor2

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Field numbers, symbols and pin points from the backend's catalogues. */
@RunWith(RobolectricTestRunner::class)
class CataloguesTest : HostTest() {
    /**
     * Built fresh before each test, with its destination set before any tool is used.
     */
    private lateinit var editor: Editor

    @Before
    fun start() {
        editor = Editor()
        editor.destination(LatLng(22.3, 72.1))
    }

    /**
     * Types the title into the sheet and confirms it with the sheet's done button.
     */
    private fun title(text: String) {
        val sheet = editor.dialog(R.id.fieldDoneTv)
        sheet.findViewById<EditText>(R.id.fieldTitleEdtTv).setText(text)
        editor.click(sheet, R.id.fieldDoneTv)
    }

    @Test
    fun fieldNumberIsPickedPlacedResizedAndTitled() {
        editor.tool(R.string.field_numbers)
        editor.laterTip()
        item(editor.dialog(R.id.sport_list).findViewById(R.id.sport_list), 2).performClick()   // 30 x 30 ft
        val grid = editor.dialog(R.id.rvFieldNumbers).findViewById<RecyclerView>(R.id.rvFieldNumbers)
        // The 30 by 30 ft size offers 20 numbers; index 6 is the seventh, which the sheet shows as
        // 7.
        assertEquals(20, grid.adapter!!.itemCount)
        item(grid, 6).performClick()
        val at = LatLng(22.301, 72.101)
        val before = editor.map.groundOverlays.size
        editor.map.clickMap(at)
        idle()
        assertEquals("7", editor.dialog(R.id.fieldDoneTv).findViewById<TextView>(R.id.fieldNumberTv).text.toString())
        title("Court 7")
        val number = editor.map.groundOverlays.last()
        assertEquals(before + 1, editor.map.groundOverlays.size)
        assertEquals(at, number.position)
        // The width is 30 ft in metres, 30 / 3.28084, about 9.14 m. A non-transparent pixel at 32,
        // 32 shows that an image was drawn.
        assertEquals(30 / 3.28084f, number.width, 0.01f)
        assertTrue(number.image.bitmap.getPixel(32, 32) != 0)

        // a second number placed after it
        editor.tool(R.string.field_numbers)
        editor.laterTip()
        item(editor.dialog(R.id.sport_list).findViewById(R.id.sport_list), 2).performClick()
        item(editor.dialog(R.id.rvFieldNumbers).findViewById(R.id.rvFieldNumbers), 7).performClick()
        editor.map.clickMap(LatLng(22.305, 72.105))
        idle()
        title("Court 8")
        val eight = editor.map.groundOverlays.last()

        // the first one's pin opens its menu and its title; size 100 ft changes that one only
        editor.map.clickMarker(editor.map.markers.last { it.position == at })
        title("Court seven")
        editor.click(editor.dialog(R.id.llSize), R.id.llSize)
        editor.gotIt()
        editor.click(editor.dialog(R.id.ll100), R.id.ll100)
        // A size of 100 ft gives about 30.48 m and changes only this overlay. The second number
        // stays at 30 ft, and no overlay is added.
        assertEquals(100 / 3.28084f, number.width, 0.01f)
        assertEquals(at, number.position)
        assertEquals(30 / 3.28084f, eight.width, 0.01f)
        assertEquals(before + 2, editor.map.groundOverlays.size)
    }

    @Test
    fun symbolIsPickedFromItsShapeTabAndPlaced() {
        editor.tool(R.string.symbols)
        item(editor.dialog(R.id.sport_list).findViewById(R.id.sport_list), 2).performClick()
        val sheet = editor.dialog(R.id.rvSymbols)
        val grid = sheet.findViewById<RecyclerView>(R.id.rvSymbols)
        assertEquals("Group A", texts(item(grid, 0)).first())
        // The round shape tab is picked before the first symbol is chosen.
        editor.click(sheet, R.id.ivRound)
        item(grid, 0).performClick()
        val at = LatLng(22.302, 72.102)
        editor.map.clickMap(at)
        idle()
        val symbol = editor.map.groundOverlays.last()
        assertEquals(at, symbol.position)
        assertEquals(30 / 3.28084f, symbol.width, 0.01f)
        val image = symbol.image.bitmap
        // A transparent pixel near the corner and a drawn centre are what a round image gives.
        assertEquals(0, image.getPixel(image.width / 8, image.height / 8))   // a round one
        assertTrue(image.getPixel(image.width / 2, image.height / 2) != 0)
    }

    @Test
    fun pinPointIsPickedPlacedTitledAndDeleted() {
        editor.tool(R.string.pin_point)
        editor.laterTip()
        item(editor.dialog(R.id.rvPinPoints).findViewById(R.id.rvPinPoints), 1).performClick()
        val at = LatLng(22.303, 72.103)
        editor.map.clickMap(at)
        idle()
        title("Info desk")
        val pin = editor.map.markers.last()
        assertEquals(at, pin.position)
        // The pin icon's centre pixel must be exactly this opaque colour.
        assertTrue(pin.icon.bitmap.getPixel(pin.icon.bitmap.width / 2, pin.icon.bitmap.height / 2) == 0xffE53935.toInt())

        editor.map.clickMarker(pin)
        // Edit reopens the title sheet with the current title, so a rename shows up on the next
        // Edit.
        editor.click(editor.dialog(R.id.llEdit), R.id.llEdit)
        assertEquals("Info desk", editor.dialog(R.id.fieldDoneTv).findViewById<EditText>(R.id.fieldTitleEdtTv).text.toString())
        title("Main desk")
        editor.map.clickMarker(pin)
        editor.click(editor.dialog(R.id.llEdit), R.id.llEdit)
        assertEquals("Main desk", editor.dialog(R.id.fieldDoneTv).findViewById<EditText>(R.id.fieldTitleEdtTv).text.toString())
        editor.dialog(R.id.fieldDoneTv).dismiss()

        editor.map.clickMarker(pin)
        editor.click(editor.dialog(R.id.llRotate), R.id.llRotate)
        // Rotating by 60 sets the pin marker's rotation to 60 degrees.
        editor.rotate(60)
        assertEquals(60f, pin.rotation)

        editor.map.clickMarker(pin)
        editor.click(editor.dialog(R.id.llDelete), R.id.llDelete)
        assertFalse(pin in editor.map.markers)
    }

    @Test
    fun pinPointTipHasItsOwnDontShowAgain() {
        editor.tool(R.string.field_numbers)
        // A second of idling lets the tip dialog appear before its check box is ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.dialog(R.id.cbDialog).findViewById<CheckBox>(R.id.cbDialog).isChecked = true
        editor.gotIt()
        editor.dialog(R.id.sport_list).dismiss()
        editor.dialog(R.id.rvFieldNumbers).dismiss()

        // The tick given for field numbers must not hide the pin point tip, which still shows its
        // own text.
        editor.tool(R.string.pin_point)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(editor.activity.getString(R.string.pin_points_dialog_text),
            editor.dialog(R.id.llGotIt).findViewById<TextView>(R.id.detail).text.toString())
    }
}

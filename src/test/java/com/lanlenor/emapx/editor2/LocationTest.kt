/*
 * Checks that the Home tab's search box and home button move the map camera. The geocoder is
 * primed with Address results built by place, and the box shows a chosen result's first address
 * line. A suggestion is picked from the drop-down list, a keyboard search action uses the one
 * primed result, and the home button follows a simulated GPS fix.
 */
package com.lanlenor.emapx.editor2

import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import com.google.android.libraries.places.api.Places
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import java.util.Locale

/** The search box finds a place and the map goes there; the home button goes to one's own location. */
@RunWith(RobolectricTestRunner::class)
class LocationTest : HostTest() {

    private fun place(name: String, city: String, lat: Double, lng: Double) = Address(Locale.US).apply {
        featureName = name
        setAddressLine(0, "$name, $city")
        latitude = lat
        longitude = lng
    }

    @Test
    fun searchBoxSuggestionMovesTheCamera() {
        val editor = Editor()
        shadowOf(Places.getGeocoder()).setFromLocation(listOf(place("Lake Park", "Bhavnagar, India", 21.7645, 72.1519),
            place("Lake View", "Surat, India", 21.17, 72.83)))
        val search = editor.home.requireView().findViewById<AutoCompleteTextView>(R.id.etSearch)
        search.requestFocus()
        search.setText("Lake")
        // Waits until both primed results are offered as suggestions.
        Host.waitFor { search.adapter.count == 2 }
        // the host lays the activity's window out as gone, so the box shows its suggestions when asked
        search.showDropDown()
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // Item 1 is "Lake View": the box takes its address line and the camera goes to 21.17,
        // 72.83 at zoom 11.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        idle()
        assertEquals("Lake View, Surat, India", search.text.toString())
        assertEquals(21.17, editor.map.cameraPosition.target.latitude, 1e-9)
        assertEquals(72.83, editor.map.cameraPosition.target.longitude, 1e-9)
        assertEquals(11f, editor.map.cameraPosition.zoom)
    }

    @Test
    fun keyboardSearchMovesTheCamera() {
        val editor = Editor()
        shadowOf(Places.getGeocoder()).setFromLocation(listOf(place("Lake Park", "Bhavnagar, India", 21.7645, 72.1519)))
        val search = editor.home.requireView().findViewById<AutoCompleteTextView>(R.id.etSearch)
        search.setText("Lake Park")
        // The search action runs the lookup without a suggestion being picked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(21.7645, editor.map.cameraPosition.target.latitude, 1e-9)
        assertEquals(72.1519, editor.map.cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun homeButtonGoesToOwnLocation() {
        val editor = Editor()
        // The my-location layer is already on when the Home tab opens.
        assertTrue(editor.map.isMyLocationEnabled)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 21.75
            longitude = 72.13
        })
        // The home button moves the camera to the simulated fix, 21.75, 72.13.
        editor.home.requireView().findViewById<View>(R.id.home).performClick()
        assertEquals(21.75, editor.map.cameraPosition.target.latitude, 1e-9)
        assertEquals(72.13, editor.map.cameraPosition.target.longitude, 1e-9)
    }
}

/*
 * Exercises the Home tab's map editor end to end against the backend's in-process server, reading
 * back what the backend stored after each save. Every test logs in through Editor.logIn, then
 * either draws shapes through the tool menu or seeds an event directly with events/add. For one's
 * own map, a test puts the event's detail into SharePreference before opening MainActivity with
 * MyMap set. Save, Update and Clone are reached from the avatar menu and finished in the details
 * dialog. The tests then poll with Host.waitFor until the backend's events change and compare the
 * stored JSON with what was drawn or seeded.
 */
package com.lanlenor.emapx.editor3

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.maps.android.SphericalUtil
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.Utils.MySharedPref
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** The drawn map saved as an event (events/add), one's own map updated (events/update) or cloned. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveMapTest : HostTest() {
    /**
     * Rebuilt before every test, so each test's activity and fragment references start fresh.
     */
    private lateinit var editor: Editor
    /**
     * The rally point every drawn map starts with; a save without one is refused.
     */
    private val rally = LatLng(22.3094, 72.1362)

    @Before
    fun start() {
        // Uses the server inherited from HostTest, so backend calls and UI saves land in the same
        // store.
        editor = Editor(server)
    }

    /**
     * Without an id, returns the last of the backend's events, which is the newest save here; with
     * an id, the !! throws if that event was never stored.
     */
    private fun stored(id: String? = null): JsonObject = if (id == null) server.backend.events.values.last() else server.backend.events[id]!!

    /**
     * Looks in the most recently shown dialog only, so it must be called after the dialog holding
     * the view has opened.
     */
    private fun text(id: Int) = editor.dialog().findViewById<TextView>(id)

    @Test
    fun drawnMapIsSavedAsAnEventWhoseDetailHoldsTheSameShapes() {
        // The token is needed later to read the saved event's detail back.
        val token = editor.logIn()
        editor.open()
        // Placing the rally point first mirrors the rule checked at the end of this test: a map
        // without it cannot be saved.
        editor.draw(R.string.map_center, rally)
        editor.draw(R.string.circle, LatLng(22.3096, 72.1364))
        // Three taps make a three-cornered area; the test later compares every corner with the
        // stored area string.
        editor.draw(R.string.area_tool, LatLng(22.3090, 72.1360), LatLng(22.3090, 72.1366), LatLng(22.3086, 72.1363))
        // The overlay tool opens a dialog for its text; the next two lines fill it in and confirm
        // it.
        editor.draw(R.string.overlays, LatLng(22.3092, 72.1365))
        editor.dialog().findViewById<TextView>(R.id.etTitle).text = "Finish"
        editor.dialog().findViewById<View>(R.id.tvAdd).performClick()
        // Captured before saving, because a successful save clears the map.
        val circle = editor.map.circles.single()
        val area = editor.map.polygons.single().points

        editor.menu(R.string.save, avatar = true)
        val details = editor.dialog()
        // Each pair is a details field and the value it should be stored under; the list is
        // matched by position against the stored keys below.
        for ((field, value) in listOf(R.id.etEventDesc to "Spring games", R.id.etVenueName to "Riverside park",
                R.id.etStreetadd to "1 River road", R.id.etOrganizationName to "Ann's club", R.id.etFacility to "Fields 1-3",
                R.id.etwebsite to "club.example.org", R.id.etStartDate to "2030-05-10", R.id.etEndDate to "2030-05-12")) text(field).text = value
        // One click turns the switch on, which is expected to be stored as ispublic "Y".
        details.findViewById<View>(R.id.switchPublic).performClick()
        details.findViewById<View>(R.id.imgCircleEvent).performClick()
        // The logo tap starts the cropper for a result; the test captures that intent and answers
        // it itself.
        val crop = shadowOf(editor.activity).nextStartedActivityForResult.intent
        // An 8 by 8 PNG in the cache directory gives the cropper a real file to read.
        val png = File(editor.app.cacheDir, "logo.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The cropper is created with the app's own request intent plus the file's Uri, so its
        // result has the form the editor expects.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, Intent(crop).setData(Uri.fromFile(png))).create().get()
        // Feeds the cropper's result code and data back to MainActivity, as the system would when
        // the cropper finishes.
        shadowOf(editor.activity).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        editor.idle()
        assertNotNull(details.findViewById<ImageView>(R.id.imgCircleEvent).drawable)
        editor.saveAs("Spring cup", "Tournament")
        // Waiting first for the stored event, then for the dialog to close, keeps the following
        // reads from racing the background save.
        Host.waitFor { server.backend.events.isNotEmpty() }
        Host.waitFor { !details.isShowing }

        val event = stored()
        assertEquals(listOf("Spring cup", "Spring games", "Riverside park", "1 River road", "Ann's club", "Fields 1-3", "club.example.org", "Y", "2030-05-10", "2030-05-12"),
            listOf("eventname", "eventdesc", "location", "address", "organization", "facility", "website", "ispublic", "startdate", "enddate").map { event[it].asString })
        // The event must belong to the user id that logIn stored in preferences.
        assertEquals(MySharedPref.getString(editor.app, MyConstant.USER_ID, ""), event["user_id"].asString)
        assertEquals(listOf("Tournament"), event["usecases"].asJsonArray.map { it.asJsonObject["name"].asString })
        // The detail is read through Gson into the app's own model, so these checks see the values
        // the way the app would reload them.
        val detail = editor.detail(event["eventid"].asString, token)
        // The rally point is stored with six decimals: 22.3094 becomes "22.309400".
        assertEquals("22.309400 72.136200", detail.points.single { it.pinname == "rally" }.points)
        // The stored strings are parsed back to doubles, so the drawn circle's centre and radius
        // must survive the round trip unchanged.
        with(detail.circles.single()) { assertEquals(listOf(circle.center.latitude, circle.center.longitude, circle.radius), listOf(lat, lng, radius).map { it.toDouble() }) }
        // Areas are stored as "lat lng" pairs joined by commas, in the order the map's polygon
        // holds them.
        assertEquals(area.joinToString(",") { "${it.latitude} ${it.longitude}" }, detail.areas.single().area)
        // a text overlay, not a point: it loads again with its text
        assertEquals(listOf("Finish", "0"), detail.overlays.single().let { listOf(it.ovr_text, it.ispoint) })
        assertEquals("Map saved", ShadowToast.getTextOfLatestToast())
        // After a successful save, the map is emptied of circles and polygons.
        assertTrue(editor.map.circles.isEmpty() && editor.map.polygons.isEmpty())
        // the cleared map has no rally point left to save with
        editor.menu(R.string.save, avatar = true)
        // Saving the cleared map fails for the same reason as an empty one.
        assertEquals(editor.app.getString(R.string.please_add_destination_point), editor.message())
    }

    /**
     * A map as the editor saves it: a rally point, a pin, a location, a circle, a label, a text overlay, a 20 ft symbol,
     * a football field turned 70 degrees, a box, a line and an area.
     */
    private fun savedMap(token: String, withPoints: Boolean = true): String {
        // The field's corners come from the app's own utility: 120 by 53 yards converted to
        // metres, turned 70 degrees. The stored polygon therefore has the shape the editor itself
        // would produce.
        val corners = Utility.getLatLongListFromMeters(LatLng(22.3100, 72.1370), Utility.ydToMtrD(120.0).toString(), Utility.ydToMtrD(53.0).toString(), 0.0, 70)!!
        // Posts straight to events/add, skipping the UI, with every kind of shape at fixed
        // coordinates that the tests later find markers by.
        val reply = editor.call("events/add", "token" to token, "eventname" to "Spring cup", "ispublic" to "N",
            "usecases" to """[{"usecaseid":"2","name":"Practice","selected":"1"}]""",
            "points" to if (withPoints) """[{"point":"22.309400 72.136200","pinname":"rally","point_title":"","type":"","pinurl":""},
                {"point":"22.309200 72.136600","pinname":"pin_blue","point_title":"Gate","type":"pinpoints","pinurl":"${server.url()}images/round/1E88E5/pin_blue.png"},
                {"point":"22.3091 72.1368","pinname":"rally_silver","point_title":"","type":"","locationid":"1","locationname":"Gate B"}]""" else "",
            "circles" to """[{"circlecolor":"#E539357F","transparency":"0.5","lat":22.3096,"lng":72.1364,"radius":30,"zindex":49}]""",
            "labels" to """[{"lbl_text":"Gate","lbl_width":"0","lbl_fontsize":"20","lbl_bgcolor":"#3949AB80","lbl_textcolor":"#000000FF","lbl_latitude":"22.3092","lbl_longitude":"72.1361","lbl_height":"70","lbl_fontfamily":"Arial Italic","lbl_shadowcolor":"","pinname":"label","point":"22.3092 72.1361"}]""",
            "overlays" to """[{"ovr_text":"Finish","ovr_width":"0","ovr_fontsize":"20","ovr_bgcolor":"#1E88E5CC","ovr_textcolor":"#FFFFFFFF","ovr_latitude":"22.3093","ovr_longitude":"72.1365","ovr_height":"70","ovr_fontfamily":"Arial","ovr_angle":0.0,"ovrbounds":"22.3092,72.1364,22.3094,72.1366","ovr_shadowcolor":"","ispoint":"0","point":"22.3093 72.1365","pinname":"overlay","ovr_title":""},
                {"ovr_text":"","ovr_width":"20","ovr_fontsize":"0","ovr_bgcolor":"#00000000","ovr_textcolor":"#000000FF","ovr_latitude":"22.3095","ovr_longitude":"72.1367","ovr_height":"20","ovr_fontfamily":"Arial","ovr_angle":0.0,"ovrbounds":"22.3094,72.1366,22.3096,72.1368","ovr_shadowcolor":"","ispoint":"1","point":"22.3095 72.1367","pinname":"squaregroupa1_symbol","ovr_title":"","pinurl":"${server.url()}images/square/1E88E5/squaregroupa1_symbol.png"}]""",
            "rectangles" to """[{"rct_color":"#26A69AFF","rct_angle":"0","rct_bounds":"22.3080 72.1370,22.3080 72.1372,22.3082 72.1372,22.3082 72.1370"}]""",
            "polylines" to """[{"polylines":"22.3085 72.1350,22.3085 72.1355,22.3088 72.1355","color":"#EF9A9A","linetype":"simpleline","width":"4"}]""",
            "area" to """[{"areacolor":"#FF00007F","transparency":"0.5","area":"22.3001 72.1001,22.3001 72.1005,22.3005 72.1005,22.3005 72.1001","isback":"0","zindex":2}]""",
            "polygons" to """[{"sizeid":"7","sportid":"6YQ8VmLzHx","zindex":"3.0","degree":70,"polygon":"${corners.joinToString(",") { "${it.latitude} ${it.longitude}" }}"}]""")
        // The backend's id for the new event, used to fetch and compare it later.
        return reply["eventid"].asString
    }

    /** The sports in SQLite, as the splash stores them. */
    private fun sports() {
        val db = DatabaseHelper(editor.app)
        // Reads the sports list from the backend's data and stores each sport, then each of its
        // sizes under that sport's id.
        for (sport in server.backend.data.getAsJsonArray("sports").map { it.asJsonObject }) {
            db.insertSportsData(sport["sportid"].asString, sport["sportname"].asString, sport["sportcolor"].asString, "")
            for (size in sport["sizes"].asJsonArray.map { it.asJsonObject }) db.insertSportsSizeData(size["sizeid"].asString, size["size"].asString, size["displaysize"].asString, "", sport["sportid"].asString)
        }
    }

    @Test
    fun ownMapOpenedForEditingIsUpdatedOrCloned() {
        val token = editor.logIn()
        sports()
        val id = savedMap(token)
        // A deep copy, so the snapshot taken before the update stays as it was whatever later
        // happens to the stored object.
        val before = stored(id).deepCopy()
        SharePreference.setEventDetailModel(editor.app, editor.detail(id, token))
        editor.open(myMap = true)
        // a copy of the text overlay, and a copy of that copy, are text overlays too; pins show with the pin switch
        editor.home.requireView().findViewById<View>(R.id.switchPin).performClick()
        // The first pass copies the text overlay at its saved position. The null pass then clicks
        // the newest marker, which is that copy, and copies it again.
        for (pin in listOf(editor.map.markers.single { it.position.latitude == 22.3093 && it.position.longitude == 72.1365 }, null)) {
            editor.map.clickMarker(pin ?: editor.map.markers.last())
            editor.dialog().findViewById<View>(R.id.llCopy).performClick()
        }

        // Opening Update should fill the details dialog with the loaded event's name, which the
        // next line checks.
        editor.menu(R.string.update, avatar = true)
        assertEquals("Spring cup", text(R.id.etEventName).text.toString())
        text(R.id.etEventName).text = "Spring cup, day 2"
        text(R.id.btnSaveEvent).performClick()
        Host.waitFor { stored(id)["eventname"].asString == "Spring cup, day 2" }
        val after = synchronized(server.backend) { stored(id) }   // the update is written whole
        // Loading, copying overlays and updating must not duplicate these shapes.
        for (kind in listOf("circles", "labels", "polygons")) assertEquals(kind, 1, after[kind].asJsonArray.size())
        // the loaded circle, box and label keep their own transparency
        for ((kind, key) in listOf("circles" to "circlecolor", "circles" to "transparency", "rectangles" to "rct_color"))
            assertEquals(before[kind].asJsonArray[0].asJsonObject[key], after[kind].asJsonArray[0].asJsonObject[key])
        // Points keep their names and titles; the location point keeps its empty title.
        assertEquals(listOf("rally:", "pin_blue:Gate", "rally_silver:"), points(after))
        assertEquals(before["points"].asJsonArray[1].asJsonObject["pinurl"], after["points"].asJsonArray[1].asJsonObject["pinurl"])
        // The field keeps its sport, size and the 70 degrees it was saved at.
        assertEquals(listOf("6YQ8VmLzHx", "7", "70"), after["polygons"].asJsonArray[0].asJsonObject.let { o -> listOf("sportid", "sizeid", "degree").map { o[it].asString } })
        assertEquals(before["labels"], after["labels"])
        // The two saved overlays come first, followed by the copy and then the copy of that copy,
        // in the order they were made.
        val (overlay, symbol, copy, copyOfCopy) = after["overlays"].asJsonArray.map { it.asJsonObject }
        // The safe call keeps a missing key from throwing, so the assertion reports it instead.
        for (text in listOf(overlay, copy, copyOfCopy)) assertEquals(listOf("Finish", "#1E88E5CC", "#FFFFFFFF", "0"), listOf("ovr_text", "ovr_bgcolor", "ovr_textcolor", "ispoint").map { text[it]?.asString })
        assertEquals(listOf("20", "20"), listOf("ovr_width", "ovr_height").map { symbol[it].asString })
        assertEquals(listOf("Practice"), after["usecases"].asJsonArray.map { it.asJsonObject["name"].asString })
        // After Update the activity finishes; waiting here lets open() below start from a finished
        // activity.
        Host.waitFor { editor.activity.isFinishing }

        // The detail is read again, so the clone starts from the updated name and shapes.
        SharePreference.setEventDetailModel(editor.app, editor.detail(id, token))
        editor.open(myMap = true)
        editor.menu(R.string.clone_map, avatar = true)
        // In clone mode, the save button's label reads as the clone entry.
        assertEquals(editor.app.getString(R.string.clone_map), text(R.id.btnSaveEvent).text.toString())
        text(R.id.btnSaveEvent).performClick()
        // The clone is a second event, leaving the updated one untouched.
        Host.waitFor { server.backend.events.size == 2 }
        assertEquals("Spring cup, day 2", stored()["eventname"].asString)
        // Circles, points and labels are copied exactly as stored in the original.
        for (kind in listOf("circles", "points", "labels")) assertEquals(kind, stored(id)[kind], stored()[kind])
        // the overlays, the copied text among them, reopen as they were saved (a reopened text is drawn at its own size)
        fun overlays(event: JsonObject) = event["overlays"].asJsonArray.map { o -> listOf("ovr_text", "ovr_fontsize", "ovr_bgcolor", "ispoint", "point").map { o.asJsonObject[it].asString } }
        assertEquals(overlays(stored(id)), overlays(stored()))
    }

    @Test
    fun ownMapsLoadedShapesAreEditedInTheirOwnColours() {
        val token = editor.logIn()
        sports()
        val id = savedMap(token)
        SharePreference.setEventDetailModel(editor.app, editor.detail(id, token))
        editor.open(myMap = true)
        editor.home.requireView().findViewById<View>(R.id.switchPin).performClick()
        // Taps a view in the latest dialog and runs the main looper, so the next dialog or redraw
        // is ready.
        fun tap(id: Int) = editor.dialog().findViewById<View>(id).performClick().also { editor.idle() }
        // Positions are compared exactly with the saved literals. Taking the last match means that
        // where several markers share a point, the newest one is used.
        fun marker(lat: Double, lng: Double) = editor.map.markers.last { it.position.latitude == lat && it.position.longitude == lng }

        val label = marker(22.3092, 72.1361)
        // The icon's width before the edit, compared after the text gets longer.
        val width = label.icon.bitmap.width
        editor.map.clickMarker(label)
        tap(R.id.llEdit)
        val preview = text(R.id.tvTitle)
        // The label's colours are stored as RRGGBBAA but drawn as ARGB. For example, "#3949AB80"
        // becomes 0x803949AB, and "#000000FF" becomes opaque black.
        assertEquals(listOf("Gate", Color.BLACK, 0x803949AB.toInt()), listOf(preview.text.toString(), preview.currentTextColor, (preview.background as ColorDrawable).color))
        text(R.id.etTitle).text = "Gate and stage"
        tap(R.id.tvAdd)
        // A longer text yields a wider label bitmap.
        assertTrue(label.icon.bitmap.width > width)

        editor.map.clickMarker(marker(22.3093, 72.1365))
        tap(R.id.llEdit)
        text(R.id.etOverlayWord).text = "Finish line"
        tap(R.id.tvDone)
        val overlay = editor.map.groundOverlays.last { it.position.latitude == 22.3093 }
        // The redrawn overlay keeps the 0xCC alpha from "#1E88E5CC" and its saved angle of 0.
        assertEquals(listOf(0xCC, 0f), listOf(Color.alpha(overlay.image.bitmap.getPixel(0, 0)), overlay.bearing))

        // Looked up fresh each time, since deleting a vertex replaces the polyline object.
        fun line() = editor.map.polylines.single { it.points[0].latitude == 22.3085 }
        val line = line()
        // This is the line's third and last vertex; deleting it leaves two points, drawn in the
        // same colour and z.
        editor.map.clickMarker(marker(22.3088, 72.1355))
        tap(R.id.llDelete)
        val shorter = line()
        assertEquals(listOf(2, line.color, line.zIndex), listOf(shorter.points.size, shorter.color, shorter.zIndex))
        // a corner's Delete redraws the area in its own colour, transparency and z
        editor.map.clickMarker(marker(22.3005, 72.1001))
        tap(R.id.llDelete)
        val area = editor.map.polygons.single { it.points.size == 3 }
        // The fill alpha 0x80 comes from the saved transparency of 0.5, not from the 7F in
        // "#FF00007F"; the z stays at the saved 2.
        assertEquals(listOf(0x80FF0000.toInt(), 2f), listOf(area.fillColor, area.zIndex))
        // the circle's copy is drawn and saved at its transparency; a colour picked in the circle's Edit is the
        // circle's alone; the area's Edit draws its new transparency
        val circle = editor.map.circles.single { it.radius == 30.0 }
        editor.map.clickMarker(marker(22.3096, 72.1364))
        tap(R.id.llCopy)
        // The same rule applies to the copy: transparency 0.5 gives alpha 0x80 over the colour
        // E53935.
        assertEquals(0x80E53935.toInt(), editor.map.circles.last().fillColor)
        // The passes are, in order, the circle, the area's first corner and the line's first
        // vertex; each opens its colour dialog.
        for ((lat, lng) in listOf(22.3096 to 72.1364, 22.3001 to 72.1001, 22.3085 to 72.135)) {
            editor.map.clickMarker(marker(lat, lng))
            tap(R.id.llEdit)
            val colour = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btnOk) != null }
            // The line has no saved transparency, so the check covers only the circle and the
            // area.
            if (lat != 22.3085) assertEquals("0.5", colour.findViewById<TextView>(R.id.tvAlpha).text.toString())   // the bar opens at the shape's own
            // Lays out the swatch list so its fifth row exists, then picks that colour for the
            // circle alone.
            if (lat == 22.3096) colour.findViewById<RecyclerView>(R.id.rvColors).let { editor.rows(it); it.getChildAt(4).performClick() }
            // With the bar at 2, the area is drawn with alpha 0x4D, as checked after the loop.
            if (lat == 22.3001) colour.findViewById<SeekBar>(R.id.sbAlpha).progress = 2
            colour.findViewById<View>(R.id.btnOk).performClick()
        }
        // Pressing OK on the line's dialog without a pick leaves the line's colour unchanged.
        assertEquals(listOf(0x4DFF0000, shorter.color), listOf(area.fillColor, line().color))
        // The picked colour keeps the circle's own 0x80 alpha.
        assertEquals(0x8080DEEA.toInt(), circle.fillColor)
        editor.map.clickMarker(marker(22.3001, 72.1001))   // and the area's copy is drawn at it
        tap(R.id.llCopy)
        assertEquals(0x4DFF0000, editor.map.polygons.last().fillColor)
        // so does the box's, at the size it has
        fun <T> nearest(all: List<T>, at: LatLng, position: (T) -> LatLng) = all.minByOrNull { SphericalUtil.computeDistanceBetween(position(it), at) }!!
        // The box spans 22.3080 to 22.3082 and 72.1370 to 72.1372, so the overlay nearest its
        // middle is the box. Its marker is then the one nearest to that overlay.
        val box = nearest(editor.map.groundOverlays, LatLng(22.3081, 72.1371)) { it.position }
        editor.map.clickMarker(nearest(editor.map.markers, box.position) { it.position })
        tap(R.id.llEdit)
        // The box's edit dialog opens the colour dialog through btnCreate.
        tap(R.id.btnCreate)
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btnOk) != null }.run {
            findViewById<SeekBar>(R.id.sbAlpha).progress = 2
            findViewById<View>(R.id.btnOk).performClick()
        }
        // The box's image takes the new alpha, 0x4D, the same value the area got from the bar at
        // 2.
        assertEquals(0x4D, Color.alpha(box.image.bitmap.getPixel(0, 0)))
        // the area brought forward and the circle sent back are saved at the z they are drawn at, from the z they were saved at
        editor.map.clickMarker(marker(22.3001, 72.1001))
        // The area was saved at z 2, so bringing it forward is expected to store 3.
        tap(R.id.llBringForward)
        editor.map.clickMarker(marker(22.3096, 72.1364))
        // The circle was saved at z 49, so sending it back is expected to store 48.
        tap(R.id.llSendToBack)

        editor.menu(R.string.update, avatar = true)
        text(R.id.btnSaveEvent).performClick()
        // Waits on the edited label text, the last edit to reach the stored event.
        Host.waitFor { stored(id)["labels"].asJsonArray[0].asJsonObject["lbl_text"].asString == "Gate and stage" }
        val after = synchronized(server.backend) { stored(id) }   // the update is written whole
        // Index 1 is the circle's copy, stored with the transparency it was drawn at.
        assertEquals("0.5", after["circles"].asJsonArray[1].asJsonObject["transparency"].asString)
        assertEquals(listOf(3, 48), listOf(after["area"], after["circles"]).map { it.asJsonArray[0].asJsonObject["zindex"].asInt })
        // The box's colour is stored with the alpha from its edit; the bar's value appears here as
        // the 4C ending.
        assertEquals("#26A69A4C", after["rectangles"].asJsonArray[0].asJsonObject["rct_color"].asString)
        assertEquals(listOf("#3949AB80", "#000000FF"), after["labels"].asJsonArray[0].asJsonObject.let { o -> listOf("lbl_bgcolor", "lbl_textcolor").map { o[it].asString } })
        assertEquals(listOf("Finish line", "#1E88E5CC"), after["overlays"].asJsonArray[0].asJsonObject.let { o -> listOf("ovr_text", "ovr_bgcolor").map { o[it].asString } })
        assertEquals(listOf("#FF00004C", "22.3001 72.1001,22.3001 72.1005,22.3005 72.1005"), after["area"].asJsonArray[0].asJsonObject.let { o -> listOf("areacolor", "area").map { o[it].asString } })
        // "72.1350" comes back as "72.135" because the point passes through a double. Only the
        // first two vertices remain.
        assertEquals(listOf("22.3085 72.135,22.3085 72.1355", "#EF9A9A"), after["polylines"].asJsonArray[0].asJsonObject.let { o -> listOf("polylines", "color").map { o[it].asString } })
    }

    @Test
    fun ownMapWithoutPointsStillLoadsItsShapes() {
        val token = editor.logIn()
        sports()
        // With withPoints false the points field is an empty string, yet the circle and shapes
        // must still load.
        SharePreference.setEventDetailModel(editor.app, editor.detail(savedMap(token, withPoints = false), token))
        editor.open(myMap = true)
        assertEquals(1, editor.map.circles.size)
        assertTrue(editor.map.polygons.isNotEmpty())
    }

    @Test
    fun ownMapUpdatedUnderACommaLocaleKeepsItsRallyPointAndALongLine() {
        val locale = Locale.getDefault()
        // The German locale writes decimals with a comma, the same character that separates points
        // in the stored strings.
        Locale.setDefault(Locale.GERMANY)
        try {
            val token = editor.logIn()
            // Twenty-one points: it = 0 gives 72.1350 and it = 20 gives 72.1370.
            val line = (0..20).joinToString(",") { "22.3085 72.${1350 + it}" }
            val id = editor.call("events/add", "token" to token, "eventname" to "Spring cup", "ispublic" to "N",
                "usecases" to """[{"usecaseid":"2","name":"Practice","selected":"1"}]""",
                "points" to """[{"point":"22.309400 72.136200","pinname":"rally","point_title":"","type":"","pinurl":""}]""",
                "polylines" to """[{"polylines":"$line","color":"#EF9A9A","linetype":"simpleline","width":"4"}]""")["eventid"].asString
            SharePreference.setEventDetailModel(editor.app, editor.detail(id, token))
            editor.open(myMap = true)
            editor.menu(R.string.update, avatar = true)
            text(R.id.btnSaveEvent).performClick()
            // Waits until the stored event carries updated_at, the sign here that the update
            // arrived.
            Host.waitFor { stored(id).has("updated_at") }
            val after = synchronized(server.backend) { stored(id) }
            // The point must still use dots; a comma decimal would change both this string and the
            // comma-split count below.
            assertEquals("22.309400 72.136200", after["points"].asJsonArray.single().asJsonObject["point"].asString)
            assertEquals(21, after["polylines"].asJsonArray.single().asJsonObject["polylines"].asString.split(",").size)
        } finally {
            // Restores the default locale so later tests run under it.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aSaveTheServerCannotTakeEndsItsProgressWithAMessage() {
        editor.logIn()
        editor.open()
        editor.draw(R.string.map_center, rally)
        editor.menu(R.string.save, avatar = true)
        // The server is stopped after the details dialog opens, so only the save request itself
        // fails.
        server.stop()
        editor.saveAs("Spring cup", "Tournament")
        Host.waitFor { ShadowToast.getTextOfLatestToast() == editor.app.getString(R.string.no_internet_try_again) }
        // The failed save must not leave a progress dialog showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun saveNeedsADestinationALoginAndANameAndA401EndsTheSession() {
        editor.open()
        editor.menu(R.string.save, avatar = true)
        // Not logged in and no rally point: the missing point is reported first.
        assertEquals(editor.app.getString(R.string.please_add_destination_point), editor.message())
        editor.draw(R.string.map_center, rally)
        editor.menu(R.string.save, avatar = true)
        // With a rally point but no login, the save opens the sign-in dialog instead of the
        // details dialog.
        assertNotNull(editor.dialog().findViewById(R.id.btnLoginSignIn))

        editor.logIn()
        editor.menu(R.string.save, avatar = true)
        // An empty name is refused before anything is sent.
        editor.saveAs("", "Tournament")
        assertEquals(editor.app.getString(R.string.please_enter_event_name), editor.message())

        // A token the backend does not know, so the save request is rejected.
        MySharedPref.setString(editor.app, MyConstant.TOKEN, "ended")
        editor.menu(R.string.save, avatar = true)
        // No use cases are picked; the chooser is opened and closed empty.
        editor.saveAs("Spring cup")
        Host.waitFor { !MySharedPref.getBoolean(editor.app, MyConstant.IS_LOGIN, false) }
        // The session is cleared: the login flag is reset to false and the token to an empty
        // string.
        assertEquals("", MySharedPref.getString(editor.app, MyConstant.TOKEN, ""))
        val restart = shadowOf(editor.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so no activity from the ended session remains.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The rejected save stored no event.
        assertTrue(server.backend.events.isEmpty())
    }
}

/*
 * Robolectric tests of the map viewer: each test saves Ann's event through MapsData on the test
 * server, opens ViewMapActivity on it and checks what its GoogleMap holds after each tap. start()
 * gives every test a fresh MapsData and user ann. annsMap() saves one event with one drawing of
 * each kind and returns its id, which viewer() sends as EVENT_ID or which the Maps tab's row sends
 * itself. The map fills asynchronously, so every test polls with waitFor until polygons or markers
 * appear before it asserts. assertDrawn lists the shapes that both the viewer and the editor must
 * show, so the first test can check both with it.
 */
package com.lanlenor.emapx.maps

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.maps.MapsData.Companion.logIn
import com.lanlenor.emapx.maps.MapsData.Companion.waitFor
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.ui.maps.MapsFragment
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The map viewer, with a group's members on the map. */
@RunWith(RobolectricTestRunner::class)
class ViewMapActivityTest : HostTest() {
    /**
     * Built anew in start(), so no test sees another test's users or events.
     */
    private lateinit var data: MapsData
    /**
     * The pair data.user returns: its first is sent as the session token (see the group test), and
     * logIn takes the whole pair.
     */
    private lateinit var ann: Pair<String, String>

    /**
     * Three corners, all within about 50 m of the rally point 47/8; assertDrawn expects them back
     * in this order, and switchesAndButtonsActOnTheMap counts the markers placed exactly on them.
     */
    private val area = listOf(LatLng(47.0001, 8.0001), LatLng(47.0001, 8.0005), LatLng(47.0005, 8.0005))
    /**
     * A straight line along latitude 47.0002, from 8.0 to 8.001.
     */
    private val line = listOf(LatLng(47.0002, 8.0), LatLng(47.0002, 8.001))
    /**
     * The field's corners, worked out by the app's own Utility from 120 by 70 yards given in
     * metres as text, so the drawn polygon can be compared with it corner by corner; the !! fails
     * the test class's construction if Utility gives null.
     */
    private val field = Utility.getLatLongListFromMeters(LatLng(47.002, 8.002), Utility.ydToMtrD(120.0).toString(),
        Utility.ydToMtrD(70.0).toString(), 0.0, 70)!!

    /** LatLng as a value (the stand-in's has no equals). */
    private fun LatLng.at() = latitude to longitude
    /**
     * Lists of pairs compare by value, element by element and in order.
     */
    private fun List<LatLng>.at() = map { it.at() }

    /**
     * Formats points as "lat lng" pairs joined by commas, the format of the area, polylines and
     * polygon strings in annsMap; line becomes "47.0002 8.0,47.0002 8.001".
     */
    private fun text(points: List<LatLng>) = points.joinToString(",") { "${it.latitude} ${it.longitude}" }

    /** Ann's map as the editor saves it: rally point at 47/8, an area, a line, a soccer field, a circle, a label, a box and a text. */
    private fun annsMap(public: Boolean = true) = data.event(ann, "Fair", 47.0, 8.0, public,
        "area" to """[{"areacolor":"#FF000080","transparency":"0.7","area":"${text(area)}","isback":"0","zindex":2}]""",
        "polylines" to """[{"polylines":"${text(line)}","color":"#0000FF","linetype":"simpleline","width":"4"}]""",
        "polygons" to """[{"sizeid":"1","sportid":"PQedMCYNCQ","zindex":"3.0","degree":70,"polygon":"${text(field)}"}]""",
        "circles" to """[{"circlecolor":"#00FF0080","transparency":"0.7","lat":47.0003,"lng":8.0003,"radius":25,"zindex":3}]""",
        "labels" to """[{"lbl_text":"Gate","lbl_width":"100","lbl_fontsize":"14","lbl_bgcolor":"#FFFFFFFF","lbl_textcolor":"#000000FF","lbl_latitude":"47.0004","lbl_longitude":"8.0004","lbl_height":"40","lbl_fontfamily":"Arial","lbl_shadowcolor":"","pinname":"label","point":"47.0004 8.0004"}]""",
        "rectangles" to """[{"rct_color":"#FFFF0080","rct_angle":"0","rct_bounds":"47.0006 8.0006,47.0006 8.0008,47.0008 8.0008,47.0008 8.0006"}]""",
        "overlays" to """[{"ovr_text":"Stage","ovr_width":"100","ovr_fontsize":"12","ovr_bgcolor":"#FFFFFFFF","ovr_textcolor":"#000000FF","ovr_latitude":"47.0007","ovr_longitude":"8.0002","ovr_height":"40","ovr_fontfamily":"Arial","ovr_angle":0.0,"ovrbounds":"47.0006,8.0001,47.0008,8.0003","ovr_shadowcolor":"","ispoint":"0","point":"47.0007 8.0002","pinname":"overlay","ovr_title":""}]""")

    /**
     * Runs before each test, because data and ann are lateinit and every helper below reads them.
     */
    @Before
    fun start() {
        data = MapsData(server)
        ann = data.user("ann")
    }

    /**
     * setup() takes the activity through create, start and resume; the event is still loading when
     * it returns, hence the waitFor calls.
     */
    private fun viewer(intent: Intent) = Robolectric.buildActivity(ViewMapActivity::class.java, intent).setup().get()

    /**
     * Sends only EVENT_ID and no MyMap extra; with that intent the test below finds txt_Edit GONE.
     */
    private fun viewer(eventId: String) = viewer(Intent(app, ViewMapActivity::class.java).putExtra("EVENT_ID", eventId))

    /**
     * The map of the SupportMapFragment at fram_map; the cast fails if that id holds another
     * fragment.
     */
    private fun ViewMapActivity.map(): GoogleMap = (supportFragmentManager.findFragmentById(R.id.fram_map) as SupportMapFragment).map

    /** The event's shapes on a map, as the editor draws them: the soccer field at its 70 degrees, with its centre circle. */
    private fun assertDrawn(map: GoogleMap) {
        // The area's "#FF000080" is read as RRGGBBAA: red FF0000 with alpha 80, which becomes ARGB
        // 0x80FF0000 once the alpha moves to the front.
        assertTrue(map.polygons.any { it.points.at() == area.at() && it.fillColor == 0x80FF0000.toInt() })
        // The field is redrawn from its saved text, so each of its 4 corners is allowed 0.5 m from
        // the corner computed above.
        assertTrue(map.polygons.any { it.points.size == 4 && it.points.indices.all { i -> SphericalUtil.computeDistanceBetween(it.points[i], field[i]) < 0.5 } })
        assertTrue(map.polylines.any { it.points.at() == line.at() })
        // Exactly two circles, in this order: 9.144 m, which is 10 yards (10 × 0.9144), for the
        // field's centre circle, then the saved circle of radius 25.
        assertEquals(listOf(9.144, 25.0), map.circles.map { it.radius })
        assertTrue(map.circles.any { it.center.at() == 47.0003 to 8.0003 })
        assertTrue(map.markers.any { it.position.at() == 47.0 to 8.0 })
        assertTrue(map.markers.any { it.position.at() == 47.0004 to 8.0004 })
        // Two ground overlays; further on, the box is picked out from them as the one nearest its
        // centre.
        assertEquals(2, map.groundOverlays.size)
    }

    /**
     * Native graphics mode, so bitmaps are really drawn; the end of this test compares a pixel of
     * two overlay images.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myMapOpensFromTheMapsTabDrawnAndEditOpensItInTheEditor() {
        val id = annsMap()
        logIn(ann)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls until the local sports table has rows before the maps list is read; use closes the
        // cursor on every poll.
        waitFor { DatabaseHelper(app).allSportsData.use { it.count > 0 } }
        val myMaps = main.supportFragmentManager.fragments.first { it is MapsFragment }.requireView()
            .findViewById<RecyclerView>(R.id.myMapRecyclerview)
        // Row 0 is Ann's only map.
        waitFor { myMaps.findViewHolderForAdapterPosition(0) != null }
        myMaps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(listOf(id, true), listOf(opened.getStringExtra("EVENT_ID"), opened.getBooleanExtra("MyMap", false)))

        // Built from the very intent MainActivity started, so the viewer gets the app's own
        // extras.
        val viewer = viewer(opened)
        waitFor { viewer.map().polygons.isNotEmpty() }
        assertDrawn(viewer.map())

        // Edit starts MainActivity with MyMap and saves the event's detail in SharePreference; the
        // editor below is built from that intent.
        viewer.findViewById<View>(R.id.txt_Edit).performClick()
        val edit = shadowOf(viewer).nextStartedActivity
        assertEquals(MainActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getBooleanExtra("MyMap", false))
        assertEquals(id, SharePreference.getEventDetailModel(app).eventid)
        val editor = Robolectric.buildActivity(MainActivity::class.java, edit).setup().get()
        val home = editor.supportFragmentManager.fragments.first { it is HomeFragment }
        assertTrue(home.isVisible)
        val homeMap = (home.childFragmentManager.findFragmentById(R.id.map_home_fragment) as SupportMapFragment).map
        waitFor { homeMap.polygons.isNotEmpty() }
        assertDrawn(homeMap)

        // the box's Edit shows its sides to the millimetre and, taken unchanged, keeps its size
        val centre = LatLng(47.0007, 8.0007)
        // The rectangle's bounds span 47.0006–47.0008 and 8.0006–8.0008, so its centre is
        // 47.0007/8.0007; the text overlay centres at 47.0007/8.0002, about 38 m west.
        val box = homeMap.groundOverlays.minByOrNull { SphericalUtil.computeDistanceBetween(it.position, centre) }!!
        val sides = box.width to box.height
        // The marker nearest the box's centre: clicking it opens the menu of shape actions.
        val pin = homeMap.markers.minByOrNull { SphericalUtil.computeDistanceBetween(it.position, centre) }!!
        // Clicks id in the newest dialog still showing that holds it, then idles the main looper
        // so work posted by the click has run before the next step.
        fun tap(id: Int) = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
            .also { it.findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        homeMap.clickMarker(pin)
        tap(R.id.llEdit)
        val prefill = listOf(R.id.length, R.id.width).map { ShadowDialog.getLatestDialog().findViewById<EditText>(it).text.toString() }
        // Metres with at most 3 decimals, e.g. "15.241" passes and "15.2413" or "1.5E1" fail.
        assertTrue(prefill.toString(), prefill.all { Regex("\\d+(\\.\\d{1,3})?").matches(it) })
        tap(R.id.btnCreate)
        tap(R.id.btnOk)
        // Half a millimetre of tolerance, the rounding that 3 decimals allow.
        assertEquals(sides.first, box.width, 0.0005f)
        assertEquals(sides.second, box.height, 0.0005f)
        // its Copy is a box of the same size and colour
        homeMap.clickMarker(pin)
        tap(R.id.llCopy)
        // The copy is the overlay added last.
        val copy = homeMap.groundOverlays.last()
        // Same width, height and colour of the top-left pixel as the box.
        assertEquals(listOf(box.width, box.height, box.image.bitmap.getPixel(0, 0)), listOf(copy.width, copy.height, copy.image.bitmap.getPixel(0, 0)))
    }

    @Test
    fun switchesAndButtonsActOnTheMap() {
        val viewer = viewer(annsMap())
        val map = viewer.map()
        waitFor { map.polygons.isNotEmpty() }
        // Opened without MyMap, the viewer hides Edit.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.txt_Edit).visibility)
        // The area's corner markers are the only ones at its points; there are 3 and all start
        // hidden.
        val corners = map.markers.filter { it.position.at() in area.at() }
        assertEquals(3, corners.size)
        assertFalse(corners.any { it.isVisible })

        viewer.findViewById<View>(R.id.switchPin).performClick()
        assertTrue(corners.all { it.isVisible })
        viewer.findViewById<View>(R.id.switMapType).performClick()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)

        // Moves the camera away so that Home has to bring it back to the rally point.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(46.0, 7.0)))
        viewer.findViewById<View>(R.id.home).performClick()
        assertEquals(47.0 to 8.0, map.cameraPosition.target.at())

        // The fab shows the footer with the rotation controls.
        viewer.findViewById<View>(R.id.fab).performClick()
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.footer).visibility)
        // Next twice, then Previous once, leaves one increment; if the increment is 5, the bearing
        // is 5.
        val step = viewer.findViewById<SeekBar>(R.id.sbRotate).keyProgressIncrement
        viewer.findViewById<View>(R.id.ivNext).performClick()
        viewer.findViewById<View>(R.id.ivNext).performClick()
        viewer.findViewById<View>(R.id.ivPrevious).performClick()
        assertEquals(step.toFloat(), map.cameraPosition.bearing)
        viewer.findViewById<View>(R.id.done).performClick()
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.footer).visibility)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.fab).visibility)
    }

    @Test
    fun drawRouteShowsTheWayFromTheDeviceToTheDestinationUntilStop() {
        val viewer = viewer(annsMap())
        val map = viewer.map()
        waitFor { map.polygons.isNotEmpty() }
        // The device's position is set before Draw Route is tapped, since the route starts there.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 46.99; longitude = 7.98 })
        // A snapshot of the event's own lines, so the route is the one polyline not in it.
        val lines = map.polylines.toList()

        viewer.findViewById<View>(R.id.draw_route).performClick()
        waitFor { map.polylines.size > lines.size }
        val route = (map.polylines - lines.toSet()).single()
        // distinct() drops the corner repeated where the two steps meet: from the device along its
        // latitude to the destination's longitude, then up to the rally point, as the backend's
        // directions call builds them.
        assertEquals(listOf(46.99 to 7.98, 46.99 to 8.0, 47.0 to 8.0), route.points.at().distinct())
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.stop).visibility)

        viewer.findViewById<View>(R.id.stop).performClick()
        // Stop removes only the route: the same line objects are left.
        assertEquals(lines, map.polylines)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.draw_route).visibility)
    }

    @Test
    fun aPrivateMapOpensOnlyForItsOwner() {
        val id = annsMap(public = false)
        logIn(data.user("bob"))
        val other = viewer(id)
        Host.run(1)
        // Bob is not the owner and the map is private, so nothing is drawn.
        assertTrue(other.map().polygons.isEmpty())

        logIn(ann)
        val owner = viewer(id)
        waitFor { owner.map().polygons.isNotEmpty() }
    }

    @Test
    fun groupMembersShowAtTheirLastLocation() {
        val bob = data.user("bob")
        val cid = data.user("cid")
        // Any call carrying a token and a position stores that position as the caller's
        // lastlocation, here "47.1 8.1" for bob.
        data.call("emap/eventgallery/get", "token" to bob.first, "latitude" to "47.1", "longitude" to "8.1")
        data.call("emap/eventgallery/get", "token" to cid.first, "latitude" to "47.2", "longitude" to "8.2")
        // Ann creates the group and is a member of it too; bob and cid are added by user name.
        val group = data.call("group/add", "token" to ann.first, "groupname" to "Crew", "emailorusername" to """["bob","cid"]""")
        logIn(ann)
        // The new group's id, read from the first item of the reply's data array.
        val extra = GroupListData(groupid = group["data"].asJsonArray[0].asJsonObject["groupid"].asString)
        val viewer = viewer(Intent(app, ViewMapActivity::class.java).putExtra("GROUP_MEMBER_DATA", extra).putExtra("MyMap", false))
        // Exactly two markers, those at bob's and cid's positions.
        waitFor { viewer.map().markers.size == 2 }
        // Moves the viewer's main looper two seconds on, so work posted with a delay has run
        // before the final checks.
        shadowOf(viewer.mainLooper).idleFor(Duration.ofSeconds(2))
        assertEquals(setOf(47.1 to 8.1, 47.2 to 8.2), viewer.map().markers.map { it.position.at() }.toSet())
        assertTrue(viewer.map().markers.all { it.icon != null })
    }
}

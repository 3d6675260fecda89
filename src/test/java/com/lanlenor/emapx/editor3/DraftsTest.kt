/*
 * Checks the drafts behind the Home tab: the unnamed auto-save made when the "+" menu opens, named
 * drafts made by saving offline, and the profile's list of drafts. Drafts are read straight from
 * SharePreference, and the test server's backend records each sent event, so every test compares
 * the map, the stored drafts and what was sent. The last test covers the use-case chooser of the
 * details dialog, which takes at most three and adds new ones through "Other". A fresh Editor is
 * built against the test server before each test.
 */
package com.lanlenor.emapx.editor3

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.ui.profile.ProfileActivity
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.libs.Utils.MySharedPref
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Drafts (the auto-save, an offline save, the list), clear map, and the use cases of the details dialog. */
@RunWith(RobolectricTestRunner::class)
class DraftsTest : HostTest() {
    private lateinit var editor: Editor
    private val rally = LatLng(22.3094, 72.1362)

    @Before
    fun start() {
        editor = Editor(server)
    }

    /**
     * Reads the stored list on each call, so every check sees the latest saves.
     */
    private fun drafts() = SharePreference.getEventDetailList(editor.app)

    @Test
    fun offlineSaveIsKeptAsADraftThatTheMapOpensWithAndTheListDeletes() {
        editor.logIn()
        editor.open()
        editor.draw(R.string.map_center, rally)
        editor.draw(R.string.circle, LatLng(22.3096, 72.1364))
        val network = shadowOf(editor.app.getSystemService(ConnectivityManager::class.java))
        val online = editor.app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // A disconnected Wi-Fi network makes the save below a draft instead of a send.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        editor.menu(R.string.save, avatar = true)
        // The start date set here is stored as the draft's startdate.
        editor.dialog().findViewById<TextView>(R.id.etStartDate).text = "2030-05-10"
        editor.saveAs("Spring cup", "Tournament")
        assertEquals(editor.app.getString(R.string.save_map_draft), editor.message())
        editor.home.requireView().findViewById<View>(R.id.fab).performClick()   // the auto-save keeps the named draft
        assertEquals(listOf("Spring cup", "2030-05-10"), drafts().last().let { listOf(it.eventname, it.startdate) })
        // The draft's circles hold one entry, and nothing reached the server.
        assertEquals(1, JSONArray(drafts().last().circles).length())
        assertTrue(server.backend.events.isEmpty())

        // Restores the network info taken before going offline.
        network.setActiveNetworkInfo(online)
        editor.open()
        // Reopening brings the circle back at its drawn latitude.
        assertEquals(22.3096, editor.map.circles.single().center.latitude, 1e-9)
        editor.menu(R.string.profile, avatar = true)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(editor.activity).nextStartedActivity).setup().get()
        profile.findViewById<View>(R.id.offlineMap).performClick()
        val list = editor.dialog().findViewById<RecyclerView>(R.id.list)
        assertEquals(drafts().map { it.eventname }, editor.rows(list).map { it.first() })
        // The last row is the named draft; its save icon starts an activity whose intent is kept
        // for the Home tab below.
        list.getChildAt(drafts().size - 1).findViewById<View>(R.id.save).performClick()
        val handed = shadowOf(profile).nextStartedActivity
        // Row 0 and the yes confirmation delete the first draft, leaving only "Spring cup" in both
        // the store and the list.
        list.getChildAt(0).findViewById<View>(R.id.delete).performClick()
        editor.dialog().findViewById<View>(R.id.yes).performClick()
        assertEquals(listOf("Spring cup"), drafts().map { it.eventname })
        assertEquals(drafts().size, editor.rows(list).size)

        // the draft's save icon hands it to the Home tab's save, which sends the draft's shapes
        editor.open(intent = handed)
        editor.saveAs("Spring cup", "Tournament")
        Host.waitFor { server.backend.events.isNotEmpty() }
        assertEquals(1, server.backend.events.values.single()["circles"].asJsonArray.size())
        // Once the draft is sent, it is removed from the store.
        Host.waitFor { drafts().isEmpty() }
    }

    @Test
    fun clearMapEmptiesMapAndAutoSaveKeepsNamedDraftsAndTheAutoSavedMapComesBack() {
        // Seeds a named draft so the checks can show that clearing the map leaves it.
        SharePreference.setEventDetailList(editor.app, arrayListOf(EventDetailModel2().apply { eventname = "Sagres offline" }))
        editor.open()
        editor.draw(R.string.map_center, rally)
        editor.draw(R.string.circle, LatLng(22.3096, 72.1364))
        editor.menu(R.string.clear_map)
        editor.dialog().findViewById<View>(R.id.yes).performClick()
        assertTrue(editor.map.circles.isEmpty() && editor.map.markers.isEmpty())
        // The default "-" tells an unset key apart from the empty string that clearing writes.
        assertEquals("", MySharedPref.getString(editor.app, MyConstant.DESTINATION_LAT_LONG, "-"))
        assertEquals(listOf("Sagres offline"), drafts().map { it.eventname })

        editor.draw(R.string.map_center, rally)
        editor.draw(R.string.circle, LatLng(22.3090, 72.1360))
        editor.home.requireView().findViewById<View>(R.id.fab).performClick()
        // The auto-save is the first entry; its circles hold the new circle at 22.309, not the one
        // cleared before.
        assertEquals(listOf(22.309), drafts().first().circles.let { JSONArray(it) }.let { a -> (0 until a.length()).map { a.getJSONObject(it).getDouble("lat") } })
        editor.open()
        // The reopened map shows that same circle.
        assertEquals(22.309, editor.map.circles.single().center.latitude, 1e-9)
    }

    @Test
    fun autoSavedMapComesBackAsDrawnAndGoesWithItsSave() {
        // Builds one pin point's JSON, with the pin image under the test server's URL.
        val pin = { name: String, title: String, at: String ->
            """{"point":"$at","pinname":"$name","point_title":"$title","type":"pinpoints","pinurl":"${server.url()}images/round/1E88E5/$name.png"}""" }
        // The first entry has no eventname and stands for the auto-saved map; the second is a
        // named draft.
        SharePreference.setEventDetailList(editor.app, arrayListOf(EventDetailModel2().apply {
            areas = "[]"; polygons = "[]"; labels = "[]"; polylines = "[]"; rectangles = "[]"; overlays = "[]"
            circles = """[{"circlecolor":"#E53935B3","transparency":"0.7","lat":22.3096,"lng":72.1364,"radius":30,"zindex":50}]"""
            // Each point is "lat lng" with six decimals: the rally point, two pins and a parking
            // point.
            points = """[{"point":"22.309400 72.136200","pinname":"rally","point_title":"","type":"","pinurl":""},${pin("pin_blue", "Gate", "22.309100 72.136100")},
                ${pin("pin_red", "Desk", "22.309200 72.136300")},{"point":"22.309300 72.136500","pinname":"parkingpoint","point_title":"","type":""}]"""
        }, EventDetailModel2().apply { eventname = "Sagres offline" }))
        editor.logIn()
        editor.open()
        // The rally marker is found by its printed position and must be draggable.
        assertTrue(editor.map.markers.single { "${it.position}" == "$rally" }.isDraggable)
        editor.menu(R.string.save, avatar = true)
        editor.saveAs("Spring cup", "Tournament")
        Host.waitFor { server.backend.events.isNotEmpty() }
        val saved = server.backend.events.values.single()
        // The sent points keep the draft's order, read as pinname:point_title.
        assertEquals(listOf("rally:", "pin_blue:Gate", "pin_red:Desk", "parkingpoint:"), points(saved))
        assertEquals(1, saved["circles"].asJsonArray.size())
        // the auto-saved map goes with its save; a named draft stays
        Host.waitFor { drafts().none { it.eventname.isEmpty() } }
        assertEquals(listOf("Sagres offline"), drafts().map { it.eventname })

        // the next map holds nothing of the draft, and asks for its own use case
        editor.draw(R.string.map_center, rally)
        editor.menu(R.string.save, avatar = true)
        val details = editor.dialog()
        details.findViewById<TextView>(R.id.etEventName).text = "Relay"
        details.findViewById<View>(R.id.btnSaveEvent).performClick()
        // Saving without a use case shows the use_case_select message.
        assertEquals(editor.app.getString(R.string.use_case_select), editor.message())
        editor.saveAs("Relay", "Tournament", details = details)
        Host.waitFor { server.backend.events.size == 2 }
        // The second event holds only the rally point and no circles.
        assertEquals(listOf("rally:"), points(server.backend.events.values.last()))
        assertEquals(0, server.backend.events.values.last()["circles"].asJsonArray.size())
    }

    @Test
    fun useCasesComeFromTheServerAtMostThreeAndOtherAddsOne() {
        editor.logIn()
        editor.open()
        editor.draw(R.string.map_center, rally)
        editor.menu(R.string.save, avatar = true)
        val details = editor.dialog()
        details.findViewById<View>(R.id.select_use_cases).performClick()
        // The chooser opens only once the looper has run.
        editor.idle()
        val chooser = editor.dialog()
        val list = chooser.findViewById<RecyclerView>(R.id.list)
        // The expected names are the use cases the test server serves.
        val names = server.backend.data.getAsJsonArray("usecases").map { it.asJsonObject["name"].asString }
        assertEquals(names + "Other", editor.rows(list).map { it.first() })
        // Tapping four needs at least four names; the fourth tap is refused with the
        // three_use_case message.
        for (name in names.take(4)) editor.tap(list, name)
        assertEquals(editor.app.getString(R.string.three_use_case), editor.message())

        editor.tap(list, "Other")
        editor.dialog().findViewById<TextView>(R.id.edt_use_case).text = "Relay"
        editor.dialog().findViewById<View>(R.id.txtDialogOk).performClick()
        // The new use case is inserted just before "Other".
        assertEquals(names + "Relay" + "Other", editor.rows(list).map { it.first() })
        // Tapping names[2] again unselects it, so with Relay the choice is names[0], names[1] and
        // Relay, as the sent event shows below.
        editor.tap(list, names[2])
        editor.tap(list, "Relay")
        chooser.findViewById<View>(R.id.btn_done).performClick()
        details.findViewById<TextView>(R.id.etEventName).text = "Spring cup"
        details.findViewById<View>(R.id.btnSaveEvent).performClick()
        Host.waitFor { server.backend.events.isNotEmpty() }
        assertEquals(names.take(2) + "Relay", server.backend.events.values.single()["usecases"].asJsonArray.map { it.asJsonObject["name"].asString })
        // The server's use-case list now includes Relay.
        assertTrue("Relay" in editor.call("v2/usecase/get")["data"].asJsonArray.map { it.asJsonObject["name"].asString })
    }
}

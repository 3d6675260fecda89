/*
 * Tests the maps tab's nearby, my-maps and recent lists, its search and report flow, and the paged
 * all-nearby list, against maps seeded through MapsData before each test. Bob's thirteen public
 * maps are placed in a line running north from the device position, so their distance order runs
 * Map 1 to Map 13 while their recency order runs the other way. The tests read each adapter's
 * eventsList directly rather than its rows. They advance the main looper with MapsData's waitFor,
 * which also moves the looper clock forward in 20 ms steps, until a page count or a toast appears.
 * Scrolling a list to its end is what requests the next page.
 */
package com.lanlenor.emapx.maps

import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.account.Screens
import com.lanlenor.emapx.maps.MapsData.Companion.logIn
import com.lanlenor.emapx.maps.MapsData.Companion.waitFor
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.ui.maps.AllNearByEventActivity
import com.lanlenor.emapx.ui.maps.MapsFragment
import com.lanlenor.emapx.ui.maps.adapter.AllNearByEventsAdapter
import com.lanlenor.emapx.ui.maps.adapter.NearByEventsAdapter
import com.lanlenor.emapx.ui.maps.adapter.RecentEventsAdapter
import com.lanlenor.emapx.utils.MyConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The maps tab's lists, search and report, and the all-maps list with its paging. */
@RunWith(RobolectricTestRunner::class)
class MapsTabTest : HostTest() {
    private lateinit var data: MapsData
    private lateinit var ann: Pair<String, String>
    /**
     * The event ids in order of creation, so ids[0] is Map 1.
     */
    private lateinit var ids: List<String>

    /** Bob's public maps "Map 1" (oldest) to "Map 13", each 0.01° further north; Ann's private one. */
    @Before
    fun start() {
        data = MapsData(server)
        ann = data.user("ann")
        val bob = data.user("bob")
        // Map n sits at latitude 47 + n·0.01, for example Map 3 at 47.03, and the later maps are
        // the more recent ones.
        ids = (1..13).map { data.event(bob, "Map $it", 47.0 + it * 0.01, 8.0) }
        // A private map that appears only in ann's own list.
        data.event(ann, "Mine", 47.5, 8.0, public = false)
        // The device's fix, as the splash keeps it: next to Map 1
        MyConstant.latitude = "47.01"
        MyConstant.longitude = "8.0"
    }

    private fun names(list: List<NearByEventResponse.Data.DataX>) = list.map { it.eventname }
    /**
     * For example, maps(13 downTo 1) gives "Map 13" through "Map 1", which is newest first.
     */
    private fun maps(range: IntProgression) = range.map { "Map $it" }

    private fun mainActivity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The maps tab's views (the home tab has views of the same ids). */
    private fun MainActivity.maps() = supportFragmentManager.fragments.first { it is MapsFragment }.requireView()

    private fun <T : RecyclerView.Adapter<*>> MainActivity.adapter(id: Int) =
        maps().findViewById<RecyclerView>(id).adapter as T

    @Test
    fun mapsTabListsNearbyMineAfterAnAvatarLogInAndEveryPageOfRecent() {
        val activity = mainActivity()
        Host.run(1)
        // Ann logs in through the app's own sheet after the activity has started, and her private
        // map then shows under my maps.
        Screens.logIn(activity, "ann", "secret").let { sheet -> waitFor { !sheet.isShowing } }
        waitFor { activity.adapter<NearByEventsAdapter>(R.id.myMapRecyclerview).eventsList.isNotEmpty() }
        val recent = activity.adapter<RecentEventsAdapter>(R.id.recent_recyclerview)
        waitFor { recent.eventsList.size == 13 }
        Host.run(1)

        // Nearby shows only ten maps, nearest first, while recent holds all thirteen maps, newest
        // first.
        assertEquals(maps(1..10), names(activity.adapter<NearByEventsAdapter>(R.id.nearby_recyclerview).eventsList))
        assertEquals(listOf("Mine"), names(activity.adapter<NearByEventsAdapter>(R.id.myMapRecyclerview).eventsList))
        assertEquals(maps(13 downTo 1), names(recent.eventsList))

        // my maps, loaded again as the tab comes back, say when the server can't be reached
        server.stop()
        activity.findViewById<View>(R.id.navigation_bottom_home).performClick()
        // Clearing earlier toasts makes sure the wait can only be satisfied by the reload that
        // fails while the server is down.
        ShadowToast.reset()
        activity.findViewById<View>(R.id.navigation_bottom_maps).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_internet_try_again) }
    }

    @Test
    fun searchShowsMatchingMapsAndAnEmptySearchTheRecentOnes() {
        val activity = mainActivity()
        val recent = activity.adapter<RecentEventsAdapter>(R.id.recent_recyclerview)
        waitFor { recent.eventsList.size == 13 }
        val search = activity.maps().findViewById<EditText>(R.id.etSearch)
        // The user scrolls the tab, shown from the start, to its bottom; the window then tells the scroll's listeners
        // (on its next frame, which Robolectric does not draw).
        val scroll = activity.maps().findViewById<NestedScrollView>(R.id.mScrollView)
        fun scrollToBottom() {
            scroll.scrollTo(0, scroll.getChildAt(0).height)
            ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
        }

        // The match ignores case, so "map 1" finds Map 1 and Map 10 to 13, five in all, newest
        // first.
        search.setText("map 1")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { recent.eventsList.size == 5 }
        assertEquals(listOf("Map 13", "Map 12", "Map 11", "Map 10", "Map 1"), names(recent.eventsList))
        search.setText("no such map")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { recent.eventsList.isEmpty() }

        // "map" matches all thirteen, but only the first ten arrive; scrolling to the bottom loads
        // the last three.
        search.setText("map")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { recent.eventsList.size == 10 }
        scrollToBottom()
        waitFor { recent.eventsList.size == 13 }
        assertEquals(maps(13 downTo 1), names(recent.eventsList))

        search.setText("")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The first ten recent maps are already in place when the empty search returns, with no
        // wait, and the scroll then loads the rest.
        assertEquals(maps(13 downTo 4), names(recent.eventsList))
        scrollToBottom()
        waitFor { recent.eventsList.size == 13 }
        assertEquals(maps(13 downTo 1), names(recent.eventsList))
    }

    @Test
    fun reportAsksToLogInFirstThenConfirmsAndShowsTheServersMessage() {
        val activity = mainActivity()
        val nearby = activity.maps().findViewById<RecyclerView>(R.id.nearby_recyclerview)
        fun report() {
            waitFor { nearby.findViewHolderForAdapterPosition(0) != null }
            nearby.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fab_report).performClick()
        }

        report()
        // While logged out, reporting only shows a dialog offering login, and no report reaches
        // the backend.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtLogin).isShown)
        assertTrue(server.backend.reports.isEmpty())

        // The session is written after the activity was built, and the next report is accepted, so
        // the app reads the session at the time of the tap.
        logIn(ann)
        report()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_report).performClick()
        waitFor { server.backend.reports.isNotEmpty() }
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtDialogMsg) != null }
        assertEquals("Thank you, the map has been reported",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtDialogMsg).text.toString())
        val kept = server.backend.reports.single()
        // The first nearby row is Map 1, the closest to the device position, and the report
        // records its event id with ann's user id.
        assertEquals(listOf(ids[0], ann.second), listOf(kept["eventid"].asString, kept["user_id"].asString))
    }

    /** Opens "see all" of nearby maps and scrolls to the end until nothing more comes. */
    @Test
    fun allNearbyMapsComePageByPageAndSoDoTheirSearchResults() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        // the tab's own requests are in before the user taps "see all", and the list then covers the tab
        main.maps().findViewById<View>(R.id.txt_nearbyseeall).let { waitFor { it.isShown } ; Host.run(1); it.performClick() }
        // The main activity is paused and stopped because the all-nearby list covers it.
        mainController.pause().stop()
        val activity = Robolectric.buildActivity(AllNearByEventActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview_allevent)
        val adapter = list.adapter as AllNearByEventsAdapter
        // Scrolls to the last item inside the wait, so each loop can request a further page until
        // the count is reached.
        fun scrollToEnd(count: Int) = waitFor { list.scrollToPosition(adapter.itemCount - 1); adapter.itemCount == count }

        // Pages hold six maps here: 6, then 12, then 13, nearest first.
        waitFor { adapter.itemCount == 6 }
        scrollToEnd(12)
        scrollToEnd(13)
        Host.run(1)
        assertEquals(maps(1..13), names(adapter.eventsList))

        val search = activity.findViewById<EditText>(R.id.etSearch)
        search.setText("Map")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search results come newest first and also arrive six at a time before scrolling
        // brings the rest.
        waitFor { adapter.eventsList.map { it.eventname } == maps(13 downTo 8) }
        scrollToEnd(12)
        scrollToEnd(13)
        Host.run(1)
        assertEquals(maps(13 downTo 1), names(adapter.eventsList))
    }
}

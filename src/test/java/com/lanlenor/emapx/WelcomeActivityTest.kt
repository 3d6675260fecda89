/*
 * Tests WelcomeActivity, the splash, against its own BackendServer on a free port, with
 * Config.base_url pointed at it. Each test reads back what the splash stored in DatabaseHelper's
 * tables and in MySharedPref. Replies come from server threads, so waitFor idles the main looper
 * between short sleeps. The 3 s splash delay runs as looper time with idleFor.
 */
package com.lanlenor.emapx

import android.Manifest
import android.database.Cursor
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonArray
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.Utils.MySharedPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The splash, through the real WelcomeActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    /**
     * Port 0 lets the system pick a free port, and url() reports the one taken.
     */
    private val server = BackendServer(0)
    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseHelper(app)

    @Before
    fun startServer() {
        server.start()
        // Set before any activity is built, so the splash's requests reach this server.
        Config.base_url = server.url()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until the condition holds, up to 10 s of real time. */
    private fun waitFor(condition: () -> Boolean) {
        // 500 rounds with 20 ms sleeps make the 10 s limit. The condition is checked after each
        // idle, so one already true costs a single idle.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * The range 1 until columnCount skips column 0 of each row. cursor.use closes the cursor once
     * all rows are read.
     */
    private fun rows(cursor: Cursor): List<List<String?>> = cursor.use {
        generateSequence { if (it.moveToNext()) (1 until it.columnCount).map(it::getString) else null }.toList()
    }

    @Test
    fun splashStoresSportsSizesRectanglesTokenAndLocationThenOpensMain() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val rectangles = server.backend.data.getAsJsonArray("rectangles")
        // Rectangles are waited for last. Once their row count matches the server's list, the
        // sports and sizes checked below are expected to be stored.
        waitFor { rows(db.allRectangleSizeData).size == rectangles.size() }

        val sports = server.backend.data.getAsJsonArray("sports").map { it.asJsonObject }
        // Only the first two stored columns are compared with sportid and sportname, in the
        // server's order.
        assertEquals(sports.map { listOf(it["sportid"].asString, it["sportname"].asString) }, rows(db.allSportsData).map { it.take(2) })
        for (sport in sports) {
            assertEquals(sport["sizes"].asJsonArray.map { listOf(it.asJsonObject["sizeid"].asString, it.asJsonObject["size"].asString, it.asJsonObject["displaysize"].asString) },
                rows(db.getSizeFromSportId(sport["sportid"].asString)).map { it.take(3) })
        }
        assertEquals(rectangles.map { it.asJsonObject["size"].asString }, rows(db.allRectangleSizeData).map { it[1] })
        // Some push token must be stored; its value is not checked.
        assertTrue(MySharedPref.getString(app, MyConstant.FIREBASE_TOKEN, "").isNotEmpty())

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.3094; longitude = 72.1362 }
        // After a simulated GPS fix and one idle, MyConstant holds its latitude and longitude as
        // strings.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("22.3094", "72.1362"), listOf(MyConstant.latitude, MyConstant.longitude))

        // Before the 3 s delay, nothing has been started.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheSplashOpensNothingLater() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Back pressed during the delay must cancel the pending start of the main screen.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun sportsReplyWithoutSuccessKeepsStoredRowsAndAsksNoRectangles() {
        // These rows come before the splash runs; an empty sports reply must leave them in place.
        db.insertSportsData("old", "Old sport", "#000000", "")
        db.insertSportsSizeData("9", "10x10", "10 x 10 yd", "", "old")
        // With an empty sports array, the splash shows the no-data toast, keeps the old rows and
        // never fills the rectangle table.
        server.backend.data.add("sports", JsonArray())
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        waitFor { ShadowToast.getLatestToast() != null }

        assertEquals(app.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(listOf("old", "Old sport")), rows(db.allSportsData).map { it.take(2) })
        assertEquals(1, rows(db.getSizeFromSportId("old")).size)
        assertEquals(0, rows(db.allRectangleSizeData).size)
    }
}

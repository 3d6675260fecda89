/*
 * Drives the settings screen and the screens it starts: notifications, blocked members and account
 * deletion. Each test begins with a fresh MainActivity that is not logged in. Tests that need a
 * session set up users, groups and blocks through direct backend calls in blockedGroupOfFrank, or
 * through Screens.user, and then log in through the sheet. Assertions read both the app's shared
 * preferences and the backend's user, group, member and token maps. settings() reopens the screen
 * each time, so it reflects the current login state.
 */
package com.lanlenor.emapx.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.account.Screens.click
import com.lanlenor.emapx.fcm.FirebaseMessageService
import com.lanlenor.emapx.ui.activity.BlockedMembersActivity
import com.lanlenor.emapx.ui.activity.DeleteActivity
import com.lanlenor.emapx.ui.activity.NotificationsActivity
import com.lanlenor.emapx.ui.activity.SettingActivity
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.Utils.MySharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings, notifications, blocked members and account deletion. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : HostTest() {
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = Screens.main()
    }

    /**
     * Opens Settings from main's avatar menu. It then advances the main looper by 100 ms, so work
     * the screen posts with a delay of up to that has run before the test reads it.
     */
    private fun settings(): SettingActivity {
        Screens.tap(main, app.getString(R.string.settings))
        return Screens.next(main, SettingActivity::class.java).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Index of the selected measurement tab, which the tests compare with the "measurementType"
     * preference.
     */
    private fun unit(screen: SettingActivity) = screen.findViewById<TabLayout>(R.id.tab_measurement_type).selectedTabPosition

    /** Frank's group with Gina in it, Gina blocked; Frank logged in through the sheet. Gives Gina's id. */
    private fun blockedGroupOfFrank(): String {
        // The register response's token acts as frank for the group calls below.
        val token = Screens.user(server, "frank", "pw")["token"].asString
        val gina = Screens.user(server, "gina", "pw")["data"].asJsonObject["user_id"].asString
        // emailorusername carries a JSON array of names as a string; here one member, gina.
        server.backend.call("group/add", Backend.Request(mapOf("token" to token, "groupname" to "Runners", "emailorusername" to "[\"gina\"]"), mapOf(), server.url()))
        // Blocks gina by her user_id within frank's group.
        server.backend.call("group/member/block", Backend.Request(mapOf("token" to token, "user_id" to gina), mapOf(), server.url()))
        // Login comes last, so the app sees the group and the block already on the server.
        val sheet = Screens.logIn(main, "frank", "pw")
        Host.waitFor { !sheet.isShowing }
        return gina
    }

    @Test
    fun settingsOpenTheirScreensKeepTheUnitAndOfferDeletionOnlyWhenLoggedIn() {
        val screen = settings()
        // Logged out, the delete option is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.deleteLL).visibility)
        assertEquals(1, unit(screen))
        // The -1 default shows whether the key is missing. After the screen opens it holds 1,
        // matching the selected tab.
        assertEquals(1, MySharedPref.getInt(app, "measurementType", -1))
        screen.findViewById<TabLayout>(R.id.tab_measurement_type).getTabAt(4)!!.view.performClick()
        // Choosing tab 4 is stored at once, with no save step.
        assertEquals(4, MySharedPref.getInt(app, "measurementType", -1))
        // A second screen built directly reads the stored unit back, showing the choice outlives
        // the first screen.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(4, unit(again))

        screen.findViewById<View>(R.id.notification).performClick()
        assertEquals(NotificationsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.blocked_members).performClick()
        // Only the started intents are checked; neither screen is built.
        assertEquals(BlockedMembersActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        Screens.user(server, "hana", "pw")
        val sheet = Screens.logIn(main, "hana", "pw")
        Host.waitFor { !sheet.isShowing }
        val loggedIn = settings()
        // After hana logs in, a newly opened settings screen shows the delete option.
        assertEquals(View.VISIBLE, loggedIn.findViewById<View>(R.id.deleteLL).visibility)
        loggedIn.findViewById<View>(R.id.deleteLL).performClick()
        assertEquals(DeleteActivity::class.java.name, shadowOf(loggedIn).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationsListThePushMessagesReceivedNewestFirstAndKeepTheirRowsOnRefresh() {
        // The service is built directly, with no server involved.
        val push = Robolectric.buildService(FirebaseMessageService::class.java).create().get()
        push.onMessageReceived(RemoteMessage(mapOf(), "Your group has a new map"))
        push.onMessageReceived(RemoteMessage(mapOf(), "Ann joined Runners"))
        val screen = settings()
        screen.findViewById<View>(R.id.notification).performClick()
        val list = Screens.next(screen, NotificationsActivity::class.java)
        fun rows() = Screens.rows(list.findViewById(R.id.notification_list))
            .map { it.findViewById<TextView>(R.id.txt_notification).text.toString() to it.findViewById<TextView>(R.id.txt_time).text.toString() }
        // Newest first: the second message is listed first. No clock time passes, so both read "0
        // min ago".
        val shown = listOf("Ann joined Runners" to "0 min ago", "Your group has a new map" to "0 min ago")
        assertEquals(shown, rows())
        // The refresh listener is private in SwipeRefreshLayout, so reflection fetches it and
        // calls onRefresh as a swipe would.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(list.findViewById(R.id.swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh leaves the same two rows, without duplicates.
        assertEquals(shown, rows())
    }

    @Test
    fun blockedMembersAreListedAndUnblocked() {
        val gina = blockedGroupOfFrank()
        val screen = settings()
        screen.findViewById<View>(R.id.blocked_members).performClick()
        val blocked = Screens.next(screen, BlockedMembersActivity::class.java)
        val list = blocked.findViewById<RecyclerView>(R.id.members_list)
        // The blocked list is fetched from the server, so the test waits until the adapter holds
        // gina's one row.
        Host.waitFor { list.adapter?.itemCount == 1 }
        val row = Screens.rows(list).single()
        assertEquals(listOf("gina", "gina@example.com", "Blocked"), listOf(R.id.txt_member_name, R.id.txt_email, R.id.txt_status).map { row.findViewById<TextView>(it).text.toString() })

        row.findViewById<View>(R.id.btn_unblock).performClick()
        Host.waitFor { list.adapter?.itemCount == 0 }
        // The toast text includes its leading space as shown.
        assertEquals(" Member unblocked", ShadowToast.getTextOfLatestToast())
        // The server's member record for gina now has isblocked set to the string "0".
        assertEquals("0", server.backend.members.values.single { it["user_id"].asString == gina }["isblocked"].asString)
    }

    @Test
    fun deletingTheAccountDropsItsGroupsAndTokensAndEndsTheSessionUnlessRefused() {
        // Frank, who owns the group, is the one deleting the account.
        blockedGroupOfFrank()
        val screen = settings()
        screen.findViewById<View>(R.id.deleteLL).performClick()
        val delete = Screens.next(screen, DeleteActivity::class.java)
        delete.findViewById<View>(R.id.btn_continue).performClick()
        click(ShadowDialog.getLatestDialog(), R.id.yes)
        Host.waitFor { delete.isFinishing }

        // Only gina's user record remains.
        assertEquals(listOf("gina"), server.backend.users.values.map { it["username"].asString })
        // Frank's group and gina's membership in it are both gone.
        assertTrue(server.backend.groups.isEmpty() && server.backend.members.isEmpty())
        // Exactly one token remains after the deletion.
        assertEquals(1, server.backend.tokens.size)
        assertFalse(MySharedPref.getBoolean(app, MyConstant.IS_LOGIN, false))
        assertEquals("", MySharedPref.getString(app, MyConstant.TOKEN, ""))
        assertEquals("Your account has been deleted", ShadowToast.getTextOfLatestToast())
        val restart = shadowOf(delete).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)

        // A deletion the server refuses (the session it no longer knows) only shows why, whatever came before.
        main = Screens.main()
        // Gina logs in on a new main; clearing every token afterwards makes the server reject her
        // session.
        val sheet = Screens.logIn(main, "gina", "pw")
        Host.waitFor { !sheet.isShowing }
        server.backend.tokens.clear()
        val again = settings()
        again.findViewById<View>(R.id.deleteLL).performClick()
        val refused = Screens.next(again, DeleteActivity::class.java)
        refused.findViewById<View>(R.id.btn_continue).performClick()
        click(ShadowDialog.getLatestDialog(), R.id.yes)
        // The refusal is shown only as this toast, so the test waits for it.
        Host.waitFor { ShadowToast.getTextOfLatestToast() == "Please log in" }
        // The local session survives and the delete screen stays open.
        assertTrue(MySharedPref.getBoolean(app, MyConstant.IS_LOGIN, false) && !refused.isFinishing)
    }
}

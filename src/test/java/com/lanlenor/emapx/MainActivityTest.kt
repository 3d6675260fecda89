/*
 * Robolectric tests of MainActivity, each run with the backend server that HostTest starts and
 * stops. They build the activity through its real lifecycle, click the bottom navigation, and let
 * server replies arrive with Host.run. Then they check which fragment is visible, which permission
 * was requested, which activity the shell started and which dialog it showed. SharePreference and
 * intent extras set the state the shell starts in.
 */
package com.lanlenor.emapx

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.ui.groups.GroupsFragment
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.ui.maps.MapsFragment
import com.lanlenor.emapx.utils.SharePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main shell: the bottom navigation, the location permission, deep links and the save prompt of one's own map. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : HostTest() {

    @Test
    fun bottomNavigationShowsOneFragmentAtATime() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Only visible fragments count, because tabs left earlier stay in the manager, hidden.
        fun shown() = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

        Host.run(1)
        // With no extras, the shell opens on the Maps tab.
        assertEquals(listOf(MapsFragment::class.java), shown())
        // Each pair is a menu item and the fragment it must show. Ending on Maps checks that an
        // earlier tab shows again when it is chosen a second time.
        for ((item, fragment) in listOf(R.id.navigation_bottom_home to HomeFragment::class.java,
                R.id.navigation_bottom_groups to GroupsFragment::class.java,
                R.id.navigation_bottom_maps to MapsFragment::class.java)) {
            activity.findViewById<View>(item).performClick()
            Host.run(1)
            assertEquals(fragment, shown().single())
            assertEquals(item, nav.selectedItemId)
        }
        // Turning the device recreates the screen without a second set of fragments.
        val turned = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        Host.run(1)
        // Other fragment types are ignored. Three tab fragments with one visible means recreation
        // restored the tabs rather than adding new ones.
        val tabs = turned.supportFragmentManager.fragments.filter { it is GroupsFragment || it is HomeFragment || it is MapsFragment }
        assertEquals(listOf(MapsFragment::class.java), tabs.filter { it.isVisible }.map { it.javaClass })
        assertEquals(3, tabs.size)
    }

    @Test
    fun locationPermissionIsAskedOnceAtStart() {
        // Host.start granted this permission, so denying it here makes the shell request it during
        // setup.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val asked = shadowOf(controller.get()).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        // A denial is not asked again each time the screen comes back.
        controller.pause().resume()
        // assertSame needs the very request object from setup, so pause and resume must have
        // issued no new request.
        assertSame(asked, shadowOf(controller.get()).lastRequestedPermission)
    }

    @Test
    fun deepLinkOpensItsEventOnce() {
        // The event id is the last path segment of the link: 42 here.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/event/42"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ViewMapActivity::class.java.name, opened.component!!.className)
        assertEquals("42", opened.getStringExtra("EVENT_ID"))

        controller.pause().resume()
        controller.recreate()
        // Drains every activity started after the first, through pause, resume and recreation, so
        // none of them may reopen the event.
        val later = generateSequence { shadowOf(controller.get()).nextStartedActivity }.toList()
        assertTrue(later.none { it.component?.className == ViewMapActivity::class.java.name })

        // A query and a fragment after the id must not become part of it: the extra is 7.
        val shared = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/event/7?ref=share#top"))
        val opener = Robolectric.buildActivity(MainActivity::class.java, shared).setup().get()
        assertEquals("7", shadowOf(opener).nextStartedActivity.getStringExtra("EVENT_ID"))
    }

    @Test
    fun leavingOnesOwnMapAsksToSaveFirst() {
        // The map viewer hands over the map to edit, then opens the shell in my-map mode.
        SharePreference.setEventDetailModel(RuntimeEnvironment.getApplication(), EventDetailModel().apply { eventname = "Cup day" })
        // The MyMap extra opens the shell on Home, with the event stored just above.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("MyMap", true)).setup().get()
        fun shown() = activity.supportFragmentManager.fragments.single { it.isVisible }.javaClass
        Host.run(1)
        assertEquals(HomeFragment::class.java, shown())

        activity.findViewById<View>(R.id.navigation_bottom_maps).performClick()
        // In my-map mode, leaving Home shows an AlertDialog instead of switching tabs.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to save changes?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Yes keeps Home and opens the save dialog with its event-name field.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run(1)
        assertEquals(HomeFragment::class.java, shown())
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.etEventName).visibility)

        // No discards the changes, and the switch to Groups goes through. The Maps click below
        // then switches with no second prompt.
        activity.findViewById<View>(R.id.navigation_bottom_groups).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.run(1)
        assertEquals(GroupsFragment::class.java, shown())
        assertEquals(R.id.navigation_bottom_groups, activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        activity.findViewById<View>(R.id.navigation_bottom_maps).performClick()
        Host.run(1)
        assertEquals(MapsFragment::class.java, shown())
    }
}

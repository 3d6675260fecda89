/*
 * Exercises the app's group screens under Robolectric against the backend that the HostTest server
 * runs. Each test seeds users and groups by calling that backend directly, writes a session into
 * shared preferences, then builds MainActivity or MembersActivity and works through their views.
 * Results are checked two ways: on screen, by reading the row texts of RecyclerViews, and in the
 * backend's users, groups and members tables. Replies arrive asynchronously, so the tests wait
 * with Host.waitFor and Host.run, and the main looper is idled before every list read. Seeding
 * order matters: users first, since groups name members by username or email, and logIn before the
 * activity is built.
 */
package com.lanlenor.emapx.groups

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.ui.groups.GroupsFragment
import com.lanlenor.emapx.ui.groups.MembersActivity
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.SwipeHelper
import com.lanlenor.libs.Utils.MySharedPref
import com.pchmn.materialchips.ChipsInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The groups tab, the members screen and the home map's group popup, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupsTest : HostTest() {
    /**
     * The home map test sets MyConstant's device position, and these values outlive a single test,
     * so they are cleared after each one.
     */
    @After
    fun stop() {
        MyConstant.latitude = ""
        MyConstant.longitude = ""
    }

    /**
     * Invokes the backend's handler without going through HTTP, passing the pairs as the first
     * map, an empty second map and the server's base url.
     */
    private fun call(path: String, vararg params: Pair<String, String>) =
        server.backend.call(path, Backend.Request(mapOf(*params), mapOf(), server.url()))

    /** A user signed up on the server, with a picture: the sign-up reply (token, data.user_id). */
    private fun user(name: String): JsonObject {
        val reply = call("auth/register", "username" to name, "email" to "$name@example.org", "password" to "secret")
        // The users table is keyed by user id; the picture URL points at the test server so that
        // the app's image loads are answered there, which the home map markers wait for.
        server.backend.users[id(reply)]!!.addProperty("profile_pic", server.url() + "images/round/3366cc/$name.png")
        return reply
    }

    private fun id(user: JsonObject) = user["data"].asJsonObject["user_id"].asString

    private fun group(creator: JsonObject, name: String, vararg members: String): String {
        val names = JsonArray().apply { members.forEach(::add) }.toString()
        return call("group/add", "token" to creator["token"].asString, "groupname" to name, "emailorusername" to names)
            .getAsJsonArray("data")[0].asJsonObject["groupid"].asString
    }

    /** The session as the app's login keeps it. */
    private fun logIn(user: JsonObject) {
        // Each test calls this before building an activity, so the screens start already signed in
        // as this user.
        MySharedPref.setString(app, MyConstant.TOKEN, user["token"].asString)
        MySharedPref.setBoolean(app, MyConstant.IS_LOGIN, true)
        MySharedPref.setString(app, MyConstant.USER_ID, id(user))
    }

    /** MainActivity as the splash opens it, on the Groups tab, once the list holds n groups. */
    private fun groupsTab(n: Int): GroupsFragment {
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_bottom_groups).performClick()
        // single() fails the test unless exactly one GroupsFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<GroupsFragment>().single()
        Host.waitFor { texts(list(fragment), R.id.txt_group_name).size == n }
        Host.run(1) // the tab asks for the list on resume and again when shown: both replies are in
        return fragment
    }

    private fun list(fragment: GroupsFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.group_list)

    /**
     * Only attached children are read, so a row counts only once it is laid out; idling the looper
     * first lets posted adapter updates run.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // Ending animations drops rows that are still animating out, so they are not read as
        // present.
        list.itemAnimator?.endAnimations()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * If the text is absent, indexOf gives -1, getChildAt(-1) returns null and the !! fails the
     * test.
     */
    private fun row(list: RecyclerView, text: String, id: Int) = list.getChildAt(texts(list, id).indexOf(text))!!

    /**
     * Membership is taken from the backend's members table filtered by group id, so the order of
     * names follows that map's iteration order.
     */
    private fun memberNames(groupid: String) = server.backend.members.values.filter { it["groupid"].asString == groupid }
        .map { server.backend.users[it["user_id"].asString]!!["username"].asString }

    /** The members screen as a tap on the group's row in the tab opens it. */
    private fun membersScreen(tab: GroupsFragment, name: String): MembersActivity {
        // The tap only records the started intent; the members screen is then built from that
        // intent and also given window focus.
        row(list(tab), name, R.id.txt_group_name).performClick()
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        return Robolectric.buildActivity(MembersActivity::class.java, intent).setup().windowFocusChanged(true).get()
    }

    /**
     * Picks the most recent showing dialog that contains the view; it throws
     * NoSuchElementException when there is none.
     */
    private fun dialogWith(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * The left swipe of a row through the SwipeHelper the screen attached (as ItemTouchHelper drives it), then a tap
     * on its button (0 is the rightmost); false when the row offers no swipe.
     */
    private fun swipe(list: RecyclerView, row: View, button: Int): Boolean {
        // An attached ItemTouchHelper registers itself as an item decoration, which is how it is
        // found here.
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
        // The callback sits in ItemTouchHelper's private mCallback field and is read by
        // reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as SwipeHelper
        val holder = list.getChildViewHolder(row)
        // A holder with no swipe directions cannot be swiped, for example a group the user did not
        // create or the creator's own member row.
        if (callback.getSwipeDirs(list, holder) == 0) return false
        // A dX of minus the row width is a full left swipe, drawn onto a throwaway canvas the size
        // of the list, as ItemTouchHelper would do during the gesture.
        callback.onChildDraw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)), list, holder,
            -row.width.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, false)
        callback.onSwiped(holder, ItemTouchHelper.LEFT)
        // Buttons are treated as 80 dp wide and counted from the right edge; at density 1 with
        // row.right 320, button 1 gives 320 - 1.5·80 = 200.
        val x = row.right - (button + 0.5f) * 80 * app.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        // Only an ACTION_UP at the row's vertical centre is sent to the list, with no matching
        // down event.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, row.top + row.height / 2f, 0))
        return true
    }

    @Test
    fun groupsTabListsMyGroupsKeepsThemForTheHomeMapAndFiltersThemByName() {
        // Ann sees her own Hikers and bob's Runners, which names her by email, but not carl's
        // Chess; the member counts include the creator, so Hikers has 2 and Runners has 3.
        val ann = user("ann"); val bob = user("bob"); val carl = user("carl")
        group(ann, "Hikers", "bob")
        group(bob, "Runners", "ann@example.org", "carl")
        group(carl, "Chess")
        logIn(ann)

        val fragment = groupsTab(2)
        val list = list(fragment)
        assertEquals(listOf("Hikers", "Runners"), texts(list, R.id.txt_group_name))
        assertEquals(listOf("ann", "bob"), texts(list, R.id.txt_admin_name))
        assertEquals(listOf(" 2 Members", " 3 Members"), texts(list, R.id.txt_members))
        // The loaded list is also stored in SharePreference's group data, which the home map's
        // group popup reads.
        assertEquals(listOf("Hikers", "Runners"), SharePreference.getGroupData(app).map { it.groupname })

        // The search field filters by substring, so "Run" keeps only Runners; cancelling restores
        // the full list.
        fragment.requireView().findViewById<View>(R.id.search).performClick()
        fragment.requireView().findViewById<SearchView>(R.id.searchGroup).setQuery("Run", false)
        assertEquals(listOf("Runners"), texts(list, R.id.txt_group_name))
        fragment.requireView().findViewById<View>(R.id.txt_cancel).performClick()
        assertEquals(listOf("Hikers", "Runners"), texts(list, R.id.txt_group_name))
    }

    @Test
    fun addGroupTakesANameAndMembersFoundThroughTheSearch() {
        // Both bob and bobby match the search text "bob", so picking from the results must add
        // only the tapped one.
        val ann = user("ann"); user("bob"); user("bobby")
        logIn(ann)
        val fragment = groupsTab(0)

        fragment.requireView().findViewById<View>(R.id.add).performClick()
        val dialog = dialogWith(R.id.tvAdd)
        val chips = dialog.findViewById<ChipsInput>(R.id.chips_input)
        chips.editText.setText("bob")
        val found = dialog.findViewById<RecyclerView>(R.id.members_list)
        Host.waitFor { texts(found, R.id.txt_member_name) == listOf("bob", "bobby") }
        row(found, "bob", R.id.txt_member_name).performClick()
        assertEquals(listOf("bob"), chips.selectedChipList.map { it.label })
        assertEquals("", chips.editText.text.toString())
        // The pick clears the text without a search for nothing, whose answer would empty the list.
        Host.run(1)
        assertEquals(listOf("bob", "bobby"), texts(found, R.id.txt_member_name))

        val name = dialog.findViewById<EditText>(R.id.etGroupName)
        // An empty name and then a name containing a space are each refused on the field, and
        // neither reaches the backend.
        dialog.findViewById<View>(R.id.tvAdd).performClick()
        assertEquals("GroupName is require", name.error)
        name.setText("Rock climbers")
        dialog.findViewById<View>(R.id.tvAdd).performClick()
        assertEquals("space not allow in group name", name.error)
        assertTrue(server.backend.groups.isEmpty())

        name.setText("Climbers")
        dialog.findViewById<View>(R.id.tvAdd).performClick()
        Host.waitFor { !dialog.isShowing }
        val group = server.backend.groups.values.single()
        assertEquals(listOf("Climbers", id(ann)), listOf(group["groupname"].asString, group["creatorid"].asString))
        // The creator is a member alongside the picked bob.
        assertEquals(listOf("ann", "bob"), memberNames(group["groupid"].asString))
        Host.waitFor { texts(list(fragment), R.id.txt_group_name) == listOf("Climbers") }
    }

    @Test
    fun swipeDeletesTheSwipedGroupAfterTheConfirmAlsoInAFilteredList() {
        val ann = user("ann")
        group(ann, "Alpha"); group(ann, "Beta")
        logIn(ann)
        val fragment = groupsTab(2)
        val list = list(fragment)
        // With the list filtered to Beta, the swiped row sits at position 0, where Alpha sits in
        // the full list; the backend check shows Beta is the one deleted.
        fragment.requireView().findViewById<View>(R.id.search).performClick()
        fragment.requireView().findViewById<SearchView>(R.id.searchGroup).setQuery("Beta", false)

        assertTrue(swipe(list, row(list, "Beta", R.id.txt_group_name), 0))
        val confirm = dialogWith(R.id.yes)
        assertEquals(app.getString(R.string.remove_group_confirm), confirm.findViewById<TextView>(R.id.txtDialogMsg).text.toString())
        confirm.findViewById<View>(R.id.yes).performClick()
        Host.waitFor { ShadowToast.getTextOfLatestToast() == " Group deleted" }
        assertEquals(listOf("Alpha"), server.backend.groups.values.map { it["groupname"].asString })
        // The filtered view is empty after the delete, and cancelling the search shows the
        // remaining Alpha.
        assertEquals(listOf<String>(), texts(list, R.id.txt_group_name))
        fragment.requireView().findViewById<View>(R.id.txt_cancel).performClick()
        assertEquals(listOf("Alpha"), texts(list, R.id.txt_group_name))
    }

    @Test
    fun onlyTheCreatorMaySwipeAGroupAwayAndARefusedDeleteBringsTheRowBack() {
        val ann = user("ann"); val bob = user("bob")
        val hikers = group(ann, "Hikers"); group(bob, "Runners", "ann")
        logIn(ann)
        val fragment = groupsTab(2)
        val list = list(fragment)

        // Runners belongs to bob, so ann's row for it offers no swipe.
        assertFalse(swipe(list, row(list, "Runners", R.id.txt_group_name), 0))
        assertTrue(swipe(list, row(list, "Hikers", R.id.txt_group_name), 0))
        // Hikers is deleted on the backend between the swipe and the confirm, so the app's own
        // delete is answered with "Group not found".
        call("group/delete", "token" to ann["token"].asString, "groupid" to hikers)
        dialogWith(R.id.yes).findViewById<View>(R.id.yes).performClick()
        Host.waitFor { ShadowToast.getTextOfLatestToast() == " Group not found" }
        // After the refusal the swiped row is back in the list.
        assertEquals(listOf("Hikers", "Runners"), texts(list, R.id.txt_group_name))
    }

    @Test
    fun theCreatorListsAddsBlocksUnblocksAndRemovesMembers() {
        val ann = user("ann"); user("bob"); user("carl")
        val hikers = group(ann, "Hikers", "bob")
        logIn(ann)
        val members = membersScreen(groupsTab(1), "Hikers")
        val list = members.findViewById<RecyclerView>(R.id.members_list)
        Host.waitFor { texts(list, R.id.txt_member_name) == listOf("ann", "bob") }
        assertEquals("Hikers", members.findViewById<TextView>(R.id.title).text.toString())
        // Only the creator carries the Admin status; the profile button, which holds the leave
        // action, is hidden for her.
        assertEquals(listOf("Admin", ""), texts(list, R.id.txt_status))
        assertEquals(View.GONE, members.findViewById<View>(R.id.profile).visibility)

        members.findViewById<View>(R.id.add).performClick()
        val dialog = dialogWith(R.id.tvAdd)
        dialog.findViewById<ChipsInput>(R.id.chips_input).editText.setText("car")
        val found = dialog.findViewById<RecyclerView>(R.id.members_list)
        Host.waitFor { texts(found, R.id.txt_member_name) == listOf("carl") }
        row(found, "carl", R.id.txt_member_name).performClick()
        Host.run(1)
        assertEquals(listOf("carl"), texts(found, R.id.txt_member_name))
        // Picking carl a second time gives a duplicate toast and leaves a single chip.
        dialog.findViewById<ChipsInput>(R.id.chips_input).editText.setText("car")
        Host.waitFor { texts(found, R.id.txt_member_name) == listOf("carl") }
        row(found, "carl", R.id.txt_member_name).performClick()
        assertEquals("Member already exist", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("carl"), dialog.findViewById<ChipsInput>(R.id.chips_input).selectedChipList.map { it.label })
        // Adding closes the dialog and reloads the list, which then includes carl.
        dialog.findViewById<View>(R.id.tvAdd).performClick()
        Host.waitFor { texts(list, R.id.txt_member_name) == listOf("ann", "bob", "carl") }
        assertFalse(dialog.isShowing)

        // Button 1, the second from the right, toggles blocking, so the same swipe first blocks
        // bob and then unblocks him.
        assertTrue(swipe(list, row(list, "bob", R.id.txt_member_name), 1))
        Host.waitFor { texts(list, R.id.txt_status) == listOf("Admin", "Blocked", "") }
        assertEquals(" Member blocked", ShadowToast.getTextOfLatestToast())
        assertTrue(swipe(list, row(list, "bob", R.id.txt_member_name), 1))
        Host.waitFor { texts(list, R.id.txt_status) == listOf("Admin", "", "") }
        assertEquals(" Member unblocked", ShadowToast.getTextOfLatestToast())

        // The creator's own row cannot be swiped, and answering "no" on carl's removal leaves all
        // three members.
        assertFalse(swipe(list, row(list, "ann", R.id.txt_member_name), 0))
        assertTrue(swipe(list, row(list, "carl", R.id.txt_member_name), 0))
        dialogWith(R.id.no).findViewById<View>(R.id.no).performClick()
        assertEquals(listOf("ann", "bob", "carl"), texts(list, R.id.txt_member_name))
        assertTrue(swipe(list, row(list, "carl", R.id.txt_member_name), 0))
        val confirm = dialogWith(R.id.yes)
        assertEquals(app.getString(R.string.remove_group_member_confirm), confirm.findViewById<TextView>(R.id.txtDialogMsg).text.toString())
        confirm.findViewById<View>(R.id.yes).performClick()
        Host.waitFor { ShadowToast.getTextOfLatestToast() == " Member removed" }
        assertEquals(listOf("ann", "bob"), memberNames(hikers))
        assertEquals(listOf("ann", "bob"), texts(list, R.id.txt_member_name))
    }

    @Test
    fun aMemberLeavesTheGroupAndTheScreenCloses() {
        val ann = user("ann"); val bob = user("bob")
        val hikers = group(ann, "Hikers", "bob")
        logIn(bob)
        val members = membersScreen(groupsTab(1), "Hikers")
        val list = members.findViewById<RecyclerView>(R.id.members_list)
        Host.waitFor { texts(list, R.id.txt_member_name) == listOf("ann", "bob") }
        // A member who is not the creator gets no add button, but does get the profile button used
        // below.
        assertEquals(View.GONE, members.findViewById<View>(R.id.add).visibility)

        members.findViewById<View>(R.id.profile).performClick()
        // The profile button opens a popup window whose entry leads to the leave confirmation.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.popup).performClick()
        val confirm = dialogWith(R.id.yes)
        assertEquals(app.getString(R.string.leave_group_confirm), confirm.findViewById<TextView>(R.id.txtDialogMsg).text.toString())
        confirm.findViewById<View>(R.id.yes).performClick()
        // Leaving finishes the members screen and removes bob from the group on the backend.
        Host.waitFor { members.isFinishing }
        assertEquals(" You left the group", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("ann"), memberNames(hikers))
    }

    @Test
    fun showOnMapOpensTheMapViewerWithTheGroup() {
        val ann = user("ann")
        val hikers = group(ann, "Hikers")
        logIn(ann)
        val fragment = groupsTab(1)
        row(list(fragment), "Hikers", R.id.txt_group_name).findViewById<View>(R.id.txt_show_on_map).performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ViewMapActivity::class.java.name, intent.component!!.className)
        // The started intent carries the tapped group as a serialized GroupListData.
        assertEquals(hikers, (intent.getSerializableExtra("GROUP_MEMBER_DATA") as GroupListData).groupid)
        // The default is true, so this passes only when the app put false explicitly.
        assertFalse(intent.getBooleanExtra("MyMap", true))
    }

    @Test
    fun theHomeMapsGroupPopupDrawsEachMemberWhereTheirOwnRequestsLastPlacedThem() {
        val ann = user("ann"); val bob = user("bob"); val carl = user("carl")
        group(ann, "Hikers", "bob", "carl")
        group(carl, "Chess", "ann")
        // This nearby request is the only one from bob that carries a position; carl sends none,
        // so carl gets no marker.
        call("emap/eventgallery/get", "token" to bob["token"].asString, "nearby" to "1", "latitude" to "48.8584", "longitude" to "2.2945")
        // Ann's own position comes from the device position values kept in MyConstant.
        MyConstant.latitude = "48.86"
        MyConstant.longitude = "2.35"
        logIn(ann)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The popup lists groups from the stored group data, so the test waits until both groups
        // are stored before opening the home tab.
        Host.waitFor { SharePreference.getGroupData(app).size == 2 }
        activity.findViewById<View>(R.id.navigation_bottom_home).performClick()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        Host.run(1)

        // Opens the profile popup, taps its Groups entry, then taps the named group in the second
        // popup that appears.
        fun pick(group: String) {
            home.requireView().findViewById<View>(R.id.profile).performClick()
            val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvComponents)
            row(menu, app.getString(R.string.groups), R.id.tvComponent).performClick()
            val groups = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvComponents)
            row(groups, group, R.id.tvComponent).performClick()
        }
        fun markers() = home.mMap.markers.map { it.position.latitude to it.position.longitude }
        pick("Hikers")
        // Each marker is drawn a second after the members arrive, once Glide holds the member's picture.
        Host.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); home.mMap.markers.size == 2 }
        // Ann is drawn at the device position and bob where his request placed him; carl has no
        // marker, and no progress dialog is left showing.
        assertEquals(setOf(48.86 to 2.35, 48.8584 to 2.2945), markers().toSet())
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it is android.app.ProgressDialog })

        // Another group's members take the place of the first group's.
        pick("Chess")
        // Chess has carl and ann, so only ann's marker remains, and Hikers' marker for bob is
        // gone.
        Host.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); markers() == listOf(48.86 to 2.35) }
    }
}

/*
 * Drives the profile screen end to end against the server that HostTest supplies, and reads that
 * server's user, upload and login records directly to check what the app sent. Before each test,
 * erin is registered, a fresh MainActivity is built and she logs in through the sheet. An address
 * is then written into the server's copy of her user. Each test must open the screen through
 * profile(), which returns only once that server-only address is shown. The tests cover the help
 * pages, the drafts dialog, the edit-and-upload round trip and log-out.
 */
package com.lanlenor.emapx.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.account.Screens.click
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.ui.profile.EditProfileActivity
import com.lanlenor.emapx.ui.profile.ProfileActivity
import com.lanlenor.emapx.ui.profile.WebViewActivity
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.libs.Utils.MySharedPref
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** On the profile screen: the profile from the server, drafts, help pages, editing and log-out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FileImageDecoder::class])
class ProfileTest : HostTest() {
    /**
     * Built anew before each test; every test reaches the profile through this activity's avatar
     * menu.
     */
    private lateinit var main: MainActivity
    /**
     * The server's user_id for erin, used as the key into server.backend.users.
     */
    private lateinit var id: String

    @Before
    fun start() {
        // Registers through auth/register and takes the id from the response's data object.
        id = Screens.user(server, "erin", "old")["data"].asJsonObject["user_id"].asString
        main = Screens.main()
        val sheet = Screens.logIn(main, "erin", "old")
        // The sheet stops showing once sign-in has been answered, so this waits for the session to
        // exist before anything else runs.
        Host.waitFor { !sheet.isShowing }
        // Written only on the server after login, so the address reaches the screen only through a
        // fresh profile request.
        server.backend.users[id]!!.addProperty("address", "1 Rally Road")
    }

    /**
     * Taps the Profile entry of main's avatar menu and builds the ProfileActivity that tap
     * started.
     */
    private fun profile(): ProfileActivity {
        Screens.tap(main, app.getString(R.string.profile))
        // Waits for the profile from the server (the cached user has no address), whose late answer would close the edit screen.
        return Screens.next(main, ProfileActivity::class.java).also { screen -> Host.waitFor { text(screen, R.id.userAddress) == "1 Rally Road" } }
    }

    /**
     * The id must name a TextView in the activity's layout, or the call fails.
     */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsTheServersUserAndOpensHelpPages() {
        val screen = profile()
        assertEquals(listOf("erin", "erin@example.com"), listOf(text(screen, R.id.userName), text(screen, R.id.userEmail)))

        screen.findViewById<View>(R.id.faq).performClick()
        // The FAQ entry starts WebViewActivity; next() checks the class and builds the page from
        // the started intent.
        val page = Screens.next(screen, WebViewActivity::class.java)
        assertEquals("FAQ", text(page, R.id.txt_title))
        assertEquals("https://app.example/faq?device=android", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        screen.findViewById<View>(R.id.bestPractices).performClick()
        // Best practices is checked only through the URL extra of the started intent, so no page
        // is built for it.
        assertEquals("https://app.example/best-practice?device=android", shadowOf(screen).nextStartedActivity.getStringExtra("URL"))
    }

    @Test
    fun draftsListDeletesTheChosenDraft() {
        // Two drafts are stored before the profile opens, in the order the list is expected to
        // show them.
        SharePreference.setEventDetailList(app, arrayListOf(EventDetailModel2().apply { eventname = "Cup day" },
            EventDetailModel2().apply { eventname = "Fun run" }))
        val screen = profile()
        screen.findViewById<View>(R.id.offlineMap).performClick()
        // The offline-map entry opens the drafts as a dialog, not as an activity.
        val drafts = ShadowDialog.getLatestDialog()
        val rows = Screens.rows(drafts.findViewById(R.id.list))
        assertEquals(listOf("Cup day", "Fun run"), rows.map { it.findViewById<TextView>(R.id.txt_map_name).text.toString() })

        rows[0].findViewById<View>(R.id.delete).performClick()
        // Delete asks for confirmation in a second dialog, and click idles the main looper after
        // Yes.
        click(ShadowDialog.getLatestDialog(), R.id.yes)
        assertEquals(listOf("Fun run"), SharePreference.getEventDetailList(app).map { it.eventname })
        // The first dialog is still open, so its list must drop the row in place and match what is
        // stored.
        assertEquals(listOf("Fun run"), Screens.rows(drafts.findViewById(R.id.list)).map { it.findViewById<TextView>(R.id.txt_map_name).text.toString() })
    }

    @Test
    fun editProfileSendsTheNewValuesAndShowsThemNextTime() {
        val screen = profile()
        screen.findViewById<View>(R.id.editProfile).performClick()
        val edit = Screens.next(screen, EditProfileActivity::class.java)
        edit.findViewById<EditText>(R.id.etFirstName).setText("Erin")
        edit.findViewById<EditText>(R.id.etCity).setText("Leeds")
        edit.findViewById<EditText>(R.id.etPassword).setText("new")
        val picture = Screens.picture("new.png")
        edit.findViewById<View>(R.id.imgCircleProfile).performClick()
        // Tapping the avatar starts the cropper for a result, and the test keeps that request's
        // intent.
        val crop = shadowOf(edit).nextStartedActivityForResult.intent
        // The cropper is only created, with the picture as its data. The result it records is
        // handed back below as if it had returned.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, Intent(crop).setData(Uri.fromFile(picture))).create().get()
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        edit.findViewById<View>(R.id.btnUpdateProfile).performClick()
        // The edit screen finishing marks the end of the update request.
        Host.waitFor { edit.isFinishing }

        val user = server.backend.users[id]!!
        assertEquals(listOf("Erin", "Leeds"), listOf(user["fname"].asString, user["usercity"].asString))
        // The app keeps the picture URL the server assigned, not the local file.
        assertEquals(user["profile_pic"].asString, MySharedPref.getString(app, MyConstant.USER_IMAGE, ""))
        // The upload store is keyed by the last path segment of profile_pic, and its bytes must
        // equal the 8 x 8 PNG that was written.
        assertArrayEquals(picture.readBytes(), server.backend.uploads[user["profile_pic"].asString.substringAfterLast('/')])
        // Logs in straight through the backend, bypassing the app, and reads only the success
        // flag.
        val login = { password: String -> server.backend.call("auth/login", Backend.Request(mapOf("email" to "erin", "password" to password), mapOf(), server.url()))["success"].asBoolean }
        assertEquals(listOf(true, false), listOf(login("new"), login("old")))
        // The profile screen is still open and refetches the user. The address view changes from
        // "1 Rally Road" to "Leeds".
        Host.waitFor { text(screen, R.id.userAddress) == "Leeds" }
        screen.findViewById<View>(R.id.editProfile).performClick()
        val again = Screens.next(screen, EditProfileActivity::class.java)
        // The edit screen, opened a second time, is pre-filled with the saved values. The user
        // name and email were not touched.
        assertEquals(listOf("Erin", "Leeds", "erin", "erin@example.com"),
            listOf(R.id.etFirstName, R.id.etCity, R.id.etUserName, R.id.etEmail).map { again.findViewById<EditText>(it).text.toString() })
    }

    @Test
    fun logOutOnTheProfileClearsTheSession() {
        val screen = profile()
        screen.findViewById<View>(R.id.logOut).performClick()
        click(ShadowDialog.getLatestDialog(), R.id.yes)
        // After Yes the screen is already finishing, with no wait needed.
        assertTrue(screen.isFinishing)
        assertFalse(MySharedPref.getBoolean(app, MyConstant.IS_LOGIN, false))
        // The "" default also matches when the token key has been removed, so either removal or an
        // empty value passes.
        assertEquals("", MySharedPref.getString(app, MyConstant.TOKEN, ""))
    }
}

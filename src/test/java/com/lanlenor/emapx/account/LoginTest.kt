/*
 * Robolectric tests of logging in and out from the main screen, each with the backend server that
 * HostTest starts. Screens creates users on the server, opens MainActivity, reads the avatar menu
 * and fills and clicks the login and sign-up sheet. The tests wait for the sheet to close, then
 * compare the session keys in MySharedPref with the server's users, tokens and uploads.
 * FileImageDecoder is installed as a shadow so the cropped picture can be shown from its file.
 * Log-out, whether chosen or forced by the server, must clear the session keys and keep drafts and
 * settings.
 */
package com.lanlenor.emapx.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import backend.Backend
import com.google.gson.JsonParser
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.WelcomeActivity
import com.lanlenor.emapx.account.Screens.click
import com.lanlenor.emapx.account.Screens.type
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.lanlenor.emapx.fcm.FirebaseMessageService
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.network.MyApi
import com.lanlenor.emapx.repository.HomeRepository
import com.lanlenor.emapx.ui.activity.SettingActivity
import com.lanlenor.emapx.ui.groups.GroupsFragment
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.profile.ProfileActivity
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.pabs.network.NetworkConnectionInterceptor
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The avatar menu, the login sheet, sign-up, the "log in now / later" prompt and log-out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FileImageDecoder::class])
class LoginTest : HostTest() {

    /**
     * An absent key reads as the empty string, so cleared keys compare equal to "".
     */
    private fun pref(key: String) = MySharedPref.getString(app, key, "")
    /**
     * False when the flag is absent.
     */
    private fun loggedIn() = MySharedPref.getBoolean(app, MyConstant.IS_LOGIN, false)

    @Test
    fun loginStoresTheSessionAndTheMenuFollowsItUntilLogout() {
        // Registers alice on the server and keeps the reply's data object, which carries user_id
        // and profile_pic for the checks below.
        val alice = Screens.user(server, "alice", "secret1", byteArrayOf(7))["data"].asJsonObject
        val id = alice["user_id"].asString
        // onNewToken is called directly with a known value, so it can be matched against the
        // device_token the server records at login.
        Robolectric.buildService(FirebaseMessageService::class.java).create().get().onNewToken("push-token-1")
        // The splash asks for the token again: it keeps the one the service was given.
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val main = Screens.main()
        // While logged out, the avatar menu lists only login and settings, in that order.
        assertEquals(listOf(app.getString(R.string.login), app.getString(R.string.settings)), Screens.menu(main))

        val sheet = Screens.logIn(main, "alice@example.com", "secret1")
        Host.waitFor { !sheet.isShowing }
        assertTrue(loggedIn())
        // The server's tokens map must resolve the stored token to alice's id.
        assertEquals(id, server.backend.tokens[pref(MyConstant.TOKEN)])
        assertEquals(id, pref(MyConstant.USER_ID))
        assertEquals(alice["profile_pic"].asString, pref(MyConstant.USER_IMAGE))
        // The stored login response is the raw JSON reply, and its token field matches the token
        // stored on its own.
        assertEquals(pref(MyConstant.TOKEN), JsonParser.parseString(pref(MyConstant.LOGIN_RESPONSE)).asJsonObject["token"].asString)
        assertEquals("push-token-1", server.backend.users[id]!!["device_token"].asString)

        // Once logged in, the menu changes to profile, logout and settings.
        assertEquals(listOf(R.string.profile, R.string.logout, R.string.settings).map(app::getString), Screens.menu(main))
        Screens.tap(main, app.getString(R.string.profile))
        Screens.next(main, ProfileActivity::class.java)
        Screens.tap(main, app.getString(R.string.settings))
        Screens.next(main, SettingActivity::class.java)

        Screens.tap(main, app.getString(R.string.logout))
        // Log-out asks first; yes in that dialog ends the session.
        click(ShadowDialog.getLatestDialog(), R.id.yes)
        assertFalse(loggedIn())
        // The login response is read with a null default, because an empty default could not tell
        // a removed key from an empty value.
        assertEquals(listOf("", "", ""), listOf(MyConstant.TOKEN, MyConstant.USER_ID, MyConstant.USER_IMAGE).map(::pref))
        assertNull(MySharedPref.getString(app, MyConstant.LOGIN_RESPONSE, null))
        assertEquals(listOf(app.getString(R.string.login), app.getString(R.string.settings)), Screens.menu(main))
    }

    @Test
    fun sheetRefusesAnEmptyFieldAndShowsTheServersRefusalEvenAfterAnEarlierLogin() {
        // bob logs in and out first, so the refusal below is shown by a sheet opened after a
        // session has already existed.
        Screens.user(server, "bob", "right")
        val main = Screens.main()
        val first = Screens.logIn(main, "bob", "right")
        Host.waitFor { !first.isShowing }
        Screens.tap(main, app.getString(R.string.logout))
        click(ShadowDialog.getLatestDialog(), R.id.yes)

        val sheet = Screens.logIn(main, "bob", "")
        Host.run(1)
        // With an empty password, the sheet answers with a toast and stays open.
        assertEquals(app.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast())
        type(sheet, R.id.etLoginPassword, "wrong")
        click(sheet, R.id.btnLoginSignIn)
        // The wrong password reaches the server. Its refusal text becomes the toast while the
        // sheet stays open and no session starts.
        Host.waitFor { ShadowToast.getTextOfLatestToast() == "Invalid user name or password" }
        assertTrue(sheet.isShowing)
        assertFalse(loggedIn())
    }

    @Test
    fun signUpWithACroppedPictureOpensTheSession() {
        val main = Screens.main()
        // The user answers the map editor's request for the camera first, as Android asks at once.
        val asked = shadowOf(main).lastRequestedPermission
        // The main screen requests permissions as soon as it starts. Answering with zeros, which
        // means granted, settles that request before the login sheet opens.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        Screens.tap(main, app.getString(R.string.login))
        val sheet = ShadowDialog.getLatestDialog()
        // The sign-up link switches the same sheet to its sign-up form.
        click(sheet, R.id.txtLoginSignUp)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.signUp).visibility)
        type(sheet, R.id.etUserName, "carol")
        type(sheet, R.id.etEmail, "carol@example.com")
        type(sheet, R.id.etPassword, "pw1")
        type(sheet, R.id.etConfirmPassword, "pw1")
        sheet.findViewById<CheckBox>(R.id.checkboxTermsCondition).isChecked = true
        // Every field is filled and the terms are checked, so a missing picture is the only reason
        // left for the toast.
        click(sheet, R.id.btnSignUp)
        assertEquals(app.getString(R.string.please_select_image), ShadowToast.getTextOfLatestToast())

        val picture = Screens.picture("face.png")
        click(sheet, R.id.imgCircleProfile)
        val crop = shadowOf(main).nextStartedActivityForResult.intent
        // The crop activity is built from the intent the sheet started, with the picture file as
        // its data, and it finishes at create with RESULT_OK.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, Intent(crop).setData(Uri.fromFile(picture))).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        // Passing the cropper's result back to the main screen is what gives the sheet its
        // picture; the ImageView then loads it from the file through FileImageDecoder.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
        click(sheet, R.id.btnSignUp)
        Host.waitFor { !sheet.isShowing }

        // single() also proves that the sign-up created exactly one user.
        val user = server.backend.users.values.single()
        assertEquals("carol", user["username"].asString)
        assertTrue(loggedIn())
        assertEquals(user["user_id"].asString, server.backend.tokens[pref(MyConstant.TOKEN)])
        assertEquals(user["profile_pic"].asString, pref(MyConstant.USER_IMAGE))
        // The upload is found by the last path segment of profile_pic, and its bytes must equal
        // the picture file's.
        assertArrayEquals(picture.readBytes(), server.backend.uploads[user["profile_pic"].asString.substringAfterLast('/')])
    }

    @Test
    fun promptOnTheTabsLetsTheUserLogInNowOrLater() {
        // dave exists but is not logged in, so a tab switch shows the log-in-now-or-later prompt.
        Screens.user(server, "dave", "pw")
        val main = Screens.main()
        main.findViewById<View>(R.id.navigation_bottom_groups).performClick()
        Host.run(1)
        val prompt = ShadowDialog.getLatestDialog()
        click(prompt, R.id.txtLater)
        // Later closes the prompt without logging in.
        assertFalse(prompt.isShowing)

        main.findViewById<View>(R.id.navigation_bottom_maps).performClick()
        Host.run(1)
        val again = ShadowDialog.getLatestDialog()
        // The next tab switch shows a new prompt, not the dismissed one again.
        assertTrue(again !== prompt && again.isShowing)
        click(again, R.id.txtLogin)
        val sheet = Screens.signIn(ShadowDialog.getLatestDialog(), "dave", "pw")
        Host.waitFor { !sheet.isShowing }
        assertTrue(loggedIn())

        main.findViewById<View>(R.id.navigation_bottom_groups).performClick()
        Host.run(1)
        // Once logged in, switching tabs shows no prompt with a Later button.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.txtLater) != null })
        val groups = main.supportFragmentManager.fragments.single { it is GroupsFragment }
        // Groups shows its add button to a logged-in user.
        assertEquals(View.VISIBLE, groups.requireView().findViewById<View>(R.id.add).visibility)
    }

    @Test
    fun homeMenuSavesTheMapAfterTheLoginItAsksForAndListsTheGroups() {
        // The registration reply's token lets the test add the group Runners straight through the
        // backend, without the app.
        val token = Screens.user(server, "ivy", "pw")["token"].asString
        server.backend.call("group/add", Backend.Request(mapOf("token" to token, "groupname" to "Runners"), mapOf(), server.url()))
        val main = Screens.main()
        main.findViewById<View>(R.id.navigation_bottom_home).performClick()
        Host.run(1)
        val home = main.supportFragmentManager.fragments.single { it is HomeFragment }
        var map: GoogleMap? = null
        (home.childFragmentManager.findFragmentById(R.id.map_home_fragment) as SupportMapFragment).getMapAsync { map = it }
        // The map arrives asynchronously, and clicks on it need the instance.
        Host.waitFor { map != null }
        // With nothing drawn yet, the menu has no save entry.
        assertFalse(app.getString(R.string.save) in Screens.menu(main))

        home.requireView().findViewById<View>(R.id.fab).performClick()
        // Picking map center from the fab's tool list, then clicking the map below, gives the menu
        // a save entry.
        Screens.rows(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.rvComponents))
            .first { it.findViewById<TextView>(R.id.tvComponent).text == app.getString(R.string.map_center) }.performClick()
        map!!.clickMap(LatLng(53.8, -1.55))
        Screens.tap(main, app.getString(R.string.save))
        // Save while logged out asks for a login first, through the same sheet.
        val sheet = Screens.signIn(ShadowDialog.getLatestDialog(), "ivy", "pw")
        Host.waitFor { !sheet.isShowing }
        assertTrue(loggedIn())

        Screens.tap(main, app.getString(R.string.save))
        // After that login, save opens the dialog with the event-name field.
        assertTrue(ShadowDialog.getLatestDialog().isShowing && ShadowDialog.getLatestDialog().findViewById<View>(R.id.etEventName) != null)

        main.findViewById<View>(R.id.navigation_bottom_groups).performClick()
        // A visit to Groups stores the user's groups in SharePreference, and Home's groups list is
        // then expected to show them.
        Host.waitFor { SharePreference.getGroupData(app).isNotEmpty() }
        main.findViewById<View>(R.id.navigation_bottom_home).performClick()
        Host.run(1)
        Screens.tap(main, app.getString(R.string.groups))
        assertEquals(listOf("Runners"), Screens.rows(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.rvComponents))
            .map { it.findViewById<TextView>(R.id.tvComponent).text.toString() })

        // Live Road Draw is a tool for the logged-in user only: it goes once the user confirms the logout.
        fun tools(): List<String> {
            // Each call reopens the tool list through the fab and reads the labels of its rows.
            home.requireView().findViewById<View>(R.id.fab).performClick()
            return Screens.rows(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.rvComponents))
                .map { it.findViewById<TextView>(R.id.tvComponent).text.toString() }
        }
        assertTrue(app.getString(R.string.live_road_draw) in tools())
        Screens.tap(main, app.getString(R.string.logout))
        click(ShadowDialog.getLatestDialog(), R.id.yes)
        assertFalse(app.getString(R.string.live_road_draw) in tools())
        // and comes back with a log-in from the avatar menu
        Screens.logIn(main, "ivy", "pw").let { sheet -> Host.waitFor { !sheet.isShowing } }
        assertTrue(app.getString(R.string.live_road_draw) in tools())
        // and follows a log-out on the Groups tab and a log-in on the Maps tab
        for ((tab, loggedIn) in listOf(R.id.navigation_bottom_groups to false, R.id.navigation_bottom_maps to true)) {
            // Each pair is a tab and whether the session is open after acting there: log out from
            // Groups, then log in from Maps. Home's tools must follow either way.
            main.findViewById<View>(tab).performClick()
            Host.run(1)
            if (loggedIn) Screens.logIn(main, "ivy", "pw").let { sheet -> Host.waitFor { !sheet.isShowing } }
            else Screens.tap(main, app.getString(R.string.logout)).also { click(ShadowDialog.getLatestDialog(), R.id.yes) }
            main.findViewById<View>(R.id.navigation_bottom_home).performClick()
            Host.run(1)
            assertEquals(loggedIn, app.getString(R.string.live_road_draw) in tools())
        }
    }

    @Test
    fun aSessionTheServerNoLongerKnowsEndsAsALogOutDoesAndKeepsDraftsAndSettings() {
        Screens.user(server, "jack", "pw")
        val sheet = Screens.logIn(Screens.main(), "jack", "pw")
        Host.waitFor { !sheet.isShowing }
        SharePreference.setEventDetailList(app, arrayListOf(EventDetailModel2().apply { eventname = "Draft" }))
        MySharedPref.setInt(app, "measurementType", 4)
        // With its tokens cleared, the server no longer knows the stored session.
        server.backend.tokens.clear()
        // Any authenticated request serves: here the map details for event 1, sent through the
        // app's own network stack.
        HomeRepository(MyApi(NetworkConnectionInterceptor(app))).getMapsDetailsApi(app, hashMapOf("eventid" to "1"))
        // The session ends only when the refusal reply arrives, so the test waits for the flag to
        // drop.
        Host.waitFor { !loggedIn() }

        assertEquals(listOf("", "", ""), listOf(MyConstant.TOKEN, MyConstant.USER_ID, MyConstant.USER_IMAGE).map(::pref))
        assertNull(MySharedPref.getString(app, MyConstant.LOGIN_RESPONSE, null))
        // The draft and the measurementType setting survive, because only the session keys are
        // removed.
        assertEquals(listOf("Draft"), SharePreference.getEventDetailList(app).map { it.eventname })
        assertEquals(4, MySharedPref.getInt(app, "measurementType", 1))
    }
}

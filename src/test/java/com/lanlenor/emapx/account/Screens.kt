package com.lanlenor.emapx.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.BackendServer
import com.google.gson.JsonObject
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** What a user does on the account screens, for the account tests. */
object Screens {
    /** A user the server knows, made as sign-up makes one (sign-up itself is tested through the sheet). */
    fun user(server: BackendServer, name: String, password: String, picture: ByteArray? = null): JsonObject = server.backend.call("auth/register",
        Backend.Request(mapOf("username" to name, "email" to "$name@example.com", "password" to password),
            picture?.let { mapOf("profile_pic" to Backend.Upload("$name.png", it)) } ?: mapOf(), server.url()))

    /** MainActivity as the splash opens it, on the Maps tab. */
    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Host.run(1) }

    /** The screen an activity started, created and shown. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
    }

    /** Opens the avatar menu of the shown tab: its entries by label. */
    private fun open(activity: MainActivity): Map<String, View> {
        val shown = activity.supportFragmentManager.fragments.single { it.isVisible }
        shown.requireView().findViewById<View>(R.id.profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        return rows(popup.contentView.findViewById(R.id.rvComponents)).associateBy { it.findViewById<TextView>(R.id.tvComponent).text.toString() }
    }

    /** The labels of the avatar menu of the shown tab. */
    fun menu(activity: MainActivity): List<String> = open(activity).keys.toList()

    /** Opens the avatar menu of the shown tab and taps the entry. */
    fun tap(activity: MainActivity, label: String) {
        open(activity)[label]!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A picture on the device, as the gallery hands one to the cropper: a real 8 x 8 PNG. */
    fun picture(name: String): File = File(RuntimeEnvironment.getApplication().cacheDir, name).also {
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /** Types into the field of the dialog. */
    fun type(dialog: Dialog, id: Int, text: String) = dialog.findViewById<EditText>(id).setText(text)

    fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Name and password typed into the login sheet, then Sign in: the sheet, left open for the test to wait on. */
    fun signIn(sheet: Dialog, name: String, password: String): Dialog {
        type(sheet, R.id.etLoginUserName, name)
        type(sheet, R.id.etLoginPassword, password)
        click(sheet, R.id.btnLoginSignIn)
        return sheet
    }

    /** Avatar, Login, then the sheet signed in. */
    fun logIn(activity: MainActivity, name: String, password: String): Dialog {
        tap(activity, activity.getString(R.string.login))
        return signIn(ShadowDialog.getLatestDialog(), name, password)
    }
}

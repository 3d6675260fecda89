package com.lanlenor.emapx.editor3

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.BackendServer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.MapDetailResponse
import com.lanlenor.emapx.texts
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.Utils.MySharedPref
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Drives the Home tab's map editor as its user does: the tool and avatar menus, the map and the dialogs. */
class Editor(private val server: BackendServer) {
    val app = RuntimeEnvironment.getApplication()!!
    lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null
    lateinit var home: HomeFragment
    val map: GoogleMap get() = home.mMap

    /** A user of the backend, with the session stored as HomeRepository.loginApiCall stores it; gives the token. */
    fun logIn(): String {
        val reply = call("auth/register", "username" to "ann", "email" to "ann@example.org", "password" to "secret")
        MySharedPref.setString(app, MyConstant.TOKEN, reply["token"].asString)
        MySharedPref.setBoolean(app, MyConstant.IS_LOGIN, true)
        MySharedPref.setString(app, MyConstant.USER_ID, reply["user"].asJsonObject["user_id"].asString)
        return reply["token"].asString
    }

    fun call(path: String, vararg params: Pair<String, String>) = server.backend.call(path, Backend.Request(mapOf(*params), mapOf(), server.url()))

    /** The event's detail, read into the app's model as Retrofit reads it. */
    fun detail(id: String, token: String): EventDetailModel =
        Gson().fromJson(call("v2/eventdetail", "eventid" to id, "token" to token).toString(), MapDetailResponse::class.java).data[0]

    /**
     * MainActivity on its Home tab, as the splash opens it, as the viewer's Edit does for one's own map, or by the given
     * intent (the Profile's draft handed over); the one before is finished by then and the system destroys it. The
     * user has granted the camera as well.
     */
    fun open(myMap: Boolean = false, intent: Intent = Intent(app, MainActivity::class.java).putExtra("MyMap", myMap)): HomeFragment {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
        if (!myMap) activity.findViewById<View>(R.id.navigation_bottom_home).performClick()
        Host.run(1)
        home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return home
    }

    /** Taps the entry of the tool menu (the round button's) or of the avatar menu. */
    fun menu(entry: Int, avatar: Boolean = false) {
        home.requireView().findViewById<View>(if (avatar) R.id.profile else R.id.fab).performClick()
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.rvComponents), app.getString(entry))
    }

    /** Picks the tool and taps the map at each point. */
    fun draw(tool: Int, vararg points: LatLng) {
        menu(tool)
        points.forEach { map.clickMap(it) }
        idle()
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun message() = dialog().findViewById<TextView>(R.id.txtDialogMsg).text.toString()

    /** The texts of each row of the list, laid out whole. */
    fun rows(list: RecyclerView): List<List<String>> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 10000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    fun tap(list: RecyclerView, text: String) {
        list.getChildAt(rows(list).indexOfFirst { text in it }).performClick()
        idle()
    }

    /** In the open details dialog: the name, the use cases picked in their dialog, then Save. */
    fun saveAs(name: String, vararg useCases: String, details: Dialog = dialog()) {
        details.findViewById<TextView>(R.id.etEventName).text = name
        details.findViewById<View>(R.id.select_use_cases).performClick()
        idle()
        val chooser = dialog()
        useCases.forEach { tap(chooser.findViewById(R.id.list), it) }
        chooser.findViewById<View>(R.id.btn_done).performClick()
        details.findViewById<View>(R.id.btnSaveEvent).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/** The event's points as "pinname:point_title". */
fun points(event: JsonObject) = event["points"].asJsonArray.map { it.asJsonObject.let { p -> "${p["pinname"].asString}:${p["point_title"].asString}" } }

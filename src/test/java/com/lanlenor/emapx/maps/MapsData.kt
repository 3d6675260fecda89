package com.lanlenor.emapx.maps

import android.os.Looper
import backend.Backend
import backend.BackendServer
import com.google.gson.JsonObject
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.Utils.MySharedPref
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Users and maps made on the backend stand-in for the maps tests, as the app's own calls make them. */
class MapsData(private val server: BackendServer) {
    fun call(path: String, vararg params: Pair<String, String>): JsonObject =
        server.backend.call(path, Backend.Request(mapOf(*params), emptyMap(), server.url()))

    /** Signs a user up: the token and the user id. */
    fun user(name: String): Pair<String, String> {
        val reply = call("auth/register", "username" to name, "email" to "$name@mail.test", "password" to "secret")
        return reply["token"].asString to reply["user"].asJsonObject["user_id"].asString
    }

    /** Saves a map as the editor does (events/add) with its rally point; gives its eventid. */
    fun event(user: Pair<String, String>, name: String, lat: Double, lng: Double, public: Boolean = true,
              vararg drawing: Pair<String, String>): String {
        val rally = """[{"point":"$lat $lng","pinname":"rally","point_title":"","type":"","pinurl":""}]"""
        return call("events/add", "token" to user.first, "eventname" to name, "location" to "$name park",
            "ispublic" to if (public) "Y" else "N", "points" to rally, *drawing)["eventid"].asString
    }

    companion object {
        /** The session the app keeps after logging in (HomeRepository.loginApiCall). */
        fun logIn(user: Pair<String, String>) {
            val app = RuntimeEnvironment.getApplication()
            MySharedPref.setString(app, MyConstant.TOKEN, user.first)
            MySharedPref.setBoolean(app, MyConstant.IS_LOGIN, true)
            MySharedPref.setString(app, MyConstant.USER_ID, user.second)
        }

        /** Runs the main looper, its clock included, until the condition holds, up to 10 s of real time. */
        fun waitFor(condition: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }
    }
}

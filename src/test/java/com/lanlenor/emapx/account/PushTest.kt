/*
 * Checks that a push message handed to the messaging service becomes a single system notification.
 * The service is built through Robolectric with no server or login. It is then given a message
 * made from an empty data map and a text. The notification's title must be the app name, its text
 * the message, and its content intent must start MainActivity.
 */
package com.lanlenor.emapx.account

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.fcm.FirebaseMessageService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message the host hands in becomes a notification that opens the app (the new token: LoginTest). */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun messageShowsANotificationThatOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(FirebaseMessageService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf(), "Your group has a new map"))

        // single() fails if no notification or more than one was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your group has a new map", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent the shadow recorded for the pending intent, so its component
        // names the activity that a tap would start.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }
}

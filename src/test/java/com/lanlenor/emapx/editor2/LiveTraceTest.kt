/*
 * Walks the live-draw tool end to end: the tool's dialog sets the track's width and colour, the
 * fragment starts the location service, and simulated GPS fixes become a polyline on the Home map.
 * Robolectric only records startService, so the test binds to the service itself and calls
 * onStartCommand with the recorded intent. After Stop the track no longer grows and stays as an
 * editable line, and a second run draws a polyline of its own.
 */
package com.lanlenor.emapx.editor2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.ui.home.MyService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Live draw runs the location service in the foreground, draws the walked track and stops. */
@RunWith(RobolectricTestRunner::class)
class LiveTraceTest : HostTest() {

    /**
     * Builds a GPS fix at the given point, stamped with the current wall-clock and
     * elapsed-realtime times.
     */
    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun liveDrawTracesTheWalkUntilStopped() {
        val editor = Editor()
        editor.destination(LatLng(22.3, 72.1))
        editor.tool(R.string.live_draw)
        // the track's width and colour, chosen in the tool's dialog
        editor.dialog().findViewById<SeekBar>(R.id.sbLineWidth).progress = 7
        editor.colour(3)
        val view = editor.home.requireView()
        // While drawing, Stop is shown and the "+" button is gone.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.stop).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.fab).visibility)

        // Android starts the service the app asked for: the one instance, the one the fragment is bound to
        val started = shadowOf(app).nextStartedService
        assertEquals(MyService::class.java.name, started.component!!.className)
        lateinit var service: MyService
        // BIND_AUTO_CREATE creates the service; onServiceConnected arrives only after the idle()
        // that follows.
        app.bindService(Intent(app, MyService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                service = (binder as MyService.LocalBinder).getService()
            }
            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
        idle()
        // Start id 1 for the first run; the second run uses 2.
        service.onStartCommand(started, 0, 1)
        assertEquals("Live Location Draw", shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)

        // each second the service asks for fixes; the walker's fixes draw the track
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        val walk = listOf(LatLng(22.3001, 72.1001), LatLng(22.3003, 72.1002), LatLng(22.3006, 72.1004))
        for (point in walk) {
            gps.simulateLocation(fix(point.latitude, point.longitude))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The three fixes give exactly three points, in walking order, compared as latitude and
        // longitude pairs.
        assertEquals(walk.pairs(), editor.map.polylines.last().points.pairs())
        assertEquals(ContextCompat.getColor(app, R.color.red1), editor.map.polylines.last().color)
        assertEquals(8f, editor.map.polylines.last().width)

        view.findViewById<View>(R.id.stop).performClick()
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fab).visibility)
        // A fix after Stop must leave the track unchanged.
        gps.simulateLocation(fix(22.301, 72.101))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(walk.pairs(), editor.map.polylines.last().points.pairs())
        // the track stays on the map as a line of the editor's
        editor.map.clickMarker(editor.map.markers.last { it.position.at(walk.last()) })
        assertEquals(editor.activity.getString(R.string.manage_line),
            editor.dialog().findViewById<TextView>(R.id.tvTitle).text.toString())
        editor.dialog().dismiss()

        // a second walk is a track of its own, and the first stays on the map
        editor.tool(R.string.live_draw)
        // The second run takes the dialog's defaults.
        editor.click(editor.dialog(), R.id.btnOk)
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        val second = LatLng(22.302, 72.102)
        gps.simulateLocation(fix(second.latitude, second.longitude))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(second).pairs(), editor.map.polylines.last().points.pairs())
        // The first walk's polyline is still on the map, exactly once.
        assertEquals(1, editor.map.polylines.count { it.points.pairs() == walk.pairs() })
    }
}

/*
 * Follows a QR scan from the Home tab to the map viewer. Camera permission is granted before the
 * editor is built. The scan button starts ScannedBarcodeActivity for a result; the test builds
 * that activity, feeds it a barcode and hands its result back to MainActivity, which then opens
 * ViewMapActivity with the event's id.
 */
package com.lanlenor.emapx.editor2

import android.Manifest
import android.app.Activity
import android.view.SurfaceView
import android.view.View
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.lanlenor.emapx.HostTest
import com.lanlenor.emapx.R
import com.lanlenor.emapx.ui.home.ScannedBarcodeActivity
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A scanned QR code opens that event in the map viewer. */
@RunWith(RobolectricTestRunner::class)
class ScanTest : HostTest() {

    @Test
    fun scannedCodeOpensTheEvent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val editor = Editor()
        editor.home.requireView().findViewById<View>(R.id.scan_qr).performClick()
        // peek leaves the request queued and the next line takes it off, so the later
        // nextStartedActivity returns the viewer.
        val scan = shadowOf(editor.activity).peekNextStartedActivityForResult()
        assertEquals(ScannedBarcodeActivity::class.java.name, shadowOf(editor.activity).nextStartedActivity.component!!.className)

        val scanner = Robolectric.buildActivity(ScannedBarcodeActivity::class.java, scan.intent).setup().get()
        val surface = scanner.findViewById<SurfaceView>(R.id.surfaceView)
        // Robolectric makes no real surface, so each registered callback is told the surface
        // exists.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        // The scanned text ends in E123, and that id is what the viewer receives as EVENT_ID.
        assertTrue(CameraSource.deliverDetection(Barcode("https://emapx.example/event/E123")))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)

        // Passing scan.intent lets the result be matched to the request that started the scanner.
        shadowOf(editor.activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        idle()
        val viewer = shadowOf(editor.activity).nextStartedActivity
        assertEquals(ViewMapActivity::class.java.name, viewer.component!!.className)
        assertEquals("E123", viewer.getStringExtra("EVENT_ID"))
    }
}

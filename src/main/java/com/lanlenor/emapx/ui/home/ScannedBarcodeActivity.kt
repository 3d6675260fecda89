/*
 * Scans barcodes of any format from the camera and returns the first decoded value to the calling
 * activity as the "result" extra with RESULT_OK. Each onResume builds a fresh detector and camera
 * source. It registers a surface callback that starts the camera once the preview surface exists,
 * or asks for camera permission if it is missing. It attaches a processor that finishes the
 * activity on the first detection. onPause releases the camera source, so the pause/resume pair
 * owns its lifetime, and a granted permission result also rebuilds the pipeline.
 */
package com.lanlenor.emapx.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.SurfaceHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.databinding.ActivityScannedBarcodeBinding
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.IOException

class ScannedBarcodeActivity : AppCompatActivity() {
    private var barcodeDetector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    private var binding: ActivityScannedBarcodeBinding? = null
    /**
     * The callback last added to the preview holder, kept so the next initialisation can remove it
     * first; without that, every resume would stack another callback that starts a camera source.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null

    /**
     * Called from onResume and after the camera permission is granted; each call replaces the
     * detector, the camera source and the surface callback.
     */
    private fun initialiseDetectorsAndSources() {

        barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()

        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true)
            .build()

        val callback = object : SurfaceHolder.Callback {
            // The camera can only start once the surface exists; without permission it asks
            // instead, and the answer arrives in onRequestPermissionsResult under
            // REQUEST_CAMERA_PERMISSION.
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    if (ContextCompat.checkSelfPermission(
                            this@ScannedBarcodeActivity, Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        cameraSource!!.start(binding!!.surfaceView.holder)
                    } else {
                        ActivityCompat.requestPermissions(
                            this@ScannedBarcodeActivity, arrayOf(
                                Manifest.permission.CAMERA
                            ), REQUEST_CAMERA_PERMISSION
                        )
                    }
                } catch (e: IOException) {
                    // A failed start is printed and reported to the user with a toast.
                    e.printStackTrace()
                    Utils.showToast(this@ScannedBarcodeActivity, "Unable to start the camera")
                }

            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            // Stops the preview when its surface goes away, so frames are not drawn into a
            // destroyed surface.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource!!.stop()
            }
        }
        // Detach the previous callback before adding the new one so only the current camera source
        // reacts to surface events.
        surfaceCallback?.let { binding!!.surfaceView.holder.removeCallback(it) }
        surfaceCallback = callback
        binding!!.surfaceView.holder.addCallback(callback)

        barcodeDetector!!.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val QrCodes = detections.detectedItems
                // Frames with no codes are ignored; with several codes in view, valueAt(0) takes
                // the first entry of the sparse array, so only one value is returned.
                if (QrCodes.size() != 0) {
                    // Return the first scanned value to the caller
                    val resultIntent = Intent()
                    resultIntent.putExtra("result", QrCodes.valueAt(0).displayValue)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()

                }
            }
        })

    }

    /**
     * Only inflates the layout and wires the close button; camera set-up waits for onResume, which
     * runs after this.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannedBarcodeBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)

        binding!!.ivClose.setOnClickListener {
            // Leaving by the close button sets no result, so the caller gets the default
            // RESULT_CANCELED.
            onBackPressed();
        }
    }

    public override fun onPause() {
        super.onPause()
        // A released camera source cannot be restarted, which is why onResume always builds a new
        // one.
        cameraSource!!.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The code matches the one used in surfaceCreated, so only this activity's camera requests
        // are handled here.
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(
                        this@ScannedBarcodeActivity, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    initialiseDetectorsAndSources()
                }
            } else {
                // An empty or denied result asks again while the system still allows asking, and
                // shows a toast saying why the camera is needed.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@ScannedBarcodeActivity, Manifest.permission.CAMERA
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this@ScannedBarcodeActivity, arrayOf(
                            Manifest.permission.CAMERA
                        ), REQUEST_CAMERA_PERMISSION
                    )
                }
                Utils.showToast(
                    this@ScannedBarcodeActivity,
                    "Camera permission is necessary to scan QRCode"
                )
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        initialiseDetectorsAndSources()
    }

    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 201
    }
}

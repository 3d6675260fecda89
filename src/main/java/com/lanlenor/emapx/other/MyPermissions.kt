/*
 * Checks and requests Android runtime permissions for location, storage, camera, media images and
 * microphone from an Activity. Each check returns true when the permission is already held or the
 * device runs below API 23; otherwise it starts a request and returns false at once. The user's
 * answer arrives later in the Activity's onRequestPermissionsResult under the request code used.
 * The single-permission checks first ask whether a rationale should be shown and, if so, open an
 * AlertDialog whose positive button issues the request, while the multi-permission checks go
 * through hasPermissions and request directly.
 */
package com.lanlenor.emapx.other

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lanlenor.emapx.R

object MyPermissions {

    /**
     * Request codes for the audio and camera checks; a result handler must compare against these
     * same values to tell which request it is answering.
     */
    const val RECORD_AUDIO = 555
    const val CAMERA_PERMISSION = 666


    const val MY_PERMISSIONS_REQUEST_LOCATION = 99
    /**
     * The rationale dialogs below pass the literals 456 and 123, equal to these constants, so the
     * same code reaches the result handler whichever path made the request.
     */
    const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 456
    const val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123

    /**
     * Asks for coarse and fine location together. A null ct makes hasPermissions report true, so
     * the method returns true without requesting; a non-null ct that is not an Activity makes the
     * cast throw ClassCastException.
     */
    fun checkLocationPermissions(ct: Context?): Boolean {
        val permissionList = arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        return if (!hasPermissions(ct, *permissionList)) {
            ActivityCompat.requestPermissions(
                ct as Activity,
                permissionList,
                MY_PERMISSIONS_REQUEST_LOCATION
            )
            false
        } else {
            true
        }
    }

    /**
     * Below API 23 the flag stays true. Otherwise a missing READ_EXTERNAL_STORAGE permission
     * always yields false, whether the rationale dialog or a direct request follows, and context
     * must be an Activity for the cast on that path.
     */
    fun checkReadStoragePermission(context: Context): Boolean {
        var flag = true
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context as Activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {


                    // Shown when the user has refused before; the dialog is cancelable, so
                    // dismissing it without pressing the positive button sends no request and the
                    // caller still gets false.
                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setTitle(context.resources.getString(R.string.permission_necessary))
                    builder.setMessage(context.resources.getString(R.string.external_storage_permission_is_required))
                    builder.setPositiveButton(android.R.string.yes) { dialog, which ->

                        ActivityCompat.requestPermissions(context,
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            123)

                    }
                    val dialog = builder.create()
                    dialog.show()

                } else {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(context,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE)

                }
                // Set on both branches because the request is asynchronous; the caller learns the
                // outcome only from the result callback.
                flag = false
            }
        }
        return flag
    }

    /**
     * Same flow as checkReadStoragePermission, for WRITE_EXTERNAL_STORAGE with request code 456.
     */
    fun checkWriteStoragePermission(context: Context): Boolean {
        var flag = true
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context as Activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {


                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setTitle(context.resources.getString(R.string.permission_necessary))
                    builder.setMessage(context.resources.getString(R.string.external_storage_permission_is_required))
                    builder.setPositiveButton(android.R.string.yes) { dialog, which ->

                        ActivityCompat.requestPermissions(context,
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            456)

                    }
                    val dialog = builder.create()
                    dialog.show()

                } else {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(context,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
                }
                flag = false
            }
        }
        return flag
    }

    /**
     * Requests camera and write storage together under request code 1 when either is missing;
     * hasPermissions stops at the first denied entry, but the request still names both.
     */
    fun checkAllPermissions(ct: Context?): Boolean {
        val permissionList = arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return if (!hasPermissions(ct, *permissionList)) {
            ActivityCompat.requestPermissions(ct as Activity, permissionList, 1)
            false
        } else {
            true
        }
    }

    fun checkCameraAllPermissions(ct: Context?): Boolean {
        // Picks the media permission by API level: READ_MEDIA_IMAGES on 33 and above,
        // WRITE_EXTERNAL_STORAGE below. For example, on API 34 the list is CAMERA and
        // READ_MEDIA_IMAGES, requested under code 100.
        val permissionList = arrayOf(
            android.Manifest.permission.CAMERA,
            if (Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return if (!hasPermissions(ct, *permissionList)) {
            ActivityCompat.requestPermissions(ct as Activity, permissionList, 100)
            false
        } else {
            true
        }
    }


    // Below API 23 permissions are granted at install time, so only newer versions are checked.
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        // A null context skips the loop, so the method returns true; an empty permissions list
        // also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (permission in permissions) {
                val res: Int = ContextCompat.checkSelfPermission(context, permission)
                if (res != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Microphone check following the storage-check pattern, with the RECORD_AUDIO constant (555)
     * as the request code.
     */
    fun checkAudioPermission(context: Context): Boolean {
        var flag = true
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity,
                        Manifest.permission.RECORD_AUDIO)
                ) {


                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setTitle(context.resources.getString(R.string.permission_necessary))
                    builder.setMessage(context.resources.getString(R.string.microphone_permission_required))
                    builder.setPositiveButton(android.R.string.yes) { dialog, which ->

                        ActivityCompat.requestPermissions(context,
                            arrayOf(android.Manifest.permission.RECORD_AUDIO), RECORD_AUDIO)
                    }
                    val dialog = builder.create()
                    dialog.show()

                } else {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(context,
                        arrayOf(Manifest.permission.RECORD_AUDIO), RECORD_AUDIO)

                }
                flag = false
            }
        }
        return flag
    }

    /**
     * Camera check with the same rationale flow, requesting under CAMERA_PERMISSION (666).
     */
    fun checkCameraPermission(context: Context): Boolean {
        var flag = true
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity,
                        Manifest.permission.CAMERA)
                ) {


                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setTitle(context.resources.getString(R.string.permission_necessary))
                    // Passes the string resource id directly and lets the builder resolve it,
                    // unlike the getString call used for the title.
                    builder.setMessage(R.string.camera_permission_required)
                    builder.setPositiveButton(android.R.string.yes) { dialog, which ->

                        ActivityCompat.requestPermissions(context,
                            arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
                    }
                    val dialog = builder.create()
                    dialog.show()

                } else {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(context,
                        arrayOf(Manifest.permission.CAMERA),
                        CAMERA_PERMISSION)

                }
                flag = false
            }
        }
        return flag
    }


}

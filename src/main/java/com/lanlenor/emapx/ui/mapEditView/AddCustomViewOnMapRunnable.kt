/*
 * Builds a group member's marker icon from their profile picture and name, adds it to the host's
 * map and animates the camera to the member's last location. The host supplies the map, the
 * handler, the retry delay and the bitmap builder. When the host cannot yet build the bitmap, the
 * runnable reposts itself on the host's handler after the delay and runs again. The last result is
 * left in the shared ref, so a caller holding the same ref can see whether a bitmap was built.
 */
package com.lanlenor.emapx.ui.mapEditView

import android.graphics.Bitmap
import android.os.Handler
import com.lanlenor.emapx.model.group.MemberList
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.jvm.internal.Ref

class AddCustomViewOnMapRunnable(val ref:Ref.ObjectRef<Bitmap>,val activity: MemberMarkerHost,val memberData:MemberList,val options: MarkerOptions):Runnable{
    /** The marker added, once it is on the map. */
    var marker: Marker? = null

    override fun run() {
        // Stores the attempt in the shared ref first, so the null check below and any caller
        // reading the ref see the same result.
        ref.element = activity.getMarkerBitmapFromView(memberData.profilePic,memberData.username)
        // Retry later until the marker bitmap can be built
        if (ref.element == null) {
            activity.handler.postDelayed(this, activity.delay.toLong())
        }
        // The marker and camera steps run only on an attempt that produced a bitmap, so a failed
        // attempt adds nothing to the map.
        ref.element?.let {
            options.icon(
                BitmapDescriptorFactory.fromBitmap(
                    activity.getMarkerBitmapFromView(
                        memberData.profilePic, memberData.username
                    )
                )
            )
            marker = activity.mMap.addMarker(
                options
                    .draggable(false)
            )


            val builder = CameraPosition.Builder()
            // lastlocation is read as space-separated text with latitude first and longitude
            // second, so "12.5 77.25" gives lat 12.5 and lng 77.25. Text that is not numeric
            // throws NumberFormatException.
            val lat=memberData.lastlocation.toString().split(" ").toTypedArray()[0].toDouble()
            val lng=memberData.lastlocation.toString().split(" ").toTypedArray()[1].toDouble()
            // The camera centres on the member at zoom level 16.
            val cameraPosition = builder.target(LatLng(lat, lng)).zoom(16f)
                .build()
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

            activity.mMap.animateCamera(cameraUpdate)

        }
    }
}

/**
 * What the runnable needs of the screen that shows group members on its map: ViewMapActivity and
 * the home map.
 */
interface MemberMarkerHost {
    val mMap: GoogleMap
    val handler: Handler
    /**
     * Milliseconds between retries, as passed to postDelayed.
     */
    val delay: Int
    /**
     * A null result makes the runnable try again later.
     */
    fun getMarkerBitmapFromView(imgUrl: String, userName: String): Bitmap?
}

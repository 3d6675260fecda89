package com.lanlenor.emapx.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * The device's last known position, read once when built: f is the latitude and g the longitude.
 * canGetLocation() is false when no provider is enabled, the location permission is missing or no
 * fix is known yet.
 */
class LocationTrack(mContext: Context) {
    private var canGetLocation = false
    var f = 0.0
    var g = 0.0

    init {
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                val location = if (locationManager.isProviderEnabled(provider)) locationManager.getLastKnownLocation(provider) else null
                if (location != null) {
                    f = location.latitude
                    g = location.longitude
                    canGetLocation = true
                    break
                }
            }
        }
    }

    fun canGetLocation(): Boolean {
        return canGetLocation
    }
}

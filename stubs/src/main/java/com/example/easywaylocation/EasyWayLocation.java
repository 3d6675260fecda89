// Stand-in for the EasyWayLocation library (not served): device fixes from Android's LocationManager.
package com.example.easywaylocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Hands every fix of each enabled provider to the {@link Listener} while started, if the app holds a location
 * permission. With lastLocation, start first hands the last known fix.
 */
public class EasyWayLocation {
    private final Context context;
    private final boolean lastLocation;
    private final Listener listener;
    private final LocationManager manager;
    private final LocationListener updates;

    public EasyWayLocation(Context context, boolean lastLocation, Listener listener) {
        this.context = context;
        this.lastLocation = lastLocation;
        this.listener = listener;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        updates = listener::currentLocation;
    }

    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        for (String provider : manager.getProviders(true)) {
            Location last = lastLocation ? manager.getLastKnownLocation(provider) : null;
            if (last != null) listener.currentLocation(last);
            manager.requestLocationUpdates(provider, 0L, 0f, updates);
        }
    }

    /** Harmless when nothing was started. */
    public void endUpdates() {
        manager.removeUpdates(updates);
    }

    /** The result the activity got for request code 5, asking to turn location on. */
    public void onActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            listener.locationOn();
            startLocation();
        } else {
            listener.locationCancelled();
        }
    }
}

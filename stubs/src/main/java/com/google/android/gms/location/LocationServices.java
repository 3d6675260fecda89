package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google Play services' LocationServices: the entry point to the location stand-ins. */
public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}

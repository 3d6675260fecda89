package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Google Play services' location LocationListener: told of a new device location. */
public interface LocationListener {
    void onLocationChanged(Location location);
}

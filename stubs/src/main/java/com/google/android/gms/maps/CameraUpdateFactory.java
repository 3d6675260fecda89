/*
 * Usable before any map or MapsInitializer, unlike Google Maps, which throws.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps' CameraUpdateFactory: makes the camera changes the app applies. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(old -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(old -> new CameraPosition(target, old.zoom, old.tilt, old.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(old -> new CameraPosition(old.target, zoom, old.tilt, old.bearing));
    }
}

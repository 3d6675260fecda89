/*
 * Each setter stores one value and returns this; unset, the marker is visible and the rest are
 * false, zero or null.
 */
package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' MarkerOptions: what GoogleMap.addMarker copies into a new Marker. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    float zIndex;
    boolean visible = true;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}

package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' GroundOverlayOptions: what GoogleMap.addGroundOverlay copies into a new
 * GroundOverlay. A height of -1 means "from the image's aspect ratio".
 */
public final class GroundOverlayOptions {
    BitmapDescriptor image;
    LatLng position;
    float width;
    float height = -1;
    float bearing;
    float zIndex;
    boolean clickable;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng location, float width) {
        return position(location, width, -1);
    }

    /**
     * The width is stored with no check here, while Google Maps rejects a negative width with
     * IllegalArgumentException.
     */
    public GroundOverlayOptions position(LatLng location, float width, float height) {
        position = location;
        this.width = width;
        this.height = height;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}

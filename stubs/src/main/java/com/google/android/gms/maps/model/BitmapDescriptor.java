package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Maps' BitmapDescriptor: the image of a marker or ground overlay, kept as the
 * bitmap, drawable resource or marker hue it was made from (nothing draws it here).
 */
public final class BitmapDescriptor {
    // transient: Gson, with which the app keeps maps in its preferences, is not to walk into Android's Bitmap
    private final transient Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public float getHue() {
        return hue;
    }
}

package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Gap: an empty stretch of a line's pattern, its length in pixels. */
public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        this.length = length;
    }
}

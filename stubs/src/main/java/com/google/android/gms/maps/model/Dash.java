package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Dash: a drawn stretch of a line's pattern, its length in pixels. */
public final class Dash extends PatternItem {
    public final float length;

    public Dash(float length) {
        this.length = length;
    }
}

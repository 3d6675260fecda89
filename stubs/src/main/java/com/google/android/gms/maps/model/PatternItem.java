package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' PatternItem: one step (dash, gap or dot) of a line's stroke pattern. */
public class PatternItem {
    PatternItem() {
    }
}

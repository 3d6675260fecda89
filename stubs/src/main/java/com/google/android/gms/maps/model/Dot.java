package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Dot: a dot in a line's pattern. */
public final class Dot extends PatternItem {
}

/*
 * Each setter stores one value and returns this; unset, the stroke is black and 10 wide, and the
 * rest are zero or null.
 */
package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' CircleOptions: what GoogleMap.addCircle copies into a new Circle. */
public final class CircleOptions {
    LatLng center;
    double radius;
    int strokeColor = 0xff000000;
    float strokeWidth = 10;
    int fillColor;
    float zIndex;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}

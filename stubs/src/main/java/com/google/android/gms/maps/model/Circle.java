package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Maps' Circle: keeps its centre, radius in metres, colours, stroke width,
 * z-index and visibility; remove() takes it off the map that added it. Made by GoogleMap.addCircle
 * only.
 */
public final class Circle extends MapObject {
    private LatLng center;
    private double radius;
    private int strokeColor;
    private final float strokeWidth;
    private int fillColor;

    public Circle(List<Circle> map, CircleOptions options) {
        super(map, options.zIndex, true);
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        fillColor = options.fillColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }
}

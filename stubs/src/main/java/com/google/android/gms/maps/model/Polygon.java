package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' Polygon: keeps its vertices in the order given, colours, stroke width,
 * z-index and flags; remove() takes it off the map that added it. Made by GoogleMap.addPolygon only.
 */
public final class Polygon extends MapObject {
    private List<LatLng> points;
    private int fillColor;
    private int strokeColor;
    private final float strokeWidth;
    private boolean clickable;

    public Polygon(List<Polygon> map, PolygonOptions options) {
        super(map, options.zIndex, true);
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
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

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}

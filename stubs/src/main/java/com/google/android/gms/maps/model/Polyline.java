package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' Polyline: keeps its points in the order given, colour, width, z-index,
 * pattern and visibility; remove() takes it off the map that added it. Made by GoogleMap.addPolyline
 * only.
 */
public final class Polyline extends MapObject {
    private List<LatLng> points;
    private int color;
    private float width;
    private final List<PatternItem> pattern;
    private final boolean geodesic;

    public Polyline(List<Polyline> map, PolylineOptions options) {
        super(map, options.zIndex, true);
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        pattern = options.pattern == null ? null : new ArrayList<>(options.pattern);
        geodesic = options.geodesic;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public boolean isGeodesic() {
        return geodesic;
    }
}

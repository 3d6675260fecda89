package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Maps' Marker: keeps its position, icon, rotation, flags, z-index, title and
 * tag; remove() takes it off the map that added it. Made by GoogleMap.addMarker only.
 */
public final class Marker extends MapObject {
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private boolean draggable;
    /**
     * The title is fixed once the marker is made here, while Google Maps' Marker can change it
     * through setTitle.
     */
    private final String title;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(List<Marker> map, MarkerOptions options) {
        super(map, options.zIndex, options.visible);
        position = options.position;
        icon = options.icon;
        draggable = options.draggable;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * This only sets a flag that nothing here clears, while Google Maps shows one info window at a
     * time and closes any other marker's.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}

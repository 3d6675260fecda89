package com.google.android.gms.maps.model;

import java.util.List;

/**
 * What every stand-in map object keeps: the map's list it was added to, its z-index and
 * visibility. remove() takes it off that list; after GoogleMap.clear() it does nothing.
 */
abstract class MapObject {
    private final List<? extends MapObject> map;
    private float zIndex;
    private boolean visible;

    MapObject(List<? extends MapObject> map, float zIndex, boolean visible) {
        this.map = map;
        this.zIndex = zIndex;
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.remove(this);
    }
}

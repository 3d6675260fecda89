package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.maps.android.SphericalUtil;

import java.util.List;

/**
 * Stand-in for Google Maps' GroundOverlay: an image laid flat on the map, kept as its centre
 * position, size in metres (the height follows the image's aspect ratio when none was given, square
 * without an image), bearing, z-index and flags. getBounds() gives the corners of the unrotated
 * image, worked out with the served android-maps-utils. remove() takes it off the map that added it.
 * Made by GoogleMap.addGroundOverlay only.
 */
public final class GroundOverlay extends MapObject {
    private BitmapDescriptor image;
    private LatLng position;
    private float width;
    private float height;
    private float bearing;
    private boolean clickable;

    public GroundOverlay(List<GroundOverlay> map, GroundOverlayOptions options) {
        super(map, options.zIndex, true);
        image = options.image;
        position = options.position;
        bearing = options.bearing;
        clickable = options.clickable;
        setDimensions(options.width, options.height);
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public void setImage(BitmapDescriptor image) {
        this.image = image;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setDimensions(float width) {
        setDimensions(width, -1);
    }

    public void setDimensions(float width, float height) {
        Bitmap bitmap = image == null ? null : image.getBitmap();
        this.width = width;
        this.height = height >= 0 ? height
                : bitmap == null || bitmap.getWidth() == 0 ? width : width * bitmap.getHeight() / bitmap.getWidth();
    }

    public LatLngBounds getBounds() {
        LatLng south = SphericalUtil.computeOffset(position, height / 2, 180);
        LatLng north = SphericalUtil.computeOffset(position, height / 2, 0);
        return new LatLngBounds(SphericalUtil.computeOffset(south, width / 2, 270),
                SphericalUtil.computeOffset(north, width / 2, 90));
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}

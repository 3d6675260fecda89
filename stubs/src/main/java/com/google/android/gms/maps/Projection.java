package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.projection.SphericalMercatorProjection;

/**
 * Stand-in for Google Maps' Projection: turns a point on the map view (pixels from its top left)
 * into a map coordinate with plain Web Mercator math (android-maps-utils' SphericalMercatorProjection),
 * for the camera and view size it was made with. The world is 256 dp wide at zoom 0; bearing and tilt are left out.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        worldSize = 256 * density * Math.pow(2, camera.zoom);
    }

    public LatLng fromScreenLocation(Point point) {
        SphericalMercatorProjection mercator = new SphericalMercatorProjection(worldSize);
        com.google.maps.android.geometry.Point center = mercator.toPoint(camera.target);
        return mercator.toLatLng(new com.google.maps.android.geometry.Point(
                center.x + point.x - width / 2.0, center.y + point.y - height / 2.0));
    }
}

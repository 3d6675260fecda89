/*
 * Ties a Google Maps Marker to a location name and id. The copy constructor copies the three
 * references, so the copy and its source share one Marker, and moving or removing it through
 * either object affects both.
 */
package com.lanlenor.emapx.model;

import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;

public class AddLocationModel implements Serializable {
    public Marker locationMarker;
    public String locationName;
    public String locationId;

    public AddLocationModel() {

    }

    /**
     * Throws NullPointerException when mediaData is null.
     */
    public AddLocationModel(AddLocationModel mediaData) {
        this.locationMarker = mediaData.locationMarker;
        this.locationName = mediaData.locationName;
        this.locationId = mediaData.locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationMarker(Marker locationMarker) {
        this.locationMarker = locationMarker;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}

package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Geocoder;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Places SDK's Places (its service needs Google's servers and an API key, which
 * cannot be had here): initialize() makes the one Android Geocoder that every PlacesClient asks.
 *
 * Host: getGeocoder() is that Geocoder, so a test answers place look-ups with
 * {@code shadowOf(Places.getGeocoder()).setFromLocation(addresses)}.
 */
public final class Places {
    private static Geocoder geocoder;

    private Places() {
    }

    /** The API key is not needed by the Geocoder and is not kept. */
    public static void initialize(Context context, String apiKey) {
        geocoder = new Geocoder(context.getApplicationContext());
    }

    public static boolean isInitialized() {
        return geocoder != null;
    }

    public static PlacesClient createClient(Context context) {
        if (geocoder == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient(geocoder);
    }

    /** Host: the Geocoder that answers for every PlacesClient, or null before initialize(). */
    public static Geocoder getGeocoder() {
        return geocoder;
    }
}

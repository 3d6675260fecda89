package com.google.android.libraries.places.api.net;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's PlacesClient (its service needs Google's servers), over Android's
 * Geocoder, which the host answers (see Places.getGeocoder()). A place id is a place's full address
 * text: suggestions carry it, and fetchPlace looks it up by name again. Each call asks the Geocoder
 * at once and hands back a finished Task.
 */
public final class PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    private final Geocoder geocoder;

    public PlacesClient(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            List<Address> addresses = geocoder.getFromLocationName(request.getQuery(), MAX_PREDICTIONS);
            for (Address address : addresses == null ? new ArrayList<Address>() : addresses) {
                predictions.add(new AutocompletePrediction(fullText(address)));
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocationName(request.getPlaceId(), 1);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        if (addresses == null || addresses.isEmpty()) {
            return Tasks.forException(new IOException("No place found for " + request.getPlaceId()));
        }
        Address address = addresses.get(0);
        List<Place.Field> fields = request.getPlaceFields();
        String name = address.getFeatureName() != null ? address.getFeatureName() : fullText(address);
        LatLng latLng = address.hasLatitude() && address.hasLongitude()
                ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
        return Tasks.forResult(new FetchPlaceResponse(new Place(
                fields.contains(Place.Field.ID) ? request.getPlaceId() : null,
                fields.contains(Place.Field.NAME) ? name : null,
                fields.contains(Place.Field.ADDRESS) ? fullText(address) : null,
                fields.contains(Place.Field.LAT_LNG) ? latLng : null)));
    }

    /** The address lines joined with ", ", or the feature name when there are none. */
    private static String fullText(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        return lines.isEmpty() ? address.getFeatureName() : String.join(", ", lines);
    }
}

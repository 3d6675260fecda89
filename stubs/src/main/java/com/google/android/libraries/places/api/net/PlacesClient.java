package com.google.android.libraries.places.api.net;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the Places SDK's PlacesClient (its service needs Google's servers), over Android's
 * Geocoder, which the host answers (see Places.getGeocoder()). A place id is a place's full address
 * text: suggestions carry it, and fetchPlace looks it up by name again and takes the answer whose full
 * address text is that id. Each call's Task completes
 * when the Geocoder answers (its listener form, Android 13 and up).
 */
public final class PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    private final Geocoder geocoder;

    public PlacesClient(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        geocode(request.getQuery(), MAX_PREDICTIONS, source, addresses -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : addresses) {
                predictions.add(new AutocompletePrediction(fullText(address)));
            }
            source.setResult(new FindAutocompletePredictionsResponse(predictions));
        });
        return source.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
        String placeId = request.getPlaceId();
        geocode(placeId, MAX_PREDICTIONS, source, addresses -> {
            Address address = null;
            for (Address found : addresses) {
                if (fullText(found).equals(placeId)) {
                    address = found;
                    break;
                }
            }
            if (address == null) {
                source.setException(new IOException("No place found for " + placeId));
                return;
            }
            List<Place.Field> fields = request.getPlaceFields();
            String name = address.getFeatureName() != null ? address.getFeatureName() : fullText(address);
            LatLng latLng = address.hasLatitude() && address.hasLongitude()
                    ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
            source.setResult(new FetchPlaceResponse(new Place(
                    fields.contains(Place.Field.ID) ? placeId : null,
                    fields.contains(Place.Field.NAME) ? name : null,
                    fields.contains(Place.Field.ADDRESS) ? fullText(address) : null,
                    fields.contains(Place.Field.LAT_LNG) ? latLng : null)));
        });
        return source.getTask();
    }

    /** Asks the Geocoder for places by name; its answer goes to then, its error to the source. */
    private void geocode(String name, int maxResults, TaskCompletionSource<?> source, Consumer<List<Address>> then) {
        geocoder.getFromLocationName(name, maxResults, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                then.accept(addresses);
            }

            @Override
            public void onError(String message) {
                source.setException(new IOException(message));
            }
        });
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

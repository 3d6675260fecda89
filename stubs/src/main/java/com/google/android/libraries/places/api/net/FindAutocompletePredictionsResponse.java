package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/** Stand-in for the Places SDK's FindAutocompletePredictionsResponse: the places suggested. */
public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    /**
     * Only this package builds it; the SDK has newInstance.
     */
    FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}

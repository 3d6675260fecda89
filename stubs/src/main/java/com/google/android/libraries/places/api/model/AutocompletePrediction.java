package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

/**
 * Stand-in for the Places SDK's AutocompletePrediction: one place suggested for a typed query. Its
 * place id is the place's full address text, which PlacesClient.fetchPlace looks up again. The
 * texts come unstyled: the style argument is not applied.
 */
public final class AutocompletePrediction {
    private final String fullText;

    public AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return fullText;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }

    /** The text before the first comma, e.g. the street or the name. */
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        int comma = fullText.indexOf(',');
        return comma < 0 ? fullText : fullText.substring(0, comma);
    }

    /** The text after the first comma, e.g. the city and country; empty when there is none. */
    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        int comma = fullText.indexOf(',');
        return comma < 0 ? "" : fullText.substring(comma + 1).trim();
    }
}

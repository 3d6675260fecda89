package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Google Maps' SupportMapFragment (the map renderer needs Google Play services, which
 * cannot run here): a fragment that shows a plain view and hands its GoogleMap to the
 * OnMapReadyCallback from the main looper, after the code that asked has returned.
 *
 * Host: getMap() gives the fragment's GoogleMap, through which a test or the start delivers clicks
 * and drags (see GoogleMap).
 */
public class SupportMapFragment extends Fragment {
    private View mapView;
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null) {
            mapView = new FrameLayout(inflater.getContext());
            mapView.setBackgroundColor(0xffe6e4dc);
        }
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // As with Google's, a fragment taken off before its map is made hands on nothing.
        new Handler(Looper.getMainLooper()).post(() -> { if (isAdded()) callback.onMapReady(getMap()); });
    }

    /** Host: this fragment's map (the one getMapAsync hands on). */
    public GoogleMap getMap() {
        if (map == null) {
            onCreateView(LayoutInflater.from(requireContext()), null, null);
            map = new GoogleMap(mapView);
        }
        return map;
    }
}

/* Stand-in for the Google Maps SDK (play-services-maps): a map that keeps its markers and camera and draws no tiles. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getMapView();
    }

    private MapView getMapView() {
        if (mapView == null) {
            mapView = new MapView(requireContext());
        }
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        getMapView().getMapAsync(callback);
    }
}

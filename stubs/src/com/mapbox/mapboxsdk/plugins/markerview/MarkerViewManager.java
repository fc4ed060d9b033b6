// Stand-in for the Mapbox Maps SDK markerview plugin's MarkerViewManager (the SDK is not served):
// as in the real plugin, addMarker puts the marker's view into the MapView (once; again-adds and
// adds after the MapView is destroyed are ignored) and removeMarker takes it out (markers it does
// not hold, null included, are ignored). The views are not positioned, since nothing renders.
package com.mapbox.mapboxsdk.plugins.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public class MarkerViewManager {

    private final MapView mapView;
    private final List<MarkerView> markers = new ArrayList<>();

    public MarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
    }

    public void addMarker(MarkerView markerView) {
        if (mapView.isDestroyed() || markers.contains(markerView)) {
            return;
        }
        mapView.addView(markerView.getView());
        markers.add(markerView);
    }

    public void removeMarker(MarkerView markerView) {
        if (!markers.contains(markerView)) {
            return;
        }
        mapView.removeView(markerView.getView());
        markers.remove(markerView);
    }

    public void onDestroy() {
        for (MarkerView markerView : markers) {
            mapView.removeView(markerView.getView());
        }
        markers.clear();
    }
}

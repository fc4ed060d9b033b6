// Stand-in for the Mapbox Maps SDK's OnMapReadyCallback (the SDK is not served).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}

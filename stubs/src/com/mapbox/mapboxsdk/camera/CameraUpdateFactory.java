// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory (the SDK is not served): the two updates
// the app asks for.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Moves to the given position; values it leaves unset keep the map's current ones. */
    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }

    /** Keeps target, bearing and tilt, and sets the zoom. */
    public static CameraUpdate zoomTo(final double zoom) {
        return mapboxMap -> {
            CameraPosition current = mapboxMap.getCameraPosition();
            return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
        };
    }
}

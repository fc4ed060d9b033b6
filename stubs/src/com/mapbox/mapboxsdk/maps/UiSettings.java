// Stand-in for the Mapbox Maps SDK's UiSettings (the SDK is not served): keeps the gesture setting
// the app sets; no gestures are handled.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
    }
}

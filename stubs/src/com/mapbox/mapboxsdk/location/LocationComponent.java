// Stand-in for the Mapbox Maps SDK's LocationComponent (the SDK is not served; no location engine
// runs and no puck is drawn): keeps the activation options and the camera and render modes. As in
// the real SDK, setting a mode before activation throws IllegalStateException.
package com.mapbox.mapboxsdk.location;

import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;

public class LocationComponent {

    private LocationComponentActivationOptions activationOptions;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;

    /** Made by MapboxMap; get it with MapboxMap.getLocationComponent(). */
    public LocationComponent() {
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.activationOptions = options;
    }

    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
    }

    public void setRenderMode(int renderMode) {
        checkActivated();
        this.renderMode = renderMode;
    }

    private void checkActivated() {
        if (activationOptions == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of"
                    + " the LocationComponent#activateLocationComponent overloads before calling"
                    + " this method.");
        }
    }
}

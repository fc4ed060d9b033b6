// Stand-in for the Mapbox Maps SDK's location CameraMode constants (the SDK is not served).
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {

    private CameraMode() {
    }

    /** The camera does not follow the location (the initial mode). */
    public static final int NONE = 8;
    /** The camera follows the location. */
    public static final int TRACKING = 24;
}

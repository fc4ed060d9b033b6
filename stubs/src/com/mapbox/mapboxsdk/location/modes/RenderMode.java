// Stand-in for the Mapbox Maps SDK's location RenderMode constants (the SDK is not served).
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {

    private RenderMode() {
    }

    /** The location puck without a heading (the initial mode). */
    public static final int NORMAL = 18;
    /** The location puck with a compass heading. */
    public static final int COMPASS = 4;
}

// Stand-in for the Mapbox Maps SDK's CameraPosition (the SDK is not served). As in the real SDK, a
// position built without some values leaves them unset (target null, zoom/bearing/tilt -1), and
// moving the camera to it keeps the map's current values for those.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {

    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom = -1;
        private double tilt = -1;
        private double bearing = -1;

        public Builder() {
        }

        public Builder target(LatLng location) {
            this.target = location;
            return this;
        }

        /** Wrapped into [0, 360), e.g. -90 becomes 270. */
        public Builder bearing(double bearing) {
            double b = bearing % 360.0;
            if (b < 0) {
                b += 360.0;
            }
            this.bearing = b;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}

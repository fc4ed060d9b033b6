// Stand-in for the Mapbox Maps SDK's LocationComponentOptions (the SDK is not served): keeps the
// look the app asks for; nothing is drawn.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {

    private final float elevation;
    private final float accuracyAlpha;
    private final int accuracyColor;
    private final String foregroundName;

    private LocationComponentOptions(Builder b) {
        this.elevation = b.elevation;
        this.accuracyAlpha = b.accuracyAlpha;
        this.accuracyColor = b.accuracyColor;
        this.foregroundName = b.foregroundName;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public float elevation() {
        return elevation;
    }

    public float accuracyAlpha() {
        return accuracyAlpha;
    }

    public int accuracyColor() {
        return accuracyColor;
    }

    public String foregroundName() {
        return foregroundName;
    }

    public static class Builder {
        private float elevation;
        private float accuracyAlpha;
        private int accuracyColor;
        private String foregroundName;

        Builder() {
        }

        public Builder elevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            this.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public Builder accuracyColor(int accuracyColor) {
            this.accuracyColor = accuracyColor;
            return this;
        }

        public Builder foregroundName(String foregroundName) {
            this.foregroundName = foregroundName;
            return this;
        }

        public LocationComponentOptions build() {
            if (elevation < 0f) {
                throw new IllegalArgumentException(
                        "Invalid shadow size " + elevation + ". Must be >= 0");
            }
            return new LocationComponentOptions(this);
        }
    }
}

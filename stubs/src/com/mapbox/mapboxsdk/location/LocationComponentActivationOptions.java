// Stand-in for the Mapbox Maps SDK's LocationComponentActivationOptions (the SDK is not served):
// keeps the context, style and options handed to it. As in the real SDK, build() refuses a style
// that is null or not fully loaded (e.g. one the map has since replaced).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {

    private final Context context;
    private final Style style;
    private final LocationComponentOptions locationComponentOptions;

    private LocationComponentActivationOptions(Builder b) {
        this.context = b.context;
        this.style = b.style;
        this.locationComponentOptions = b.locationComponentOptions;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder(context, fullyLoadedMapStyle);
    }

    public Context context() {
        return context;
    }

    public Style style() {
        return style;
    }

    public LocationComponentOptions locationComponentOptions() {
        return locationComponentOptions;
    }

    public static class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions locationComponentOptions;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.locationComponentOptions = options;
            return this;
        }

        public LocationComponentActivationOptions build() {
            if (context == null) {
                throw new NullPointerException(
                        "Context in LocationComponentActivationOptions is null.");
            }
            if (style == null) {
                throw new NullPointerException(
                        "Style in LocationComponentActivationOptions is null.");
            }
            if (!style.isFullyLoaded()) {
                throw new IllegalArgumentException(
                        "Style in LocationComponentActivationOptions isn't fully loaded.");
            }
            return new LocationComponentActivationOptions(this);
        }
    }
}

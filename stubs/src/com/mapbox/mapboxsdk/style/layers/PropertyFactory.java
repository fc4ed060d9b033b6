// Stand-in for the Mapbox Maps SDK's PropertyFactory (the SDK is not served): the property values
// the app sets, named as in the style specification. Colors given as ints are kept as
// "rgba(r, g, b, a)" strings, as the real SDK does.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.utils.ColorUtils;

public final class PropertyFactory {

    private PropertyFactory() {
    }

    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }

    public static PropertyValue<String> lineColor(int value) {
        return new PropertyValue<>("line-color", ColorUtils.colorToRgbaString(value));
    }

    public static PropertyValue<Float> lineWidth(Float value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<String> lineCap(String value) {
        return new PropertyValue<>("line-cap", value);
    }

    public static PropertyValue<String> lineJoin(String value) {
        return new PropertyValue<>("line-join", value);
    }

    public static PropertyValue<String> fillColor(int value) {
        return new PropertyValue<>("fill-color", ColorUtils.colorToRgbaString(value));
    }

    public static PropertyValue<String> fillOutlineColor(int value) {
        return new PropertyValue<>("fill-outline-color", ColorUtils.colorToRgbaString(value));
    }

    public static PropertyValue<String> circleColor(int value) {
        return new PropertyValue<>("circle-color", ColorUtils.colorToRgbaString(value));
    }

    public static PropertyValue<String> backgroundColor(int value) {
        return new PropertyValue<>("background-color", ColorUtils.colorToRgbaString(value));
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Float> iconSize(Float value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static PropertyValue<String> iconAnchor(String value) {
        return new PropertyValue<>("icon-anchor", value);
    }
}

// Stand-in for the Mapbox Maps SDK's ColorUtils (the SDK is not served): turns an Android color int
// into the "rgba(r, g, b, a)" string the style layers and annotations take.
package com.mapbox.mapboxsdk.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** E.g. Color.RED gives "rgba(255, 0, 0, 1)", 0x66FFD800 gives "rgba(255, 216, 0, 0.4)". */
    public static String colorToRgbaString(int color) {
        int alpha = (color >>> 24) & 0xFF;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        String a = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US))
                .format(alpha / 255.0);
        return "rgba(" + red + ", " + green + ", " + blue + ", " + a + ")";
    }
}

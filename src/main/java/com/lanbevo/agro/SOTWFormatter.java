package com.lanbevo.agro;

import android.content.Context;

/**
 * Formats an azimuth as degrees and its side of the world, e.g. "45° NE".
 */
public class SOTWFormatter {

    private static final String[] NAMES = {"N", "NE", "E", "SE", "S", "SW", "W", "NW", "N"};

    public SOTWFormatter(Context context) {
    }

    public String format(float azimuth) {
        int deg = Math.round(azimuth) % 360;
        if (deg < 0) {
            deg += 360;
        }
        return deg + "° " + NAMES[Math.round(deg / 45f)];
    }
}

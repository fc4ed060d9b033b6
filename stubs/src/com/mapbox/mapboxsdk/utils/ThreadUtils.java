// Stand-in for the Mapbox Maps SDK's main-thread check (the SDK is not served): map, style, source
// and layer calls must come from the main thread, as in the real SDK.
package com.mapbox.mapboxsdk.utils;

import android.os.Looper;

import com.mapbox.mapboxsdk.exceptions.CalledFromWorkerThreadException;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void checkThread(String origin) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new CalledFromWorkerThreadException(
                    "Mbgl-" + origin + " interactions should happen on the UI thread.");
        }
    }
}

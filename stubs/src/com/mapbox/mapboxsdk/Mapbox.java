// Stand-in for the Mapbox Maps SDK's Mapbox entry point (the SDK is not served): getInstance keeps
// the application context and the access token it is handed; nothing is checked against a server.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private final Context appContext;
    private String accessToken;

    private Mapbox(Context appContext, String accessToken) {
        this.appContext = appContext;
        this.accessToken = accessToken;
    }

    /** Creates the singleton on the first call; later calls replace the kept token. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Mapbox(app != null ? app : context, accessToken);
        } else {
            instance.accessToken = accessToken;
        }
        return instance;
    }
}

// Stand-in for the Mapbox scale bar plugin's ScaleBarOptions (the plugin is not served): the app
// sets nothing on it, so it only keeps the context it was made with.
package com.mapbox.pluginscalebar;

import android.content.Context;

public class ScaleBarOptions {

    private final Context context;

    public ScaleBarOptions(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}

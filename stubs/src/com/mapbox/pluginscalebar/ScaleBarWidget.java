// Stand-in for the Mapbox scale bar plugin's ScaleBarWidget (the plugin is not served): the view
// ScaleBarPlugin.create puts on the map. It draws nothing.
package com.mapbox.pluginscalebar;

import android.content.Context;
import android.view.View;

public class ScaleBarWidget extends View {

    public ScaleBarWidget(Context context) {
        super(context);
    }
}

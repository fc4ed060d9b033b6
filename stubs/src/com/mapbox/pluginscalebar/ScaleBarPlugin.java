// Stand-in for the Mapbox scale bar plugin's ScaleBarPlugin (the plugin is not served): as in the
// real plugin, create() adds a new scale bar view to the MapView each time it is called (the app
// makes a new plugin on every style load, so they add up); the view draws nothing.
package com.mapbox.pluginscalebar;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class ScaleBarPlugin {

    private final MapView mapView;

    public ScaleBarPlugin(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
    }

    public ScaleBarWidget create(ScaleBarOptions options) {
        ScaleBarWidget scaleBarWidget = new ScaleBarWidget(options.getContext());
        mapView.addView(scaleBarWidget);
        return scaleBarWidget;
    }
}

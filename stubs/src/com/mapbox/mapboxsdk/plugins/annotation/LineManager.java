// Stand-in for the Mapbox Maps SDK annotation plugin's LineManager (the SDK is not served; draws
// nothing and adds no source or layer to the style): keeps the lines created through it by id, in
// the order made, until deleted. As in the real plugin, the style
// must be fully loaded when the manager is made.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.util.LongSparseArray;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public class LineManager {

    private final LongSparseArray<Line> annotations = new LongSparseArray<>();
    private long nextId;

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        if (style == null || !style.isFullyLoaded()) {
            throw new RuntimeException("The style has to be non-null and fully loaded.");
        }
    }

    public Line create(LineOptions options) {
        Line line = options.build(nextId++);
        annotations.put(line.getId(), line);
        return line;
    }

    public void deleteAll() {
        annotations.clear();
    }

}

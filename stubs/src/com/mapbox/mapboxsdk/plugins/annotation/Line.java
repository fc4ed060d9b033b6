// Stand-in for the Mapbox Maps SDK annotation plugin's Line (the SDK is not served; not drawn): one
// line kept by a LineManager, with its id, points, color and width.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Line {

    private final long id;
    private final List<LatLng> latLngs;
    private final String lineColor;
    private final Float lineWidth;

    Line(long id, List<LatLng> latLngs, String lineColor, Float lineWidth) {
        this.id = id;
        this.latLngs = latLngs;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
    }

    public long getId() {
        return id;
    }

    public List<LatLng> getLatLngs() {
        return new ArrayList<>(latLngs);
    }

    public String getLineColor() {
        return lineColor;
    }

    public Float getLineWidth() {
        return lineWidth;
    }
}

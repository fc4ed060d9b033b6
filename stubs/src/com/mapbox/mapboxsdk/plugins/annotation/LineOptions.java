// Stand-in for the Mapbox Maps SDK annotation plugin's LineOptions (the SDK is not served): keeps
// the points, color and width the app gives a line. The points are copied when handed over, as the
// real class turns them into its own geometry then.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LineOptions {

    private List<LatLng> latLngs;
    private String lineColor;
    private Float lineWidth;

    public LineOptions() {
    }

    public LineOptions withLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs == null ? null : new ArrayList<>(latLngs);
        return this;
    }

    /** A color string such as "rgba(255, 0, 0, 1)" (see ColorUtils.colorToRgbaString). */
    public LineOptions withLineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public LineOptions withLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public List<LatLng> getLatLngs() {
        return latLngs == null ? null : new ArrayList<>(latLngs);
    }

    public String getLineColor() {
        return lineColor;
    }

    public Float getLineWidth() {
        return lineWidth;
    }

    Line build(long id) {
        if (latLngs == null) {
            throw new RuntimeException("geometry field is required");
        }
        return new Line(id, new ArrayList<>(latLngs), lineColor, lineWidth);
    }
}

package com.lanbevo.agro;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;

/**
 * A named marker; while it is shown on the map it holds its MarkerView.
 */
public class MarkerCard {

    private Point point;
    private String name;
    private long date;
    private boolean visible = false;
    private MarkerView markerView;

    public MarkerCard(double lng, double lat, String name, long date) {
        this.point = Point.fromLngLat(lng, lat);
        this.name = name;
        this.date = date;
    }

    public Point getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }
}

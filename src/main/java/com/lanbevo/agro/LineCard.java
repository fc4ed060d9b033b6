package com.lanbevo.agro;

import com.mapbox.geojson.Point;

/**
 * A saved A-B line: its two ends and the time it was made.
 */
public class LineCard {

    private Point pointStart;
    private Point pointFinish;
    private long date;

    public LineCard(double lngStart, double latStart, double lngFinish, double latFinish, long date) {
        this.pointStart = Point.fromLngLat(lngStart, latStart);
        this.pointFinish = Point.fromLngLat(lngFinish, latFinish);
        this.date = date;
    }

    public Point getPointStart() {
        return pointStart;
    }

    public Point getPointFinish() {
        return pointFinish;
    }

    public long getDate() {
        return date;
    }
}

package com.lanbevo.agro;

import com.mapbox.geojson.Point;

/**
 * One guidance line of the grid, by its two ends.
 */
public class LineCoordCard {

    private Point point1;
    private Point point2;

    public LineCoordCard(Point point1, Point point2) {
        this.point1 = point1;
        this.point2 = point2;
    }

    public Point getPoint1() {
        return point1;
    }

    public Point getPoint2() {
        return point2;
    }
}

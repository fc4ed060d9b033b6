package com.lanbevo.agro;

import com.mapbox.geojson.Point;

import java.util.List;

/**
 * Stores the given list by reference, so later changes to that list show here.
 */
public class CurveLineCard {

    private java.util.List<Point> pointCurveLine;

    public CurveLineCard(   java.util.List<Point> pointCurveLine){
        setPointCurveLine(pointCurveLine);
    }

    public List<Point> getPointCurveLine() {
        return pointCurveLine;
    }

    public void setPointCurveLine(List<Point> pointCurveLine) {
        this.pointCurveLine = pointCurveLine;
    }
}

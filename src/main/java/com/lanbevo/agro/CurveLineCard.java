/*
 * Holds a list of Mapbox points describing a curve; the constructor goes through the setter, which
 * stores the given list reference without copying it.
 */
package com.lanbevo.agro;

import com.mapbox.geojson.Point;

import java.util.List;

public class CurveLineCard {

    private List<Point> pointCurveLine;

    public CurveLineCard(List<Point> pointCurveLine){
        setPointCurveLine(pointCurveLine);
    }

    public List<Point> getPointCurveLine() {
        return pointCurveLine;
    }

    public void setPointCurveLine(List<Point> pointCurveLine) {
        this.pointCurveLine = pointCurveLine;
    }
}

// Part of the stand-in for the Mapbox Maps SDK's GeoJsonSource (the SDK is not served): copies
// GeoJSON down to its coordinate lists, so a source keeps what it was handed even if the app later
// changes the lists it built the GeoJSON from. Points are kept as they are (they hold no list the
// app shares).
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.GeoJson;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies by type: a collection gets a new feature list (null entries stay null, a null list
 * becomes empty), each feature a rebuilt geometry and deep-copied properties with the same id and
 * bbox, and each geometry new lists at every nesting level, while Point objects and any other
 * GeoJson are reused as they are.
 */
final class GeoJsonCopy {

    private GeoJsonCopy() {
    }

    static GeoJson copy(GeoJson data) {
        if (data instanceof FeatureCollection) {
            return copyCollection((FeatureCollection) data);
        }
        if (data instanceof Feature) {
            return copyFeature((Feature) data);
        }
        if (data instanceof Geometry) {
            return copyGeometry((Geometry) data);
        }
        return data;
    }

    private static FeatureCollection copyCollection(FeatureCollection fc) {
        if (fc.features() == null) {
            return FeatureCollection.fromFeatures(new ArrayList<Feature>(), fc.bbox());
        }
        List<Feature> features = new ArrayList<>();
        for (Feature f : fc.features()) {
            features.add(f == null ? null : copyFeature(f));
        }
        return FeatureCollection.fromFeatures(features, fc.bbox());
    }

    private static Feature copyFeature(Feature f) {
        return Feature.fromGeometry(copyGeometry(f.geometry()),
                f.properties() == null ? null : f.properties().deepCopy(), f.id(), f.bbox());
    }

    private static Geometry copyGeometry(Geometry g) {
        if (g instanceof LineString) {
            return LineString.fromLngLats(points(((LineString) g).coordinates()), g.bbox());
        }
        if (g instanceof MultiPoint) {
            return MultiPoint.fromLngLats(points(((MultiPoint) g).coordinates()), g.bbox());
        }
        if (g instanceof Polygon) {
            return Polygon.fromLngLats(lines(((Polygon) g).coordinates()), g.bbox());
        }
        if (g instanceof MultiLineString) {
            return MultiLineString.fromLngLats(lines(((MultiLineString) g).coordinates()), g.bbox());
        }
        if (g instanceof MultiPolygon) {
            List<List<List<Point>>> polys = new ArrayList<>();
            for (List<List<Point>> poly : ((MultiPolygon) g).coordinates()) {
                polys.add(lines(poly));
            }
            return MultiPolygon.fromLngLats(polys, g.bbox());
        }
        if (g instanceof GeometryCollection) {
            List<Geometry> parts = new ArrayList<>();
            for (Geometry part : ((GeometryCollection) g).geometries()) {
                parts.add(copyGeometry(part));
            }
            return GeometryCollection.fromGeometries(parts, g.bbox());
        }
        return g; // Point or null
    }

    private static List<Point> points(List<Point> points) {
        return points == null ? null : new ArrayList<>(points);
    }

    private static List<List<Point>> lines(List<List<Point>> lines) {
        if (lines == null) {
            return null;
        }
        List<List<Point>> copy = new ArrayList<>();
        for (List<Point> line : lines) {
            copy.add(points(line));
        }
        return copy;
    }
}

package com.lanbevo.agro;
import androidx.fragment.app.Fragment;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.sources.GeometryTileProvider;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

public class FieldFragment extends Fragment {

    class TimerTaskReconnect extends TimerTask {
        @Override
        public void run() {
            // getActivity() returns null once the fragment is detached, so this needs an attached
            // fragment.
            FieldFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("TimerTaskReconnect-------------" + Model.getInstance().isConnect());
                }
            });
        }
    }

    static class GridProvider implements GeometryTileProvider {
        @Override
        public FeatureCollection getFeaturesForBounds(LatLngBounds bounds, int zoom) {
            List<Feature> features = new ArrayList<>();
            List<String> list = new ArrayList<>();
            // grid spacing in degrees, chosen by zoom level
            double gridSpaceX = 0;
            if (zoom == 18) gridSpaceX = 0.000035;
            else if (zoom == 17) gridSpaceX = 0.00007;
            else if (zoom == 16) gridSpaceX = 0.00014;
            else if (zoom == 15) gridSpaceX = 0.00035;
            else if (zoom >= 11) gridSpaceX = 0.05;
            else if (zoom == 10) gridSpaceX = 0.10;
            else if (zoom == 9) gridSpaceX = 0.25;
            else if (zoom == 8) gridSpaceX = 0.50;
            else if (zoom >= 6) gridSpaceX = 1.00;
            else if (zoom == 5) gridSpaceX = 2.00;
            else if (zoom >= 4) gridSpaceX = 5.00;
            else if (zoom == 2) gridSpaceX = 10.00;
            else gridSpaceX = 20.00;
            // Latitude spacing is 0.7 of longitude spacing, e.g. 0.05° longitude gives 0.035°
            // latitude.
            double gridSpaceY = gridSpaceX * 0.7;
            // Starts at the grid line at or north of the north edge and steps south past the south
            // edge, so the tile is fully covered; e.g. north 49.23 with spacing 0.035 gives
            // ceil(1406.57) = 1407, so the first line is at 49.245.
            double gy = Math.ceil(bounds.getLatNorth() / gridSpaceY) * gridSpaceY;
            List<List<Point>> fl = new ArrayList<>();
            while (gy >= Math.floor(bounds.getLatSouth() / gridSpaceY) * gridSpaceY) {
                fl.add(Arrays.asList(Point.fromLngLat(bounds.getLonWest(), gy), Point.fromLngLat(bounds.getLonEast(), gy)));
                gy -= gridSpaceY;
            }
            // Vertical lines snap outward to multiples of gridSpaceX beyond the west and east
            // edges, while horizontal lines span exactly the bounds.
            double gx = Math.floor(bounds.getLonWest() / gridSpaceX) * gridSpaceX;
            while (gx <= Math.ceil(bounds.getLonEast() / gridSpaceX) * gridSpaceX) {
                fl.add(Arrays.asList(Point.fromLngLat(gx, bounds.getLatSouth()), Point.fromLngLat(gx, bounds.getLatNorth())));
                gx += gridSpaceX;
            }
            // Every tile returns exactly one feature holding all lines, with at least one line per
            // direction.
            features.add(Feature.fromGeometry(MultiLineString.fromLngLats(fl)));
            return FeatureCollection.fromFeatures(features);
        }
    }

    static class DirectionProvider implements GeometryTileProvider {
        @Override
        public FeatureCollection getFeaturesForBounds(LatLngBounds bounds, int zoom) {
            List<Feature> features = new ArrayList<>();
            List<List<Point>> fl = new ArrayList<>();
            double spaceCoord = 0;
            // Lines come from this fixed start point, not from the tile bounds, so every tile gets
            // the same 151 segments.
            Point p1 = Point.fromLngLat(31.870114596666667, 49.20676853166666);
            Point p3 = TurfMeasurement.destination(p1, 140 * getTechsize3(), Model.getInstance().getAngle() + 45, TurfConstants.UNIT_METERS);
            if (spaceCoord == 0) {
                double spaceX = p3.longitude() - p1.longitude();
            }
            System.out.println("gridSpaceX--------------------=" + bounds);
            // 151 parallel lines, 50 m apart, perpendicular offset from the p1-p3 direction
            for (int i = 0; i <= 150; i++) {
                // Both ends shift 50*i metres at angle+90, so each segment stays parallel to
                // p1–p3; i = 150 gives 7500 m.
                Point pi = TurfMeasurement.destination(p1, 50 * i, Model.getInstance().getAngle() + 90, TurfConstants.UNIT_METERS);
                Point pi1 = TurfMeasurement.destination(p3, 50 * i, Model.getInstance().getAngle() + 90, TurfConstants.UNIT_METERS);
                double pix = pi.longitude() + (pi1.longitude() - pi.longitude()) / (pi1.latitude() - pi.latitude()) * (bounds.getLatNorth() - pi.latitude());
                double piy = bounds.getLatNorth();
                Point pa = Point.fromLngLat(pix, piy);
                pix = pi.longitude() + (pi1.longitude() - pi.longitude()) /
                        (pi1.latitude() - pi.latitude()) * (bounds.getLatSouth() - pi.latitude());
                piy = bounds.getLatSouth();
                Point pb = Point.fromLngLat(pix, piy);

                fl.add(Arrays.asList(pi, pi1));
            }
            features.add(Feature.fromGeometry(MultiLineString.fromLngLats(fl)));
            return FeatureCollection.fromFeatures(features);
        }
    }

}

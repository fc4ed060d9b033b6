package com.lanbevo.agro;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMeta;
import com.lanbevo.agro.databinding.FragmentFieldBinding;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class FieldFragment extends Fragment {
    double curOffset = 0;
    String textConsole = "";
    GeoJsonSource trackSource;
    GeoJsonSource fieldSaveSource1;
    GeoJsonSource fieldSaveSource2;
    GeoJsonSource tractor1Source;
    GeoJsonSource tractor2Source;
    GeoJsonSource tractor3Source;
    GeoJsonSource tractorAntennaSource;
    public GeoJsonSource sourceRedDirection;

    private List<Point> trackPoints;
    private List<Point> fieldSavePoints1;
    private List<Point> fieldSavePoints2;
    private List<Point> tractor1Points;
    private List<Point> tractor2Points;
    private List<Point> tractor3Points;
    private List<Point> redDirectPoints;
    /**
     * Per-sector edge points, indexed by sector number. Each must hold at least getTechsize5()
     * lists, since the drawing loop indexes them by sector.
     */
    private List<List<Point>> seederPointsRight;
    private List<List<Point>> seederPointsLeft;
    /**
     * Finished strips per sector. The last feature of a sector may be extended in place instead of
     * a new one being appended.
     */
    private List<List<Feature>> featureSeeder;
    List<GeoJsonSource> seederSource;
    private int areaEdgeMode = 0; //0 = center, 1 = left, 2 = right
    public FragmentFieldBinding binding;
    // demo drive timing (UI thread)
    private long lastDemoTickMs = 0;


    private MapboxMap mapboxMap;

    /**
     * Index into getPointsCurveLine(). The curve search reads curCurve - 1 and curCurve + 1, so it
     * has to stay between 1 and size - 2 for the search to finish.
     */
    int curCurve = 0;
    boolean toCenter = true;
    double distOffset = 0;
    double deviationDistance = 0.0;
    Point deviationPointMin;
    Point deviationPointMax;

    /**
     * Starts at (0,0), so the first non-centred camera move shifts the view by the whole current
     * coordinate.
     */
    Point oldPoint = Point.fromLngLat(0, 0);
    Point prevPoint = Point.fromLngLat(0, 0);

    boolean curveRegim = false;

    List<LineCoordCard> lineDirections = new ArrayList<>();
    long timeStart = 0;
    double divergence = 0;

    /**
     * Timer task that redraws the whole field view each tick. All work is posted to the UI thread
     * because map sources and views may only be touched there. getActivity() returns null once the
     * fragment is detached, so the timer has to be cancelled before that.
     */
    class TimerTaskRedraw extends TimerTask {

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Quality 4 turns the icon blue and sets the flag. Leaving 4 clears the flag
                    // and calls timerSateliteType() once, on the transition only, not on every
                    // tick.
                    if (Model.getInstance().getNumbQualityGPS() == 4) {
                        binding.ivNumbSat.setColorFilter(Color.parseColor("#2196F3"));
                        Model.getInstance().setSattelite4(true);
                    } else {
                        if (Model.getInstance().isSattelite4()) {
                            Model.getInstance().setSattelite4(false);
                            timerSateliteType();
                        }
                        if (Model.getInstance().getNumbQualityGPS() == 1) {
                            binding.ivNumbSat.setColorFilter(Color.parseColor("#FFFFFF"));
                        } else if (Model.getInstance().getNumbQualityGPS() == 2) {
                            binding.ivNumbSat.setColorFilter(Color.parseColor("#9370DB"));
                        } else if (Model.getInstance().getNumbQualityGPS() == 5) {
                            binding.ivNumbSat.setColorFilter(Color.parseColor("#FFEB3B"));
                        } else {
                            binding.ivNumbSat.setColorFilter(Color.rgb(255, 255, 255));
                        }
                    }
                    System.out.println("getAngle---------------------" + Model.getInstance().getAngle());

                    // connectivity marker
                    Model.getInstance().setConnect(true);

                    // Autopilot demo movement: if enabled + autorun, move by speed * dt
                    if (Model.getInstance().isRegimAutopilot() && Model.getInstance().isAutorun()) {
                        long now = System.currentTimeMillis();
                        if (lastDemoTickMs == 0) lastDemoTickMs = now;
                        // On the first tick lastDemoTickMs is seeded with now, so dt is 0 and
                        // nothing moves. The clamp to 1 s keeps a stalled timer from making one
                        // large jump.
                        double dt = Math.min(1.0, Math.max(0, (now - lastDemoTickMs) / 1000.0)); // seconds, clamp 0..1
                        lastDemoTickMs = now;

                        // Keep speed1 aligned to user-defined speed
                        Model.getInstance().setSpeed1(Model.getInstance().getSpeedUser());

                        // Only move if we have a position
                        if (Model.getInstance().getLat() != 0 || Model.getInstance().getLng() != 0) {
                            // Km/h divided by 3.6 gives m/s. Example: 18 km/h is 5 m/s, and a 0.5
                            // s tick moves 2.5 m along the current angle.
                            double dist = (Model.getInstance().getSpeedUser() / 3.6) * dt; // meters traveled in dt
                            Point cur = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
                            Point next = TurfMeasurement.destination(cur, dist, Model.getInstance().getAngle(), "meters");
                            Model.getInstance().setLat(next.latitude());
                            Model.getInstance().setLng(next.longitude());
                        }
                    }


                    try {
                        // The camera target is shifted by how far the model moved since the last
                        // tick. This keeps any offset the user panned to when toCenter is false.
                        // It must be computed before oldPoint is replaced below.
                        double lat = mapboxMap.getCameraPosition().target.getLatitude() + (Model.getInstance().getLat() - oldPoint.latitude());
                        double lng = mapboxMap.getCameraPosition().target.getLongitude() + (Model.getInstance().getLng() - oldPoint.longitude());
                        // prevPoint and oldPoint hold the last two positions. The divergence sign
                        // check uses them to tell whether the tractor is nearing
                        // deviationPointMax.
                        prevPoint = oldPoint;
                        oldPoint = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());

                        System.out.println("destination-----------===" + distOffset);
                        System.out.println("latlng-----------===" + Model.getInstance().getLat());

                        CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
                        if (toCenter)
                            cameraPosition.target(new LatLng(Model.getInstance().getLat(), Model.getInstance().getLng()));
                        else {
                            cameraPosition.target(new LatLng(lat, lng));
                        }
                        cameraPosition.bearing(Model.getInstance().getAngle());
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()), 250);
                    } catch (Exception e) {
                        System.out.println("111destination-----------===");
                    }
                    // Everything below needs a position, and a latitude of 0 counts as no fix.
                    if (Model.getInstance().getLat() != 0) {//Если координаты получены
                        tractor1Points.clear();
                        // pointR lies behind the antenna by getTechsize2() + getTechsize4(),
                        // measured against the heading.
                        Point pointR = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                        // The first outline is a bar getTechsize3() wide, centred on pointR and
                        // square to the heading. Each end has a 2 m tick pointing forward. The
                        // point order forward-left, left, right, forward-right draws it as a U.
                        Point point21 = TurfMeasurement.destination(pointR, getTechsize3() / 2f, Model.getInstance().getAngle() - 90f, "meters");
                        Point point11 = TurfMeasurement.destination(point21, 2.0D, Model.getInstance().getAngle(), "meters");
                        tractor1Points.add(point11);
                        tractor1Points.add(point21);
                        Point point31 = TurfMeasurement.destination(pointR, getTechsize3() / 2f, Model.getInstance().getAngle() + 90f, "meters");
                        tractor1Points.add(point31);
                        Point point41 = TurfMeasurement.destination(point31, 2.0D, Model.getInstance().getAngle(), "meters");

                        tractor1Points.add(point41);
                        tractor1Source.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(tractor1Points))}));
                        Point pointAntenna = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
                        tractorAntennaSource.setGeoJson(pointAntenna);

                        tractor3Points.clear();
                        pointR = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                        point21 = TurfMeasurement.destination(pointR, getTechsize3() / 2f, Model.getInstance().getAngle() - 90f, "meters");
                        // Same bar, but the ticks are 0.5 m long and point backward. Sectors are
                        // laid from the left end rightward.
                        point11 = TurfMeasurement.destination(point21, -0.5D, Model.getInstance().getAngle(), "meters");
                        tractor3Points.add(point11);
                        tractor3Points.add(point21);
                        // getWidthSector() must hold at least getTechsize5() widths.
                        for (int i = 0; i < Model.getInstance().getTechsize5(); i++) {//Проходимся по всем секторам
                            point31 = TurfMeasurement.destination(point21, Model.getInstance().getWidthSector()[i], Model.getInstance().getAngle() + 90f, "meters");
                            point41 = TurfMeasurement.destination(point31, -0.5D, Model.getInstance().getAngle(), "meters");
                            point21 = point31;
                            tractor3Points.add(point31);
                            tractor3Points.add(point41);
                            // Adding the boundary again after its tick makes the line go out to
                            // the tick and back before it continues to the next sector.
                            tractor3Points.add(point21);
                        }
                        tractor3Source.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(tractor3Points))}));

                        tractor2Points.clear();
                        // point11 is getTechsize1() ahead of the antenna.
                        point11 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), Model.getInstance().getTechsize1(), Model.getInstance().getAngle(), "meters");
                        tractor2Points.add(point11);
                        point31 = TurfMeasurement.destination(point11, getTechsize3() / 2f, Model.getInstance().getAngle() - 90f, "meters");
                        // The side points end up getTechsize2() behind the antenna, so the line
                        // runs front, back-left, antenna, back-right, front.
                        point31 = TurfMeasurement.destination(point31, Model.getInstance().getTechsize1() + Model.getInstance().getTechsize2(), Model.getInstance().getAngle() - 180f, "meters");

                        tractor2Points.add(point31);
                        tractor2Points.add(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        point31 = TurfMeasurement.destination(point11, getTechsize3() / 2f, Model.getInstance().getAngle() + 90f, "meters");
                        point31 = TurfMeasurement.destination(point31, Model.getInstance().getTechsize1() + Model.getInstance().getTechsize2(), Model.getInstance().getAngle() - 180f, "meters");

                        tractor2Points.add(point31);
                        tractor2Points.add(point11);
                        tractor2Source.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(tractor2Points))}));

                        pointR = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat(), Model.getInstance().getAlt()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                        pointR = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng() - 2D, Model.getInstance().getLat() - 2D, Model.getInstance().getAlt()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                        // A zero-metre move, so pointT is the current antenna position.
                        Point pointT = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat(), Model.getInstance().getAlt()), 0f, Model.getInstance().getAngle() - 180f, "meters");

                        // The track gains one point per tick with a fix and is not trimmed here.
                        trackPoints.add(pointT);
                        Point pointTra;
                        // The edge mode moves the recorded boundary point half of getTechsize3()
                        // to the left (-90) or right (+90) of the track.
                        if (areaEdgeMode == 1) {
                            pointTra = TurfMeasurement.destination(pointT, getTechsize3() / 2D, Model.getInstance().getAngle() - 90f, "meters");
                        } else if (areaEdgeMode == 2) {
                            pointTra = TurfMeasurement.destination(pointT, getTechsize3() / 2D, Model.getInstance().getAngle() + 90f, "meters");
                        } else {
                            pointTra = pointT;
                        }
                        if (curveRegim)
                            Model.getInstance().getPointCurveLine().add(pointT);

                        // The newest segment of the track is added to the total and current
                        // distances, and also to the work distance while playing.
                        if (trackPoints.size() > 1) {
                            Model.getInstance().setDistanceTotal(Model.getInstance().getDistanceTotal() + TurfMeasurement.distance(trackPoints.get(trackPoints.size() - 1), trackPoints.get(trackPoints.size() - 2), "meters"));
                            Model.getInstance().setDistanceCurrent(Model.getInstance().getDistanceCurrent() + TurfMeasurement.distance(trackPoints.get(trackPoints.size() - 1), trackPoints.get(trackPoints.size() - 2), "meters"));
                            if (Model.getInstance().isRegimPlay())
                                Model.getInstance().setDistanceWork(Model.getInstance().getDistanceWork() + TurfMeasurement.distance(trackPoints.get(trackPoints.size() - 1), trackPoints.get(trackPoints.size() - 2), "meters"));
                        }
                        trackSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));
                        // Mode 4 records a field boundary. The area is that of the polygon through
                        // every recorded point. A separate line from the first to the last point
                        // shows the closing edge.
                        if (Model.getInstance().getRegimTrack() == 4) {
                            fieldSavePoints1.add(pointTra);
                            // This local list hides the field of the same name, and the field is
                            // not changed here.
                            List<Point> fieldSavePoints2 = new ArrayList<>();
                            fieldSavePoints2.add(fieldSavePoints1.get(0));
                            fieldSavePoints2.add(fieldSavePoints1.get(fieldSavePoints1.size() - 1));
                            List<List<Point>> path = new ArrayList<>();
                            path.add(fieldSavePoints1);
                            Model.getInstance().setAreaField(TurfMeasurement.area(Polygon.fromLngLats(path)));
                            fieldSaveSource1.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints1))}));
                            fieldSaveSource2.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints2))}));
                        }

                        //Установка линий раскраски полей
                        if (Model.getInstance().isRegimPlay()) {
                            // curStart advances after every sector, enabled or not, so each sector
                            // keeps its fixed slice of the bar.
                            float curStart = 0;
                            for (int i = 0; i < Model.getInstance().getTechsize5(); i++) {//Проходимся по всем секторам
                                if (Model.getInstance().getEnableSector(i)) {//Если сектор включен
                                    pointR = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat(), Model.getInstance().getAlt()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                                    point21 = TurfMeasurement.destination(pointR, getTechsize3() / 2f, Model.getInstance().getAngle() - 90f, "meters");

                                    // point1 is the left edge of sector i and point2 its right
                                    // edge, both across the bar at pointR.
                                    Point point1 = TurfMeasurement.destination(point21, curStart, Model.getInstance().getAngle() + 90f, "meters");
                                    Point point2 = TurfMeasurement.destination(point21, curStart + Model.getInstance().getWidthSector()[i], Model.getInstance().getAngle() + 90f, "meters");
                                    System.out.println("point1Left----------------------------" + TurfMeasurement.distance(point1, point2));
                                    // The first enabled tick after a clear only records an edge
                                    // pair. From the next tick on, a quad is built from the
                                    // previous pair and the current one.
                                    if (seederPointsLeft.get(i).size() > 0) {//Если список точек слева больше нуля
                                        seederPointsRight.get(i).add(point2);
                                        seederPointsLeft.get(i).add(point1);

                                        // Left points forward and then right points reversed form
                                        // a ring. The lists are reseeded to one point each tick,
                                        // so point111 always has exactly the 4 points calcArea
                                        // reads.
                                        List<Point> point111 = new ArrayList<>();
                                        for (int j = 0; j < seederPointsLeft.get(i).size(); j++) {
                                            point111.add(seederPointsLeft.get(i).get(j));
                                        }
                                        for (int j = seederPointsRight.get(i).size() - 1; j >= 0; j--) { //реверс для сеялок
                                            point111.add(seederPointsRight.get(i).get(j));
                                        }
                                        Model.getInstance().setAreaPath(Model.getInstance().getAreaPath() + Model.getInstance().calcArea(point111.get(0), point111.get(1), point111.get(2), point111.get(3)));


                                        //Продолжаем последний участок, если он заканчивается в начале текущего

                                        if (featureSeeder.get(i).size() > 0) {
                                            List<Point> pointList = TurfMeta.coordAll(featureSeeder.get(i).get(featureSeeder.get(i).size() - 1), true);
                                            // The strip is extended only if the point at size/2 -
                                            // 1 of the last feature is the same object as the
                                            // stored left point. That point is last tick's point1,
                                            // so the match holds only when that tick drew this
                                            // sector's strip. Features are capped at 100 points,
                                            // after which a new one starts.
                                            if (pointList != null && pointList.get(pointList.size() / 2 - 1) == seederPointsLeft.get(i).get(0) && pointList.size() <= 100) {//Добавляем две точки в центр и заменяем старый трек
                                                List<Point> point11111 = new ArrayList<>();
                                                for (int j = 0; j < pointList.size() / 2; j++) {
                                                    point11111.add(pointList.get(j));
                                                }
                                                // Putting the new pair in the middle keeps the left
                                                // half followed by the reversed right half. The new
                                                // point1 then sits at size/2 - 1 for the next match.
                                                point11111.add(point1);
                                                point11111.add(point2);
                                                for (int j = pointList.size() / 2; j < pointList.size(); j++) {
                                                    point11111.add(pointList.get(j));
                                                }
                                                featureSeeder.get(i).set(featureSeeder.get(i).size() - 1, Feature.fromGeometry(LineString.fromLngLats(point11111)));
                                            } else//иначе добавляем новый участок
                                                featureSeeder.get(i).add(Feature.fromGeometry(LineString.fromLngLats(point111)));
                                        } else
                                            featureSeeder.get(i).add(Feature.fromGeometry(LineString.fromLngLats(point111)));
                                        // Skips the redraw for a sector that has no source instead
                                        // of throwing.
                                        if (i < seederSource.size()) {
                                            seederSource.get(i).setGeoJson(FeatureCollection.fromFeatures(featureSeeder.get(i)));
                                        } else {
                                            Log.e("MyActivity", "seederSource is out of sync with featureSeeder at index: " + i);
                                        }
                                        System.out.println("seederSource-------------" + featureSeeder.get(i).size());
                                        // Only the current edge pair is kept, as the start of the
                                        // next quad.
                                        seederPointsLeft.get(i).clear();
                                        seederPointsRight.get(i).clear();
                                        seederPointsLeft.get(i).add(point1);
                                        seederPointsRight.get(i).add(point2);
                                    } else {//Если нет точек слева, то это вначале
                                        seederPointsLeft.get(i).add(point1);
                                        seederPointsRight.get(i).add(point2);
                                    }

                                } else {//если данный сектор выключен
                                    // A disabled sector breaks its strip, and re-enabling starts a
                                    // new one.
                                    seederPointsLeft.get(i).clear();
                                    seederPointsRight.get(i).clear();
                                }
                                curStart += Model.getInstance().getWidthSector()[i];
                            }
                        } else {//Если был выключен на паузу
                            // While paused, every strip is broken, so resuming never bridges the
                            // gap.
                            for (int i = 0; i < Model.getInstance().getTechsize5(); i++) {
                                seederPointsLeft.get(i).clear();
                                seederPointsRight.get(i).clear();
                            }
                        }
                    }
                    binding.tvNumbSat.setText(String.valueOf(Model.getInstance().getNumbSat()));

                    // Runs only while the console is shown and at least three NMEA cards exist.
                    // The last three are prepended only while isConsolePause() returns true,
                    // newest on top.
                    if (binding.llConsole.rlConsole.getVisibility() == View.VISIBLE && Model.getInstance().getNMEACards().size() > 2) {
                        if (Model.getInstance().isConsolePause()) {
                            textConsole = Model.getInstance().getNMEACards().get(Model.getInstance().getNMEACards().size() - 3) + "\n" + textConsole;
                            textConsole = Model.getInstance().getNMEACards().get(Model.getInstance().getNMEACards().size() - 2) + "\n" + textConsole;
                            textConsole = Model.getInstance().getNMEACards().get(Model.getInstance().getNMEACards().size() - 1) + "\n" + textConsole;
                        }
                        int len = 3000;
                        // Truncating keeps the first 3000 chars, which drops the oldest text at
                        // the end.
                        if (textConsole.length() > len)
                            textConsole = textConsole.substring(0, len);
                        binding.llConsole.tvConsole.setText(textConsole);
                    }

                    //Установка индикатора спутников и улучшения работы приёмника
                    if (Model.getInstance().getmBTState() == 3) {
                        binding.vPanelBluetooth.setBackgroundResource(R.drawable.circle_bottom_enable);
                    } else
                        binding.vPanelBluetooth.setBackgroundResource(R.drawable.circle_bottom_disable);
                    // 5000 is the middle of the 0..10000 drawable level range.
                    binding.vPanelBluetooth.getBackground().setLevel(5000);

                    if (Model.getInstance().getNumbSat() > 3) {
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_enable);
                    } else
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_disable);
                    // HDOP overrides the satellite-count choice above, and 0 counts as no value.
                    // An HDOP of exactly 3 matches neither branch and keeps the satellite-count
                    // result.
                    if (Model.getInstance().getNumbHDOPGPS() > 3 || Model.getInstance().getNumbHDOPGPS() == 0) {
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_disable);
                    } else if (Model.getInstance().getNumbHDOPGPS() < 3 && Model.getInstance().getNumbHDOPGPS() != 0) {//Если HDOP менее 3, то индикатор спутников активен
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_enable);
                    }
                    binding.vPanelSattelite.getBackground().setLevel(5000);

                    reloadDistance();

                    // speed display
                    binding.llBottomPanel.tvSpeed.setText(String.valueOf(Model.getInstance().getSpeed1())+" "+getResources().getString(R.string.unit_speed));
                    binding.llBottomPanel.tvDistanceTotal.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceTotal(), 2))+" "+getResources().getString(R.string.unit_length));
                    binding.llBottomPanel.tvDistanceCurrent.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceCurrent(), 2))+" "+getResources().getString(R.string.unit_length));
                    // Square metres are divided by 10000, so 25000 shows as 2.5.
                    binding.llBottomPanel.tvAreaPath.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getAreaPath() / 10000, 3))+" "+getResources().getString(R.string.unit_square));
                    binding.llBottomPanel.tvAreaField.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getAreaField() / 10000, 3))+" "+getResources().getString(R.string.unit_square));
                    try {
                        // The counter is reset before startntrip() is called, so an exception from
                        // the call still leaves it at 0.
                        if (Model.getInstance().getCountstartntrip() > 8) {
                            Model.getInstance().setCountstartntrip(0);
                            ((MainActivity) getActivity()).startntrip();
                        }


                        if (Model.getInstance().isRegimAutopilot()) {
                            // In autopilot mode the icon flips visibility every tick, which makes
                            // it blink.
                            if (binding.ivStateBluetooth.getVisibility() == View.GONE) {
                                binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_enable);
                                binding.ivStateBluetooth.setVisibility(View.VISIBLE);
                            } else
                                binding.ivStateBluetooth.setVisibility(View.GONE);
                        } else {
                            // getDefaultAdapter() returns null on devices without Bluetooth. The
                            // catch below then skips the rest of this block.
                            if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_OFF)
                                binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_disable);
                            else if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
                                binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_enable);
                            }
                        }
                        // A connected state replaces whichever icon was chosen above.
                        if (Model.getInstance().getmBTState() == 3) {
                            binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_connect);
                            if (Model.getInstance().isConnect() == false)
                                binding.ivStateBluetooth.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }


                    //Учёт времени работы
                    if (Model.getInstance().isRegimPlay()) {
                        // The first playing tick only records the start. Later ticks add the time
                        // since the previous tick. A pause resets timeStart, so paused time is
                        // never counted.
                        if(timeStart>0)
                            Model.getInstance().setTime(Model.getInstance().getTime() + (System.currentTimeMillis()-timeStart));
                        timeStart = System.currentTimeMillis();
                    } else
                        timeStart = 0;

                    // current line mode
                    try {
                        if (Model.getInstance().getRegimDirection() == 1) {
                            // Mode 1 uses straight lines. The 1000 m seed means only lines nearer
                            // than that are chosen. If none is near, the previous deviation points
                            // stay in use.
                            deviationDistance = 1000;
                            // determine nearest line
                            for (LineCoordCard l : lineDirections) {
                                Point lp = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
                                // getDistanceLine() gets the three side lengths of the triangle
                                // formed by the line ends and the position.
                                double d12 = TurfMeasurement.distance(l.getPoint1(), l.getPoint2(), "meters");
                                double d1 = TurfMeasurement.distance(l.getPoint1(), lp, "meters");
                                double d2 = TurfMeasurement.distance(lp, l.getPoint2(), "meters");
                                if (Model.getInstance().getDistanceLine(d12, d1, d2) < deviationDistance) {
                                    deviationDistance = Model.getInstance().getDistanceLine(d12, d1, d2);
                                    deviationPointMax = l.getPoint2();
                                    deviationPointMin = l.getPoint1();
                                }
                            }
                            redDirectPoints.clear();

                            redDirectPoints.add(deviationPointMax);
                            redDirectPoints.add(deviationPointMin);
                            sourceRedDirection.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(LineString.fromLngLats(redDirectPoints))}));
                        }

                        // counters
                        if (Model.getInstance().isConnectNTRIP()) {
                            // Size divided by 1000, one decimal: 12345 shows as "12.3". Formatting
                            // follows the default locale.
                            binding.llBottomPanel.tvServer.setText(String.format("%.1f", (float) Model.getInstance().getConnectSize() / 1000F));
                        } else {
                            binding.llBottomPanel.tvServer.setText("--");
                        }

                        // curve mode display
                        if (Model.getInstance().getRegimDirection() == 2) {
                            System.out.println("1DirectPoints----------------------------" + lineDirections.size());
                            Point cur = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
                            double dc;
                            double dr;
                            double dl;
                            // Mode 2 steps to a neighbouring curve while it is nearer and stops at
                            // a local minimum. At either end of the list get() throws, and the
                            // catch skips the rest of the curve display.
                            while (true) {
                                dc = getDeviationCurve(cur, Model.getInstance().getPointsCurveLine().get(curCurve).getPointCurveLine());
                                dr = getDeviationCurve(cur, Model.getInstance().getPointsCurveLine().get(curCurve + 1).getPointCurveLine());
                                dl = getDeviationCurve(cur, Model.getInstance().getPointsCurveLine().get(curCurve - 1).getPointCurveLine());
                                if (dl < dc) {
                                    curCurve--; continue;
                                }
                                if (dr < dc) {
                                    curCurve++; continue;
                                }
                                break;
                            }
                            // The deviation turns negative when the left neighbour is nearer than
                            // the right one.
                            if (dr > dl) dc = -dc;
                            deviationDistance = dc;
                            System.out.println("3DirectPoints----------------------------" + deviationDistance);
                            redDirectPoints.clear();

                            for (Point p : Model.getInstance().getPointsCurveLine().get(curCurve).getPointCurveLine()) {
                                redDirectPoints.add(p);
                            }
                            sourceRedDirection.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(LineString.fromLngLats(redDirectPoints))}));
                            System.out.println("2DirectPoints----------------------------");
                        }
                    } catch (Exception e) {
                        System.out.println("ExceptionredDirectPoints----------------------------");
                    }



                    //Дивергенция
                    if (binding.btnDrawLineA.isEnabled() == false && binding.btnDrawLineB.isEnabled() == false) {
                        float step = getTechsize3() / 15.0f;
                        // Each of the eight segments per side stands for 0.2. Example: a
                        // divergence of -0.5 lights left segments 1 and 2 (-0.2, -0.4).
                        step = 0.2f;
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        if (Model.getInstance().getRegimDirection() > 0) {//Есди есть двигаемся по линии
                            divergence = deviationDistance;
                        } else {
                            divergence = 0;
                        }
                        // The text is taken from the absolute value before the sign corrections.
                        // The number never shows a sign, and only the indicators show the side.
                        String output = decimalFormat.format(Math.abs(divergence));
                        //Определяем знак дивергенции относительно ближайшей пары точек
                        try {
                            // This is the longitude of the line at the tractor's latitude,
                            // interpolated between the two deviation points. Comparing it with the
                            // tractor's longitude tells which side the tractor is on. A null
                            // deviation point lands in the catch, which skips both sign changes
                            // and leaves curOffset unchanged.
                            Double curDivergence = deviationPointMin.longitude() + (deviationPointMax.longitude() - deviationPointMin.longitude()) /
                                    (deviationPointMax.latitude() - deviationPointMin.latitude()) * (Model.getInstance().getLat() - deviationPointMin.latitude());
                            //Определяем, с какой стороны линии находится трактор
                            if (curDivergence > Model.getInstance().getLng()) {
                                divergence = -divergence;
                                System.out.println("2ChangeDivergence=========" + divergence);
                            }
                            // The sign flips again while the distance to deviationPointMax is
                            // shrinking. This keeps the side relative to the direction of travel.
                            if (TurfMeasurement.distance(prevPoint, deviationPointMax, "meters") >
                                    TurfMeasurement.distance(oldPoint, deviationPointMax, "meters")) {
                                divergence = -divergence;
                                System.out.println("1ChangeDivergence=========" + divergence);
                                System.out.println("1TurfMeasurement===================" +
                                        (TurfMeasurement.distance(prevPoint, deviationPointMax, "meters") -
                                                TurfMeasurement.distance(oldPoint, deviationPointMax, "meters")));
                            }
                            curOffset = divergence;
                        } catch (Exception e) {
                        }

                        binding.llDivergence.tvDivergence.setText(output);
                        //line 1
                        if (divergence <= -step) binding.llDivergence.ivIndLeft1.setImageResource(R.drawable.ic_indicator2);
                        else binding.llDivergence.ivIndLeft1.setImageResource(R.drawable.ic_indicator1);
                        //line 2
                        if (divergence <= -step*2) binding.llDivergence.ivIndLeft2.setImageResource(R.drawable.ic_indicator2);
                        else binding.llDivergence.ivIndLeft2.setImageResource(R.drawable.ic_indicator1);
                        //line 3
                        if (divergence <= -step*3) binding.llDivergence.ivIndLeft3.setImageResource(R.drawable.ic_indicator3);
                        else binding.llDivergence.ivIndLeft3.setImageResource(R.drawable.ic_indicator1);
                        //line 4
                        if (divergence <= -step*4) binding.llDivergence.ivIndLeft4.setImageResource(R.drawable.ic_indicator3);
                        else binding.llDivergence.ivIndLeft4.setImageResource(R.drawable.ic_indicator1);
                        //line 5
                        if (divergence <= -step*5) binding.llDivergence.ivIndLeft5.setImageResource(R.drawable.ic_indicator4);
                        else binding.llDivergence.ivIndLeft5.setImageResource(R.drawable.ic_indicator1);
                        //line 6
                        if (divergence <= -step*6) binding.llDivergence.ivIndLeft6.setImageResource(R.drawable.ic_indicator4);
                        else binding.llDivergence.ivIndLeft6.setImageResource(R.drawable.ic_indicator1);
                        //line 7
                        if (divergence <= -step*7) binding.llDivergence.ivIndLeft7.setImageResource(R.drawable.ic_indicator5);
                        else binding.llDivergence.ivIndLeft7.setImageResource(R.drawable.ic_indicator1);
                        //line 8
                        if (divergence <= -step*8) binding.llDivergence.ivIndLeft8.setImageResource(R.drawable.ic_indicator5);
                        else binding.llDivergence.ivIndLeft8.setImageResource(R.drawable.ic_indicator1);

                        //line 1
                        if (divergence >= step) binding.llDivergence.ivIndRight1.setImageResource(R.drawable.ic_indicator2);
                        else binding.llDivergence.ivIndRight1.setImageResource(R.drawable.ic_indicator1);
                        //line 2
                        if (divergence >= step*2) binding.llDivergence.ivIndRight2.setImageResource(R.drawable.ic_indicator2);
                        else binding.llDivergence.ivIndRight2.setImageResource(R.drawable.ic_indicator1);
                        //line 3
                        if (divergence >= step*3) binding.llDivergence.ivIndRight3.setImageResource(R.drawable.ic_indicator3);
                        else binding.llDivergence.ivIndRight3.setImageResource(R.drawable.ic_indicator1);
                        //line 4
                        if (divergence >= step*4) binding.llDivergence.ivIndRight4.setImageResource(R.drawable.ic_indicator3);
                        else binding.llDivergence.ivIndRight4.setImageResource(R.drawable.ic_indicator1);
                        //line 5
                        if (divergence >= step*5) binding.llDivergence.ivIndRight5.setImageResource(R.drawable.ic_indicator4);
                        else binding.llDivergence.ivIndRight5.setImageResource(R.drawable.ic_indicator1);
                        //line 6
                        if (divergence >= step*6) binding.llDivergence.ivIndRight6.setImageResource(R.drawable.ic_indicator4);
                        else binding.llDivergence.ivIndRight6.setImageResource(R.drawable.ic_indicator1);
                        //line 7
                        if (divergence >= step*7) binding.llDivergence.ivIndRight7.setImageResource(R.drawable.ic_indicator5);
                        else binding.llDivergence.ivIndRight7.setImageResource(R.drawable.ic_indicator1);
                        //line 8
                        if (divergence >= step*8) binding.llDivergence.ivIndRight8.setImageResource(R.drawable.ic_indicator5);
                        else binding.llDivergence.ivIndRight8.setImageResource(R.drawable.ic_indicator1);

                        // The reset comes after the indicators and curOffset are set, so neither
                        // of them sees it.
                        if (divergence >= step*8) divergence = 0;
                        if (divergence <= -step*8) divergence = 0;
                    }



                }
            });
        }
    }
}

package com.lanbevo.agro;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.harrysoft.androidbluetoothserial.BluetoothSerialDevice;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CustomGeometrySource;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.pluginscalebar.ScaleBarOptions;
import com.mapbox.pluginscalebar.ScaleBarPlugin;
import com.mapbox.turf.TurfMeasurement;
import com.lanbevo.agro.databinding.FragmentFieldBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FieldFragment extends Fragment {

    public LineLayer layerDirection;
    public GeoJsonSource sourceDirection;
    public LineLayer layerNullDirection;
    public GeoJsonSource sourceNullDirection;
    public LineLayer layerRedDirection;

    public GeoJsonSource sourceRedDirection;

    public FragmentFieldBinding binding;

    ImageButton[] btnSector = new ImageButton[10];
    GeoJsonSource sourceMarkerA, sourceMarkerB;

    private MapboxMap mapboxMap;
    Style styleMap;
    private List<Point> pointsDirection;
    private List<Point> redDirectPoints;
    private List<Point> nullDirectPoints;
    private List<Point> markerPoints;
    public CustomGeometrySource sourceGrid;
    public LineLayer layerGrid;
    List<Feature> gridLines1 = new ArrayList<>();

    List<GeoJsonSource> seederSource;
    private List<List<Point>> seederPointsLeft;
    private List<Point> seederSavePoints;
    GeoJsonSource seederSaveSource;
    GeoJsonSource tractor1Source;
    GeoJsonSource tractor2Source;
    GeoJsonSource tractor3Source;
    GeoJsonSource tractorAntennaSource;


    private List<Point> trackPoints;
    private List<Point> trackSavePoints;
    private List<Point> fieldSavePoints1;
    private List<Point> fieldSavePoints2;
    GeoJsonSource trackSaveSource;
    GeoJsonSource fieldSaveSource1;
    GeoJsonSource fieldSaveSource2;
    GeoJsonSource trackSource;

    void onStyleLoaded1(@NonNull Style style) {
        styleMap = style;

        sourceGrid = new CustomGeometrySource("grid_source", new GridProvider());
        layerGrid = new LineLayer("grid_layer", "grid_source");
        layerGrid.setProperties(PropertyFactory.lineColor(Color.parseColor("#cccccc")));
        styleMap.addSource(sourceGrid);
        styleMap.addLayer(layerGrid);

        sourceDirection = new GeoJsonSource("source_direction", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(pointsDirection))}));
        layerDirection = new LineLayer("layer_direction", "source_direction");
        String c_color = "#66000000";
        if (Model.getInstance().getRegimMap() > 0) {
            c_color = "#66FFD800";
        }
        layerDirection.setProperties(
                PropertyFactory.lineColor(Color.parseColor(c_color)),
                PropertyFactory.lineWidth(2f));
        styleMap.addSource(sourceDirection);
        if (Model.getInstance().getRegimDirection() > 0) {
            styleMap.addLayer(layerDirection);
            sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines1));
        }

        ScaleBarPlugin scaleBarPlugin = new ScaleBarPlugin(binding.mapView, mapboxMap);
        ScaleBarOptions scaleBarOptions = new ScaleBarOptions(this.getContext());
        scaleBarPlugin.create(scaleBarOptions);

        seederSource = new ArrayList<>();
        for (int i = 0; i < Model.getInstance().getTechsize5(); i++) {
            try {
                GeoJsonSource sS =
                        new GeoJsonSource("seeder" + String.valueOf(i) + "-source", FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(seederPointsLeft.get(i)))}));
                styleMap.addSource(sS);
                styleMap.addLayer(new FillLayer("seeder" + String.valueOf(i) + "-layer",
                        "seeder" + String.valueOf(i) + "-source").withProperties(
                        PropertyFactory.fillOutlineColor(Color.parseColor("#0000ff00")),
                        PropertyFactory.fillColor(Color.parseColor("#8800ff00"))));
                seederSource.add(sS);
            } catch (Exception e) {}
        }

        seederSaveSource = new GeoJsonSource("seeder-save-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(seederSavePoints))}));
        styleMap.addSource(seederSaveSource);
        styleMap.addLayer(new FillLayer("seeder-save-layer",
                "seeder-save-source").withProperties(
                PropertyFactory.fillOutlineColor(Color.parseColor("#0000ff00")),
                PropertyFactory.fillColor(Color.parseColor("#8800ff00"))));


        System.out.println("ine-source----------------------");

        tractor1Source = new GeoJsonSource("tractor1-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));
        tractor3Source = new GeoJsonSource("tractor3-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));

        styleMap.addSource(tractor1Source);
        styleMap.addLayer(new LineLayer("tractor1-layer", "tractor1-source").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(3f),
                PropertyFactory.lineColor(Color.parseColor("#000000"))));

        styleMap.addSource(tractor3Source);
        styleMap.addLayer(new LineLayer("tractor3-layer", "tractor3-source").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(2f),
                PropertyFactory.lineColor(Color.parseColor("#000000"))));


        tractor2Source = new GeoJsonSource("tractor2-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));

        styleMap.addSource(tractor2Source);
        styleMap.addLayer(new FillLayer("tractor2-layer", "tractor2-source").withProperties(
                PropertyFactory.lineWidth(2f),
                PropertyFactory.lineColor(Color.parseColor("#000000")),
                PropertyFactory.fillColor(Color.parseColor("#99ff0000"))));

        Point pp1 = Point.fromLngLat(100, 100);
        tractorAntennaSource = new GeoJsonSource("tractor-antenna-source", pp1);
        styleMap.addSource(tractorAntennaSource);
        styleMap.addLayer(new CircleLayer("tractor-antenna-layer", "tractor-antenna-source")
                .withProperties(
                        PropertyFactory.circleColor(Color.parseColor("#000000"))));


        trackSource = new GeoJsonSource("track-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));
        trackSaveSource = new GeoJsonSource("track-save-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackSavePoints))}));

        fieldSaveSource1 = new GeoJsonSource("field-save-source1", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints1))}));
        fieldSaveSource2 = new GeoJsonSource("field-save-source2", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints2))}));
        styleMap.addSource(trackSource);
        styleMap.addLayer(new LineLayer("track-layer", "track-source").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(1f),
                PropertyFactory.lineColor(Color.parseColor("#0000ff"))));

        styleMap.addSource(trackSaveSource);
        styleMap.addLayer(new LineLayer("track-save-layer", "track-save-source").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(1f),
                PropertyFactory.lineColor(Color.parseColor("#0000ff"))));

        styleMap.addSource(fieldSaveSource1);
        styleMap.addLayer(new LineLayer("field-save-layer1", "field-save-source1").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(1f),
                PropertyFactory.lineColor(Color.parseColor("#ff0000"))));
        styleMap.addSource(fieldSaveSource2);
        styleMap.addLayer(new LineLayer("field-save-layer2", "field-save-source2").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(1f),
                PropertyFactory.lineColor(Color.parseColor("#ff0000"))));

        sourceNullDirection = new GeoJsonSource("source_null_direction", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(nullDirectPoints))}));
        layerNullDirection = new LineLayer("layer_null_direction", "source_null_direction");
        layerNullDirection.setProperties(PropertyFactory.lineColor(Color.parseColor("#964b00")),
                PropertyFactory.lineWidth(3f));
        styleMap.addSource(sourceNullDirection);
        if (Model.getInstance().getRegimDirection() > 0) {
            styleMap.addLayer(layerNullDirection);
        }

        sourceRedDirection = new GeoJsonSource("source_red_direction", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(redDirectPoints))}));
        layerRedDirection = new LineLayer("layer_red_direction", "source_red_direction");
        layerRedDirection.setProperties(PropertyFactory.lineColor(Color.parseColor("#ff0000")),
                PropertyFactory.lineWidth(2f));
        styleMap.addSource(sourceRedDirection);
        if (Model.getInstance().getRegimDirection() > 0) {
            styleMap.addLayer(layerRedDirection);
        }


        Point p1 = TurfMeasurement.destination(
                Point.fromLngLat(Model.getInstance().getLng(),
                        Model.getInstance().getLat(), Model.getInstance().getAlt()),
                +Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(),
                Model.getInstance().getAngle() - 180, "meters");
        Point p1a = TurfMeasurement.destination(
                Point.fromLngLat(Model.getInstance().getLng() - 2,
                        Model.getInstance().getLat() - 2, Model.getInstance().getAlt()),
                +Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(),
                Model.getInstance().getAngle() - 180, "meters");

        markerPoints.clear();
        markerPoints.add(p1);
        markerPoints.add(p1a);
        Point p1b = Point.fromLngLat(-100, -100);
        styleMap.addImage("ic_marker_a", BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_a));
        sourceMarkerA = new GeoJsonSource("source_marker_a", p1b);
        styleMap.addSource(sourceMarkerA);
        SymbolLayer layerMarkerA = new SymbolLayer("layer_marker_a", "source_marker_a").withProperties(
                PropertyFactory.iconImage("ic_marker_a"),
                PropertyFactory.iconSize(1f),
                PropertyFactory.backgroundColor(Color.parseColor("#ff0000")),
                PropertyFactory.iconAnchor("bottom"));

        styleMap.addLayer(layerMarkerA);

        styleMap.addImage("ic_marker_b", BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_b));
        sourceMarkerB = new GeoJsonSource("source_marker_b", p1b);
        styleMap.addSource(sourceMarkerB);
        SymbolLayer layerMarkerB = new SymbolLayer("layer_marker_b", "source_marker_b").withProperties(
                PropertyFactory.iconImage("ic_marker_b"),
                PropertyFactory.iconSize(1f),
                PropertyFactory.backgroundColor(Color.parseColor("#ff0000")),
                PropertyFactory.iconAnchor("bottom"));

        styleMap.addLayer(layerMarkerB);
        enableLocationComponent(style);

    }




    void timerSateliteType() {
            binding.tvNumbQualityGPS.setVisibility(View.VISIBLE);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            binding.tvNumbQualityGPS.setVisibility(View.GONE);
                        }
                    }, 3000);

    }

    double getDeviationCurve(Point pe, List<Point> cu) {
        double ddist = 1000, dist;
        for (Point p : cu) {
            dist = TurfMeasurement.distance(p, pe, "meters");
            if (dist < ddist) {
                ddist = dist;
            }
        }
        return ddist;
    }

    private void onConnected(BluetoothSerialDevice connectedDevice) {
    }

    private void onMessageSent(String message) {
        System.out.println("Sent a message! Message was: " + message);
    }

    private void onMessageReceived(String message) {

    }

    private void onError(Throwable error) {

    }

    void changeSector() {
        for (int i1 = 0; i1 < 10; i1++) {
            btnSector[i1].setVisibility(View.GONE);
            btnSector[i1].setBackgroundResource(R.drawable.sector_enable);
            Model.getInstance().setEnableSector(i1, true);
            final int finalI = i1;
            btnSector[i1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Model.getInstance().setEnableSector(finalI, !Model.getInstance().getEnableSector(finalI));
                    if (Model.getInstance().getEnableSector(finalI)) {
                        btnSector[finalI].setBackgroundResource(R.drawable.sector_enable);
                    } else {
                        btnSector[finalI].setBackgroundResource(R.drawable.sector_disable);
                    }
                }
            });
        }
        if (Model.getInstance().getTechsize5() > 1) {
            btnSector[0].setVisibility(View.VISIBLE);
            for (int i1 = 1; i1 < Model.getInstance().getTechsize5(); i1++) {
                btnSector[i1].setVisibility(View.VISIBLE);
            }
        }

    }

    int num3;
    int num6;
    int num8;
    int num10;

    String getCurrentCode() {
        Calendar calendar = Calendar.getInstance();
// Отримуємо поточний день, місяць і рік
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int m = calendar.get(Calendar.MONTH) + 1;
        int y = calendar.get(Calendar.YEAR) % 100;
        String nc4 = String.valueOf((d * y) + num6 + num8);
        String nc3 = String.valueOf((d * m) + num6 + num10);
        String nc2 = String.valueOf((y * m) - num6 + num10);
        String nc1 = String.valueOf((num3 * num3) + num6 + num8);
        return nc1 + nc2 + nc3 + nc4;

    }

    public void saveAndroidIdToFile() {
        File directory = requireContext().getExternalFilesDir(null);
        File file = new File(directory, "media_set");

        // Перекодуємо ID
        String encodedAndroidId = getHash(Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID));

        // Записуємо закодований ID в файл
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (encodedAndroidId != null)
                fos.write(encodedAndroidId.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readAndroidIdFromFile() {
        File directory = requireContext().getExternalFilesDir(null);
        File file = new File(directory, "media_set");

        if (!file.exists()) {
            return "Файл не знайдено"; // Файл не існує
        }

        StringBuilder text = new StringBuilder();

        try (FileInputStream fis = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "Помилка при читанні";
        }

        return text.toString();
    }

    public boolean isDeviceAuthorized() {
        String currentAndroidId = getHash
                (Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        String savedAndroidId = readAndroidIdFromFile();

        // Ensure the saved ID is valid before comparison
        if (savedAndroidId.equals("Файл не знайдено") || savedAndroidId.equals("Помилка при читанні")) {
            return false;  // If there's an issue with the file, deny access
        }

        return currentAndroidId.equals(savedAndroidId.trim());
    }

    public String getHash(String input) {

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes());
            StringBuilder hexString = new StringBuilder();

            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    void unselectSector() {
        binding.llSetting.rlVisSector1.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector2.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector3.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector4.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector5.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector6.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector7.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector8.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector9.setBackgroundColor(Color.parseColor("#00000000"));
        binding.llSetting.rlVisSector10.setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void rebuildSeederSources() {
        if (styleMap == null) return;
        // remove only seederX sources (not all sources!)
        for (int i = 0; i < 10; i++) {
            try { if (styleMap.getLayer("seeder" + i + "-layer") != null) styleMap.removeLayer("seeder" + i + "-layer"); } catch (Exception ignore) {}
            try { if (styleMap.getSource("seeder" + i + "-source") != null) styleMap.removeSource("seeder" + i + "-source"); } catch (Exception ignore) {}
        }

        try {
            seederSource = new ArrayList<>();
            int n = Math.max(0, Math.min(10, Model.getInstance().getTechsize5()));
            for (int i = 0; i < n; i++) {
                GeoJsonSource src = new GeoJsonSource(
                        "seeder" + i + "-source",
                        FeatureCollection.fromFeatures(new Feature[]{})
                );
                styleMap.addSource(src);
                styleMap.addLayer(new FillLayer(
                        "seeder" + i + "-layer", "seeder" + i + "-source")
                        .withProperties(
                                PropertyFactory.fillOutlineColor(Color.parseColor("#0000ff00")),
                                PropertyFactory.fillColor(Color.parseColor("#8800ff00"))
                        ));
                seederSource.add(src);
            }
        } catch (Exception e) {
            Log.e("LanbeVoSections", "rebuildSeederSources", e);
        }
    }

}

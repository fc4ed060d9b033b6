package com.lanbevo.agro;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfMeasurement;
import com.lanbevo.agro.databinding.FragmentFieldBinding;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Map screen for field work. It draws the straight A-B or curve guidance grid and, while resumed,
 * redraws every 250 ms and sends a command to the board every 300 ms.
 */
public class FieldFragment extends Fragment {
    public FragmentFieldBinding binding;
    GeoJsonSource sourceMarkerA;
    GeoJsonSource sourceMarkerB;
    public GeoJsonSource sourceDirection;
    public LineLayer layerDirection;
    public LineLayer layerRedDirection;
    public GeoJsonSource sourceNullDirection;
    public LineLayer layerNullDirection;
    private List<Point> trackPoints;
    private List<Point> pointsDirection;
    private List<Point> nullDirectPoints;
    private List<List<Feature>> featureSeeder;
    private Timer mTimerRedraw;
    private TimerTaskRedraw mTimerTaskRedraw;
    private final Handler autosaveHandler = new Handler();
    private boolean autosaveEnabled = true;
    int curCurve = 0;
    List<Feature> gridLines1 = new ArrayList<>();
    double deviationDistance = 0d;
    List<LineCoordCard> lineDirections = new ArrayList<>();

    // Таймер отправки команды плате МК0
    private Timer timerSend;
    private TimerTaskSent timerTaskSend;
    /**
     * Runs on the Timer thread and hands the write to the UI thread. Any exception, such as a
     * missing socket, is swallowed, so a failed send is simply repeated on the next 300 ms tick.
     */
    class TimerTaskSent extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(
                    new Runnable() {
                        public void run() {
                            // отправляем плате МК0 команду
                            try {
                                outStream = btSocket.getOutputStream();
                                String message = "tttttttttttttttttttttt";
                                byte[] msgBuffer = message.getBytes();
                                outStream.write(msgBuffer);
                            }
                            catch (Exception e)
                            {
                            }

                        }
                    });
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pending autosave callbacks are removed first so none fires after binding is set to null
        // below; the final snapshot is taken here instead.
        autosaveHandler.removeCallbacks(autosaveRunnable);
        if (autosaveEnabled) {
            saveAutosaveSnapshot();
        }
        if (binding != null)
            try {
                binding.mapView.onDestroy();
            } catch (Exception ee) {
            }
        super.onDestroyView();
        // binding stays null until the view is recreated, and the map lifecycle methods check for
        // that.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (binding != null)
            try {
                binding.mapView.onStart();
            } catch (Exception ex) {
            } // Запускаем отображение карты
    }

    @Override
    public void onStop() {
        if (binding != null)
            try {
                binding.mapView.onStop();
            } catch (Exception ex) {
            } // Выключаем отображение карты
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (binding != null)
            try {
                binding.mapView.onLowMemory();
            } catch (Exception ex) {
            }
    }

    public void setLight() {
        if (Model.getInstance().isRegimLight()) {
            binding.btnLight.setIconResource(R.drawable.ic_day);
        } else {
            binding.btnLight.setIconResource(R.drawable.ic_night);
        }
    }

    public void setPlay() {
        if (Model.getInstance().isRegimPlay()) {
            binding.llMenu.btnPlay.setIconResource(R.drawable.ic_stop);
        } else {
            binding.llMenu.btnPlay.setIconResource(R.drawable.ic_play);
        }
    }

    private MapboxMap mapboxMap;
    Style styleMap;
    private Compass compass;
    private ImageView arrowView;
    private float currentAzimuth;
    private TextView sotwLabel;  // SOTW is for "side of the world"
    private SOTWFormatter sotwFormatter;
    private LocationComponent locationComponent;

    private void setupCompass() {
        compass = new Compass(getContext());
        Compass.CompassListener cl = getCompassListener();
        compass.setListener(cl);
    }

    private Compass.CompassListener getCompassListener() {
        return new Compass.CompassListener() {

            @Override
            public void onNewAzimuth(final float azimuth) {
                // UI updates only in UI thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adjustArrow(azimuth);
                        adjustSotwLabel(azimuth);
                    }
                });
            }
        };
    }

    private void adjustArrow(float azimuth) {

        Log.d("CompassActivity", "will set rotation from " + currentAzimuth + " to "
                + azimuth);

        // Angles are negated so the arrow turns against the device heading, and the 0.5/0.5 pivot
        // rotates it about the view centre. Going from 10 to 30, the view turns from -10 to -30
        // degrees.
        Animation an = new RotateAnimation(-currentAzimuth, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Stored before the animation runs, so the next one starts from where this one ends.
        currentAzimuth = azimuth;

        an.setDuration(500);
        an.setRepeatCount(0);
        // Keeps the final rotation after the animation ends; without it the arrow would snap back
        // to 0.
        an.setFillAfter(true);

        arrowView.startAnimation(an);
    }

    private void adjustSotwLabel(float azimuth) {
        sotwLabel.setText(sotwFormatter.format(azimuth));
    }

    /**
     * With the warning suppressed, callers must have location permission granted before this runs.
     * The style passed in must have finished loading, since activation takes it.
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(@NonNull Style loadedMapStyle) {

        // Create and customize the LocationComponent's options
        LocationComponentOptions customLocationComponentOptions = LocationComponentOptions.builder(getContext())
                .elevation(5)
                .accuracyAlpha(.6f)
                .accuracyColor(Color.RED)
                .foregroundName("marker-icon")
                .build();

        // Get an instance of the component
        locationComponent = mapboxMap.getLocationComponent();

        LocationComponentActivationOptions locationComponentActivationOptions =
                LocationComponentActivationOptions.builder(getContext(), loadedMapStyle)
                        .locationComponentOptions(customLocationComponentOptions)
                        .build();

        // Activate with options
        locationComponent.activateLocationComponent(locationComponentActivationOptions);

        // Set the component's camera mode
        locationComponent.setCameraMode(CameraMode.TRACKING);

        // Set the component's render mode
        locationComponent.setRenderMode(RenderMode.COMPASS);
    }

    @Override
    public void onPause() {
        if (binding != null)
            try {
                binding.mapView.onPause();
            } catch (Exception ex) {
            }

        // Each timer and task is cancelled in its own try, so one failure does not skip the rest.
        // onResume creates fresh timers every time, so without these cancels the redraw and send
        // tasks would run twice after the next resume.
        super.onPause();
        try {
            if (mTimerRedraw != null) {
                mTimerRedraw.cancel();
            }
        }
        catch (Exception ee)
        {}
        try {
            if (mTimerTaskRedraw != null) {
                mTimerTaskRedraw.cancel();
            }
        }
        catch (Exception ee)
        {}
        try {
            if (timerSend != null) {
                timerSend.cancel();
            }
            }
        catch (Exception ee)
        {}
        try {
            if (timerTaskSend != null) {
                timerTaskSend.cancel();
            }
            }
        catch (Exception ee)
        {}
        // The snapshot is taken here as well as in onDestroyView, so it is written whenever the
        // fragment leaves the screen.
        if (autosaveEnabled) {
            saveAutosaveSnapshot();
        }
        Log.e("Frontales","Pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            try {
                binding.mapView.onResume();
            } catch (Exception ignored) {
            }
            // Posted so it runs after the pending layout pass. binding is checked again because
            // the view may be destroyed before the post runs.
            binding.getRoot().post(() -> {
                if (binding != null) {
                    binding.getRoot().requestLayout();
                    binding.getRoot().invalidate();
                    changeSector();
                }
            });
        }
        // Each resume starts with zero deviation.
        deviationDistance = 0d;
        mTimerRedraw = new Timer();
        mTimerTaskRedraw = new TimerTaskRedraw();
        mTimerRedraw.schedule(mTimerTaskRedraw, 100, 250); // каждые 0.25с обновляем данные на экране

        // Запускаем отправку команды плате МК0
        timerSend = new Timer();
        timerTaskSend = new TimerTaskSent();
        timerSend.schedule(timerTaskSend, 100, 300); // каждые 0.3с отправляем плате МК0 команду
    }

    /**
     * Unlike onPause, this does not check for null, so it may only be called after onResume has
     * created the timers. The send timer keeps running.
     */
    void pause() {
        // Остановка таймера обновления экрана
        mTimerRedraw.cancel();
        mTimerTaskRedraw.cancel();
    }

    @SuppressLint("SimpleDateFormat")
    void showDialogReport() {
        // This pattern has no '/' or ':', so the stamp is usable in a file name. The same strDt
        // names the report and both track files.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd.MM.yyyy_HHmm");
        String strDt = simpleDate.format(Calendar.getInstance().getTime());

        String title = getString(R.string.dialog_report) + " [" + strDt + ".txt]";
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);  // заголовок
        builder.setMessage(getString(R.string.dialog_create)); // сообщение
        builder.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String str = getString(R.string.report);
                SimpleDateFormat simpleDate1 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                SimpleDateFormat simpleDate2 = new SimpleDateFormat("dd.MM.yyyy_HH:mm");
                str = str.replace("DATE_START1", simpleDate1.format(Calendar.getInstance().getTime()));
                str = str.replace("DATE_FINISH1", simpleDate1.format(Calendar.getInstance().getTime()));
                str = str.replace("DATE_START2", simpleDate2.format(Calendar.getInstance().getTime()));
                str = str.replace("DATE_FINISH2", simpleDate2.format(Calendar.getInstance().getTime()));
                str = str.replace("WIDTH", String.valueOf(getTechsize3()));
                str = str.replace("ACCURACY", String.valueOf(Model.getInstance().getPrecision()));
                str = str.replace("NAME_FILE", strDt);
                str = str.replace("PATH_TOTAL", String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceTotal(), 2)));
                str = str.replace("PATH_CURRENT", String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceWork(), 2)));
                // The area is divided by 10000 and rounded to 3 places, so 12500 becomes 1.25.
                str = str.replace("AREA", String.valueOf(Model.getInstance().round(Model.getInstance().getAreaPath() / 10000d, 3)));
                str = str.replace("SPEED", String.valueOf(Model.getInstance().getSpeedMax()));
                ((MainActivity) getActivity()).saveReport(strDt, str); // создаем файл отчета по текущему маршруту

                str = "";
                JSONArray jArray=null;
                JSONArray jArray1=null;
                JSONObject coordinate=null;
                // Each seeder feature is written from its first four coordinate pairs as
                // "lon,lat,0 " triples between the start and finish texts. A feature with fewer
                // pairs or another shape throws and is skipped on its own. jArray1 only feeds the
                // log line.
                for (Feature feature : featureSeeder.get(0)) {
                    try {
                        coordinate = new JSONObject(feature.geometry().toJson());
                        jArray = coordinate.getJSONArray("coordinates");
                        jArray1 = jArray.getJSONArray(0);
                        str = str + getResources().getString(R.string.file_seeder_start1);
                        str = str + jArray.getJSONArray(0).get(0) + "," + jArray.getJSONArray(0).get(1) + "," + 0 + " ";
                        str = str + jArray.getJSONArray(1).get(0) + "," + jArray.getJSONArray(1).get(1) + "," + 0 + " ";
                        str = str + jArray.getJSONArray(2).get(0) + "," + jArray.getJSONArray(2).get(1) + "," + 0 + " ";
                        str = str + jArray.getJSONArray(3).get(0) + "," + jArray.getJSONArray(3).get(1) + "," + 0 + " ";

                        str = str + getResources().getString(R.string.file_seeder_finish1);
                        System.out.println("featureSeeder--------------------" + jArray1.get(0));
                    } catch (Exception ee) { }
                }
                ((MainActivity) getActivity()).saveTrack(strDt, str, 6); // создаем файл маршрута сеялки по текущему маршруту


                str = "";
                // The tractor track is written as space-separated "lon,lat,alt" triples in list
                // order.
                for (Point point : trackPoints) {
                    str = str + point.longitude() + "," + point.latitude() + "," + point.altitude() + " ";
                }
                ((MainActivity) getActivity()).saveTrack(strDt, str, 5); // создаем файл маршрута трактора по текущему маршруту

                Toast.makeText(getActivity(), getString(R.string.toast_report_created), Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adds each guidance layer only when the style has no layer with that id, so repeated calls
     * never add it twice. This relies on the layers having been built with these ids. Each add has
     * its own try, so one failure does not stop the others.
     */
    private void ensureGuidanceLayers() {
        if (styleMap == null) {
            return;
        }
        try {
            if (styleMap.getLayer("layer_direction") == null) {
                styleMap.addLayer(layerDirection);
            }
        } catch (Exception e) {
            Log.w("LanbeVoGuidance", "direction layer", e);
        }
        try {
            if (styleMap.getLayer("layer_red_direction") == null) {
                styleMap.addLayer(layerRedDirection);
            }
        } catch (Exception e) {
            Log.w("LanbeVoGuidance", "red layer", e);
        }
        try {
            if (styleMap.getLayer("layer_null_direction") == null) {
                styleMap.addLayer(layerNullDirection);
            }
        } catch (Exception e) {
            Log.w("LanbeVoGuidance", "null layer", e);
        }
    }

    void drawDirection1() {
        ensureGuidanceLayers();
        int latitudeHeight = 2000; //высота карты, по latitude
        // Lines per side are 2000 m divided by the working width, so width 6 gives 333 per side
        // and 667 in total. The width must be positive.
        int LineHeight = Math.round(latitudeHeight / getTechsize3()); //количество линий на карте
        // Only the latitudes of these two points, 2000 m ahead and behind along the heading, are
        // used, as the ends to which each grid line is stretched.
        Point MaxLatitude = TurfMeasurement.destination(Model.getInstance().getPointStartDirection(), latitudeHeight, Model.getInstance().getAngle(), "meters");
        Point MinLatitude = TurfMeasurement.destination(Model.getInstance().getPointStartDirection(), latitudeHeight, Model.getInstance().getAngle() + 180d, "meters");

        // m is the longitude change per degree of latitude between A and B, and atan turns it into
        // a bearing in degrees within -90..90. Equal latitudes give an infinite m and 90 degrees,
        // while identical A and B give NaN.
        double m = (Model.getInstance().getPointStartDirection().longitude() - Model.getInstance().getPointFinishDirection().longitude()) / (Model.getInstance().getPointStartDirection().latitude() - Model.getInstance().getPointFinishDirection().latitude());
        double angle = Math.atan(m) * (180d / Math.PI);
        System.out.println("angle===========" + m + "==" + Math.atan(m) + "=" + angle);
        gridLines1 = new ArrayList<>();
        // The source is emptied first, and the full list is pushed at the end of the method.
        sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines1));
        lineDirections.clear();
        for (int i = -LineHeight; i <= LineHeight; i++) {
            // Line i is shifted i * width metres sideways from A and B, and negative i lies on the
            // opposite side. For example, i = -2 with width 6 lies 12 m away.
            Point pointDirection3 = TurfMeasurement.destination(Model.getInstance().getPointStartDirection(), i * getTechsize3(), angle + 90d, "meters");
            Point pointDirection4 = TurfMeasurement.destination(Model.getInstance().getPointFinishDirection(), i * getTechsize3(), angle + 90d, "meters");
            // Extends the shifted line through its A and B points, in plain longitude and
            // latitude, to the latitude of MaxLatitude. This divides by their latitude difference,
            // so the two points must differ in latitude.
            Point pointMax = Point.fromLngLat(pointDirection3.longitude() + ((pointDirection4.longitude() - pointDirection3.longitude()) / (pointDirection4.latitude() - pointDirection3.latitude())) * (MaxLatitude.latitude() - pointDirection3.latitude()), MaxLatitude.latitude());
            Point pointMin = Point.fromLngLat(pointDirection3.longitude() + ((pointDirection4.longitude() - pointDirection3.longitude()) / (pointDirection4.latitude() - pointDirection3.latitude())) * (MinLatitude.latitude() - pointDirection3.latitude()), MinLatitude.latitude());
            List<Point> pointsDirection = new ArrayList<>();

            // getOffsetline1 moves every grid line by the same amount, in centimetres, along the
            // same sideways bearing.
            pointMax = TurfMeasurement.destination(pointMax, Model.getInstance().getOffsetline1(), angle + 90d, "centimeters");
            pointMin = TurfMeasurement.destination(pointMin, Model.getInstance().getOffsetline1(), angle + 90d, "centimeters");

            pointsDirection.add(pointMin);
            pointsDirection.add(pointMax);
            gridLines1.add(Feature.fromGeometry(LineString.fromLngLats(pointsDirection)));
            lineDirections.add(new LineCoordCard(pointMin, pointMax));
        }

        try {
            nullDirectPoints.clear();
            // lineDirections holds 2N+1 lines for i = -N..N, so index size/2 is i = 0, the line
            // through A and B; with N = 333 that is index 333 of 667. An empty list throws, which
            // is caught and leaves the previous zero line on screen.
            nullDirectPoints.add(lineDirections.get(lineDirections.size() / 2).getPoint1());
            nullDirectPoints.add(lineDirections.get(lineDirections.size() / 2).getPoint2());
            sourceNullDirection.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(nullDirectPoints))}));
        } catch (Exception e) {
        }
        sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines1));
    }


    /**
     * Builds 1001 copies of the stored curve, i = -500..500. Each point is shifted along one fixed
     * bearing, the model angle plus 90 degrees.
     */
    void drawDirection2() {
        ensureGuidanceLayers();
        gridLines1 = new ArrayList<>();
        int LineHeight = 500;  //количество линий на карте

        // Refilled in the same order as gridLines1, so its entry k is copy i = k - 500.
        Model.getInstance().getPointsCurveLine().clear();
        for (int i = -LineHeight; i <= LineHeight; i++) {
            List<Point> pointsDirection = new ArrayList<>();
            for (Point point : Model.getInstance().getPointCurveLine()) {
                Point pointDirection = TurfMeasurement.destination(point, i * getTechsize3(), Model.getInstance().getAngle() + 90d, "meters");
                pointDirection = TurfMeasurement.destination(pointDirection, Model.getInstance().getOffsetline1(), Model.getInstance().getAngle() + 90d, "centimeters");
                pointsDirection.add(pointDirection);
            }
            Model.getInstance().getPointsCurveLine().add(new CurveLineCard(pointsDirection));
            gridLines1.add(Feature.fromGeometry(LineString.fromLngLats(pointsDirection)));
        }
        // Index 500 is copy i = 0, the curve shifted only by the centimetre offset.
        curCurve = LineHeight;
        sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines1));
    }

    void reloadListPoint() {
        // Загружаем лист маршрутов
        ArrayList<String> arrFile = new ArrayList();
        // The list is filled newest first, so list position p maps to card index size - p - 1 in
        // both handlers below.
        for (int i = Model.getInstance().getLineCards().size() - 1; i >= 0; i--) {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            String dateString = formatter.format(new Date(((LineCard) Model.getInstance().getLineCards().get(i)).getDate()));
            arrFile.add(String.valueOf(dateString));
        }
        // создаем адаптер
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrFile);
        binding.llOpenPoint.llPoint.setAdapter(adapter);
        binding.llOpenPoint.llPoint.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The removal is saved to the table at once, and the list is rebuilt from the
                // changed cards.
                Model.getInstance().getLineCards().remove(Model.getInstance().getLineCards().size() - position - 1);// удаляем точку с БД
                DAO.getInstance().savePointTable();
                // Запускаем вывод маршрутов
                ArrayList<String> arrFile = new ArrayList();
                for (int i = Model.getInstance().getLineCards().size() - 1; i >= 0; i--) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                    String dateString = formatter.format(new Date(((LineCard) Model.getInstance().getLineCards().get(i)).getDate()));
                    arrFile.add(String.valueOf(dateString));
                }
                // создаем адаптер
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrFile);
                binding.llOpenPoint.llPoint.setAdapter(adapter);
                Toast.makeText(getActivity(), getString(R.string.toast_record_deleted), Toast.LENGTH_LONG).show();
                return true;
            }
        });
        binding.llOpenPoint.llPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                // Закрываем форму Загрузка маршрутов
                binding.llOpenPoint.rlOpenPoint.setVisibility(View.GONE);
                // заносим точки A и B сохраненной строки в Model и рисуем линию маршрута
                int psos = Model.getInstance().getLineCards().size() - position - 1;
                Model.getInstance().setPointStartDirection(Point.fromLngLat(((LineCard) Model.getInstance().getLineCards().get(psos)).getPointStart().longitude(), ((LineCard) Model.getInstance().getLineCards().get(psos)).getPointStart().latitude()));
                Model.getInstance().setPointFinishDirection(Point.fromLngLat(((LineCard) Model.getInstance().getLineCards().get(psos)).getPointFinish().longitude(), ((LineCard) Model.getInstance().getLineCards().get(psos)).getPointFinish().latitude()));
                // Moving 0 metres leaves the point unchanged, so marker A sits exactly on the
                // stored start point.
                Point point0 = TurfMeasurement.destination(Point.fromLngLat(((LineCard) Model.getInstance().getLineCards().get(psos)).getPointStart().longitude(), ((LineCard) Model.getInstance().getLineCards().get(psos)).getPointStart().latitude()), 0, Model.getInstance().getAngle() - 180, "meters");
                sourceMarkerA.setGeoJson(point0);
                point0 = TurfMeasurement.destination(Point.fromLngLat(((LineCard) Model.getInstance().getLineCards().get(psos)).getPointFinish().longitude(), ((LineCard) Model.getInstance().getLineCards().get(psos)).getPointFinish().latitude()), 0, Model.getInstance().getAngle() - 180, "meters");
                sourceMarkerB.setGeoJson(point0);
                // Must follow the two setters above, since drawDirection1 reads A and B from
                // Model.
                drawDirection1();
                Model.getInstance().setRegimDirection(1);
                binding.rlPanelDrawLine.setVisibility(View.VISIBLE);   // запускаем вывод дополнительного горизонтального меню
                binding.btnDrawLineB.setEnabled(false);
                binding.btnDrawLineB.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button1_fill_disable));
                binding.llSdvig.rlOffset.setVisibility(View.VISIBLE);
                binding.llSdvig.tvOffset.setText(String.valueOf(Model.getInstance().getOffsetline1()) + " " + getString(R.string.unit_length_sm));
                binding.btnDrawLineA.setVisibility(View.INVISIBLE);
                binding.btnDrawLineB.setVisibility(View.INVISIBLE);

            }
        });
    }
}

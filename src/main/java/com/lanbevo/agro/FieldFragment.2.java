package com.lanbevo.agro;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.harrysoft.androidbluetoothserial.BluetoothManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMeta;
import com.lanbevo.agro.databinding.FragmentFieldBinding;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This is the main field screen. It binds the layout, registers itself in the Model, and wires the
 * map, guidance lines, seeder coverage, settings panels, console and autosave. Most state is
 * shared through the Model and DAO singletons.
 */
public class FieldFragment extends Fragment {
    public  FragmentFieldBinding binding;
    private ImageView arrowView;
    private TextView sotwLabel;
    private SOTWFormatter sotwFormatter;
    private Compass compass;
    MarkerViewManager markerViewManager;
    LineManager lineManager;
    LineManager lineDistanceManager;
    private MapboxMap mapboxMap;
    Style styleMap;
    BluetoothManager bluetoothManager;
    Collection<BluetoothDevice> pairedDevices;
    GeoJsonSource fieldSaveSource1, fieldSaveSource2, trackSource,trackSaveSource, sourceMarkerA, sourceMarkerB;
    List<GeoJsonSource> seederSource;
    GeoJsonSource seederSaveSource;
    private List<Point> seederSavePoints, fieldSavePoints1, fieldSavePoints2;
    private List<List<Point>> seederPointsLeft, seederPointsRight;
    private List<Point> tractor2Points,  tractor1Points,tractor3Points, markerPoints, trackPoints,trackSavePoints;
    private List<List<Feature>> featureSeeder;
    private List<Feature> featureSeederSave;
    private List<Point> redDirectPoints, nullDirectPoints, pointsDirection;
    public LineLayer layerRedDirection, layerNullDirection, layerGrid, layerDirection;
    public GeoJsonSource sourceRedDirection, sourceNullDirection, sourceDirection;
    /**
     * curPointDistance starts at -1, so the first distance press selects index 0.
     */
    int curPointDistance = -1,num3,num6,num8,num10;
    String textConsole = "";
    /** 0 = центр, 1 = лівий край, 2 = правий край */
    private int areaEdgeMode = 0;
    private boolean selectingDemoStart = false;

    private long lastDemoTickMs = 0L;
    private final Handler autosaveHandler = new Handler();
    private boolean autosaveEnabled = true;
    private int autosaveSlot = 1;
    private boolean autosaveSessionStarted = false;

    int curSector = 0, curCurve = 0;
    boolean toCenter = true;
    List<Feature> gridLines1 = new ArrayList<>();
    double distOffset = 0, deviationDistance = 0, deviationDistancePrev = 0, deviationDistanceNext = 0;
    Point oldPoint = Point.fromLngLat(0,0), deviationPointMax,deviationPointMin;
    boolean curveRegim = false;
    List<LineCoordCard> lineDirections = new ArrayList<>();
    String[] arrLang, arrLangAbbr;
    ImageButton[] btnSector = new ImageButton[10];
    double divergence = 0;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentFieldBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Вміст малюється під системними панелями
        if (getActivity() != null) {
            WindowCompat.setDecorFitsSystemWindows(getActivity().getWindow(), false);
        }

        // Відступи під системні панелі
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // The insets are returned unconsumed, so child views receive them as well.
            return insets;
        });
        Model.getInstance().setFieldFragment(this);
        //Налаштовуємо Bluetooth
        bluetoothManager = BluetoothManager.getInstance();
        // Without a BluetoothManager only a toast is shown, and the view still loads.
        if (bluetoothManager == null) {
            Toast.makeText(getContext(), "Bluetooth not available.",Toast.LENGTH_LONG).show();
        }

        pointsDirection = new ArrayList<>();
        seederPointsLeft = new ArrayList<>();
        seederPointsRight = new ArrayList<>();
        // Each section gets one left and one right point list. Their count follows techsize5 at
        // creation, and btnMarkingSave rebuilds them.
        for (int i=0; i< Model.getInstance().getTechsize5(); i++) {
            seederPointsLeft.add(new ArrayList<Point>());
            seederPointsRight.add(new ArrayList<Point>());
        }
        seederSavePoints = new ArrayList<>();
        tractor1Points = new ArrayList<>();
        tractor2Points = new ArrayList<>();
        markerPoints = new ArrayList<>();
        tractor3Points = new ArrayList<>();
        trackPoints = new ArrayList<>();
        trackSavePoints = new ArrayList<>();
        fieldSavePoints1 = new ArrayList<>();
        fieldSavePoints2 = new ArrayList<>();
        featureSeeder = new ArrayList<>();
        for (int i=0; i< Model.getInstance().getTechsize5(); i++) {
            featureSeeder.add(new ArrayList<>());
        }
        featureSeederSave = new ArrayList<>();
        redDirectPoints = new ArrayList<>();
        nullDirectPoints = new ArrayList<>();
        // The curve-line lists and the menu state are reset each time the view is created.
        Model.getInstance().setPointCurveLine(new ArrayList<Point>());
        Model.getInstance().setPointsCurveLine(new ArrayList<>());
        Model.getInstance().setRegimMenu(false);
        arrLang = getResources().getStringArray(R.array.lang_array);
        arrLangAbbr = getResources().getStringArray(R.array.lang_abbr_array);
        //Перебір кнопок секцій
        btnSector[0] = binding.llSector.btnSector1;
        // There are ten section buttons; techsize5 is clamped to 10 when saved.
        btnSector[1] = binding.llSector.btnSector2;
        btnSector[2] = binding.llSector.btnSector3;
        btnSector[3] = binding.llSector.btnSector4;
        btnSector[4] = binding.llSector.btnSector5;
        btnSector[5] = binding.llSector.btnSector6;
        btnSector[6] = binding.llSector.btnSector7;
        btnSector[7] = binding.llSector.btnSector8;
        btnSector[8] = binding.llSector.btnSector9;
        btnSector[9] = binding.llSector.btnSector10;
        binding.llMenu.llSetting1.setVisibility(View.GONE);
        binding.llMenu.llReport.setVisibility(View.GONE);
        binding.llMenu.llGrid.setVisibility(View.GONE);
        binding.llMenu.llCenter.setVisibility(View.GONE);
        binding.llMenu.llNew.setVisibility(View.GONE);
        binding.llMenu.llRegim.setVisibility(View.GONE);
        binding.llMenu.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped and then read back. The menu starts collapsed, matching the
                // false value set above.
                Model.getInstance().setRegimMenu(!Model.getInstance().isRegimMenu());
                if(Model.getInstance().isRegimMenu()) {
                    binding.llMenu.btnMenu.setIconResource(R.drawable.ic_menu_close);
                    binding.llMenu.llSetting1.setVisibility(View.VISIBLE);
                    binding.llMenu.llReport.setVisibility(View.VISIBLE);
                    binding.llMenu.llGrid.setVisibility(View.VISIBLE);
                    binding.llMenu.llCenter.setVisibility(View.VISIBLE);
                    binding.llMenu.llNew.setVisibility(View.VISIBLE);
                    binding.llMenu.llRegim.setVisibility(View.VISIBLE);
                }else{
                    binding.llMenu.btnMenu.setIconResource(R.drawable.ic_menu_open);
                    binding.llMenu.llSetting1.setVisibility(View.GONE);
                    binding.llMenu.llReport.setVisibility(View.GONE);
                    binding.llMenu.llGrid.setVisibility(View.GONE);
                    binding.llMenu.llCenter.setVisibility(View.GONE);
                    binding.llMenu.llNew.setVisibility(View.GONE);
                    binding.llMenu.llRegim.setVisibility(View.GONE);
                }
            }
        });
        // Автозбереження
        SharedPreferences asPrefs = requireContext().getSharedPreferences("lanbevo_v83", Context.MODE_PRIVATE);
        // Autosave settings live in "lanbevo_v83", separate from "lanbevo_v81" (edge mode, demo
        // start) and "lanbevo_transport". The defaults are enabled, slot 1.
        autosaveEnabled = asPrefs.getBoolean("autosave_enabled", true);
        autosaveSlot = asPrefs.getInt("autosave_slot", 1);
        updateAutosaveButton();

        binding.llMenu.btnAutosave.setOnClickListener(v -> {
            // When autosave is enabled, the session flag is reset and a new work is opened before
            // the first snapshot is written.
            autosaveEnabled = !autosaveEnabled;
            asPrefs.edit().putBoolean("autosave_enabled", autosaveEnabled).apply();
            updateAutosaveButton();
            if (autosaveEnabled) {
                autosaveSessionStarted = false;
                startNewAutosaveWorkIfNeeded();
                saveAutosaveSnapshot();
                Toast.makeText(getContext(), "Автозбереження увімкнено: робота " + autosaveSlot, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Автозбереження вимкнено", Toast.LENGTH_SHORT).show();
            }
        });

        // Long presses open the import picker with code 9 from btnAutosave and code 10 from
        // btnLine. Code 10 is the same one llLine.cv3 uses, and llLine.cv4 uses 11.
        binding.llMenu.btnAutosave.setOnLongClickListener(v -> {
            openAgroImportPicker(9);
            return true;
        });
        binding.llMenu.btnLine.setOnLongClickListener(v -> {
            openAgroImportPicker(10);
            return true;
        });

        // Old backups are cleaned up before a restore is offered. removeCallbacks runs first so
        // that this instance never has autosaveRunnable queued twice. The first run comes after
        // 5000 ms.
        cleanupOldBackups();
        offerAutosaveRestore();
        autosaveHandler.removeCallbacks(autosaveRunnable);
        autosaveHandler.postDelayed(autosaveRunnable, 5000);

        binding.llMenu.btnCalcArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // arrPoints is only used for the three-point check; the polygon itself is
                    // built from getSelectPoint.
                    List<Point> arrPoints = new ArrayList<>();
                    for (MarkerCard markerCard : Model.getInstance().getMarkerCards()) {
                        if (markerCard.isVisible()) {
                            arrPoints.add(markerCard.getPoint());
                        }
                    }
                    List<List<Point>> POINTS = new ArrayList<>();
                    List<Point> OUTER_POINTS = new ArrayList<>();
                    for (Point selectPoint : Model.getInstance().getSelectPoint()) {
                        OUTER_POINTS.add(selectPoint);
                    }
                    // A GeoJSON polygon ring must be closed, so the first point is appended again
                    // at the end. With an empty selection, get(0) throws, the empty catch below
                    // absorbs it, and the panel stays unchanged.
                    OUTER_POINTS.add(Model.getInstance().getSelectPoint().get(0));
                    POINTS.add(OUTER_POINTS);
                    if (arrPoints.size() < 3) {
                        Toast.makeText(getContext(), getString(R.string.toast_three_dots), Toast.LENGTH_LONG).show();
                    } else {

                        // Turf returns the area in square metres. Rounding keeps two decimals:
                        // 1234.5678 → 123456.78 → 123457 → 1234.57.
                        Double area = TurfMeasurement.area(Feature.fromGeometry(Polygon.fromLngLats(POINTS)));
                        area = (double)Math.round(area*100)/100;
                        binding.llBottomPanel.tvCalcArea.setText(area + getString(R.string.unit_square_m));
                        // Earlier outlines are cleared first, so only the latest polygon is drawn.
                        lineManager.deleteAll();
                        List<LatLng> innerLatLngs = new ArrayList<>();
                        for (Point selectPoint : OUTER_POINTS) {
                            // LatLng takes latitude first, the reverse of the order in
                            // Point.fromLngLat.
                            innerLatLngs.add(new LatLng(selectPoint.latitude(),
                                    selectPoint.longitude()));
                        }
                        LineOptions lineOptions = new LineOptions()
                                .withLatLngs(innerLatLngs)
                                .withLineColor(ColorUtils.colorToRgbaString(Color.RED));
                        lineManager.create(lineOptions);
                    }
                }catch (Exception e){

                }
            }
        });
        // A drawable level runs from 0 to 10000, so 5000 is the midpoint for level-dependent
        // backgrounds.
        binding.semicircleV.getBackground().setLevel(5000);
        binding.vPanelBluetooth.getBackground().setLevel(5000);
        binding.vPanelSattelite.getBackground().setLevel(5000);
        binding.llBottomPanel.tvDistanceTotal.setText("0.00 "+getResources().getString(R.string.unit_length));
        binding.llBottomPanel.tvDistanceCurrent.setText("0.00 "+getResources().getString(R.string.unit_length));
        binding.llBottomPanel.tvSpeed.setText("0.00 "+getResources().getString(R.string.unit_speed));
        binding.llBottomPanel.tvAreaPath.setText("0.00 "+getResources().getString(R.string.unit_square));
        binding.llBottomPanel.tvAreaField.setText("0.00 "+getResources().getString(R.string.unit_square));
        binding.llBottomPanel.tvCalcArea.setText("0.0 "+getResources().getString(R.string.unit_square_m));
        binding.rlPanelSaveField.setVisibility(View.GONE);
        binding.rlPanelDrawLine.setVisibility(View.GONE);
        //Встановлюємо розмір шрифтів
            binding.tvNumbQualityGPS.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.05f);
            // Sizes are pixels proportional to screen width. With a width of 1080, values are 1080
            // × 0.023 = 24.84 px and titles 1080 × 0.018 = 19.44 px.
            binding.llBottomPanel.tvAreaTitlePath
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvAreaPath
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.023f);
            binding.llBottomPanel.tvAreaTitleField
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvAreaField
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.023f);
            binding.llBottomPanel.tvDistanceTitleTotal
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvDistanceTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.023f);
            binding.llBottomPanel.tvDistanceTitleCurrent
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvDistanceCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.023f);
            binding.llBottomPanel.tvSpeedTitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvSpeed
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.037f);
            binding.llBottomPanel.tvServerTitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvServer
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.023f);
            binding.llBottomPanel.tvCalcAreaTitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvCalcArea
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.023f);
            binding.llBottomPanel.tvCalcDistanceTitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.018f);
            binding.llBottomPanel.tvCalcDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.023f);

            binding.llDivergence.tvDivergence.setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.030f);
            binding.tvNumbSat.setTextSize(TypedValue.COMPLEX_UNIT_PX, Model.getInstance().getWidthScreen() * 0.030f);
            //Настроюємо панель меню
            binding.llMenu.btnMenu.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.040f));
            // Icon sizes are rounded pixels: 1080 × 0.060 = 64.8 → 65, and 1080 × 0.035 = 37.8 →
            // 38.
            binding.llMenu.btnPlay.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.060f));
            binding.llMenu.btnGrid.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnAutopilot.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnSetting.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnCenter.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnAutorun.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnAutorun.setVisibility(View.INVISIBLE);
            binding.llMenu.btnNew.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnRegim.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnReport.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnDistanceToPoint.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnTrack.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnConsole.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnServer.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnLine.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnCalcArea.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.btnFieldCancel.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.btnFieldSave.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.btnDrawLineCancel.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.btnFieldSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.llTrack1.setVisibility(View.GONE);
                    binding.llTrack.cvPath.setVisibility(View.VISIBLE);
                    binding.llTrack.rlTrack.setVisibility(View.VISIBLE);
                    binding.rlPanelSaveField.setVisibility(View.GONE);
                    // Regime 4 makes btnPathSave write fieldSavePoints1.
                    Model.getInstance().setRegimTrack(4);
                    binding.llTrack.tvPath.setText(getResources().getString(R.string.save_field1));
                    binding.llTrack.btnPathSave.setText(getResources().getString(R.string.save_field1));
                    binding.llTrack.etPath.setText("");

                }
            });
            binding.llMenu.btnReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogReport();
                }
            });
            binding.llMenu.btnDistanceToPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Model.getInstance().getSelectPoint().size() == 0) {
                        Toast
                                .makeText(getContext(), getString(R.string.toast_one_dot), Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // This cycles through the selected points: -1 → 0 → 1 → … → size-1 → 0. If
                        // the selection has shrunk, an index past the end wraps to 0.
                        curPointDistance++;
                        if (curPointDistance > Model.getInstance().getSelectPoint().size() - 1) {
                            curPointDistance = 0;
                        }
                        reloadDistance();
                    }
                }
            });
            binding.btnDrawLineA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Regime 1 only stores A. Regime 2 also clears the curve points and sets
                    // curveRegim, so a new curve is collected starting from A.
                    if(Model.getInstance().getRegimDirection()==1) {
                        Model.getInstance().setPointStartDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().getPointCurveLine().clear();
                        Model.getInstance().setPointStartDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        curveRegim = true;
                    }
                    binding.btnDrawLineA.setEnabled(false);
                    binding.btnDrawLineA.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.button1_fill_disable));
                    binding.btnDrawLineB.setEnabled(true);
                    binding.btnDrawLineB.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.button1_fill));
                    // A destination at distance 0 is the current position, so marker A lands on
                    // the tractor.
                    Point point0 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), 0, Model.getInstance().getAngle() - 180, "meters");
                    sourceMarkerA.setGeoJson(point0);
                }
            });
            binding.btnDrawLineB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing B without A returns before any button or marker changes.
                    if(Model.getInstance().getPointStartDirection()==null){
                        Toast.makeText(getContext(), "Спочатку задайте точку A", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(Model.getInstance().getRegimDirection()==1) {
                        Model.getInstance().setPointFinishDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        // A and B closer than 0.1 m apart are rejected before anything is drawn or
                        // saved. The finish point has already been replaced by then.
                        if (TurfMeasurement.distance(Model.getInstance().getPointStartDirection(), Model.getInstance().getPointFinishDirection(), "meters") < 0.1) {
                            Toast.makeText(getContext(), "Точка B має відрізнятися від точки A", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        drawDirection1();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setPointFinishDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        // curveRegim is set to false to end curve collection before the curve is
                        // drawn.
                        curveRegim = false;
                        Model.getInstance().setTestZnak(-1);
                        drawDirection2();
                    }

                    // The line is stored as A longitude, A latitude, B longitude, B latitude and a
                    // timestamp, then written to the point table. This runs for both regime 1 and
                    // regime 2.
                    Model.getInstance().getLineCards().add(new LineCard(Model.getInstance().getPointStartDirection().longitude(),
                            Model.getInstance().getPointStartDirection().latitude(),
                            Model.getInstance().getPointFinishDirection().longitude(),
                            Model.getInstance().getPointFinishDirection().latitude(),
                            System.currentTimeMillis()));
                    DAO.getInstance().savePointTable();
                    saveParallelLinesAccessible();
                    // Автозбереження
                    if (autosaveEnabled) {
                        saveAutosaveSnapshot();
                    }
                    binding.btnDrawLineB.setEnabled(false);
                    binding.btnDrawLineA.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.button1_fill_disable));
                    // After B, the offset panel shows the Model offset. Both A and B buttons stay
                    // hidden until cancel or btnNew.
                    binding.llSdvig.rlOffset.setVisibility(View.VISIBLE);
                    binding.llSdvig.tvOffset.setText(String.valueOf(Model.getInstance().getOffsetline1()) + " " + getResources().getString(R.string.unit_length_sm));
                    binding.btnDrawLineA.setVisibility(View.INVISIBLE);
                    binding.btnDrawLineB.setVisibility(View.INVISIBLE);
                    Point point0 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), 0, Model.getInstance().getAngle() - 180, "meters");
                    sourceMarkerB.setGeoJson(point0);
                }
            });
            binding.btnDrawLineCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel resets the regime and offset and clears the drawn guidance, but
                    // getLineCards keeps the saved line. Only btnNew clears that list.
                    Model.getInstance().setRegimDirection(0);
                    styleMap.removeLayer(layerDirection);
                    styleMap.removeLayer(layerRedDirection);
                    styleMap.removeLayer(layerNullDirection);
                    binding.btnDrawLineA.setVisibility(View.VISIBLE);
                    binding.btnDrawLineB.setVisibility(View.VISIBLE);

                    Model.getInstance().setOffsetline1(0);

                    redDirectPoints.clear();
                    sourceRedDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(redDirectPoints)
                                    )}));
                    nullDirectPoints.clear();
                    sourceNullDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(nullDirectPoints)
                                    )}));
                    pointsDirection.clear();
                    sourceDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(pointsDirection)
                                    )}));

                    binding.rlPanelDrawLine.setVisibility(View.GONE);
                    binding.llSdvig.rlOffset.setVisibility(View.GONE);
                    Point point0 = Point.fromLngLat(-100,-100);
                    sourceMarkerA.setGeoJson(point0);
                    sourceMarkerB.setGeoJson(point0);
                }
            });
            binding.btnFieldCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.rlPanelSaveField.setVisibility(View.GONE);
                    // Regime 0 ends field recording and empties both field outlines on the map.
                    Model.getInstance().setRegimTrack(0);
                    fieldSavePoints1.clear();
                    fieldSaveSource1.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldSavePoints1)
                                    )}));
                    fieldSavePoints2.clear();
                    fieldSaveSource2.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldSavePoints2)
                                    )}));

                }
            });
            binding.llSetting.btnSettingLang.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);

            binding.llBottomPanel.llServer.setVisibility(View.GONE);

            binding.llSetting.btnSettingPrecision.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.btnSettingSmoothing.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.btnSettingBluetooth.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.btnSettingInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.btnSettingMarking.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.btnSettingSector.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.btnSettingNTRIP.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);

            binding.llSetting.tvLangTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.acLang.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.btnLangSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llOpenFile.tvOpenFile.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llConsole.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);

            binding.llTrack.tvPath.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llTrack.etPath.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llTrack.btnPathSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);

            binding.llTrack.tvNamePoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llTrack.tvLatPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llTrack.tvLngPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llTrack.etLatPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llTrack.etLngPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llTrack.etNamePoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llTrack.btnPointSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);

            binding.llSetting.tvPrecisionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.tvPrecisionValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.btnPrecisionSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.tvSectorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.tvTotalWidthSector.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);

            binding.llSetting.tvSmoothingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.acSmoothing.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.btnSmoothingSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);

            binding.tvSetSpeedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.etSetSpeedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.btnSetSpeedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);

            binding.btnDrawLineA.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.btnDrawLineB.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);

            binding.llSetting.tvBluetoothTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.acBluetooth.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.btnBluetoothSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);

            binding.llSetting.tvInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.tvInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            String textNumbVersion = getResources().getString(R.string.setting_info_text);
            // The resource text contains the placeholder "numb_version", which is replaced with
            // the number from the Model.
            textNumbVersion = textNumbVersion.replace("numb_version", String.valueOf(Model.getInstance().getNumbVersion()));
            binding.llSetting.tvInfoText.setText(textNumbVersion);
            binding.llSetting.btnInfoClose.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.btnSectorClose.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.tvMarkingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.btnMarkingSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.tvNTRIPTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.035f);
            binding.llSetting.btnNTRIPSave.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llConsole.btnClear.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.015f);
            binding.llConsole.btnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.015f);
            binding.llConsole.btnFile.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.015f);
            binding.llConsole.btnSend.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.015f);
            TextView[] adaptiveTechniqueTexts = {
                    binding.llSetting.tvDistance1,
                    binding.llSetting.tvDistance2,
                    binding.llSetting.tvDistance3,
                    binding.llSetting.tvDistance4,
                    binding.llSetting.tvDistance5,
                    binding.llSetting.tvAreaEdge,
                    binding.llSetting.etDistance1,
                    binding.llSetting.etDistance2,
                    binding.llSetting.etDistance3,
                    binding.llSetting.etDistance4,
                    binding.llSetting.etDistance5,
                    binding.llSetting.acAreaEdge
            };
            for (TextView v : adaptiveTechniqueTexts) {
                // The text shrinks between 12 and 28 sp in 1 sp steps and stays on one line.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(v, 12, 28, 1, TypedValue.COMPLEX_UNIT_SP);
                v.setMaxLines(1);
            }

            TextView[] adaptiveActivationTexts = {
                    binding.llActivate.tvActivate,
                    binding.llActivate.etActivate,
                    binding.llActivate.tvUrlActivate,
                    binding.llActivate.btnActivate
            };
            for (TextView v : adaptiveActivationTexts) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(v, 12, 40, 1, TypedValue.COMPLEX_UNIT_SP);
                // The URL text may use two lines; every other activation view is kept to one.
                v.setMaxLines(v == binding.llActivate.tvUrlActivate ? 2 : 1);
            }

            // The stored mode is clamped to 0..2 before indexing, so a stored 5 is shown as
            // "Правий край".
            areaEdgeMode = requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE).getInt("area_edge_mode", 0);
            String[] areaEdgeItems = new String[]{"Центр", "Лівий край", "Правий край"};
            ArrayAdapter<String> areaEdgeAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, areaEdgeItems);
            binding.llSetting.acAreaEdge.setAdapter(areaEdgeAdapter);
            // setText with filter false fills the field without opening the dropdown.
            binding.llSetting.acAreaEdge.setText(areaEdgeItems[Math.max(0, Math.min(2, areaEdgeMode))], false);

            binding.llConsole.btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().getNMEACards().clear();
                    binding.llConsole.tvConsole.setText("");
                }
            });
            binding.llConsole.btnPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().setConsolePause(!Model.getInstance().isConsolePause());
                    if(Model.getInstance().isConsolePause()){
                        binding.llConsole.btnPause.setIconResource(R.drawable.ic_pause);
                    }else{
                        binding.llConsole.btnPause.setIconResource(R.drawable.ic_play);
                    }
                }
            });
            binding.llConsole.btnFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) getActivity()).saveNMEA();
                }
            });
            binding.llConsole.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llConsole.rlConsole.setVisibility(View.GONE);
                }
            });
            binding.llConsole.btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String textToSend = binding.llConsole.etConsoleSendText.getText().toString();

                    // Empty input returns before any parsing or sending happens.
                    if (textToSend.isEmpty()) {
                        Toast.makeText(getContext(), "Console is empty", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    byte[] dataToSend;

                    // In hex mode, hexStringToBytes signals bad input with
                    // IllegalArgumentException, and the handler returns without sending.
                    if (binding.llConsole.rbSendHex.isChecked()) {
                        try {
                            // Конвертуємо текст "B5 06 08" в байти
                            dataToSend = hexStringToBytes(textToSend);
                        } catch (IllegalArgumentException e) {
                            // Повідомляємо, якщо текст не є коректним HEX
                            Toast.makeText(getContext(), "HEX: use pairs 00-FF, e.g. B5 62 06 08", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        // Режим "Text": просто переводимо рядок в байти
                        dataToSend = textToSend.getBytes(StandardCharsets.UTF_8);
                    }

                    // Перевіряємо, чи є активне з'єднання та відправляємо
                    NTRIPService service = NTRIPService.getInstance();
                    // Data is sent only when the state is 3. Any other state, or a missing service
                    // instance, is reported as not connected.
                    if (service != null && service.getBTState() == 3) {

                        service.SendDataToReceiver(dataToSend);

                        // Повідомляємо користувача про успіх
                        String mode = binding.llConsole.rbSendHex.isChecked() ? "HEX sent" : "Text sent";
                        Toast.makeText(getContext(), mode, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getContext(), "Bluetooth is not connect", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            binding.llSetting.btnSectorChange.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llSetting.tvDistance1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llSetting.tvDistance2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llSetting.tvDistance3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llSetting.tvDistance4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llSetting.tvDistance5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llSetting.etDistance1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etDistance2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etDistance3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etDistance4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etDistance5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etWidthSector.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);

            binding.llSetting.tvCasterIP.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.tvCasterPort.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.tvUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.tvPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.tvDataStream.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.025f);
            binding.llSetting.etCasterIP.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etCasterPort.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llSetting.etDataStream.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.030f);
            binding.llTrack.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.tvTitle9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.0180f);
            binding.llTrack.tvTitle10.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.0180f);

            binding.llTrack.tvTitle9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.0180f);
            binding.llTrack.tvTitle10.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.0180f);
            binding.llLine.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llLine.tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llLine.tvTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Model.getInstance().getWidthScreen() * 0.020f);
            binding.llTrack.rlTrack.setVisibility(View.GONE);
            //Відкриваємо Сервер
            binding.llMenu.btnServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is toggled first, and startntrip runs for both on and off so it
                    // sees the new flag. connectSize is reset only when turning on.
                    Model.getInstance().setConnectNTRIP(!Model.getInstance().isConnectNTRIP());
                    if(Model.getInstance().isConnectNTRIP()){
                        Model.getInstance().setConnectSize(0);
                        binding.llBottomPanel.llServer.setVisibility(View.VISIBLE);
                        binding.llMenu.btnServer.setIconResource(R.drawable.ic_server);
                    }else{
                        binding.llBottomPanel.llServer.setVisibility(View.GONE);
                        binding.llMenu.btnServer.setIconResource(R.drawable.ic_server_dis);
                    }
                    ((MainActivity) getActivity()).startntrip();

                }
            });
            //Обнуляємо відстані
            binding.llMenu.btnNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resetting autosaveSessionStarted before startNewAutosaveWorkIfNeeded marks
                    // the session as not started. This runs before any state below is cleared.
                    if (autosaveEnabled) {
                        autosaveSessionStarted = false;
                        startNewAutosaveWorkIfNeeded();
                    }
                    binding.llBottomPanel.tvCalcArea.setText("0.0 "+getResources().getString(R.string.unit_square_m));
                    lineManager.deleteAll();
                    lineDistanceManager.deleteAll();
                    curPointDistance = -1;
                    //markerView
                    for (MarkerCard markerCard : Model.getInstance().getMarkerCards()) {
                        System.out.println("1removeMarker-------------" + markerCard.getMarkerView() +"--"+markerCard.getName());
                        // Errors from removeMarker are ignored, and the reference is dropped
                        // either way. After a reset, no card still holds a marker view.
                        if (markerCard.getMarkerView() != null) {
                            try {
                                markerViewManager.removeMarker(markerCard.getMarkerView());
                            }catch(Exception e){}
                            System.out.println("2removeMarker-------------" + markerCard.getName());
                        }
                        markerCard.setMarkerView(null);
                    }
                    binding.llBottomPanel.tvCalcDistance.setText("0.00");
                    Model.getInstance().getSelectPoint().clear();

                    trackPoints.clear();
                    trackSource.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(trackPoints)
                                    )}));

                    trackSavePoints.clear();
                    trackSaveSource.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(trackSavePoints)
                                    )}));
                    fieldSavePoints1.clear();
                    fieldSaveSource1.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldSavePoints1)
                                    )}));

                    fieldSavePoints2.clear();
                    fieldSaveSource2.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldSavePoints2)
                                    )}));
                    //featureSeeder
                    for (int i=0; i< Model.getInstance().getTechsize5(); i++) {
                        featureSeeder.get(i).clear();
                    }
                    // Indexes are checked against seederSource.size() because the sources can fall
                    // out of step with the section count. An out-of-range index is logged, not
                    // thrown.
                    for (int i = 0; i< Model.getInstance().getTechsize5(); i++) {
                        if (i < seederSource.size()) {
                            seederSource.get(i).setGeoJson(FeatureCollection.fromFeatures(featureSeeder.get(i)));
                        } else {
                            Log.e("btnNew.setOnClickListener", "seederSource is out of sync with featureSeeder at index: " + i);
                        }
                    }
                    featureSeederSave.clear();
                    seederSaveSource.setGeoJson(FeatureCollection.fromFeatures(featureSeederSave));

                    //Відновлюємо значення
                    Model.getInstance().setDistanceTotal(0);
                    Model.getInstance().setDistanceWork(0);
                    Model.getInstance().setDistanceCurrent(0);
                    Model.getInstance().setAreaPath(0);
                    Model.getInstance().setAreaField(0);
                    //Lines
                    Model.getInstance().getLineCards().clear();
                    Model.getInstance().getPointCurveLine().clear();
                    Model.getInstance().getPointsCurveLine().clear();
                    pointsDirection.clear();
                    gridLines1.clear();
                    lineDirections.clear();
                    curveRegim = false;
                    curCurve = 0;
                    curSector = 0;
                    //Повертаємо значення в початкові значення
                    if (sourceDirection != null) {
                        sourceDirection.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{}));
                    }
                    redDirectPoints.clear();
                    nullDirectPoints.clear();
                    if (sourceRedDirection != null) {
                        sourceRedDirection.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{}));
                    }
                    if (sourceNullDirection != null) {
                        sourceNullDirection.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{}));
                    }

                    // Guidance goes back to "no line": regime 0, no A or B point, offset 0, and
                    // both markers moved to the hidden position below.
                    Model.getInstance().setRegimDirection(0);
                    Model.getInstance().setPointStartDirection(null);
                    Model.getInstance().setPointFinishDirection(null);
                    Model.getInstance().setTestZnak(-1);
                    deviationPointMax = null;
                    deviationPointMin = null;
                    deviationDistance = 0;
                    deviationDistancePrev = 0;
                    deviationDistanceNext = 0;
                    distOffset = 0;
                    Model.getInstance().setOffsetline1(0);
                    binding.rlPanelDrawLine.setVisibility(View.GONE);

                    // A is enabled and B disabled, so the user sets A before B.
                    binding.btnDrawLineA.setEnabled(true);
                    binding.btnDrawLineB.setEnabled(false);
                    binding.btnDrawLineA.setVisibility(View.VISIBLE);
                    binding.btnDrawLineB.setVisibility(View.VISIBLE);

                    binding.llSdvig.rlOffset.setVisibility(View.GONE);
                    // (-100, -100) is the hidden position shared by markers A and B.
                    // btnDrawLineCancel uses the same value.
                    Point hiddenGuidancePoint = Point.fromLngLat(-100, -100);
                    if (sourceMarkerA != null) {
                        sourceMarkerA.setGeoJson(hiddenGuidancePoint);
                    }
                    if (sourceMarkerB != null) {
                        sourceMarkerB.setGeoJson(hiddenGuidancePoint);
                    }

                }
            });
            //Перемикаємо стиль карти: день, ніч, супутник
            binding.llMenu.btnRegim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The map style cycles 0 → 1 → 2 → 0, and the icon shows the next style. A
                    // Mapbox style change drops runtime sources and layers, so every branch calls
                    // onStyleLoaded1.
                    Model.getInstance().setRegimMap((Model.getInstance().getRegimMap()+1)%3);
                    if(Model.getInstance().getRegimMap()==0) {
                        binding.llMenu.btnRegim.setIconResource(R.drawable.ic_night);
                        mapboxMap.setStyle(
                                new Style.Builder().fromUri("asset://local_style_day.json"),
                                new Style.OnStyleLoaded() {
                                    @Override
                                    public void onStyleLoaded(@NonNull Style style) {
                                        onStyleLoaded1(style);
                                    }
                                });
                    }
                    if(Model.getInstance().getRegimMap()==1) {
                        binding.llMenu.btnRegim.setIconResource(R.drawable.ic_map);
                        mapboxMap.setStyle(
                                new Style.Builder().fromUri("asset://local_style_night.json"),
                                new Style.OnStyleLoaded() {
                                    @Override
                                    public void onStyleLoaded(@NonNull Style style) {
                                        onStyleLoaded1(style);
                                    }
                                });
                    }
                    if(Model.getInstance().getRegimMap()==2) {
                        binding.llMenu.btnRegim.setIconResource(R.drawable.ic_day);

                        mapboxMap.setStyle(
                                new Style.Builder().fromUri("mapbox://styles/mapbox/satellite-v9"),
                                new Style.OnStyleLoaded() {
                                    @Override
                                    public void onStyleLoaded(@NonNull Style style) {
                                        onStyleLoaded1(style);
                                    }
                                });
                    }
                }
            });
            //Відкриваємо вкладку Консоль
            binding.llMenu.btnConsole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the console clears the stored NMEA cards and the shown text, so it
                    // starts empty each time.
                    Model.getInstance().getNMEACards().clear();
                    textConsole = "";
                    binding.llConsole.tvConsole.setText(textConsole);
                    binding.llConsole.rlConsole.setVisibility(View.VISIBLE);
                }
            });
            //Відкриваємо вкладку з зчитуванням/збереженням треку/поля і ін
            binding.llMenu.btnTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the track panel shows the chooser llTrack1 and hides the path and
                    // point forms.
                    binding.llTrack.rlTrack.setVisibility(View.VISIBLE);
                    binding.llTrack.llTrack1.setVisibility(View.VISIBLE);
                    binding.llTrack.cvPath.setVisibility(View.GONE);
                    binding.llTrack.cvPoint.setVisibility(View.GONE);
                }

            });
            binding.llTrack.cv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.llTrack1.setVisibility(View.GONE);
                    binding.llTrack.cvPath.setVisibility(View.VISIBLE);
                    Model.getInstance().setRegimTrack(5);
                    binding.llTrack.tvPath.setText(getResources().getString(R.string.save_track1));
                    binding.llTrack.btnPathSave.setText(getResources().getString(R.string.save_track1));
                    binding.llTrack.etPath.setText("");

                }
            });
            binding.llTrack.cv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.llTrack1.setVisibility(View.GONE);
                    binding.llTrack.cvPath.setVisibility(View.VISIBLE);
                    Model.getInstance().setRegimTrack(6);
                    binding.llTrack.tvPath.setText(getResources().getString(R.string.save_process_field1));
                    binding.llTrack.btnPathSave.setText(getResources().getString(R.string.save_process_field1));
                    binding.llTrack.etPath.setText("");

                }
            });
            binding.llTrack.cv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                    binding.llOpenFile.rlOpenFile.setVisibility(View.VISIBLE);
                    binding.llOpenFile.tvOpenFile.setText(getResources().getString(R.string.open_field));
                    // The value passed to reloadListFile selects the list; codes 1, 2 and 3 all
                    // use the open_field title.
                    reloadListFile(1);
                }
            });
            binding.llTrack.cv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                    binding.llOpenFile.rlOpenFile.setVisibility(View.VISIBLE);
                    binding.llOpenFile.tvOpenFile.setText(getResources().getString(R.string.open_field));
                    reloadListFile(2);
                }
            });
            binding.llTrack.cv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                    binding.llOpenFile.rlOpenFile.setVisibility(View.VISIBLE);
                    binding.llOpenFile.tvOpenFile.setText(getResources().getString(R.string.open_field));
                    reloadListFile(3);
                }
            });
            binding.llTrack.cv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                    binding.rlPanelSaveField.setVisibility(View.VISIBLE);
                    // Starting a new field outline clears both field lists and sets regime 4.
                    fieldSavePoints1.clear();
                    fieldSavePoints2.clear();
                    Model.getInstance().setRegimTrack(4);
                }
            });
            binding.llTrack.cv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                    binding.llOpenFile.rlOpenFile.setVisibility(View.VISIBLE);
                    binding.llOpenFile.tvOpenFile.setText(getResources().getString(R.string.load_marker1));
                    reloadListMarker();
                }
            });
            binding.llTrack.cv9.setOnClickListener(v -> {
                binding.llTrack.rlTrack.setVisibility(View.GONE);
                showWorkLoader();
            });
            binding.llTrack.cv10.setOnClickListener(v -> saveWorkManual());
            binding.llTrack.cv9.setOnClickListener(v -> {
                binding.llTrack.rlTrack.setVisibility(View.GONE);
                showWorkLoader();
            });
            binding.llTrack.cv10.setOnClickListener(v -> saveWorkManual());
            binding.llTrack.cv8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.llTrack1.setVisibility(View.GONE);
                    binding.llTrack.cvPoint.setVisibility(View.VISIBLE);
                    // Regime 8 is point entry. Latitude and longitude are prefilled with the
                    // current position.
                    Model.getInstance().setRegimTrack(8);
                    binding.llTrack.etLatPoint.setText(String.valueOf(Model.getInstance().getLat()));
                    binding.llTrack.etLngPoint.setText(String.valueOf(Model.getInstance().getLng()));
                }
            });

            binding.llLine.cv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llLine.rlLine.setVisibility(View.GONE);
                    binding.rlPanelDrawLine.setVisibility(View.VISIBLE);
                    binding.btnDrawLineA.setEnabled(true);
                    binding.btnDrawLineA.setBackgroundColor(getResources().getColor(R.color.button1_fill));
                    binding.btnDrawLineB.setEnabled(false);
                    binding.btnDrawLineB.setBackgroundColor(getResources().getColor(R.color.button1_fill_disable));
                    Model.getInstance().setRegimDirection(1);
                }
            });
            binding.llLine.cv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llLine.rlLine.setVisibility(View.GONE);
                    binding.rlPanelDrawLine.setVisibility(View.VISIBLE);
                    binding.btnDrawLineA.setEnabled(true);
                    binding.btnDrawLineA.setBackgroundColor(getResources().getColor(R.color.button1_fill));
                    binding.btnDrawLineB.setEnabled(false);
                    binding.btnDrawLineB.setBackgroundColor(getResources().getColor(R.color.button1_fill_disable));
                    Model.getInstance().setRegimDirection(2);
                }
            });
            binding.llLine.cv3.setOnClickListener(v -> {
                binding.llLine.rlLine.setVisibility(View.GONE);
                openAgroImportPicker(10);
            });
            binding.llLine.cv4.setOnClickListener(v -> {
                binding.llLine.rlLine.setVisibility(View.GONE);
                openAgroImportPicker(11);
            });

            binding.llSdvig.btnOffsetRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The direction and red layers are removed and their sources emptied before
                    // the offset changes. The matching drawDirection call at the end of the
                    // handler then draws again from the new offset.
                    styleMap.removeLayer(layerDirection);
                    styleMap.removeLayer(layerRedDirection);
                    redDirectPoints.clear();
                    sourceRedDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(redDirectPoints)
                                    )}));
                    pointsDirection.clear();
                    sourceDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(pointsDirection)
                                    )}));
                    // One press moves the offset by 10 on the scale shown with the centimetre
                    // label. For headings strictly between 90 and 270 the sign is reversed. At
                    // heading 180 one press takes the offset from 0 to -10; at heading 0 it takes
                    // it to +10. btnOffsetLeft mirrors this with the opposite signs.
                    if(Model.getInstance().getAngle()>90 && Model.getInstance().getAngle()<270){
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-10);
                    }else{
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+10);
                    }
                    binding.llSdvig.tvOffset.setText(String.valueOf(Math.round(Model.getInstance().getOffsetline1())) + " " + getResources().getString(R.string.unit_length_sm));
                    // Only regime 1 (set by llLine.cv1) and regime 2 (set by llLine.cv2) are
                    // redrawn. In regime 0 the offset value and its label change, but nothing is
                    // drawn.
                    if(Model.getInstance().getRegimDirection()==1) {
                        drawDirection1();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        // Every drawDirection2 call in this class is preceded by setTestZnak(-1).
                        // Keep that order at any new call site.
                        Model.getInstance().setTestZnak(-1);
                        drawDirection2();
                    }
                }
            });
            binding.llSdvig.btnOffsetLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    styleMap.removeLayer(layerDirection);
                    styleMap.removeLayer(layerRedDirection);
                    redDirectPoints.clear();
                    sourceRedDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(redDirectPoints)
                                    )}));
                    pointsDirection.clear();
                    sourceDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(pointsDirection)
                                    )}));
                    if(Model.getInstance().getAngle()>90 && Model.getInstance().getAngle()<270){
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+10);
                    }else{
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-10);
                    }
                    binding.llSdvig.tvOffset.setText(String.valueOf(Math.round(Model.getInstance().getOffsetline1())) + " " + getResources().getString(R.string.unit_length_sm));
                    if(Model.getInstance().getRegimDirection()==1) {
                        drawDirection1();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setTestZnak(-1);
                        drawDirection2();
                    }
                }
            });
            binding.llSdvig.btnOffsetNull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("btnOffsetCenter------------"+deviationDistance);
                    styleMap.removeLayer(layerDirection);
                    styleMap.removeLayer(layerRedDirection);
                    redDirectPoints.clear();
                    sourceRedDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(redDirectPoints)
                                    )}));
                    pointsDirection.clear();
                    sourceDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(pointsDirection)
                                    )}));
                    Model.getInstance().setOffsetline1(0);
                    binding.llSdvig.tvOffset.setText(String.valueOf(Math.round(Model.getInstance().getOffsetline1())) + " " + getResources().getString(R.string.unit_length_sm));
                    if(Model.getInstance().getRegimDirection()==1) {
                        drawDirection1();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setTestZnak(-1);
                        drawDirection2();
                    }
                }
            });
            //Центрувати лінію руху трактора
            binding.llSdvig.btnOffsetCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("btnOffsetCenter------------"+deviationDistance);
                    styleMap.removeLayer(layerDirection);
                    styleMap.removeLayer(layerRedDirection);
                    // Unlike the other offset buttons, this one does not clear redDirectPoints.
                    // The measurement below reads its first two points. The source is only reset
                    // to the same list.
                    sourceRedDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(redDirectPoints)
                                    )}));
                    pointsDirection.clear();
                    sourceDirection.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(pointsDirection)
                                    )}));
                    // A destination at distance 0 is the current position itself, so this is the
                    // tractor point. The bearing has no effect at that distance.
                    Point pointNew = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()),
                            0,
                            Model.getInstance().getAngle()+90,
                            "centimeters");
                    // Heron's formula gives the perpendicular distance from the tractor to line AB
                    // from the three side lengths alone. For example, ab = 300 and pa = pb = 250
                    // cm give p = 400, s = sqrt(400·100·150·150) = 30000, and hc = 2·30000/300 =
                    // 200 cm. redDirectPoints must hold at least two points here, or get(1)
                    // throws.
                    double ab = TurfMeasurement.distance(redDirectPoints.get(0), redDirectPoints.get(1), "centimeters");
                    double pa = TurfMeasurement.distance(pointNew, redDirectPoints.get(0), "centimeters");
                    double pb = TurfMeasurement.distance(pointNew, redDirectPoints.get(1), "centimeters");
// Напівпериметр трикутника
                    double p = (ab + pa + pb) / 2;
// Площа трикутника
                    double s = Math.sqrt(p * (p - ab) * (p - pa) * (p - pb));
// Висота до сторони ab
                    double hc = 2 * s / ab;
                    // The magnitude of the shift, in centimetres, comes from getDistanceLine
                    // applied to the three side lengths. The code below chooses its sign
                    // separately.
                    double distance = Model.getInstance().getDistanceLine(ab,pa,pb);
                    System.out.println("11hdistance============================="+distance);
                    // This is a probe. The tractor point is moved by that distance to the right of
                    // its heading (angle + 90), and the triangle is measured again. If the probe
                    // lands on AB, the new height hc1 comes out near zero.
                    pointNew = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()),
                            distance,
                            Model.getInstance().getAngle()+90,
                            "centimeters");
                    ab = TurfMeasurement.distance(redDirectPoints.get(0), redDirectPoints.get(1), "centimeters");
                    pa = TurfMeasurement.distance(pointNew, redDirectPoints.get(0), "centimeters");
                    pb = TurfMeasurement.distance(pointNew, redDirectPoints.get(1), "centimeters");
// Напівпериметр трикутника
                    p = (ab + pa + pb) / 2;
// Площа трикутника
                    s = Math.sqrt(p * (p - ab) * (p - pa) * (p - pb));
// Висота до сторони ab
                    double hc1 = 2 * s / ab;
                    System.out.println("211hdistance============================="+hc1+"=="+(pa+pb-ab));

                    // This is the side test. If hc1 is under 5 cm, the rightward probe reached the
                    // line; otherwise the line lies the other way, and the sign of the added
                    // distance flips. Heading flips it as well, as in the offset buttons, with the
                    // range here being (90, 270] so that 270 is included.
                    if(Model.getInstance().getAngle()>90 && Model.getInstance().getAngle()<=270){
                        if(hc1<5){
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+distance);
                        }else{
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-distance);
                        }
                    }else{
                        if(hc1<5){
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-distance);
                        }else{
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+distance);
                        }
                    }

                    System.out.println("divergence============="+divergence+"=="+Math.abs(divergence));
                    binding.llSdvig.tvOffset.setText(String.valueOf(Math.round(Model.getInstance().getOffsetline1())) + " " + getResources().getString(R.string.unit_length_sm));
                    if(Model.getInstance().getRegimDirection()==1) {
                        drawDirection1();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setTestZnak(-1);
                        drawDirection2();
                    }
                }
            });
            //Зберігаємо трек
            binding.llTrack.btnPathSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String content = "";
                    // The regime selects what is written. Regime 6 writes the seeder coverage,
                    // regime 4 writes the field outline, and any other value (5 for tracks) writes
                    // the track points. The regime is reset to 0 after saving.
                    if (Model.getInstance().getRegimTrack() == 6) {
                        for (int i = 0; i < Model.getInstance().getTechsize5(); i++) {
                            for (Feature feature : featureSeeder.get(i)) {
                                List<Point> pointList = TurfMeta.coordAll(feature, true);
                                try {
                                    content += getResources().getString(R.string.file_seeder_start1);
                                    for (Point point : pointList) {
                                        // Each coordinate is written as "lng,lat,0 ", longitude
                                        // first, with a trailing space as the separator. Every
                                        // feature is wrapped in the file_seeder_start1 and
                                        // file_seeder_finish1 strings.
                                        content += point.longitude() + "," + point.latitude() + ",0 ";
                                    }
                                    content += getResources().getString(R.string.file_seeder_finish1);
                                }catch (Exception e){
                                    System.out.println("1featureSeeder--------------------");
                                }
                            }
                        }
                        // The processed area is appended once, after all segments, as an <area>
                        // element holding the raw areaPath value.
                        content += "<area>"+Model.getInstance().getAreaPath()+"</area>";
                        ((MainActivity) getActivity()).saveTrack(binding.llTrack.etPath.getText().toString(), content, Model.getInstance().getRegimTrack());
                    } else {
                        if (Model.getInstance().getRegimTrack() == 4) {
                            for (Point point : fieldSavePoints1) {
                                // Field and track points carry altitude as their third value,
                                // unlike seeder points, which always write 0.
                                content += point.longitude() + "," + point.latitude() + "," + point.altitude() + " ";
                            }
                            ((MainActivity) getActivity()).saveTrack(binding.llTrack.etPath.getText().toString(), content, Model.getInstance().getRegimTrack());
                        } else {
                            for (Point point : trackPoints) {
                                content += point.longitude() + "," + point.latitude() + "," + point.altitude() + " ";
                            }
                            ((MainActivity) getActivity()).saveTrack(binding.llTrack.etPath.getText().toString(), content, Model.getInstance().getRegimTrack());
                        }
                    }
                    Model.getInstance().setRegimTrack(0);
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                }
            });

            //Зберігаємо точку
            binding.llTrack.btnPointSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MarkerCard takes longitude first. Both fields must parse as doubles, or this
                    // throws and nothing is saved.
                    Model.getInstance().getMarkerCards().add(new MarkerCard(Double.valueOf(binding.llTrack.etLngPoint.getText().toString()),
                            Double.valueOf(binding.llTrack.etLatPoint.getText().toString()),
                            binding.llTrack.etNamePoint.getText().toString(),
                            System.currentTimeMillis()));
                    DAO.getInstance().saveMarkerTable();
                    Model.getInstance().setRegimTrack(0);
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                }
            });
            binding.llTrack.rlTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                }
            });
            binding.llOpenFile.rlOpenFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    binding.llOpenFile.rlOpenFile.setVisibility(View.GONE);
                }
            });
            binding.llConsole.rlConsole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    binding.llConsole.rlConsole.setVisibility(View.GONE);
                }
            });
            binding.llOpenPoint.rlOpenPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llOpenPoint.rlOpenPoint.setVisibility(View.GONE);
                }
            });

            binding.llMenu.btnAutopilot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Turning autopilot on also starts autorun at the user speed. Turning it off
                    // sets speed1 to 0 and cancels any pending start-point selection.
                    Model.getInstance().setRegimAutopilot(!Model.getInstance().isRegimAutopilot());
                    if (Model.getInstance().isRegimAutopilot()) {
                        binding.llMenu.btnAutopilot.setIconResource(R.drawable.ic_noauto);
                        binding.llMenu.btnAutorun.setVisibility(View.VISIBLE);
                        binding.llMenu.btnDemoStart.setVisibility(View.VISIBLE);
                        Model.getInstance().setAutorun(true);
                        binding.llMenu.btnAutorun.setIconResource(R.drawable.ic_autostop);
                        Model.getInstance().setSpeed1(Model.getInstance().getSpeedUser());
                        // The demo tick reference is reset to the current time when autopilot is
                        // switched on.
                        lastDemoTickMs = System.currentTimeMillis();
                        SharedPreferences dp = requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE);
                        // The saved start point is stored as strings because SharedPreferences has
                        // no double type. If parsing fails, the current position is kept.
                        if (dp.contains("demo_start_lat") && dp.contains("demo_start_lng")) {
                            try {
                                Model.getInstance().setLat(Double.parseDouble(dp.getString("demo_start_lat", "0")));
                                Model.getInstance().setLng(Double.parseDouble(dp.getString("demo_start_lng", "0")));
                            } catch (Exception ignored) {
                            }
                        }

                        binding.blinkingText.setVisibility(View.VISIBLE);
                        // Alpha goes from 0.2 to 1.0 over 500 ms and reverses forever, giving one
                        // full blink per second.
                        final Animation animation = new AlphaAnimation(0.2f, 1.0f);
                        animation.setDuration(500);
                        animation.setStartOffset(20);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setRepeatCount(Animation.INFINITE);
                        binding.blinkingText.startAnimation(animation);
                    } else {
                        binding.blinkingText.setVisibility(View.INVISIBLE);
                        binding.blinkingText.clearAnimation();
                        binding.llMenu.btnAutopilot.setIconResource(R.drawable.ic_auto);
                        binding.llMenu.btnAutorun.setVisibility(View.INVISIBLE);
                        binding.llMenu.btnDemoStart.setVisibility(View.INVISIBLE);
                        selectingDemoStart = false;
                        binding.llMenu.btnAutorun.setIconResource(R.drawable.ic_autorun);
                        Model.getInstance().setSpeed1(0);
                    }

                }
            });

            binding.llMenu.btnDemoStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a start takes two presses. The first switches off camera following
                    // so the map can be panned freely. The second takes the camera centre as the
                    // start point.
                    if (!selectingDemoStart) {
                        selectingDemoStart = true;
                        toCenter = false;
                        binding.llMenu.btnCenter.setIconResource(R.drawable.ic_center);
                        Toast.makeText(getContext(), "Перемістіть карту на точку старту і натисніть планету ще раз", Toast.LENGTH_LONG).show();
                    } else {
                        LatLng target = mapboxMap.getCameraPosition().target;
                        Model.getInstance().setLat(target.getLatitude());
                        Model.getInstance().setLng(target.getLongitude());
                        // Double.toString round-trips exactly through the Double.parseDouble that
                        // reads these keys when autopilot is switched on.
                        requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE).edit()
                                .putString("demo_start_lat", Double.toString(target.getLatitude()))
                                .putString("demo_start_lng", Double.toString(target.getLongitude()))
                                .apply();
                        // oldPoint is set to the new start as well, so it matches the Model
                        // position just written.
                        oldPoint = Point.fromLngLat(target.getLongitude(), target.getLatitude());
                        selectingDemoStart = false;
                        Toast.makeText(getContext(), "Точку старту симуляції збережено", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            binding.llMenu.btnGrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().setRegimGrid(!Model.getInstance().isRegimGrid());
                    if (Model.getInstance().isRegimGrid()) {
                        layerGrid.setProperties(
                                PropertyFactory.visibility("visible")
                        );
                    } else {
                        layerGrid.setProperties(
                                PropertyFactory.visibility("none")
                        );
                    }
                }
            });

            binding.llSetting.cvLang.setVisibility(View.GONE);
            binding.llSetting.cvBluetooth.setVisibility(View.GONE);
            binding.llSetting.cvInfo.setVisibility(View.GONE);

            binding.llSetting.btnSettingLang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvLang.setVisibility(View.VISIBLE);
                    // The shown language is found by matching the stored abbreviation. arrLang and
                    // arrLangAbbr must have the same length and order.
                    for(int i=0;i<arrLang.length;i++){
                        if(arrLangAbbr[i].compareTo(Model.getInstance().getLang())==0){
                            binding.llSetting.acLang.setText(arrLang[i],false);
                        }
                    }
                }
            });
            binding.llSetting.llSettingMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                }
            });
            binding.llActivate.llActivate.setOnClickListener(view -> binding.llActivate.llActivate.setVisibility(View.GONE));
            // The empty listener keeps taps on the inner card from reaching llActivate, which
            // closes when tapped outside it.
            binding.llActivate.cvSmoothing.setOnClickListener(view -> {
            });

            // An empty listener makes this card clickable. Taps inside it are then consumed and do
            // not reach rlSetting, whose click closes the settings.
            binding.llSetting.cvLang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            binding.llSetting.cvPrecision.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            binding.llSetting.cvBluetooth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            binding.llSetting.cvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            binding.llSetting.cvSector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            binding.llSetting.rlVisSector1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row selects its index, 0–9, into getWidthSector. curSector remembers it
                    // for btnSectorChange.
                    unselectSector();
                    binding.llSetting.rlVisSector1.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[0]));
                    curSector = 0;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector2.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[1]));
                    curSector = 1;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector3.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[2]));
                    curSector = 2;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector4.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[3]));
                    curSector = 3;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector5.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[4]));
                    curSector = 4;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector6.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[5]));
                    curSector = 5;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            //Встановлюємо швидкість руху
            binding.llBottomPanel.llSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.rlSetSpeed.setVisibility(View.VISIBLE);
                    binding.etSetSpeedTitle.setText(String.valueOf(Model.getInstance().getSpeedUser()));
                }
            });
            binding.btnSetSpeedTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.rlSetSpeed.setVisibility(View.GONE);
                    // Integer.valueOf throws on empty or decimal text. The new speed becomes
                    // speed1 only while both autopilot and autorun are on, so a stopped tractor
                    // stays stopped.
                    Model.getInstance().setSpeedUser(Integer.valueOf(binding.etSetSpeedTitle.getText().toString()));
                    if (Model.getInstance().isRegimAutopilot() && Model.getInstance().isAutorun()) {
                        Model.getInstance().setSpeed1(Model.getInstance().getSpeedUser());
                    }


                }
            });
            binding.llSetting.rlVisSector7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector7.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[6]));
                    curSector = 6;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector8.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[7]));
                    curSector = 7;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector9.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[8]));
                    curSector = 8;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.rlVisSector10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unselectSector();
                    binding.llSetting.rlVisSector10.setBackgroundColor(Color.parseColor("#55ff0000"));
                    binding.llSetting.etWidthSector.setText(String.valueOf(Model.getInstance().getWidthSector()[9]));
                    curSector = 9;
                    binding.llSetting.llChangeSector.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.btnSectorChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Double.valueOf must parse the text, or this throws before anything is saved.
                    // The width is stored for the sector chosen by the last row tap.
                    Model.getInstance().setWidthSector(curSector, Double.valueOf(binding.llSetting.etWidthSector.getText().toString()));
                    DAO.getInstance().saveInfoTable();
                    changeSettingSector();
                }
            });

            binding.llSetting.cvMarking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            binding.llSetting.cvNTRIP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            binding.llSetting.cvSmoothing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            //langSetting
            ArrayAdapter<String> adapterLang = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, arrLang);
            binding.llSetting.acLang.setAdapter(adapterLang);
            // With no focus and no cursor, the field works only as a dropdown and cannot be typed
            // into.
            binding.llSetting.acLang.setFocusable(false);
            binding.llSetting.acLang.setCursorVisible(false);
            binding.llSetting.btnLangSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A matching label stores its abbreviation. recreate1 is then called to
                    // rebuild the activity, whether or not anything matched.
                    for(int i=0;i<arrLang.length;i++){
                        if(arrLang[i].compareTo(binding.llSetting.acLang.getText().toString())==0){
                            Model.getInstance().setLang(arrLangAbbr[i]);
                            DAO.getInstance().saveInfoTable();
                        }
                    }
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).recreate1();
                }
            });
            //smoothingSetting
            String[] arrSmoothing = getResources().getStringArray(R.array.smoothing_array);
            ArrayAdapter<String> adapterSmoothing = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, arrSmoothing);
            binding.llSetting.acSmoothing.setAdapter(adapterSmoothing);
            binding.llSetting.acSmoothing.setFocusable(false);
            binding.llSetting.acSmoothing.setCursorVisible(false);

            //Код активації з цифр Android ID пристрою
            String myDeviceID = Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // Four characters of the ANDROID_ID, at indexes 2, 5, 7 and 9, are each parsed as one
            // hex digit, so each num is in 0–15 (for example 'c' gives 12). The ID must be at
            // least ten characters long, with hex digits at those positions, or this throws while
            // the view is being built.
            num3 = Integer.parseInt(String.valueOf(myDeviceID.charAt(2)), 16);
            num6 = Integer.parseInt(String.valueOf(myDeviceID.charAt(5)), 16);
            num8 = Integer.parseInt(String.valueOf(myDeviceID.charAt(7)), 16);
            num10 = Integer.parseInt(String.valueOf(myDeviceID.charAt(9)), 16);
            // This is the device code shown to the user, formatted as "a - b - c - d", for example
            // "3 - 12 - 0 - 7". The code the activation check compares against comes from
            // getCurrentCode().
            String result = num3 + " - " + num6 + " - " + num8 + " - " + num10;
            binding.llSetting.btnSettingBluetooth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An activate value of 0 opens the activation panel. Any other value first
                    // checks isDeviceAuthorized before showing the Bluetooth settings.
                    if (Model.getInstance().getActivate() == 0) {
                        binding.llSetting.rlSetting.setVisibility(View.GONE);
                        binding.llActivate.llActivate.setVisibility(View.VISIBLE);
                        binding.llActivate.etActivate.setText(result);
                        // In test mode the field is prefilled with the expected code, so one press
                        // of btnActivate succeeds.
                        if (Model.getInstance().isTestType()) {
                            binding.llActivate.etActivate.setText(getCurrentCode());
                        }
                        // This listener is replaced each time the panel opens. It compares the
                        // typed text exactly with getCurrentCode(), so spaces and letter case must
                        // match.
                        binding.llActivate.btnActivate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(binding.llActivate.etActivate.getText().toString().compareTo(getCurrentCode())==0){
                                    // On a match, the flag is set and persisted through
                                    // saveInfoTable before saveAndroidIdToFile runs. The panel
                                    // closes only on a match; otherwise a toast is shown and the
                                    // panel stays open.
                                    Model.getInstance().setActivate(1);
                                    DAO.getInstance().saveInfoTable();
                                    saveAndroidIdToFile();
                                    binding.llActivate.llActivate.setVisibility(View.GONE);
                                }else{
                                    Toast
                                            .makeText(getContext(), getString(R.string.toast_entered_code_invalid), Toast.LENGTH_LONG)
                                            .show();

                                }
                            }
                        });
                    } else {

                        if (isDeviceAuthorized()) {
                            binding.llSetting.llSettingMain.setVisibility(View.GONE);
                            binding.llSetting.cvBluetooth.setVisibility(View.VISIBLE);
                            pairedDevices = bluetoothManager.getPairedDevicesList();
                            ArrayAdapter<String> mPairedDevicesArrayAdapter =
                                    new ArrayAdapter<>(getContext(), R.layout.device_name);
                            if (pairedDevices.size() > 0) {
                                for (BluetoothDevice mDevice : pairedDevices) {
                                    // The permission check runs inside the loop. If
                                    // BLUETOOTH_CONNECT is missing, it requests it with request
                                    // code 1 and returns before the adapter is attached. The
                                    // device list then stays as it was until the user taps again.
                                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1);  // 1 = код запиту
                                        return;
                                    }
                                    mPairedDevicesArrayAdapter.add(mDevice.getName());
                                }
                            } else {
                                String mNoDevices = getResources().getText(R.string.none_paired).toString();
                                mPairedDevicesArrayAdapter.add(mNoDevices);
                            }
                            binding.llSetting.acBluetooth.setAdapter(mPairedDevicesArrayAdapter);

                            // Налаштування вибору каналу входу: Bluetooth або USB-RS232.
                            ArrayAdapter<String> transportAdapter = new ArrayAdapter<>(
                                    getContext(),
                                    R.layout.device_name,
                                    new String[]{"Bluetooth", "По кабелю (USB-RS232)"});
                            binding.llSetting.acInputTransport.setAdapter(transportAdapter);
                            binding.llSetting.acInputTransport.setFocusable(false);
                            binding.llSetting.acInputTransport.setCursorVisible(false);
                            String transport = requireContext()
                                    .getSharedPreferences("lanbevo_transport", Context.MODE_PRIVATE)
                                    .getString("input_transport", "bluetooth");
                            // The stored value is "usb" or "bluetooth"; any other value is shown
                            // as Bluetooth.
                            binding.llSetting.acInputTransport.setText(
                                    "usb".equals(transport) ? "По кабелю (USB-RS232)" : "Bluetooth",
                                    false);
                            binding.llSetting.tilBluetooth.setVisibility(
                                    "usb".equals(transport) ? View.GONE : View.VISIBLE);
                            // Position 1 is the USB entry of transportAdapter, and the device
                            // picker is hidden for it. Reordering that array changes which choice
                            // hides the picker.
                            binding.llSetting.acInputTransport.setOnItemClickListener((parent, v, pos, id) ->
                                    binding.llSetting.tilBluetooth.setVisibility(pos == 1 ? View.GONE : View.VISIBLE));

                            binding.llSetting.acBluetooth.setFocusable(false);
                            binding.llSetting.acBluetooth.setCursorVisible(false);
                            // A stored device name longer than two characters counts as a saved
                            // device. The field then shows the name followed directly by the
                            // address, with no separator.
                            if (Model.getInstance().getDeviceName().length() > 2) {
                                binding.llSetting.acBluetooth.setText(
                                        Model.getInstance().getDeviceName() +
                                                Model.getInstance().getDeviceAddress(), false);
                            }
                        } else {
                            // A failed authorization resets the activation flag to 0 and persists
                            // it. The next press therefore shows the activation panel again.
                            Model.getInstance().setActivate(0);
                            DAO.getInstance().saveInfoTable();
                            Toast
                                    .makeText(getContext(), getString(R.string.toast_entered_code_invalid), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            });
            binding.llSetting.sbPrecision.setProgress(Model.getInstance().getPrecision());
            binding.llSetting.tvPrecisionValue.setText(String.valueOf(Model.getInstance().getPrecision())+" "+getResources().getString(R.string.unit_length_sm));
            // The seek bar only updates the label. The value reaches the Model when
            // btnPrecisionSave is pressed.
            binding.llSetting.sbPrecision.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                    binding.llSetting.tvPrecisionValue.setText(String.valueOf(progress)+" "+getResources().getString(R.string.unit_length_sm));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            binding.llSetting.btnPrecisionSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().setPrecision(binding.llSetting.sbPrecision.getProgress());
                    DAO.getInstance().saveInfoTable();
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                }
            });
            binding.llSetting.btnMarkingSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each field must parse as a number, or this throws and none of the following
                    // assignments run.
                    Model.getInstance().setTechsize1(Float.parseFloat(binding.llSetting.etDistance1.getText().toString()));
                    Model.getInstance().setTechsize2(Float.parseFloat(binding.llSetting.etDistance2.getText().toString()));
                    Model.getInstance().setTechsize4(Float.parseFloat(binding.llSetting.etDistance4.getText().toString()));
                    // techsize5 must be an integer. It sets how many per-section seeder lists are
                    // built below.
                    Model.getInstance().setTechsize5(Integer.parseInt(binding.llSetting.etDistance5.getText().toString()));
                    String edgeText = binding.llSetting.acAreaEdge.getText().toString();
                    // Any label other than the two edge labels maps to 0 (centre). The mode is
                    // stored in "lanbevo_v81", where onCreateView reads it back.
                    areaEdgeMode = edgeText.equals("Лівий край") ? 1 : (edgeText.equals("Правий край") ? 2 : 0);
                    requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE).edit().putInt("area_edge_mode", areaEdgeMode).apply();

                    // The count is clamped to 0..10 after it goes into the Model but before any
                    // list is sized, so the loops below stay within the ten sector slots. For
                    // example, 14 becomes 10 and -2 becomes 0.
                    if (Model.getInstance().getTechsize5() > 10) {
                        Model.getInstance().setTechsize5(10);
                    }
                    if (Model.getInstance().getTechsize5() < 0) {
                        Model.getInstance().setTechsize5(0);
                    }
                    changeSettingSector();
                    // The lists are replaced rather than resized, so coverage recorded under the
                    // old section count is dropped.
                    seederPointsLeft = new ArrayList<>();
                    seederPointsRight = new ArrayList<>();
                    for (int i=0; i< Model.getInstance().getTechsize5(); i++) {
                        seederPointsLeft.add(new ArrayList<Point>());
                        seederPointsRight.add(new ArrayList<Point>());
                    }
                    if(featureSeeder.size()!=0){
                        featureSeeder.clear();
                    }
                    // featureSeeder must be rebuilt before rebuildSeederSources, so that the
                    // feature lists and the map sources have the same length. btnNew logs any
                    // index where they differ.
                    featureSeeder = new ArrayList<>();
                    for (int i=0; i< Model.getInstance().getTechsize5(); i++) {
                        featureSeeder.add(new ArrayList<>());
                    }
                    rebuildSeederSources();
                    // Settings are persisted only after the in-memory lists match the new count.
                    DAO.getInstance().saveInfoTable();
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                    changeSector();
                }
            });
            binding.llSetting.btnNTRIPSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The values go both to the Model and straight into the ntrip object's fields,
                    // then are persisted. The next connection uses them without reloading
                    // settings.
                    Model.getInstance().setCasterIp(binding.llSetting.etCasterIP.getText().toString());
                    Model.getInstance().setCasterPort(binding.llSetting.etCasterPort.getText().toString());
                    Model.getInstance().setUsername(binding.llSetting.etUsername.getText().toString());
                    Model.getInstance().setPassword(binding.llSetting.etPassword.getText().toString());
                    Model.getInstance().setDataStream(binding.llSetting.etDataStream.getText().toString());
                    ((MainActivity) getActivity()).ntrip.SERVERIP = Model.getInstance().getCasterIp();
                    ((MainActivity) getActivity()).ntrip.SERVERPORT = Model.getInstance().getCasterPort();
                    ((MainActivity) getActivity()).ntrip.USERNAME = Model.getInstance().getUsername();
                    ((MainActivity) getActivity()).ntrip.PASSWORD = Model.getInstance().getPassword();
                    ((MainActivity) getActivity()).ntrip.MOUNTPOINT = Model.getInstance().getDataStream();
                    DAO.getInstance().saveInfoTable();
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                }
            });
            binding.llSetting.btnBluetoothSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


            // The transport is read from the label text: any label containing "кабелю" means USB.
            // This must keep matching the label in transportAdapter.
            String selectedTransport = binding.llSetting.acInputTransport.getText().toString().contains("кабелю")
                    ? "usb" : "bluetooth";
            // The choice is saved, and closeSocket is called on the current mBluetoothSocket,
            // before the USB and Bluetooth paths split. Both paths therefore start after that
            // call.
            requireContext().getSharedPreferences("lanbevo_transport", Context.MODE_PRIVATE).edit()
                    .putString("input_transport", selectedTransport).apply();
            ((MainActivity) getActivity()).closeSocket(((MainActivity) getActivity()).mBluetoothSocket);

            // The USB path returns early. It skips the BLUETOOTH_SCAN check and the paired-device
            // lookup, so the stored device name and address stay as they were.
            if ("usb".equals(selectedTransport)) {
                DAO.getInstance().saveInfoTable();
                ((MainActivity) getActivity()).startntrip();
                binding.llSetting.rlSetting.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Канал: USB-RS232, 115200 бод", Toast.LENGTH_LONG).show();
                return;
            }
                    //connection GPS
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        // Without BLUETOOTH_SCAN the handler returns silently. Nothing is saved,
                        // startntrip is not called, and the settings panel stays open.
                        return;
                    }
                    // Devices are matched by exact name; if names repeat, the last match wins.
                    // pairedDevices is filled when the Bluetooth settings card is opened.
                    for (BluetoothDevice mDevice : pairedDevices) {
                        if (mDevice.getName().compareTo(binding.llSetting.acBluetooth.getText().toString()) == 0) {
                            Model.getInstance().setDeviceAddress(mDevice.getAddress());
                            Model.getInstance().setDeviceName(mDevice.getName());
                        }
                    }
                    DAO.getInstance().saveInfoTable();
                    ((MainActivity) getActivity()).startntrip();
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                }
            });
            binding.llSetting.btnSmoothingSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] arrSmoothing = getResources().getStringArray(R.array.smoothing_array);
                    for (int i = 0; i < arrSmoothing.length; i++) {
                        // The stored value is the index into smoothing_array. btnSettingSmoothing
                        // reads it back as an index, so the array order must not change and the
                        // stored index must stay below the array length.
                        if (arrSmoothing[i].compareTo(binding.llSetting.acSmoothing.getText().toString()) == 0) {
                            Model.getInstance().setSmoothing(i);
                        }
                    }
                    DAO.getInstance().saveInfoTable();
                    binding.llSetting.rlSetting.setVisibility(View.GONE);

                }
            });

            binding.llSetting.btnSettingInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvInfo.setVisibility(View.VISIBLE);
                }
            });
            binding.llSetting.btnInfoClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                }
            });
            binding.llSetting.btnSectorClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                }
            });
            binding.llSetting.btnSettingPrecision.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvPrecision.setVisibility(View.VISIBLE);
                    binding.llSetting.sbPrecision.setProgress(Model.getInstance().getPrecision());
                    binding.llSetting.tvPrecisionValue.setText(String.valueOf(Model.getInstance().getPrecision())+" "+getResources().getString(R.string.unit_length_sm));
                }
            });
            binding.llSetting.btnSettingSmoothing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvSmoothing.setVisibility(View.VISIBLE);
                    String[] str = getResources().getStringArray(R.array.smoothing_array);
                    binding.llSetting.acSmoothing.setText(str[Model.getInstance().getSmoothing()],false);
                }
            });
            binding.llSetting.btnSettingMarking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvMarking.setVisibility(View.VISIBLE);
                    Model.getInstance().getTechsize1();
                    binding.llSetting.etDistance1.setText(String.valueOf(Model.getInstance().getTechsize1()));
                    binding.llSetting.etDistance2.setText(String.valueOf(Model.getInstance().getTechsize2()));
                    binding.llSetting.etDistance4.setText(String.valueOf(Model.getInstance().getTechsize4()));
                    binding.llSetting.etDistance5.setText(String.valueOf(Model.getInstance().getTechsize5()));
                    String[] edgeItems = new String[]{"Центр", "Лівий край", "Правий край"};
                    binding.llSetting.acAreaEdge.setText(edgeItems[Math.max(0, Math.min(2, areaEdgeMode))], false);
                }
            });
            binding.llSetting.btnSettingSector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeSettingSector();
                }
            });
            binding.llSetting.btnSettingNTRIP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvNTRIP.setVisibility(View.VISIBLE);
                    binding.llSetting.etCasterIP.setText(Model.getInstance().getCasterIp());
                    binding.llSetting.etCasterPort.setText(Model.getInstance().getCasterPort());
                    binding.llSetting.etUsername.setText(Model.getInstance().getUsername());
                    binding.llSetting.etPassword.setText(Model.getInstance().getPassword());
                    binding.llSetting.etDataStream.setText(Model.getInstance().getDataStream());
                }
            });
            //Поля та лінії
            binding.llLine.rlLine.setVisibility(View.GONE);
            binding.llMenu.btnLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    binding.llLine.rlLine.setVisibility(View.VISIBLE);
                }
            });
            binding.llLine.rlLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llLine.rlLine.setVisibility(View.GONE);
                }
            });

            binding.llSetting.rlSetting.setVisibility(View.GONE);
            binding.llMenu.btnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.rlSetting.setVisibility(View.VISIBLE);
                    binding.llSetting.llSettingMain.setVisibility(View.VISIBLE);
                    binding.llSetting.cvLang.setVisibility(View.GONE);
                    binding.llSetting.cvPrecision.setVisibility(View.GONE);
                    binding.llSetting.cvSmoothing.setVisibility(View.GONE);
                    binding.llSetting.cvBluetooth.setVisibility(View.GONE);
                    binding.llSetting.cvInfo.setVisibility(View.GONE);
                    binding.llSetting.cvSector.setVisibility(View.GONE);
                    binding.llSetting.cvMarking.setVisibility(View.GONE);
                    binding.llSetting.cvNTRIP.setVisibility(View.GONE);
                }
            });

            // Tapping the dimmed background closes the settings. The cards inside have empty
            // listeners so that tapping them does not close it.
            binding.llSetting.rlSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                }
            });
            binding.rlSetSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.rlSetSpeed.setVisibility(View.GONE);
                }
            });
            sotwFormatter =new SOTWFormatter(getContext());
        arrowView= binding.ivCompass;
            sotwLabel = binding.sotwLabel;
            // If compass setup or start throws, the error is ignored and the screen loads without
            // a compass.
            try{
                setupCompass();
                compass.start();
            }catch(Exception e){}

        // setLight and setPlay apply the current Model state before their toggles are wired.
        setLight();
        setPlay();
        binding.btnLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setRegimLight(!Model.getInstance().isRegimLight());
                setLight();

            }
        });
        binding.llMenu.btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toCenter is also switched off by the first press of btnDemoStart.
                if (!toCenter) {
                    binding.llMenu.btnCenter.setIconResource(R.drawable.ic_center_on);
                    toCenter = true;
                } else {
                    binding.llMenu.btnCenter.setIconResource(R.drawable.ic_center);
                    toCenter = false;
                }

            }
        });
        binding.llMenu.btnAutorun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setAutorun(!Model.getInstance().isAutorun());
                if (Model.getInstance().isAutorun()) {
                    binding.llMenu.btnAutorun.setIconResource(R.drawable.ic_autostop);
                    Model.getInstance().setSpeed1(Model.getInstance().getSpeedUser());
                } else {
                    binding.llMenu.btnAutorun.setIconResource(R.drawable.ic_autorun);
                    Model.getInstance().setSpeed1(0);
                }
            }
        });
        binding.llMenu.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setRegimPlay(!Model.getInstance().isRegimPlay());
                setPlay();
            }
        });
        binding.llBottomPanel.llDistanceCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the current distance resets it to 0; the total distance is unchanged.
                Model.getInstance().setDistanceCurrent(0);

            }
        });
        // Then find our Map.
        binding.mapView.onCreate(savedInstanceState);
        System.out.println("1onCreate--------------------------");

        // The map callbacks rely on mapView.onCreate above having run first.
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap1) {
                System.out.println("2onCreate--------------------------");
                mapboxMap = mapboxMap1;
                mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
                System.out.println("3onCreate--------------------------");
                mapboxMap.setStyle(
                        new Style.Builder().fromUri("asset://local_style_day.json"),
                        new Style.OnStyleLoaded() {
                            @Override
                            public void onStyleLoaded(@NonNull Style style) {
                                // The annotation managers are created once, on the first style
                                // load. Later style switches only call onStyleLoaded1.
                                markerViewManager = new MarkerViewManager(binding.mapView, mapboxMap);
                                lineManager = new LineManager(binding.mapView, mapboxMap, style);
                                lineDistanceManager = new LineManager(binding.mapView, mapboxMap, style);
                                onStyleLoaded1(style);
                            }
                        });
                System.out.println("5onCreate--------------------------");

                // Zoom is limited to 11..23, and the camera starts at 19.
                mapboxMap.setMaxZoomPreference(23);
                mapboxMap.setMinZoomPreference(11);
                mapboxMap.moveCamera(CameraUpdateFactory.zoomTo(19));
                mapboxMap.addOnCameraMoveListener(new MapboxMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        MapScaleView mapScaleView =binding.llDivergence.viewScaleMap;
                        mapScaleView.refreshScaleView(mapboxMap); // display updated scale view
                    }
                });
            }
        });
        System.out.println("2getDeviceAddress--------------------"+Model.getInstance().getDeviceAddress().length());
        if(Model.getInstance().getDeviceAddress().length() > 3){
            System.out.println("3getDeviceAddress--------------------"+Model.getInstance().getDeviceAddress().length());
        }
        // changeSector runs last, after all views are bound.
        changeSector();
        return binding.getRoot();
    }
}

/*
 * A live guidance screen built around a repeating UI tick. Each tick reads position, heading,
 * receiver state and settings from the Model singleton, steps a simulated position while autopilot
 * and autorun are on, and rewrites the map's GeoJSON sources: implement, section comb, tractor,
 * track, field outline and per-section swaths. Buttons change Model state (guidance mode, offset,
 * recording regime, section count) and redraw the straight or curve guidance, which the next tick
 * searches for the nearest line to drive the divergence lamps. setUpStyle must run after every
 * style load, since it creates all the sources the tick writes to. Jobs persist through DAO save
 * calls, KML text files, and JSON snapshots in five rotating autosave slots.
 */
package com.lanbevo.agro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.harrysoft.androidbluetoothserial.BluetoothManager;
import com.harrysoft.androidbluetoothserial.BluetoothSerialDevice;
import com.harrysoft.androidbluetoothserial.SimpleBluetoothDeviceInterface;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CustomGeometrySource;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.GeometryTileProvider;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.mapbox.pluginscalebar.ScaleBarOptions;
import com.mapbox.pluginscalebar.ScaleBarPlugin;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMeta;
import com.lanbevo.agro.databinding.FragmentFieldBinding;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is the main field screen. It binds the layout, registers itself in the Model, and wires the
 * map, guidance lines, seeder coverage, settings panels, console and autosave. Most state is
 * shared through the Model and DAO singletons.
 *
 * Map screen for field work. It draws the straight A-B or curve guidance grid and, while resumed,
 * redraws every 250 ms and sends a command to the board every 300 ms.
 *
 * Lists saved field, way and seeder KML files or saved marker points, and loads the chosen one
 * into the map sources. The type codes are 1 field, 2 way, 3 seeder, and 4 for markers, which is
 * used only for the import picker.
 */
public class FieldFragment extends Fragment {

    /**
     * Log tag used only by adjustArrow for its rotation trace.
     */
    private static final String TAG = "CompassActivity";
    /**
     * Request code passed with the document picker by openAgroImportPicker. onActivityResult
     * ignores any result that does not carry this exact value, so results for other requests are
     * never treated as imports.
     */
    private static final int REQ_IMPORT_AGRO = 9080;
    /**
     * Type code of the picker launch still waiting for its result: 1, 2 and 3 copy KML files as
     * field, way or seeder, 4 imports marker CSV, 9 restores a work or autosave JSON, 10 imports
     * parallel lines and 11 curves. It is written in openAgroImportPicker and read in
     * onActivityResult, so a second launch before the first result overwrites the code.
     */
    private int importFileType = 0;
    /**
     * Copy of the signed divergence taken after the sign checks in the redraw tick. It keeps that
     * value even when the lamp code then sets divergence back to 0.
     */
    double curOffset = 0;
    /**
     * Index into Model's selected points that the distance readout measures to. -1 means no target
     * yet, and reloadDistance draws nothing until the distance button moves it to 0 or higher;
     * btnNew puts it back to -1.
     */
    int curPointDistance = -1;
    int count;
    /**
     * Console text, newest line first. The redraw tick prepends new NMEA cards and then keeps only
     * the first 3000 characters; the clear and console buttons empty it together with
     * consoleShown.
     */
    String textConsole = "";
    // How many NMEA cards the console has already been given.
    int consoleShown = 0;
    /**
     * Wall-clock time of the previous tick while play mode is on, used to add elapsed milliseconds
     * to Model's work time. It is 0 while paused, so the first tick after play starts only records
     * a time and adds nothing.
     */
    long timeStart = 0;
    /**
     * Signed deviation shown on the divergence panel. Negative values light the left lamps and
     * positive values the right ones; it is rebuilt from deviationDistance on each tick while both
     * the A and B buttons are disabled.
     */
    double divergence = 0;

    /**
     * Line layer over the grid source. setUpStyle makes a new one on every style load, and the
     * grid button only switches its visibility property.
     */
    public LineLayer layerGrid;
    /**
     * Layer for the full set of guidance lines in sourceDirection. The offset and cancel buttons
     * remove it from the style; ensureGuidanceLayers adds it back by its id before the next draw.
     */
    public LineLayer layerDirection;
    SymbolLayer layerMarker;
    /**
     * Layer for the middle guidance line, the one through A and B themselves plus the offset.
     */
    public LineLayer layerNullDirection;
    /**
     * Layer for the guidance line nearest the tractor, which the redraw tick rewrites through
     * sourceRedDirection.
     */
    public LineLayer layerRedDirection;
    /**
     * Paired devices listed when the device settings card opens. The save button later walks this
     * same collection to find the device whose name matches the chosen text, so the card must have
     * been opened first.
     */
    Collection<BluetoothDevice> pairedDevices;
    public BluetoothDevice mBluetoothDevice;
    BluetoothManager bluetoothManager;
    SimpleBluetoothDeviceInterface deviceInterface;
    /**
     * Current map style, set by setUpStyle. It is null until the first style has loaded;
     * ensureGuidanceLayers, rebuildSeederSources and the drawing part of the redraw tick check for
     * that. Each style switch replaces it, and with it every runtime source and layer.
     */
    Style styleMap;
    // drawing source
    public GeoJsonSource sourceDirection;
    /**
     * Source holding only the middle guidance line. drawStraightDirection fills it, while
     * drawCurveDirection leaves it as it was.
     */
    public GeoJsonSource sourceNullDirection;
    public GeoJsonSource sourceRedDirection;
    /**
     * Grid source whose features GridProvider builds for each requested tile bounds and zoom.
     */
    public CustomGeometrySource sourceGrid;
    /**
     * One-point sources for the A and B marker icons. They are placed on the position when A or B
     * is pressed or a saved line is loaded, and moved back to the coordinates setUpStyle starts
     * them at when guidance is cancelled or reset.
     */
    GeoJsonSource sourceMarkerA;
    GeoJsonSource sourceMarkerB;
    /**
     * Point source for the black antenna dot; each tick with a position moves it.
     */
    GeoJsonSource tractorAntennaSource;
    /**
     * Sources rebuilt from their point lists on each redraw tick: the driven track, the implement
     * bar with its forward ticks, the tractor outline and the comb of section edges.
     */
    GeoJsonSource trackSource;
    GeoJsonSource implementSource;
    GeoJsonSource tractorSource;
    GeoJsonSource sectionSource;
    /**
     * One GeoJSON source per section, indexed like featureSeeder. setUpStyle and
     * rebuildSeederSources rebuild it, and every writer checks the index against its size first,
     * because a failed add in setUpStyle leaves it shorter than featureSeeder.
     */
    List<GeoJsonSource> seederSource;

    /**
     * Source for a way loaded from a KML file, kept apart from the live track so both show at
     * once.
     */
    GeoJsonSource trackSaveSource;
    /**
     * Source for swaths loaded from a seeder KML file, drawn with the same green fill as the live
     * swaths.
     */
    GeoJsonSource seederSaveSource;
    List<GeoJsonSource> sourceMarker = new ArrayList<>();


    /**
     * Field boundary line, recorded live in regime 4 or loaded from a field KML file.
     */
    GeoJsonSource fieldSaveSource;
    /**
     * Two-point segment from the first to the last recorded boundary point, redrawn each tick
     * during field recording so the outline appears closed.
     */
    GeoJsonSource fieldClosingSource;


    /**
     * Annotation manager for the red lines between selected marker points and for the area
     * outline; deleteAll clears both kinds at once. Both line managers are created once, on the
     * first style load, so code that uses them must not run before the map is ready.
     */
    LineManager lineManager;
    /**
     * Separate manager for the single blue line to the distance target, so reloadDistance can
     * clear its own line every tick without touching the red marker lines.
     */
    LineManager lineDistanceManager;
    /**
     * Manager for marker views placed from the marker list. Each MarkerCard keeps its own view,
     * which btnNew uses to remove it again.
     */
    MarkerViewManager markerViewManager;

    /**
     * Sector row being edited in the section settings card, 0 to 9. A row tap sets it,
     * btnSectorChange writes the width at this index, and changeSettingSector puts it back to 0.
     */
    int curSector = 0;
    /**
     * Index into getPointsCurveLine(). The curve search also reads curCurve - 1 and curCurve + 1
     * where they exist.
     */
    int curCurve = 0;

    /**
     * When true the camera is centred on the position each tick; when false it is shifted by the
     * same amount the position moved, which keeps a panned view. The first tap of the demo start
     * button turns it off so the map can be dragged.
     */
    boolean toCenter = true;

    /**
     * Guidance line features, replaced wholesale by each draw method and pushed into
     * sourceDirection. setUpStyle reuses this list to put the lines back after a style switch.
     */
    List<Feature> gridLines = new ArrayList<>();


    private TimerTaskRedraw mTimerTaskRedraw;
    /**
     * Decimal values of the hex digits at positions 3, 6, 8 and 10 of the device's Android ID,
     * read once in onCreateView. They make up the request code shown on the activation panel and
     * feed getCurrentCode.
     */
    int num3;
    int num6;
    int num8;
    int num10;
    double distOffset = 0;
    /**
     * Distance to the guidance in the current mode: in straight mode the smallest
     * Model.getDistanceLine result over all lines, searched from a ceiling of 1000; in curve mode
     * the nearest-vertex distance in metres with a sign from the neighbour test. onResume and
     * btnNew set it to 0.
     */
    double deviationDistance = 0;
    double deviationDistancePrev = 0;
    double deviationDistanceNext = 0;
    /**
     * Ends of the straight guidance line found nearest on the last tick. They become the red line
     * and decide the sign of the divergence.
     */
    Point deviationPointMin;
    Point deviationPointMax;
    /**
     * Position at the previous tick (oldPoint) and the one before it (prevPoint). The camera shift
     * uses their difference when not centring, and the divergence sign flips when the tractor
     * moves toward deviationPointMax. Saving a demo start writes oldPoint so the next tick sees no
     * jump.
     */
    Point oldPoint = Point.fromLngLat(0, 0);
    Point prevPoint = Point.fromLngLat(0, 0);
    /**
     * While true, each tick with a position appends the antenna point to Model's curve base.
     * Pressing A in curve mode sets it; pressing B, btnNew and a line import clear it.
     */
    boolean recordingCurve = false;

    /////////////////////////////////////////////////////////////////////////////////////

    private final Handler autosaveHandler = new Handler();
    /**
     * Whether snapshots are written. It is read from preferences in onCreateView and flipped by
     * the Save button; the autosave runnable keeps rescheduling itself while it is off and only
     * skips the write.
     */
    private boolean autosaveEnabled = true;
    /**
     * Gate for restoreAutosaveSnapshot: a restore runs only while this is true and pendingRestore
     * is set. Both are set just before each restore call, and the restore clears this flag when it
     * ends, even after an error.
     */
    private boolean restorePending = false;
    /**
     * Slot 1 to 5 that the next snapshot file is named after, as autosave_<slot>.json.
     */
    private int autosaveSlot = 1;
    /**
     * True once the current job has claimed a slot. While true startNewAutosaveWorkIfNeeded does
     * nothing, so later snapshots overwrite the same slot; enabling autosave and btnNew clear it
     * so the next job moves to a new slot.
     */
    private boolean autosaveSessionStarted = false;
    /**
     * Snapshot JSON waiting to be applied, taken from a slot file, a work file or an imported
     * document.
     */
    private JSONObject pendingRestore = null;


    // список точек огибающих поле
    private List<Point> pointsDirection;
    /**
     * Antenna positions appended on every tick with a position, even when the tractor stands
     * still. The list feeds the distance counters, the way KML written by btnPathSave, the report
     * and the track array in snapshots; only btnNew or a restore replaces its content.
     */
    private List<Point> trackPoints;
    private List<Point> implementPoints; // контур агрегата
    private List<Point> tractorPoints; // контур трактора
    private List<Point> sectionPoints; // контур секций

    /**
     * Start and end of every straight guidance line, in the same order as gridLines. The redraw
     * tick searches it for the nearest line in straight mode.
     */
    List<LineCoordCard> lineDirections = new ArrayList<>();
    /**
     * Per-section lists of swath features painted while play mode is on. The outer size must match
     * getSectionCount(), since the tick, btnNew and the path save index it by section number.
     */
    private List<List<Feature>> featureSeeder;
    /**
     * Per-section left edge points of the swath being painted. Between ticks each list holds at
     * most one point, the left edge from the last tick, which the next tick pairs with the new
     * edge to form a four-corner ring.
     */
    private List<List<Point>> seederPointsLeft;
    /**
     * Per-sector edge points, indexed by sector number. Each must hold at least getSectionCount()
     * lists, since the drawing loop indexes them by sector.
     */
    private List<List<Point>> seederPointsRight;
    private List<Point> markerPoints;
    private List<Point> nullDirectPoints; // список точек которые рисовать зеленой линией
    private List<Point> redDirectPoints; // список точек которые рисовать красной линией
    /**
     * Points of a way loaded from KML; readTrack fills it and recomputes the total distance from
     * it.
     */
    private List<Point> trackSavePoints;
    private List<Point> seederSavePoints;
    /**
     * Features of a loaded seeder KML file, one per coordinates block. Snapshots store them as
     * processedSwathsSaved.
     */
    private List<Feature> featureSeederSave;
    /**
     * Field boundary points. In regime 4 each tick appends the edge point; loading a field KML
     * replaces them and closes the ring by repeating the first point.
     */
    private List<Point> fieldSavePoints;
    private List<Point> fieldClosingPoints;

    /** 0 = центр, 1 = лівий край, 2 = правий край */
    private int areaEdgeMode = 0; //0 = center, 1 = left, 2 = right
    /**
     * True between the first and second tap on the demo start button; the second tap takes the
     * camera target as the start. Turning autopilot off cancels a pending selection.
     */
    private boolean selectingDemoStart = false;
    // demo drive timing (UI thread)
    private long lastDemoTickMs = 0;

    /**
     * The ten section toggle buttons from the layout, filled in onCreateView. changeSector always
     * walks all ten, so every slot must be set before it first runs.
     */
    ImageButton[] btnSector = new ImageButton[10];

    // Periodically writes an autosave snapshot while the fragment is attached
    private final Runnable autosaveRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself after every pass, written or not, so the 5 s chain on
            // autosaveHandler runs until onDestroyView removes it. The isAdded check matters
            // because the save and slot code call requireContext.
            if (autosaveEnabled && isAdded()) {
                startNewAutosaveWorkIfNeeded();
                saveAutosaveSnapshot();
            }
            autosaveHandler.postDelayed(this, 5000);
        }
    };

    /**
     * View binding for the fragment layout. It becomes null at the end of onDestroyView; the
     * redraw tick and the resume post check it before touching views.
     */
    public FragmentFieldBinding binding;



    private MapboxMap mapboxMap;

    private LocationComponent locationComponent;
    private PermissionsManager permissionsManager;


    /**
     * Timer and task for the screen redraw. A cancelled Timer cannot be reused, so onPause cancels
     * both and onResume builds new ones.
     */
    private Timer mTimerRedraw;
    // Таймер отправки команды плате МК0
    private Timer timerSend;
    private TimerTaskSend timerTaskSend;

    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    /**
     * Overwritten by each TimerTaskSend tick.
     */
    private OutputStream outStream = null;
    /**
     * Runs on the Timer thread and posts each run to the UI thread. A run asks btSocket for its
     * output stream and writes the fixed ASCII message as bytes; any exception, including one from
     * a missing socket, is swallowed, so a failed write is silent and the next run tries again.
     */
    class TimerTaskSend extends TimerTask {

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        outStream = btSocket.getOutputStream(); // начинаем передачу
                        String message = "tttttttttttttttttttttt";
                        byte[] msgBuffer = message.getBytes();
                        outStream.write(msgBuffer);
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    /**
     * Azimuth of the last compass animation in degrees; the next animation starts from it.
     */
    private float currentAzimuth;
    private SOTWFormatter sotwFormatter;
    private ImageView arrowView;
    private TextView sotwLabel;  // SOTW is for "side of the world"
    private Compass compass;
    private boolean isInTrackingMode;
    /**
     * Language labels and their abbreviations, read from resources as parallel arrays. Index i of
     * one matches index i of the other, which the language card and its save button rely on.
     */
    String[] arrLang;
    String[] arrLangAbbr;
    /**
     * Builds the whole screen before the map exists: it inflates the binding, registers the
     * fragment in Model, creates the point lists sized to the current section count, sets text
     * sizes from the screen width and wires every listener. The Mapbox map is requested
     * asynchronously at the end, so map sources, layers and managers exist only after onMapReady
     * and the first style load; listeners that touch them assume the map is ready by the time they
     * are pressed.
     */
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
            // Padding is replaced rather than added on each inset pass, so repeated dispatches do
            // not stack, and the insets are returned unconsumed for child views.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Registers this instance in Model through setFieldFragment; a later view creation
        // replaces the reference.
        Model.getInstance().setFieldFragment(this);
        //Налаштовуємо Bluetooth
        bluetoothManager = BluetoothManager.getInstance();
        // Without a manager only a toast appears. The device settings card later falls back to an
        // empty paired list so the cable input stays usable.
        if (bluetoothManager == null) {
            Toast.makeText(getContext(), "Bluetooth not available.",Toast.LENGTH_LONG).show();
        }

        // All point lists are created here, before the map loads, because setUpStyle builds its
        // sources from them and the redraw tick appends to them.
        pointsDirection = new ArrayList<>();
        seederPointsLeft = new ArrayList<>();
        seederPointsRight = new ArrayList<>();
        // Each section gets one left and one right point list. Their count follows sectionCount at
        // creation, and btnMarkingSave rebuilds them.
        for (int i=0; i< Model.getInstance().getSectionCount(); i++) {
            seederPointsLeft.add(new ArrayList<Point>());
            seederPointsRight.add(new ArrayList<Point>());
        }
        seederSavePoints = new ArrayList<>();
        implementPoints = new ArrayList<>();
        tractorPoints = new ArrayList<>();
        markerPoints = new ArrayList<>();
        sectionPoints = new ArrayList<>();
        trackPoints = new ArrayList<>();
        trackSavePoints = new ArrayList<>();
        fieldSavePoints = new ArrayList<>();
        fieldClosingPoints = new ArrayList<>();
        featureSeeder = new ArrayList<>();
        // featureSeeder gets the same per-section size as the edge lists; btnNew and the path save
        // walk it up to getSectionCount(), so the sizes must agree.
        for (int i=0; i< Model.getInstance().getSectionCount(); i++) {
            featureSeeder.add(new ArrayList<>());
        }
        featureSeederSave = new ArrayList<>();
        redDirectPoints = new ArrayList<>();
        nullDirectPoints = new ArrayList<>();
        // Model's curve base and curve copies start empty for each new view, so an earlier curve
        // is not shown until it is recorded or imported again.
        Model.getInstance().setPointCurveLine(new ArrayList<Point>());
        Model.getInstance().setPointsCurveLine(new ArrayList<>());
        // The menu starts collapsed, and the six extra button groups below are hidden to match.
        Model.getInstance().setRegimMenu(false);
        arrLang = getResources().getStringArray(R.array.lang_array);
        arrLangAbbr = getResources().getStringArray(R.array.lang_abbr_array);
        //Перебір кнопок секцій
        btnSector[0] = binding.llSector.btnSector1;
        // There are ten section buttons; sectionCount is clamped to 10 when saved.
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
        // Flips Model's menu flag and shows or hides the same six groups; the icon then shows what
        // the next tap does.
        binding.llMenu.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The stored slot is only a starting value. The first runnable pass, 5 s later, calls
        // startNewAutosaveWorkIfNeeded, which moves on to the next slot because no session has
        // started in this view yet.
        autosaveSlot = asPrefs.getInt("autosave_slot", 1);
        updateAutosaveButton();

        // Turning autosave on clears the session flag, so a new slot is claimed at once, and
        // writes a first snapshot into it. Turning it off only stores the flag; the runnable keeps
        // running but skips its writes.
        binding.llMenu.btnAutosave.setOnClickListener(v -> {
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

        // A long press on the Save button opens the document picker for a work or autosave JSON
        // (type 9), which onActivityResult restores immediately.
        binding.llMenu.btnAutosave.setOnLongClickListener(v -> {
            openAgroImportPicker(9);
            return true;
        });
        // A long press on the line button opens the picker for a parallel-line JSON (type 10).
        binding.llMenu.btnLine.setOnLongClickListener(v -> {
            openAgroImportPicker(10);
            return true;
        });

        // Expired files are deleted first, by modification time, so the restore dialog built next
        // only sees what is left; the dialog then filters again by the savedAt inside each file.
        // The runnable is removed before posting so the handler carries only one 5 s chain.
        cleanupOldBackups();
        offerAutosaveRestore();
        autosaveHandler.removeCallbacks(autosaveRunnable);
        autosaveHandler.postDelayed(autosaveRunnable, 5000);

        // Measures the polygon through the selected marker points. The three-point check counts
        // markers flagged visible, while the ring is built from Model's selected point list, the
        // same points the red lines join. TurfMeasurement.area gives square metres, rounded here
        // to two decimals: 1234.5678 becomes 123456.78, rounds to 123457 and divides back to
        // 1234.57. Any exception is swallowed and the previous value stays shown.
        binding.llMenu.btnCalcArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    List<Point> arrPoints = new ArrayList<>();
                    for (MarkerCard markerCard : Model.getInstance().getMarkerCards()) {
                        if (markerCard.isVisible()) {
                            arrPoints.add(markerCard.getPoint());
                        }
                    }
                    List<List<Point>> rings = new ArrayList<>();
                    List<Point> outerRing = new ArrayList<>();
                    for (Point selectPoint : Model.getInstance().getSelectPoint()) {
                        outerRing.add(selectPoint);
                    }
                    // A GeoJSON polygon ring must be closed, so the first point is appended again
                    // at the end. An empty selection has none, and gets the toast below.
                    if (!outerRing.isEmpty()) outerRing.add(outerRing.get(0));
                    rings.add(outerRing);
                    if (arrPoints.size() < 3) {
                        Toast.makeText(getContext(), getString(R.string.toast_three_dots), Toast.LENGTH_LONG).show();
                    } else {

                        Double area = TurfMeasurement.area(Feature.fromGeometry(Polygon.fromLngLats(rings)));
                        area = (double)Math.round(area*100)/100;
                        binding.llBottomPanel.tvCalcArea.setText(area + getString(R.string.unit_square_m));
                        // Clears the earlier red marker-to-marker segments before drawing the
                        // closed outline, so only the outline remains.
                        lineManager.deleteAll();
                        List<LatLng> latLngs = new ArrayList<>();
                        for (Point selectPoint : outerRing) {
                            latLngs.add(new LatLng(selectPoint.latitude(),
                                    selectPoint.longitude()));
                        }
                        LineOptions lineOptions = new LineOptions()
                                .withLatLngs(latLngs)
                                .withLineColor(ColorUtils.colorToRgbaString(Color.RED));
                        lineManager.create(lineOptions);
                    }
                }catch (Exception e){

                }
            }
        });
        // Sets each half-circle background to level 5000, the middle of Android's 0 to 10000
        // drawable level range. The tick sets the level again after every background change,
        // because a newly set background drawable starts at level 0.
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
            // Text sizes here are pixels taken as fractions of the screen width stored in Model:
            // on a 1080 px wide screen 0.05 gives 54 px and 0.018 about 19 px. The width must be
            // in Model before this view is created, or every label gets size 0.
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
            // Icon sizes follow the same rule, rounded to whole pixels: 0.035 of 1080 px gives 38
            // px.
            binding.llMenu.btnPlay.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.060f));
            binding.llMenu.btnGrid.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnAutopilot.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnSetting.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnCenter.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            binding.llMenu.btnAutorun.setIconSize(Math.round(Model.getInstance().getWidthScreen() * 0.035f));
            // The autorun button stays hidden until autopilot is switched on.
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
            // Switches from the recording panel to the name entry of the track panel, keeping the
            // recorded boundary in fieldSavePoints.
            binding.btnFieldSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.llTrack1.setVisibility(View.GONE);
                    binding.llTrack.cvPath.setVisibility(View.VISIBLE);
                    binding.llTrack.rlTrack.setVisibility(View.VISIBLE);
                    binding.rlPanelSaveField.setVisibility(View.GONE);
                    // Regime 4 makes btnPathSave write fieldSavePoints.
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
            // Each press moves the distance target to the next selected point and wraps to the
            // first: with three points the index goes -1, 0, 1, 2, 0. reloadDistance shows the
            // result at once, and the redraw tick keeps refreshing it.
            binding.llMenu.btnDistanceToPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Model.getInstance().getSelectPoint().size() == 0) {
                        Toast
                                .makeText(getContext(), getString(R.string.toast_one_dot), Toast.LENGTH_LONG)
                                .show();
                    } else {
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
                    // recordingCurve, so a new curve is collected starting from A.
                    if(Model.getInstance().getRegimDirection()==1) {
                        Model.getInstance().setPointStartDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().getPointCurveLine().clear();
                        Model.getInstance().setPointStartDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        recordingCurve = true;
                    }
                    // A disables itself and enables B, so the points are always taken in order.
                    // The marker uses a zero-metre destination, which returns the position itself.
                    binding.btnDrawLineA.setEnabled(false);
                    binding.btnDrawLineA.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.button1_fill_disable));
                    binding.btnDrawLineB.setEnabled(true);
                    binding.btnDrawLineB.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.button1_fill));
                    Point point0 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), 0, Model.getInstance().getAngle() - 180, "meters");
                    sourceMarkerA.setGeoJson(point0);
                }
            });
            // Needs A first. In straight mode B is kept only when at least 0.1 m from A, then the
            // parallel set is drawn. In both modes the A-B pair is stored as a LineCard with the
            // current time, the line table is saved, the lines JSON is written to Downloads and a
            // snapshot is taken when autosave is on.
            binding.btnDrawLineB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Model.getInstance().getPointStartDirection()==null){
                        Toast.makeText(getContext(), "Спочатку задайте точку A", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(Model.getInstance().getRegimDirection()==1) {
                        Model.getInstance().setPointFinishDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        if (TurfMeasurement.distance(Model.getInstance().getPointStartDirection(), Model.getInstance().getPointFinishDirection(), "meters") < 0.1) {
                            Toast.makeText(getContext(), "Точка B має відрізнятися від точки A", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        drawStraightDirection();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setPointFinishDirection(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        // recordingCurve is set to false to end curve collection before the curve is
                        // drawn.
                        recordingCurve = false;
                        Model.getInstance().setTestZnak(-1);
                        drawCurveDirection();
                    }

                    // For a curve the card holds only its first and last points; the curve base
                    // itself goes only into the lines JSON.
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
                    // After B both the A and B buttons are disabled, the condition the redraw tick
                    // checks before it updates the divergence panel.
                    binding.btnDrawLineB.setEnabled(false);
                    binding.btnDrawLineA.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.button1_fill_disable));
                    binding.llSdvig.rlOffset.setVisibility(View.VISIBLE);
                    binding.llSdvig.tvOffset.setText(String.valueOf(Model.getInstance().getOffsetline1()) + " " + getResources().getString(R.string.unit_length_sm));
                    binding.btnDrawLineA.setVisibility(View.INVISIBLE);
                    binding.btnDrawLineB.setVisibility(View.INVISIBLE);
                    Point point0 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), 0, Model.getInstance().getAngle() - 180, "meters");
                    sourceMarkerB.setGeoJson(point0);
                }
            });
            // Leaves guidance: mode 0, the three guidance layers removed and their sources
            // emptied, offset 0, and both markers moved back to the coordinates setUpStyle gives
            // them. A stays disabled here; choosing a line type from the line menu enables it
            // again.
            binding.btnDrawLineCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // Stops field recording by setting regime 0, which ends the boundary appends in the
            // tick, and empties both boundary sources.
            binding.btnFieldCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.rlPanelSaveField.setVisibility(View.GONE);
                    Model.getInstance().setRegimTrack(0);
                    fieldSavePoints.clear();
                    fieldSaveSource.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldSavePoints)
                                    )}));
                    fieldClosingPoints.clear();
                    fieldClosingSource.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldClosingPoints)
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
            // These setting fields use uniform autosizing from 12 to 28 sp on one line instead of
            // a fixed pixel size, so long labels shrink to fit.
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
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(v, 12, 28, 1, TypedValue.COMPLEX_UNIT_SP);
                v.setMaxLines(1);
            }

            // The activation fields get a wider range, up to 40 sp, and only the URL line may wrap
            // to two lines.
            TextView[] adaptiveActivationTexts = {
                    binding.llActivate.tvActivate,
                    binding.llActivate.etActivate,
                    binding.llActivate.tvUrlActivate,
                    binding.llActivate.btnActivate
            };
            for (TextView v : adaptiveActivationTexts) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(v, 12, 40, 1, TypedValue.COMPLEX_UNIT_SP);
                v.setMaxLines(v == binding.llActivate.tvUrlActivate ? 2 : 1);
            }

            // The stored edge mode is clamped to 0..2 only to pick the label. The tick compares
            // the raw value, and anything other than 1 or 2 records the centre.
            areaEdgeMode = requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE).getInt("area_edge_mode", 0);
            String[] areaEdgeItems = new String[]{"Центр", "Лівий край", "Правий край"};
            ArrayAdapter<String> areaEdgeAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, areaEdgeItems);
            binding.llSetting.acAreaEdge.setAdapter(areaEdgeAdapter);
            binding.llSetting.acAreaEdge.setText(areaEdgeItems[Math.max(0, Math.min(2, areaEdgeMode))], false);

            // Clears Model's NMEA cards as well as the text. consoleShown returns to 0 so the next
            // tick counts from the emptied list.
            binding.llConsole.btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().getNMEACards().clear();
                    textConsole = "";
                    consoleShown = 0;
                    binding.llConsole.tvConsole.setText("");
                }
            });
            // Flips Model's console flag; the tick adds new cards only while the flag is true, and
            // the icon then shows pause.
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
            // Sends the typed text to the receiver through NTRIPService. In HEX mode
            // hexStringToBytes parses it, so "B5 62 06 08" becomes the four bytes 0xB5 0x62 0x06
            // 0x08; in text mode the UTF-8 bytes are sent. Nothing is sent unless the service
            // exists and reports state 3, the same value the tick treats as connected.
            binding.llConsole.btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String textToSend = binding.llConsole.etConsoleSendText.getText().toString();

                    if (textToSend.isEmpty()) {
                        Toast.makeText(getContext(), "Console is empty", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    byte[] dataToSend;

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
                    if (service != null && service.getBTState() == 3) {

                        service.sendDataToReceiver(dataToSend);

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
                    // Flips Model's NTRIP flag. Turning it on resets the byte counter the tick
                    // shows in thousands; MainActivity.startntrip is called in both directions and
                    // reads the new flag there.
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
                    // Starts a new job. With autosave on, a new session is claimed first, so later
                    // snapshots go to the next slot and the finished job's slot file is left as it
                    // was. Then drawn items, marker selection, counters, guidance lines, curves
                    // and the A-B state all go back to their start values, and the A and B buttons
                    // return to their first state.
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
                        // Marker views are removed from the map and detached from their cards; the
                        // cards stay in the list, and a failed removal is ignored so the loop
                        // continues.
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
                    fieldSavePoints.clear();
                    fieldSaveSource.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldSavePoints)
                                    )}));

                    fieldClosingPoints.clear();
                    fieldClosingSource.setGeoJson(
                            FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromGeometry(
                                            LineString.fromLngLats(fieldClosingPoints)
                                    )}));
                    //featureSeeder
                    for (int i=0; i< Model.getInstance().getSectionCount(); i++) {
                        featureSeeder.get(i).clear();
                    }
                    // The per-section lists are emptied in place, not replaced, and each matching
                    // source is refreshed; a section without a source is only logged.
                    for (int i = 0; i< Model.getInstance().getSectionCount(); i++) {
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
                    // Guidance is reset both in Model and in the local lists, curCurve goes back
                    // to 0, and the sources are emptied only once the style has created them.
                    Model.getInstance().getPointCurveLine().clear();
                    Model.getInstance().getPointsCurveLine().clear();
                    pointsDirection.clear();
                    gridLines.clear();
                    lineDirections.clear();
                    recordingCurve = false;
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

                    binding.btnDrawLineA.setEnabled(true);
                    binding.btnDrawLineB.setEnabled(false);
                    binding.btnDrawLineA.setVisibility(View.VISIBLE);
                    binding.btnDrawLineB.setVisibility(View.VISIBLE);

                    binding.llSdvig.rlOffset.setVisibility(View.GONE);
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
                    // setUpStyle.
                    Model.getInstance().setRegimMap((Model.getInstance().getRegimMap()+1)%3);
                    if(Model.getInstance().getRegimMap()==0) {
                        binding.llMenu.btnRegim.setIconResource(R.drawable.ic_night);
                        mapboxMap.setStyle(
                                new Style.Builder().fromUri("asset://local_style_day.json"),
                                new Style.OnStyleLoaded() {
                                    @Override
                                    public void onStyleLoaded(@NonNull Style style) {
                                        setUpStyle(style);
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
                                        setUpStyle(style);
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
                                        setUpStyle(style);
                                    }
                                });
                    }
                }
            });
            //Відкриваємо вкладку Консоль
            binding.llMenu.btnConsole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the console discards cards gathered while it was closed, so the tick
                    // shows only new lines.
                    Model.getInstance().getNMEACards().clear();
                    textConsole = "";
                    consoleShown = 0;
                    binding.llConsole.tvConsole.setText(textConsole);
                    binding.llConsole.rlConsole.setVisibility(View.VISIBLE);
                }
            });
            //Відкриваємо вкладку з зчитуванням/збереженням треку/поля і ін
            binding.llMenu.btnTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.VISIBLE);
                    binding.llTrack.llTrack1.setVisibility(View.VISIBLE);
                    binding.llTrack.cvPath.setVisibility(View.GONE);
                    binding.llTrack.cvPoint.setVisibility(View.GONE);
                }

            });
            // Track panel cards choose what btnPathSave writes: regime 5 the driven track, regime
            // 6 the painted swaths with their area.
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
            // Cards 1 to 3 open the file list for field, way and seeder KML files; the type
            // decides both the suffix searched and how readTrack parses the chosen file.
            binding.llTrack.cv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                    binding.llOpenFile.rlOpenFile.setVisibility(View.VISIBLE);
                    binding.llOpenFile.tvOpenFile.setText(getResources().getString(R.string.open_field));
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
            // Card 4 starts field recording: the boundary lists are emptied and regime 4 makes
            // each tick append an edge point until the outline is saved or cancelled.
            binding.llTrack.cv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                    binding.rlPanelSaveField.setVisibility(View.VISIBLE);
                    fieldSavePoints.clear();
                    fieldClosingPoints.clear();
                    Model.getInstance().setRegimTrack(4);
                }
            });
            // Card 7 lists saved markers; cards 9 and 10 load or save a whole job as JSON.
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
            // Card 8 opens point entry prefilled with the current position, which the user may
            // edit before saving.
            binding.llTrack.cv8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llTrack.llTrack1.setVisibility(View.GONE);
                    binding.llTrack.cvPoint.setVisibility(View.VISIBLE);
                    Model.getInstance().setRegimTrack(8);
                    binding.llTrack.etLatPoint.setText(String.valueOf(Model.getInstance().getLat()));
                    binding.llTrack.etLngPoint.setText(String.valueOf(Model.getInstance().getLng()));
                }
            });

            // Line card 1 prepares straight A-B guidance and card 2 curve guidance; both open the
            // A/B panel with only A enabled and store the mode in Model.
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
            // Cards 3 and 4 import parallel lines (type 10) or curves (type 11); a curve import
            // rejects a file with fewer than two curve base points.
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
                    // the offset changes. The drawStraightDirection or drawCurveDirection call at the
                    // end of the handler then draws again from the new offset.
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
                    // The offset is in centimetres and moves 10 per press. For headings strictly
                    // between 90 and 270 degrees the sign is reversed, so at a heading of 180 one
                    // press on the right button takes the offset from 0 to -10.
                    if(Model.getInstance().getAngle()%360>90 && Model.getInstance().getAngle()%360<270){
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-10);
                    }else{
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+10);
                    }
                    binding.llSdvig.tvOffset.setText(String.valueOf(Math.round(Model.getInstance().getOffsetline1())) + " " + getResources().getString(R.string.unit_length_sm));
                    if(Model.getInstance().getRegimDirection()==1) {
                        drawStraightDirection();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        // Every drawCurveDirection call in this class is preceded by setTestZnak(-1).
                        // Keep that order at any new call site.
                        Model.getInstance().setTestZnak(-1);
                        drawCurveDirection();
                    }
                }
            });
            // Mirror of the right button: +10 cm when the heading lies strictly between 90 and 270
            // degrees, -10 cm otherwise, followed by the same redraw.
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
                    if(Model.getInstance().getAngle()%360>90 && Model.getInstance().getAngle()%360<270){
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+10);
                    }else{
                        Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-10);
                    }
                    binding.llSdvig.tvOffset.setText(String.valueOf(Math.round(Model.getInstance().getOffsetline1())) + " " + getResources().getString(R.string.unit_length_sm));
                    if(Model.getInstance().getRegimDirection()==1) {
                        drawStraightDirection();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setTestZnak(-1);
                        drawCurveDirection();
                    }
                }
            });
            // Sets the offset back to 0 and redraws; the removed layers come back through
            // ensureGuidanceLayers inside the draw methods.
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
                        drawStraightDirection();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setTestZnak(-1);
                        drawCurveDirection();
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
                    // Unlike the other offset buttons, redDirectPoints is not cleared here: its
                    // first two points are the nearest line from the last tick, which the
                    // measurement below needs. With fewer than two points get(1) throws out of the
                    // handler.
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
                    // A destination of 0 cm is the position itself. The triangle from it to the
                    // two ends of the nearest line gives its height by Heron's formula: with ab
                    // 1000, pa 600 and pb 800 cm, p is 1200, s is 240000 and hc is 480 cm.
                    Point pointNew = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()),
                            0,
                            Model.getInstance().getAngle()+90,
                            "centimeters");
                    double ab = TurfMeasurement.distance(redDirectPoints.get(0), redDirectPoints.get(1), "centimeters");
                    double pa = TurfMeasurement.distance(pointNew, redDirectPoints.get(0), "centimeters");
                    double pb = TurfMeasurement.distance(pointNew, redDirectPoints.get(1), "centimeters");
// Напівпериметр трикутника
                    double p = (ab + pa + pb) / 2;
// Площа трикутника
                    double s = Math.sqrt(p * (p - ab) * (p - pa) * (p - pb));
// Висота до сторони ab
                    double hc = 2 * s / ab;
                    // All three sides are measured in centimetres, so the shift from
                    // Model.getDistanceLine is in the same unit as the offset.
                    double distance = Model.getInstance().getDistanceLine(ab,pa,pb);
                    System.out.println("11hdistance============================="+distance);
                    // This is a probe. The tractor point is moved by that distance to the right of
                    // its heading (angle + 90), and the triangle is measured again. If the probe
                    // lands on AB, the new height probeHeight comes out near zero.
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
                    double probeHeight = 2 * s / ab;
                    System.out.println("211hdistance============================="+probeHeight+"=="+(pa+pb-ab));

                    // This is the side test. If probeHeight is under 5 cm, the rightward probe
                    // reached the line; otherwise the line lies the other way, and the sign of the added
                    // distance flips. Heading flips it as well, as in the offset buttons, with the
                    // range here being (90, 270] so that 270 is included.
                    if(Model.getInstance().getAngle()%360>90 && Model.getInstance().getAngle()%360<=270){
                        if(probeHeight<5){
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+distance);
                        }else{
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-distance);
                        }
                    }else{
                        if(probeHeight<5){
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()-distance);
                        }else{
                            Model.getInstance().setOffsetline1(Model.getInstance().getOffsetline1()+distance);
                        }
                    }

                    System.out.println("divergence============="+divergence+"=="+Math.abs(divergence));
                    binding.llSdvig.tvOffset.setText(String.valueOf(Math.round(Model.getInstance().getOffsetline1())) + " " + getResources().getString(R.string.unit_length_sm));
                    if(Model.getInstance().getRegimDirection()==1) {
                        drawStraightDirection();
                    }
                    if(Model.getInstance().getRegimDirection()==2) {
                        Model.getInstance().setTestZnak(-1);
                        drawCurveDirection();
                    }
                }
            });
            //Зберігаємо трек
            binding.llTrack.btnPathSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds KML coordinate text for the chosen regime and passes it to
                    // MainActivity.saveTrack with the typed name. Regime 6 writes each swath
                    // between the seeder start and finish strings and appends the path area in an
                    // area tag, which readTrack type 3 reads back; regime 4 writes the boundary;
                    // any other regime writes the driven track as lon,lat,alt triples separated by
                    // spaces. The regime then returns to 0, which also ends field recording.
                    String content = "";
                    if (Model.getInstance().getRegimTrack() == 6) {
                        for (int i = 0; i < Model.getInstance().getSectionCount(); i++) {
                            for (Feature feature : featureSeeder.get(i)) {
                                List<Point> pointList = TurfMeta.coordAll(feature, true);
                                try {
                                    content += getResources().getString(R.string.file_seeder_start1);
                                    for (Point point : pointList) {
                                        content += point.longitude() + "," + point.latitude() + ",0 ";
                                    }
                                    content += getResources().getString(R.string.file_seeder_finish1);
                                }catch (Exception e){
                                    System.out.println("1featureSeeder--------------------");
                                }
                            }
                        }
                        content += "<area>"+Model.getInstance().getAreaPath()+"</area>";
                        ((MainActivity) getActivity()).saveTrack(binding.llTrack.etPath.getText().toString(), content, Model.getInstance().getRegimTrack());
                    } else {
                        if (Model.getInstance().getRegimTrack() == 4) {
                            for (Point point : fieldSavePoints) {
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
                    // MarkerCard takes longitude first. Both fields must parse as doubles, or
                    // nothing is saved and the panel stays open.
                    try {
                        Model.getInstance().getMarkerCards().add(new MarkerCard(Double.valueOf(binding.llTrack.etLngPoint.getText().toString()),
                                Double.valueOf(binding.llTrack.etLatPoint.getText().toString()),
                                binding.llTrack.etNamePoint.getText().toString(),
                                System.currentTimeMillis()));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    DAO.getInstance().saveMarkerTable();
                    Model.getInstance().setRegimTrack(0);
                    binding.llTrack.rlTrack.setVisibility(View.GONE);
                }
            });
            // Tapping the dim background of a panel closes it. The empty listeners on the inner
            // cards further down make those cards take taps themselves, so a tap inside a card
            // does not reach the background.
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
                    // sets speed to 0 and cancels any pending start-point selection.
                    Model.getInstance().setRegimAutopilot(!Model.getInstance().isRegimAutopilot());
                    if (Model.getInstance().isRegimAutopilot()) {
                        binding.llMenu.btnAutopilot.setIconResource(R.drawable.ic_noauto);
                        binding.llMenu.btnAutorun.setVisibility(View.VISIBLE);
                        binding.llMenu.btnDemoStart.setVisibility(View.VISIBLE);
                        Model.getInstance().setAutorun(true);
                        binding.llMenu.btnAutorun.setIconResource(R.drawable.ic_autostop);
                        Model.getInstance().setSpeed(Model.getInstance().getSpeedUser());
                        lastDemoTickMs = System.currentTimeMillis();
                        // A start point saved with the demo button replaces the position in Model,
                        // so the simulated drive begins there; stored text that does not parse
                        // leaves the position unchanged.
                        SharedPreferences dp = requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE);
                        if (dp.contains("demo_start_lat") && dp.contains("demo_start_lng")) {
                            try {
                                Model.getInstance().setLat(Double.parseDouble(dp.getString("demo_start_lat", "0")));
                                Model.getInstance().setLng(Double.parseDouble(dp.getString("demo_start_lng", "0")));
                            } catch (Exception ignored) {
                            }
                        }

                        // The warning label pulses between alpha 0.2 and 1 over 500 ms, reversing
                        // without end until autopilot is switched off.
                        binding.blinkingText.setVisibility(View.VISIBLE);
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
                        Model.getInstance().setSpeed(0);
                    }

                }
            });

            // First tap stops camera following so the map can be dragged to the start. Second tap
            // takes the camera target as the position, stores it as text under demo_start_lat and
            // demo_start_lng, and sets oldPoint so the next tick's camera shift is zero.
            binding.llMenu.btnDemoStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!selectingDemoStart) {
                        selectingDemoStart = true;
                        toCenter = false;
                        binding.llMenu.btnCenter.setIconResource(R.drawable.ic_center);
                        Toast.makeText(getContext(), "Перемістіть карту на точку старту і натисніть планету ще раз", Toast.LENGTH_LONG).show();
                    } else {
                        LatLng target = mapboxMap.getCameraPosition().target;
                        Model.getInstance().setLat(target.getLatitude());
                        Model.getInstance().setLng(target.getLongitude());
                        requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE).edit()
                                .putString("demo_start_lat", Double.toString(target.getLatitude()))
                                .putString("demo_start_lng", Double.toString(target.getLongitude()))
                                .apply();
                        oldPoint = Point.fromLngLat(target.getLongitude(), target.getLatitude());
                        selectingDemoStart = false;
                        Toast.makeText(getContext(), "Точку старту симуляції збережено", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The grid layer's visibility follows Model's grid flag; the source itself stays in
            // the style.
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

            // Opens the language card with the label whose abbreviation equals Model's language;
            // with no match the field keeps its previous text.
            binding.llSetting.btnSettingLang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvLang.setVisibility(View.VISIBLE);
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
            binding.llActivate.cvSmoothing.setOnClickListener(view -> {
            });

            // These empty listeners make each card consume its taps, so the background listener on
            // rlSetting does not close the panel when a card is touched.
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
            // Each of the ten sector rows clears all highlights, marks itself, puts its stored
            // width in the edit field, stores its index in curSector and shows the change button.
            // Rows 7 to 10 are wired further down in the same way.
            binding.llSetting.rlVisSector1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    // Opens the speed panel with the user speed from Model.
                    binding.rlSetSpeed.setVisibility(View.VISIBLE);
                    binding.etSetSpeedTitle.setText(String.valueOf(Model.getInstance().getSpeedUser()));
                }
            });
            binding.btnSetSpeedTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.rlSetSpeed.setVisibility(View.GONE);
                    // Empty or decimal text leaves the speed as it was. The new speed becomes
                    // speed only while both autopilot and autorun are on, so a stopped tractor
                    // stays stopped.
                    try {
                        Model.getInstance().setSpeedUser(Integer.valueOf(binding.etSetSpeedTitle.getText().toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (Model.getInstance().isRegimAutopilot() && Model.getInstance().isAutorun()) {
                        Model.getInstance().setSpeed(Model.getInstance().getSpeedUser());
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
                    // Text that is no number saves nothing. The width is stored for the sector
                    // chosen by the last row tap.
                    try {
                        Model.getInstance().setWidthSector(curSector, Double.valueOf(binding.llSetting.etWidthSector.getText().toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }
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
            // Language, smoothing and device fields are made non-focusable with no cursor, so they
            // act only as dropdowns and cannot be typed into.
            binding.llSetting.acLang.setFocusable(false);
            binding.llSetting.acLang.setCursorVisible(false);
            binding.llSetting.btnLangSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A matching label stores its abbreviation. The activity is then recreated in the
                    // saved language, whether or not anything matched.
                    for(int i=0;i<arrLang.length;i++){
                        if(arrLang[i].compareTo(binding.llSetting.acLang.getText().toString())==0){
                            Model.getInstance().setLang(arrLangAbbr[i]);
                            DAO.getInstance().saveInfoTable();
                        }
                    }
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                    getActivity().recreate();
                }
            });
            //smoothingSetting
            String[] arrSmoothing = getResources().getStringArray(R.array.smoothing_array);
            // Model stores the smoothing choice as its position in smoothing_array; the open and
            // save handlers convert between label and index.
            ArrayAdapter<String> adapterSmoothing = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, arrSmoothing);
            binding.llSetting.acSmoothing.setAdapter(adapterSmoothing);
            binding.llSetting.acSmoothing.setFocusable(false);
            binding.llSetting.acSmoothing.setCursorVisible(false);

            //Код активації з цифр Android ID пристрою
            String myDeviceID = Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // Parses four single characters of the Android ID as hex digits, so 'a' gives 10 and
            // '7' gives 7. This needs an ID of at least ten characters with hex digits at those
            // positions; otherwise charAt or parseInt throws during view creation.
            num3 = Integer.parseInt(String.valueOf(myDeviceID.charAt(2)), 16);
            num6 = Integer.parseInt(String.valueOf(myDeviceID.charAt(5)), 16);
            num8 = Integer.parseInt(String.valueOf(myDeviceID.charAt(7)), 16);
            num10 = Integer.parseInt(String.valueOf(myDeviceID.charAt(9)), 16);
            // The request code shown on the activation panel joins the four values with dashes,
            // for example "3 - 10 - 0 - 15".
            String result = num3 + " - " + num6 + " - " + num8 + " - " + num10;
            // The device settings card is gated. While Model's activation is 0 it shows the
            // activation panel instead; once activated it opens only when the stored hash file
            // matches this device, and otherwise activation is set back to 0 and saved.
            binding.llSetting.btnSettingBluetooth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Model.getInstance().getActivate() == 0) {
                        binding.llSetting.rlSetting.setVisibility(View.GONE);
                        binding.llActivate.llActivate.setVisibility(View.VISIBLE);
                        binding.llActivate.etActivate.setText(result);
                        // When Model's test flag is set, the field is prefilled with today's code,
                        // so activation needs only the button.
                        if (Model.getInstance().isTestType()) {
                            binding.llActivate.etActivate.setText(getCurrentCode());
                        }
                        binding.llActivate.btnActivate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The entered text must equal getCurrentCode() as computed at the
                                // moment of the tap. On a match activation is saved and the hash
                                // of this device's Android ID is written to the file that
                                // isDeviceAuthorized checks later.
                                if(binding.llActivate.etActivate.getText().toString().compareTo(getCurrentCode())==0){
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
                            // Without Bluetooth no device is paired; the USB-RS232 cable stays.
                            pairedDevices = bluetoothManager == null ? new ArrayList<>() : bluetoothManager.getPairedDevicesList();
                            ArrayAdapter<String> mPairedDevicesArrayAdapter =
                                    new ArrayAdapter<>(getContext(), R.layout.device_name);
                            // Reading device names needs BLUETOOTH_CONNECT. Without it the
                            // permission is requested and the handler returns, leaving the card
                            // open with the adapter from before.
                            if (pairedDevices.size() > 0) {
                                for (BluetoothDevice mDevice : pairedDevices) {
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
                            // The input channel comes from the transport preferences, default
                            // bluetooth. The device field is hidden for the cable, and picking
                            // item 1, the cable, in the dropdown hides it at once.
                            String transport = requireContext()
                                    .getSharedPreferences("lanbevo_transport", Context.MODE_PRIVATE)
                                    .getString("input_transport", "bluetooth");
                            binding.llSetting.acInputTransport.setText(
                                    "usb".equals(transport) ? "По кабелю (USB-RS232)" : "Bluetooth",
                                    false);
                            binding.llSetting.tilBluetooth.setVisibility(
                                    "usb".equals(transport) ? View.GONE : View.VISIBLE);
                            binding.llSetting.acInputTransport.setOnItemClickListener((parent, v, pos, id) ->
                                    binding.llSetting.tilBluetooth.setVisibility(pos == 1 ? View.GONE : View.VISIBLE));

                            binding.llSetting.acBluetooth.setFocusable(false);
                            binding.llSetting.acBluetooth.setCursorVisible(false);
                            // The saved device is shown as its name followed directly by its
                            // address, only when the stored name is longer than two characters.
                            if (Model.getInstance().getDeviceName().length() > 2) {
                                binding.llSetting.acBluetooth.setText(
                                        Model.getInstance().getDeviceName() +
                                                Model.getInstance().getDeviceAddress(), false);
                            }
                        } else {
                            Model.getInstance().setActivate(0);
                            DAO.getInstance().saveInfoTable();
                            Toast
                                    .makeText(getContext(), getString(R.string.toast_entered_code_invalid), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            });
            // The seek bar starts from Model's precision; dragging only updates the label, and
            // btnPrecisionSave stores the position.
            binding.llSetting.sbPrecision.setProgress(Model.getInstance().getPrecision());
            binding.llSetting.tvPrecisionValue.setText(String.valueOf(Model.getInstance().getPrecision())+" "+getResources().getString(R.string.unit_length_sm));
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
                    // Each field must parse as a number, or none of the following assignments run
                    // and the panel stays open.
                    try {
                        Model.getInstance().setTechsize1(Float.parseFloat(binding.llSetting.etDistance1.getText().toString()));
                        Model.getInstance().setTechsize2(Float.parseFloat(binding.llSetting.etDistance2.getText().toString()));
                        Model.getInstance().setTechsize4(Float.parseFloat(binding.llSetting.etDistance4.getText().toString()));
                        // sectionCount must be an integer. It sets how many per-section seeder lists
                        // are built below.
                        Model.getInstance().setSectionCount(Integer.parseInt(binding.llSetting.etDistance5.getText().toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    String edgeText = binding.llSetting.acAreaEdge.getText().toString();
                    // Any label other than the two edge labels maps to 0 (centre). The mode is
                    // stored in "lanbevo_v81", where onCreateView reads it back.
                    areaEdgeMode = edgeText.equals("Лівий край") ? 1 : (edgeText.equals("Правий край") ? 2 : 0);
                    requireContext().getSharedPreferences("lanbevo_v81", Context.MODE_PRIVATE).edit().putInt("area_edge_mode", areaEdgeMode).apply();

                    // The count is clamped to 0..10 after parsing, since there are ten buttons and
                    // ten width slots: 12 becomes 10 and -1 becomes 0.
                    if (Model.getInstance().getSectionCount() > 10) {
                        Model.getInstance().setSectionCount(10);
                    }
                    if (Model.getInstance().getSectionCount() < 0) {
                        Model.getInstance().setSectionCount(0);
                    }
                    // Order matters: the rows are shown for the new count, the edge lists and
                    // swath lists are rebuilt at that size, and only then are the map sources
                    // rebuilt to match. Every swath painted so far is dropped from memory and from
                    // the map.
                    changeSettingSector();
                    seederPointsLeft = new ArrayList<>();
                    seederPointsRight = new ArrayList<>();
                    for (int i=0; i< Model.getInstance().getSectionCount(); i++) {
                        seederPointsLeft.add(new ArrayList<Point>());
                        seederPointsRight.add(new ArrayList<Point>());
                    }
                    if(featureSeeder.size()!=0){
                        featureSeeder.clear();
                    }
                    featureSeeder = new ArrayList<>();
                    for (int i=0; i< Model.getInstance().getSectionCount(); i++) {
                        featureSeeder.add(new ArrayList<>());
                    }
                    rebuildSeederSources();
                    DAO.getInstance().saveInfoTable();
                    binding.llSetting.rlSetting.setVisibility(View.GONE);
                    changeSector();
                }
            });
            // Copies caster host, port, user, password and mount point into Model and into the
            // fields of MainActivity's ntrip object, then saves the settings.
            binding.llSetting.btnNTRIPSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // The channel is chosen by whether the dropdown text contains the cable label's word
            // and is stored in the transport preferences. The current Bluetooth socket is closed
            // before either path; the cable path then saves, restarts the input through startntrip
            // and returns.
            binding.llSetting.btnBluetoothSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


            String selectedTransport = binding.llSetting.acInputTransport.getText().toString().contains("кабелю")
                    ? "usb" : "bluetooth";
            requireContext().getSharedPreferences("lanbevo_transport", Context.MODE_PRIVATE).edit()
                    .putString("input_transport", selectedTransport).apply();
            ((MainActivity) getActivity()).closeSocket(((MainActivity) getActivity()).mBluetoothSocket);

            if ("usb".equals(selectedTransport)) {
                DAO.getInstance().saveInfoTable();
                ((MainActivity) getActivity()).startntrip();
                binding.llSetting.rlSetting.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Канал: USB-RS232, 115200 бод", Toast.LENGTH_LONG).show();
                return;
            }
                    //connection GPS
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Reached only with BLUETOOTH_SCAN granted; without it the handler has already
                    // returned after closing the socket. The paired device whose name equals the
                    // field text is stored, and when several match the last one wins.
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
            // Stores the index of the chosen smoothing label; an unknown label leaves the previous
            // index.
            binding.llSetting.btnSmoothingSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] arrSmoothing = getResources().getStringArray(R.array.smoothing_array);
                    for (int i = 0; i < arrSmoothing.length; i++) {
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
            // Fills the machine fields from Model: techsize 1, 2 and 4, the section count and the
            // edge label clamped to the three entries.
            binding.llSetting.btnSettingMarking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.llSetting.llSettingMain.setVisibility(View.GONE);
                    binding.llSetting.cvMarking.setVisibility(View.VISIBLE);
                    binding.llSetting.etDistance1.setText(String.valueOf(Model.getInstance().getTechsize1()));
                    binding.llSetting.etDistance2.setText(String.valueOf(Model.getInstance().getTechsize2()));
                    binding.llSetting.etDistance4.setText(String.valueOf(Model.getInstance().getTechsize4()));
                    binding.llSetting.etDistance5.setText(String.valueOf(Model.getInstance().getSectionCount()));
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
            // Opening settings always shows the main list and hides every sub-card, so the panel
            // never reopens on the last card used.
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
            // The compass starts right away; any failure while setting it up is ignored and the
            // arrow stays still.
            sotwFormatter =new SOTWFormatter(getContext());
        arrowView= binding.ivCompass;
            sotwLabel = binding.sotwLabel;
            try{
                setupCompass();
                compass.start();
            }catch(Exception e){}

        // Light and play icons are set from Model's flags, so a recreated view shows the current
        // state.
        setLight();
        setPlay();
        binding.btnLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setRegimLight(!Model.getInstance().isRegimLight());
                setLight();

            }
        });
        // Flips camera centring and its icon; the tick reads toCenter on its next run.
        binding.llMenu.btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!toCenter) {
                    binding.llMenu.btnCenter.setIconResource(R.drawable.ic_center_on);
                    toCenter = true;
                } else {
                    binding.llMenu.btnCenter.setIconResource(R.drawable.ic_center);
                    toCenter = false;
                }

            }
        });
        // Autorun sets Model's speed to the user speed or to 0. The demo movement in the tick runs
        // only while both autopilot and autorun are on.
        binding.llMenu.btnAutorun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setAutorun(!Model.getInstance().isAutorun());
                if (Model.getInstance().isAutorun()) {
                    binding.llMenu.btnAutorun.setIconResource(R.drawable.ic_autostop);
                    Model.getInstance().setSpeed(Model.getInstance().getSpeedUser());
                } else {
                    binding.llMenu.btnAutorun.setIconResource(R.drawable.ic_autorun);
                    Model.getInstance().setSpeed(0);
                }
            }
        });
        // Play mode gates swath painting, the work distance and the work time in the tick.
        binding.llMenu.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setRegimPlay(!Model.getInstance().isRegimPlay());
                setPlay();
            }
        });
        // Tapping the current distance resets only that counter; total and work distances
        // continue.
        binding.llBottomPanel.llDistanceCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setDistanceCurrent(0);

            }
        });
        // Then find our Map.
        binding.mapView.onCreate(savedInstanceState);
        System.out.println("1onCreate--------------------------");

        // MapView needs its lifecycle calls forwarded: onCreate just above, before getMapAsync,
        // and then onStart, onResume, onPause, onStop, onLowMemory and onDestroy in the matching
        // fragment callbacks.
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap1) {
                System.out.println("2onCreate--------------------------");
                mapboxMap = mapboxMap1;
                // Rotation gestures are off because every tick sets the camera bearing to the
                // heading.
                mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
                System.out.println("3onCreate--------------------------");
                mapboxMap.setStyle(
                        new Style.Builder().fromUri("asset://local_style_day.json"),
                        new Style.OnStyleLoaded() {
                            @Override
                            public void onStyleLoaded(@NonNull Style style) {
                                // The annotation managers are created once, on the first style
                                // load. Later style switches only call setUpStyle.
                                markerViewManager = new MarkerViewManager(binding.mapView, mapboxMap);
                                lineManager = new LineManager(binding.mapView, mapboxMap, style);
                                lineDistanceManager = new LineManager(binding.mapView, mapboxMap, style);
                                setUpStyle(style);
                            }
                        });
                System.out.println("5onCreate--------------------------");

                // Zoom is limited to 11..23 and starts at 19.
                mapboxMap.setMaxZoomPreference(23);
                mapboxMap.setMinZoomPreference(11);
                mapboxMap.moveCamera(CameraUpdateFactory.zoomTo(19));
                mapboxMap.addOnCameraMoveListener(new MapboxMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        // The scale view is refreshed on every camera move, including the animated
                        // moves the tick makes.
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
        // Shows the section buttons for the saved count and sets every sector back to enabled.
        changeSector();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Stops the autosave chain first, writes a last snapshot while the fragment is still added,
     * then destroys the map before the binding is dropped.
     */
    @Override
    public void onDestroyView() {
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

    /**
     * Shows the light-mode icon for Model's flag: the day icon when on, the night icon when off.
     */
    public void setLight() {
        if (Model.getInstance().isRegimLight()) {
            binding.btnLight.setIconResource(R.drawable.ic_day);
        } else {
            binding.btnLight.setIconResource(R.drawable.ic_night);
        }
    }

    /**
     * The play button shows stop while play mode is on and play while it is off.
     */
    public void setPlay() {
        if (Model.getInstance().isRegimPlay()) {
            binding.llMenu.btnPlay.setIconResource(R.drawable.ic_stop);
        } else {
            binding.llMenu.btnPlay.setIconResource(R.drawable.ic_play);
        }
    }

    private void setupCompass() {
        compass = new Compass(getContext());
        Compass.CompassListener cl = getCompassListener();
        compass.setListener(cl);
    }

    /**
     * Compass callbacks may arrive off the UI thread, so each azimuth is posted to the UI thread
     * before the arrow and label change.
     */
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

    /**
     * Animates the arrow about its centre from the last azimuth to the new one, using negated
     * angles so it turns against the device: 30 then 45 degrees animates from -30 to -45.
     * fillAfter keeps the end angle after the 500 ms animation, and currentAzimuth is updated
     * before the animation starts.
     */
    private void adjustArrow(float azimuth) {

        Log.d(TAG, "will set rotation from " + currentAzimuth + " to "
                + azimuth);

        Animation an = new RotateAnimation(-currentAzimuth, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        currentAzimuth = azimuth;

        an.setDuration(500);
        an.setRepeatCount(0);
        an.setFillAfter(true);

        arrowView.startAnimation(an);
    }

    private void adjustSotwLabel(float azimuth) {
        sotwLabel.setText(sotwFormatter.format(azimuth));
    }

    /**
     * Turns on the map's location puck for the loaded style with a red accuracy circle, tracking
     * camera and compass rendering. It is called from setUpStyle, so each new style gets its own
     * activation.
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

    /**
     * Pauses the map, cancels both timers and their tasks, each in its own try so one failure does
     * not stop the others, and writes a snapshot when autosave is on. The autosave runnable itself
     * keeps running.
     */
    @Override
    public void onPause() {
        if (binding != null)
            try {
                binding.mapView.onPause();
            } catch (Exception ex) {
            }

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
        if (autosaveEnabled) {
            saveAutosaveSnapshot();
        }
        Log.e("Frontales","Pause");
    }

    /**
     * Resumes the map, then posts a relayout and changeSector to run after the current frame. Both
     * timers are created anew because cancelled Timers cannot be rescheduled: the redraw starts
     * after 100 ms and repeats every 250 ms, the send every 300 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            try {
                binding.mapView.onResume();
            } catch (Exception ignored) {
            }
            binding.getRoot().post(() -> {
                if (binding != null) {
                    binding.getRoot().requestLayout();
                    binding.getRoot().invalidate();
                    changeSector();
                }
            });
        }
        deviationDistance = 0d;
        mTimerRedraw = new Timer();
        mTimerTaskRedraw = new TimerTaskRedraw();
        mTimerRedraw.schedule(mTimerTaskRedraw, 100, 250); // каждые 0.25с обновляем данные на экране

        // Запускаем отправку команды плате МК0
        timerSend = new Timer();
        timerTaskSend = new TimerTaskSend();
        timerSend.schedule(timerTaskSend, 100, 300); // каждые 0.3с отправляем плате МК0 команду
    }

    /**
     * Stops only the redraw timer and task; the send timer keeps running.
     */
    void pause() {
        // Остановка таймера обновления экрана
        mTimerRedraw.cancel();
        mTimerTaskRedraw.cancel();
    }

    /**
     * Asks before writing three files under one timestamp name built from day, month, year, hour
     * and minute: a text report from the report template, the seeder swaths as type 6 and the
     * driven track as type 5.
     */
    @SuppressLint("SimpleDateFormat")
    void showDialogReport() {
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd.MM.yyyy_HHmm");
        String strDt = simpleDate.format(Calendar.getInstance().getTime());

        String title = getString(R.string.dialog_report) + " [" + strDt + ".txt]";
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);  // заголовок
        builder.setMessage(getString(R.string.dialog_create)); // сообщение
        builder.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Placeholders are replaced by plain text search. Start and finish both take the
                // current time, WIDTH is getWorkingWidth(), ACCURACY the stored precision, and
                // AREA the path area divided by 10000 as the bottom panel does, rounded by
                // Model.round to three places.
                String str = getString(R.string.report);
                SimpleDateFormat simpleDate1 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                SimpleDateFormat simpleDate2 = new SimpleDateFormat("dd.MM.yyyy_HH:mm");
                str = str.replace("DATE_START1", simpleDate1.format(Calendar.getInstance().getTime()));
                str = str.replace("DATE_FINISH1", simpleDate1.format(Calendar.getInstance().getTime()));
                str = str.replace("DATE_START2", simpleDate2.format(Calendar.getInstance().getTime()));
                str = str.replace("DATE_FINISH2", simpleDate2.format(Calendar.getInstance().getTime()));
                str = str.replace("WIDTH", String.valueOf(getWorkingWidth()));
                str = str.replace("ACCURACY", String.valueOf(Model.getInstance().getPrecision()));
                str = str.replace("NAME_FILE", strDt);
                str = str.replace("PATH_TOTAL", String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceTotal(), 2)));
                str = str.replace("PATH_CURRENT", String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceWork(), 2)));
                str = str.replace("AREA", String.valueOf(Model.getInstance().round(Model.getInstance().getAreaPath() / 10000d, 3)));
                str = str.replace("SPEED", String.valueOf(Model.getInstance().getSpeedMax()));
                ((MainActivity) getActivity()).saveReport(strDt, str); // создаем файл отчета по текущему маршруту

                str = "";
                JSONArray jArray=null;
                JSONArray jArray1=null;
                JSONObject coordinate=null;
                // Each seeder feature of every section is written from its first four coordinate
                // pairs as "lon,lat,0 " triples between the start and finish texts. A feature with
                // fewer pairs or another shape throws and is skipped on its own. jArray1 only
                // feeds the log line.
                for (List<Feature> sector : featureSeeder) for (Feature feature : sector) {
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
                str += "<area>" + Model.getInstance().getAreaPath() + "</area>";
                ((MainActivity) getActivity()).saveTrack(strDt, str, 6); // создаем файл маршрута сеялки по текущему маршруту


                str = "";
                // The track text is the same list of lon,lat,alt triples that btnPathSave writes
                // for regime 5.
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
     * Adds each guidance layer back when the style has no layer with its id. The offset and cancel
     * buttons remove these layers, and both draw methods call this first so a redraw is visible
     * again. Each add has its own try so one failure does not block the other two.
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

    /**
     * Draws straight parallel guidance from Model's A and B points. The lines on each side number
     * 2000 m divided by the working width, rounded: with a 6 m width that is 333, so 667 lines run
     * from -333 to 333. A width of 0 makes the count enormous, so the width must be above 0.
     */
    void drawStraightDirection() {
        ensureGuidanceLayers();
        int latitudeHeight = 2000; //высота карты, по latitude
        int lineCount = Math.round(latitudeHeight / getWorkingWidth()); //количество линий на карте
        // pointAhead and pointBehind lie 2000 m ahead of and behind A along the current heading.
        // Only their latitudes are used, as the top and bottom where every line is cut.
        Point pointAhead = TurfMeasurement.destination(Model.getInstance().getPointStartDirection(), latitudeHeight, Model.getInstance().getAngle(), "meters");
        Point pointBehind = TurfMeasurement.destination(Model.getInstance().getPointStartDirection(), latitudeHeight, Model.getInstance().getAngle() + 180d, "meters");

        // m is the A-to-B change in longitude over the change in latitude, in raw degrees, and
        // angle is its arctangent in degrees; lines are shifted sideways at angle + 90. With A and
        // B on one meridian m is 0 and the shift bearing is 90; with equal latitudes m is infinite
        // and angle comes out at plus or minus 90.
        double m = (Model.getInstance().getPointStartDirection().longitude() - Model.getInstance().getPointFinishDirection().longitude()) / (Model.getInstance().getPointStartDirection().latitude() - Model.getInstance().getPointFinishDirection().latitude());
        double angle = Math.atan(m) * (180d / Math.PI);
        System.out.println("angle===========" + m + "==" + Math.atan(m) + "=" + angle);
        // The source is emptied before the loop and filled after it, so an exception inside the
        // loop leaves it empty rather than half drawn.
        gridLines = new ArrayList<>();
        sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines));
        lineDirections.clear();
        for (int i = -lineCount; i <= lineCount; i++) {
            // Line i is A and B each moved i working widths along the sideways bearing.
            Point shiftedStart = TurfMeasurement.destination(Model.getInstance().getPointStartDirection(), i * getWorkingWidth(), angle + 90d, "meters");
            Point shiftedFinish = TurfMeasurement.destination(Model.getInstance().getPointFinishDirection(), i * getWorkingWidth(), angle + 90d, "meters");
            // Extends the shifted line through its A and B points, in plain longitude and
            // latitude, to the latitude of pointAhead. This divides by their latitude difference,
            // so the two points must differ in latitude.
            Point pointMax = Point.fromLngLat(shiftedStart.longitude() + ((shiftedFinish.longitude() - shiftedStart.longitude()) / (shiftedFinish.latitude() - shiftedStart.latitude())) * (pointAhead.latitude() - shiftedStart.latitude()), pointAhead.latitude());
            Point pointMin = Point.fromLngLat(shiftedStart.longitude() + ((shiftedFinish.longitude() - shiftedStart.longitude()) / (shiftedFinish.latitude() - shiftedStart.latitude())) * (pointBehind.latitude() - shiftedStart.latitude()), pointBehind.latitude());
            List<Point> linePoints = new ArrayList<>();

            // The offset, in centimetres, is applied after the extension, along the same sideways
            // bearing.
            pointMax = TurfMeasurement.destination(pointMax, Model.getInstance().getOffsetline1(), angle + 90d, "centimeters");
            pointMin = TurfMeasurement.destination(pointMin, Model.getInstance().getOffsetline1(), angle + 90d, "centimeters");

            linePoints.add(pointMin);
            linePoints.add(pointMax);
            gridLines.add(Feature.fromGeometry(LineString.fromLngLats(linePoints)));
            lineDirections.add(new LineCoordCard(pointMin, pointMax));
        }

        // The middle entry is line i = 0, the A-B line plus offset; with 667 lines it is index
        // 333. An empty list makes get throw, and the catch leaves the middle line as it was.
        try {
            nullDirectPoints.clear();
            nullDirectPoints.add(lineDirections.get(lineDirections.size() / 2).getPoint1());
            nullDirectPoints.add(lineDirections.get(lineDirections.size() / 2).getPoint2());
            sourceNullDirection.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(nullDirectPoints))}));
        } catch (Exception e) {
        }
        sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines));
    }


    /**
     * Draws curve guidance as 1001 copies of Model's recorded curve base, copy i moved i working
     * widths plus the offset to the right of the current heading. Every point of a copy moves
     * along the same bearing, so copies are translated rather than offset along each point's own
     * normal. Model's copy list is refilled in the same order, and curCurve is set to 500, the
     * copy with i = 0.
     */
    void drawCurveDirection() {
        ensureGuidanceLayers();
        gridLines = new ArrayList<>();
        int lineCount = 500;  //количество линий на карте

        // Refilled in the same order as gridLines, so its entry k is copy i = k - 500.
        Model.getInstance().getPointsCurveLine().clear();
        for (int i = -lineCount; i <= lineCount; i++) {
            List<Point> linePoints = new ArrayList<>();
            for (Point point : Model.getInstance().getPointCurveLine()) {
                Point pointDirection = TurfMeasurement.destination(point, i * getWorkingWidth(), Model.getInstance().getAngle() + 90d, "meters");
                pointDirection = TurfMeasurement.destination(pointDirection, Model.getInstance().getOffsetline1(), Model.getInstance().getAngle() + 90d, "centimeters");
                linePoints.add(pointDirection);
            }
            Model.getInstance().getPointsCurveLine().add(new CurveLineCard(linePoints));
            gridLines.add(Feature.fromGeometry(LineString.fromLngLats(linePoints)));
        }
        curCurve = lineCount;
        sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines));
    }

    /**
     * Lists saved A-B lines newest first by date. List position p maps to card size-1-p, so with 5
     * cards position 0 is card 4. A long press deletes that card and saves the table; a tap loads
     * it as straight guidance.
     */
    void reloadListPoint() {
        // Загружаем лист маршрутов
        ArrayList<String> arrFile = new ArrayList();
        for (int i = Model.getInstance().getLineCards().size() - 1; i >= 0; i--) {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dateString = formatter.format(new Date(Model.getInstance().getLineCards().get(i).getDate()));
            arrFile.add(dateString);
        }
        // создаем адаптер
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrFile);
        binding.llOpenPoint.llPoint.setAdapter(adapter);
        binding.llOpenPoint.llPoint.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Model.getInstance().getLineCards().remove(Model.getInstance().getLineCards().size() - position - 1);// удаляем точку с БД
                DAO.getInstance().savePointTable();
                // Запускаем вывод маршрутов
                ArrayList<String> arrFile = new ArrayList();
                for (int i = Model.getInstance().getLineCards().size() - 1; i >= 0; i--) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    String dateString = formatter.format(new Date(Model.getInstance().getLineCards().get(i).getDate()));
                    arrFile.add(dateString);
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
                int cardIndex = Model.getInstance().getLineCards().size() - position - 1;
                Model.getInstance().setPointStartDirection(Point.fromLngLat(Model.getInstance().getLineCards().get(cardIndex).getPointStart().longitude(), Model.getInstance().getLineCards().get(cardIndex).getPointStart().latitude()));
                Model.getInstance().setPointFinishDirection(Point.fromLngLat(Model.getInstance().getLineCards().get(cardIndex).getPointFinish().longitude(), Model.getInstance().getLineCards().get(cardIndex).getPointFinish().latitude()));
                // Zero-metre destinations place the A and B markers exactly on the stored points.
                Point point0 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLineCards().get(cardIndex).getPointStart().longitude(), Model.getInstance().getLineCards().get(cardIndex).getPointStart().latitude()), 0, Model.getInstance().getAngle() - 180, "meters");
                sourceMarkerA.setGeoJson(point0);
                point0 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLineCards().get(cardIndex).getPointFinish().longitude(), Model.getInstance().getLineCards().get(cardIndex).getPointFinish().latitude()), 0, Model.getInstance().getAngle() - 180, "meters");
                sourceMarkerB.setGeoJson(point0);
                // Must follow the two setters above, since drawStraightDirection reads A and B from
                // Model.
                drawStraightDirection();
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

    /**
     * Lists KML files of one type from the app's external files folder for opening, sharing or
     * copying. Files are named <name>_<type>.kml and the list shows the text before the separator:
     * in "north_field.kml" "field" starts at index 6, so "north" is shown. A name that starts with
     * the type word is skipped, because indexOf must be above 0.
     */
    void reloadListFile(int numbType) {
        binding.llOpenFile.btnImport.setVisibility(View.VISIBLE);
        // The import button opens the picker for this same type, and onActivityResult refreshes
        // this list after the copy.
        binding.llOpenFile.btnImport.setOnClickListener(v -> openAgroImportPicker(numbType));
        File myDir = getActivity().getApplicationContext().getExternalFilesDir("");
        System.out.println("11path----------" + myDir.getAbsolutePath());
        String search="";
        if (numbType==1){
            search="field";
        }
        if (numbType==2){
            search="way";
        }
        if (numbType==3){
            search="seeder";
        }
        Log.d("Files", "Path: " + myDir.getAbsolutePath());
        File directory = new File(myDir.getAbsolutePath());
        File[] files = directory.listFiles();
        Log.d("Files", "Size: "+ files.length);
        ArrayList<String> arrFile = new ArrayList<>();

        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().indexOf(search) > 0) {
                arrFile.add(files[i].getName().substring(0, files[i].getName().indexOf(search) - 1));
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, arrFile);
        binding.llOpenFile.llFile.setAdapter(adapter);
        binding.llOpenFile.llFile.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id)
            {
                binding.llOpenFile.rlOpenFile.setVisibility(View.GONE);
                readTrack(arrFile.get(position), numbType);
            }});

        binding.llOpenFile.llFile.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // A long press offers sharing or a copy to Downloads; the file is rebuilt
                        // from the shown name plus the suffix for this list's type.
                        String suffix;
                        if (numbType == 1) suffix = "_field.kml";
                        else if (numbType == 2) suffix = "_way.kml";
                        else suffix = "_seeder.kml";
                        File f = new File(requireContext().getExternalFilesDir(""),
                                arrFile.get(position) + suffix);
                        new AlertDialog.Builder(requireContext())
                                .setTitle(f.getName())
                                .setItems(new String[]{"Share", "Save copy to Downloads/LanbeVo-Agro"},
                                        (d, which) -> {
                                            if (which == 0) {
                                                ((MainActivity) requireActivity()).shareAgroFile(f);
                                            } else {
                                                ((MainActivity) requireActivity())
                                                        .saveCopyToDownloads(f, f.getName());
                                                Toast.makeText(getContext(),
                                                        "Saved to Downloads/LanbeVo-Agro",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        })
                                .show();
                        return true;
                    }
                });

    }

    /**
     * Lists saved markers newest first with name and latitude, longitude. A tap shows the marker
     * once, adds it to the selected points and joins it to the previous selected point with a red
     * line; a marker whose card already holds a view is not added again.
     */
    void reloadListMarker()
    {
        binding.llOpenFile.btnImport.setVisibility(View.VISIBLE);
        binding.llOpenFile.btnImport.setOnClickListener(v -> openAgroImportPicker(4));
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        for (int i = Model.getInstance().getMarkerCards().size()-1; i>=0 ; i--) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", Model.getInstance().getMarkerCards().get(i).getName());
            map.put("Coord", Model.getInstance().getMarkerCards().get(i).getPoint().latitude() + ", " +
                    Model.getInstance().getMarkerCards().get(i).getPoint().longitude());
            arrayList.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(getContext(), arrayList, android.R.layout.simple_list_item_2,
                new String[] { "Name", "Coord" }, new int[] { android.R.id.text1, android.R.id.text2 });
        binding.llOpenFile.llFile.setAdapter(adapter);
        binding.llOpenFile.llFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                binding.llOpenFile.rlOpenFile.setVisibility(View.GONE);
                Point pointAB = Model.getInstance().getMarkerCards().get(Model.getInstance().getMarkerCards().size()-1-position).getPoint();
                Model.getInstance().getMarkerCards().get(Model.getInstance().getMarkerCards().size()-1-position).setVisible(true);
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.view_point, null);
                customView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView titleTextView = customView.findViewById(R.id.marker_window_title);
                titleTextView.setText(Model.getInstance().getMarkerCards().get(Model.getInstance().getMarkerCards().size()-1-position).getName());
                if (Model.getInstance().getMarkerCards().get(Model.getInstance().getMarkerCards().size()-1-position).getMarkerView()==null){
                    MarkerView markerView = new MarkerView(new LatLng(pointAB.latitude(), pointAB.longitude()), customView);
                    markerView.setOnPositionUpdateListener(new MarkerView.OnPositionUpdateListener() {
                        @Override
                        public PointF onUpdate(PointF point) {
                            // Shifts the view by half its size so the marker is centred on its
                            // point.
                            point.x = point.x - (customView.getWidth()/2);
                            point.y = point.y - (customView.getHeight()/2);
                            return point;
                        }
                    });
                    Model.getInstance().getMarkerCards().get(Model.getInstance().getMarkerCards().size()-1-position).setMarkerView(markerView);
                    Model.getInstance().getSelectPoint().add(pointAB);
                    if (Model.getInstance().getSelectPoint().size()>1){
                        List<LatLng> latLngs = new ArrayList<>();
                        Point point = Model.getInstance().getSelectPoint().get(Model.getInstance().getSelectPoint().size()-2);
                        latLngs.add(new LatLng(point.latitude(), point.longitude()));
                        point = Model.getInstance().getSelectPoint().get(Model.getInstance().getSelectPoint().size()-1);
                        latLngs.add(new LatLng(point.latitude(), point.longitude()));
                        LineOptions lineOptions = new LineOptions()
                                .withLatLngs(latLngs)
                                .withLineColor(ColorUtils.colorToRgbaString(Color.RED));
                        lineManager.create(lineOptions);
                    }
                    markerViewManager.addMarker(markerView);

                }

            }});
        binding.llOpenFile.llFile.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        markerViewManager.removeMarker(Model.getInstance().getMarkerCards().get(position).getMarkerView());
                        Model.getInstance().getMarkerCards().remove(Model.getInstance().getMarkerCards().size() - 1 - position);
                        DAO.getInstance().saveMarkerTable();
                        reloadListMarker();
                        return true;
                    }
                });
        // A long press writes all markers to a CSV and offers to share it or copy it to Downloads;
        // nothing opens when the export returns null.
        binding.llOpenFile.llFile.setOnItemLongClickListener((parent, view, position, id) -> {
            File csv = exportMarkersCsv();
            if (csv != null) {
                new AlertDialog.Builder(requireContext())
                        .setTitle("Points")
                        .setItems(new String[]{"Share all points", "Save copy to Downloads/LanbeVo-Agro"},
                                (d, which) -> {
                                    if (which == 0) {
                                        ((MainActivity) requireActivity()).shareAgroFile(csv);
                                    } else {
                                        ((MainActivity) requireActivity())
                                                .saveCopyToDownloads(csv, csv.getName());
                                        Toast.makeText(getContext(),
                                                "Saved to Downloads/LanbeVo-Agro",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                })
                        .show();
            }
            return true;
        });

    }
    /**
     * Loads a saved file by name and type into its map source. The file is read whole, the text
     * between the coordinates tags is split on spaces, and each lon,lat item becomes a point with
     * altitude 0; items that fail to parse, such as empty strings from doubled spaces, are
     * skipped. A read error returns with nothing changed.
     */
    void readTrack(String name, int type) {
        System.out.println("readTrack-------------------------"+type);
        if (type==1) {
            File myDir = getActivity().getApplicationContext().getExternalFilesDir("");
            File outFile = new File(myDir.getAbsolutePath(), name+"_field.kml");
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(outFile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                System.out.println("1readTrack-------------------------" + type);
                return;
            }
            // 13 is the length of "<coordinates>". Both tags must be present; without the closing
            // tag substring(0, -1) throws.
            String coord = text.substring(text.indexOf("<coordinates>")+13);
            coord = coord.substring(0, coord.indexOf("</coordinates>"));
            String[] coord1 =coord.split(" ");
            fieldSavePoints.clear();
            Point fp=null;
            for (String item : coord1){
                try {
                    String[] coord2 = item.split(",");
                    Point point = Point.fromLngLat(Double.parseDouble(coord2[0]), Double.parseDouble(coord2[1]),0);
                    fieldSavePoints.add(point);
                    if (fp==null) fp=point;
                }
                catch (Exception e){
                    System.out.println("2readTrack-------------------------"+type);
                    e.printStackTrace();
                }
            }
            System.out.println("2readTrack-------------------------"+trackSavePoints.size()+"-");
            System.out.println("12readTrack-------------------------"+redDirectPoints.size()+"-");
            // The first point is added again at the end to close the ring. The area comes in
            // square metres and is shown divided by 10000, so 25000 shows as 2.5.
            fieldSavePoints.add(fp);
            fieldSaveSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                    Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints))}));
            List<List<Point>> rings = new ArrayList<>();
            rings.add(fieldSavePoints);
            Model.getInstance().setAreaField(TurfMeasurement.area(Polygon.fromLngLats(rings)));
            binding.llBottomPanel.tvAreaField.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getAreaField()/10000,3))+" "+getResources().getString(R.string.unit_square));
        }
        if (type==2){
            File myDir = getActivity().getApplicationContext().getExternalFilesDir("");
            File outFile = new File(myDir.getAbsolutePath(), name+"_way.kml");
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(outFile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                return;
            }
            String coord = text.substring(text.indexOf("<coordinates>")+13);
            coord = coord.substring(0, coord.indexOf("</coordinates>"));
            String[] coord1 =coord.split(" ");
            // Clearing first makes the loaded way replace the previous one instead of extending
            // it, and its length the total distance.
            trackSavePoints.clear();
            Model.getInstance().setDistanceTotal(0);
            for (String item : coord1){
                try {
                    String[] coord2 = item.split(",");
                    Point point = Point.fromLngLat(Double.parseDouble(coord2[0]), Double.parseDouble(coord2[1]),0);
                    trackSavePoints.add(point);
                    // This adds the leg from the previous point to the total. For the first
                    // point, get(size-2) throws and the catch skips it, but the point has already
                    // been added.
                    Model.getInstance().setDistanceTotal(Model.getInstance().getDistanceTotal()+TurfMeasurement.distance(trackSavePoints.get(trackSavePoints.size()-1),trackSavePoints.get(trackSavePoints.size()-2),"meters"));
                }
                catch (Exception e){
                }
            }
            trackSaveSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                    Feature.fromGeometry(LineString.fromLngLats(trackSavePoints))}));
            binding.llBottomPanel.tvDistanceTotal.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceTotal(),2))+" "+getResources().getString(R.string.unit_length));
        }
        if (type==3){
            File myDir = getActivity().getApplicationContext().getExternalFilesDir("");
            File outFile = new File(myDir.getAbsolutePath(), name+"_seeder.kml");
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(outFile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                return;
            }
            // Loaded seeder features replace the previous ones rather than adding to them.
            featureSeederSave.clear();
            String text1 = text.toString();
            // 6 is the length of "<area>". The stored path area is read directly instead of being
            // recomputed from the lines; a file from another program has none.
            if (text1.contains("</area>")) {
                String area = text1.substring(text1.indexOf("<area>")+6);
                area= area.substring(0, area.indexOf("</area>"));
                Model.getInstance().setAreaPath(Double.parseDouble(area));
            }

            // One feature per coordinates block. The remaining text is cut five characters into
            // the closing tag, so the next search finds the following block; the loop ends when no
            // opening tag remains after position 0.
            while(text1.indexOf("<coordinates>")>0) {
                String coord = text1.substring(text1.indexOf("<coordinates>") + 13);
                coord = coord.substring(0, coord.indexOf("</coordinates>"));
                text1 = text1.substring(text1.indexOf("</coordinates>") + 5);
                String[] coord1 = coord.split(" ");
                List<Point> point1 = new ArrayList<>();
                for (String item : coord1) {
                    try {
                        String[] coord2 = item.split(",");
                        Point point = Point.fromLngLat(Double.parseDouble(coord2[0]), Double.parseDouble(coord2[1]), 0);
                        point1.add(point);
                    } catch (Exception e) {

                    }
                }
                featureSeederSave.add(Feature.fromGeometry(LineString.fromLngLats(point1)));
            }
            seederSaveSource.setGeoJson(FeatureCollection.fromFeatures(featureSeederSave));
            binding.llBottomPanel.tvAreaPath.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getAreaPath()/10000,3))+" "+getResources().getString(R.string.unit_square));
        }
    }

    /**
     * Creates every runtime source and layer for a freshly loaded style, bottom to top: grid,
     * guidance, swaths, implement, tractor, antenna, tracks, field outline, middle and nearest
     * guidance, then the A and B markers. It runs on each style switch because a new style starts
     * without them, and each run replaces the source fields the tick writes to. Ids must stay in
     * step with ensureGuidanceLayers and rebuildSeederSources.
     */
    void setUpStyle(@NonNull Style style) {
        styleMap = style;

        sourceGrid = new CustomGeometrySource("grid_source", new GridProvider());
        layerGrid = new LineLayer("grid_layer", "grid_source");
        layerGrid.setProperties(PropertyFactory.lineColor(Color.parseColor("#cccccc")));
        styleMap.addSource(sourceGrid);
        styleMap.addLayer(layerGrid);

        sourceDirection = new GeoJsonSource("source_direction", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(pointsDirection))}));
        layerDirection = new LineLayer("layer_direction", "source_direction");
        String directionColor = "#66000000";
        // Guidance lines are translucent black on the day style and translucent yellow on the
        // night and satellite styles.
        if (Model.getInstance().getRegimMap() > 0) {
            directionColor = "#66FFD800";
        }
        layerDirection.setProperties(
                PropertyFactory.lineColor(Color.parseColor(directionColor)),
                PropertyFactory.lineWidth(2f));
        styleMap.addSource(sourceDirection);
        // The guidance layer is added only while a mode is active, and the gridLines kept from
        // before the switch are put into the new source.
        if (Model.getInstance().getRegimDirection() > 0) {
            styleMap.addLayer(layerDirection);
            sourceDirection.setGeoJson(FeatureCollection.fromFeatures(gridLines));
        }

        // A new scale bar plugin is created on each style load.
        ScaleBarPlugin scaleBarPlugin = new ScaleBarPlugin(binding.mapView, mapboxMap);
        ScaleBarOptions scaleBarOptions = new ScaleBarOptions(this.getContext());
        scaleBarPlugin.create(scaleBarOptions);

        // One fill source and layer per section, ids seeder0 to seeder9, starting from the edge
        // lists; the tick then fills them with swaths. A failed add is skipped, which is how
        // seederSource can end up shorter than the section count.
        seederSource = new ArrayList<>();
        for (int i = 0; i < Model.getInstance().getSectionCount(); i++) {
            try {
                GeoJsonSource sectorSource =
                        new GeoJsonSource("seeder" + i + "-source", FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(seederPointsLeft.get(i)))}));
                styleMap.addSource(sectorSource);
                styleMap.addLayer(new FillLayer("seeder" + i + "-layer",
                        "seeder" + i + "-source").withProperties(
                        PropertyFactory.fillOutlineColor(Color.parseColor("#0000ff00")),
                        PropertyFactory.fillColor(Color.parseColor("#8800ff00"))));
                seederSource.add(sectorSource);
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

        // The implement bar, section comb and tractor use the ids tractor1, tractor3 and tractor2;
        // all start from the track points and are overwritten by the first tick with a position.
        implementSource = new GeoJsonSource("tractor1-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));
        sectionSource = new GeoJsonSource("tractor3-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));

        styleMap.addSource(implementSource);
        styleMap.addLayer(new LineLayer("tractor1-layer", "tractor1-source").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(3f),
                PropertyFactory.lineColor(Color.parseColor("#000000"))));

        styleMap.addSource(sectionSource);
        styleMap.addLayer(new LineLayer("tractor3-layer", "tractor3-source").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(2f),
                PropertyFactory.lineColor(Color.parseColor("#000000"))));


        tractorSource = new GeoJsonSource("tractor2-source", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));

        styleMap.addSource(tractorSource);
        styleMap.addLayer(new FillLayer("tractor2-layer", "tractor2-source").withProperties(
                PropertyFactory.lineWidth(2f),
                PropertyFactory.lineColor(Color.parseColor("#000000")),
                PropertyFactory.fillColor(Color.parseColor("#99ff0000"))));

        // The antenna dot starts at (100, 100) until the first tick with a position moves it.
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

        fieldSaveSource = new GeoJsonSource("field-save-source1", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints))}));
        fieldClosingSource = new GeoJsonSource("field-save-source2", FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(LineString.fromLngLats(fieldClosingPoints))}));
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

        styleMap.addSource(fieldSaveSource);
        styleMap.addLayer(new LineLayer("field-save-layer1", "field-save-source1").withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(1f),
                PropertyFactory.lineColor(Color.parseColor("#ff0000"))));
        styleMap.addSource(fieldClosingSource);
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
        // The middle and nearest guidance layers are added only while a mode is active; otherwise
        // ensureGuidanceLayers adds them the next time guidance is drawn.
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
        Point hiddenPoint = Point.fromLngLat(-100, -100);
        // Each marker image is registered before the symbol layer that names it, and both markers
        // start at (-100, -100).
        styleMap.addImage("ic_marker_a", BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_a));
        sourceMarkerA = new GeoJsonSource("source_marker_a", hiddenPoint);
        styleMap.addSource(sourceMarkerA);
        SymbolLayer layerMarkerA = new SymbolLayer("layer_marker_a", "source_marker_a").withProperties(
                PropertyFactory.iconImage("ic_marker_a"),
                PropertyFactory.iconSize(1f),
                PropertyFactory.backgroundColor(Color.parseColor("#ff0000")),
                PropertyFactory.iconAnchor("bottom"));

        styleMap.addLayer(layerMarkerA);

        styleMap.addImage("ic_marker_b", BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_b));
        sourceMarkerB = new GeoJsonSource("source_marker_b", hiddenPoint);
        styleMap.addSource(sourceMarkerB);
        SymbolLayer layerMarkerB = new SymbolLayer("layer_marker_b", "source_marker_b").withProperties(
                PropertyFactory.iconImage("ic_marker_b"),
                PropertyFactory.iconSize(1f),
                PropertyFactory.backgroundColor(Color.parseColor("#ff0000")),
                PropertyFactory.iconAnchor("bottom"));

        styleMap.addLayer(layerMarkerB);
        // The location component is activated last, on the same loaded style.
        enableLocationComponent(style);

    }




    /**
     * Shows the GPS quality label and hides it 3 s later through a new Handler on each call.
     */
    void showQualityGPS() {
            binding.tvNumbQualityGPS.setVisibility(View.VISIBLE);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            binding.tvNumbQualityGPS.setVisibility(View.GONE);
                        }
                    }, 3000);

    }

    /**
     * Returns the distance in metres from the position to the nearest vertex of the curve, not to
     * its segments, searched from 1000: vertices at 3 m and 7 m give 3, and an empty curve, or one
     * with every vertex beyond 1000 m, gives 1000.
     */
    double getDeviationCurve(Point position, List<Point> curve) {
        double minDist = 1000, dist;
        for (Point p : curve) {
            dist = TurfMeasurement.distance(p, position, "meters");
            if (dist < minDist) {
                minDist = dist;
            }
        }
        return minDist;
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

    /**
     * Hides all ten section buttons, marks every sector enabled and rebinds each button to toggle
     * its own sector, then shows the first getSectionCount() buttons only when there are at least
     * two sections. Because every sector is enabled again, sectors switched off earlier come back
     * on; onCreateView, each onResume and the marking save call it.
     */
    void changeSector() {
        for (int i = 0; i < 10; i++) {
            btnSector[i].setVisibility(View.GONE);
            btnSector[i].setBackgroundResource(R.drawable.sector_enable);
            Model.getInstance().setEnableSector(i, true);
            final int sectorIndex = i;
            btnSector[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Model.getInstance().setEnableSector(sectorIndex, !Model.getInstance().getEnableSector(sectorIndex));
                    if (Model.getInstance().getEnableSector(sectorIndex)) {
                        btnSector[sectorIndex].setBackgroundResource(R.drawable.sector_enable);
                    } else {
                        btnSector[sectorIndex].setBackgroundResource(R.drawable.sector_disable);
                    }
                }
            });
        }
        if (Model.getInstance().getSectionCount() > 1) {
            btnSector[0].setVisibility(View.VISIBLE);
            for (int i = 1; i < Model.getInstance().getSectionCount(); i++) {
                btnSector[i].setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds the expected activation code from today's day, month and two-digit year and the four
     * Android ID values, as four decimal numbers joined without separators. The parts are not
     * padded, so the code length varies, and the code changes every calendar day.
     */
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

    /**
     * Writes the SHA-256 hex of this device's Android ID to media_set in the app's external files
     * folder, replacing any earlier content; isDeviceAuthorized compares against it. A write error
     * is only printed, and a null hash leaves the file empty.
     */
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

    /**
     * Returns the file content with line breaks removed, or one of two fixed Ukrainian messages
     * when the file is missing or cannot be read; isDeviceAuthorized checks for exactly those two
     * texts.
     */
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

    /**
     * True only when the stored text, trimmed, equals the hash of the current Android ID; a
     * missing or unreadable file gives false.
     */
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

    /**
     * Hashes the string's bytes in the platform default charset with SHA-256 and returns 64
     * lowercase hex characters, two per byte; a byte of 10 becomes "0a" through the added leading
     * zero. Returns null when SHA-256 is unavailable.
     */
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

    /**
     * Clears the highlight of all ten sector rows before one is marked.
     */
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

    /**
     * Replaces the per-section map sources after the section count changes. All ten possible
     * seeder layers and sources are removed, each layer before the source it refers to, then
     * getSectionCount() new empty ones, clamped to 0..10, are added and collected in seederSource.
     * Nothing happens before the first style load.
     */
    private void rebuildSeederSources() {
        if (styleMap == null) return;
        // remove only seederX sources (not all sources!)
        for (int i = 0; i < 10; i++) {
            try { if (styleMap.getLayer("seeder" + i + "-layer") != null) styleMap.removeLayer("seeder" + i + "-layer"); } catch (Exception ignore) {}
            try { if (styleMap.getSource("seeder" + i + "-source") != null) styleMap.removeSource("seeder" + i + "-source"); } catch (Exception ignore) {}
        }

        try {
            seederSource = new ArrayList<>();
            int n = Math.max(0, Math.min(10, Model.getInstance().getSectionCount()));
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

    /**
     * All ten sector rows are hidden first, then only the first getSectionCount() are shown. This is
     * why a smaller count leaves no stale rows visible. The current sector is reset to 0.
     */
    void changeSettingSector() {
        binding.llSetting.llSettingMain.setVisibility(View.GONE);
        binding.llSetting.cvSector.setVisibility(View.VISIBLE);

        binding.llSetting.rlVisSector1.setVisibility(View.GONE);
        binding.llSetting.rlVisSector2.setVisibility(View.GONE);
        binding.llSetting.rlVisSector3.setVisibility(View.GONE);
        binding.llSetting.rlVisSector4.setVisibility(View.GONE);
        binding.llSetting.rlVisSector5.setVisibility(View.GONE);
        binding.llSetting.rlVisSector6.setVisibility(View.GONE);
        binding.llSetting.rlVisSector7.setVisibility(View.GONE);
        binding.llSetting.rlVisSector8.setVisibility(View.GONE);
        binding.llSetting.rlVisSector9.setVisibility(View.GONE);
        binding.llSetting.rlVisSector10.setVisibility(View.GONE);

        curSector = 0;
        if (Model.getInstance().getSectionCount() > 0){
            binding.llSetting.rlVisSector1.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector1.setText(Model.getInstance().getWidthSector()[0] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 1){
            binding.llSetting.rlVisSector2.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector2.setText(Model.getInstance().getWidthSector()[1] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 2){
            binding.llSetting.rlVisSector3.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector3.setText(Model.getInstance().getWidthSector()[2] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 3){
            binding.llSetting.rlVisSector4.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector4.setText(Model.getInstance().getWidthSector()[3] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 4){
            binding.llSetting.rlVisSector5.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector5.setText(Model.getInstance().getWidthSector()[4] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 5){
            binding.llSetting.rlVisSector6.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector6.setText(Model.getInstance().getWidthSector()[5] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 6){
            binding.llSetting.rlVisSector7.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector7.setText(Model.getInstance().getWidthSector()[6] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 7){
            binding.llSetting.rlVisSector8.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector8.setText(Model.getInstance().getWidthSector()[7] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 8){
            binding.llSetting.rlVisSector9.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector9.setText(Model.getInstance().getWidthSector()[8] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getSectionCount() > 9){
            binding.llSetting.rlVisSector10.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector10.setText(Model.getInstance().getWidthSector()[9] + getString(R.string.unit_length));
        }

        // The total shown is getWorkingWidth(), the sum of the widths of the visible rows.
        binding.llSetting.tvTotalWidthSector.setText(getString(R.string.total_length) +  " - " + getWorkingWidth() + getString(R.string.unit_length));

        // The change row stays hidden until a sector row is tapped.
        binding.llSetting.llChangeSector.setVisibility(View.INVISIBLE);
    }

    /**
     * Sums the first getSectionCount() sector widths, at most ten. For example, 3 sectors of 2, 3 and
     * 2.5 give 7.5. A count of 0 or less gives 0, and counts above 10 still add only ten widths.
     */
    static float getWorkingWidth(){
        float width = 0;
        if (Model.getInstance().getSectionCount() > 0) {width = (float) (width + Model.getInstance().getWidthSector()[0]);}
        if (Model.getInstance().getSectionCount() > 1) {width = (float) (width + Model.getInstance().getWidthSector()[1]);}
        if (Model.getInstance().getSectionCount() > 2) {width = (float) (width + Model.getInstance().getWidthSector()[2]);}
        if (Model.getInstance().getSectionCount() > 3) {width = (float) (width + Model.getInstance().getWidthSector()[3]);}
        if (Model.getInstance().getSectionCount() > 4) {width = (float) (width + Model.getInstance().getWidthSector()[4]);}
        if (Model.getInstance().getSectionCount() > 5) {width = (float) (width + Model.getInstance().getWidthSector()[5]);}
        if (Model.getInstance().getSectionCount() > 6) {width = (float) (width + Model.getInstance().getWidthSector()[6]);}
        if (Model.getInstance().getSectionCount() > 7) {width = (float) (width + Model.getInstance().getWidthSector()[7]);}
        if (Model.getInstance().getSectionCount() > 8) {width = (float) (width + Model.getInstance().getWidthSector()[8]);}
        if (Model.getInstance().getSectionCount() > 9) {width = (float) (width + Model.getInstance().getWidthSector()[9]);}

        return width;
    }
    /**
     * Autosave folder under the app's external files, created when missing; the mkdirs result is
     * not checked.
     */
    private File backupDir() {
        File d = new File(requireContext().getExternalFilesDir(null), "Autosave");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    private void startNewAutosaveWorkIfNeeded() {
        if (!autosaveEnabled || autosaveSessionStarted) return;
        // Cyclic slots 1..5: each new session writes to the next slot.
        SharedPreferences p = requireContext().getSharedPreferences("lanbevo_v83", Context.MODE_PRIVATE);
        int last = p.getInt("autosave_last_slot", 0);
        // The slot after the last one claimed, wrapping after 5: last 0 gives 1, 4 gives 5, 5
        // gives 1. Both keys get the new slot, so the next session starts after it.
        autosaveSlot = (last % 5) + 1;
        autosaveSessionStarted = true;
        p.edit().putInt("autosave_slot", autosaveSlot).putInt("autosave_last_slot", autosaveSlot).apply();
    }

    /**
     * The button always reads Save; its text is green while autosave is on and white while off.
     */
    private void updateAutosaveButton() {
        if (binding == null) return;
        binding.llMenu.btnAutosave.setText("Save");
        binding.llMenu.btnAutosave.setTextColor(autosaveEnabled ? Color.GREEN : Color.WHITE);
        binding.llMenu.btnAutosave.setAlpha(1f);
    }

    /**
     * Writes each point as [longitude, latitude, altitude], with 0 for a point without altitude; a
     * null list gives an empty array.
     */
    private JSONArray pointsToJson(List<Point> pts) throws Exception {
        JSONArray a = new JSONArray();
        if (pts == null) return a;
        for (Point p : pts) {
            JSONArray q = new JSONArray();
            q.put(p.longitude());
            q.put(p.latitude());
            q.put(p.hasAltitude() ? p.altitude() : 0d);
            a.put(q);
        }
        return a;
    }

    /**
     * Clears the target first, so a snapshot without this key leaves the list empty; a missing
     * third value reads as 0.
     */
    private void jsonToPoints(JSONArray a, List<Point> out) throws Exception {
        out.clear();
        if (a == null) return;
        for (int i = 0; i < a.length(); i++) {
            JSONArray q = a.getJSONArray(i);
            out.add(Point.fromLngLat(q.getDouble(0), q.getDouble(1), q.optDouble(2, 0)));
        }
    }

    /**
     * Collects the job into one JSON object: track and field points, area and distance counters,
     * guidance mode, offset, the A and B points when set, all line cards, and the painted and
     * loaded swaths. Swaths are stored as GeoJSON strings inside arrays, which the restore parses
     * back with Feature.fromJson; the per-section array keeps section order.
     */
    private JSONObject makeSnapshot() throws Exception {
        JSONObject o = new JSONObject();
        o.put("format", "Fieldmate-autosave-v84");
        o.put("savedAt", System.currentTimeMillis());
        o.put("track", pointsToJson(trackPoints));
        o.put("field", pointsToJson(fieldSavePoints));
        o.put("areaPath", Model.getInstance().getAreaPath());
        o.put("areaField", Model.getInstance().getAreaField());
        o.put("distanceTotal", Model.getInstance().getDistanceTotal());
        o.put("distanceWork", Model.getInstance().getDistanceWork());
        o.put("regimDirection", Model.getInstance().getRegimDirection());
        o.put("offset", Model.getInstance().getOffsetline1());
        Point a = Model.getInstance().getPointStartDirection();
        Point b = Model.getInstance().getPointFinishDirection();
        if (a != null) { o.put("lineStartLng", a.longitude()); o.put("lineStartLat", a.latitude()); }
        if (b != null) { o.put("lineFinishLng", b.longitude()); o.put("lineFinishLat", b.latitude()); }

        JSONArray lines = new JSONArray();
        for (LineCard c : Model.getInstance().getLineCards()) {
            JSONObject x = new JSONObject();
            x.put("aLng", c.getPointStart().longitude());
            x.put("aLat", c.getPointStart().latitude());
            x.put("bLng", c.getPointFinish().longitude());
            x.put("bLat", c.getPointFinish().latitude());
            x.put("date", c.getDate());
            lines.put(x);
        }
        o.put("parallelLines", lines);

        JSONArray processed = new JSONArray();
        for (List<Feature> sector : featureSeeder) {
            JSONArray sectorJson = new JSONArray();
            for (Feature f : sector) sectorJson.put(f.toJson());
            processed.put(sectorJson);
        }
        o.put("processedSwaths", processed);

        JSONArray processedSaved = new JSONArray();
        for (Feature f : featureSeederSave) processedSaved.put(f.toJson());
        o.put("processedSwathsSaved", processedSaved);
        return o;
    }

    /**
     * Writes the current snapshot, with its slot number added, to autosave_<slot>.json. Because
     * the slot file is replaced only after the temporary file has been written, a failed write
     * leaves the previous slot file in place. The Downloads copy is indented for reading. Any
     * error is only logged, and nothing runs once the fragment is detached.
     */
    private void saveAutosaveSnapshot() {
        if (!isAdded()) return;
        try {
            JSONObject o = makeSnapshot();
            File d = backupDir();
            o.put("slot", autosaveSlot);
            String name = "autosave_" + autosaveSlot + ".json";
            // Write to a temporary file first, then replace the slot file.
            File tmp = new File(d, name + ".tmp");
            File cur = new File(d, name);
            try (FileOutputStream f = new FileOutputStream(tmp)) {
                f.write(o.toString().getBytes("UTF-8")); f.flush();
            }
            if (cur.exists()) cur.delete();
            tmp.renameTo(cur);

            // Public copy in Downloads.
            File dl = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Fieldmate/Autosave");
            dl.mkdirs();
            try (FileOutputStream f = new FileOutputStream(new File(dl, name))) { f.write(o.toString(2).getBytes("UTF-8")); }
        } catch (Exception e) { Log.e("FieldmateAutosave", "save", e); }
    }

    /**
     * Reads the file and parses it as one JSON object; lines are joined without separators, and
     * any failure returns null.
     */
    private JSONObject readJson(File f) {
        try {
            StringBuilder b = new StringBuilder(); String l;
            try (BufferedReader r = new BufferedReader(new FileReader(f))) { while ((l = r.readLine()) != null) b.append(l); }
            return new JSONObject(b.toString());
        } catch (Exception e) { return null; }
    }

    /**
     * Offers recent snapshots when the screen opens. Slots 1 to 5 are read in order and kept when
     * savedAt is positive and at most 604,800,000 ms old. With none kept, an older
     * autosave_current.json is tried under the same limit. Picking an entry stores it and runs the
     * restore 1500 ms later; the negative button only closes the dialog.
     */
    private void offerAutosaveRestore() {
        ArrayList<JSONObject> snapshots = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        for (int slot = 1; slot <= 5; slot++) {
            File f = new File(backupDir(), "autosave_" + slot + ".json");
            if (!f.exists()) continue;
            JSONObject o = readJson(f);
            if (o == null) continue;
            long saved = o.optLong("savedAt", 0);
            // Only snapshots from the last 7 days are offered.
            if (saved <= 0 || System.currentTimeMillis() - saved > 7L * 24L * 60L * 60L * 1000L) continue;
            snapshots.add(o);
            labels.add("Робота " + slot + " — " + fmt.format(new Date(saved)));
        }
        if (snapshots.isEmpty()) {
            File old = new File(backupDir(), "autosave_current.json");
            JSONObject o = old.exists() ? readJson(old) : null;
            if (o != null && System.currentTimeMillis() - o.optLong("savedAt", 0) <= 7L * 24L * 60L * 60L * 1000L) {
                snapshots.add(o); labels.add("Попереднє автозбереження");
            }
        }
        if (snapshots.isEmpty()) return;
        new AlertDialog.Builder(requireContext())
                .setTitle("Відновити роботу з автозбереження")
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    pendingRestore = snapshots.get(which);
                    restorePending = true;
                    new Handler().postDelayed(this::restoreAutosaveSnapshot, 1500);
                })
                .setNegativeButton("НОВА РОБОТА", null).show();
    }

    /**
     * Applies pendingRestore to the lists, Model and map sources. Points, counters and offset come
     * first; line cards are replaced only when the array exists; swaths go into the existing
     * per-section lists, so sections beyond the current count are dropped. With both A and B
     * present the mode becomes the saved one, at least 1, and straight guidance is redrawn. Line
     * cards are then saved. An exception shows a failure toast, and restorePending is cleared
     * either way.
     */
    private void restoreAutosaveSnapshot() {
        if (!restorePending || pendingRestore == null || binding == null) return;
        try {
            JSONObject o = pendingRestore;
            jsonToPoints(o.optJSONArray("track"), trackPoints);
            jsonToPoints(o.optJSONArray("field"), fieldSavePoints);
            Model.getInstance().setAreaPath(o.optDouble("areaPath", 0));
            Model.getInstance().setAreaField(o.optDouble("areaField", 0));
            Model.getInstance().setDistanceTotal(o.optDouble("distanceTotal", 0));
            Model.getInstance().setDistanceWork(o.optDouble("distanceWork", 0));
            Model.getInstance().setOffsetline1(o.optDouble("offset", 0));
            if (o.has("lineStartLng")) Model.getInstance().setPointStartDirection(Point.fromLngLat(o.getDouble("lineStartLng"), o.getDouble("lineStartLat")));
            if (o.has("lineFinishLng")) Model.getInstance().setPointFinishDirection(Point.fromLngLat(o.getDouble("lineFinishLng"), o.getDouble("lineFinishLat")));
            JSONArray ls = o.optJSONArray("parallelLines");
            if (ls != null) { Model.getInstance().getLineCards().clear(); for (int i = 0; i < ls.length(); i++) { JSONObject x = ls.getJSONObject(i); Model.getInstance().getLineCards().add(new LineCard(x.getDouble("aLng"), x.getDouble("aLat"), x.getDouble("bLng"), x.getDouble("bLat"), x.optLong("date", System.currentTimeMillis()))); } }
            JSONArray ps = o.optJSONArray("processedSwaths");
            if (ps != null) {
                for (int i = 0; i < featureSeeder.size(); i++) featureSeeder.get(i).clear();
                for (int i = 0; i < ps.length() && i < featureSeeder.size(); i++) {
                    JSONArray sec = ps.optJSONArray(i); if (sec == null) continue;
                    for (int j = 0; j < sec.length(); j++) { try { featureSeeder.get(i).add(Feature.fromJson(sec.getString(j))); } catch (Exception ignored) {} }
                }
                for (int i = 0; i < featureSeeder.size() && i < seederSource.size(); i++) seederSource.get(i).setGeoJson(FeatureCollection.fromFeatures(featureSeeder.get(i)));
            }
            JSONArray pss = o.optJSONArray("processedSwathsSaved");
            if (pss != null) { featureSeederSave.clear(); for (int i = 0; i < pss.length(); i++) try { featureSeederSave.add(Feature.fromJson(pss.getString(i))); } catch (Exception ignored) {} if (seederSaveSource != null) seederSaveSource.setGeoJson(FeatureCollection.fromFeatures(featureSeederSave)); }
            if (trackSource != null) trackSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));
            if (fieldSaveSource != null) fieldSaveSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints))}));
            if (Model.getInstance().getPointStartDirection() != null && Model.getInstance().getPointFinishDirection() != null) {
                Model.getInstance().setRegimDirection(Math.max(1, o.optInt("regimDirection", 1)));
                drawStraightDirection();
            }
            DAO.getInstance().savePointTable();
            Toast.makeText(getContext(), "Роботу відновлено з автозбереження", Toast.LENGTH_LONG).show();
        } catch (Exception e) { Log.e("FieldmateAutosave", "restore", e); Toast.makeText(getContext(), "Не вдалося відновити автозбереження", Toast.LENGTH_LONG).show(); }
        restorePending = false;
    }

    /**
     * Deletes every file, not only snapshots, modified more than 7 days ago in the private
     * autosave folder and in the Downloads copy folder; a folder that cannot be listed is skipped.
     */
    private void cleanupOldBackups() {
        long cutoff = System.currentTimeMillis() - 7L * 24L * 60L * 60L * 1000L;
        File[] dirs = {backupDir(), new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Fieldmate/Autosave")};
        for (File d : dirs) { File[] fs = d.listFiles(); if (fs == null) continue; for (File f : fs) if (f.lastModified() < cutoff) f.delete(); }
    }


    // Parallel lines auto-save
    private void saveParallelLinesAccessible() {
        // Writes the line cards, the curve base and the offset to a new timestamped JSON file in
        // Downloads, under the curve folder when curve mode has at least two base points and under
        // the straight folder otherwise; importParallelJson reads this format back. Before Android
        // 10 the file is written directly, from Android 10 through MediaStore. Each call makes a
        // new file named down to milliseconds.
        try {
            JSONObject root = new JSONObject();
            root.put("format", "LanbeVo-Agro-parallel-v90.3");
            root.put("savedAt", System.currentTimeMillis());
            root.put("offset", Model.getInstance().getOffsetline1());

            JSONArray lines = new JSONArray();
            for (LineCard card : Model.getInstance().getLineCards()) {
                JSONObject item = new JSONObject();
                item.put("aLng", card.getPointStart().longitude());
                item.put("aLat", card.getPointStart().latitude());
                item.put("bLng", card.getPointFinish().longitude());
                item.put("bLat", card.getPointFinish().latitude());
                item.put("date", card.getDate());
                lines.put(item);
            }
            root.put("lines", lines);

            JSONArray curveBase = new JSONArray();
            for (Point point : Model.getInstance().getPointCurveLine()) {
                JSONObject item = new JSONObject();
                item.put("lng", point.longitude());
                item.put("lat", point.latitude());
                curveBase.put(item);
            }
            root.put("curveBase", curveBase);

            boolean isCurve = Model.getInstance().getRegimDirection() == 2 && curveBase.length() >= 2;
            root.put("guidanceType", isCurve ? "curve" : "straight");

            String folder = isCurve
                    ? "CurveLines"
                    : "ParallelLines";
            String prefix = isCurve
                    ? "curve_"
                    : "parallel_";
            String fileName = prefix
                    + new java.text.SimpleDateFormat(
                    "yyyy-MM-dd_HH-mm-ss-SSS",
                    Locale.getDefault()
            ).format(new Date())
                    + ".json";

            byte[] data = root.toString(2).getBytes(StandardCharsets.UTF_8);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File directory = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "LanbeVo-Agro/" + folder
                );

                if (!directory.exists() && !directory.mkdirs()) {
                    throw new IOException("Cannot create " + directory.getAbsolutePath());
                }

                File file = new File(directory, fileName);

                try (FileOutputStream output = new FileOutputStream(file)) {
                    output.write(data);
                    output.flush();
                }
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.MIME_TYPE, "application/json");

                values.put(
                        MediaStore.Downloads.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + "/LanbeVo-Agro/" + folder
                );

                // The entry is marked pending while it is written and cleared afterwards, so other
                // apps do not see a partial file; a failed write deletes the entry and rethrows to
                // the outer catch.
                values.put(MediaStore.Downloads.IS_PENDING, 1);

                Uri uri = requireContext()
                        .getContentResolver()
                        .insert(
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                values
                        );

                if (uri == null) {
                    throw new IOException("MediaStore did not create file");
                }

                try (OutputStream output = requireContext()
                        .getContentResolver()
                        .openOutputStream(uri, "w")) {

                    if (output == null) {
                        throw new IOException("Cannot open output stream");
                    }

                    output.write(data);
                    output.flush();

                } catch (Exception e) {
                    requireContext()
                            .getContentResolver()
                            .delete(uri, null, null);

                    throw e;
                }

                ContentValues ready = new ContentValues();
                ready.put(MediaStore.Downloads.IS_PENDING, 0);

                requireContext()
                        .getContentResolver()
                        .update(uri, ready, null, null);
            }
            Toast.makeText(
                    getContext(),
                    (isCurve
                            ? "Криві"
                            : "Паралельні прямі"
                    )
                            + " автоматично збережено",
                    Toast.LENGTH_SHORT
            ).show();

        } catch (Exception e) {
            Log.e(
                    "LanbeVoParallel",
                    "save",
                    e
            );

            Toast.makeText(
                    getContext(),
                    "Помилка автозбереження ліній: "
                            + e.getMessage(),
                    Toast.LENGTH_LONG
            ).show();
        }
    }



    /**
     * Public Downloads folder for manual job files, created when missing.
     */
    private File workDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LanbeVo-Agro/Work");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * Saves the current snapshot under a new work_<time>.json name, to the second. The format
     * field is overwritten and no slot is added, so the file stays outside the autosave rotation.
     */
    private void saveWorkManual() {
        try {
            JSONObject root = makeSnapshot();
            root.put("format", "LanbeVo-Agro-work-v86");
            String name = "work_" + new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
                    Locale.getDefault()).format(new Date()) + ".json";
            File out = new File(workDir(), name);
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(root.toString(2).getBytes("UTF-8"));
            }
            Toast.makeText(getContext(), "Роботу збережено: " + out.getName(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("LanbeVoWork", "save", e);
            Toast.makeText(getContext(), "Не вдалося зберегти роботу", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lists manual job files newest first, then each autosave slot, preferring the Downloads copy
     * over the private one, and finally an import entry. files and labels share indexes except for
     * that last entry, so importIndex is checked first. A chosen file is restored at once, without
     * the delay used at start-up.
     */
    private void showWorkLoader() {
        List<File> files = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        File[] manual = workDir().listFiles((dir, n) -> n.toLowerCase().endsWith(".json"));
        if (manual != null) {
            Arrays.sort(manual, (a,b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : manual) { files.add(f); labels.add("Work — " + f.getName()); }
        }
        File autoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Fieldmate/Autosave");
        for (int i=1;i<=5;i++) {
            File f = new File(autoDir, "autosave_"+i+".json");
            if (!f.exists()) f = new File(backupDir(), "autosave_"+i+".json");
            if (f.exists()) { files.add(f); labels.add("Autosave " + i); }
        }
        labels.add("Імпортувати файл…");
        final int importIndex = labels.size() - 1;
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle("Завантажити роботу")
                .setItems(labels.toArray(new String[0]), (d, w) -> {
                    if (w == importIndex) {
                        openAgroImportPicker(9);
                        return;
                    }
                    JSONObject root = readJson(files.get(w));
                    if (root == null) Toast.makeText(getContext(), "Не вдалося прочитати файл. Виберіть його вручну через «Імпортувати файл…»", Toast.LENGTH_LONG).show();
                    else { pendingRestore = root; restorePending = true; restoreAutosaveSnapshot(); }
                })
                .setNegativeButton("СКАСУВАТИ", null).show();
    }

    /**
     * Shows the distance to the target point rounded to centimetres, so 12.3456 m shows as 12.35,
     * and the bearing in whole degrees from 0 to 359, then redraws the blue line. Turf's bearing
     * runs from -180 to 180, so adding 360 and taking the remainder maps -90 to 270 and leaves 45
     * as 45. The tick calls this every 250 ms, so the line follows the tractor.
     */
    void reloadDistance(){
        if (Model.getInstance().getSelectPoint().size()>0 && curPointDistance >= 0) {
            Point point1 = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
            Point point2 = Model.getInstance().getSelectPoint().get(curPointDistance);
            double distance = TurfMeasurement.distance(point1, point2, "meters");
            double s1 = Math.round(distance * 100);
            double s2 = s1 / 100;
            String ss2 = String.valueOf(s2);

            long b = (Math.round(TurfMeasurement.bearing(point1, point2)) + 360) % 360;
            String sb = String.valueOf(b);

            binding.llBottomPanel.tvCalcDistance.setText(ss2 + getResources().getString(R.string.unit_length) + " " + sb + "°" );

            lineDistanceManager.deleteAll();
            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(new LatLng(point1.latitude(), point1.longitude()));
            latLngs.add(new LatLng(point2.latitude(), point2.longitude()));
            LineOptions lineOptions = new LineOptions().withLatLngs(latLngs)
                    .withLineColor(ColorUtils.colorToRgbaString(Color.BLUE))
                    .withLineWidth(5.0f);
            lineDistanceManager.create(lineOptions);
        }
    }

    /**
     * Remembers the type and opens the system document picker; marker imports ask for text types
     * and every other type accepts any file.
     */
    private void openAgroImportPicker(int fileType) {
        importFileType = fileType;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileType == 9 || fileType == 10 || fileType == 11) intent.setType("*/*");
        else intent.setType(fileType == 4 ? "text/*" : "*/*");
        startActivityForResult(Intent.createChooser(intent, "Виберіть файл LanbeVo-Agro"), REQ_IMPORT_AGRO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for this picker's request code, REQ_IMPORT_AGRO, after a successful pick
        // that carries a Uri.
        if (requestCode != REQ_IMPORT_AGRO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        try {
            // Dispatches by the remembered type: 4 imports markers, 9 restores a job at once, 10
            // and 11 import lines or curves, anything else copies a KML file. Afterwards only the
            // marker list or the KML list is reloaded; job and line imports leave the lists alone.
            // Any exception becomes an error toast.
            if (importFileType == 4) importMarkersCsv(data.getData());
            else if (importFileType == 9) {
                pendingRestore = readJsonUri(data.getData());
                if (pendingRestore == null) throw new IOException("Файл не є коректним JSON LanbeVo-Agro");
                restorePending = true;
                restoreAutosaveSnapshot();
            } else if (importFileType == 10) importParallelJson(data.getData(), false);
            else if (importFileType == 11) importParallelJson(data.getData(), true);
            else importKml(data.getData(), importFileType);
            Toast.makeText(getContext(), "File imported", Toast.LENGTH_SHORT).show();
            if (importFileType == 4) reloadListMarker();
            else if (importFileType < 9) reloadListFile(importFileType);
        } catch (Exception error) { Toast.makeText(getContext(), "Import error: " + error.getMessage(), Toast.LENGTH_LONG).show(); }
    }

    /**
     * Reads the whole document as UTF-8 into one JSON object; any failure, including a null
     * stream, returns null.
     */
    private JSONObject readJsonUri(Uri uri) {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(requireContext().getContentResolver().openInputStream(uri), StandardCharsets.UTF_8))) {
            StringBuilder b = new StringBuilder(); String line; while ((line = br.readLine()) != null) b.append(line); return new JSONObject(b.toString());
        } catch (Exception e) { return null; }
    }

    /**
     * Replaces all guidance with lines from a JSON file. Both "lines" and the snapshot key
     * "parallelLines" are accepted, so a job snapshot also imports. Old A, B, curve and line lists
     * are cleared, and the cards and offset are taken from the file and saved. Two or more curve
     * points select curve mode; otherwise the last card becomes A and B for straight guidance, and
     * with no cards nothing is drawn.
     */
    private void importParallelJson(Uri uri, boolean mustBeCurve) throws Exception {
        JSONObject root = readJsonUri(uri);
        if (root == null) throw new IOException("Invalid JSON");
        JSONArray lines = root.optJSONArray("lines");
        if (lines == null) lines = root.optJSONArray("parallelLines");
        if (lines == null) throw new IOException("No parallel lines");
        JSONArray curve = root.optJSONArray("curveBase");
        if (mustBeCurve && (curve == null || curve.length() < 2)) throw new IOException("Файл не містить паралельних кривих");

        Model.getInstance().setPointStartDirection(null); Model.getInstance().setPointFinishDirection(null);
        Model.getInstance().getPointCurveLine().clear(); Model.getInstance().getPointsCurveLine().clear();
        lineDirections.clear(); gridLines.clear(); pointsDirection.clear(); redDirectPoints.clear(); nullDirectPoints.clear();
        Model.getInstance().getLineCards().clear();
        for (int i=0;i<lines.length();i++) {
            JSONObject item = lines.getJSONObject(i);
            Model.getInstance().getLineCards().add(new LineCard(item.getDouble("aLng"), item.getDouble("aLat"), item.getDouble("bLng"), item.getDouble("bLat"), item.optLong("date", System.currentTimeMillis())));
        }
        Model.getInstance().setOffsetline1(root.optDouble("offset", 0.0));
        DAO.getInstance().savePointTable();
        if (curve != null && curve.length() >= 2) {
            Model.getInstance().getPointCurveLine().clear();
            for (int i=0;i<curve.length();i++) { JSONObject p = curve.getJSONObject(i); Model.getInstance().getPointCurveLine().add(Point.fromLngLat(p.getDouble("lng"), p.getDouble("lat"))); }
            Model.getInstance().setRegimDirection(2); recordingCurve = false; drawCurveDirection();
        } else if (!Model.getInstance().getLineCards().isEmpty()) {
            LineCard last = Model.getInstance().getLineCards().get(Model.getInstance().getLineCards().size()-1);
            Model.getInstance().setPointStartDirection(last.getPointStart()); Model.getInstance().setPointFinishDirection(last.getPointFinish());
            Model.getInstance().setRegimDirection(1); drawStraightDirection();
        }
    }

    /**
     * Copies the picked document byte for byte into the app's files folder as import_<date>_<time>
     * plus the type suffix, so it appears in that type's list under that name. The content is not
     * parsed here; readTrack parses it when it is opened.
     */
    private void importKml(Uri uri, int fileType) throws Exception {
        String suffix = fileType == 1 ? "_field.kml" : (fileType == 2 ? "_way.kml" : "_seeder.kml");
        String fileName = "import_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + suffix;
        File target = new File(requireContext().getExternalFilesDir(""), fileName);
        try (InputStream input = requireContext().getContentResolver().openInputStream(uri); FileOutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192]; int count; while ((count = input.read(buffer)) > 0) output.write(buffer, 0, count);
        }
    }

    /**
     * Writes every marker to points_<time>.csv under a header row. Names are quoted with inner
     * quotes doubled, so a"b becomes "a""b"; latitude comes before longitude. Returns null on any
     * error.
     */
    private File exportMarkersCsv() {
        try {
            File file = new File(requireContext().getExternalFilesDir(""), "points_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".csv");
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write("name,latitude,longitude,date\n".getBytes(StandardCharsets.UTF_8));
                for (MarkerCard marker : Model.getInstance().getMarkerCards()) {
                    String name = marker.getName() == null ? "" : marker.getName().replace("\"", "\"\"");
                    String line = "\"" + name + "\"," + marker.getPoint().latitude() + "," + marker.getPoint().longitude() + "," + marker.getDate() + "\n";
                    output.write(line.getBytes(StandardCharsets.UTF_8));
                }
                return file;
            }
        } catch (Exception ignored) { return null; }
    }

    /**
     * Reads marker rows in the export format. A row must be a quoted name followed by three plain
     * fields; other rows are skipped. Column 2 is latitude and column 3 longitude, and MarkerCard
     * takes longitude first. A number that fails to parse throws before saveMarkerTable runs, with
     * the earlier rows already added in memory.
     */
    private void importMarkersCsv(Uri uri) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getContentResolver().openInputStream(uri), StandardCharsets.UTF_8))) {
            String line; boolean first = true;
            while ((line = reader.readLine()) != null) {
                // Skip an optional header line
                if (first) { first = false; if (line.toLowerCase().startsWith("name,")) continue; }
                Matcher matcher = Pattern.compile("^\"((?:\"\"|[^\"])*)\",([^,]+),([^,]+),([^,]+)$").matcher(line);
                if (!matcher.matches()) continue;
                String name = matcher.group(1).replace("\"\"", "\"");
                Model.getInstance().getMarkerCards().add(new MarkerCard(Double.parseDouble(matcher.group(3)), Double.parseDouble(matcher.group(2)), name, Long.parseLong(matcher.group(4))));
            }
        }
        DAO.getInstance().saveMarkerTable();
    }

    /**
     * Turns hex text into bytes. 0x prefixes in either case and every non-hex character are
     * removed first, so "0xB5, 0x62" and "b562" both give 0xB5 0x62. An empty or odd-length result
     * throws IllegalArgumentException, which the send button turns into a toast: "B5 6" leaves
     * three digits and fails.
     */
    private byte[] hexStringToBytes(String input) {
        String clean = input.replaceAll("(?i)0x", "").replaceAll("[^0-9A-Fa-f]", "");
        if (clean.isEmpty() || (clean.length() & 1) != 0) throw new IllegalArgumentException("Invalid HEX");
        byte[] result = new byte[clean.length() / 2];
        for (int i = 0; i < clean.length(); i += 2) {
            int high = Character.digit(clean.charAt(i), 16); int low = Character.digit(clean.charAt(i + 1), 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("Invalid HEX"); result[i / 2] = (byte)((high << 4) | low);
        }
        return result;
    }

    /**
     * The screen tick. It runs on the Timer thread and posts all work to the UI thread, where it
     * sets the receiver icon, steps the demo position, moves the camera and, with a position and a
     * style, redraws the machine, extends the track, records the field and paints swaths. It then
     * refreshes the console, indicators and counters, finds the nearest guidance line and sets the
     * divergence lamps.
     */
    class TimerTaskRedraw extends TimerTask {

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view may already be gone when the posted work runs.
                    if (binding == null) return;

                    // Quality 4 turns the icon blue and sets the flag. Leaving 4 clears the flag
                    // and calls showQualityGPS() once, on the transition only, not on every
                    // tick.
                    if (Model.getInstance().getNumbQualityGPS() == 4) {
                        binding.ivNumbSat.setColorFilter(Color.parseColor("#2196F3"));
                        Model.getInstance().setRtkFixed(true);
                    } else {
                        if (Model.getInstance().isRtkFixed()) {
                            Model.getInstance().setRtkFixed(false);
                            showQualityGPS();
                        }
                        // Colours for the other quality values: 1 white, 2 purple, 5 yellow,
                        // anything else white.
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
                        // dt is the time since the last step in seconds, clamped to 0..1: a normal
                        // 250 ms gap gives 0.25, and a 3 s gap after a pause still gives only 1.
                        double dt = Math.min(1.0, Math.max(0, (now - lastDemoTickMs) / 1000.0)); // seconds, clamp 0..1
                        lastDemoTickMs = now;

                        // Keep speed aligned to user-defined speed
                        Model.getInstance().setSpeed(Model.getInstance().getSpeedUser());

                        // Only move if we have a position
                        if (Model.getInstance().getLat() != 0 || Model.getInstance().getLng() != 0) {
                            // Speed is divided by 3.6 to get metres per second: at 10 km/h and dt
                            // 0.25 the position moves about 0.69 m along the heading.
                            double dist = (Model.getInstance().getSpeedUser() / 3.6) * dt; // meters traveled in dt
                            Point cur = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
                            Point next = TurfMeasurement.destination(cur, dist, Model.getInstance().getAngle(), "meters");
                            Model.getInstance().setLat(next.latitude());
                            Model.getInstance().setLng(next.longitude());
                        }
                    }


                    try {
                        // When centring is off, the camera target moves by the same latitude and
                        // longitude change as the position since the last tick, keeping the user's
                        // pan. The bearing follows the heading and the 250 ms animation matches
                        // the tick period. Any exception, such as the map not being ready yet, is
                        // swallowed.
                        double lat = mapboxMap.getCameraPosition().target.getLatitude() + (Model.getInstance().getLat() - oldPoint.latitude());
                        double lng = mapboxMap.getCameraPosition().target.getLongitude() + (Model.getInstance().getLng() - oldPoint.longitude());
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
                    // Everything below needs a position (a latitude of 0 counts as no fix) and the loaded style.
                    if (Model.getInstance().getLat() != 0 && styleMap != null) {//Если координаты получены
                        implementPoints.clear();
                        // implementCentre lies behind the antenna by getTechsize2() + getTechsize4(),
                        // measured against the heading.
                        Point implementCentre = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                        // The first outline is a bar getWorkingWidth() wide, centred on implementCentre and
                        // square to the heading. Each end has a 2 m tick pointing forward. The
                        // point order forward-left, left, right, forward-right draws it as a U.
                        Point point21 = TurfMeasurement.destination(implementCentre, getWorkingWidth() / 2f, Model.getInstance().getAngle() - 90f, "meters");
                        Point point11 = TurfMeasurement.destination(point21, 2.0D, Model.getInstance().getAngle(), "meters");
                        implementPoints.add(point11);
                        implementPoints.add(point21);
                        Point point31 = TurfMeasurement.destination(implementCentre, getWorkingWidth() / 2f, Model.getInstance().getAngle() + 90f, "meters");
                        implementPoints.add(point31);
                        Point point41 = TurfMeasurement.destination(point31, 2.0D, Model.getInstance().getAngle(), "meters");

                        implementPoints.add(point41);
                        // The implement bar is drawn as an open line, not a closed shape.
                        implementSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(implementPoints))}));
                        Point pointAntenna = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
                        tractorAntennaSource.setGeoJson(pointAntenna);

                        // The section comb starts at the bar's left end with a tick 0.5 m back,
                        // then for each section steps right by its width and adds a tick. With
                        // widths 2 and 3 m the edges sit 0, 2 and 5 m from the left end; since
                        // getWorkingWidth() sums the same widths, the last edge lands on the bar's
                        // right end.
                        sectionPoints.clear();
                        implementCentre = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                        point21 = TurfMeasurement.destination(implementCentre, getWorkingWidth() / 2f, Model.getInstance().getAngle() - 90f, "meters");
                        point11 = TurfMeasurement.destination(point21, -0.5D, Model.getInstance().getAngle(), "meters");
                        sectionPoints.add(point11);
                        sectionPoints.add(point21);
                        // getWidthSector() must hold at least getSectionCount() widths.
                        for (int i = 0; i < Model.getInstance().getSectionCount(); i++) {//Проходимся по всем секторам
                            point31 = TurfMeasurement.destination(point21, Model.getInstance().getWidthSector()[i], Model.getInstance().getAngle() + 90f, "meters");
                            point41 = TurfMeasurement.destination(point31, -0.5D, Model.getInstance().getAngle(), "meters");
                            point21 = point31;
                            sectionPoints.add(point31);
                            sectionPoints.add(point41);
                            sectionPoints.add(point21);
                        }
                        sectionSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(sectionPoints))}));

                        // The tractor outline: a nose getTechsize1() ahead of the antenna, two
                        // rear corners half the working width to each side and getTechsize1() +
                        // getTechsize2() back from the nose, the antenna between them, and the
                        // nose again to close the shape for the fill layer.
                        tractorPoints.clear();
                        point11 = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()), Model.getInstance().getTechsize1(), Model.getInstance().getAngle(), "meters");
                        tractorPoints.add(point11);
                        point31 = TurfMeasurement.destination(point11, getWorkingWidth() / 2f, Model.getInstance().getAngle() - 90f, "meters");
                        point31 = TurfMeasurement.destination(point31, Model.getInstance().getTechsize1() + Model.getInstance().getTechsize2(), Model.getInstance().getAngle() - 180f, "meters");

                        tractorPoints.add(point31);
                        tractorPoints.add(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat()));
                        point31 = TurfMeasurement.destination(point11, getWorkingWidth() / 2f, Model.getInstance().getAngle() + 90f, "meters");
                        point31 = TurfMeasurement.destination(point31, Model.getInstance().getTechsize1() + Model.getInstance().getTechsize2(), Model.getInstance().getAngle() - 180f, "meters");

                        tractorPoints.add(point31);
                        tractorPoints.add(point11);
                        tractorSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(tractorPoints))}));

                        // A zero-metre move, so antennaPoint is the current antenna position.
                        Point antennaPoint = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat(), Model.getInstance().getAlt()), 0f, Model.getInstance().getAngle() - 180f, "meters");

                        // A point is added on every tick with a position, even when the position
                        // has not changed.
                        trackPoints.add(antennaPoint);
                        Point edgePoint;
                        // The edge mode moves the recorded boundary point half of getWorkingWidth()
                        // to the left (-90) or right (+90) of the track.
                        if (areaEdgeMode == 1) {
                            edgePoint = TurfMeasurement.destination(antennaPoint, getWorkingWidth() / 2D, Model.getInstance().getAngle() - 90f, "meters");
                        } else if (areaEdgeMode == 2) {
                            edgePoint = TurfMeasurement.destination(antennaPoint, getWorkingWidth() / 2D, Model.getInstance().getAngle() + 90f, "meters");
                        } else {
                            edgePoint = antennaPoint;
                        }
                        // Curve recording takes the antenna point, not the edge point.
                        if (recordingCurve)
                            Model.getInstance().getPointCurveLine().add(antennaPoint);

                        // Each new leg adds to the total and current distances; the work distance
                        // grows only in play mode.
                        if (trackPoints.size() > 1) {
                            Model.getInstance().setDistanceTotal(Model.getInstance().getDistanceTotal() + TurfMeasurement.distance(trackPoints.get(trackPoints.size() - 1), trackPoints.get(trackPoints.size() - 2), "meters"));
                            Model.getInstance().setDistanceCurrent(Model.getInstance().getDistanceCurrent() + TurfMeasurement.distance(trackPoints.get(trackPoints.size() - 1), trackPoints.get(trackPoints.size() - 2), "meters"));
                            if (Model.getInstance().isRegimPlay())
                                Model.getInstance().setDistanceWork(Model.getInstance().getDistanceWork() + TurfMeasurement.distance(trackPoints.get(trackPoints.size() - 1), trackPoints.get(trackPoints.size() - 2), "meters"));
                        }
                        trackSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));
                        // During field recording the edge point is appended and the area is
                        // recomputed from all points so far; the closing segment joins the first
                        // and last points, which coincide after the first append.
                        if (Model.getInstance().getRegimTrack() == 4) {
                            fieldSavePoints.add(edgePoint);
                            List<Point> closingPoints = new ArrayList<>();
                            closingPoints.add(fieldSavePoints.get(0));
                            closingPoints.add(fieldSavePoints.get(fieldSavePoints.size() - 1));
                            List<List<Point>> path = new ArrayList<>();
                            path.add(fieldSavePoints);
                            Model.getInstance().setAreaField(TurfMeasurement.area(Polygon.fromLngLats(path)));
                            fieldSaveSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints))}));
                            fieldClosingSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(LineString.fromLngLats(closingPoints))}));
                        }

                        //Установка линий раскраски полей
                        if (Model.getInstance().isRegimPlay()) {
                            // curStart is each section's left offset along the bar. It grows by
                            // every section's width, switched on or not, so switching one section
                            // off leaves the others in place.
                            float curStart = 0;
                            for (int i = 0; i < Model.getInstance().getSectionCount(); i++) {//Проходимся по всем секторам
                                if (Model.getInstance().getEnableSector(i)) {//Если сектор включен
                                    implementCentre = TurfMeasurement.destination(Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat(), Model.getInstance().getAlt()), Model.getInstance().getTechsize2() + Model.getInstance().getTechsize4(), Model.getInstance().getAngle() - 180f, "meters");
                                    point21 = TurfMeasurement.destination(implementCentre, getWorkingWidth() / 2f, Model.getInstance().getAngle() - 90f, "meters");

                                    // point1 is the left edge of sector i and point2 its right
                                    // edge, both across the bar at implementCentre.
                                    Point point1 = TurfMeasurement.destination(point21, curStart, Model.getInstance().getAngle() + 90f, "meters");
                                    Point point2 = TurfMeasurement.destination(point21, curStart + Model.getInstance().getWidthSector()[i], Model.getInstance().getAngle() + 90f, "meters");
                                    System.out.println("point1Left----------------------------" + TurfMeasurement.distance(point1, point2));
                                    // A section without a left point has just started or was
                                    // switched off; it only stores its edges and paints nothing
                                    // this tick.
                                    if (seederPointsLeft.get(i).size() > 0) {//Если список точек слева больше нуля
                                        seederPointsRight.get(i).add(point2);
                                        seederPointsLeft.get(i).add(point1);

                                        // Left points forward and then right points reversed form
                                        // a ring. The lists are reseeded to one point each tick,
                                        // so swathRing always has exactly the 4 points calcArea
                                        // reads.
                                        List<Point> swathRing = new ArrayList<>();
                                        for (int j = 0; j < seederPointsLeft.get(i).size(); j++) {
                                            swathRing.add(seederPointsLeft.get(i).get(j));
                                        }
                                        for (int j = seederPointsRight.get(i).size() - 1; j >= 0; j--) { //реверс для сеялок
                                            swathRing.add(seederPointsRight.get(i).get(j));
                                        }
                                        // Model.calcArea reads the four ring corners, and its
                                        // result is added to the path area that the bottom panel
                                        // shows divided by 10000.
                                        Model.getInstance().setAreaPath(Model.getInstance().getAreaPath() + Model.getInstance().calcArea(swathRing.get(0), swathRing.get(1), swathRing.get(2), swathRing.get(3)));


                                        //Продолжаем последний участок, если он заканчивается в начале текущего

                                        if (featureSeeder.get(i).size() > 0) {
                                            List<Point> pointList = TurfMeta.coordAll(featureSeeder.get(i).get(featureSeeder.get(i).size() - 1), true);
                                            // The last feature is extended when its middle point
                                            // is the very Point object that starts this tick's
                                            // left list (reference ==, not equal coordinates) and
                                            // it holds at most 100 points. Provided coordAll
                                            // returns the stored objects, a first ring L0, L1, R1,
                                            // R0 has L1 at index 1; the next tick inserts its pair
                                            // in the middle, giving L0, L1, L2, R2, R1, R0 with L2
                                            // at index 2, so the strip grows by two points per
                                            // tick.
                                            if (pointList != null && pointList.get(pointList.size() / 2 - 1) == seederPointsLeft.get(i).get(0) && pointList.size() <= 100) {//Добавляем две точки в центр и заменяем старый трек
                                                List<Point> extendedStrip = new ArrayList<>();
                                                for (int j = 0; j < pointList.size() / 2; j++) {
                                                    extendedStrip.add(pointList.get(j));
                                                }
                                                extendedStrip.add(point1);
                                                extendedStrip.add(point2);
                                                for (int j = pointList.size() / 2; j < pointList.size(); j++) {
                                                    extendedStrip.add(pointList.get(j));
                                                }
                                                featureSeeder.get(i).set(featureSeeder.get(i).size() - 1, Feature.fromGeometry(LineString.fromLngLats(extendedStrip)));
                                            } else//иначе добавляем новый участок
                                                featureSeeder.get(i).add(Feature.fromGeometry(LineString.fromLngLats(swathRing)));
                                        } else
                                            featureSeeder.get(i).add(Feature.fromGeometry(LineString.fromLngLats(swathRing)));
                                        if (i < seederSource.size()) {
                                            seederSource.get(i).setGeoJson(FeatureCollection.fromFeatures(featureSeeder.get(i)));
                                        } else {
                                            Log.e("MyActivity", "seederSource is out of sync with featureSeeder at index: " + i);
                                        }
                                        System.out.println("seederSource-------------" + featureSeeder.get(i).size());
                                        // The edge lists are reseeded with this tick's points, so
                                        // the next ring starts where this one ended.
                                        seederPointsLeft.get(i).clear();
                                        seederPointsRight.get(i).clear();
                                        seederPointsLeft.get(i).add(point1);
                                        seederPointsRight.get(i).add(point2);
                                    } else {//Если нет точек слева, то это вначале
                                        seederPointsLeft.get(i).add(point1);
                                        seederPointsRight.get(i).add(point2);
                                    }

                                } else {//если данный сектор выключен
                                    // A switched-off section drops its edges, so painting restarts
                                    // fresh when it is switched on again.
                                    seederPointsLeft.get(i).clear();
                                    seederPointsRight.get(i).clear();
                                }
                                curStart += Model.getInstance().getWidthSector()[i];
                            }
                        } else {//Если был выключен на паузу
                            // Pausing drops every section's edges; painting restarts from new
                            // points after play resumes.
                            for (int i = 0; i < Model.getInstance().getSectionCount(); i++) {
                                seederPointsLeft.get(i).clear();
                                seederPointsRight.get(i).clear();
                            }
                        }
                    }
                    binding.tvNumbSat.setText(String.valueOf(Model.getInstance().getNumbSat()));

                    // Runs only while the console is shown and at least three NMEA cards exist.
                    // isConsolePause() is true while the console runs (the button then offers
                    // pause). The cards that came since the last tick, the last three at most,
                    // are prepended newest on top.
                    if (binding.llConsole.rlConsole.getVisibility() == View.VISIBLE && Model.getInstance().getNMEACards().size() > 2) {
                        if (Model.getInstance().isConsolePause()) {
                            int cards = Model.getInstance().getNMEACards().size();
                            for (int i = Math.max(consoleShown, cards - 3); i < cards; i++) {
                                textConsole = Model.getInstance().getNMEACards().get(i) + "\n" + textConsole;
                            }
                            consoleShown = cards;
                        }
                        // The text is newest first, so keeping its first 3000 characters drops the
                        // oldest lines.
                        int len = 3000;
                        if (textConsole.length() > len)
                            textConsole = textConsole.substring(0, len);
                        binding.llConsole.tvConsole.setText(textConsole);
                    }

                    //Установка индикатора спутников и улучшения работы приёмника
                    if (Model.getInstance().getBTState() == 3) {
                        // State 3 lights the Bluetooth half-circle; the level is set again because
                        // each new background drawable starts at level 0.
                        binding.vPanelBluetooth.setBackgroundResource(R.drawable.circle_bottom_enable);
                    } else
                        binding.vPanelBluetooth.setBackgroundResource(R.drawable.circle_bottom_disable);
                    binding.vPanelBluetooth.getBackground().setLevel(5000);

                    // The satellite half-circle is first set from the count, where more than 3
                    // lights it, and then overridden by HDOP: above 3 or exactly 0 turns it off,
                    // between 0 and 3 turns it on, and exactly 3 leaves the count's result.
                    if (Model.getInstance().getNumbSat() > 3) {
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_enable);
                    } else
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_disable);
                    if (Model.getInstance().getNumbHDOPGPS() > 3 || Model.getInstance().getNumbHDOPGPS() == 0) {
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_disable);
                    } else if (Model.getInstance().getNumbHDOPGPS() < 3 && Model.getInstance().getNumbHDOPGPS() != 0) {//Если HDOP менее 3, то индикатор спутников активен
                        binding.vPanelSattelite.setBackgroundResource(R.drawable.circle_top_enable);
                    }
                    binding.vPanelSattelite.getBackground().setLevel(5000);

                    // Refreshes the distance readout and its blue line from the new position.
                    reloadDistance();

                    // speed display
                    binding.llBottomPanel.tvSpeed.setText(String.valueOf(Model.getInstance().getSpeed())+" "+getResources().getString(R.string.unit_speed));
                    binding.llBottomPanel.tvDistanceTotal.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceTotal(), 2))+" "+getResources().getString(R.string.unit_length));
                    binding.llBottomPanel.tvDistanceCurrent.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getDistanceCurrent(), 2))+" "+getResources().getString(R.string.unit_length));
                    binding.llBottomPanel.tvAreaPath.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getAreaPath() / 10000, 3))+" "+getResources().getString(R.string.unit_square));
                    binding.llBottomPanel.tvAreaField.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getAreaField() / 10000, 3))+" "+getResources().getString(R.string.unit_square));
                    try {
                        // When Model's countstartntrip is above 8 it is reset to 0 and
                        // MainActivity.startntrip is called.
                        if (Model.getInstance().getCountstartntrip() > 8) {
                            Model.getInstance().setCountstartntrip(0);
                            ((MainActivity) getActivity()).startntrip();
                        }


                        // With autopilot on, the Bluetooth icon's visibility toggles on each tick,
                        // so it blinks in 250 ms steps; otherwise it shows the adapter's on or off
                        // state. Any exception here, including from a device without an adapter,
                        // is swallowed.
                        if (Model.getInstance().isRegimAutopilot()) {
                            if (binding.ivStateBluetooth.getVisibility() == View.GONE) {
                                binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_enable);
                                binding.ivStateBluetooth.setVisibility(View.VISIBLE);
                            } else
                                binding.ivStateBluetooth.setVisibility(View.GONE);
                        } else {
                            if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_OFF)
                                binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_disable);
                            else if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
                                binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_enable);
                            }
                        }
                        // State 3 always sets the connected icon, and shows it again when Model's
                        // connection flag is false.
                        if (Model.getInstance().getBTState() == 3) {
                            binding.ivStateBluetooth.setImageResource(R.drawable.ic_bluetooth_connect);
                            if (Model.getInstance().isConnect() == false)
                                binding.ivStateBluetooth.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }


                    //Учёт времени работы
                    if (Model.getInstance().isRegimPlay()) {
                        // Adds the time since the previous play tick to Model's work time, about
                        // 250 ms per tick at the normal period.
                        if(timeStart>0)
                            Model.getInstance().setTime(Model.getInstance().getTime() + (System.currentTimeMillis()-timeStart));
                        timeStart = System.currentTimeMillis();
                    } else
                        timeStart = 0;

                    // current line mode
                    try {
                        // Straight mode: every line is measured on each tick, and the nearest one
                        // below the starting value of 1000 becomes the red line.
                        // Model.getDistanceLine turns the line length and the two distances to its
                        // ends into the value compared here.
                        if (Model.getInstance().getRegimDirection() == 1) {
                            deviationDistance = 1000;
                            // determine nearest line
                            for (LineCoordCard l : lineDirections) {
                                Point lp = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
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
                            // The NTRIP counter is shown divided by 1000 with one decimal, so
                            // 12345 shows as 12.3.
                            binding.llBottomPanel.tvServer.setText(String.format("%.1f", Model.getInstance().getConnectSize() / 1000F));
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
                            // a local minimum. At either end of the list the missing neighbour
                            // counts as infinitely far.
                            while (true) {
                                dc = getDeviationCurve(cur, Model.getInstance().getPointsCurveLine().get(curCurve).getPointCurveLine());
                                dr = curCurve + 1 < Model.getInstance().getPointsCurveLine().size() ? getDeviationCurve(cur, Model.getInstance().getPointsCurveLine().get(curCurve + 1).getPointCurveLine()) : Double.MAX_VALUE;
                                dl = curCurve > 0 ? getDeviationCurve(cur, Model.getInstance().getPointsCurveLine().get(curCurve - 1).getPointCurveLine()) : Double.MAX_VALUE;
                                if (dl < dc) {
                                    curCurve--; continue;
                                }
                                if (dr < dc) {
                                    curCurve++; continue;
                                }
                                break;
                            }
                            // The sign follows which neighbour is nearer: when the left copy,
                            // curCurve - 1, is nearer than the right one, the result is negative.
                            // With dl 5.8 and dr 6.2 the deviation is -dc.
                            if (dr > dl) dc = -dc;
                            deviationDistance = dc;
                            System.out.println("3DirectPoints----------------------------" + deviationDistance);
                            redDirectPoints.clear();

                            // The nearest copy becomes the red line.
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
                        // The lamp step used is 0.2. Eight lamps on each side light at 0.2, 0.4
                        // and so on up to 1.6, so a divergence of -0.5 lights left lamps 1 and 2
                        // only.
                        float step = getWorkingWidth() / 15.0f;
                        step = 0.2f;
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        if (Model.getInstance().getRegimDirection() > 0) {//Есди есть двигаемся по линии
                            divergence = deviationDistance;
                        } else {
                            divergence = 0;
                        }
                        // The number shown is the absolute value, taken before the sign checks
                        // below.
                        String output = decimalFormat.format(Math.abs(divergence));
                        //Определяем знак дивергенции относительно ближайшей пары точек
                        try {
                            // Side test: the longitude of the nearest line at the tractor's
                            // latitude, by linear interpolation between its ends. If that
                            // longitude is east of the tractor the sign flips. It flips again when
                            // the previous position was farther from deviationPointMax than the
                            // current one, that is, while moving toward that end, so the sign
                            // depends on the direction of travel. A missing end point throws and
                            // skips both flips.
                            Double curDivergence = deviationPointMin.longitude() + (deviationPointMax.longitude() - deviationPointMin.longitude()) /
                                    (deviationPointMax.latitude() - deviationPointMin.latitude()) * (Model.getInstance().getLat() - deviationPointMin.latitude());
                            //Определяем, с какой стороны линии находится трактор
                            if (curDivergence > Model.getInstance().getLng()) {
                                divergence = -divergence;
                                System.out.println("2ChangeDivergence=========" + divergence);
                            }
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

                        // Beyond the last lamp on either side the stored divergence is set to 0
                        // after the lamps are drawn; curOffset keeps the value.
                        if (divergence >= step*8) divergence = 0;
                        if (divergence <= -step*8) divergence = 0;
                    }



                }
            });
        }
    }

    /**
     * Each run only logs Model's connection flag on the UI thread.
     */
    class TimerTaskReconnect extends TimerTask {
        @Override
        public void run() {
            FieldFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("TimerTaskReconnect-------------" + Model.getInstance().isConnect());
                }
            });
        }
    }

    /**
     * Builds the background grid for one tile as a single MultiLineString. Longitude spacing is
     * picked by zoom and latitude spacing is 0.7 of it: zoom 18 gives 0.000035 by 0.0000245
     * degrees. Zooms 11 to 14 and above 18 take 0.05, zoom 3 takes 20 and zoom 2 takes 10.
     * Horizontal lines run from the north edge rounded up to the south edge rounded down, vertical
     * lines from the west edge rounded down to the east edge rounded up.
     */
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
            double gridSpaceY = gridSpaceX * 0.7;
            double gy = Math.ceil(bounds.getLatNorth() / gridSpaceY) * gridSpaceY;
            List<List<Point>> fl = new ArrayList<>();
            while (gy >= Math.floor(bounds.getLatSouth() / gridSpaceY) * gridSpaceY) {
                fl.add(Arrays.asList(Point.fromLngLat(bounds.getLonWest(), gy), Point.fromLngLat(bounds.getLonEast(), gy)));
                gy -= gridSpaceY;
            }
            double gx = Math.floor(bounds.getLonWest() / gridSpaceX) * gridSpaceX;
            while (gx <= Math.ceil(bounds.getLonEast() / gridSpaceX) * gridSpaceX) {
                fl.add(Arrays.asList(Point.fromLngLat(gx, bounds.getLatSouth()), Point.fromLngLat(gx, bounds.getLatNorth())));
                gx += gridSpaceX;
            }
            features.add(Feature.fromGeometry(MultiLineString.fromLngLats(fl)));
            return FeatureCollection.fromFeatures(features);
        }
    }

    /**
     * Builds the same 151 segments from a hard-coded base point for any tile; the bounds appear
     * only in the log and in values that are not returned. p3 lies 140 working widths from p1 at
     * heading + 45, and each returned segment joins p1 and p3 after both are shifted by the same
     * amount.
     */
    static class DirectionProvider implements GeometryTileProvider {
        @Override
        public FeatureCollection getFeaturesForBounds(LatLngBounds bounds, int zoom) {
            List<Feature> features = new ArrayList<>();
            List<List<Point>> fl = new ArrayList<>();
            double spaceCoord = 0;
            Point p1 = Point.fromLngLat(31.870114596666667, 49.20676853166666);
            Point p3 = TurfMeasurement.destination(p1, 140 * getWorkingWidth(), Model.getInstance().getAngle() + 45, TurfConstants.UNIT_METERS);
            if (spaceCoord == 0) {
                double spaceX = p3.longitude() - p1.longitude();
            }
            System.out.println("gridSpaceX--------------------=" + bounds);
            // 151 parallel lines, 50 m apart, perpendicular offset from the p1-p3 direction
            for (int i = 0; i <= 150; i++) {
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

package com.lanbevo.agro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.harrysoft.androidbluetoothserial.BluetoothManager;
import com.harrysoft.androidbluetoothserial.SimpleBluetoothDeviceInterface;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CustomGeometrySource;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.lanbevo.agro.databinding.FragmentFieldBinding;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

public class FieldFragment extends Fragment {

    private static final String TAG = "CompassActivity";
    private static final int REQ_IMPORT_AGRO = 9080;
    private int importFileType = 0;
    double curOffset = 0;
    int curPointDistance = -1;
    int count;
    String textConsole = "";
    long timeStart;
    double divergence = 0;

    public LineLayer layerGrid;
    public LineLayer layerDirection;
    SymbolLayer layerMarker;
    public LineLayer layerNullDirection;
    public LineLayer layerRedDirection;
    Collection<BluetoothDevice> pairedDevices;
    public BluetoothDevice mBluetoothDevice;
    BluetoothManager bluetoothManager;
    SimpleBluetoothDeviceInterface deviceInterface;
    Style styleMap;
    // drawing source
    public GeoJsonSource sourceDirection;
    public GeoJsonSource sourceNullDirection;
    public GeoJsonSource sourceRedDirection;
    public CustomGeometrySource sourceGrid;
    GeoJsonSource sourceMarkerA;
    GeoJsonSource sourceMarkerB;
    GeoJsonSource tractorAntennaSource;
    GeoJsonSource trackSource;
    GeoJsonSource tractor1Source;
    GeoJsonSource tractor2Source;
    GeoJsonSource tractor3Source;
    List<GeoJsonSource> seederSource;

    GeoJsonSource trackSaveSource;
    GeoJsonSource seederSaveSource;
    List<GeoJsonSource> sourceMarker = new ArrayList<>();


    GeoJsonSource fieldSaveSource1;
    GeoJsonSource fieldSaveSource2;


    LineManager lineManager;
    LineManager lineDistanceManager;
    MarkerViewManager markerViewManager;

    int curSector = 0;
    int curCurve = 0;

    boolean toCenter = true;

    List<Feature> gridLines1 = new ArrayList<>();


    private TimerTaskRedraw mTimerTaskRedraw;
    int num3;
    int num6;
    int num8;
    int num10;
    double distOffset = 0;
    double deviationDistance = 0;
    double deviationDistancePrev = 0;
    double deviationDistanceNext = 0;
    Point deviationPointMin;
    Point deviationPointMax;
    /**
     * Starts at lng/lat 0,0 rather than null, so it always holds a Point.
     */
    Point oldPoint = Point.fromLngLat(0, 0);
    Point prevPoint = Point.fromLngLat(0, 0);
    boolean curveRegim = false;

    /////////////////////////////////////////////////////////////////////////////////////

    private final Handler autosaveHandler = new Handler();
    private boolean autosaveEnabled = true;
    private boolean restorePending = false;
    private int autosaveSlot = 1;
    private boolean autosaveSessionStarted = false;
    private JSONObject pendingRestore = null;


    // список точек огибающих поле
    private List<Point> pointsDirection;
    private List<Point> trackPoints;
    private List<Point> tractor1Points; // трек движения трактора 1
    private List<Point> tractor2Points; // трек движения трактора 2
    private List<Point> tractor3Points; // трек движения трактора 3

    List<LineCoordCard> lineDirections = new ArrayList<>();
    private List<List<Feature>> featureSeeder;
    private List<List<Point>> seederPointsLeft;
    private List<List<Point>> seederPointsRight;
    private List<Point> markerPoints;
    private List<Point> nullDirectPoints; // список точек которые рисовать зеленой линией
    private List<Point> redDirectPoints; // список точек которые рисовать красной линией
    private List<Point> trackSavePoints;
    private List<Point> seederSavePoints;
    private List<Feature> featureSeederSave;
    private List<Point> fieldSavePoints1;
    private List<Point> fieldSavePoints2;

    private int areaEdgeMode = 0;
    private boolean selectingDemoStart = false;
    private long lastDemoTickMs = 0;

    /**
     * Ten slots; each stays null until a button is stored in it.
     */
    ImageButton[] btnSector = new ImageButton[10];

    // Periodically writes an autosave snapshot while the fragment is attached
    private final Runnable autosaveRunnable = new Runnable() {
        @Override
        public void run() {
            // The autosave is skipped while disabled or detached, but the loop stays scheduled. It
            // runs on the looper autosaveHandler was created on.
            if (autosaveEnabled && isAdded()) {
                // Starts the autosave work before the snapshot is written, so the first save of a
                // session goes to that work.
                startNewAutosaveWorkIfNeeded();
                saveAutosaveSnapshot();
            }
            // Reposts itself every 5000 ms even when the body was skipped, so the loop runs until
            // its callbacks are removed from autosaveHandler.
            autosaveHandler.postDelayed(this, 5000);
        }
    };

    public FragmentFieldBinding binding;



    private MapboxMap mapboxMap;

    private LocationComponent locationComponent;
    private PermissionsManager permissionsManager;


    private Timer mTimerRedraw;
    private Timer timerSend;
    private TimerTaskSent timerTaskSend;

    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    /**
     * Overwritten by each TimerTaskSent tick.
     */
    private OutputStream outStream = null;
    /**
     * Timer task that sends a fixed text message over btSocket on each tick.
     */
    class TimerTaskSent extends TimerTask {

        @Override
        public void run() {
            // A Timer runs this on its own thread, so the write is posted to the UI thread.
            // getActivity() is read on every tick.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The stream is fetched again on every tick. A null or closed socket
                        // throws here; the catch below drops it, and the next tick tries again.
                        outStream = btSocket.getOutputStream(); // начинаем передачу
                        String message = "tttttttttttttttttttttt";
                        // getBytes() uses the platform default charset. The message is plain
                        // ASCII, so it is one byte per character.
                        byte[] msgBuffer = message.getBytes();
                        outStream.write(msgBuffer);
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    private float currentAzimuth;
    private SOTWFormatter sotwFormatter;
    private ImageView arrowView;
    private TextView sotwLabel;
    private Compass compass;
    private boolean isInTrackingMode;
    String[] arrLang;
    String[] arrLangAbbr;
}

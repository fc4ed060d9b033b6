/*
 * Checks the main map screen of the app under Robolectric: loading saved data at start-up, the
 * menu, map style, grid and light toggles, camera following, the compass and the scale bar. start
 * creates the screen through AppHost and obtains the MapboxMap asynchronously, so tests must call
 * it before touching map. tick clears the Model's connect flag and waits for the 250 ms redraw
 * timer to set it again, which gives a test one full redraw before it checks the camera. State
 * lives in the Model singleton and in DAO's database, so the settings test writes both before
 * start.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The map screen: start from the database, menu, map style, grid, follow, light, compass, scale bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MapScreenTest {

    private AppHost app;
    /**
     * Assigned in the getMapAsync callback, so it stays null until start has idled the looper.
     */
    private MapboxMap map;

    private void start() {
        app = new AppHost();
        app.binding.mapView.getMapAsync(m -> map = m);
        // 100 ms of looper time lets the map callback run before a test uses map.
        AppHost.idle(100);
    }

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    /** Waits for one run of the screen's 250 ms redraw timer (each run marks the link as up). */
    private static void tick() {
        // Clearing the flag first makes sure a later true comes from a fresh timer run. The loop
        // gives up after 200 × 50 ms = 10 s.
        Model.getInstance().setConnect(false);
        for (int i = 0; i < 200 && !Model.getInstance().isConnect(); i++) {
            AppHost.idle(50);
        }
        assertTrue("redraw timer ran", Model.getInstance().isConnect());
    }

    private static int icon(MaterialButton button) {
        // Returns the resource id the button's icon was built from, so icon swaps can be checked
        // against R.drawable ids.
        return shadowOf(button.getIcon()).getCreatedFromResId();
    }

    private static String settings() {
        Model m = Model.getInstance();
        // Joins every persisted setting, including the ten sector widths, into one string, so a
        // single comparison catches any field lost between saving and loading.
        return m.getDeviceName() + "|" + m.getDeviceAddress() + "|" + m.getPrecision() + "|" + m.getLang() + "|"
                + m.getSmoothing() + "|" + m.getTechsize1() + "|" + m.getTechsize2() + "|" + m.getTechsize4() + "|"
                + m.getSectionCount() + "|" + m.getCasterIp() + "|" + m.getCasterPort() + "|" + m.getUsername() + "|"
                + m.getPassword() + "|" + m.getDataStream() + "|" + Arrays.toString(m.getWidthSector());
    }

    @Test
    public void startLoadsSettingsLinesAndMarkersSavedInTheDatabase() {
        // DAO is set up on the application context before anything is saved, because the save
        // calls below write through it.
        DAO.getInstance().init(RuntimeEnvironment.getApplication());
        Model m = Model.getInstance();
        m.setDeviceName("RTK"); m.setDeviceAddress("00:11:22:33:44:55"); m.setPrecision(33); m.setLang("en");
        m.setSmoothing(3); m.setTechsize1(7.5f); m.setTechsize2(1.25f); m.setTechsize4(6.5f); m.setSectionCount(4);
        m.setCasterIp("caster.example"); m.setCasterPort("2102"); m.setUsername("u"); m.setPassword("p"); m.setDataStream("MP1");
        // The ten sector widths get distinct values, 1.5 through 10.5, so a shifted or dropped
        // index would change the string.
        for (int i = 0; i < 10; i++) {
            m.setWidthSector(i, 1.5 + i);
        }
        DAO.getInstance().saveInfoTable();
        m.getLineCards().add(new LineCard(30.1, 50.1, 30.2, 50.2, 1700000000000L));
        DAO.getInstance().savePointTable();
        m.getMarkerCards().add(new MarkerCard(30.3, 50.3, "Well", 1700000000001L));
        DAO.getInstance().saveMarkerTable();
        // Snapshot taken after saving and before start, so it records what the screen must read
        // back.
        String saved = settings();

        // Building the screen is what loads the info, point and marker tables into the Model.
        start();

        assertEquals(saved, settings());
        // The language saved above is "en", so the grid button shows its English label.
        assertEquals("Grid", app.binding.llMenu.btnGrid.getText().toString()); // the screen speaks the saved language
        LineCard line = Model.getInstance().getLineCards().get(0);
        assertEquals(1, Model.getInstance().getLineCards().size());
        // All four line coordinates are compared in one string, with start before finish and
        // longitude before latitude.
        assertEquals("[30.1, 50.1, 30.2, 50.2]", Arrays.toString(new double[] {line.getPointStart().longitude(),
                line.getPointStart().latitude(), line.getPointFinish().longitude(), line.getPointFinish().latitude()}));
        assertEquals(1700000000000L, line.getDate());
        MarkerCard marker = Model.getInstance().getMarkerCards().get(0);
        assertEquals(1, Model.getInstance().getMarkerCards().size());
        assertEquals(1700000000001L, marker.getDate());

        app.binding.llMenu.btnTrack.performClick();
        app.binding.llTrack.cv7.performClick(); // the marker list
        assertEquals(View.VISIBLE, app.binding.llOpenFile.rlOpenFile.getVisibility());
        // Marker list rows are maps with "Name" and "Coord" keys. Coord lists 50.3 before 30.3.
        Map<?, ?> item = (Map<?, ?>) app.binding.llOpenFile.llFile.getAdapter().getItem(0);
        assertEquals("Well", item.get("Name"));
        assertEquals("50.3, 30.3", item.get("Coord"));
        // Each load says that it read its table.
        assertTrue(DAO.getInstance().loadInfoTable());
        assertTrue(DAO.getInstance().loadPointTable());
        assertTrue(DAO.getInstance().loadMarkerTable());
    }

    @Test
    public void menuButtonShowsAndHidesTheMenuItems() {
        start();
        // These are the six items the menu button toggles; all start hidden.
        View[] items = {app.binding.llMenu.llSetting1, app.binding.llMenu.llRegim, app.binding.llMenu.llGrid,
                app.binding.llMenu.llCenter, app.binding.llMenu.llNew, app.binding.llMenu.llReport};
        for (View item : items) {
            assertEquals(View.GONE, item.getVisibility());
        }
        app.binding.llMenu.btnMenu.performClick();
        for (View item : items) {
            assertEquals(View.VISIBLE, item.getVisibility());
        }
        // While the menu is open the button shows the close icon; after the second press it shows
        // the open icon again.
        assertEquals(R.drawable.ic_menu_close, icon(app.binding.llMenu.btnMenu));
        app.binding.llMenu.btnMenu.performClick();
        for (View item : items) {
            assertEquals(View.GONE, item.getVisibility());
        }
        assertEquals(R.drawable.ic_menu_open, icon(app.binding.llMenu.btnMenu));
    }

    @Test
    public void mapStyleButtonCyclesDayNightSatelliteAndRebuildsTheLayers() {
        start();
        // A new screen starts on the local day style.
        assertEquals("asset://local_style_day.json", map.getStyle().getUri());
        // Three presses step through night and satellite and then return to day.
        String[] next = {"asset://local_style_night.json", "mapbox://styles/mapbox/satellite-v9", "asset://local_style_day.json"};
        for (String uri : next) {
            app.binding.llMenu.btnRegim.performClick();
            AppHost.idle(100);
            Style style = map.getStyle();
            assertEquals(uri, style.getUri());
            // Changing the style replaces all layers, so the grid and tractor layers must exist
            // again after every switch.
            assertTrue(style.getLayer("grid_layer") != null && style.getLayer("tractor2-layer") != null);
        }
        // After a full cycle the style index is back at 0.
        assertEquals(0, Model.getInstance().getRegimMap());
    }

    @Test
    public void gridButtonHidesAndShowsTheGridLayer() {
        start();
        // Layer visibility is the Mapbox property value "visible" or "none".
        assertEquals("visible", map.getStyle().getLayer("grid_layer").getVisibility().getValue());
        app.binding.llMenu.btnGrid.performClick();
        assertFalse(Model.getInstance().isRegimGrid());
        assertEquals("none", map.getStyle().getLayer("grid_layer").getVisibility().getValue());
        app.binding.llMenu.btnGrid.performClick();
        assertTrue(Model.getInstance().isRegimGrid());
        assertEquals("visible", map.getStyle().getLayer("grid_layer").getVisibility().getValue());
    }

    @Test
    public void centreButtonSwitchesTheCameraFollowingTheTractor() {
        start();
        // The tractor's position is set only on the Model; the camera learns it on the next redraw
        // tick.
        Model.getInstance().setLat(50.0);
        Model.getInstance().setLng(30.0);
        LatLng tractor = new LatLng(50.0, 30.0);
        LatLng panned = new LatLng(50.001, 30.002);
        tick();
        assertEquals(tractor, map.getCameraPosition().target);

        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(panned).build())); // following: the next tick brings it back
        tick();
        assertEquals(tractor, map.getCameraPosition().target);

        app.binding.llMenu.btnCenter.performClick(); // off: a panned map stays where it was put
        // The icon changes from ic_center_on to ic_center when following is switched off.
        assertEquals(R.drawable.ic_center, icon(app.binding.llMenu.btnCenter));
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(panned).build()));
        tick();
        assertEquals(panned, map.getCameraPosition().target);

        app.binding.llMenu.btnCenter.performClick();
        assertEquals(R.drawable.ic_center_on, icon(app.binding.llMenu.btnCenter));
        tick();
        assertEquals(tractor, map.getCameraPosition().target);
    }

    @Test
    public void lightButtonTogglesDayAndNight() {
        start();
        assertEquals(R.drawable.ic_day, icon(app.binding.btnLight));
        app.binding.btnLight.performClick();
        assertFalse(Model.getInstance().isRegimLight());
        assertEquals(R.drawable.ic_night, icon(app.binding.btnLight));
        app.binding.btnLight.performClick();
        assertTrue(Model.getInstance().isRegimLight());
        assertEquals(R.drawable.ic_day, icon(app.binding.btnLight));
    }

    @Test
    public void compassTurnsTheArrowAndNamesTheSideOfTheWorld() {
        // The accelerometer and magnetometer are added before start, so they exist when the screen
        // registers its sensor listeners.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        start();
        // Lying flat, magnetic north to the device's front-left: the device faces north-east.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 0, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {-20, 20, -40}).build());
        // Gives the screen time to handle both readings and start the compass animation.
        AppHost.idle(100);

        assertEquals("45° NE", app.binding.sotwLabel.getText().toString());
        // The arrow's end angle is read through reflection from the animation's mToDegrees field;
        // -45° means it turns left by the north-east heading.
        float arrow = ReflectionHelpers.getField(app.binding.ivCompass.getAnimation(), "mToDegrees");
        assertEquals(-45f, arrow, 0.5f);
    }

    @Test
    public void movingTheCameraRefreshesTheScaleBar() {
        start();
        MapScaleView scale = app.binding.llDivergence.viewScaleMap;
        // There is no idle between the camera move and the check, so the scale bar updates as part
        // of the move itself.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(60, 0), 16, 0, 0)));
        assertEquals("50 m", scale.text);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(60, 0), 13, 0, 0)));
        // Zoom 13 is three levels out from 16, and the label grows from 50 m to 500 m.
        assertEquals("500 m", scale.text);
    }
}

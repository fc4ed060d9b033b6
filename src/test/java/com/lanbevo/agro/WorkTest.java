/*
 * Robolectric tests of field work: they write the tractor's position into the Model singleton,
 * wait in simulated time for the screen's timers to take it, then check the model's counters, the
 * bottom panel's texts and each section's coverage source on the map. Waiting goes through
 * idleUntil, which polls a condition in 100 ms steps. tick waits for one more run of the redraw
 * timer by clearing the connect flag that the timer sets. driveNorth moves the latitude by a
 * number of metres and waits until the total distance has grown by that much. Each test builds its
 * own AppHost, and tearDown closes it.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanbevo.agro.databinding.ViewLeftPanelBinding;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMeta;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Work on the field: play/pause, sections, new work, the current distance and the demo autopilot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WorkTest {

    private AppHost app;
    /**
     * Set by startAtFix or by the test itself; it is the same Model singleton that the screen
     * reads and writes.
     */
    private Model m;

    @After
    public void tearDown() {
        // Guarded because a test can fail before any host is made, for example during the DAO
        // setup in aSectionSwitchedOffPaintsNothing.
        if (app != null) app.close();
    }

    private static void idleUntil(BooleanSupplier done) {
        // At most 100 rounds of 100 ms, i.e. 10 s of simulated time. The condition is checked
        // first, so a wait that is already satisfied costs nothing; the assert fails with "timed
        // out" if it never holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppHost.idle(100);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the next run of the 250 ms redraw timer, which marks the model connected. */
    private static void tick() {
        // Clearing the flag first means the wait can only end on a timer run that comes after this
        // call, not on one that ran earlier.
        Model.getInstance().setConnect(false);
        idleUntil(Model.getInstance()::isConnect);
    }

    /** Starts the app with the tractor standing at 50 N 30 E, its fix taken by the screen. */
    private void startAtFix() {
        app = new AppHost();
        m = Model.getInstance();
        m.setLat(50);
        m.setLng(30);
        tick();
    }

    /** A new fix metres further north, as the receiver would give; waits for the screen to take it. */
    private void driveNorth(double metres) {
        Model model = Model.getInstance();
        double total = model.getDistanceTotal();
        // One degree of latitude is about 111,195 m (2π × 6,371 km / 360), so 5 m adds about
        // 0.000045° of latitude.
        model.setLat(model.getLat() + metres / 111_195.0);
        // Waits for at least 99% of the step, which allows for the app's distance measure
        // differing slightly from this degree figure; for 5 m, the total must grow by more than
        // 4.95.
        idleUntil(() -> model.getDistanceTotal() > total + metres * 0.99);
    }

    /** How many points the section's coverage source on the map holds. */
    private int painted(int section) {
        // seederSource holds one source per section, indexed from 0. With excludeWrapCoord false,
        // every coordinate counts, so 0 means the section has painted nothing at all.
        return TurfMeta.coordAll((FeatureCollection) app.fragment.seederSource.get(section).getGeoJson(), false).size();
    }

    private String text(int res) {
        return app.activity.getString(res);
    }

    private static int resOf(Drawable d) {
        // Robolectric records which resource a drawable was made from, so icons and backgrounds
        // can be compared with R.drawable ids.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void playCountsWorkAndPaintsCoverageUntilPaused() {
        startAtFix();
        app.binding.llMenu.btnPlay.performClick();
        assertEquals(R.drawable.ic_stop, resOf(app.binding.llMenu.btnPlay.getIcon()));
        // Waits until the work timer has started, so the moves that follow count as work.
        idleUntil(() -> m.getTime() > 0);
        driveNorth(5);
        driveNorth(5);
        driveNorth(5);
        // One 10 m section over 15 m.
        assertEquals(15, m.getDistanceWork(), 0.2);
        // 10 m wide × 15 m = 150 m².
        assertEquals(150, m.getAreaPath(), 2);
        // The panel shows area divided by 10,000: 150 becomes 0.015.
        assertEquals("0.015 " + text(R.string.unit_square), app.binding.llBottomPanel.tvAreaPath.getText().toString());
        assertTrue(painted(0) > 0);

        // Paused: time, work distance, area and painted coverage must all stay as they are while
        // the tractor keeps moving.
        app.binding.llMenu.btnPlay.performClick();
        assertEquals(R.drawable.ic_play, resOf(app.binding.llMenu.btnPlay.getIcon()));
        long time = m.getTime();
        double work = m.getDistanceWork();
        double area = m.getAreaPath();
        String painted = app.fragment.seederSource.get(0).getGeoJson().toJson();
        driveNorth(5);
        assertEquals(time, m.getTime());
        assertEquals(work, m.getDistanceWork(), 0);
        assertEquals(area, m.getAreaPath(), 0);
        assertEquals(painted, app.fragment.seederSource.get(0).getGeoJson().toJson());
        // Nothing moved before play, so the total is the 15 m of work plus the 5 m driven while
        // paused.
        assertEquals(work + 5, m.getDistanceTotal(), 0.2);
    }

    @Test
    public void aSectionSwitchedOffPaintsNothing() {
        // The section count is stored before the host starts, so the screen comes up with two
        // sections.
        DAO.getInstance().init(RuntimeEnvironment.getApplication());
        Model.getInstance().setSectionCount(2);
        DAO.getInstance().saveInfoTable();
        startAtFix();
        View second = app.binding.llSector.btnSector2;
        assertEquals(View.VISIBLE, second.getVisibility());

        second.performClick();
        assertEquals(R.drawable.sector_disable, resOf(second.getBackground()));
        app.binding.llMenu.btnPlay.performClick();
        idleUntil(() -> m.getTime() > 0);
        driveNorth(5);
        assertTrue(painted(0) > 0);
        assertEquals(0, painted(1));
        // Only the first 10 m section counts.
        assertEquals(50, m.getAreaPath(), 1);

        second.performClick();
        assertEquals(R.drawable.sector_enable, resOf(second.getBackground()));
        driveNorth(5);
        driveNorth(5);
        assertTrue(painted(1) > 0);
    }

    @Test
    public void newWorkClearsDistancesCoverageAndArea() {
        startAtFix();
        app.binding.llMenu.btnPlay.performClick();
        idleUntil(() -> m.getTime() > 0);
        driveNorth(5);
        driveNorth(5);
        app.binding.llMenu.btnPlay.performClick();

        app.binding.llMenu.btnMenu.performClick();
        app.binding.llMenu.btnNew.performClick();
        // Waits for a redraw, so the panel texts show the reset values before they are read.
        tick();
        ViewLeftPanelBinding panel = app.binding.llBottomPanel;
        // The three counters are checked together through their sum.
        assertEquals(0, m.getDistanceTotal() + m.getDistanceWork() + m.getAreaPath(), 0);
        assertEquals("0.0 " + text(R.string.unit_length), panel.tvDistanceTotal.getText().toString());
        assertEquals("0.0 " + text(R.string.unit_length), panel.tvDistanceCurrent.getText().toString());
        assertEquals("0.0 " + text(R.string.unit_square), panel.tvAreaPath.getText().toString());
        assertEquals(0, painted(0));
    }

    @Test
    public void tappingTheCurrentDistanceRestartsItOnly() {
        startAtFix();
        driveNorth(5);
        ViewLeftPanelBinding panel = app.binding.llBottomPanel;
        panel.llDistanceCurrent.performClick();
        // Waits for a redraw, so the panel shows the restarted distance.
        tick();
        assertEquals("0.0 " + text(R.string.unit_length), panel.tvDistanceCurrent.getText().toString());
        driveNorth(3);
        assertEquals(3, m.getDistanceCurrent(), 0.1);
        // The total keeps the first 5 m: 5 + 3 = 8, while the current distance counts only the 3 m
        // driven after the tap.
        assertEquals(8, m.getDistanceTotal(), 0.1);
    }

    @Test
    public void demoAutopilotDrivesFromTheMapCentreAtTheSetSpeed() {
        app = new AppHost();
        m = Model.getInstance();
        // Heading 90° (east); the bearing check below expects the demo to drive along it.
        m.setAngle(90);
        app.binding.llBottomPanel.llSpeed.performClick();
        assertEquals(View.VISIBLE, app.binding.rlSetSpeed.getVisibility());
        app.binding.etSetSpeedTitle.setText("36");
        app.binding.btnSetSpeedTitle.performClick();
        assertEquals(View.GONE, app.binding.rlSetSpeed.getVisibility());
        app.binding.llBottomPanel.llSpeed.performClick();
        // An empty entry is submitted and must leave the earlier speed of 36 as it was.
        app.binding.etSetSpeedTitle.setText("");
        app.binding.btnSetSpeedTitle.performClick();
        assertEquals(36, m.getSpeedUser());

        app.binding.llMenu.btnAutopilot.performClick();
        assertEquals(View.VISIBLE, app.binding.llMenu.btnDemoStart.getVisibility());
        app.binding.llMenu.btnDemoStart.performClick();
        // Started before the map centre is known, the demo only shows a message.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The -1 values leave zoom, tilt and bearing as they are and only move the centre; the
        // idle lets the async map callback run.
        app.binding.mapView.getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(50, 30), -1, -1, -1))));
        AppHost.idle(100);
        long t0 = System.currentTimeMillis();
        app.binding.llMenu.btnDemoStart.performClick();
        Point start = Point.fromLngLat(30, 50);
        // The demo starts at the map centre that was just set.
        assertEquals(50, m.getLat(), 0);
        assertEquals(30, m.getLng(), 0);

        // Waits until the demo has driven at least 20 m from its start.
        idleUntil(() -> TurfMeasurement.distance(start, Point.fromLngLat(m.getLng(), m.getLat()), "meters") >= 20);
        Point at = Point.fromLngLat(m.getLng(), m.getLat());
        double seconds = (System.currentTimeMillis() - t0) / 1000.0;
        // 36 km/h is 10 m/s; the first step may also hold up to 1 s from before the start was set.
        assertTrue(TurfMeasurement.distance(start, at, "meters") <= 10 * (seconds + 1));
        // The demo drives east, matching the 90° heading, to within half a degree.
        assertEquals(90, TurfMeasurement.bearing(start, at), 0.5);
        assertEquals("36.0 " + text(R.string.unit_speed), app.binding.llBottomPanel.tvSpeed.getText().toString());

        app.binding.llMenu.btnAutorun.performClick();
        // The first tick lets the stop take effect; then the longitude is recorded, and two more
        // ticks must leave it unchanged.
        tick();
        double lng = m.getLng();
        tick();
        tick();
        assertEquals(lng, m.getLng(), 0);
        assertEquals("0.0 " + text(R.string.unit_speed), app.binding.llBottomPanel.tvSpeed.getText().toString());

        // Switched on again, the demo starts over from the saved start point.
        app.binding.llMenu.btnAutopilot.performClick();
        // The first click switches the autopilot off, and the second switches it on again.
        app.binding.llMenu.btnAutopilot.performClick();
        assertEquals(50, m.getLat(), 0);
        assertEquals(30, m.getLng(), 0);
    }
}

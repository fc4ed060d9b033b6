/*
 * Drives the guidance screen through AppHost and checks how it draws, saves and exports guidance
 * lines. Each test moves the tractor by setting latitude and longitude on the shared Model and
 * clicks buttons on the binding. It then reads the result back from the fragment's GeoJSON
 * sources, from DAO's database, from the shadow content resolver's insert records and from the
 * captured export stream. drawLine and moveTo wait 600 ms after each step, so the screen acts on
 * one press or fix before the next one arrives.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfMeasurement;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GuidanceTest {

    /**
     * A and B differ only by 0.001° of latitude, about 111 m, so A-B runs due north and every
     * parallel is found by stepping east or west.
     */
    private static final Point A = Point.fromLngLat(31.87, 49.2);
    private static final Point B = Point.fromLngLat(31.87, 49.201);

    private AppHost app;
    private Model model;
    /**
     * Collects the bytes written to the Downloads row registered in start, so a test can parse the
     * exported JSON as UTF-8.
     */
    private final ByteArrayOutputStream exported = new ByteArrayOutputStream();

    @Before
    public void start() {
        app = new AppHost();
        // Model is a process-wide singleton, so the position the tests set on it is the one the
        // screen reads.
        model = Model.getInstance();
        // The JSON export is the first MediaStore insert, so it gets row 1.
        shadowOf(app.activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), exported);
    }

    @After
    public void close() {
        app.close();
    }

    /** At `from` presses the line kind (cv1 straight, cv2 curve) and A, drives through `route`, presses B. */
    private void drawLine(View kind, Point from, Point... route) {
        moveTo(from);
        app.binding.llMenu.btnLine.performClick();
        kind.performClick();
        app.binding.btnDrawLineA.performClick();
        // Waiting after pressing A lets the screen take its start fix before the route moves the
        // tractor. With an empty route, B is pressed at A's own position.
        AppHost.idle(600);
        for (Point p : route) {
            moveTo(p);
        }
        app.binding.btnDrawLineB.performClick();
    }

    private void moveTo(Point p) {
        model.setLng(p.longitude());
        model.setLat(p.latitude());
        // Each fix gets 600 ms of main-looper time, so the screen's timers see every point rather
        // than only the last one.
        AppHost.idle(600);
    }

    private static List<Point> line(Object geoJson, int index) {
        // Casts without checking: the source must hold a FeatureCollection whose feature at index
        // is a LineString, or a ClassCastException fails the test.
        return ((LineString) ((FeatureCollection) geoJson).features().get(index).geometry()).coordinates();
    }

    private static Point east(Point p, double metres) {
        // Bearing 90 is due east, and a negative distance goes west, as the -0.1 and -10 cm checks
        // rely on.
        return TurfMeasurement.destination(p, metres, 90, "meters");
    }

    private int indicator(ImageView v) {
        // Reads back the resource id the drawable was built from, so lit and unlit indicators can
        // be compared with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void straightLineDrawsParallelsByWidthSavesTheLineAndExportsIt() throws Exception {
        drawLine(app.binding.llLine.cv1, A, B);

        // Width 10 m (one 10 m section): 200 parallels each side of A-B, 10 m apart.
        Object grid = app.fragment.sourceDirection.getGeoJson();
        // 401 = 200 west + A-B + 200 east. Index 200 is A-B itself, and index 201 is the first
        // parallel 10 m east.
        assertEquals(401, ((FeatureCollection) grid).features().size());
        assertEquals(A.longitude(), line(grid, 200).get(0).longitude(), 1e-7);
        assertEquals(east(A, 10).longitude(), line(grid, 201).get(0).longitude(), 1e-6);

        // After one completed draw the point table holds exactly one row, with A's and B's
        // latitudes as start and finish.
        try (Cursor c = DAO.db.query(DbOpenHelper.PointTable, null, null, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(49.2, c.getDouble(c.getColumnIndexOrThrow("latStart")), 1e-9);
            assertEquals(49.201, c.getDouble(c.getColumnIndexOrThrow("latFinish")), 1e-9);
        }

        // Insert 0 is the JSON export, which matches the row-1 URI registered in start. Its
        // relative path puts the file in the ParallelLines download folder.
        ContentValues values = shadowOf(app.activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Download/LanbeVo-Agro/ParallelLines", values.getAsString(MediaStore.Downloads.RELATIVE_PATH));
        JSONObject json = new JSONObject(exported.toString(StandardCharsets.UTF_8.name()));
        assertEquals("straight", json.getString("guidanceType"));
        assertEquals(49.201, json.getJSONArray("lines").getJSONObject(0).getDouble("bLat"), 1e-9);
    }

    @Test
    public void pointBOnPointAIsRefusedAndNothingIsSaved() {
        // No route points, so B is pressed at the same position as A.
        drawLine(app.binding.llLine.cv1, A);

        assertEquals("Точка B має відрізнятися від точки A", ShadowToast.getTextOfLatestToast());
        assertEquals(0, model.getLineCards().size());
        // B stays enabled after the refusal, so the line can still be finished from another
        // position.
        assertTrue(app.binding.btnDrawLineB.isEnabled());
    }

    @Test
    public void curveLineBuildsCopiesOfTheDrivenPathByWidth() throws Exception {
        Point bend = Point.fromLngLat(31.8701, 49.2005);
        drawLine(app.binding.llLine.cv2, A, bend, B);

        List<CurveLineCard> copies = model.getPointsCurveLine();
        // 1001 copies = 500 each side plus the driven path at index 500. At 10 m width the
        // outermost copy lies 5000 m away.
        assertEquals(1001, copies.size());
        List<Point> base = copies.get(500).getPointCurveLine();
        assertEquals(A.latitude(), base.get(0).latitude(), 1e-9);
        assertEquals(B.latitude(), base.get(base.size() - 1).latitude(), 1e-9);
        int i = 0;
        while (TurfMeasurement.distance(base.get(i), bend, "meters") > 0.01) i++;
        // Copy 501 is the base shifted one width east, so its vertex i lies 10 m east of the bend.
        assertEquals(east(bend, 10).longitude(), copies.get(501).getPointCurveLine().get(i).longitude(), 1e-7);
        // Driven east past the last copy, 5000 m away, the nearest line is that copy.
        for (int metres = 900; metres <= 5400; metres += 900) moveTo(east(bend, metres));
        assertEquals(copies.get(1000).getPointCurveLine(), line(app.fragment.sourceRedDirection.getGeoJson(), 0));
        assertEquals("curve", new JSONObject(exported.toString(StandardCharsets.UTF_8.name())).getString("guidanceType"));
    }

    @Test
    public void offsetButtonsShiftTheLinesAndCentreBringsTheLineUnderTheTractor() {
        drawLine(app.binding.llLine.cv1, A, B);

        app.binding.llSdvig.btnOffsetRight.performClick();
        assertEquals(east(A, 0.1).longitude(), line(app.fragment.sourceNullDirection.getGeoJson(), 0).get(0).longitude(), 1e-8);
        app.binding.llSdvig.btnOffsetLeft.performClick();
        app.binding.llSdvig.btnOffsetLeft.performClick();
        // The offset is kept in centimetres: +10 from the right press, then -20 from two left
        // presses, gives -10.
        assertEquals(-10, model.getOffsetline1(), 1e-9);
        assertEquals(east(A, -0.1).longitude(), line(app.fragment.sourceNullDirection.getGeoJson(), 0).get(0).longitude(), 1e-8);
        // The null button puts the lines back on A-B.
        app.binding.llSdvig.btnOffsetNull.performClick();
        assertEquals(A.longitude(), line(app.fragment.sourceNullDirection.getGeoJson(), 0).get(0).longitude(), 1e-8);

        // Standing 3 m east of the line, the centre button sets the offset to that distance, 300
        // cm, so the line passes under the tractor.
        moveTo(east(B, 3));
        app.binding.llSdvig.btnOffsetCenter.performClick();
        assertEquals("300 см", app.binding.llSdvig.tvOffset.getText().toString());
        assertEquals(east(A, 3).longitude(), line(app.fragment.sourceNullDirection.getGeoJson(), 0).get(0).longitude(), 1e-7);
    }

    @Test
    public void headingSouthTheOffsetButtonsWorkToTheTractorsSides() {
        drawLine(app.binding.llLine.cv1, A, B);
        // Heading 180 makes the tractor face south, which flips which compass side its left and
        // right are on.
        model.setAngle(180);

        // Heading south, the tractor's right is west.
        app.binding.llSdvig.btnOffsetRight.performClick();
        // The right press now counts as -10 cm and moves the lines west.
        assertEquals("-10 см", app.binding.llSdvig.tvOffset.getText().toString());
        assertEquals(east(A, -0.1).longitude(), line(app.fragment.sourceNullDirection.getGeoJson(), 0).get(0).longitude(), 1e-8);

        moveTo(east(B, 3));
        app.binding.llSdvig.btnOffsetCenter.performClick();
        assertEquals(east(A, 3).longitude(), line(app.fragment.sourceNullDirection.getGeoJson(), 0).get(0).longitude(), 1e-7);
    }

    @Test
    public void offLineTractorGetsTheNearestParallelInRedAndTheLightbarOnItsSide() {
        drawLine(app.binding.llLine.cv1, A, B);

        // 10.5 m east of A-B: 0.5 m east of the first parallel.
        moveTo(east(Point.fromLngLat(31.87, 49.2005), 10.5));
        // A further wait lets the screen's timers redraw the red line and the lightbar at the new
        // fix.
        AppHost.idle(600);

        List<Point> red = line(app.fragment.sourceRedDirection.getGeoJson(), 0);
        assertEquals(east(A, 10).longitude(), red.get(0).longitude(), 1e-6);
        // The divergence text may use a comma as its decimal mark, so it is swapped for a dot
        // before parsing. The 0.05 tolerance allows for rounding of the shown value.
        assertEquals(0.5, Double.parseDouble(app.binding.llDivergence.tvDivergence.getText().toString().replace(',', '.')), 0.05);
        // At 0.5 m off the line the first two right indicators show ic_indicator2, while the third
        // right and the first left keep ic_indicator1.
        assertEquals(R.drawable.ic_indicator2, indicator(app.binding.llDivergence.ivIndRight1));
        assertEquals(R.drawable.ic_indicator2, indicator(app.binding.llDivergence.ivIndRight2));
        assertEquals(R.drawable.ic_indicator1, indicator(app.binding.llDivergence.ivIndRight3));
        assertEquals(R.drawable.ic_indicator1, indicator(app.binding.llDivergence.ivIndLeft1));
    }
}

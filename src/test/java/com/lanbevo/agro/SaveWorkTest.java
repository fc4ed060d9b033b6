/*
 * Tests saving and loading work, autosave, and the import and export of guidance lines through the
 * real screen. Each test drives buttons on an AppHost and sets the position in the Model
 * singleton. A restart is simulated by closing the host and creating a new one, so the tests check
 * what comes back from files and not from memory. Files are read and written in the public
 * Download folder, in the app's external Autosave folder and in the cache folder. Document pickers
 * are answered by passing a file URI back as the activity result.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfMeta;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SaveWorkTest {

    @Test
    public void savedWorkComesBackFromTheLoaderAfterARestart() {
        // Every step runs in try/finally, so the host is closed even when an assertion fails and
        // the next AppHost starts clean.
        AppHost app = new AppHost();
        List<String> track, field, coverage;
        try {
            // Saved features are captured as coordinate strings, so after the restart they can be
            // compared by value with what the loader rebuilds.
            app.binding.llTrack.cv4.performClick(); // record a field outline
            app.binding.llMenu.btnPlay.performClick(); // sections on: coverage
            drawLine(app);
            app.binding.llTrack.cv10.performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Роботу збережено: work_"));
            track = coords(app.fragment.trackSource);
            field = coords(app.fragment.fieldSaveSource);
            coverage = coords(app.fragment.seederSource.get(0));
            assertFalse(coverage.isEmpty());
        } finally {
            app.close();
        }
        app = new AppHost();
        try {
            // A null start point after the restart shows the Model did not keep the line, so the
            // later values must come from the loaded file.
            assertNull(Model.getInstance().getPointStartDirection());
            app.binding.llTrack.cv9.performClick();
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The load dialog lists the saved work at index 0 and the autosave at index 1.
            assertEquals("Autosave 1", list.getItemAtPosition(1));
            list.performItemClick(null, 0, 0); // "Work — work_….json"
            assertEquals(Point.fromLngLat(30.0, 50.0), Model.getInstance().getPointStartDirection());
            assertEquals(Point.fromLngLat(30.00004, 50.0004), Model.getInstance().getPointFinishDirection());
            assertEquals(track, coords(app.fragment.trackSource));
            assertEquals(field, coords(app.fragment.fieldSaveSource));
            assertEquals(coverage, coords(app.fragment.seederSource.get(0)));
        } finally {
            app.close();
        }
    }

    @Test
    public void workIsImportedFromAFileAndAFileThatIsNoJsonIsRefused() throws Exception {
        AppHost app = new AppHost();
        try {
            drawLine(app);
            app.binding.llTrack.cv10.performClick();
            // The saved work file is taken from the Download folder, so the import below reads the
            // file the app itself wrote.
            File[] work = new File(android.os.Environment.getExternalStoragePublicDirectory("Download"), "LanbeVo-Agro/Work").listFiles();
            // btnNew clears the line before the import, as the null check shows, so the restored
            // start point proves the import.
            app.binding.llMenu.btnNew.performClick();
            assertNull(Model.getInstance().getPointStartDirection());

            app.binding.llTrack.cv9.performClick();
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            list.performItemClick(null, list.getCount() - 1, 0); // "Імпортувати файл…"
            pick(app, work[0]);
            assertEquals(Point.fromLngLat(30.0, 50.0), Model.getInstance().getPointStartDirection());
            assertEquals(1, Model.getInstance().getLineCards().size());

            // A long press on the autosave button also opens a document picker, which is used here
            // to import a file that is not JSON.
            app.binding.llMenu.btnAutosave.performLongClick();
            pick(app, write("broken.json", "not json"));
            assertEquals("Import error: Файл не є коректним JSON LanbeVo-Agro", ShadowToast.getTextOfLatestToast());
        } finally {
            app.close();
        }
    }

    @Test
    public void autosaveWritesTheSlotEveryFiveSecondsAndIsOfferedAtTheNextStart() throws Exception {
        // The file's savedAt is current but its modified time is set 8 days back, yet it is
        // deleted at start. So the age check uses the file time.
        File old = write(autosave(), "autosave_3.json", new JSONObject().put("savedAt", System.currentTimeMillis()).toString());
        assertTrue(old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        AppHost app = new AppHost();
        try {
            assertFalse(old.exists());
            // With no recent autosave left, no restore dialog opens.
            assertNull(ShadowDialog.getLatestDialog()); // nothing recent to offer
            drawLine(app);
            // 5.1 s moves the main looper past one 5-second autosave tick, which writes slot 1 for
            // the first work.
            idleLooper(5100);
            assertEquals(1, read(new File(autosave(), "autosave_1.json")).getInt("slot"));
        } finally {
            app.close();
        }
        app = new AppHost();
        try {
            assertNull(Model.getInstance().getPointStartDirection());
            // On the next start the dialog offers the one recent autosave as "Робота 1 — …".
            ListView offer = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(1, offer.getCount());
            assertTrue(offer.getItemAtPosition(0).toString().startsWith("Робота 1 — "));
            offer.performItemClick(null, 0, 0);
            // The restore finishes with its toast only after a delay, so the looper is advanced
            // 1.6 s first.
            idleLooper(1600);
            assertEquals("Роботу відновлено з автозбереження", ShadowToast.getTextOfLatestToast());
            assertEquals(Point.fromLngLat(30.00004, 50.0004), Model.getInstance().getPointFinishDirection());
            idleLooper(5100); // a new work: the next slot
            // After a restore, the next tick writes slot 2 and leaves slot 1 alone.
            assertEquals(2, read(new File(autosave(), "autosave_2.json")).getInt("slot"));
        } finally {
            app.close();
        }
    }

    @Test
    public void autosaveButtonTurnsTheAutosaveOffAndOn() {
        AppHost app = new AppHost();
        try {
            // Autosave starts on, so the first click turns it off (white text), and no slot file
            // appears over the next tick.
            app.binding.llMenu.btnAutosave.performClick();
            assertEquals(Color.WHITE, app.binding.llMenu.btnAutosave.getCurrentTextColor());
            idleLooper(5100);
            assertEquals(0, autosave().list((d, n) -> n.startsWith("autosave_")).length);
            app.binding.llMenu.btnAutosave.performClick();
            assertEquals(Color.GREEN, app.binding.llMenu.btnAutosave.getCurrentTextColor());
            assertEquals("Автозбереження увімкнено: робота 1", ShadowToast.getTextOfLatestToast());
            // Turning it on again writes slot 1 straight away, without waiting for the 5-second
            // tick.
            assertTrue(new File(autosave(), "autosave_1.json").exists());
        } finally {
            app.close();
        }
    }

    @Test
    public void parallelLinesAreExportedWhenALineIsSetAndImportBack() throws Exception {
        AppHost app = new AppHost();
        try {
            ShadowContentResolver resolver = shadowOf(app.activity.getContentResolver());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The output stream is registered under Downloads ID 1 before the line is drawn, so
            // the export written when B is set lands in out.
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), out);
            drawLine(app);
            ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
            assertEquals("Download/LanbeVo-Agro/ParallelLines", values.getAsString(MediaStore.Downloads.RELATIVE_PATH));
            assertTrue(values.getAsString(MediaStore.Downloads.DISPLAY_NAME).startsWith("parallel_"));
            // The export is inserted as pending and then updated with IS_PENDING 0, which makes
            // the file visible in Downloads.
            assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.Downloads.IS_PENDING));
            JSONObject line = new JSONObject(out.toString("UTF-8")).getJSONArray("lines").getJSONObject(0);
            // The exported B latitude equals the last drawLine position, 50.0004.
            assertEquals(50.0004, line.getDouble("bLat"), 1e-9);

            app.binding.llMenu.btnNew.performClick();
            app.binding.llLine.cv3.performClick();
            pick(app, write("lines.json", out.toString("UTF-8")));
            // A lines file restores straight-line guidance (mode 1) with the same B point.
            assertEquals(1, Model.getInstance().getRegimDirection());
            assertEquals(Point.fromLngLat(30.00004, 50.0004), Model.getInstance().getPointFinishDirection());
        } finally {
            app.close();
        }
    }

    @Test
    public void curvesAreImportedOnlyFromAFileWithACurveBase() throws Exception {
        AppHost app = new AppHost();
        try {
            JSONObject root = new JSONObject().put("lines", new JSONArray().put(
                    new JSONObject().put("aLng", 30.0).put("aLat", 50.0).put("bLng", 30.0).put("bLat", 50.001)));
            app.binding.llLine.cv4.performClick();
            // A file with only straight A-B lines is refused by the curve import (cv4), and no
            // line card is added.
            pick(app, write("straight.json", root.toString()));
            assertEquals("Import error: Файл не містить паралельних кривих", ShadowToast.getTextOfLatestToast());
            assertTrue(Model.getInstance().getLineCards().isEmpty());

            JSONArray base = new JSONArray();
            // The curve base has 3 points due north: latitudes 50.0, 50.0005 and 50.001.
            for (int i = 0; i < 3; i++) base.put(new JSONObject().put("lng", 30.0).put("lat", 50.0 + i * 0.0005));
            app.binding.llLine.cv4.performClick();
            // put() changes root itself, so the second file has the same straight line plus
            // curveBase. That is enough for curve mode 2 with 3 curve points and one card.
            pick(app, write("curve.json", root.put("curveBase", base).toString()));
            assertEquals(2, Model.getInstance().getRegimDirection());
            assertEquals(3, Model.getInstance().getPointCurveLine().size());
            assertEquals(1, Model.getInstance().getLineCards().size());
        } finally {
            app.close();
        }
    }

    /** Line mode, A at (30, 50), the tractor driven north in four ticks, B at (30.00004, 50.0004). */
    private static void drawLine(AppHost app) {
        Model m = Model.getInstance();
        // The positions are set directly on the Model, and the 300 ms idle after each one lets the
        // screen take it up as the tractor's position.
        app.binding.llLine.cv1.performClick();
        m.setLng(30.0);
        m.setLat(50.0);
        AppHost.idle(300);
        app.binding.btnDrawLineA.performClick();
        for (String step : new String[]{"1", "2", "3", "4"}) {
            // The string concatenation gives longitudes 30.00001 to 30.00004 and latitudes 50.0001
            // to 50.0004. So B is set at the fourth step, (30.00004, 50.0004).
            m.setLng(Double.parseDouble("30.0000" + step));
            m.setLat(Double.parseDouble("50.000" + step));
            AppHost.idle(300);
        }
        app.binding.btnDrawLineB.performClick();
    }

    /** Answers the document picker the screen opened last with the file, as the system does. */
    private static void pick(AppHost app, File file) {
        // The picker is the next activity started by the screen. Answering it with RESULT_OK and
        // the file URI calls the screen's result handling.
        Intent picker = shadowOf(app.activity).getNextStartedActivity();
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static List<String> coords(GeoJsonSource source) {
        // Coordinates are formatted to 6 decimals with Locale.ROOT, so they compare as equal
        // strings whatever the default locale.
        return TurfMeta.coordAll((FeatureCollection) source.getGeoJson(), false).stream()
                .map(p -> String.format(Locale.ROOT, "%.6f %.6f", p.longitude(), p.latitude())).collect(Collectors.toList());
    }

    private static File write(String name, String text) throws Exception {
        return write(RuntimeEnvironment.getApplication().getCacheDir(), name, text);
    }

    private static File write(File dir, String name, String text) throws Exception {
        // mkdirs() creates the folder when it is missing, so the autosave test can write before
        // the app has made it.
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    private static JSONObject read(File f) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    private static File autosave() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Autosave");
    }

    private static void idleLooper(long ms) {
        // The main looper's clock moves forward by ms, and every task that falls due in that time
        // runs, including delayed autosave ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

}

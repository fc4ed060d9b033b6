package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMeta;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Field, track and processed-area files: saved from the track panel, opened, shared, imported, reported. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FilesTest {

    private final AppHost app = new AppHost();
    private final Point a = Point.fromLngLat(30.0, 50.0);
    private final Point east = TurfMeasurement.destination(a, 100, 90, "meters");
    private final Point north = TurfMeasurement.destination(a, 100, 0, "meters");
    private final Point northEast = TurfMeasurement.destination(east, 100, 0, "meters");

    @After
    public void close() {
        app.close();
    }

    /** Hands each position to the Model as the receiver does and lets the screen's timer take it. */
    private void driveTo(Point... points) {
        for (Point p : points) {
            Model.getInstance().setLat(p.latitude());
            Model.getInstance().setLng(p.longitude());
            AppHost.idle(400);
        }
    }

    private void savePath(View card, String name) {
        app.binding.llMenu.btnTrack.performClick();
        card.performClick();
        app.binding.llTrack.etPath.setText(name);
        app.binding.llTrack.btnPathSave.performClick();
    }

    private ListView openList(View card) {
        app.binding.llMenu.btnTrack.performClick();
        card.performClick();
        return app.binding.llOpenFile.llFile;
    }

    private File file(String name) {
        return new File(app.activity.getExternalFilesDir(""), name);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static double number(TextView view) {
        return Double.parseDouble(view.getText().toString().split(" ")[0]);
    }

    private static List<Point> coordinates(String kml) {
        List<Point> points = new ArrayList<>();
        Matcher m = Pattern.compile("(-?[\\d.]+),(-?[\\d.]+),\\S+").matcher(kml);
        while (m.find()) points.add(Point.fromLngLat(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))));
        return points;
    }

    private static double area(List<Point> ring) {
        return TurfMeasurement.area(Polygon.fromLngLats(List.of(ring)));
    }

    private static void assertNear(Point expected, Point actual) {
        assertEquals(0, TurfMeasurement.distance(expected, actual, "meters"), 0.01);
    }

    private List<Point> onMap(String sourceId) {
        MapboxMap[] map = new MapboxMap[1];
        app.binding.mapView.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        String json = ((GeoJsonSource) map[0].getStyle().getSource(sourceId)).getGeoJson().toJson();
        return TurfMeta.coordAll(FeatureCollection.fromJson(json), false);
    }

    @Test
    public void drivenFieldBoundaryIsSavedUnderTypedNameAndItsAreaShows() throws Exception {
        app.binding.llMenu.btnTrack.performClick();
        app.binding.llTrack.cv4.performClick();
        driveTo(a, east, northEast, north);
        assertEquals(1.0, number(app.binding.llBottomPanel.tvAreaField), 0.005);

        app.binding.btnFieldSave.performClick();
        app.binding.llTrack.etPath.setText("north");
        app.binding.llTrack.btnPathSave.performClick();
        String kml = read(file("north_field.kml"));
        assertTrue(kml.startsWith(app.activity.getString(R.string.file_field_start)));
        assertTrue(kml.endsWith(app.activity.getString(R.string.file_field_finish)));
        assertEquals(10000, area(coordinates(kml)), 50);
    }

    @Test
    public void trackAndProcessedAreaAreSavedUnderTypedName() throws Exception {
        app.binding.llMenu.btnPlay.performClick();
        driveTo(a, TurfMeasurement.destination(a, 50, 0, "meters"), north);
        savePath(app.binding.llTrack.cv5, "run");
        savePath(app.binding.llTrack.cv6, "run");

        List<Point> way = coordinates(read(file("run_way.kml")));
        assertNear(a, way.get(0));
        assertNear(north, way.get(way.size() - 1));
        String seeder = read(file("run_seeder.kml"));
        assertTrue(seeder.startsWith(app.activity.getString(R.string.file_seeder_start)
                + app.activity.getString(R.string.file_seeder_start1)));
        // 100 m driven with the 10 m wide seeder.
        Matcher area = Pattern.compile("<area>(.*)</area>").matcher(seeder);
        assertTrue(area.find());
        assertEquals(1000, Double.parseDouble(area.group(1)), 5);
    }

    @Test
    public void savedFilesOpenFromTheirListsOntoMapAndPanel() throws Exception {
        String ring = "";
        for (Point p : new Point[]{a, east, northEast, north}) ring += p.longitude() + "," + p.latitude() + ",0 ";
        app.activity.saveTrack("north", ring, 4);
        app.activity.saveTrack("run", a.longitude() + "," + a.latitude() + ",0 " + north.longitude() + "," + north.latitude() + ",0 ", 5);
        app.activity.saveTrack("run", app.activity.getString(R.string.file_seeder_start1) + ring
                + app.activity.getString(R.string.file_seeder_finish1) + "<area>2500.0</area>", 6);

        ListView list = openList(app.binding.llTrack.cv1);
        assertEquals("north", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertEquals(1.0, number(app.binding.llBottomPanel.tvAreaField), 0.005);
        assertEquals(5, onMap("field-save-source1").size());

        list = openList(app.binding.llTrack.cv2);
        assertEquals("run", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertEquals("100.0 м", app.binding.llBottomPanel.tvDistanceTotal.getText().toString());
        assertNear(north, onMap("track-save-source").get(1));
        openList(app.binding.llTrack.cv2).performItemClick(null, 0, 0);
        assertEquals("100.0 м", app.binding.llBottomPanel.tvDistanceTotal.getText().toString());

        list = openList(app.binding.llTrack.cv3);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("0.25 га", app.binding.llBottomPanel.tvAreaPath.getText().toString());
        assertEquals(10000, area(onMap("seeder-save-source")), 50);

        // A file gone since its list was shown leaves the map and panel as they are.
        View[] cards = {app.binding.llTrack.cv1, app.binding.llTrack.cv2, app.binding.llTrack.cv3};
        String[] kinds = {"_field.kml", "_way.kml", "_seeder.kml"};
        for (int k = 0; k < 3; k++) {
            list = openList(cards[k]);
            file(list.getItemAtPosition(0) + kinds[k]).delete();
            list.performItemClick(null, 0, 0);
        }
        assertEquals("100.0 м", app.binding.llBottomPanel.tvDistanceTotal.getText().toString());
        assertEquals("0.25 га", app.binding.llBottomPanel.tvAreaPath.getText().toString());
        assertEquals(5, onMap("field-save-source1").size());
    }

    @Test
    public void longPressSharesThroughFileProviderOrCopiesToDownloads() throws Exception {
        app.activity.saveTrack("run", "30.0,50.0,0 ", 5);
        byte[] saved = Files.readAllBytes(file("run_way.kml").toPath());
        ListView list = openList(app.binding.llTrack.cv2);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent send = shadowOf(app.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.lanbevo.agro.provider/files/run_way.kml", uri.toString());
        assertEquals(new String(saved), new String(app.activity.getContentResolver().openInputStream(uri).readAllBytes()));

        ShadowContentResolver resolver = shadowOf(app.activity.getContentResolver());
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), copy);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("run_way.kml", values.getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertEquals("Download/LanbeVo-Agro", values.getAsString(MediaStore.Downloads.RELATIVE_PATH));
        assertEquals(new String(saved), copy.toString());
    }

    @Test
    public void kmlChosenInThePickerLandsInItsListAndAnUnreadableOneDoesNot() throws Exception {
        File picked = File.createTempFile("picked", ".kml");
        picked.deleteOnExit();
        Files.write(picked.toPath(), "<kml>seeded</kml>".getBytes(StandardCharsets.UTF_8));
        ListView list = openList(app.binding.llTrack.cv3);

        app.binding.llOpenFile.btnImport.performClick();
        Intent chooser = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(app.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked + ".gone"))));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Import error"));
        assertEquals(0, list.getCount());

        app.binding.llOpenFile.btnImport.performClick();
        chooser = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        shadowOf(app.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("File imported", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        assertEquals("<kml>seeded</kml>", read(file(list.getItemAtPosition(0) + "_seeder.kml")));
        list.performItemClick(null, 0, 0);
        assertTrue(onMap("seeder-save-source").isEmpty());
    }

    @Test
    public void reportYesWritesTheFiguresAndFilesThatOpenAgain() throws Exception {
        app.binding.llMenu.btnSetting.performClick();
        app.binding.llSetting.btnSettingMarking.performClick();
        app.binding.llSetting.etDistance5.setText("2");
        app.binding.llSetting.btnMarkingSave.performClick();
        app.binding.llMenu.btnPlay.performClick();
        Model.getInstance().setSpeedKn("4.00");
        driveTo(a, TurfMeasurement.destination(a, 50, 0, "meters"), north);
        Model.getInstance().setSpeedKn("1.00");
        app.binding.llMenu.btnReport.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String[] reports = app.activity.getExternalFilesDir("").list((dir, n) -> n.endsWith(".txt"));
        assertEquals(1, reports.length);
        String name = reports[0].replace(".txt", "");
        String report = read(file(reports[0]));
        for (String placeholder : new String[]{"NAME_FILE", "DATE_", "WIDTH", "ACCURACY", "PATH_", "AREA", "SPEED"}) {
            assertFalse(placeholder, report.contains(placeholder));
        }
        assertTrue(report, report.contains("Ширина захвату: 20.0 м\n"));
        assertTrue(report, report.contains("Загальний шлях: 100.0 м\n"));
        assertTrue(report, report.contains("Оброблена площа: 0.2 га\n"));
        assertTrue(report, report.contains("Максимальна швидкість: 7.41 км/год\n"));
        assertTrue(report, report.contains("Покриття сівалки: " + name + "_seeder.kml\n"));
        // The coverage of both sections is in the report's seeder file.
        int painted = 0;
        for (GeoJsonSource section : app.fragment.seederSource) painted += ((FeatureCollection) section.getGeoJson()).features().size();
        assertTrue(((FeatureCollection) app.fragment.seederSource.get(1).getGeoJson()).features().size() > 0);
        assertEquals(painted, read(file(name + "_seeder.kml")).split("<Placemark>", -1).length - 1);

        ListView list = openList(app.binding.llTrack.cv3);
        assertEquals(name, list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertFalse(onMap("seeder-save-source").isEmpty());
        list = openList(app.binding.llTrack.cv2);
        assertEquals(name, list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        List<Point> track = onMap("track-save-source");
        assertNear(a, track.get(0));
        assertNear(north, track.get(track.size() - 1));
    }
}

/*
 * Exercises markers and the NMEA console under Robolectric: adding markers through the track
 * panel, listing and selecting them, distance and area from selected markers, CSV export, share
 * and import, and console pause, save and clear. Helpers click through the same buttons a user
 * would, and list rows are read back as the adapter's Name/Coord maps. Marker data lives in the
 * Model singleton and is kept across restart, which closes the screen, clears the main looper's
 * pending messages and builds a new AppHost. pickItem relies on a long-press having just opened
 * the export dialog.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mapbox.geojson.Point;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MarkersTest {

    /**
     * Each test creates the screen itself, and restart swaps in a new one, so close must use the
     * current instance.
     */
    private AppHost app;

    @After
    public void close() {
        app.close();
    }

    @Test
    public void markerAddedByNameAndCoordinatesIsListedShownSelectedAndKept() {
        app = new AppHost();
        addMarker("Well", "50.1", "30.2");
        addMarker("Barn", "50.3", "30.4");
        ListView list = openMarkerList();
        assertEquals(2, list.getAdapter().getCount());
        // The newest marker is listed first: Barn, added second, is row 0 and Well is row 1.
        assertEquals("Barn", row(list, 0).get("Name"));
        assertEquals("50.1, 30.2", row(list, 1).get("Coord"));

        // Choosing Well closes the list, opens its info window on the map and makes its position
        // the only selected point, with longitude first as in Point.fromLngLat.
        list.performItemClick(null, 1, 1);
        assertEquals(View.GONE, app.binding.llOpenFile.rlOpenFile.getVisibility());
        TextView title = app.binding.mapView.findViewById(R.id.marker_window_title);
        assertEquals("Well", title.getText().toString());
        assertEquals(Arrays.asList(Point.fromLngLat(30.2, 50.1)), Model.getInstance().getSelectPoint());

        // After a restart the list still shows both markers in the same order, so they come back
        // from storage.
        restart();
        list = openMarkerList();
        assertEquals("Barn", row(list, 0).get("Name"));
        assertEquals("50.1, 30.2", row(list, 1).get("Coord"));
    }

    @Test
    public void distanceAndAreaNeedSelectedMarkers() {
        app = new AppHost();
        // With nothing selected, distance asks for one point and area asks for three.
        app.binding.llMenu.btnDistanceToPoint.performClick();
        assertEquals(app.activity.getString(R.string.toast_one_dot), ShadowToast.getTextOfLatestToast());
        app.binding.llMenu.btnCalcArea.performClick();
        assertEquals(app.activity.getString(R.string.toast_three_dots), ShadowToast.getTextOfLatestToast());

        addMarker("N", "0.001", "0");
        addMarker("E", "0", "0.001");
        addMarker("NE", "0.001", "0.001");
        ListView list = openMarkerList();
        // Rows are newest first (NE, E, N), so row 2 selects N and row 1 selects E. Two points are
        // still too few for area.
        list.performItemClick(null, 2, 2);
        openMarkerList().performItemClick(null, 1, 1);
        app.binding.llMenu.btnCalcArea.performClick();
        assertEquals(app.activity.getString(R.string.toast_three_dots), ShadowToast.getTextOfLatestToast());

        // From the tractor at 0, 0: first to N, due north; the next press goes on to E, then back to N.
        TextView distance = app.binding.llBottomPanel.tvCalcDistance;
        String m = app.activity.getString(R.string.unit_length);
        // 0.001° from 0, 0 is about 111.23 m both north and east. Successive presses aim at N
        // (0°), then E (90°), then back to N (0°).
        app.binding.llMenu.btnDistanceToPoint.performClick();
        assertEquals("111.23" + m + " 0°", distance.getText().toString());
        app.binding.llMenu.btnDistanceToPoint.performClick();
        assertEquals("111.23" + m + " 90°", distance.getText().toString());
        app.binding.llMenu.btnDistanceToPoint.performClick();
        assertEquals("111.23" + m + " 0°", distance.getText().toString());

        // Row 0 adds NE as the third point. N, E and NE form a right triangle at NE with legs of
        // about 111 m, giving roughly 111.3² / 2 ≈ 6196 m².
        openMarkerList().performItemClick(null, 0, 0);
        app.binding.llMenu.btnCalcArea.performClick();
        assertEquals("6196.01" + app.activity.getString(R.string.unit_square_m),
                app.binding.llBottomPanel.tvCalcArea.getText().toString());
    }

    @Test
    public void longPressExportsAllMarkersAsCsvAndImportReadsThemBack() throws Exception {
        app = new AppHost();
        // The name holds quotes and a comma, so the export must quote the field and double the
        // inner quotes.
        addMarker("Pole \"North\", east", "50.5", "30.5");
        ListView list = openMarkerList();

        // A long-press opens the export dialog. Item 1 saves into Downloads through MediaStore and
        // shows a toast.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        pickItem(1);
        assertEquals("Saved to Downloads/LanbeVo-Agro", ShadowToast.getTextOfLatestToast());
        assertEquals("Download/LanbeVo-Agro", shadowOf(app.activity.getContentResolver()).getInsertStatements()
                .get(0).getContentValues().getAsString(MediaStore.Downloads.RELATIVE_PATH));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Item 0 shares the file instead. The chooser wraps a send intent whose stream URI comes
        // from the app's file provider and points to a file in the app's external files folder.
        pickItem(0);
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lanbevo.agro.provider", shared.getAuthority());
        File exported = new File(app.activity.getExternalFilesDir(""), shared.getLastPathSegment());
        String csv = new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8);
        long date = Model.getInstance().getMarkerCards().get(0).getDate();
        // The header is followed by one row: the escaped name, latitude, longitude and the
        // marker's creation time.
        assertEquals("name,latitude,longitude,date\n\"Pole \"\"North\"\", east\",50.5,30.5," + date + "\n", csv);

        File file = new File(app.activity.getExternalFilesDir(""), "in.csv");
        // The import file repeats the exported row and adds a quoted name containing a comma and
        // an unquoted row.
        Files.write(file.toPath(), (csv + "\"Gate, west\",50.6,30.6,1700000000000\nno quotes,1,2,3\n").getBytes(StandardCharsets.UTF_8));
        app.binding.llOpenFile.btnImport.performClick();
        // The picker's result is delivered directly, using the same request code 9080 that the
        // import button uses.
        app.fragment.onActivityResult(9080, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("File imported", ShadowToast.getTextOfLatestToast());
        // After the import the list has three rows, with Gate, west first and the pole marker
        // second.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Gate, west", row(list, 0).get("Name"));
        assertEquals("50.6, 30.6", row(list, 0).get("Coord"));
        assertEquals("Pole \"North\", east", row(list, 1).get("Name"));
        assertEquals("50.5, 30.5", row(list, 1).get("Coord"));
    }

    @Test
    public void consoleShowsPausesSavesAndClearsTheNmeaLines() throws Exception {
        app = new AppHost();
        app.binding.llMenu.btnConsole.performClick();
        assertEquals(View.VISIBLE, app.binding.llConsole.rlConsole.getVisibility());
        // The console shows lines newest first, in the reverse of the order they were added.
        Model.getInstance().getNMEACards().addAll(Arrays.asList("$GPGGA,1", "$GPRMC,2", "$GPVTG,3"));
        TextView console = app.binding.llConsole.tvConsole;
        awaitConsoleStartingWith("$GPVTG,3\n$GPRMC,2\n$GPGGA,1\n");
        // A further 400 ms shows that later ticks do not repeat the lines.
        AppHost.idle(400);
        assertEquals("$GPVTG,3\n$GPRMC,2\n$GPGGA,1\n", console.getText().toString());

        // While paused, new lines are held back and the shown text stays the same.
        app.binding.llConsole.btnPause.performClick();
        String shown = console.getText().toString();
        Model.getInstance().getNMEACards().add("$GPGSA,4");
        AppHost.idle(400);
        assertEquals(shown, console.getText().toString());

        app.binding.llConsole.btnFile.performClick();
        File[] saved = app.activity.getExternalFilesDir("").listFiles((d, name) -> name.startsWith("NMEA_"));
        assertEquals(1, saved.length);
        // The saved NMEA_ file has every line in arrival order, including the one added during the
        // pause.
        assertEquals("$GPGGA,1\n$GPRMC,2\n$GPVTG,3\n$GPGSA,4\n", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));

        app.binding.llConsole.btnPause.performClick();
        // Resuming and then clearing empties the console, so the old $GP lines do not come back.
        app.binding.llConsole.btnClear.performClick();
        assertEquals("", console.getText().toString());
        Model.getInstance().getNMEACards().addAll(Arrays.asList("$GNGGA,5", "$GNRMC,6", "$GNVTG,7"));
        awaitConsoleStartingWith("$GNVTG,7\n$GNRMC,6\n$GNGGA,5\n");
        assertTrue(!console.getText().toString().contains("$GP"));
    }

    /** The console shows new lines on the screen's next redraw tick. */
    private void awaitConsoleStartingWith(String lines) {
        TextView console = app.binding.llConsole.tvConsole;
        // Polls for up to 30 × 100 ms = 3 s, since lines appear only on a redraw tick.
        for (int i = 0; i < 30 && !console.getText().toString().startsWith(lines); i++) {
            AppHost.idle(100);
        }
        assertTrue(console.getText().toString().startsWith(lines));
    }

    /** The app started again: the old screen's pending messages end with its process. */
    private void restart() {
        app.close();
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        app = new AppHost();
    }

    private void addMarker(String name, String lat, String lng) {
        app.binding.llMenu.btnTrack.performClick();
        app.binding.llTrack.cv8.performClick();
        app.binding.llTrack.etNamePoint.setText(name);
        app.binding.llTrack.etLatPoint.setText(lat);
        app.binding.llTrack.etLngPoint.setText(lng);
        app.binding.llTrack.btnPointSave.performClick();
    }

    private ListView openMarkerList() {
        app.binding.llMenu.btnTrack.performClick();
        app.binding.llTrack.cv7.performClick();
        return app.binding.llOpenFile.llFile;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> row(ListView list, int position) {
        return (Map<String, String>) list.getAdapter().getItem(position);
    }

    private static void pickItem(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking by position picks the dialog entry, and the short idle lets its handler run
        // before the test checks the result.
        dialog.getListView().performItemClick(null, which, which);
        AppHost.idle(50);
    }
}

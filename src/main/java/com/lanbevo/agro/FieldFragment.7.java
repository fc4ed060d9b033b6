package com.lanbevo.agro;
import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.mapbox.turf.TurfMeasurement;
import com.lanbevo.agro.databinding.FragmentFieldBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldFragment extends Fragment {

    public FragmentFieldBinding binding;
    private int importFileType = 0;
    LineManager lineDistanceManager;
    int curPointDistance = -1;
    private boolean restorePending = false;
    private JSONObject pendingRestore = null;
    private List<Point> nullDirectPoints, pointsDirection;
    List<Feature> gridLines1 = new ArrayList<>();
    boolean curveRegim = false;
    List<LineCoordCard> lineDirections =  new ArrayList<>();
    private BluetoothSocket btSocket = null;
    private OutputStream outStream = null;
    private List<Point> redDirectPoints;


    // Parallel lines auto-save
    private void saveParallelLinesAccessible() {
        // Writes the offset, the A-B lines and the curve base as indented UTF-8 JSON; any failure
        // ends in a log entry and an error toast.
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

            // Curve mode needs regime 2 and at least two base points; anything else is saved as
            // straight lines, even when some curve points exist.
            boolean isCurve = Model.getInstance().getRegimDirection() == 2 && curveBase.length() >= 2;
            root.put("guidanceType", isCurve ? "curve" : "straight");

            String folder = isCurve
                    ? "CurveLines"
                    : "ParallelLines";
            String prefix = isCurve
                    ? "curve_"
                    : "parallel_";
            // The pattern includes milliseconds, so two saves made within the same second get
            // different names.
            String fileName = prefix
                    + new java.text.SimpleDateFormat(
                    "yyyy-MM-dd_HH-mm-ss-SSS",
                    Locale.getDefault()
            ).format(new Date())
                    + ".json";

            byte[] data = root.toString(2).getBytes(StandardCharsets.UTF_8);

            // Before Android Q, the file is written directly into public Downloads. From Q on, it
            // goes through MediaStore with a relative path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File directory = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "LanbeVo-Agro/" + folder
                );

                // A folder that cannot be created turns into an IOException, so nothing is
                // written.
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

                values.put(MediaStore.Downloads.IS_PENDING, 1);

                Uri uri = requireContext()
                        .getContentResolver()
                        .insert(
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                values
                        );

                // Insert returns null when MediaStore does not create the row.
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
                    // Removes the pending MediaStore row when the write fails, so no empty or
                    // partial file is left in Downloads; the rethrow reaches the outer catch and
                    // its toast.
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



    private File workDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LanbeVo-Agro/Work");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private void saveWorkManual() {
        try {
            JSONObject root = makeSnapshot();
            // The format is set after the snapshot is taken, so this tag is the one written.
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

    private void showWorkLoader() {
        List<File> files = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        File[] manual = workDir().listFiles((dir, n) -> n.toLowerCase().endsWith(".json"));
        if (manual != null) {
            // Newest first, by modification time.
            Arrays.sort(manual, (a,b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : manual) { files.add(f); labels.add("Work — " + f.getName()); }
        }
        File autoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LanbeVo-Agro/Autosave");
        for (int i=1;i<=5;i++) {
            File f = new File(autoDir, "autosave_"+i+".json");
            // Each slot from 1 to 5 falls back to backupDir() when it is absent in Autosave. A
            // slot missing from both places is left out of the list.
            if (!f.exists()) f = new File(backupDir(), "autosave_"+i+".json");
            if (f.exists()) { files.add(f); labels.add("Autosave " + i); }
        }
        labels.add("Імпортувати файл…");
        // The import entry is always the last label. Files and labels are added in pairs, so any w
        // below this index is also a valid index into files.
        final int importIndex = labels.size() - 1;
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle("Завантажити роботу")
                .setItems(labels.toArray(new String[0]), (d, w) -> {
                    if (w == importIndex) {
                        openAgroImportPicker(9);
                        return;
                    }
                    JSONObject root = readJson(files.get(w));
                    // The file is restored the same way as an imported work file: the JSON is
                    // stored as pending and then applied.
                    if (root == null) Toast.makeText(getContext(), "Не вдалося прочитати файл. Виберіть його вручну через «Імпортувати файл…»", Toast.LENGTH_LONG).show();
                    else { pendingRestore = root; restorePending = true; restoreAutosaveSnapshot(); }
                })
                .setNegativeButton("СКАСУВАТИ", null).show();
    }

    void reloadDistance(){
        // A value of -1 means no target is selected. When it is set, the value must be a valid
        // index into selectPoint.
        if (Model.getInstance().getSelectPoint().size()>0 && curPointDistance >= 0) {
            Point point1 = Point.fromLngLat(Model.getInstance().getLng(), Model.getInstance().getLat());
            Point point2 = Model.getInstance().getSelectPoint().get(curPointDistance);
            double distance = TurfMeasurement.distance(point1, point2, "meters");
            // Rounds to two decimals: 12.3456 m gives 1235, then 12.35.
            double s1 = Math.round(distance * 100);
            double s2 = s1 / 100;
            String ss2 = String.valueOf(s2);

            // Turf bearing lies in -180..180; adding 360 and taking the remainder gives 0..359, so
            // a bearing of -90 is shown as 270.
            long b = (Math.round(TurfMeasurement.bearing(point1, point2)) + 360) % 360;
            String sb = String.valueOf(b);

            binding.llBottomPanel.tvCalcDistance.setText(ss2 + getResources().getString(R.string.unit_length) + " " + sb + "°" );

            // Only one distance line is kept on the map, from the current position to the target.
            lineDistanceManager.deleteAll();
            List<LatLng> innerLatLngs = new ArrayList<>();
            innerLatLngs.add(new LatLng(point1.latitude(), point1.longitude()));
            innerLatLngs.add(new LatLng(point2.latitude(), point2.longitude()));
            LineOptions lineOptions = new LineOptions().withLatLngs(innerLatLngs)
                    .withLineColor(ColorUtils.colorToRgbaString(Color.BLUE))
                    .withLineWidth(5.0f);
            lineDistanceManager.create(lineOptions);
        }
    }

    private void openAgroImportPicker(int fileType) {
        importFileType = fileType;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only marker CSV import (type 4) narrows the picker to text; every other type accepts any
        // file.
        if (fileType == 9 || fileType == 10 || fileType == 11) intent.setType("*/*");
        else intent.setType(fileType == 4 ? "text/*" : "*/*");
        startActivityForResult(Intent.createChooser(intent, "Виберіть файл LanbeVo-Agro"), 9080);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for this picker's request code, 9080, after a successful pick
        // that carries a Uri.
        if (requestCode != 9080 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        try {
            if (importFileType == 4) importMarkersCsv(data.getData());
            else if (importFileType == 9) {
                pendingRestore = readJsonUri(data.getData());
                // A null result means the file could not be read or is not a JSON object.
                if (pendingRestore == null) throw new IOException("Файл не є коректним JSON LanbeVo-Agro");
                restorePending = true;
                restoreAutosaveSnapshot();
            } else if (importFileType == 10) importParallelJson(data.getData(), false);
            else if (importFileType == 11) importParallelJson(data.getData(), true);
            else importKml(data.getData(), importFileType);
            Toast.makeText(getContext(), "File imported", Toast.LENGTH_SHORT).show();
            // Lists are reloaded only for markers and for types below 9; types 10 and 11 redraw
            // the directions themselves.
            if (importFileType == 4) reloadListMarker();
            else if (importFileType < 9) reloadListFile(importFileType);
        } catch (Exception error) { Toast.makeText(getContext(), "Import error: " + error.getMessage(), Toast.LENGTH_LONG).show(); }
    }

    private JSONObject readJsonUri(Uri uri) {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(requireContext().getContentResolver().openInputStream(uri), StandardCharsets.UTF_8))) {
            // Lines are joined without separators, and any read or parse failure returns null.
            StringBuilder b = new StringBuilder(); String line; while ((line = br.readLine()) != null) b.append(line); return new JSONObject(b.toString());
        } catch (Exception e) { return null; }
    }

    private void importParallelJson(Uri uri, boolean mustBeCurve) throws Exception {
        JSONObject root = readJsonUri(uri);
        if (root == null) throw new IOException("Invalid JSON");
        // Both the "lines" key and the "parallelLines" key are accepted.
        JSONArray lines = root.optJSONArray("lines");
        if (lines == null) lines = root.optJSONArray("parallelLines");
        if (lines == null) throw new IOException("No parallel lines");

        // All direction, curve and grid state is reset first, so imported lines never mix with the
        // guidance that was shown before.
        Model.getInstance().setPointStartDirection(null); Model.getInstance().setPointFinishDirection(null);
        Model.getInstance().getPointCurveLine().clear(); Model.getInstance().getPointsCurveLine().clear();
        lineDirections.clear(); gridLines1.clear(); pointsDirection.clear(); redDirectPoints.clear(); nullDirectPoints.clear();
        Model.getInstance().getLineCards().clear();
        for (int i=0;i<lines.length();i++) {
            JSONObject item = lines.getJSONObject(i);
            // A missing date defaults to the time of import.
            Model.getInstance().getLineCards().add(new LineCard(item.getDouble("aLng"), item.getDouble("aLat"), item.getDouble("bLng"), item.getDouble("bLat"), item.optLong("date", System.currentTimeMillis())));
        }
        // A missing offset becomes 0.0.
        Model.getInstance().setOffsetline1(root.optDouble("offset", 0.0));
        DAO.getInstance().savePointTable();
        JSONArray curve = root.optJSONArray("curveBase");
        // Type 11 imports require a curve base of at least two points.
        if (mustBeCurve && (curve == null || curve.length() < 2)) throw new IOException("Файл не містить паралельних кривих");
        // Two or more curve points take precedence and switch to regime 2. Otherwise the last line
        // card becomes the A-B direction in regime 1. With no lines and no curve, nothing is
        // drawn.
        if (curve != null && curve.length() >= 2) {
            Model.getInstance().getPointCurveLine().clear();
            for (int i=0;i<curve.length();i++) { JSONObject p = curve.getJSONObject(i); Model.getInstance().getPointCurveLine().add(Point.fromLngLat(p.getDouble("lng"), p.getDouble("lat"))); }
            Model.getInstance().setRegimDirection(2); curveRegim = false; drawDirection2();
        } else if (!Model.getInstance().getLineCards().isEmpty()) {
            LineCard last = Model.getInstance().getLineCards().get(Model.getInstance().getLineCards().size()-1);
            Model.getInstance().setPointStartDirection(last.getPointStart()); Model.getInstance().setPointFinishDirection(last.getPointFinish());
            Model.getInstance().setRegimDirection(1); drawDirection1();
        }
    }

    private void importKml(Uri uri, int fileType) throws Exception {
        // Type 1 gives a field file, type 2 a way file, and any other type a seeder file.
        String suffix = fileType == 1 ? "_field.kml" : (fileType == 2 ? "_way.kml" : "_seeder.kml");
        String fileName = "import_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + suffix;
        File target = new File(requireContext().getExternalFilesDir(""), fileName);
        try (InputStream input = requireContext().getContentResolver().openInputStream(uri); FileOutputStream output = new FileOutputStream(target)) {
            // The source bytes are copied unchanged into app-specific storage.
            byte[] buffer = new byte[8192]; int count; while ((count = input.read(buffer)) > 0) output.write(buffer, 0, count);
        }
    }

    private File exportMarkersCsv() {
        try {
            File file = new File(requireContext().getExternalFilesDir(""), "points_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".csv");
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write("name,latitude,longitude,date\n".getBytes(StandardCharsets.UTF_8));
                for (MarkerCard marker : Model.getInstance().getMarkerCards()) {
                    // The name is always written quoted, with inner quotes doubled, so commas in
                    // names stay inside one field; a null name is written as empty.
                    String name = marker.getName() == null ? "" : marker.getName().replace("\"", "\"\"");
                    String line = "\"" + name + "\"," + marker.getPoint().latitude() + "," + marker.getPoint().longitude() + "," + marker.getDate() + "\n";
                    output.write(line.getBytes(StandardCharsets.UTF_8));
                }
                return file;
            }
        } catch (Exception ignored) { return null; }
    }

    private void importMarkersCsv(Uri uri) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getContentResolver().openInputStream(uri), StandardCharsets.UTF_8))) {
            String line; boolean first = true;
            while ((line = reader.readLine()) != null) {
                // Skip an optional header line
                if (first) { first = false; if (line.toLowerCase().startsWith("name,")) continue; }
                // A line must be a quoted name, with quotes doubled inside, followed by three
                // unquoted fields: latitude, longitude and date. Lines that do not match are
                // skipped without notice.
                Matcher matcher = Pattern.compile("^\"((?:\"\"|[^\"])*)\",([^,]+),([^,]+),([^,]+)$").matcher(line);
                if (!matcher.matches()) continue;
                String name = matcher.group(1).replace("\"\"", "\"");
                // Group 3 is longitude and group 2 is latitude; the constructor takes longitude
                // first, which is the reverse of the column order.
                Model.getInstance().getMarkerCards().add(new MarkerCard(Double.parseDouble(matcher.group(3)), Double.parseDouble(matcher.group(2)), name, Long.parseLong(matcher.group(4))));
            }
        }
        // The table is saved once, after the whole file has been read.
        DAO.getInstance().saveMarkerTable();
    }

    private byte[] hexStringToBytes(String input) {
        // Every "0x" is removed, in any case, and then every non-hex character. For example, "0x1A
        // 2b" becomes "1A2b", which yields the bytes 0x1A and 0x2B.
        String clean = input.replaceAll("(?i)0x", "").replaceAll("[^0-9A-Fa-f]", "");
        // Empty input, or an odd number of digits, cannot form whole bytes.
        if (clean.isEmpty() || (clean.length() & 1) != 0) throw new IllegalArgumentException("Invalid HEX");
        byte[] result = new byte[clean.length() / 2];
        for (int i = 0; i < clean.length(); i += 2) {
            int high = Character.digit(clean.charAt(i), 16); int low = Character.digit(clean.charAt(i + 1), 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("Invalid HEX"); result[i / 2] = (byte)((high << 4) | low);
        }
        return result;
    }

    class TimerTaskSent extends TimerTask {
        @Override
        public void run() { getActivity().runOnUiThread(new Runnable() { @Override public void run() {
            try { outStream = btSocket.getOutputStream(); String message = "tttttttttttttttttttttt"; byte[] msgBuffer = message.getBytes(); outStream.write(msgBuffer);
            } catch (Exception e) { }
        }});}}
}

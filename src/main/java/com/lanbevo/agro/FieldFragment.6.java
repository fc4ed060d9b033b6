package com.lanbevo.agro;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.lanbevo.agro.databinding.FragmentFieldBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldFragment extends Fragment {

    public FragmentFieldBinding binding;

    private List<List<Feature>> featureSeeder;
    List<GeoJsonSource> seederSource;
    private List<Feature> featureSeederSave;
    GeoJsonSource seederSaveSource;

    private List<Point> trackPoints;

    GeoJsonSource trackSource;

    private List<Point> fieldSavePoints1;
    GeoJsonSource fieldSaveSource1;
    private boolean autosaveEnabled = true;
    private boolean restorePending = false;
    private int autosaveSlot = 1;
    private boolean autosaveSessionStarted = false;
    private JSONObject pendingRestore = null;

    int curSector = 0;

    /**
     * All ten sector rows are hidden first, then only the first getTechsize5() are shown. This is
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
        if (Model.getInstance().getTechsize5() > 0){
            binding.llSetting.rlVisSector1.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector1.setText(Model.getInstance().getWidthSector()[0] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 1){
            binding.llSetting.rlVisSector2.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector2.setText(Model.getInstance().getWidthSector()[1] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 2){
            binding.llSetting.rlVisSector3.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector3.setText(Model.getInstance().getWidthSector()[2] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 3){
            binding.llSetting.rlVisSector4.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector4.setText(Model.getInstance().getWidthSector()[3] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 4){
            binding.llSetting.rlVisSector5.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector5.setText(Model.getInstance().getWidthSector()[4] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 5){
            binding.llSetting.rlVisSector6.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector6.setText(Model.getInstance().getWidthSector()[5] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 6){
            binding.llSetting.rlVisSector7.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector7.setText(Model.getInstance().getWidthSector()[6] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 7){
            binding.llSetting.rlVisSector8.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector8.setText(Model.getInstance().getWidthSector()[7] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 8){
            binding.llSetting.rlVisSector9.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector9.setText(Model.getInstance().getWidthSector()[8] + getString(R.string.unit_length));
        }
        if (Model.getInstance().getTechsize5() > 9){
            binding.llSetting.rlVisSector10.setVisibility(View.VISIBLE);
            binding.llSetting.tvVisSector10.setText(Model.getInstance().getWidthSector()[9] + getString(R.string.unit_length));
        }

        // The total uses the same sector count as the visible rows, so it matches what is listed.
        binding.llSetting.tvTotalWidthSector.setText(getString(R.string.total_length) +  " - " + getTechsize3() + getString(R.string.unit_length));

        binding.llSetting.llChangeSector.setVisibility(View.INVISIBLE);
    }

    /**
     * Sums the first getTechsize5() sector widths, at most ten. For example, 3 sectors of 2, 3 and
     * 2.5 give 7.5. A count of 0 or less gives 0, and counts above 10 still add only ten widths.
     */
    static float getTechsize3(){
        float width = 0;
        if (Model.getInstance().getTechsize5() > 0) {width = (float) (width + Model.getInstance().getWidthSector()[0]);}
        if (Model.getInstance().getTechsize5() > 1) {width = (float) (width + Model.getInstance().getWidthSector()[1]);}
        if (Model.getInstance().getTechsize5() > 2) {width = (float) (width + Model.getInstance().getWidthSector()[2]);}
        if (Model.getInstance().getTechsize5() > 3) {width = (float) (width + Model.getInstance().getWidthSector()[3]);}
        if (Model.getInstance().getTechsize5() > 4) {width = (float) (width + Model.getInstance().getWidthSector()[4]);}
        if (Model.getInstance().getTechsize5() > 5) {width = (float) (width + Model.getInstance().getWidthSector()[5]);}
        if (Model.getInstance().getTechsize5() > 6) {width = (float) (width + Model.getInstance().getWidthSector()[6]);}
        if (Model.getInstance().getTechsize5() > 7) {width = (float) (width + Model.getInstance().getWidthSector()[7]);}
        if (Model.getInstance().getTechsize5() > 8) {width = (float) (width + Model.getInstance().getWidthSector()[8]);}
        if (Model.getInstance().getTechsize5() > 9) {width = (float) (width + Model.getInstance().getWidthSector()[9]);}

        return width;
    }
    private File backupDir() {
        File d = new File(requireContext().getExternalFilesDir(null), "Autosave");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    private void startNewAutosaveWorkIfNeeded() {
        // Runs at most once per fragment instance, so every later save in this session overwrites
        // the same slot file rather than using up another slot.
        if (!autosaveEnabled || autosaveSessionStarted) return;
        // Cyclic slots 1..5: each new session writes to the next slot.
        SharedPreferences p = requireContext().getSharedPreferences("lanbevo_v83", Context.MODE_PRIVATE);
        int last = p.getInt("autosave_last_slot", 0);
        // The slot follows the last stored one and wraps after 5: last 0 gives slot 1, last 3
        // gives 4, last 5 gives 1 again. Both keys get the same value.
        autosaveSlot = (last % 5) + 1;
        autosaveSessionStarted = true;
        p.edit().putInt("autosave_slot", autosaveSlot).putInt("autosave_last_slot", autosaveSlot).apply();
    }

    private void updateAutosaveButton() {
        if (binding == null) return;
        binding.llMenu.btnAutosave.setText("Save");
        // Green marks autosave as enabled. The label is always the same.
        binding.llMenu.btnAutosave.setTextColor(autosaveEnabled ? Color.GREEN : Color.WHITE);
        binding.llMenu.btnAutosave.setAlpha(1f);
    }

    private JSONArray pointsToJson(List<Point> pts) throws Exception {
        JSONArray a = new JSONArray();
        if (pts == null) return a;
        for (Point p : pts) {
            JSONArray q = new JSONArray();
            q.put(p.longitude());
            q.put(p.latitude());
            // A point without altitude is written as 0 and comes back with altitude 0.
            q.put(p.hasAltitude() ? p.altitude() : 0d);
            a.put(q);
        }
        return a;
    }

    private void jsonToPoints(JSONArray a, List<Point> out) throws Exception {
        // The list is cleared first, so a missing array leaves it empty rather than holding old
        // points. Every entry needs at least lng and lat, or getDouble throws and the whole
        // restore stops.
        out.clear();
        if (a == null) return;
        for (int i = 0; i < a.length(); i++) {
            JSONArray q = a.getJSONArray(i);
            out.add(Point.fromLngLat(q.getDouble(0), q.getDouble(1), q.optDouble(2, 0)));
        }
    }

    /**
     * These keys must match the ones read in restoreAutosaveSnapshot. regimDirection is written
     * even when no direction line is set, but it is only read back when both line points exist.
     */
    private JSONObject makeSnapshot() throws Exception {
        JSONObject o = new JSONObject();
        o.put("format", "Fieldmate-autosave-v84");
        o.put("savedAt", System.currentTimeMillis());
        o.put("track", pointsToJson(trackPoints));
        o.put("field", pointsToJson(fieldSavePoints1));
        o.put("areaPath", Model.getInstance().getAreaPath());
        o.put("areaField", Model.getInstance().getAreaField());
        o.put("distanceTotal", Model.getInstance().getDistanceTotal());
        o.put("distanceWork", Model.getInstance().getDistanceWork());
        o.put("regimDirection", Model.getInstance().getRegimDirection());
        o.put("offset", Model.getInstance().getOffsetline1());
        Point a = Model.getInstance().getPointStartDirection();
        Point b = Model.getInstance().getPointFinishDirection();
        // Each line end is written only when set, and restore checks for the Lng key alone before
        // reading the Lat key as well.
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
        // One JSON array per sector, in featureSeeder order. Restore matches sectors by index
        // only.
        for (List<Feature> sector : featureSeeder) {
            JSONArray sectorJson = new JSONArray();
            for (Feature f : sector) sectorJson.put(f.toJson());
            processed.put(sectorJson);
        }
        o.put("processedSwaths", processed);

        JSONArray processedSaved = new JSONArray();
        // Saved swaths form one flat list with no per-sector grouping.
        for (Feature f : featureSeederSave) processedSaved.put(f.toJson());
        o.put("processedSwathsSaved", processedSaved);
        return o;
    }

    private void saveAutosaveSnapshot() {
        if (!isAdded()) return;
        try {
            JSONObject o = makeSnapshot();
            File d = backupDir();
            // The slot number is stored inside the file as well as in its name.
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
            // The Downloads copy is indented JSON with the same file name, so it is overwritten
            // per slot just like the private one.
            try (FileOutputStream f = new FileOutputStream(new File(dl, name))) { f.write(o.toString(2).getBytes("UTF-8")); }
        } catch (Exception e) { Log.e("FieldmateAutosave", "save", e); }
    }

    private JSONObject readJson(File f) {
        try {
            StringBuilder b = new StringBuilder(); String l;
            // Lines are joined without separators, which JSON parsing does not need. Any read or
            // parse failure returns null, and callers skip that file.
            try (BufferedReader r = new BufferedReader(new FileReader(f))) { while ((l = r.readLine()) != null) b.append(l); }
            return new JSONObject(b.toString());
        } catch (Exception e) { return null; }
    }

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
            // This single-file name is read only when no numbered slot qualifies. A missing
            // savedAt reads as 0 here, so that file is also skipped as too old.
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
                    // which indexes snapshots and labels together, because each label is added
                    // right after its snapshot.
                    pendingRestore = snapshots.get(which);
                    restorePending = true;
                    // Restore runs 1500 ms later. By then it still needs restorePending,
                    // pendingRestore and a live binding.
                    new Handler().postDelayed(this::restoreAutosaveSnapshot, 1500);
                })
                .setNegativeButton("НОВА РОБОТА", null).show();
    }

    private void restoreAutosaveSnapshot() {
        // On this early return restorePending is not reset, unlike the normal path below.
        if (!restorePending || pendingRestore == null || binding == null) return;
        try {
            JSONObject o = pendingRestore;
            jsonToPoints(o.optJSONArray("track"), trackPoints);
            jsonToPoints(o.optJSONArray("field"), fieldSavePoints1);
            Model.getInstance().setAreaPath(o.optDouble("areaPath", 0));
            Model.getInstance().setAreaField(o.optDouble("areaField", 0));
            Model.getInstance().setDistanceTotal(o.optDouble("distanceTotal", 0));
            Model.getInstance().setDistanceWork(o.optDouble("distanceWork", 0));
            Model.getInstance().setOffsetline1(o.optDouble("offset", 0));
            if (o.has("lineStartLng")) Model.getInstance().setPointStartDirection(Point.fromLngLat(o.getDouble("lineStartLng"), o.getDouble("lineStartLat")));
            if (o.has("lineFinishLng")) Model.getInstance().setPointFinishDirection(Point.fromLngLat(o.getDouble("lineFinishLng"), o.getDouble("lineFinishLat")));
            JSONArray ls = o.optJSONArray("parallelLines");
            // Cards without a date get the current time.
            if (ls != null) { Model.getInstance().getLineCards().clear(); for (int i = 0; i < ls.length(); i++) { JSONObject x = ls.getJSONObject(i); Model.getInstance().getLineCards().add(new LineCard(x.getDouble("aLng"), x.getDouble("aLat"), x.getDouble("bLng"), x.getDouble("bLat"), x.optLong("date", System.currentTimeMillis()))); } }
            JSONArray ps = o.optJSONArray("processedSwaths");
            if (ps != null) {
                // Every sector is emptied, including ones the snapshot has no array for.
                for (int i = 0; i < featureSeeder.size(); i++) featureSeeder.get(i).clear();
                // Sectors beyond featureSeeder.size() in the snapshot are dropped.
                for (int i = 0; i < ps.length() && i < featureSeeder.size(); i++) {
                    JSONArray sec = ps.optJSONArray(i); if (sec == null) continue;
                    // A feature that fails to parse is skipped, and the rest of the sector still
                    // loads.
                    for (int j = 0; j < sec.length(); j++) { try { featureSeeder.get(i).add(Feature.fromJson(sec.getString(j))); } catch (Exception ignored) {} }
                }
                // A map source is updated only for indexes that exist in both featureSeeder and
                // seederSource.
                for (int i = 0; i < featureSeeder.size() && i < seederSource.size(); i++) seederSource.get(i).setGeoJson(FeatureCollection.fromFeatures(featureSeeder.get(i)));
            }
            JSONArray pss = o.optJSONArray("processedSwathsSaved");
            if (pss != null) { featureSeederSave.clear(); for (int i = 0; i < pss.length(); i++) try { featureSeederSave.add(Feature.fromJson(pss.getString(i))); } catch (Exception ignored) {} if (seederSaveSource != null) seederSaveSource.setGeoJson(FeatureCollection.fromFeatures(featureSeederSave)); }
            if (trackSource != null) trackSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(trackPoints))}));
            if (fieldSaveSource1 != null) fieldSaveSource1.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints1))}));
            if (Model.getInstance().getPointStartDirection() != null && Model.getInstance().getPointFinishDirection() != null) {
                // Direction mode is restored only when both line points are set, and never below
                // 1: a stored 0 or a negative value becomes 1.
                Model.getInstance().setRegimDirection(Math.max(1, o.optInt("regimDirection", 1)));
                drawDirection1();
            }
            // The restored Model state is persisted once the map sources have been updated.
            DAO.getInstance().savePointTable();
            Toast.makeText(getContext(), "Роботу відновлено з автозбереження", Toast.LENGTH_LONG).show();
        } catch (Exception e) { Log.e("FieldmateAutosave", "restore", e); Toast.makeText(getContext(), "Не вдалося відновити автозбереження", Toast.LENGTH_LONG).show(); }
        // Cleared after both success and failure, so the same snapshot is not applied twice.
        restorePending = false;
    }

    private void cleanupOldBackups() {
        // Age here comes from file modification time, not savedAt. Every file in both folders
        // older than seven days is deleted, including leftover .tmp files.
        long cutoff = System.currentTimeMillis() - 7L * 24L * 60L * 60L * 1000L;
        File[] dirs = {backupDir(), new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Fieldmate/Autosave")};
        for (File d : dirs) { File[] fs = d.listFiles(); if (fs == null) continue; for (File f : fs) if (f.lastModified() < cutoff) f.delete(); }
    }

}

package com.lanbevo.agro;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.mapbox.turf.TurfMeasurement;
import com.lanbevo.agro.databinding.FragmentFieldBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists saved field, way and seeder KML files or saved marker points, and loads the chosen one
 * into the map sources. The type codes are 1 field, 2 way, 3 seeder, and 4 for markers, which is
 * used only for the import picker.
 */
public class FieldFragment extends Fragment {
    public FragmentFieldBinding binding;

    /**
     * Shows the base names of files whose names contain the keyword for numbType. Any numbType
     * other than 1 to 3 leaves the keyword empty, and the list then stays empty.
     */
    void reloadListFile(int numbType) {
        binding.llOpenFile.btnImport.setVisibility(View.VISIBLE);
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
            // The keyword must start after position 0, so a name that begins with it is skipped.
            // The character before the keyword is cut off, so "north_field.kml" (keyword at 6)
            // lists as "north", the base name readTrack expects.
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
                        // These suffixes must match the ones readTrack opens and the keyword
                        // filter above. Any type other than 1 or 2 is treated as seeder.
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
                        // Returning true consumes the long press, so the item click that loads the
                        // file does not also fire.
                        return true;
                    }
                });

    }

    /**
     * Lists marker cards newest first. Every handler maps a list position back with
     * size-1-position, so with 5 cards position 0 is card 4.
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
                // A card that already has a MarkerView is skipped. Repeated taps add no second
                // marker and no extra line segment.
                if (Model.getInstance().getMarkerCards().get(Model.getInstance().getMarkerCards().size()-1-position).getMarkerView()==null){
                    MarkerView markerView = new MarkerView(new LatLng(pointAB.latitude(), pointAB.longitude()), customView);
                    markerView.setOnPositionUpdateListener(new MarkerView.OnPositionUpdateListener() {
                        @Override
                        public PointF onUpdate(PointF point) {
                            // Shifting by half the view's size centres it on the coordinate
                            // instead of hanging it from its top-left corner. Before layout the
                            // width and height are 0, so no shift happens.
                            point.x = point.x - (customView.getWidth()/2);
                            point.y = point.y - (customView.getHeight()/2);
                            return point;
                        }
                    });
                    Model.getInstance().getMarkerCards().get(Model.getInstance().getMarkerCards().size()-1-position).setMarkerView(markerView);
                    // Selected points build up in the model. From the second one on, each new
                    // selection draws a red segment from the previous selected point to this one.
                    Model.getInstance().getSelectPoint().add(pointAB);
                    if (Model.getInstance().getSelectPoint().size()>1){
                        List<LatLng> innerLatLngs = new ArrayList<>();
                        Point point = Model.getInstance().getSelectPoint().get(Model.getInstance().getSelectPoint().size()-2);
                        innerLatLngs.add(new LatLng(point.latitude(), point.longitude()));
                        point = Model.getInstance().getSelectPoint().get(Model.getInstance().getSelectPoint().size()-1);
                        innerLatLngs.add(new LatLng(point.latitude(), point.longitude()));
                        LineOptions lineOptions = new LineOptions()
                                .withLatLngs(innerLatLngs)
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
        // Registering again replaces the long-click listener set just above. A long press on any
        // row opens the export dialog for all points instead.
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
    LineManager lineManager;
    /**
     * name is the base name without its suffix. The matching file is read whole, and the result
     * replaces what the map showed for that type.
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
            }
            // 13 is the length of "<coordinates>". Only the first coordinates block is used.
            String coord = text.substring(text.indexOf("<coordinates>")+13);
            coord = coord.substring(0, coord.indexOf("</coordinates>"));
            // KML tuples are "lon,lat[,alt]" separated by spaces. Tokens that fail to parse, such
            // as empty ones, are skipped by the catch. Any altitude is replaced with 0.
            String[] coord1 =coord.split(" ");
            // Clearing first makes the loaded field replace the previous one instead of extending
            // it.
            fieldSavePoints1.clear();
            Point fp=null;
            for (String item : coord1){
                try {
                    String[] coord2 = item.split(",");
                    Point point = Point.fromLngLat(Double.parseDouble(coord2[0]), Double.parseDouble(coord2[1]),0);
                    fieldSavePoints1.add(point);
                    if (fp==null) fp=point;
                }
                catch (Exception e){
                    System.out.println("2readTrack-------------------------"+type);
                    e.printStackTrace();
                }
            }
            System.out.println("2readTrack-------------------------"+trackSavePoints.size()+"-");
            System.out.println("12readTrack-------------------------"+redDirectPoints.size()+"-");
            // The first point is appended again to close the ring. Polygon needs the last position
            // to equal the first.
            fieldSavePoints1.add(fp);
            fieldSaveSource1.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                    Feature.fromGeometry(LineString.fromLngLats(fieldSavePoints1))}));
            List<List<Point>> fieldSavePoints2 = new ArrayList<>();
            fieldSavePoints2.add(fieldSavePoints1);
            Model.getInstance().setAreaField(TurfMeasurement.area(Polygon.fromLngLats(fieldSavePoints2)));
            // The area is in square metres and is shown divided by 10000 and rounded to 3 places,
            // so 25000 shows as 2.5.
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
            }
            String coord = text.substring(text.indexOf("<coordinates>")+13);
            coord = coord.substring(0, coord.indexOf("</coordinates>"));
            String[] coord1 =coord.split(" ");
            // Clearing first makes the loaded way replace the previous one instead of extending
            // it.
            trackSavePoints.clear();
            for (String item : coord1){
                try {
                    String[] coord2 = item.split(",");
                    Point point = Point.fromLngLat(Double.parseDouble(coord2[0]), Double.parseDouble(coord2[1]),0);
                    trackSavePoints.add(point);
                    // This adds the leg from the previous point to the total the model already
                    // holds. For the first point, get(size-2) throws and the catch skips it, but
                    // the point has already been added.
                    Model.getInstance().setDistanceTotal(Model.getInstance().getDistanceTotal()+TurfMeasurement.distance(trackSavePoints.get(trackSavePoints.size()-1),trackSavePoints.get(trackSavePoints.size()-2),"meters"));
                }
                catch (Exception e){
                }
            }
            trackSaveSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                    Feature.fromGeometry(LineString.fromLngLats(trackSavePoints))}));
            // TurfMeasurement returned metres. The total is shown rounded to 2 places.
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
            }
            // Clearing first makes the loaded seeder lines replace the previous ones.
            featureSeederSave.clear();
            String text1 = text.toString();
            // 6 is the length of "<area>". The stored path area is read directly instead of being
            // recomputed from the lines.
            String area = text1.substring(text1.indexOf("<area>")+6);
            area= area.substring(0, area.indexOf("</area>"));
            Model.getInstance().setAreaPath(Double.parseDouble(area));

            // Each pass consumes one coordinates block and turns it into one LineString. The loop
            // ends when no opening tag remains after position 0.
            while(text1.indexOf("<coordinates>")>0) {
                String coord = text1.substring(text1.indexOf("<coordinates>") + 13);
                coord = coord.substring(0, coord.indexOf("</coordinates>"));
                // Cutting only 5 characters past the start of the closing tag is enough. The
                // leftover "ordinates>" cannot match "<coordinates>", so the next search finds the
                // following block.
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
            // The path area is in square metres and is shown divided by 10000 and rounded to 3
            // places.
            binding.llBottomPanel.tvAreaPath.setText(String.valueOf(Model.getInstance().round(Model.getInstance().getAreaPath()/10000,3))+" "+getResources().getString(R.string.unit_square));
        }
    }
    private List<Feature> featureSeederSave;
    private List<Point> trackSavePoints;
    private List<Point> fieldSavePoints1;
    private List<Point> redDirectPoints;
    GeoJsonSource trackSaveSource;
    GeoJsonSource fieldSaveSource1;
    GeoJsonSource seederSaveSource;
    MarkerViewManager  markerViewManager;
}

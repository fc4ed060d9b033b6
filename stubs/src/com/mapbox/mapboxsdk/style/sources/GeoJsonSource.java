// Stand-in for the Mapbox Maps SDK's GeoJsonSource (the SDK is not served; draws nothing): keeps
// the last GeoJSON it was handed, in the constructor or by setGeoJson, and gives it back through
// getGeoJson() (a stand-in getter; the real SDK has none). Like the real SDK, which converts the
// data when it is handed over, it keeps a copy: later changes to the lists the app built it from do
// not show. Once its style is replaced the source is detached and setGeoJson does nothing.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.GeoJson;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.utils.ThreadUtils;

public class GeoJsonSource extends Source {

    private GeoJson geoJson;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.geoJson = GeoJsonCopy.copy(features);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        this.geoJson = GeoJsonCopy.copy(geometry);
    }

    public void setGeoJson(FeatureCollection features) {
        set(features);
    }

    public void setGeoJson(Geometry geometry) {
        set(geometry);
    }

    private void set(GeoJson data) {
        if (detached) {
            return;
        }
        ThreadUtils.checkThread("GeoJsonSource");
        this.geoJson = GeoJsonCopy.copy(data);
    }

    /**
     * The last data handed over: a FeatureCollection or a Geometry (e.g. a Point), as given.
     * Stand-in only; not part of the real SDK.
     */
    public GeoJson getGeoJson() {
        return geoJson;
    }
}

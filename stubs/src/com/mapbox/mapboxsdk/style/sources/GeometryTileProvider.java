// Stand-in for the Mapbox Maps SDK's GeometryTileProvider (the SDK is not served): gives the
// features of one tile, asked for by a CustomGeometrySource.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public interface GeometryTileProvider {
    FeatureCollection getFeaturesForBounds(LatLngBounds bounds, int zoomLevel);
}

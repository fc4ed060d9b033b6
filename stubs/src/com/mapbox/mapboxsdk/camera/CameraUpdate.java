// Stand-in for the Mapbox Maps SDK's CameraUpdate (the SDK is not served): gives the position the
// camera should move to, worked out from the map's current one.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}

// Stand-in for the Mapbox Maps SDK's CustomGeometrySource (the SDK is not served; no tiles are
// fetched since nothing renders): keeps its id and tile provider.
package com.mapbox.mapboxsdk.style.sources;

public class CustomGeometrySource extends Source {

    private final GeometryTileProvider provider;

    public CustomGeometrySource(String id, GeometryTileProvider provider) {
        super(id);
        this.provider = provider;
    }
}

// Stand-in for the Mapbox Maps SDK's LineLayer (the SDK is not served; draws nothing): a Layer
// drawing the source with the given id; see Layer for what it keeps.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public LineLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}

// Stand-in for the Mapbox Maps SDK's FillLayer (the SDK is not served; draws nothing): a Layer
// drawing the source with the given id; see Layer for what it keeps.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {

    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public FillLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}

// Stand-in for the Mapbox Maps SDK's CircleLayer (the SDK is not served; draws nothing): a Layer
// drawing the source with the given id; see Layer for what it keeps.
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {

    public CircleLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public CircleLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}

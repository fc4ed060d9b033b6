// Stand-in for the Mapbox Maps SDK's SymbolLayer (the SDK is not served; draws nothing): a Layer
// drawing the source with the given id; see Layer for what it keeps.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}

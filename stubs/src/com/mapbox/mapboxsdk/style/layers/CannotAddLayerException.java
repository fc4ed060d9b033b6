// Stand-in for the Mapbox Maps SDK's CannotAddLayerException (the SDK is not served): thrown by
// Style.addLayer when the style already has a layer with that id, as in the real SDK.
package com.mapbox.mapboxsdk.style.layers;

public class CannotAddLayerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CannotAddLayerException(String message) {
        super(message);
    }
}

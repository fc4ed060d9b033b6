// Stand-in for the Mapbox Maps SDK's CannotAddSourceException (the SDK is not served): thrown by
// Style.addSource when the style already has a source with that id, as in the real SDK.
package com.mapbox.mapboxsdk.style.sources;

public class CannotAddSourceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CannotAddSourceException(String message) {
        super(message);
    }
}

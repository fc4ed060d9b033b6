// Stand-in for the Mapbox Maps SDK's CalledFromWorkerThreadException (the SDK is not served): thrown,
// as the real SDK does, when map, style, source or layer calls come from a thread other than the
// main thread.
package com.mapbox.mapboxsdk.exceptions;

public class CalledFromWorkerThreadException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CalledFromWorkerThreadException(String message) {
        super(message);
    }
}

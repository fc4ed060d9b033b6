// Stand-in for the Mapbox Maps SDK's Source base (the SDK is not served): a source has an id and,
// as in the real SDK, is detached once the style holding it is replaced.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {

    private final String id;
    protected boolean detached;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Called when the style holding this source is replaced. */
    public void setDetached() {
        detached = true;
    }
}

// Stand-in for the Mapbox Maps SDK markerview plugin's MarkerView (the SDK is not served): a view
// pinned to a LatLng. Nothing projects the LatLng to the screen here, so the position listener is
// kept but never called.
package com.mapbox.mapboxsdk.plugins.markerview;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MarkerView {

    private final View view;
    private LatLng latLng;
    private OnPositionUpdateListener onPositionUpdateListener;

    public MarkerView(LatLng latLng, View view) {
        this.latLng = latLng;
        this.view = view;
    }

    public void setOnPositionUpdateListener(OnPositionUpdateListener listener) {
        this.onPositionUpdateListener = listener;
    }

    View getView() {
        return view;
    }

    public interface OnPositionUpdateListener {
        PointF onUpdate(PointF pointF);
    }
}

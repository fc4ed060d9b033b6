// Stand-in for the Mapbox Maps SDK's MapView (the SDK is not served; renders nothing): a FrameLayout
// that owns one MapboxMap, records the lifecycle calls it is handed, and hands the map to
// getMapAsync callbacks posted on the main looper once onCreate has run and until onDestroy.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final MapboxMap mapboxMap;
    private boolean created;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        mapboxMap = new MapboxMap(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapboxMap = new MapboxMap(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        dispatchMapReady();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /** Drops callbacks not yet run and shuts the map down: no style or map callback fires after. */
    public void onDestroy() {
        destroyed = true;
        pendingCallbacks.clear();
        mapboxMap.onDestroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (destroyed || callback == null) {
            return;
        }
        pendingCallbacks.add(callback);
        dispatchMapReady();
    }

    private void dispatchMapReady() {
        if (!created || pendingCallbacks.isEmpty()) {
            return;
        }
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            List<OnMapReadyCallback> ready = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (OnMapReadyCallback callback : ready) {
                callback.onMapReady(mapboxMap);
            }
        });
    }
}

/*
 * Checks the field screen layout and the map scale bar. Both inflate under the app's theme in a
 * wrapped context. The scale test gets a map, sets its camera, and reads back the label and bar
 * length that MapScaleView works out for that view.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbevo.agro.databinding.FragmentFieldBinding;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutTest {

    /**
     * The app theme is needed so that theme attributes used by the layouts resolve during
     * inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AgroNew_NoActionBar);

    @Test
    public void fragmentFieldBindsEveryIncludeUnderTheAppTheme() {
        FragmentFieldBinding binding = FragmentFieldBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.llSetting.btnSettingBluetooth);
        assertNotNull(binding.llDivergence.viewScaleMap);
        // The menu starts visible while the console and settings panels start hidden.
        assertEquals(View.VISIBLE, binding.llMenu.getRoot().getVisibility());
        assertEquals(View.GONE, binding.llConsole.getRoot().getVisibility());
        assertEquals(View.GONE, binding.llSetting.getRoot().getVisibility());
    }

    @Test
    public void mapScaleViewShowsARoundDistanceForTheZoomAndLatitude() {
        MapView mapView = new MapView(context);
        mapView.onCreate(null);
        MapboxMap[] map = new MapboxMap[1];
        // The map arrives in a callback, so a one-element array holds it. Idling the main looper
        // delivers it before the map is used.
        mapView.getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        map[0].moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(60, 0), 16, 0, 0)));

        MapScaleView scale = new MapScaleView(context, null);
        scale.refreshScaleView(map[0]);
        // 0.597 m a pixel at latitude 60 and zoom 16: 100 px hold 59.7 m, shown as 50 m.
        assertEquals("50 m", scale.text);
        // The bar is the label's distance in pixels: 50 m / 0.597 m per pixel is about 83.7 px.
        assertEquals(83.7, scale.barLength, 0.1);
    }
}

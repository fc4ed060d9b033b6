package com.lanbevo.agro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Scale bar of the map: a round distance and a bar as long as that distance on the map.
 */
public class MapScaleView extends View {

    // Metres per pixel at zoom 0 on the equator for 512-pixel tiles.
    private static final double METERS_PER_PIXEL_Z0 = 40075016.686 / 512;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String text = "";
    float barLength = 0;

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void refreshScaleView(MapboxMap mapboxMap) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double metersPerPixel = METERS_PER_PIXEL_Z0 * Math.cos(Math.toRadians(camera.target.getLatitude()))
                / Math.pow(2, camera.zoom) / getResources().getDisplayMetrics().density;
        int maxWidth = getWidth() > 0 ? getWidth() : (int) (100 * getResources().getDisplayMetrics().density);
        double maxMeters = metersPerPixel * maxWidth;
        double step = Math.pow(10, Math.floor(Math.log10(maxMeters)));
        double meters = maxMeters >= 5 * step ? 5 * step : maxMeters >= 2 * step ? 2 * step : step;
        barLength = (float) (meters / metersPerPixel);
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        text = meters >= 1000 ? format.format(meters / 1000) + " km" : format.format(meters) + " m";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - paint.getStrokeWidth();
        canvas.drawLine(0, y, barLength, y, paint);
        canvas.drawText(text, 0, y - paint.getStrokeWidth() * 2, paint);
    }
}

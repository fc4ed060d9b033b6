// Stand-in for the Mapbox Maps SDK's Style (the SDK is not served; draws nothing). It keeps what the
// app hands it: the URI it was built from and, for an asset:// URI, the style JSON read from the
// app's assets, plus sources and layers by id (layers in the order added) and images by
// name. As in the real SDK: adding a source or layer whose id is taken throws; a source still used
// by a layer is not removed (removeSource returns false); once the map moves to a newer style this
// one is cleared, its sources and layers are detached, and every call on it throws
// IllegalStateException. The layers and sources written inside the style JSON are not modelled.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Style {

    private final String uri;
    private String json;
    private boolean fullyLoaded;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;

        public Builder() {
        }

        public Builder fromUri(String url) {
            this.uri = url;
            return this;
        }

        public String getUri() {
            return uri;
        }
    }

    // ---- called by MapboxMap ----------------------------------------------------------------

    String uriForLoading() {
        return uri;
    }

    void onLoaded(String json) {
        this.json = json;
        this.fullyLoaded = true;
    }

    void clear() {
        fullyLoaded = false;
        for (Source source : sources.values()) {
            source.setDetached();
        }
        for (Layer layer : layers.values()) {
            layer.setDetached();
        }
        sources.clear();
        layers.clear();
        images.clear();
    }

    // ---- public ------------------------------------------------------------------------------

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public String getUri() {
        validateState("getUri");
        return uri;
    }
    public void addSource(Source source) {
        validateState("addSource");
        if (sources.containsKey(source.getId())) {
            throw new CannotAddSourceException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        validateState("getSource");
        return sources.get(id);
    }

    public boolean removeSource(String sourceId) {
        validateState("removeSource");
        if (!sources.containsKey(sourceId)) {
            return false;
        }
        for (Layer layer : layers.values()) {
            if (sourceId.equals(layer.getSourceId())) {
                return false;
            }
        }
        sources.remove(sourceId);
        return true;
    }

    public void addLayer(Layer layer) {
        validateState("addLayer");
        if (layers.containsKey(layer.getId())) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
        layers.put(layer.getId(), layer);
    }

    public Layer getLayer(String id) {
        validateState("getLayer");
        return layers.get(id);
    }

    public boolean removeLayer(String layerId) {
        validateState("removeLayer");
        return layers.remove(layerId) != null;
    }

    public boolean removeLayer(Layer layer) {
        validateState("removeLayer");
        return layers.remove(layer.getId()) != null;
    }

    public void addImage(String name, Bitmap image) {
        validateState("addImage");
        if (image == null) {
            throw new NullPointerException("image is null");
        }
        images.put(name, image);
    }

    private void validateState(String methodCall) {
        ThreadUtils.checkThread("Style");
        if (!fullyLoaded) {
            throw new IllegalStateException(
                    "Calling " + methodCall + " when a newer style is loading/has loaded.");
        }
    }
}

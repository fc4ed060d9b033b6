// Stand-in for the Mapbox Maps SDK's Layer base (the SDK is not served; draws nothing): keeps its
// id, the id of the source it draws, and the properties set on it by name (a later value for the
// same name replaces the earlier one). As in the real SDK, once the style it was in is replaced the
// layer is detached and setProperties does nothing. Properties are kept whatever the layer type.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.utils.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private boolean detached;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    /** The id of the source this layer draws. */
    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... properties) {
        if (detached) {
            return;
        }
        ThreadUtils.checkThread("Layer");
        for (PropertyValue<?> property : properties) {
            this.properties.put(property.name, property);
        }
    }

    /** "visible" unless a visibility property says otherwise. */
    @SuppressWarnings("unchecked")
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> v = properties.get("visibility");
        return v != null ? (PropertyValue<String>) v : new PropertyValue<>("visibility", "visible");
    }

    /** Called when the style holding this layer is replaced. */
    public void setDetached() {
        detached = true;
    }
}

// Stand-in for Google's AppMeasurementSdk: keeps user properties in memory and sends nothing.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppMeasurementSdk {
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<Bundle> conditionalProperties = new ArrayList<>();
    private boolean collectionEnabled = true;

    public void zza(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String origin, String name, Bundle params) {
    }

    public void setUserProperty(String origin, String name, Object value) {
        userProperties.put(name, value);
    }

    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        return new HashMap<>(userProperties);
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public void setConditionalUserProperty(Bundle property) {
        conditionalProperties.add(property);
    }

    public void clearConditionalUserProperty(String name, String expression, Bundle params) {
        for (int i = conditionalProperties.size() - 1; i >= 0; i--) {
            if (name != null && name.equals(conditionalProperties.get(i).getString("name"))) {
                conditionalProperties.remove(i);
            }
        }
    }

    public List<Bundle> getConditionalUserProperties(String name, String prefix) {
        return new ArrayList<>(conditionalProperties);
    }
}

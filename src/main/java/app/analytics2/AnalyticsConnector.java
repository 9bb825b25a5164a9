package app.analytics2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Passes analytics events and user properties to the measurement service.
 */
public interface AnalyticsConnector {

    /** A user property that is set when its condition is met. */
    class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
    }

    void setConditionalUserProperty(ConditionalUserProperty property);

    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);

    void clearConditionalUserProperty(String appId, String name, Bundle params);

    Map<String, Object> getUserProperties(boolean includeInternal);

    int getMaxUserProperties(String origin);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String prefix);
}

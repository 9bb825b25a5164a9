// Stand-in for Firebase's analytics-connector checks under their minified name: every name passes, properties go through a Bundle.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics2.AnalyticsConnector;

public class b {
    public static boolean a(String origin) {
        return !TextUtils.isEmpty(origin);
    }

    public static boolean b(String name, Bundle params) {
        return !TextUtils.isEmpty(name);
    }

    public static boolean c(String origin, String name) {
        return !TextUtils.isEmpty(name);
    }

    public static boolean d(AnalyticsConnector.ConditionalUserProperty property) {
        return property != null && !TextUtils.isEmpty(property.name);
    }

    public static boolean e(String origin, String name, Bundle params) {
        return true;
    }

    public static Bundle f(AnalyticsConnector.ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", property.origin);
        bundle.putString("name", property.name);
        bundle.putString("value", property.value == null ? null : String.valueOf(property.value));
        return bundle;
    }

    public static AnalyticsConnector.ConditionalUserProperty g(Bundle bundle) {
        AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
        property.origin = bundle.getString("origin");
        property.name = bundle.getString("name");
        property.value = bundle.getString("value");
        return property;
    }

    public static void h(String origin, String name, Bundle params) {
    }
}

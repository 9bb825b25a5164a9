// Stand-in for IronSource's device-data processing under its minified name: leaves the data as it is.
package com.ironsource.environment.c;

import org.json.JSONObject;

public class b {
    public static JSONObject a(JSONObject json) {
        return null;
    }
}

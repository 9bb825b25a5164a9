// Stand-in for IronSource's global data reader under its minified name: reads the listed keys from system properties.
package com.ironsource.mediationsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    public static JSONObject a(String[] keys) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : keys) {
            String value = System.getProperty(key);
            if (value != null) {
                json.put(key, value);
            }
        }
        return json;
    }
}

package ads.banner;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the ad records the tracker writes (one map of strings each), across launches.
 */
public class AdStore {
    private static final String PREFS = "ad_store";
    private static final String KEY_RECORDS = "records";
    private static AdStore instance;

    private final SharedPreferences prefs;
    private final List<JSONObject> records = new ArrayList<>();
    private boolean loaded;

    protected AdStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AdStore getInstance(Context context) {
        if (instance == null) {
            instance = new AdStore(context);
        }
        return instance;
    }

    public synchronized void init() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
        }
    }

    public synchronized void record(Map<String, String> values) {
        init();
        records.add(new JSONObject(values));
        prefs.edit().putString(KEY_RECORDS, new JSONArray(records).toString()).apply();
    }
}

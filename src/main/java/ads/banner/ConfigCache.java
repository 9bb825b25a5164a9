package ads.banner;

import android.content.Context;
import android.text.TextUtils;

import bs.log.AdLogger;
import app.config.ConfigRepository;
import app.util.AppUtils;
import com.mp.md.simple.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ConfigCache {
    private static final String lastFetchKey = StringDecoder.decode("");
    private static final String fetchCountKeyFormat = StringDecoder.decode("");

    private Context context;
    private String lastHash = null;
    private Map<String, Entry> entries;
    private Map<String, String> overrides = new HashMap<>();
    private static ConfigCache instance;

    private static void initInstance(Context context) {
        synchronized (ConfigCache.class) {
            if (instance == null) instance = new ConfigCache(context);
        }
    }

    public class Entry {
        private long intervalMillis;
        private int maxCount;
        private String value;

        public int getMaxCount() {
            return maxCount;
        }

        public String getValue() {
            return value;
        }

        public long getIntervalMillis() {
            return intervalMillis;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + value + '\'' +
                    StringDecoder.decode("") + intervalMillis +
                    StringDecoder.decode("") + maxCount +
                    '}';
        }
    }

    private ConfigCache(Context ctx) {
        this.context = ctx;
    }

    public static ConfigCache getInstance(Context ctx) {
        synchronized (ConfigCache.class) {
            if (instance == null) {
                initInstance(ctx);
            }
        }
        return instance;
    }

    private boolean isCountLimitReached(String key, Entry entry) {
        boolean flag = false;
        if (entry != null) {
            long maxCount = entry.getMaxCount();
            if (maxCount > 0) {
                String fetchCountKey = String.format(Locale.getDefault(), fetchCountKeyFormat, key);
                long fetchCount = AppUtils.getLongOrDefault(context, fetchCountKey, 0);
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + fetchCount + StringDecoder.decode("") + maxCount);
                if (fetchCount >= maxCount) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    private boolean isTimeLimitReached(Entry entry) {
        boolean flag = false;
        if (entry != null) {
            long interval = entry.getIntervalMillis();
            if (interval > 0) {
                long lastFetch = AppUtils.getLong(context, lastFetchKey);
                long now = System.currentTimeMillis();
                long diff = now - lastFetch;
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + lastFetch + StringDecoder.decode("") + now + StringDecoder.decode("") + diff);
                if (diff >= interval) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    // 仅在配置内容的摘要变化或尚未解析时重新解析
    private void loadEntries() {
        String json = ConfigRepository.getInstance(context).getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(json)) {
            String hash = AppUtils.digest(json);
            if (entries == null || entries.isEmpty() || !TextUtils.equals(hash, lastHash)) {
                lastHash = hash;
                try {
                    JSONObject jo = new JSONObject(json);
                    Iterator<String> it = null;
                    entries = new HashMap<>();
                    it = jo.keys();
                    if (it != null) {
                        while (it.hasNext()) {
                            String key = it.next();
                            if (!TextUtils.isEmpty(key)) {
                                String vstr = jo.getString(key);
                                Entry ent = null;
                                if (!TextUtils.isEmpty(vstr)) {
                                    try {
                                        JSONObject jo2 = new JSONObject(vstr);
                                        ent = new Entry();
                                        try {
                                            if (jo2.has(StringDecoder.decode(""))) {
                                                ent.setValue(jo2.getString(StringDecoder.decode("")));
                                            }
                                            if (jo2.has(StringDecoder.decode(""))) {
                                                ent.setIntervalMillis(jo2.getLong(StringDecoder.decode("")));
                                            }
                                            if (jo2.has(StringDecoder.decode(""))) {
                                                ent.setMaxCount(jo2.getInt(StringDecoder.decode("")));
                                            }
                                        } catch (Exception e) {
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                if (ent != null) {
                                    entries.put(key, ent);
                                }
                            }
                        }
                        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + entries);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void ensureFirstFetchTime() {
        long lastFetch = AppUtils.getLong(context, lastFetchKey);
        if (lastFetch <= 0) {
            AppUtils.putLong(context, lastFetchKey, System.currentTimeMillis());
        }
    }

    public void recordFirstFetchTime() {
        ensureFirstFetchTime();
    }

    public String resolveKey(String key, boolean syncOverrides) {
        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + key);
        String newkey = null;
        if (overrides != null) {
            newkey = overrides.get(key);
        } else {
            newkey = key;
        }
        if (TextUtils.isEmpty(newkey)) {
            if (syncOverrides) {
                loadEntries();
                if (entries != null) {
                    Entry entry = entries.get(key);
                    if (entry != null) {
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            boolean contain = isTimeLimitReached(entry) || isCountLimitReached(key, entry);
                            boolean changed = contain && ConfigRepository.getInstance(context).isAvailable(value);
                            if (changed) {
                                if (overrides != null) {
                                    overrides.put(key, value);
                                }
                                newkey = value;
                            }
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(newkey)) {
                newkey = key;
            }
        }
        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode("") + newkey);
        return newkey;
    }

    public void incrementFetchCount(String key) {
        try {
            String fetchCountKey = String.format(Locale.getDefault(), fetchCountKeyFormat, key);
            long fetchCount = AppUtils.getLongOrDefault(context, fetchCountKey, 0);
            fetchCount++;
            AppUtils.putLong(context, fetchCountKey, fetchCount);
        } catch (Exception e) {
        }
    }
}

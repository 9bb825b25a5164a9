package app.config2;

import android.text.TextUtils;

import bs.config.AdConfig;
import bs.config.AdConfigSource;
import bs.log.AdLogger;
import app.util.AppUtils;
import bs.util.TextCodec;

import com.mp.md.simple.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConfigParser implements ConfigParser {

	private String normalizeJson(String raw) {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(raw);
		} catch (Exception e) {
			AdLogger.warn(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}
		if (jsonObj != null) return jsonObj.toString();

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(raw);
		} catch (Exception e)  {
			AdLogger.warn(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}
		if (jsonArray != null) return jsonArray.toString();

		// Neither an object nor an array: treat the input as encoded text
		return TextCodec.decrypt(StringDecoder.decode(""), raw);
	}

	private Map<String, String> parseStringMap(String config) {
		Map<String, String> map = null;
		try {
			JSONObject json = new JSONObject(config);
			map = new HashMap<String, String>();
			Iterator<String> keyIter = json.keys();
			while (keyIter.hasNext()) {
				String key = keyIter.next();
				map.put(key, json.getString(key));
			}
		} catch (Exception e) {
			AdLogger.warn(StringDecoder.decode(""),
					StringDecoder.decode("") + e);
		}
		return map;
	}

	private AdConfigSource parseSection(String config) {
		AdConfigSource result = null;
		try {			
			JSONObject jo = new JSONObject(config);
			List<AdConfig> items = null;
			Map<String, Map<String, String>> params = null;
			Map<String, Map<String, String>> classMap = null;
			
			if (jo.has(StringDecoder.decode(""))) items = this.parseItems(jo.getString(StringDecoder.decode("")));
			if (jo.has(StringDecoder.decode(""))) params = this.parseGroups(jo.getString(StringDecoder.decode("")));
			if (jo.has(StringDecoder.decode(""))) classMap = this.parseGroups(jo.getString(StringDecoder.decode("")));
			
			if (items != null) {
				result = new AdConfigSource();
				result.setItems(items);
			}
			if (result != null && params != null) result.setParams(params);
			if (result != null && classMap != null) result.setClassMap(classMap);			
			if (jo.has(StringDecoder.decode(""))) result.setVersion(jo.getString(StringDecoder.decode("")));
		} catch (Exception e) {
			AdLogger.warn(StringDecoder.decode(""),
					StringDecoder.decode("") + e);
		}
		return result;
	}

	private List<AdConfig> parseItems(String config) {
		List<AdConfig> list = null;
		try {
			JSONArray jsonArray = new JSONArray(config);
			int size = jsonArray.length();
			if (size > 0) {
				list = new ArrayList<AdConfig>(size);
				for (int i = 0; i < size; i++) {
					String temp = jsonArray.getString(i);
					AdConfig v = this.parseItem(temp);
					list.add(v);
				}
			}
		} catch (Exception e) {
			AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
		}
		return list;
	}

	private List<String> parseStringList(String cfg) {
		List<String> list = null;
		try {
			JSONArray jsonArray = new JSONArray(cfg);
			if (jsonArray.length() > 0) {
				list = new ArrayList<String>(jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					String c = jsonArray.getString(i);
					if (!TextUtils.isEmpty(c)) list.add(c);
				}
			}
		} catch (Exception e) {
			AdLogger.warn(StringDecoder.decode(""),
					StringDecoder.decode("") + e);
		}
		return list;
	}

	@Override
	public AdConfig parseItem(String config) {
		AdConfig item = null;
		try {
			String rawJson = this.normalizeJson(config);
			JSONObject json = new JSONObject(rawJson);
			item = new AdConfig();
			if (json.has(StringDecoder.decode(""))) item.setName(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setType(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setUnitId(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setSdkId(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setSource(json.getString(StringDecoder.decode("")));			
			if (json.has(StringDecoder.decode(""))) item.setCacheTime(json.getLong(StringDecoder.decode("")));			
			if (json.has(StringDecoder.decode(""))) item.setRefreshTime(json.getLong(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setAppId(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setAppKey(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setAppId(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setAppKey(json.getString(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setIncludeList(parseStringList(json.getString(StringDecoder.decode(""))));
			if (json.has(StringDecoder.decode(""))) item.setExcludeList(parseStringList(json.getString(StringDecoder.decode(""))));
			if (json.has(StringDecoder.decode(""))) item.setPriority(json.getInt(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setEnabled(json.getBoolean(StringDecoder.decode("")));
			if (json.has(StringDecoder.decode(""))) item.setSceneId(json.getString(StringDecoder.decode("")));
			
			if (json.has(StringDecoder.decode(""))) item.setAutoLoad(json.getInt(StringDecoder.decode("")) == 1);
			if (json.has(StringDecoder.decode(""))) item.setShowEnabled(json.getInt(StringDecoder.decode("")) == 1);
			
			if (json.has(StringDecoder.decode(""))) item.setStyle(json.getInt(StringDecoder.decode("")));

			item.setDigest(AppUtils.hash(rawJson.trim()));

		} catch (Exception e) {
			AdLogger.warn(StringDecoder.decode(""),
					StringDecoder.decode("") + e);
			item = null;
		}
		return item;
	}

	@Override
	public AdConfigSource parseConfig(String config) {
		String rawJson = this.normalizeJson(config);
		return parseSection(rawJson);
	}

	@Override
	public Map<String, Map<String, String>> parseGroups(String config) {
		Map<String, Map<String, String>> groups = null;
		String rawJson = this.normalizeJson(config);
		try {
			JSONObject jo = new JSONObject(rawJson);
			if (jo.length() > 0) {
				groups = new HashMap<String, Map<String, String>>();
				Iterator<String> keyIter = jo.keys();
				while (keyIter.hasNext()) {
					String key = keyIter.next();
					groups.put(key, parseStringMap(jo.getString(key)));
				}
			}
		} catch (Exception e) {
			AdLogger.warn(StringDecoder.decode(""),
					StringDecoder.decode("") + e);
		}
		return groups;
	}
}

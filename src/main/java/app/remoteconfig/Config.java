package app.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;

import com.google.firebase.FirebaseApp;
import com.velvovex.cleaner.StringDecryptor;

public class Config {
    // Decoded when the class loads; the results are not used.
    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    private static final String TAG = Config.class.getSimpleName();

    private Config() {
    }

    public static void init(Application app){
        try {
            FirebaseApp.initializeApp(app);
            // Remote Config initialization
            initialize(app);
            FirebaseHelper.Analytics.initAnalytics(app);
        }catch (Exception e){

        }
    }

    public static void initialize(Context appContext){
        FirebaseHelper.RemoteConfigManager.initRemoteConfig(appContext.getApplicationContext());
        try {
			long lastUpdateTime = readLongDefaultZero(StringDecryptor.decrypt("")),
					numRemoteFetch = readLongDefaultZero(StringDecryptor.decrypt(""));
            Logger2.debug(TAG, StringDecryptor.decrypt("")+ (System.currentTimeMillis() - lastUpdateTime) +
					StringDecryptor.decrypt("") + numRemoteFetch);
            FirebaseHelper.RemoteConfigManager.fetchRemoteConfig(
                    new FirebaseHelper.OnConfigFetchListener() {
                        @Override
                        public void onComplete2(boolean configApplied) {
                        }
                    });
        }catch (Exception e){

        }

    }

    public static boolean isFeatureOneEnabled() {
		return getBooleanWithDefault(StringDecryptor.decrypt(""), true);

           }

    public static boolean isFeatureTwoEnabled() {
		 return getBooleanWithDefault(StringDecryptor.decrypt(""), true);
    }

    public static boolean isFeatureThreeEnabled() {
        boolean featureValue = true;
		String value = getRawValue(StringDecryptor.decrypt(""));
        String raw = TextUtils.isEmpty(value) ? StringDecryptor.decrypt("") : value;
        try {
            featureValue = Boolean.parseBoolean(raw);
        }
        catch (Exception e) {}
        return featureValue;
    }

    public static boolean isFeatureFourEnabled() {
        boolean featureValue = false;
		String value = getRawValue(StringDecryptor.decrypt(""));
        String raw = TextUtils.isEmpty(value) ? StringDecryptor.decrypt("") : value;
        try {
            featureValue = Boolean.parseBoolean(raw);
        }
        catch (Exception e) {}
        return featureValue;
    }

    public static boolean isFeatureFiveEnabled() {
        boolean featureValue = false;
		String value = getRawValue(StringDecryptor.decrypt(""));
        String raw = TextUtils.isEmpty(value) ? StringDecryptor.decrypt("") : value;
        try {
            featureValue = Boolean.parseBoolean(raw);
        }
        catch (Exception e) {}
        return featureValue;
    }

	public static boolean isFeatureSixEnabled() {
		 return getBooleanWithDefault(StringDecryptor.decrypt(""), true);
	}

	public static boolean isFeatureSevenEnabled() {
		 return getBooleanWithDefault(StringDecryptor.decrypt(""), false);

	}

	public static boolean isFeatureEightEnabled() {
		 return getBoolean(StringDecryptor.decrypt(""));
	}

    public static boolean isPromoEnabled() {
        return getBooleanWithDefault(StringDecryptor.decrypt(""), true);
    }

    public static boolean isAutoDismissEnabled() {
        return getBooleanWithDefault(StringDecryptor.decrypt(""), false);
    }

    public static boolean isIdReportEnabled() {
        return getBooleanWithDefault(StringDecryptor.decrypt(""), false);
    }

    /** How many times the app is opened before rate-us is offered. */
    public static int getRateUsThreshold() {
        return (int) getLongWithDefault(StringDecryptor.decrypt(""), 3);
    }

    /** The user tag that ad placement keys are suffixed with; empty when none. */
    public static String getUserTag() {
        return getRawValue(StringDecryptor.decrypt(""));
    }

    public static int getRetryCount() {
        int retryCount = 3;
        String rv = getRawValue(StringDecryptor.decrypt(""));
        String value = TextUtils.isEmpty(rv) ? StringDecryptor.decrypt("") : rv;
        try {
            retryCount = Integer.parseInt(value);
        }
        catch (Exception e) {}
        return retryCount;
    }

    public static String getStringFlag() {
        String flag;
		flag = getRawValue(StringDecryptor.decrypt(""));
        return TextUtils.isEmpty(flag) ? StringDecryptor.decrypt("") : flag;
    }

    public static boolean getBoolean(String key) {
        return readBoolean(key, false);
    }

    public static boolean getBooleanWithDefault(String aKey, boolean aDefault) {
        return readBoolean(aKey, aDefault);
    }

    public static long getLongWithDefault(String aKey, long aDefault) {
        String rawValue = getRawValue(aKey);
        String value = (! TextUtils.isEmpty(rawValue)) ? rawValue : "" + aDefault;
        long longValue = aDefault;
        try {
            longValue = Long.parseLong(value);
        }
        catch (Exception e) {

        }
        return longValue;
    }

    public static long getLong(String key, long aDefault) {
        return readLong(key, aDefault);
    }

    public static String getTextValue(){
        String strValue = "";
        Logger2.debug(TAG, StringDecryptor.decrypt(""));
        String rawValue = getRawValue(StringDecryptor.decrypt(""));
        String value = TextUtils.isEmpty(rawValue) ? strValue : rawValue;
        return value;
    }

    public static String getTextValueTwo(){
        String strValue = StringDecryptor.decrypt("");
        Logger2.debug(TAG, StringDecryptor.decrypt(""));
        String rawValue = getRawValue(StringDecryptor.decrypt(""));
        String value = TextUtils.isEmpty(rawValue) ? strValue : rawValue;
        return value;
    }

    public static String getLongText(){

        String strValue = StringDecryptor.decrypt("");
        Logger2.debug(TAG, StringDecryptor.decrypt(""));
        String rawValue = getRawValue(StringDecryptor.decrypt(""));
        String value = TextUtils.isEmpty(rawValue) ? strValue : rawValue;
        return value;
    }

    public static long getTimeoutMillis(){
        return getLong(StringDecryptor.decrypt(""), 3000L);
    }

    public static long getIntervalMillis(){
        return getLong(StringDecryptor.decrypt(""), 4000L);
    }

    public static String getStringOne(){
        String strValue = "";
        String rawValue = getRawValue(StringDecryptor.decrypt(""));
        String value = TextUtils.isEmpty(rawValue) ? strValue : rawValue;
        return value;
    }

    public static String getStringTwo(){
        String strValue = "";
        String rawValue = getRawValue(StringDecryptor.decrypt(""));
        String value = TextUtils.isEmpty(rawValue) ? strValue : rawValue;
        return value;
    }

    public static int getIntCount(){
        long value = readLongDefaultZero(StringDecryptor.decrypt(""));
        return (int)value;
    }

    public static String getVersionString(){
        return getRawValue(StringDecryptor.decrypt(""));
    }

    public static String getRawValue(String key) {
        String versionValue = readRemoteString(key);
        return versionValue;
    }

    private static boolean readBoolean(String aKey, boolean aDefault) {
        String booleanAsString = getRawValue(aKey);
        boolean booleanValue = aDefault;
        try {
            if (! TextUtils.isEmpty(booleanAsString)) booleanValue = Boolean.parseBoolean(booleanAsString);
        }
        catch (Exception e) {

        }
        Logger2.debug(TAG, StringDecryptor.decrypt("")+ aKey +
                StringDecryptor.decrypt("") + booleanValue);
        return booleanValue;
    }

    public static long readLong(String aKey, long aDefault) {
        String longAsString = getRawValue(aKey);
        long longValue = aDefault;
        try {
            if (! TextUtils.isEmpty(longAsString)) longValue = Long.parseLong(longAsString);
        }
        catch (Exception e) {
        }
        Logger2.debug(TAG, StringDecryptor.decrypt("")+ aKey +
                StringDecryptor.decrypt("") + longValue);
        return longValue;
    }

    private static String readRemoteString(String key) {
        String value = "";
        try {
            value = FirebaseHelper.RemoteConfigManager.getRemoteValue(key).asString();
        } catch (Exception e) {
            // Remote config not initialized
        }

        Logger2.debug(TAG, StringDecryptor.decrypt("")+ key +
                StringDecryptor.decrypt("")+ value);
        return value;
    }

    private static long readLongDefaultZero(String aKey) {
        return readLong(aKey, 0L);
    }
}

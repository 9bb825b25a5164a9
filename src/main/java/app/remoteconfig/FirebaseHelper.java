package app.remoteconfig;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.thread.ThreadManager;

import app.log.Logger2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.AesCrypto;
import com.velvovex.cleaner.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FirebaseHelper {

    private static final String logTag = "a";

    public interface OnConfigFetchListener {

        @MainThread
        void onComplete2(boolean configApplied);
    }

    public static class LogStub {

        public static void logMessage(final String aSource, final String aMessage) {
        }

        public static void logError(final Throwable aError) {
        }
    }

    public static class Analytics {
        private static boolean analyticsReady = false;
        private static FirebaseAnalytics firebaseAnalytics;

        public static final class EventBuilder {

            private String eventName;
            private Bundle bundle;

            EventBuilder(@NonNull String eventName) {
                this.eventName = eventName;
                bundle = new Bundle();
            }

            public EventBuilder putString(@NonNull String key, String aValue) {
                bundle.putString(key, aValue);
                return this;
            }

            public void logEvent() {
                Logger2.debug(logTag, StringDecryptor.decrypt("")+
                        eventName +
                        StringDecryptor.decrypt("") +
                        bundle
                );
                if (!analyticsReady) {
                    throw new IllegalStateException(StringDecryptor.decrypt(""));
                }
                ThreadManager.execute(new Runnable() {

                    @Override
                    public void run() {
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                });
            }
        }

        public static void initAnalytics(Context appContext) {
            if (firebaseAnalytics == null && appContext != null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                Logger2.info(logTag, StringDecryptor.decrypt("")+ firebaseAnalytics);
                analyticsReady = true;
            }

        }

        public static EventBuilder newEvent(@NonNull String event) {
            return new EventBuilder(event);
        }

        public static void setUserProperty(@NonNull String key, @NonNull String value) {
            Logger2.debug(logTag, StringDecryptor.decrypt("")+ key + StringDecryptor.decrypt("") + value);
            if (!analyticsReady) {
                throw new IllegalStateException(StringDecryptor.decrypt(""));
            }
            firebaseAnalytics.setUserProperty(key, value);
        }

    }

    public static class RemoteConfigManager {
        private static FirebaseRemoteConfig remoteConfig;
        private static long cacheExpiration;

        public static void initRemoteConfig(Context appContext) {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
            configSettings.setDeveloperModeEnabled(false);
            FirebaseRemoteConfigSettings frcsettings= configSettings.build();
            remoteConfig.setConfigSettings(frcsettings);

            remoteConfig.setDefaults(loadDefaultsFromXml(appContext,
                    StringDecryptor.decrypt("")));

            cacheExpiration = 3600; // 1 hour in seconds

            FirebaseRemoteConfigInfo frcInfo =  remoteConfig.getInfo();
            FirebaseRemoteConfigSettings frcsett = frcInfo.getConfigSettings();
            if (frcsett.isDeveloperModeEnabled()) {
                cacheExpiration = 0L;
            }

            Logger2.info(logTag, StringDecryptor.decrypt("")+ remoteConfig);
        }


        public static void fetchRemoteConfig(@NonNull final OnConfigFetchListener onConfigFetchListener) {
            // Ensure async invocation of this method
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    remoteConfig.fetch(cacheExpiration)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    boolean fetchSuccess = false;
                                    if (task.isSuccessful()) {
                                        fetchSuccess = remoteConfig.activateFetched();
                                        Logger2.debug(logTag, StringDecryptor.decrypt("")+ fetchSuccess);
                                    } else {
                                        Exception e = task.getException();
                                        Logger2.error(logTag, StringDecryptor.decrypt(""), e);
                                        if (e instanceof FirebaseRemoteConfigFetchThrottledException) {
                                            long throttleEndTimeMillis = ((FirebaseRemoteConfigFetchThrottledException) task.getException()).getThrottleEndTimeMillis();
                                            long timeStampMillis = System.currentTimeMillis();
                                            long throttleRequestTime  = (throttleEndTimeMillis - timeStampMillis) / 1000;
                                            Logger2.warn(logTag, StringDecryptor.decrypt("") + throttleRequestTime +
                                                    StringDecryptor.decrypt(""));

                                        }
                                    }
                                    onConfigFetchListener.onComplete2(fetchSuccess);
                                }
                            });
                }
            });

        }

        public static FirebaseRemoteConfigValue getRemoteValue(@NonNull String key) throws Exception {
            return remoteConfig.getValue(key);
        }


        private static Map<String, Object> loadDefaultsFromXml(Context appContext, String filename) {
            Map<String, Object> defaults = new HashMap<>();
            try {
                InputStream inputStream = appContext.getAssets().open(filename);
                String encryptedData = FileUtils.readStream(inputStream);
                String key = StringDecryptor.decrypt("");
                String data = AesCrypto.decrypt(key, encryptedData);
                ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(stream);

                Element root = doc.getDocumentElement();
                NodeList nodes = root.getElementsByTagName(StringDecryptor.decrypt(""));
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element node = (Element)nodes.item(i);

                    Node tag = (node.getElementsByTagName(StringDecryptor.decrypt(""))).item(0);
                    String name = tag.getTextContent();
                    Node tagV = (node.getElementsByTagName(StringDecryptor.decrypt(""))).item(0);
                    String value = tagV.getTextContent();
                    if ( (name == null) || ("".equals(name)) ) {
                        continue;
                    }

                    if ((value == null) || ("".equals(value))) {
                        continue;
                    }

                    defaults.put(name, value);

                }
            } catch (Exception e) {
            }

            return defaults;
        }

    }
}

package com.simple.mpsdk.adloader;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mp.md.simple.StringDecoder;
import bs.log.AdLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdFieldCollector {

    protected static final String headlineKey = StringDecoder.decode("");
    protected static final String iconKey = StringDecoder.decode("");
    protected static final String imagesKey = StringDecoder.decode("");
    protected static final String bodyKey = StringDecoder.decode("");
    protected static final String callToActionKey = StringDecoder.decode("");
    protected static final String adChoicesKey = StringDecoder.decode("");
    protected static final String priceKey = StringDecoder.decode("");
    protected static final String starRatingKey = StringDecoder.decode("");
    protected static final String advertiserKey = StringDecoder.decode("");
    protected static final String storeKey = StringDecoder.decode("");
    protected static final String sourceKey = StringDecoder.decode("");

    // Decoded without keeping the results.
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private Map<String, String> fields = new HashMap<String, String>();


    private void putAdFields(NativeAd nativeAd, String source) {

        try {
            putField(sourceKey, source);
        } catch (Exception e) {
        }

        try {
            putField(headlineKey, nativeAd.getHeadline());
        } catch (Exception e) {
        }

        try {
            putField(bodyKey, nativeAd.getBody());
        } catch (Exception e) {
        }

        try {
            putField(advertiserKey, nativeAd.getAdvertiser());
        } catch (Exception e) {
        }

        try {
            putField(priceKey, nativeAd.getPrice());
        } catch (Exception e) {
        }

        try {
            putField(storeKey, nativeAd.getStore());
        } catch (Exception e) {
        }

        try {
            List<String> list = new ArrayList<String>();
            for (NativeAd.Image image : nativeAd.getAdChoicesInfo().getImages()) {
                list.add(image.getUri().toString());
            }
            String adChoicesText = nativeAd.getAdChoicesInfo().getText().toString();
            putField(adChoicesKey, adChoicesText + StringDecoder.decode("") + list.toString());
        } catch (Exception e) {
        }

        try {
            List<String> list = new ArrayList<String>();
            for (NativeAd.Image image : nativeAd.getImages()) {
                list.add(image.getUri().toString());
            }
            putField(imagesKey, list.toString());
        } catch (Exception e) {
        }

        try {
            putField(callToActionKey, nativeAd.getCallToAction());
        } catch (Exception e) {
        }

        try {
            putField(iconKey, nativeAd.getIcon().getUri().toString());
        } catch (Exception e) {
        }

        try {
            putField(starRatingKey, nativeAd.getStarRating().toString());
        } catch (Exception e) {
        }


    }


    public void logAdFields(NativeAd nativeAd, String desc, String source) {
        try {
            fields.clear();
        } catch (Exception e) {
        }
        try {
            putAdFields(nativeAd, source);
        } catch (Exception e) {
            AdLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }

        try {
            if (fields != null && !fields.isEmpty()) {

                StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
                builder.append("\n");
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    builder.append("  " + entry.getKey() + StringDecoder.decode("") + entry.getValue());
                    builder.append("\n");
                }
                builder.append(StringDecoder.decode(""));
                AdLogger.i(StringDecoder.decode(""),
                        desc + StringDecoder.decode("") + builder.toString());
            }
        } catch (Exception e) {
        }
    }

    protected void putField(String key, String value) {
        fields.put(key, value);
    }


}

package app.analytics;

import android.content.Context;

import app.ads.data.PaidAdData;
import app.ads.data.RevenueData;
import app.ads.data.ValueData;

import java.util.Map;

/**
 * Reports events with string parameters or with data objects.
 */
public interface ReportSink {
    void reportBasicEvent(Context context,
                          String event,
                          String object,
                          String type,
                          Map<String, String> ext);

    void reportSimpleEvent(Context context,
                           String event,
                           String object,
                           String type,
                           String action,
                           Map<String, String> ext);

    void reportValueEvent(Context context,
                          String event,
                          String object,
                          String type,
                          String action,
                          String label,
                          Map<String, String> ext);

    void reportValueEvent(Context context,
                          String event,
                          String object,
                          String type,
                          String action,
                          String label,
                          double valueMicros,
                          Map<String, String> ext);

    void reportScreenEvent(Context context,
                           String event,
                           String object,
                           String type,
                           Map<String, String> ext);

    void reportCustomEvent(Context context,
                           String event,
                           String object,
                           String type,
                           String action,
                           Map<String, String> ext);

    void reportUserEvent(Context context,
                         String event,
                         String object,
                         String type,
                         Map<String, String> ext);

    void reportPurchaseEvent(
            Context context,
            String event,
            String object,
            String type,
            String currency,
            String value,
            Map<String, String> ext);

    void reportEventObject(
            Context context,
            String event,
            PaidAdData info);

    void reportTypedEvent(
            Context context,
            String event,
            ValueData data);

    void reportStatusEvent(
			Context context,
			String event,
			RevenueData data);

}

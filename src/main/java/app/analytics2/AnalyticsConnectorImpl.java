package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import app.events.EventBus;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzbs;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.c;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    private static volatile AnalyticsConnector instance;
    @VisibleForTesting
    final AppMeasurementSdk measurementSdk;

    AnalyticsConnectorImpl(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        measurementSdk = appMeasurementSdk;
        new ConcurrentHashMap<>();
    }

    @RecentlyNonNull
    @KeepForSdk
    @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
    public static AnalyticsConnector getInstance(@RecentlyNonNull c firebaseApp, @RecentlyNonNull Context context, @RecentlyNonNull EventBus subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.q()) {
                        // Forwards data collection changes to the measurement SDK
                        subscriber.subscribe(com.google.firebase.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((com.google.firebase.a_2) event.getPayload()).a;
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance)).measurementSdk.zza(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.p());
                    }
                    instance = new AnalyticsConnectorImpl(zzbs.zza(context, null, null, null, bundle).zzb());
                }
            }
        }
        return instance;
    }

    @Override
    @KeepForSdk
    public void setConditionalUserProperty(@RecentlyNonNull AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        if (!com.google.firebase.analytics.connector.internal.b.d(conditionalUserProperty)) {
            return;
        }
        measurementSdk.setConditionalUserProperty(com.google.firebase.analytics.connector.internal.b.f(conditionalUserProperty));
    }

    @Override
    @KeepForSdk
    public void logEvent(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Bundle param) {
        if (param == null) {
            param = new Bundle();
        }
        if (!com.google.firebase.analytics.connector.internal.b.a(origin)) {
            return;
        } else if (!com.google.firebase.analytics.connector.internal.b.b(name, param)) {
            return;
        } else if (com.google.firebase.analytics.connector.internal.b.e(origin, name, param)) {
            com.google.firebase.analytics.connector.internal.b.h(origin, name, param);
            measurementSdk.logEvent(origin, name, param);
        }
    }

    @Override
    @KeepForSdk
    public void setUserProperty(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Object param) {
        if (!com.google.firebase.analytics.connector.internal.b.a(origin)) {
            return;
        } else if (!com.google.firebase.analytics.connector.internal.b.c(origin, name)) {
            return;
        }
        measurementSdk.setUserProperty(origin, name, param);
    }

    @Override
    @KeepForSdk
    public void clearConditionalUserProperty(@RecentlyNonNull @Size(max = 24, min = 1) String appId, @RecentlyNonNull String name, @RecentlyNonNull Bundle bundle) {
        if (name != null && !com.google.firebase.analytics.connector.internal.b.b(name, bundle)) {
            return;
        }
        measurementSdk.clearConditionalUserProperty(appId, name, bundle);
    }

    @RecentlyNonNull
    @WorkerThread
    @KeepForSdk
    @Override
    public Map<String, Object> getUserProperties(boolean b) {
        return measurementSdk.getUserProperties(null, null, b);
    }

    @Override
    @WorkerThread
    @KeepForSdk
    public int getMaxUserProperties(@RecentlyNonNull @Size(min = 1) String s) {
        return measurementSdk.getMaxUserProperties(s);
    }

    @Override
    @RecentlyNonNull
    @WorkerThread
    @KeepForSdk
    public List<AnalyticsConnector.ConditionalUserProperty> getConditionalUserProperties(@RecentlyNonNull String str, @RecentlyNonNull @Size(max = 23, min = 1) String str2) {
        List<AnalyticsConnector.ConditionalUserProperty> arrayList = new ArrayList<>();
        for (Bundle bundle : measurementSdk.getConditionalUserProperties(str, str2)) {
            arrayList.add(com.google.firebase.analytics.connector.internal.b.g(bundle));
        }
        return arrayList;
    }
}

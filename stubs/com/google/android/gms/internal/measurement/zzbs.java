// Stand-in for Google's measurement client under its minified name (zzbs): hands out the measurement SDK stand-in.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public class zzbs {
    private final AppMeasurementSdk sdk = new AppMeasurementSdk();

    public static zzbs zza(Context context, String a, String b, String c, Bundle params) {
        return new zzbs();
    }

    public AppMeasurementSdk zzb() {
        return sdk;
    }
}

/*
 * Empty marker interface annotated with KeepForSdk from Google Play services.
 */
package bs.keep;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkKeepMarker {}

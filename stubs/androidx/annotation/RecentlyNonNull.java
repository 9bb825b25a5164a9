// Stand-in for the Android SDK's androidx.annotation.RecentlyNonNull (carried by android.jar, served by no library).
package androidx.annotation;

public @interface RecentlyNonNull {
}

// Stand-in for the Trustlook cloud-scan SDK's scan listener (the SDK is not served by any registry).
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

public interface c {
    /** The scan has started. */
    void a();

    /** The scan stopped with an error. */
    void b(int errorCode, String message);

    /** The scan is complete: every scanned app with its score. */
    void c(List<AppInfo> result);

    /** One app was scanned: index counts from 1 up to size. */
    void d(int index, int size, AppInfo result);

    /** The scan was cancelled. */
    void e();
}

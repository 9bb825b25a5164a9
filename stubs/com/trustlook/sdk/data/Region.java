// Stand-in for the Trustlook cloud-scan SDK's server region (the SDK is not served by any registry).
package com.trustlook.sdk.data;

public enum Region {
    INTL
}

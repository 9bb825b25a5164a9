// Stand-in for IronSource's device-data key list under its minified name: no keys.
package com.ironsource.environment.f;

public class a_2 {
    public static String[] a() {
        return new String[0];
    }
}

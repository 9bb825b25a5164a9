// Stand-in for Firebase's app object under its minified name (com.google.firebase.c): data collection off.
package com.google.firebase;

public class c {
    /** Whether data collection is switched per app. */
    public boolean q() {
        return false;
    }

    /** Whether data collection is on by default. */
    public boolean p() {
        return false;
    }
}

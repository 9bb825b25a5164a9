// Stand-in for the in-house ad SDK's string decoder (com.mp.md.simple): hands strings to the app's StringDecryptor.
package com.mp.md.simple;

import com.velvovex.cleaner.StringDecryptor;

public class StringDecoder {
    public static String decode(String s) {
        return StringDecryptor.decrypt(s);
    }
}

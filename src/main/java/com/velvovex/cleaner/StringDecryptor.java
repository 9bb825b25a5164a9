package com.velvovex.cleaner;

import app.crypto.XorCipher;

public final class StringDecryptor {
    private static final XorCipher cipher = new XorCipher();
    public static String decrypt(String input) {
        return cipher.decrypt(input,"powerfulcleaner20220713");
    }
}

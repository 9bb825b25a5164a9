package bs.util;

import app.crypto.XorCipher;

/**
 * Decodes text stored with the app's cipher.
 */
public class TextCodec {
    public static String decrypt(String key, String raw) {
        return new XorCipher().decrypt(raw, key);
    }
}

/*
 * Decodes Base64 text and XORs each byte with the characters of a repeating key, then turns the
 * bytes back into a string, preferring UTF-8.
 */
package app.crypto;

import app.codec.Base64Decoder;

import java.io.UnsupportedEncodingException;

public final class XorCipher {

    private static byte[] xor(byte[] b, String key) {
        int length = b.length;
        int keyLength = key.length();
        int i = 0;
        // j cycles through the key. For example, with a 3-character key, bytes 0 to 5 use key
        // characters 0, 1, 2, 0, 1, 2. An empty key makes charAt(0) throw unless b is also empty.
        for (int j = 0; i < length; j++) {
            if (j >= keyLength) {
                j = 0;
            }
            // The array is changed in place and the same array is returned.
            b[i] ^= key.charAt(j);
            i++;
        }
        return b;
    }

    public String decrypt(String in, String key) {
        String result;
        try {
            byte[] b = Base64Decoder.decode(in, 2);
            xor(b, key);
            result = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            byte[] b = Base64Decoder.decode(in, 2);
            xor(b, key);
            result = new String(b);
        }
        return result;
    }

}

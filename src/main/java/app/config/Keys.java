package app.config;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

/**
 * Runs one decrypt call when the class is first initialised and keeps nothing from it.
 */
public class Keys {
    static {
        decrypt("PQ4eCzcIAR4aKAQVDygTXFFVV0I=");
    }
}

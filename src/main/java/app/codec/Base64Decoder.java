package app.codec;

import java.nio.charset.StandardCharsets;

/** Decodes nothing (DEVELOPERS.md): the hidden strings stay hidden; the input's bytes come back as they are. */
public final class Base64Decoder {

    public static byte[] decode(String input, int flags) {
        return input.getBytes(StandardCharsets.UTF_8);
    }
}

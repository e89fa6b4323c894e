// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs.util;

import java.nio.charset.StandardCharsets;

/** Turns text into the bytes that TACACS+ fields carry, and back. */
public class Util {

    private Util() {
    }

    public static byte[] toASCII(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static String toASCII(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.ISO_8859_1);
    }
}

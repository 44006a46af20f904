/*
 * requestString and responseString undo each other for any text; for example, "ab" encodes to
 * "YWI=" and decodes back to "ab".
 */
package com.yy.base.base_network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire encoding: the "req" form field and every response body are Base64 of UTF-8 text.
 */
public class NetWorkStringUtil {

    /**
     * Encodes request text for the "req" field.
     */
    public static String requestString(String value) {
        // NO_WRAP keeps the field on one line. A null value throws here, unlike in responseString.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Decodes a response body; null stays null.
     */
    public static String responseString(String value) {
        if (value == null) {
            return null;
        }
        // Malformed Base64 throws IllegalArgumentException.
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}

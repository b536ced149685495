/*
 * Stand-in for the maker's encoding library (com.qualerel.lib.core.encode.a): Base64.
 */
package com.qualerel.lib.core.encode.a;

import java.util.Base64;

public class a_2 {

    /** Base64, no line breaks. */
    public static byte[] a(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}

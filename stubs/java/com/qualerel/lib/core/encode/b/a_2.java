/*
 * Stand-in for the maker's encoding library (com.qualerel.lib.core.encode.b): the digest that
 * signs a request (MD5, lower-case hex).
 */
package com.qualerel.lib.core.encode.b;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a_2 {

    public static String a(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

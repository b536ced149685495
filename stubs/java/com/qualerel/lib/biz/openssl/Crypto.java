/*
 * Stand-in for the maker's native cipher (com.qualerel.lib.biz.openssl): AES in pure Java with a
 * stand-in key, which the stand-in server shares to read what the app sends. Nothing of the
 * maker's cipher or keys is here.
 */
package com.qualerel.lib.biz.openssl;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    /** Stand-in key (AES-128), shared with the stand-in server. */
    public static final String KEY = "standin-key-0001";

    public static byte[] encrypt(String text) {
        return aes(text);
    }

    public static byte[] encryptTrack(String text) {
        return aes(text);
    }

    private static byte[] aes(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.tc.tickets.train.utils;

/**
 * Aes 加密
 */

public class Utils_AES {

    public static String encrypt(String str) {
        try {
            AES aes = new AES();
            // Line breaks are removed from the result; any exception gives null instead.
            return aes.encryptText(str).replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

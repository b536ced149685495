/*
 * Encrypts text with AES, strips newlines from the output and returns null if encryption throws.
 */
package com.tc.tickets.train.utils;

/**
 * Aes 加密
 */

public class Utils_AES {

    public static String encrypt(String text) {
        try {
            return new AES().encryptText(text).replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

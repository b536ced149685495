/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding, using the fixed KEY and IV
 * constants, and returns the ciphertext as Base64 text. A new Cipher is created on each call, so
 * no state carries over between calls.
 */
package com.tc.tickets.train.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding，结果为 Base64 文本（服务端用同一 KEY、IV 解密）
 */
public class AES {

    /**
     * The UTF-8 bytes of KEY form the AES key, so KEY must stay 16, 24 or 32 bytes long. IV must
     * stay exactly 16 bytes.
     */
    public static final String KEY = "tc.tickets.train";
    public static final String IV = "train.tickets.tc";

    public String encryptText(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        // Base64.DEFAULT inserts line breaks and adds a trailing newline, so the returned text is
        // not a single bare line.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
    }
}

/*
 * Appends a fixed salt to the text, hashes the UTF-8 bytes with MD5 and returns the digest as 32
 * lowercase hex characters.
 */
package com.tc.tickets.train.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5 加盐（本地存储和账号密码登录发送的密码形式）
 */
public class Utils_MD5 {

    public static final String SALT = "tc_tickets_train";

    /** md5(text + SALT)，32 位小写十六进制 */
    public static String md5Salt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + SALT).getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032x pads with zeros to keep the result at
            // 32 characters even when the digest starts with 0x0A.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so a failure here is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}

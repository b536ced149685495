/*
 * Checks that a phone number is exactly 11 digits starting with 1.
 */
package com.tc.tickets.train.utils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class Utils_Verification {

    /** 11 位、以 1 开头的手机号 */
    public static boolean isPhoneNo(String phone) {
        // matches requires the whole string to fit, so spaces or a country prefix fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}

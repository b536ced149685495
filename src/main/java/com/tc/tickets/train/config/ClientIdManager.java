/*
 * Supplies device identifiers read through HanzhanApplication.getInstance(), so both methods need
 * the application's onCreate to have run.
 */
package com.tc.tickets.train.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.utils.GlobalSharedPrefsKeys;

import java.util.UUID;

/**
 * 设备标识
 */
public class ClientIdManager {

    /** ANDROID_ID，取不到时为随机生成的 UUID；第一次取得后保存，之后不变 */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // A stored id always wins. Only when none is stored does it fall back to ANDROID_ID and
        // then to a random UUID, and the result is saved, so every later call returns the same
        // value.
        String id = GlobalSharedPrefsUtils.getString(GlobalSharedPrefsKeys.DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(HanzhanApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            GlobalSharedPrefsUtils.store(GlobalSharedPrefsKeys.DEVICE_ID, id);
        }
        return id;
    }

    /** 运营商用户标识（IMSI），无权限或系统不允许时为 "" */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId() {
        // A SecurityException from a missing permission is a RuntimeException, so it also ends as
        // "", and so does a null service.
        try {
            TelephonyManager tm = (TelephonyManager) HanzhanApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}

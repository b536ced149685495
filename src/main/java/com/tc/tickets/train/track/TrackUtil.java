/*
 * Collects device and session values for tracking: a root check, a persisted launch counter,
 * stored location fields, a device id, a random session number, the network type, the current time
 * as text and a local IPv4 address. Every method is static and independent of the others; the
 * launch counter and location share the PREFERENCE_NAME preferences, and the device-id and IP
 * lookups fall back to random or fixed values instead of throwing.
 */
package com.tc.tickets.train.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qualerel.utils.a.a_2;
import com.qualerel.utils.c;
import com.qualerel.utils.d;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;

public class TrackUtil {

    /**
     * Reports root only when an su binary exists at one of two fixed paths and its listing shows
     * it executable; the second path is checked only if the first fails.
     */
    static boolean isRoot() {
        boolean result = false;
        if ((new File("/system/bin/su").exists() && isExecutable("/system/bin/su")) ||
                (new File("/system/xbin/su").exists() && isExecutable("/system/xbin/su"))) {
            result = true;
        }
        return result;
    }

    // Checks the owner execute bit (or setuid) in the "ls -l" listing of the file
    private static boolean isExecutable(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            // Index 3 is the owner execute slot in a listing such as -rwxr-xr-x (x) or -rwsr-xr-x
            // (s); a missing or shorter first line counts as not executable.
            if ((line == null) || (line.length() < 4) || ((line.charAt(3) != 's') && (line.charAt(3) != 'x'))) {
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The shell process is destroyed on every path, including both early returns.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    static int addStartTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TrackConstants.PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // A missing count reads as 0, so the first call stores and returns 1; commit writes
        // synchronously before the new count is returned.
        int startTimes = sharedPreferences.getInt(TrackConstants.PREFERENCE_KEY_START_TIMES, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        startTimes++;
        editor.putInt(TrackConstants.PREFERENCE_KEY_START_TIMES, startTimes).commit();
        return startTimes;
    }

    static void saveLocationInfo(Context context, String country, String province, String city, String county) {
        SharedPreferences preferences= context.getSharedPreferences(TrackConstants.PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TrackConstants.PREFERENCE_KEY_COUNTRY, country);
        editor.putString(TrackConstants.PREFERENCE_KEY_PROVINCE, province);
        editor.putString(TrackConstants.PREFERENCE_KEY_CITY, city);
        editor.putString(TrackConstants.PREFERENCE_KEY_COUNTY, county);
        // A single commit applies all four values together; under SharedPreferences rules a null
        // value removes its key.
        editor.commit();
    }

    static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // When the Android ID is empty or equals the listed value, the telephony device id is
            // tried next.
            if (TextUtils.isEmpty(deviceId) || "9774d56d682e549c".equals(deviceId)) {
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
            if (TextUtils.isEmpty(deviceId))
                deviceId = UUID.randomUUID().toString().replaceAll("-", "");
        } catch (Exception e) {
            // Any exception from either lookup also ends in a random id.
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return deviceId;
    }

    static String generateSession() {
        // Math.random lies in [0, 1), so the rounded product ranges from 0 to Integer.MAX_VALUE;
        // for 0.5 the product is 1073741823.5, which rounds to 1073741824.
        return (int) Math.round(Math.random() * Integer.MAX_VALUE) + "";
    }

    static String getNetType(Context context) {
        // Any code from d.b other than the four listed keeps this value.
        String net = "unknown";
        int nt = d.b(context);
        // 1: 2G, 2: 3G, 3: 4G, 4: WiFi
        switch (nt) {
            case 1:
                net = "2G";
                break;
            case 2:
                net = "3G";
                break;
            case 3:
                net = "4G";
                break;
            case 4:
                net = "WiFi";
                break;
            default:
                break;
        }
        return net;
    }

    static String getCurrentDate() {
        Date now = a_2.a().c();
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; it
        // formats in the default time zone with a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(now);
    }

    static String getIPAddress() {
        try {
            Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface.getNetworkInterfaces();
            while (allNetInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = allNetInterfaces.nextElement();
                Enumeration<InetAddress> allAddress = netInterface.getInetAddresses();
                while (allAddress.hasMoreElements()) {
                    InetAddress inetAddress = allAddress.nextElement();
                    // The first non-loopback IPv4 address in interface order is returned; IPv6
                    // addresses are skipped.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {
            c.a("Track", "getIpAddress Err");
        }
        // Returned when no such address exists or the lookup throws.
        return "127.0.0.1";
    }
}

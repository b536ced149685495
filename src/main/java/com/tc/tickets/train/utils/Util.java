/*
 * Holds static helpers used across screens. The phone and password checks return a message, or ""
 * when the input is valid. Other helpers mask phone numbers, check the CPU ABI and test a date
 * against student-ticket periods. There is also a one-shot location request and an update prompt.
 * verifyStuDate reads its periods from GlobalSharedPrefsUtils, and update compares
 * HanzhanApplication.sVersion with the installed version code from Utils_App.
 */
package com.tc.tickets.train.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.request.response.VersionResult;
import com.tc.tickets.train.ui.dialog.WarnDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Util {

    /** 测试账号（手机号 -> memberId），免验证码登录 */
    private static final Map<String, String> WHITE_LIST = Collections.emptyMap();
    /**
     * Matches one month-day range written as 月/日 pairs joined by "-". Groups 1 to 4 are start
     * month, start day, end month and end day.
     */
    private static final Pattern STU_PERIOD = Pattern.compile("(\\d+)月(\\d+)日-(\\d+)月(\\d+)日");

    public static boolean isEmpty(String str) {
        // Text made only of whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean whiteList(String mobile) {
        // WHITE_LIST is an empty map, so this returns false for every mobile, and
        // getWhiteListValue returns null.
        return WHITE_LIST.containsKey(mobile);
    }

    public static String getWhiteListValue(String mobile) {
        return WHITE_LIST.get(mobile);
    }

    /** @return 错误提示，正确时为 "" */
    public static String verifyPhoneNum(String phone) {
        if (isEmpty(phone)) {
            return "手机号不能为空";
        }
        // The phone is trimmed before the format check, so surrounding spaces are accepted.
        return Utils_Verification.isPhoneNo(phone.trim()) ? "" : "请输入正确的手机号";
    }

    /** @return 错误提示，正确时为 "" */
    public static String verifyPassword(String password) {
        if (isEmpty(password)) {
            return "密码不能为空";
        }
        // Length is counted on the untrimmed text, and both 6 and 20 characters are allowed.
        return password.length() < 6 || password.length() > 20 ? "密码长度应为6-20位" : "";
    }

    /** 138****1234 */
    public static String transformPhone(String phone) {
        // Null and strings shorter than 11 characters come back unchanged.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7 on. For example,
        // 13812345678 becomes 138****5678.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isArmCpu() {
        // Returns true if any supported ABI starts with "arm", not only the preferred one.
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }

    /** 出发日期（为空时为今天）是否在学生票乘车时间段内 */
    public static boolean verifyStuDate(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // Encodes the date as month*100 + day, so 5 March becomes 305 and ranges compare as plain
        // integers.
        int day = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        Matcher m = STU_PERIOD.matcher(GlobalSharedPrefsUtils.getStuTicketDate());
        // The stored text may hold several ranges. The date passes if any one of them contains it,
        // and with no range found the result is false.
        while (m.find()) {
            int start = Integer.parseInt(m.group(1)) * 100 + Integer.parseInt(m.group(2));
            int end = Integer.parseInt(m.group(3)) * 100 + Integer.parseInt(m.group(4));
            // 跨年的时间段（如寒假 12月-3月）
            if (start <= end ? day >= start && day <= end : day >= start || day <= end) {
                return true;
            }
        }
        return false;
    }

    /** 定位一次：结果交给 listener 后停止定位 */
    public static void LBS(Context context, final AMapLocationListener listener) {
        // Location is stopped inside the first callback before the result is handed on, so the
        // caller is not fed a stream of fixes. The location passed on is not checked and may carry
        // an error code.
        Utils_AMap.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                Utils_AMap.stopLocation();
                listener.onLocationChanged(location);
            }
        });
    }

    /** 有新版本时提示更新，确认后打开下载地址 */
    public static void update(final Activity activity) {
        final VersionResult version = HanzhanApplication.sVersion;
        // Returns without a dialog when no version info is loaded, when the server versionCode is
        // not above the installed one, or when no download url is set.
        if (version == null || version.versionCode <= Utils_App.getVersionCode() || isEmpty(version.url)) {
            return;
        }
        new WarnDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(version.content) ? "发现新版本" : version.content)
                .setNo("以后再说")
                .setYes("立即更新", new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View view) {
                        dialog.dismiss();
                        // Opens the url with ACTION_VIEW, so whichever app handles the link
                        // performs the download.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                    }
                }).show();
    }
}

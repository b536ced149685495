/*
 * Typed save and load helpers over the BaseSimple preferences file, covering user, 12306 account,
 * verification-code time, city, search and first-run state. Objects are saved as their toString
 * text and loaded through Gson, so those beans' toString must produce JSON that Gson can read. A
 * blank string marks a cleared record and loads as null. Several keys are built by appending a
 * fixed suffix to a caller value, such as a user name or a mobile number.
 */
package com.tc.tickets.train.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tc.tickets.train.request.bean.Account_12306;
import com.tc.tickets.train.request.bean.CityTagBean;
import com.tc.tickets.train.request.bean.User12306;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.request.response.TrainCityResult;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

public final class GlobalSharedPrefsUtils extends BaseSimple {
    /**
     * The constructor is private and throws, so the class is used only through its static methods.
     */
    private GlobalSharedPrefsUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获得时间偏移量
     * @param key 存储键前缀
     * @return 返回时间偏移量（秒）
     */
    public static int getCodeTimeOffset(String key){
        // Example: a time saved 90,000 ms ago gives 90. An absent key reads as -1 and is replaced
        // by the current time, so the offset is 0 or nearly so. A value cleared to 0 returns 0 at
        // once.
        long expiredMillis = getLong(key.concat("verity_code_time"));
        if(expiredMillis < 0) {//没有值 使用当前时间
            expiredMillis = System.currentTimeMillis();
        }
        if(expiredMillis == 0) {//清除存值
            return  0;
        }
        return (int)((System.currentTimeMillis() - expiredMillis) / 1000);
    }

    public static void saveCodeTime(String key) {
        store(key.concat("verity_code_time"), System.currentTimeMillis());
    }

    /**
     * Writes 0 rather than removing the key, which getCodeTimeOffset checks for.
     */
    public static void clearCodeTime(String key) {
        store(key.concat("verity_code_time"), 0L);
    }
    public static void saveUserInfo(UserInfo info) {
        if (info != null) {
            store(GlobalSharedPrefsKeys.USER_INFO, info.toString());
        }
    }

    /**
     * Stores an empty string rather than removing the key, and getUserInfo treats an empty string
     * as no user.
     */
    public static void clearUserInfo() {
        store(GlobalSharedPrefsKeys.USER_INFO, "");
    }

    public static UserInfo getUserInfo() {
        String user = getString(GlobalSharedPrefsKeys.USER_INFO);
        return TextUtils.isEmpty(user) ? null : new Gson().fromJson(user, UserInfo.class);
    }

    /**
     * The info record lives under the user name plus "info", e.g. user abc gives key abcinfo,
     * beside the account record that is saved under abc itself.
     */
    public static void save12306UserInfo(String userName, User12306 user) {
        if (user != null) {
            store(userName.concat("info"), user.toString());
        }
    }


    public static User12306 get12306UserInfo(String userName) {
        User12306 user12306 = null;
        if (!TextUtils.isEmpty(userName)) {
            String user = getString(userName.concat("info"));
            if (!TextUtils.isEmpty(user)) {
                user12306 = new Gson().fromJson(user, User12306.class);
            }
        }
        return user12306;
    }
    /**
     * 存储12306账号，并记为当前账号
     * @param account 12306账号
     */
    public static void save12306Account(Account_12306 account) {
        // Writes the current-user pointer, then the account under the bare user name. Calling
        // get12306UserName and then getAccount_12306 therefore returns this account.
        if (account != null) {
            String userName = account.getUserName();
            store(GlobalSharedPrefsKeys.USER_12306_current, userName);
            store(userName, account.toString());
        }
    }

    public static Account_12306 getAccount_12306(String userName) {
        String saveAccounts = getString(userName);
        return TextUtils.isEmpty(saveAccounts) ? null : new Gson().fromJson(saveAccounts, Account_12306.class);
    }

    public static String get12306UserName() {
        return getString(GlobalSharedPrefsKeys.USER_12306_current);
    }

    /**
     * Blanks both the account and info records but leaves USER_12306_current pointing at the name.
     */
    public static void clean12306(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            store(userName, "");
            store(userName.concat("info"), "");
        }
    }
    public static void saveMobileState(String mobile, String state){
        store(mobile.concat("state"), state);
    }

    /**
     * An absent key gives 0. A stored value must be a decimal integer string for parseInt.
     */
    public static int getMobileState(String mobile){
        String state = getString(mobile.concat("state"));
        return state == null ? 0 :Integer.parseInt(state);
    }

    /**
     * Every call appends, duplicates included. Example: 北京 then 上海 stores 北京#上海, which getHistory
     * splits back into two names. With no history stored, getHistory returns null rather than an
     * empty array.
     */
    public static void saveCityHistory(String cityName) {
        String cityHistory = getString(GlobalSharedPrefsKeys.SEARCH_CITY_HISTORY);
        if (TextUtils.isEmpty(cityHistory)){
            store(GlobalSharedPrefsKeys.SEARCH_CITY_HISTORY, cityName);
        }else {
            store(GlobalSharedPrefsKeys.SEARCH_CITY_HISTORY, cityHistory + "#" + cityName);
        }
    }

    public static String[] getHistory(){
        String cityHistory = getString(GlobalSharedPrefsKeys.SEARCH_CITY_HISTORY);
        return !TextUtils.isEmpty(cityHistory) ? cityHistory.split("#") : null;
    }

    public static void saveGPSLocation(String location) {
        store(GlobalSharedPrefsKeys.CITY_GPS, location);
    }

    public static String getGPSLocation() {
        return getString(GlobalSharedPrefsKeys.CITY_GPS);
    }

    public static void saveCityVersion(String version) {
        store(GlobalSharedPrefsKeys.CITY_VERSION, version);
    }

    public static String getCityVersion() {
        return getString(GlobalSharedPrefsKeys.CITY_VERSION);
    }
    /**
     * Keeps only the body string found inside the top-level response object. Input that fails to
     * parse or has no response object leaves the stored list unchanged.
     */
    public static void saveCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            try {
                JSONObject object = new JSONObject(city).optJSONObject("response");
                if (object != null) {
                    store(GlobalSharedPrefsKeys.CITY_LIST, object.optString("body"));
                }
            } catch (JSONException ignore) {
            }
        }
    }

    /**
     * Parses the stored body as a TrainCityResult and returns its city tags. Returns null when
     * nothing is stored or Gson yields null.
     */
    public static ArrayList<CityTagBean> getCity() {
        String cityJson = getString(GlobalSharedPrefsKeys.CITY_LIST);
        if (!TextUtils.isEmpty(cityJson)) {
            TrainCityResult result = new Gson().fromJson(cityJson, TrainCityResult.class);
            return result != null ? result.getTrainCityTags() : null;
        }
        return null;
    }

    public static void saveLastChoose(String chooses) {
        store(GlobalSharedPrefsKeys.LAST_CHOOSE_CITY, chooses);
    }

    public static String getLastChoose() {
        return getString(GlobalSharedPrefsKeys.LAST_CHOOSE_CITY);
    }

    /**
     * Stored as text formatted by Utils_Time and parsed back with Utils_Time.getDate, so the two
     * must agree on the format selected by 0.
     */
    public static void saveLastChooseDate(Date date) {
        store(GlobalSharedPrefsKeys.LAST_CHOOSE_DATE, Utils_Time.getFormatDate(date, 0));
    }

    public static Date getLastChooseDate() {
        String dateStr = getString(GlobalSharedPrefsKeys.LAST_CHOOSE_DATE);
        return TextUtils.isEmpty(dateStr) ? null : Utils_Time.getDate(dateStr);
    }

    public static void savePresellDays(int days) {
        store(GlobalSharedPrefsKeys.PRESELL_DAYS, days);
    }

    /** 可预订的天数，未取得时为 30 */
    public static int getPresellDays() {
        return getSharedPreferences().getInt(GlobalSharedPrefsKeys.PRESELL_DAYS, 30);
    }

    /** 学生票乘车时间段，两段以 "#" 分隔，每段如 "6月1日-9月30日" */
    public static void saveStuTicketDate(String periods) {
        store(GlobalSharedPrefsKeys.STU_TICKET_DATE, periods);
    }

    public static String getStuTicketDate() {
        return getSharedPreferences().getString(GlobalSharedPrefsKeys.STU_TICKET_DATE, "6月1日-9月30日#12月1日-3月31日");
    }

    public static void saveFirstEnterSchedule(boolean isFirst) {
        store(GlobalSharedPrefsKeys.IS_FIRST_ENTER_SCHEDULE, isFirst);
    }

    /**
     * Reads through getBoolean, so a flag that was never set counts as a first entry.
     */
    public static boolean isFirstEnterSchedule() {
        return getBoolean(GlobalSharedPrefsKeys.IS_FIRST_ENTER_SCHEDULE);
    }

    /**
     * Only ever writes false, so isFirstOpenApp reads true until this has run once.
     */
    public static void saveFirstOpenApp() {
        store(GlobalSharedPrefsKeys.IS_FIRST_OPEN_APP, false);
    }

    public static boolean isFirstOpenApp() {
        return getSharedPreferences().getBoolean(GlobalSharedPrefsKeys.IS_FIRST_OPEN_APP, true);
    }

}

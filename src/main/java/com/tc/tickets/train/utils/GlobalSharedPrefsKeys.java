/*
 * Key names for the preferences file used by GlobalSharedPrefsUtils. The string value, not the
 * constant's name, is what is persisted, so changing a value leaves data saved under the old key
 * unread.
 */
package com.tc.tickets.train.utils;

public class GlobalSharedPrefsKeys {

    public static final String DEVICE_ID                  = "device_id";
    public static final String CLIENT_ID                  = "client_id";
    //是否是第一次打开app
    public static final String IS_FIRST_OPEN_APP          = "is_first_open_app";
    public static final String CITY_VERSION               = "city_version";
    public static final String CITY_LIST                  = "city_list";
    public static final String SEARCH_CITY_HISTORY        = "city_history";
    public static final String USER_INFO                  = "user_info";
    /**
     * Holds the current 12306 user name, which is itself used as the key of that account's saved
     * record.
     */
    public static final String USER_12306_current         = "user_12306_current";
    public static final String CITY_GPS                   = "city_gps";
    //上次预订记录
    public static final String LAST_CHOOSE_CITY           = "lastChooseCity";
    public static final String LAST_CHOOSE_DATE           = "lastChooseDate";
    //是否是第一次进入行程页
    public static final String IS_FIRST_ENTER_SCHEDULE    = "is_first_enter_schedule";
    //预售天数、学生票乘车时间段
    public static final String PRESELL_DAYS               = "presell_days";
    public static final String STU_TICKET_DATE            = "stu_ticket_date";

}

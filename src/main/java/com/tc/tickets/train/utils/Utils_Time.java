/*
 * Parses server date strings by trying three patterns in turn, and formats dates into short labels
 * such as HH:mm, month-day and weekday. isBefore and getJMH compare whole days through dayIndex,
 * which counts days in the local time zone. Parsing and most formatting create a new
 * SimpleDateFormat per call, while the three public format fields are shared instances.
 */
package com.tc.tickets.train.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具（服务端时间为 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"）
 */
public class Utils_Time {

    public static final SimpleDateFormat YYYY_MM_DD_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat YYYY_MM_DD_HH_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat MM_DD_cn = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    /** getFormatDate(Date, int) 的格式，0 可由 getDate(String) 解析回来 */
    private static final String[] FORMATS = {"yyyy-MM-dd", "MM月dd日"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] JMH = {" 今天", " 明天", " 后天"};

    /** date 之后 days 天 */
    public static Date getDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adding to DAY_OF_MONTH rolls over months and years, and negative values go back in time.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** 解析日期或日期时间，无法解析时为 null */
    public static Date getDate(String date) {
        if (date == null) {
            return null;
        }
        // The longest pattern is tried first. parse stops at the end of its pattern and ignores
        // trailing text, so trying the date-only pattern first would silently drop the time from a
        // date-time string.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13
                // roll over instead of failing.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    public static Date String2Date(String date) {
        return getDate(date);
    }

    /** 如 "05月01日" */
    public static String getFormatDate(Date date) {
        return getFormatDate(date, 1);
    }

    public static String getFormatDate(Date date, int type) {
        // type indexes FORMATS: 0 gives yyyy-MM-dd and 1 gives MM月dd日. Any other value throws
        // ArrayIndexOutOfBoundsException.
        return new SimpleDateFormat(FORMATS[type], Locale.CHINA).format(date);
    }

    /** 日期时间串中的 "HH:mm" */
    public static String getHHMMFormat(String date) {
        return format(date, "HH:mm");
    }

    /** 日期时间串中的 "MM月dd日" */
    public static String getChineseMonthDayFormat(String date) {
        return format(date, "MM月dd日");
    }

    /** 如 "05月01日 08:30" */
    public static String getChineseMonthDayTimeFormat(String date) {
        return format(date, "MM月dd日 HH:mm");
    }

    private static String format(String date, String pattern) {
        Date d = getDate(date);
        // Null or unparseable input gives "", so labels show blank.
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /** 毫秒时间戳，无法解析时为 0 */
    public static long formatTime2TimeStamp(String date) {
        Date d = getDate(date);
        return d == null ? 0 : d.getTime();
    }

    /** 23 点到次日 6 点 */
    public static boolean isNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 23 and 0 through 5 count as night.
        return hour >= 23 || hour < 6;
    }

    /** 按天比较：date 在 other 的前一天或更早（date 为空也算） */
    public static boolean isBefore(Date date, Date other) {
        // A null date counts as before. A null other is passed to dayIndex.
        return date == null || dayIndex(date) < dayIndex(other);
    }

    public static String getDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEK starting at 周日.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 今天、明天、后天，其余为空 */
    public static String getJMH(Date date) {
        long days = dayIndex(date) - dayIndex(new Date());
        // Dates 0, 1 or 2 days ahead get a JMH label, which starts with a space. Past dates and
        // dates 3 or more days ahead give "".
        return days >= 0 && days < JMH.length ? JMH[(int) days] : "";
    }

    /** 本地时区下从 1970 起的天数 */
    private static long dayIndex(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adding the zone and DST offsets turns UTC millis into local wall-clock millis before
        // dividing by one day. At UTC+8, 07:00 local is 23:00 UTC on the previous day, yet it
        // still counts as the local day.
        return (date.getTime() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
    }
}

/*
 * Sends click and action analytics events through Track. Each public method fixes a page name and
 * an event name and calls one of two send overloads. The page name is passed as both category and
 * label, with an empty fourth argument. Methods that take a Context use it and fall back to the
 * application instance when it is null; the others always use the application instance and an
 * empty value.
 */
package com.tc.tickets.train.track.config;

import android.content.Context;

import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.track.Track;

/**
 * @类描述：点击、行为事件Track。类别为所在页面名，动作为事件名
 */
public class TrackEvent {

    /**
     * Page names used as event categories. The registration and password pages reuse TrackPV's
     * constants, so page views and events share one name.
     */
    private static final String SHOUYE = "hanzhan-shouye";
    private static final String DENGLU = "hanzhan-denglu";

    /**
     * Package-private, so other classes in this package can send events that carry a value;
     * Track.getInstance is looked up on every send with the resolved context.
     */
    static void send(Context context, String pageName, String action, String value) {
        Context c = context != null ? context : HanzhanApplication.getInstance();
        Track.getInstance(c).sendCommonEvent(pageName, action, pageName, "", value);
    }

    /**
     * Shorthand for events with no context or value: always the application context and an empty
     * value.
     */
    private static void send(String pageName, String action) {
        send(null, pageName, action, "");
    }

    /** 首页 日历选中日期 */
    public static void chooseDate(Context context) {
        // A null context still works, because send falls back to the application instance.
        send(context, SHOUYE, "chooseDate", "");
    }

    /** 首页 勾选学生票 */
    public static void stuChecked() {
        // No Context parameter, so this event always goes out through the application instance.
        send(SHOUYE, "stuChecked");
    }

    /** 首页 勾选高铁动车 */
    public static void gdChecked() {
        send(SHOUYE, "gdChecked");
    }

    /** 首页 扫一扫 */
    public static void scan() {
        send(SHOUYE, "scan");
    }

    /** 首页 出发日期 */
    public static void dateClick(Context context) {
        send(context, SHOUYE, "dateClick", "");
    }

    /** 首页 出发站 */
    public static void departureStation(Context context) {
        send(context, SHOUYE, "departureStation", "");
    }

    /** 首页 到达站 */
    public static void arrivalStation(Context context) {
        send(context, SHOUYE, "arrivalStation", "");
    }

    /** 首页 交换出发到达 */
    public static void swapClick(Context context) {
        send(context, SHOUYE, "swapClick", "");
    }

    /** 首页 学生票时段提示确定 */
    public static void stuDuringTip() {
        send(SHOUYE, "stuDuringTip");
    }

    /** 首页 查询 */
    public static void queryClick(Context context) {
        send(context, SHOUYE, "queryClick", "");
    }

    /** 首页 选择历史记录 */
    public static void historyCheck() {
        send(SHOUYE, "historyCheck");
    }

    /** 首页 幻灯片 */
    public static void bannerContent(Context context) {
        send(context, SHOUYE, "bannerContent", "");
    }

    /** 注册 已注册提示 取消 */
    public static void dialogFromRegister() {
        // Registration events use TrackPV.ZHUCE, the same string that the registration page view
        // reports.
        send(TrackPV.ZHUCE, "dialogFromRegister");
    }

    /** 注册 已注册提示 去登录 */
    public static void dialogFromRegister2() {
        send(TrackPV.ZHUCE, "dialogFromRegister2");
    }

    /** 注册 发送验证码 */
    public static void sendShortMailFromRegister() {
        send(TrackPV.ZHUCE, "sendShortMailFromRegister");
    }

    /** 注册 提交 */
    public static void registerButton2() {
        send(TrackPV.ZHUCE, "registerButton2");
    }

    /** 注册 服务条款 */
    public static void termButton() {
        send(TrackPV.ZHUCE, "termButton");
    }

    /** 登录 密码登录页签 */
    public static void loginTab1() {
        // Login events use this class's own DENGLU name; TrackPV.login reports its page view
        // through TrackConfig instead.
        send(DENGLU, "loginTab1");
    }

    /** 登录 快捷登录页签 */
    public static void loginTab2() {
        send(DENGLU, "loginTab2");
    }

    /** 登录 关闭 */
    public static void closeLoginButton() {
        send(DENGLU, "closeLoginButton");
    }

    /** 登录 去注册 */
    public static void registerButton() {
        send(DENGLU, "registerButton");
    }

    /** 登录 密码登录 */
    public static void loginButton() {
        send(DENGLU, "loginButton");
    }

    /** 登录 快捷登录 */
    public static void shortcutButton() {
        send(DENGLU, "shortcutButton");
    }

    /** 登录 忘记密码 */
    public static void forgetPsdButton() {
        send(DENGLU, "forgetPsdButton");
    }

    /** 快捷登录 发送验证码 */
    public static void sendShotMailFromLogin() {
        send(DENGLU, "sendShotMailFromLogin");
    }

    /** 密码登录 显示密码 */
    public static void eyes() {
        send(DENGLU, "eyes");
    }

    /** 设置密码 确定（修改密码） */
    public static void setPasswordButton3() {
        // All three confirm buttons share the XIUGAIMIMA page and differ only in the event name.
        send(TrackPV.XIUGAIMIMA, "setPasswordButton3");
    }

    /** 设置密码 确定（忘记密码） */
    public static void setPasswordButton2() {
        send(TrackPV.XIUGAIMIMA, "setPasswordButton2");
    }

    /** 设置密码 确定（其它） */
    public static void setPasswordButton1() {
        send(TrackPV.XIUGAIMIMA, "setPasswordButton1");
    }

    /** 验证手机 发送验证码 */
    public static void sendShortMailFromPsd() {
        // Phone-verification events share the YANZHENG name with TrackPV.modifyPasswordVerify.
        send(TrackPV.YANZHENG, "sendShortMailFromPsd");
    }

    /** 验证手机 下一步 */
    public static void setPasswordButton() {
        send(TrackPV.YANZHENG, "setPasswordButton");
    }
}

/*
 * Reports page views for single screens. Home, order detail and login go through TrackConfig.
 * Registration, password setting and phone verification call trackPageView directly, using
 * page-name constants that TrackEvent also uses as its event category. Methods without a Context
 * always use the application instance.
 */
package com.tc.tickets.train.track.config;

import android.content.Context;

import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.track.Track;

/**
 * @类描述：页面浏览Track
 */
public class TrackPV {

    /**
     * Package-private so TrackEvent can reuse these names.
     */
    static final String ZHUCE = "hanzhan-zhuce";
    static final String XIUGAIMIMA = "hanzhan-xiugaimima";
    static final String YANZHENG = "hanzhan-xiugaimima-yanzheng";

    /** 首页 */
    public static void shouye(Context context) {
        TrackConfig.shouye(context);
    }

    /** 订单详情 */
    public static void orderDetail(Context context) {
        TrackConfig.orderDetail(context);
    }

    /** 登录 */
    public static void login() {
        TrackConfig.loginHanzhan(HanzhanApplication.getInstance());
    }

    /** 注册 */
    public static void register() {
        Track.getInstance(HanzhanApplication.getInstance()).trackPageView(ZHUCE);
    }

    /** 设置密码 */
    public static void modifyPassword() {
        Track.getInstance(HanzhanApplication.getInstance()).trackPageView(XIUGAIMIMA);
    }

    /** 验证手机（找回、修改密码） */
    public static void modifyPasswordVerify() {
        Track.getInstance(HanzhanApplication.getInstance()).trackPageView(YANZHENG);
    }
}

/*
 * Sends analytics for the app's screens and payment dialogs. Most static methods pass one fixed
 * page-view tag to Track.getInstance(context).trackPageView, and the last four instead call
 * TrackEvent.send with the tag "hanzhan-zhifu", an event name and a value string. The class has no
 * fields, so the methods share no state and can be called in any order from any screen that has a
 * Context. Tags start with "hanzhan-" and nest by hyphen, so a sub-screen's tag extends its
 * parent's tag.
 */
package com.tc.tickets.train.track.config;

import android.content.Context;

import com.tc.tickets.train.track.Track;

/**
 * @类描述：抢票Track
 */
public class TrackConfig {

    /**
     * 启动页
     */
    public static void qidongye(Context context) {
        // Each method looks up the Track instance again with the given context instead of keeping
        // one.
        Track.getInstance(context).trackPageView("hanzhan-qidongye");
    }

    /**
     * 首页
     */
    public static void shouye(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-shouye");
    }
    /**
     * 首页 幻灯片
     */
    public static void banner(Context context) {
        // The tag is the home-page tag plus a suffix; the other sub-screen tags below follow the
        // same hyphen nesting.
        Track.getInstance(context).trackPageView("hanzhan-shouye-banner");
    }
    /**
     * 城市选择
     */
    public static void chooseCity(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-shouye-chengshixuanze");
    }

    /**
     * 查询日历
     */
    public static void calendar(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-rili");
    }

    /**
     *  客服
     */
    public static void customer(Context context ,String number) {
        // The number is joined with a hyphen, so "123" gives "hanzhan-kefu-123"; a null number
        // yields "hanzhan-kefu-null" through string concatenation.
        Track.getInstance(context).trackPageView("hanzhan-kefu"+"-"+number);
    }

    /**
     *  车次列表
     */
    public static void trainList(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-checiliebiao");
    }
    /**
     *  抢票Guide
     */
    public static void qiangpiaoGuide(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-checiliebiao-qiangpiaogonglve");
    }

    /**
     *  登录
     */
    public static void loginHanzhan(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-denglu");
    }

    /**
     *  填写订单 补票
     */
    public static void prepareReplacementOrder(Context context) {
        // The four order-form tags differ only in suffix: 01 for the plain form, and 02-a, 02-b
        // and 02-c for the replacement, range and transfer forms, so callers must pick the method
        // that matches the ticket type.
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-02-a");
    }

    /**
     *  填写订单  区间
     */
    public static void prepareRangeOrder(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-02-b");
    }

    /**
     *  填写订单 中转
     */
    public static void prepareTransformOrder(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-02-c");
    }

    /**
     *  填写订单 普通
     */
    public static void prepareGeneralOrder(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-01");
    }

    /**
     *  时刻表
     */
    public static void trainTime(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-shikebiao");
    }

    /**
     * 12306登录
     */
    public static void login12306(Context context) {
        // The 12306 login, traveller, add-traveller and booking-notice tags all sit under the
        // order-form prefix itself, not under the 01 or 02 variant tags.
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-12306denglu");
    }

    /**
     *  乘客
     */
    public static void traveller(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-12306changlv");
    }

    /**
     *  添加乘客
     */
    public static void addTraveller(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-tianjiachengke");
    }

    /**
     *  预定须知
     */
    public static void yudingTip(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-tianxiedingdan-yudingxuzhi");
    }

    /**
     *  支付
     */
    public static void pay(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-zhifu");
    }

    /**
     *  雷达loading
     */
    public static void radarLoading(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-leidaloading");
    }

    /**
     *  补票
     */
    public static void replacement(Context context) {
        // The replacement, range and transfer tags share the radar prefix, and transformDetail
        // extends the transfer tag one level further.
        Track.getInstance(context).trackPageView("hanzhan-leida-bupiao");
    }

    /**
     *  区间
     */
    public static void range(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-leida-qujian");
    }

    /**
     *  中转
     */
    public static void transform(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-leida-zhongzhuan");
    }

    /**
     *  中转-车次详情
     */
    public static void transformDetail(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-leida-zhongzhuan-checixiangqing");
    }

    /**
     *  订单详情
     */
    public static void orderDetail(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-dingdanxiangqing");
    }

    /**
     *  个人中心
     */
    public static void personalCenter(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-gerenzhongxin");
    }

    /**
     *  全部订单列表
     */
    public static void allOrderList(Context context) {
        // The three order-list tags share one prefix and differ only by the tab suffix.
        Track.getInstance(context).trackPageView("hanzhan-wodedingdan-quanbu");
    }

    /**
     *  待支付订单列表
     */
    public static void unPayOrderList(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-wodedingdan-daizhifu");
    }

    /**
     *  待出行订单列表
     */
    public static void notGoOrderList(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-wodedingdan-daichuxing");
    }

    /**
     *  意见反馈
     */
    public static void opinion(Context context) {
        // Feedback and settings tags nest under the personal-center tag.
        Track.getInstance(context).trackPageView("hanzhan-gerenzhongxin-yijianfankui");
    }

    /**
     *  系统设置
     */
    public static void setting(Context context) {
        Track.getInstance(context).trackPageView("hanzhan-gerenzhongxin-xitongshezhi");
    }

    /**
     *  支付结果提示（中转）：暂不需要、暂未支付、已完成
     */
    public static void flipDiapayselftips(Context context, boolean success) {
        // The boolean becomes the value string: true gives "1" and false gives "0".
        TrackEvent.send(context, "hanzhan-zhifu", "flipDiapayselftips", success ? "1" : "0");
    }

    /**
     *  支付结果提示（中转）：立即前往购买另一程
     */
    public static void flipDiapaybuytips(Context context) {
        // This event has no outcome to report, so the value string is empty.
        TrackEvent.send(context, "hanzhan-zhifu", "flipDiapaybuytips", "");
    }

    /**
     *  支付结果提示：暂未支付
     */
    public static void diapaypaytips(Context context, boolean success) {
        // Same "1"/"0" mapping as flipDiapayselftips, but under a different event name, so the two
        // dialogs are counted separately.
        TrackEvent.send(context, "hanzhan-zhifu", "diapaypaytips", success ? "1" : "0");
    }

    /**
     *  支付结果提示：已完成
     */
    public static void diapaypaygo(Context context) {
        // The value string is empty here too, so only the event name marks this choice.
        TrackEvent.send(context, "hanzhan-zhifu", "diapaypaygo", "");
    }
}

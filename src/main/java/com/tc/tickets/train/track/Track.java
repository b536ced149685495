/*
 * Lazily created singleton over NTrack that turns app lifecycle notices into session resets, queue
 * sends and cache handling, and attaches TraceTag's current tag to each event. init should be
 * called before the first getInstance, because the constructor hands the stored provider to
 * NTrack. Sessions restart on app exit and when the app comes back after more than 30 minutes
 * away.
 */
package com.tc.tickets.train.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class Track {
    public static final String ASSEMBLY_SYMBOL = "^"; // 轨迹组装所用得符号
    private static Track sTrack;
    private static ITrackInfoProvider sInfoProvider;
    /**
     * Time of the last notifyAppHome; it stays 0 until then, so notifyAppHomeBack without a prior
     * notifyAppHome always counts as more than 30 minutes.
     */
    private long timeInMill;
    private NTrack mNTrack;
    private boolean mAppExit = false;
    /**
     * Read by trackPageView as the fromScheme flag; tctmz below becomes tmz and is left out when
     * null or empty.
     */
    public static boolean bFromScheme = false;
    public static String tctmz;

    private Track(Context c) {
        // Uses the application context, so NTrack never keeps the context that was passed in.
        mNTrack = new NTrack(c.getApplicationContext(), sInfoProvider);
    }

    /**************************************************************************************************************/
    // 以下为使用此类的外部接口

    /************************************************************************************************************************/

    public static Track getInstance(Context context) {
        if (sTrack == null) {
            sTrack = new Track(context);
        }
        return sTrack;
    }

    public static void init(ITrackInfoProvider infoProvider) {
        sInfoProvider = infoProvider;
        // Only the next getInstance picks up the new provider; an instance obtained earlier keeps
        // its NTrack and old provider.
        sTrack = null; // 之后取得的实例使用新的提供者
    }

    // 封装组装好的数据
    public static String packagData(String[] strArrays) {
        // For {"a","b"} the result is "^a^b^"; null or empty input gives "", and a null element is
        // appended as "null".
        String returnStr = "";
        if (strArrays != null && strArrays.length != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(ASSEMBLY_SYMBOL);
            for (String str : strArrays) {
                builder.append(str).append(ASSEMBLY_SYMBOL);
            }
            returnStr = builder.toString();
        }
        return returnStr;
    }

    // 封装组装数据
    public static String packageData(String... values) {
        // Same output as packagData, taking varargs.
        String returnStr = "";
        if (values != null && values.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ASSEMBLY_SYMBOL);
            for (String value : values) {
                stringBuilder.append(value).append(ASSEMBLY_SYMBOL);
            }
            returnStr = stringBuilder.toString();
        }
        return returnStr;
    }


    /**
     * Both tasks go on NTrack's single executor, so populateCache's task always finishes before
     * clearCache's starts.
     */
    public void dealCacheData() {
        mNTrack.populateCache();
        mNTrack.clearCache();
    }

    public boolean getIsAppExit() {
        return mAppExit;
    }

    /**
     * 获取当前会话的计数
     *
     * @return
     */
    public int getSessionCount() {
        return mNTrack.getSessionCount();
    }

    /**
     * 获取SessionId
     *
     * @return
     */
    public String getSessionId() {
        return mNTrack.getSessionId();
    }

    /**
     * 是否已经开启弹出轨迹DEBUG模式开关
     *
     * @return
     */
    public boolean isShowEventToastEnabled() {
        return mNTrack.isShowEventToastEnabled();
    }

    /**
     * 应用程序退出
     */
    public void notifyAppExit() {
        // New session id and count reset right away; mAppExit stays true until notifyAppStart.
        refreshSession();
        mAppExit = true;

    }

    /**
     * 应用程序回到主页
     */
    public void notifyAppHome() {
        timeInMill = System.currentTimeMillis();
        // Queued in order, so every queue is sent before saveEvent runs.
        mNTrack.sendAllEvent();
        mNTrack.saveAllEvent();
    }

    /**
     * 程序回到APP
     */
    public void notifyAppHomeBack() {
        dealCacheData();
        long tempTimeInMill = System.currentTimeMillis();
        // 30 * 60 * 1000 = 1,800,000 ms: a return after 31 minutes starts a new session and posts
        // a start record at once, while a return after 10 minutes keeps the session.
        if (tempTimeInMill - timeInMill > 30 * 60 * 1000) {
            refreshSession();
            postStartAppEvent();
        }
    }

    public void notifyAppStart() {
        dealCacheData();
        mAppExit = false;
    }

    /**
     * 汇报启动应用事件
     */
    public void postStartAppEvent() {
        postStartAppEvent(0);
    }

    /**
     * 汇报启动应用
     *
     * @param delayMills
     */
    public void postStartAppEvent(int delayMills) {
        mNTrack.startAppEvent(delayMills);
    }

    /**
     * webapp的统一发送行为数据的方法，供H5调用
     *
     * @param category
     * @param action
     * @param label
     * @param value
     * @param pageName
     */
    public void postWebappData(String category, String action, String label, String value, String pageName) {
        mNTrack.addCommonEvent(TraceTag.getTag(), category, action, label, value, pageName);
    }

    /**
     * 重置SessionCount和SessionId
     */
    public void refreshSession() {
        mNTrack.refreshSession();
    }

    public void sendCommonEvent(Activity activity, String eventId, String value) {
        // Category and action are passed as "", so "cg" is sent empty and "act" is left out.
        sendCommonEvent(activity, "", "", eventId, value);
    }

    public void sendCommonEvent(Activity activity, String action, String category, String eventId, String value) {
        // The page name is the activity's simple class name, or "" for a null activity.
        sendCommonEvent(((activity == null) ? "" : activity.getClass().getSimpleName()), action, category, eventId, value);
    }

    public void sendCommonEvent(String pageName, String action, String category, String eventId, String value) {
        String tag = TraceTag.getTag();
        // eventId goes in the label position, so it is sent as "lb".
        mNTrack.addCommonEvent(tag, category, action, eventId, value, pageName);
    }

    /**
     * 发送会员行为数据
     *
     * @param memberType 会员类型
     */
    public void sendMemberEvent(String memberType) {
        String tag = TraceTag.getTag();
        mNTrack.sendMemberEvent(tag, memberType);
    }

    /**
     * 发送订单行为数据
     *
     * @param productId
     * @param sourceOrderId
     */
    public void sendOrderEvent(String productId, String sourceOrderId) {
        String tag = TraceTag.getTag();
        String source = "1";
        mNTrack.sendOrderEvent(tag, productId, sourceOrderId, source);
    }

    public void sendResourceEvent(String productId, String resourceType, String resourceId) {
        String tag = TraceTag.getTag();
        // desc "" means the record has no "desc" key.
        mNTrack.addResourceEvent(tag, productId, resourceId, resourceType, "");
    }

    public void sendResourceEvent(String productId, String resourceType, String resourceId, String resourceDesc) {

        String tag = TraceTag.getTag();
        mNTrack.addResourceEvent(tag, productId, resourceId, resourceType, resourceDesc);
    }

    /**
     * 开启或者关闭弹出Debug信息
     *
     * @param showEventToastEnabled
     */
    public void setShowEventToastEnabled(boolean showEventToastEnabled) {
        mNTrack.setShowEventToastEnabled(showEventToastEnabled);
    }

    public void trackPageView(String pageName) {
        trackPageView(pageName, null);
    }

    public void trackPageView(String pageName, PageExtra pageExtra) {
        // An empty or null page name reports nothing; a missing PageExtra becomes one with null
        // fields, which are then left out, and pv is always "".
        if (!TextUtils.isEmpty(pageName)) {
            String tag = TraceTag.getTag();
            if (pageExtra == null) {
                pageExtra = new PageExtra();
            }

            mNTrack.addPageViewEvent(pageName, tag, bFromScheme, "", tctmz, pageExtra.resourceId, pageExtra.rCity);
        }
    }
}

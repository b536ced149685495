/*
 * Builds analytics records as JSON, queues or sends them, and reports app starts. Every
 * build-and-send step runs on one single-thread executor, so tasks run in the order they were
 * submitted. The add* methods stamp a record with base values from the info provider plus a
 * per-session counter, hand it to EventController, then call the matching deliver* method. That
 * method posts the whole queue and clears it only when a response body comes back. Member, order
 * and start records skip the queue and are posted once with the result ignored; initData must run
 * before any record is built and runs again when the provider is replaced.
 */
package com.tc.tickets.train.track;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tc.tickets.train.config.ClientIdManager;
import com.qualerel.a.d;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.a.a_2;
import com.qualerel.netframe.e_2;
import com.qualerel.utils.b.b_2;
import com.qualerel.utils.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轨迹记录的主要控制器类
 *
 */

public class NTrack {
    private static final String TAG = "track2.Trace";

    /**
     * Delivery threshold: with 1, any non-empty queue is posted right after each record is added.
     */
    public static final int CAPACITY = 1;
    /**
     * A queue holding more than this many records (31 or more) is discarded unsent by the deliver*
     * methods instead of being posted.
     */
    public static final int CAPACITY_OVERLOAD = 30;
    private static final String PLATFORM_TYPE = "1";
    private InfoProviderWrapper mInfoProvider;
    private EventController mEventController;
    /**
     * Written only by page-view tasks on the executor; null until the first page view, so the
     * first page record carries no opn.
     */
    private String mOrgPageName;// 上一次页面的页面名称
    private String mAppKey;
    private String mSubKey;
    private String mChannelKey;
    private String mAppVersion;
    private String mDeviceId;
    private String mRefId;
    private String mSessionId;
    /**
     * Captured once in initData, so a later network change is not reflected until the provider is
     * replaced.
     */
    private String mIPAddress;
    private boolean mShowEventToastEnabled;
    /**
     * Pre-incremented into every built record (common, page, resource, member, order), so the
     * first record after a reset carries sc "1"; refreshSession sets it back to 0.
     */
    private int mSessionCount = 0;
    /**
     * Single worker thread: record building, queue changes and network posts submitted here run
     * one at a time in submission order.
     */
    private ExecutorService mExecutor;
    /**
     * Bound to the main looper and used only to delay startAppEvent's task before it is handed to
     * the executor.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context mContext;

    public NTrack(Context context, ITrackInfoProvider infoProvider) {
        mContext = context;
        mInfoProvider = new InfoProviderWrapper(infoProvider);
        mEventController = new EventController(mContext);
        mExecutor = Executors.newSingleThreadExecutor();
        // Reads provider values at once, so the provider must be ready when NTrack is constructed.
        initData();
    }

    private void eventToastShow(String tag, String category, String action, String label, String value,
                                String pageName) {
        // Does nothing unless enabled through setShowEventToastEnabled, and runs on the caller's
        // thread, not the executor.
        if (mShowEventToastEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(" tag = ").append(tag).append("\n")
                    .append(" category = ").append(category).append("\n")
                    .append(" action = ").append(action).append("\n")
                    .append(" label = ").append(label).append("\n")
                    .append(" value = ").append(value).append("\n")
                    .append(" pageName = ").append(pageName)
            ;
            // The text, one field per line, is handed to b_2.a together with the context.
            b_2.a(sb.toString(), mContext);
        }
    }

    private void initData() {
        mAppKey = mInfoProvider.appKey();
        mSubKey = mInfoProvider.subKey();
        mChannelKey = mInfoProvider.channelKey();
        mAppVersion = mInfoProvider.version();
        // A fresh session id each time initData runs, including when setTrackInfoProvider swaps
        // the provider, while mSessionCount is left unchanged.
        mSessionId = TrackUtil.generateSession();
        mRefId = mInfoProvider.refId();
        mDeviceId = TrackUtil.getDeviceId(mContext);
        mIPAddress = TrackUtil.getIPAddress();
    }

    /**
     * Posts page name, app version and platform unencrypted from the executor; the response is
     * ignored and has no effect on the page-view record.
     */
    private void matchPageName(final String pageName) {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("pageName", pageName);
                    jsonData.put("appVersion", mAppVersion);
                    jsonData.put("os", PLATFORM_TYPE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                transmitData("http://203.0.113.10:8013/biopenapi/pageNameVerify", jsonData.toString(), false);
            }
        };
        mExecutor.execute(task);
    }

    /**
     * Posts with isAes true, so the text passes through Crypto.encryptTrack first; postData sends
     * the same array unencrypted.
     */
    private String postAESData(String urlPath, JSONArray jsonArray) {
        return transmitData(urlPath, jsonArray, true);
    }

    private String postData(String urlPath, JSONArray jsonArray) {
        return transmitData(urlPath, jsonArray, false);
    }

    /**
     * Stores location via TrackUtil only when the provider has a city; an empty or null city
     * leaves stored values untouched whatever country or province hold.
     */
    private void saveLocationInfoIfNecessary() {
        String city = mInfoProvider.city();
        if (!TextUtils.isEmpty(city)) {
            String country = mInfoProvider.country();
            String province = mInfoProvider.province();
            String county = mInfoProvider.county();
            TrackUtil.saveLocationInfo(mContext, country, province, city, county);
        }
    }

    /**
     * Required keys are written with put whatever their value; location and the cache flag go
     * through setJsonValue and are left out when empty.
     */
    private void setBaseValues(JSONObject jsonObject) throws JSONException {
        jsonObject.put("ak", mAppKey);
        jsonObject.put("sk", mSubKey);
        jsonObject.put("ck", mChannelKey);
        jsonObject.put("av", mAppVersion);
        jsonObject.put("did", mDeviceId);
        jsonObject.put("rid", mRefId);
        jsonObject.put("sid", mSessionId);
        jsonObject.put("os", PLATFORM_TYPE);

        String uid = mInfoProvider.externalMemberId();
        // A missing member id is sent as "0" rather than being omitted.
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }

        jsonObject.put("uid", uid);
        jsonObject.put("ip", mIPAddress);

        setJsonValue(jsonObject, "lon", mInfoProvider.longitude());
        setJsonValue(jsonObject, "lat", mInfoProvider.latitude());

        setJsonValue(jsonObject, "coty", mInfoProvider.countryWithCache(mContext));// 国家
        setJsonValue(jsonObject, "prv", mInfoProvider.provinceWithCache(mContext));// 省
        setJsonValue(jsonObject, "cty", mInfoProvider.cityWithCache(mContext));// 市
        setJsonValue(jsonObject, "cont", mInfoProvider.countyWithCache(mContext));// 县

        setJsonValue(jsonObject, "icc", mInfoProvider.getIsCacheValue(mContext));// 是否有缓存
    }

    /**
     * Puts the pair only when value is non-empty, so null and "" both leave the key out; a tag of
     * "" gives no "tag" key at all.
     */
    private void setJsonValue(JSONObject jsonObject, String name, String value) throws JSONException {
        if (!(TextUtils.isEmpty(value))) {
            jsonObject.put(name, value);
        }
    }

    /**
     * Returns the body text only when resp.a() equals 200. Any other value, or an exception while
     * encrypting or sending, yields null, which the deliver* methods treat as failure so the queue
     * is kept.
     */
    private String transmitData(String urlPath, String jsonString, boolean isAes) {
        try {
            c.d(TAG, urlPath);
            c.d(TAG, jsonString);

            // c.d has already received the URL and plain JSON; from here the body is the a_2.a
            // form of the encrypted bytes.
            if (isAes) {
                byte[] encrypted = Crypto.encryptTrack(jsonString);
                jsonString = new String(a_2.a(encrypted));
            }

            // The chain returns its response object directly, so the post blocks the calling
            // thread: the executor for every internal caller, but the caller's own thread when a
            // deliver* method is called from outside.
            d resp = com.qualerel.netframe.b.a_2.a().a(com.qualerel.netframe.b.a_2.a_3.BACKGROUND)
                    .a(e_2.a(urlPath, jsonString)).a();

            if (resp.a() == 200) {
                String result = resp.b().a();
                c.d(TAG, result);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Array overload: a null toString result sends nothing and returns null.
     */
    private String transmitData(String urlPath, JSONArray jsonArray, boolean isAes) {
        String jsonString = jsonArray.toString();
        if (jsonString != null) {
            return transmitData(urlPath, jsonString, isAes);
        }
        return null;
    }

    /**
     * The debug text is shown at once on the caller's thread, while building the record is queued;
     * Track passes its event id in the label position.
     */
    public void addCommonEvent(final String tag, final String category, final String action, final String label,
                               final String value, final String pageName) {
        eventToastShow(tag, category, action, label, value, pageName);

        Runnable task = new Runnable() {

            @Override
            public void run() {
                JSONObject jsonData = new JSONObject();
                try {
                    setBaseValues(jsonData);
                    // Pre-increment: with a count of 4 this record gets "5" and the counter stays
                    // at 5.
                    jsonData.put("sc", "" + ++mSessionCount);
                    jsonData.put("ct", TrackUtil.getCurrentDate());
                    setJsonValue(jsonData, "tag", tag);
                    // Category and page name use put, so they are written even when empty, unlike
                    // tag, action, label and value.
                    jsonData.put("cg", category);
                    setJsonValue(jsonData, "act", action);
                    setJsonValue(jsonData, "lb", label);
                    setJsonValue(jsonData, "vl", value);
                    jsonData.put("pn", pageName);
                    jsonData.put("cn", TrackUtil.getNetType(mContext));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Queue first, then try to send the whole common queue; with CAPACITY 1 this posts
                // on every add unless the queue has grown past CAPACITY_OVERLOAD.
                mEventController.addCommonEvent(jsonData);
                deliverCommonEvent(CAPACITY);
            }
        };
        mExecutor.execute(task);
    }

    public void addPageViewEvent(final String pageName, final String tag, final boolean fromScheme,
                                 final String pv_value, final String timeZone, final String resourceId, final String
                                         rCity) {

        eventToastShow(tag, "", "", "", "", pageName);
        // The verify task is submitted before the page task below, so on the single executor it is
        // sent first.
        if (mInfoProvider.needPageNameVerify()) { // 页面名称验证
            matchPageName(pageName);
        }

        Runnable task = new Runnable() {

            @Override
            public void run() {
                JSONObject jsonData = new JSONObject();
                try {
                    setBaseValues(jsonData);
                    jsonData.put("sc", "" + ++mSessionCount);

                    if (!TextUtils.isEmpty(mOrgPageName)) {
                        // 没有上一个页面名称时，去掉该字段
                        jsonData.put("opn", mOrgPageName);
                    }

                    jsonData.put("pn", pageName);
                    // Saved only after being read into opn, so views A then B give B's record opn
                    // "A" and pn "B".
                    mOrgPageName = pageName;
                    jsonData.put("ct", TrackUtil.getCurrentDate());
                    setJsonValue(jsonData, "tag", tag);
                    jsonData.put("cn", TrackUtil.getNetType(mContext));
                    // fromScheme goes out as "1" or "0"; pv is always written, even as "".
                    jsonData.put("itu", fromScheme ? "1" : "0");
                    jsonData.put("pv", pv_value);
                    setJsonValue(jsonData, "tmz", timeZone);
                    setJsonValue(jsonData, "rcid", resourceId);
                    setJsonValue(jsonData, "rcity", rCity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mEventController.addPageEvent(jsonData);
                deliverPageEvent(CAPACITY);
            }
        };
        mExecutor.execute(task);
    }

    /**
     * Like addCommonEvent but with no debug text; product id, resource id and type are always
     * written, desc only when non-empty.
     */
    public void addResourceEvent(final String tag, final String productId, final String resourceId, final String
            type, final String desc) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                JSONObject jsonData = new JSONObject();
                try {
                    setBaseValues(jsonData);
                    jsonData.put("sc", "" + ++mSessionCount);
                    jsonData.put("ct", TrackUtil.getCurrentDate());
                    setJsonValue(jsonData, "tag", tag);
                    jsonData.put("pid", productId);
                    jsonData.put("rcid", resourceId);
                    jsonData.put("tp", type);
                    setJsonValue(jsonData, "desc", desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mEventController.addResourceEvent(jsonData);
                deliverResourceEvent(CAPACITY);
            }
        };
        mExecutor.execute(task);
    }

    /**
     * Queued on the executor, so it runs after every task submitted before it.
     */
    public void clearCache() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mEventController.clearEventCache();
            }
        });
    }

    /**
     * With n queued: n > 30 drops the queue unsent; capacity <= n <= 30 posts all n encrypted and
     * clears them only on a non-null response; otherwise nothing. With capacity 1, a failed post
     * keeps the records for the next call, and once n reaches 31 they are discarded.
     */
    public void deliverCommonEvent(int capacity) {
        if (mEventController.getCommonEventSize() > CAPACITY_OVERLOAD) {
            mEventController.clearCommonEvent();
        } else if (mEventController.getCommonEventSize() >= capacity) {
            JSONArray jsonArray = mEventController.getCommonEventArray();
            String serverResponse = postAESData("https://track.example/wireless/Trajectory/1/SDKSaveEventListData",
                    jsonArray);
            if (serverResponse != null) { // 消息发送成功
                mEventController.clearCommonEvent();
            }
        }
    }

    /**
     * Same size rules as deliverCommonEvent, applied to the page-view queue.
     */
    public void deliverPageEvent(int capacity) {
        if (mEventController.getPageViewEventSize() > CAPACITY_OVERLOAD) {
            mEventController.clearPageViewEvent();
        } else if (mEventController.getPageViewEventSize() >= capacity) {
            JSONArray jsonArray = mEventController.getPageViewEventArray();
            String serverResponse = postAESData("https://track.example/wireless/Trajectory/1/SDKPageViewData",
                    jsonArray);
            if (serverResponse != null) { // 消息发送成功
                mEventController.clearPageViewEvent();
            }
        }
    }

    /**
     * Same size rules as deliverCommonEvent, applied to the resource queue.
     */
    public void deliverResourceEvent(int capacity) {
        if (mEventController.getResourceEventSize() > CAPACITY_OVERLOAD) {
            mEventController.clearResourceEvent();
        } else if (mEventController.getResourceEventSize() >= capacity) {
            JSONArray jsonArray = mEventController.getResourceEventArray();
            String serverResponse = postAESData("https://track.example/wireless/Trajectory/1/SDKResourceData",
                    jsonArray);
            if (serverResponse != null) { // 消息发送成功
                mEventController.clearResourceEvent();
            }
        }
    }

    public int getSessionCount() {
        return mSessionCount;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public boolean isShowEventToastEnabled() {
        return mShowEventToastEnabled;
    }

    public void populateCache() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mEventController.populateEventCache();
            }
        });
    }

    /**
     * Runs on the caller's thread, so tasks still waiting in the executor build their records with
     * the new id and a count restarting at 1.
     */
    public void refreshSession() {
        mSessionCount = 0;
        mSessionId = TrackUtil.generateSession();
    }

    /**
     * saveEvent runs on the executor here; calling saveEvent directly runs it on the caller's
     * thread instead.
     */
    public void saveAllEvent() {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                saveEvent();
            }
        };
        mExecutor.execute(task);
    }

    public void saveEvent() {
        mEventController.saveEvent();
    }

    /**
     * Delivers page views, then common, then resource records, each under the size rules of its
     * deliver* method.
     */
    public void sendAllEvent() {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                deliverPageEvent(CAPACITY);
                deliverCommonEvent(CAPACITY);
                deliverResourceEvent(CAPACITY);
            }
        };
        mExecutor.execute(task);
    }

    public void sendCommonEvent() {
    }

    /**
     * Member records bypass the queue: one record is built and posted encrypted at once, and a
     * failed post is not retried.
     */
    public void sendMemberEvent(final String tag, final String type) {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonData = new JSONObject();
                try {
                    setBaseValues(jsonData);
                    jsonData.put("sc", "" + ++mSessionCount);
                    jsonData.put("ct", TrackUtil.getCurrentDate());
                    setJsonValue(jsonData, "tag", tag);
                    jsonData.put("tp", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonData);
                postAESData("https://track.example/wireless/Trajectory/1/SDKMemberData", jsonArray);
            }
        };
        mExecutor.execute(task);
    }

    /**
     * Order records also bypass the queue, but go through postData and so are sent unencrypted.
     */
    public void sendOrderEvent(final String tag, final String productId, final String sourceOrderId, final String
            source) {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonData = new JSONObject();
                try {
                    setBaseValues(jsonData);
                    jsonData.put("sc", "" + ++mSessionCount);
                    jsonData.put("ct", TrackUtil.getCurrentDate());
                    setJsonValue(jsonData, "tag", tag);
                    jsonData.put("pid", productId);
                    jsonData.put("srid", sourceOrderId);
                    jsonData.put("src", source);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonData);
                postData("https://track.example/wireless/Trajectory/1/SDKOrderData", jsonArray);
            }
        };
        mExecutor.execute(task);
    }

    public void setShowEventToastEnabled(boolean showEventToastEnabled) {
        mShowEventToastEnabled = showEventToastEnabled;
    }

    /**
     * Rebuilds base values and the session id from the new provider; the session count is not
     * reset.
     */
    public void setTrackInfoProvider(ITrackInfoProvider infoProvider) {
        mInfoProvider = new InfoProviderWrapper(infoProvider);
        initData();
    }

    /**
     * Waits mills ms on the main looper before submitting to the executor, so events submitted in
     * the meantime are processed before the start record is built.
     */
    public void startAppEvent(final int mills) {
        final Runnable task = new Runnable() {

            @Override
            public void run() {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonData = new JSONObject();
                try {
                    setBaseValues(jsonData);
                    // Device details (ov, osr, df, dn, dr) appear only in the start record, not in
                    // the base values.
                    jsonData.put("ov", Build.VERSION.RELEASE);
                    jsonData.put("osr", TrackUtil.isRoot() ? "1" : "0");
                    jsonData.put("df", Build.MANUFACTURER);
                    jsonData.put("dn", Build.MODEL);

                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    // Resolution as width x height in pixels, for example "1080x1920".
                    jsonData.put("dr", dm.widthPixels + "x" + dm.heightPixels);

                    jsonData.put("opid", mDeviceId);

                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String macAddress = wifiInfo.getMacAddress();
                    // A null or empty MAC becomes "", which setJsonValue then omits, so "mc" is
                    // absent either way; the carrier below is always written, as "" when missing.
                    if (TextUtils.isEmpty(macAddress)) {
                        macAddress = "";
                    }
                    setJsonValue(jsonData, "mc", macAddress);

                    String imei = ClientIdManager.getDeviceId();
                    setJsonValue(jsonData, "im", imei);

                    jsonData.put("idfa", "");
                    jsonData.put("idfv", "");
                    jsonData.put("cn", TrackUtil.getNetType(mContext));

                    String carrier = ClientIdManager.getSubscriberId();
                    if (TextUtils.isEmpty(carrier)) {
                        carrier = "";
                    }
                    jsonData.put("cr", carrier);
                    jsonData.put("st", "" + TrackUtil.addStartTimes(mContext));
                    jsonData.put("ct", TrackUtil.getCurrentDate());

                    setJsonValue(jsonData, "ty", mInfoProvider.pushType());
                    setJsonValue(jsonData, "tk", mInfoProvider.pushToken());
                    setJsonValue(jsonData, "itv", mInfoProvider.isPushTokenValid());
                    setJsonValue(jsonData, "eav", com.qualerel.utils.a_2.a(mContext));
                    // clientid uses put, so it is written even when empty.
                    jsonData.put("clientid", mInfoProvider.clientId());

                    // Runs just before the post; a JSONException anywhere earlier in the block
                    // skips both the location save and the post.
                    saveLocationInfoIfNecessary();
                    jsonArray.put(jsonData);
                    // The result is ignored, so a failed start record is never retried.
                    postAESData("https://track.example/wireless/Trajectory/1/SDKStartData", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mExecutor.execute(task);
            }
        }, mills);
    }
}

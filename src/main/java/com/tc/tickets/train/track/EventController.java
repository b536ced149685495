/*
 * Buffers tracking events in memory in three JSON arrays (page view, common and resource) and
 * mirrors them to a TrackCache built from the given Context. populateEventCache loads each array
 * from its stored string, saveEvent writes all three back, and clearEventCache wipes only the
 * stored copies, while the clear*Event methods reset only the in-memory arrays. The constructor
 * does not load anything, so persisted events come back only after populateEventCache.
 */
package com.tc.tickets.train.track;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventController {
    // 页面事件缓存
    private JSONArray mPageViewEventArray = new JSONArray();
    // 通用事件缓存
    private JSONArray mCommonEventArray = new JSONArray();
    // 资源事件缓存
    private JSONArray mResourceEventArray = new JSONArray();

    /**
     * Holds the persisted copy of the three arrays; it is created once in the constructor and
     * never replaced.
     */
    private TrackCache mCache;

    EventController(Context context) {
        initTrackCache(context);
    }

    private void initTrackCache(Context context) {
        mCache = new TrackCache(context);
    }

    /**
     * An empty or null stored string leaves the current array as it is; a parse failure is printed
     * and also keeps the current array.
     */
    private void populateCommonEventCache() {
        try {
            String commonEventCache = mCache.getCommonEventCache();
            if (!TextUtils.isEmpty(commonEventCache)) {
                // Replaces the whole array, so events added before populating are dropped rather
                // than merged.
                mCommonEventArray = new JSONArray(commonEventCache);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void populatePageEventCache() {
        try {
            String pageEventCache = mCache.getPageEventCache();
            if (!TextUtils.isEmpty(pageEventCache)) {
                mPageViewEventArray = new JSONArray(pageEventCache);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void populateResourceEventCache() {
        try {
            String resourceEventCache = mCache.getResourceEventCache();
            if (!TextUtils.isEmpty(resourceEventCache)) {
                mResourceEventArray = new JSONArray(resourceEventCache);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void addCommonEvent(JSONObject event) {
        mCommonEventArray.put(event);
    }

    void addPageEvent(JSONObject event) {
        mPageViewEventArray.put(event);
    }

    void addResourceEvent(JSONObject event) {
        mResourceEventArray.put(event);
    }

    /**
     * Assigns a fresh array instead of emptying the old one, so a reference taken earlier from
     * getCommonEventArray still holds the old events.
     */
    void clearCommonEvent() {
        mCommonEventArray = new JSONArray();
    }

    /**
     * Touches storage only; the in-memory arrays stay filled, and a later saveEvent writes them
     * back.
     */
    void clearEventCache() {
        mCache.clearPageEventCache();
        mCache.clearCommonEventCache();
        mCache.clearResourceEventCache();
    }

    void clearPageViewEvent() {
        mPageViewEventArray = new JSONArray();
    }

    void clearResourceEvent() {
        mResourceEventArray = new JSONArray();
    }

    /**
     * Returns the live buffer, not a copy, so a put on the result adds to the pending events.
     */
    JSONArray getCommonEventArray() {
        return mCommonEventArray;
    }

    int getCommonEventSize() {
        return mCommonEventArray.length();
    }

    JSONArray getPageViewEventArray() {
        return mPageViewEventArray;
    }

    int getPageViewEventSize() {
        return mPageViewEventArray.length();
    }

    JSONArray getResourceEventArray() {
        return mResourceEventArray;
    }

    int getResourceEventSize() {
        return mResourceEventArray.length();
    }

    /**
     * Call this before adding events; otherwise the arrays loaded from storage overwrite anything
     * added so far.
     */
    void populateEventCache() {
        populatePageEventCache();
        populateCommonEventCache();
        populateResourceEventCache();
    }

    /**
     * Stores the three arrays as they are now; it does not clear memory, so clearing stays up to
     * the caller.
     */
    void saveEvent() {
        mCache.savePageEvent(mPageViewEventArray);
        mCache.saveCommonEvent(mCommonEventArray);
        mCache.saveResourceEvent(mResourceEventArray);
    }
}

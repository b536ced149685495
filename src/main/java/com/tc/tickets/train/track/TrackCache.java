/*
 * Stores and returns event batches for three fixed slots (common, resource and page events), each
 * reached through one handler obtained from a_2 for the application context and the name
 * track_cache. Each slot has a save, a get and a clear method, and all three pass that slot's
 * fixed name to the handler. Saving writes a JSONArray as its JSON text and skips null or empty
 * arrays, so an empty batch leaves the slot untouched.
 */
package com.tc.tickets.train.track;

import android.content.Context;

import com.qualerel.cache.a_2;
import com.qualerel.cache.b_2;

import org.json.JSONArray;

/**
 * 埋点事件本地缓存
 */

public class TrackCache {
    private static final String FILE_DIR_Track = "track_cache";
    private static final String FILE_NAME_COMMON = "track_common";
    private static final String FILE_NAME_RESOURCE = "track_resource";
    private static final String FILE_NAME_PAGE_EVENT = "track_page_event";
    private b_2 mCacheHandler;

    TrackCache(Context context) {
        // The application context is used instead of the given one, so a caller's context, which
        // may be an Activity, is not passed on to a_2.
        a_2 cacheFactory = a_2.a(context.getApplicationContext());
        mCacheHandler = cacheFactory.a().a().a(FILE_DIR_Track);
    }

    private String getEventCache(String uniqueName) {
        return mCacheHandler.b(uniqueName).i();
    }

    private void saveEvent(JSONArray events, String uniqueName) {
        if (events == null || events.length() < 1)
            return;
        // JSONArray.toString gives compact JSON text, which is what the getters hand back for the
        // caller to parse again.
        String eventString = events.toString();
        mCacheHandler.b(uniqueName).c(eventString);
    }

    void clearPageEventCache() {
        mCacheHandler.b(FILE_NAME_PAGE_EVENT).h();
    }

    void savePageEvent(JSONArray events) {
        saveEvent(events, FILE_NAME_PAGE_EVENT);
    }

    /**
     * No JSON handling happens on read; the caller receives whatever the handler yields for the
     * page-event slot.
     */
    String getPageEventCache() {
        return getEventCache(FILE_NAME_PAGE_EVENT);
    }

    void clearCommonEventCache() {
        mCacheHandler.b(FILE_NAME_COMMON).h();
    }

    void saveCommonEvent(JSONArray events) {
        saveEvent(events, FILE_NAME_COMMON);
    }

    String getCommonEventCache() {
        return getEventCache(FILE_NAME_COMMON);
    }

    void clearResourceEventCache() {
        mCacheHandler.b(FILE_NAME_RESOURCE).h();
    }

    void saveResourceEvent(JSONArray events) {
        saveEvent(events, FILE_NAME_RESOURCE);
    }

    String getResourceEventCache() {
        return getEventCache(FILE_NAME_RESOURCE);
    }

}

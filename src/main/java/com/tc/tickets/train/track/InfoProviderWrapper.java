/*
 * Null-tolerant facade over an ITrackInfoProvider: each accessor returns "" (or false, or "0")
 * when no provider was given, and otherwise passes on the provider's value unchanged. The location
 * fields have *WithCache variants that fall back to the "track2_pre" SharedPreferences under keys
 * such as "track2_city" when the provider's value is empty. getIsCacheValue reports whether the
 * city would come from that cache. Nothing in this class writes those preferences.
 */
package com.tc.tickets.train.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 所需字段的包装类
 */
public class InfoProviderWrapper {
    private ITrackInfoProvider mProvider;

    InfoProviderWrapper(ITrackInfoProvider provider) {
        mProvider = provider;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a null from the provider also
     * triggers the fallback; if the provider gives "" and the preference holds a stored city, that
     * cached city is returned.
     */
    private static String ensureByCache(Context context, String origin, String key) {
        return TextUtils.isEmpty(origin) ? getCache(context, key) : origin;
    }

    private static String getCache(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        // A missing key yields "", so the WithCache methods never return null when the fallback is
        // taken.
        return preferences.getString(key, "");
    }

    /**
     * Only a missing provider is guarded; if the provider itself returns null, that null is passed
     * on.
     */
    String appKey() {
        return mProvider == null ? "" : mProvider.appKey();
    }

    String channelKey() {
        return mProvider == null ? "" : mProvider.channelKey();
    }

    String city() {
        return mProvider == null ? "" : mProvider.city();
    }

    String cityWithCache(Context context) {
        return ensureByCache(context, city(), "track2_city");
    }

    String clientId() {
        return mProvider == null ? "" : mProvider.clientId();
    }

    String country() {
        return mProvider == null ? "" : mProvider.country();
    }

    String countryWithCache(Context context) {
        return ensureByCache(context, country(), "track2_country");
    }

    String county() {
        return mProvider == null ? "" : mProvider.county();
    }

    String countyWithCache(Context context) {
        return ensureByCache(context, county(), "track2_county");
    }

    String externalMemberId() {
        return mProvider == null ? "" : mProvider.externalMemberId();
    }

    /**
     * Returns "1" only when the provider's city is empty and a cached city exists, the same case
     * in which cityWithCache uses the cache. Every other case returns "2", including no provider
     * and no cache.
     */
    String getIsCacheValue(Context context) {
        String city = mProvider == null ? "" : mProvider.city();

        if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(getCache(context, "track2_city"))) {
            return "1";
        } else {
            return "2";
        }
    }

    String isPushTokenValid() {
        // Derived from isLocalPushEnabled rather than from the token itself: "1" when enabled, "0"
        // when disabled or when no provider is set.
        boolean status = mProvider != null && mProvider.isLocalPushEnabled();
        return status ? "1" : "0";
    }

    /**
     * With a provider, String.valueOf(31.2) gives "31.2" and an unset 0.0 gives "0.0"; the result
     * is "" only when there is no provider.
     */
    String latitude() {
        return mProvider == null ? "" : String.valueOf(mProvider.latitude());
    }

    String longitude() {
        return mProvider == null ? "" : String.valueOf(mProvider.longitude());
    }

    /**
     * False when there is no provider, so that case skips page-name checking.
     */
    boolean needPageNameVerify() {
        return mProvider != null && mProvider.needPageNameVerify();
    }

    String province() {
        return mProvider == null ? "" : mProvider.province();
    }

    String provinceWithCache(Context context) {
        return ensureByCache(context, province(), "track2_province");
    }

    String pushToken() {
        return mProvider == null ? "" : mProvider.pushToken();
    }

    String pushType() {
        return mProvider == null ? "" : mProvider.pushType();
    }

    String refId() {
        return mProvider == null ? "" : mProvider.refId();
    }

    String subKey() {
        return mProvider == null ? "" : mProvider.subKey();
    }

    String version() {
        return mProvider == null ? "" : mProvider.version();
    }
}

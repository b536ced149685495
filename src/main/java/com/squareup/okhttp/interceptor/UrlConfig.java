/*
 * Maps a URL containing a listed handler path onto a fixed API host, dropping the rest of the URL,
 * and passes other URLs through unchanged.
 */
package com.squareup.okhttp.interceptor;

import android.text.TextUtils;

public final class UrlConfig {


    private final static String[] ACTION_MAP = {
            "member/membershiphandler.ashx",
            "foundation/foundationHandler.ashx",
    };


    public static String url(String url) {
        // Null or empty input returns null, not the input.
        if (TextUtils.isEmpty(url)) return null;
        // Redirect known actions to the fixed API host
        for (String action : ACTION_MAP) {
            // This is a substring match, so the first listed action found wins.
            if (url.contains(action)) {
                return "https://api.example/" + action;
            }
        }
        return url;
    }
}

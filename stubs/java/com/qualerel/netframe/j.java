/*
 * Stand-in for the maker's network library (com.qualerel.netframe): builds service requests.
 */
package com.qualerel.netframe;

public class j {

    public static i a(l url, Object params) {
        return a(url, params, null);
    }

    /** The reply body is parsed into resultClass (JsonResponse.getPreParseResponseBody). */
    public static i a(l url, Object params, Class<?> resultClass) {
        return new i(url, params, resultClass);
    }
}

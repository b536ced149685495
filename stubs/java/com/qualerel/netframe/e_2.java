/*
 * Stand-in for the maker's network library (com.qualerel.netframe): one POST. Either a service
 * call (the JSON envelope around params, to the API host) or a raw text body to a full URL.
 */
package com.qualerel.netframe;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.interceptor.UrlConfig;

public class e_2 {

    private final String url;
    final String serviceName;
    final Object params;
    final Class<?> resultClass;
    private final String rawBody;

    e_2(h endpoint, Object params, Class<?> resultClass) {
        this(h.HOST + endpoint.url.action(), endpoint.url.serviceName(), params, resultClass, null);
    }

    private e_2(String url, String serviceName, Object params, Class<?> resultClass, String rawBody) {
        this.url = UrlConfig.url(url);
        this.serviceName = serviceName;
        this.params = params;
        this.resultClass = resultClass;
        this.rawBody = rawBody;
    }

    /** A raw post of body to url. */
    public static e_2 a(String url, String body) {
        return new e_2(url, null, null, null, body);
    }

    public String url() {
        return url;
    }

    /** {"request":{"header":{"serviceName":..},"body":params}}, or the raw text. */
    public String body() {
        if (rawBody != null) return rawBody;
        Gson gson = new Gson();
        JsonObject header = new JsonObject();
        header.addProperty("serviceName", serviceName);
        JsonObject request = new JsonObject();
        request.add("header", header);
        request.add("body", params == null ? new JsonObject() : gson.toJsonTree(params));
        JsonObject root = new JsonObject();
        root.add("request", request);
        return root.toString();
    }
}

/*
 * Stand-in for the maker's network library (com.qualerel.netframe): the parsed reply envelope
 * {"response":{"header":{"rspCode","rspDesc"},"body":{...}}}. Only the members the app calls.
 */
package com.qualerel.netframe.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonResponse {

    private final String rspCode;
    private final String rspDesc;
    private final JsonElement body;
    private final Object preParsed;

    public JsonResponse(String rspCode, String rspDesc, JsonElement body, Class<?> resultClass) {
        this.rspCode = rspCode;
        this.rspDesc = rspDesc;
        this.body = body;
        this.preParsed = resultClass == null || body == null || body.isJsonNull() ? null : new Gson().fromJson(body, resultClass);
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    /** The body parsed into the request's result class, or null without one. */
    public Object getPreParseResponseBody() {
        return preParsed;
    }

    public <T> T getResponseBody(Class<T> cls) {
        return body == null || body.isJsonNull() ? null : new Gson().fromJson(body, cls);
    }

    /** The reply as text (GlobalSharedPrefsUtils.saveCity keeps its response.body). */
    public String getResponseContent() {
        JsonObject header = new JsonObject();
        header.addProperty("rspCode", rspCode);
        header.addProperty("rspDesc", rspDesc);
        JsonObject response = new JsonObject();
        response.add("header", header);
        response.add("body", body);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root.toString();
    }
}

package com.tc.tickets.train.request.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String toJsonHtml() {
        GsonBuilder builder = new GsonBuilder();
        //不转换HTML字符串
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    /**
     * Any subclass without its own toString prints as JSON.
     */
    @Override
    public String toString() {
        return toJson();
    }
}

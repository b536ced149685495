/*
 * Binds the feedback-save request to a service name, a handler path and cache value 16, stored in
 * final fields and returned as-is by the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：设置相关
 */

public enum SettingUrl implements d {
    SAVE_FEEDBACK("trainfeedbacksave","mobileapi/GrabTicketHandler.ashx",16)
    ;

    final String serviceName;
    final String action;
    final int cache;

    /**
     * Only one constant exists, so every caller of this enum gets the same values.
     */
    SettingUrl(String serviceName,String action,int cache) {
        this.serviceName = serviceName;
        this.action = action;
        this.cache = cache;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }

    @Override
    public int cacheOptions() {
        return cache;
    }

    @Override
    public String action() {
        return action;
    }
}

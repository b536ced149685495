/*
 * Binds the notice request to a service name, a handler path and cache value 16, stored in final
 * fields by the constructor and returned as-is by the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：获取公告信息
 */

public enum NoticeUrl implements d {
    GET_NOTICE("trainmobileapinotice","mobileapi/QueryHandler.ashx" , 16)
    ;
    final String serviceName;
    final String action;
    /**
     * Every constant here passes 16; the getter returns it without change.
     */
    final int cache;

    NoticeUrl(String serviceName,String action,int cache) {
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

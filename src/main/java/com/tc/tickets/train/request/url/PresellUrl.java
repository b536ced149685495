/*
 * Binds the presale-period request to a service name, a handler path and cache value 16, set once
 * by the constructor and returned by the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：提前预定天数
 */

public enum PresellUrl implements d{

    GET_DAYS("getpresaleperiod","mobileapi/QueryHandler.ashx",16)
    ;
    final String serviceName;
    final String action;
    final int cache;

    /**
     * Fields are final, so the values cannot change after enum initialisation.
     */
    PresellUrl(String serviceName,String action,int cache) {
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

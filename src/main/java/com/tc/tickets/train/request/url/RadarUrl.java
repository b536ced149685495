/*
 * Holds the range-ticket and replacement-ticket requests, each fixing a service name, a handler
 * path and cache value 16 that the three getters return unchanged.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：雷达
 */

public enum RadarUrl implements d {
    /** 1.区间票  */
    GET_RANGE_TICKET("getintervaltrainlist","mobileapi/QueryHandler.ashx",16),
    /**
     * 2.补票接口
     */
    GET_REPLACEMENT_TICKET("getadditionallist","mobileapi/QueryHandler.ashx",16)
    ;

    final String serviceName;
    final String action;
    final int cache;

    /**
     * Both constants share one query handler path, so the service name alone separates the two
     * calls.
     */
    RadarUrl(String serviceName,String action,int cache) {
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

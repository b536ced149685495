/*
 * Frequent-train endpoints; each constant supplies its serviceName, action path and cache option
 * through the overridden methods.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：常用车次（一键下单）
 */

public enum CollectUrl implements d {
    /**
     * Both entries share the same handler path and cache value 16 and differ only in serviceName.
     */
    GET_COLLECT_TRAIN_LIST("getcollecttrainlist", "mobileapi/QueryHandler.ashx", 16),
    CLEAR_COLLECT_TRAIN_LIST("clearcollecttrain", "mobileapi/QueryHandler.ashx", 16)
    ;
    final String serviceName;
    final String action;
    final int cache;

    CollectUrl(String serviceName, String action, int cache) {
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

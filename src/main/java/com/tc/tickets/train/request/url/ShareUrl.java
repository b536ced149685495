/*
 * Binds the share-article request to a service name, a handler path and cache value 16, set by the
 * constructor and returned unchanged by the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：分享
 */

public enum ShareUrl implements d {


    /**
     * The comma before the semicolon is legal Java and leaves room to add constants.
     */
    GET_SHARE_MESSAGE("getsharearticle", "mobileapi/QueryHandler.ashx",16),
    ;
    final String serviceName;
    final String action;
    final int cache;

    ShareUrl(String serviceName,String action,int cache) {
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

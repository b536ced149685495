/*
 * Binds the single client-id request to a service name, a handler path and cache value 16, all set
 * once in the constructor and returned unchanged by the three overriding getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：获取ClientId
 */

public enum  ClientIdUrl implements d {
    /**
     * Sole constant, so every caller of this enum gets the same service name and path.
     */
    GET_CLIENT_ID("getclientid","foundation/foundationHandler.ashx" , 16)
    ;
    final String serviceName;
    final String action;
    final int cache;

    ClientIdUrl(String serviceName,String action,int cache) {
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

/*
 * Holds two startup configuration requests as constants, each fixing a service name, a handler
 * path and cache value 16, which the three overriding getters hand back unchanged.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：获取配置信息  接口
 */

public enum ConfigurationUrl implements d {
    /**
     * The two constants use different handler paths, so the endpoint a request reaches follows
     * from the constant chosen, not from any shared state.
     */
    GET_ACTIVE("trainmobileapiinitial", "mobileapi/QueryHandler.ashx",16),
    GET_VERSION("updateversion","mobileapi/GrabTicketHandler.ashx",16)
    ;
    final String serviceName;
    final String action;
    final int cache;

    ConfigurationUrl(String serviceName,String action,int cache) {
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

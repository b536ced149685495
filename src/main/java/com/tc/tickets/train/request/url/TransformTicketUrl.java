/*
 * Binds the transfer-list request to a service name, a handler path and cache value 16, stored
 * once and returned unchanged by the three overriding getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：中转票接口
 */

public enum TransformTicketUrl implements d {
    GET_TRANSFORM_TICKET_INFO("gettransferlist","mobileapi/QueryHandler.ashx",16)
    ;
    final String serviceName;
    final String action;
    final int cache;

    /**
     * Only one constant exists, so the constructor runs once when the enum initialises.
     */
    TransformTicketUrl(String serviceName,String action,int cache) {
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

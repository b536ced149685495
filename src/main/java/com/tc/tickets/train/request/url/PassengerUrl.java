/*
 * Holds the passenger-list and add-passenger requests, each with a service name, handler path and
 * cache value 16, exposed unchanged through the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：旅客
 */

public enum PassengerUrl implements d {
    /** 1.旅客列表  */
    GET_PASSENGER_LIST("Train12306FavoriteContacts","mobileapi/Train12306Handler.ashx",16),
    /**
     * 2.添加旅客接口
     */
    ADD_NEW_PASSENGER("Train12306ChangeLinkers","mobileapi/Train12306Handler.ashx",16),
    ;

    final String serviceName;
    final String action;
    final int cache;

    /**
     * Both constants point at the same 12306 handler path and differ only in service name.
     */
    PassengerUrl(String serviceName,String action,int cache) {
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

/*
 * Binds the train-city list request to a service name, a handler path and cache value 16, stored
 * in final fields and handed back unchanged by the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：车次城市相关
 */

public enum TrainCityUrl implements d {
    /**
     * 车次城市列表
     */
    GET_CITY("gettraincitylist", "mobileapi/QueryHandler.ashx",16)
    ;

    final String serviceName;
    final String action;
    final int cache;

    /**
     * Fields are final and set only here, so each constant's values stay fixed for the app's
     * lifetime.
     */
    TrainCityUrl(String serviceName,String action,int cache) {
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

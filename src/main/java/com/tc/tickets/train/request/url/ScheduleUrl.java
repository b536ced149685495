/*
 * Holds the train-schedule list and train-detail requests, each with a service name, a handler
 * path and cache value 16, returned unchanged by the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：时刻相关
 */

public enum ScheduleUrl implements d {
    /** 1.获取车次列表信息  */
    GET_TRAIN_SCHEDULE("GetTrainScheduleBySrcDestNew","mobileapi/QueryHandler.ashx",16),
    /**
     * 2.车次详细信息
     */
    GET_TRAIN_INFO("gettraininfo","mobileapi/QueryHandler.ashx",16),
    ;
    final String serviceName;
    final String action;
    final int cache;

    /**
     * Both constants use the same query handler path; only the service name differs between them.
     */
    ScheduleUrl(String serviceName,String action,int cache) {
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

/*
 * Holds the order-list and booking requests as constants carrying a service name, a handler path
 * and cache value 16, returned unchanged by the three getters.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：订单
 */

public enum OrderUrl implements d {
    /**
     * 0.订单列表接口
     */
    GET_ORDER_LIST("traingrabticketgetorderlist", "mobileapi/GrabTicketHandler.ashx",16),
    /**
     * 1.下单接口
     */
    BOOK_ORDER("TrainGrabTicketBookOrder", "mobileapi/GrabTicketHandler.ashx",16),
    ;

    final String serviceName;
    final String action;
    final int cache;

    /**
     * Both constants share the same handler path, so only the service name tells the list call
     * from the booking call.
     */
    OrderUrl(String serviceName,String action,int cache) {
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

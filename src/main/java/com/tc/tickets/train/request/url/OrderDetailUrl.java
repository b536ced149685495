/*
 * Lists five order-detail requests, each with a service name, a handler path and cache value 16.
 * The constructor stores them in final fields and the three overriding getters return them
 * unchanged, so each call site picks its endpoint only by choosing a constant.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：订单详情相关
 */
public enum OrderDetailUrl implements d {
    /**
     * 1.订单详情接口
     */
    GET_ORDER_DETAIL("TrainGrabTicketGetOrderDetails", "mobileapi/GrabTicketHandler.ashx",16),
    /**
     * 1.0  取消未支付订单
     */
    CANCEL_NO_PAY_ORDER("trainordercancel", "mobileapi/orderhandler.ashx",16),
    /**
     * 1.0  取消已支付订单
     */
    CANCEL_HAS_PAY_ORDER("traingrabticketcancelorder", "mobileapi/GrabTicketHandler.ashx",16),
    /**
     * 1.1.退票检查
     */
    RETURN_TICKET_CHECK("trainrefundticketscheck", "mobileapi/orderhandler.ashx",16),
    /**
     * 1.2.退票
     */
    RETURN_TICKET("trainreturnticket", "mobileapi/orderhandler.ashx",16),
    /**
     * The trailing comma after the last constant is legal Java; new constants can be inserted
     * above this semicolon without touching it.
     */
    ;

    final String serviceName;
    final String action;
    final int cache;

    /**
     * Cancelling an unpaid order targets the order handler, while cancelling a paid one targets
     * the grab-ticket handler, so the caller must choose by payment state.
     */
    OrderDetailUrl(String serviceName,String action,int cache) {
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

/*
 * Payment endpoints for Alipay and WeChat Pay. Each constant exposes its serviceName, action path
 * and cache option through the overridden methods, and both share one handler path and cache
 * value.
 */
package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：支付
 */

public enum PayUrl implements d {
    /** 1.支付宝支付 */
    ALI_PAY("trainalipay", "mobileapi/orderhandler.ashx", 16),
    /** 2.微信支付 */
    WX_PAY("trainwxpay", "mobileapi/orderhandler.ashx", 16)
    ;
    final String serviceName;
    final String action;
    final int cache;

    PayUrl(String serviceName, String action, int cache) {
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

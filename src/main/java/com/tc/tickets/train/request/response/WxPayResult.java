package com.tc.tickets.train.request.response;

/**
 * 微信支付下单结果
 */
public class WxPayResult {
}

/*
 * Prepay order fields that WxPayApi.pay copies one-to-one into WeChat's PayReq.
 */
package com.tc.tickets.train.request.response;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果：调起微信支付所需的预支付单
 */
public class WxPayResult {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}

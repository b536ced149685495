/*
 * Plain public string fields for an Alipay payment request, payPrice included.
 */
package com.tc.tickets.train.request.param;

public class AliBody {

    /**
     * orderId : 订单id
     * orderSerialId : 订单id
     * payPrice : 订单金额
     * memberId : 用户id
     */
    public String orderId;
    public String orderSerialId;
    public String payPrice;
    public String memberId;
}

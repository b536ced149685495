/*
 * Request body that names an order and its paid amount with four public strings, set and read
 * directly.
 */
package com.tc.tickets.train.request.param;

public class WxBody {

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

    @Override
    public String toString() {
        // Builds one line with each value in single quotes; an unset field prints as 'null', for
        // example orderId='null'.
        return "WxBody{" +
                "orderId='" + orderId + '\'' +
                ", orderSerialId='" + orderSerialId + '\'' +
                ", payPrice='" + payPrice + '\'' +
                ", memberId='" + memberId + '\'' +
                '}';
    }
}

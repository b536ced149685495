/*
 * Payment outcome callbacks: success, cancel, unpaid order with its pay type, or error with a
 * code.
 */
package com.tc.tickets.train.payapi;

public interface IPayListener {
    // 支付成功
    void onPaySuccess();

    // 取消支付
    void onPayCancel();

    //订单创建成功，但未支付
    void onNotPay(int payType);

    // 支付异常
    void onPayError(String desc, int errorCode);

}

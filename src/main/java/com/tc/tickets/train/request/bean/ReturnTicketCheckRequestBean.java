/*
 * Request body for checking a refund before it is made: member, order and the passengers to
 * refund. It has setters only, and setPassengerList keeps the caller's list itself rather than a
 * copy.
 */
package com.tc.tickets.train.request.bean;

import java.util.List;

/**
 * 退票前校验请求
 */
public class ReturnTicketCheckRequestBean extends BaseBean {

    private String memberId;
    private String orderId;
    private List<ReturnTicketPassengerRequestBean> passengerList;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPassengerList(List<ReturnTicketPassengerRequestBean> passengerList) {
        this.passengerList = passengerList;
    }
}

/*
 * One passenger in a refund request, given by id and name, set through setters with no getters.
 */
package com.tc.tickets.train.request.bean;

/**
 * 退票乘客（请求）
 */
public class ReturnTicketPassengerRequestBean extends BaseBean {

    private String passengerId;
    private String passengerName;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }
}

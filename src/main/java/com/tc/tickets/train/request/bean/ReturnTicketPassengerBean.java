/*
 * Holds one passenger's refund outcome as seven strings with getters and setters: a message code
 * and text, the passenger's id and name, and three amounts for fee, refund and ticket price. The
 * amounts are kept as text, so any sum or comparison needs the caller to parse them first. Every
 * field stays null until it is set.
 */
package com.tc.tickets.train.request.bean;

/**
 * 退票乘客別
 */
public class ReturnTicketPassengerBean extends BaseBean {
    String MsgCode;
    String MsgInfo;
    String PassengerId;
    String PassengerName;
    String RefundFee;
    String ShouldRefund;
    String TicketPrice;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getMsgInfo() {
        return MsgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        MsgInfo = msgInfo;
    }

    public String getPassengerId() {
        return PassengerId;
    }

    public void setPassengerId(String passengerId) {
        PassengerId = passengerId;
    }

    public String getPassengerName() {
        return PassengerName;
    }

    public void setPassengerName(String passengerName) {
        PassengerName = passengerName;
    }

    public String getRefundFee() {
        return RefundFee;
    }

    public void setRefundFee(String refundFee) {
        RefundFee = refundFee;
    }

    public String getShouldRefund() {
        return ShouldRefund;
    }

    public void setShouldRefund(String shouldRefund) {
        ShouldRefund = shouldRefund;
    }

    public String getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        TicketPrice = ticketPrice;
    }

    /**
     * Lists six of the seven fields and leaves out PassengerId; an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ReturnTicketPassengerBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgInfo='" + MsgInfo + '\'' +
                ", PassengerName='" + PassengerName + '\'' +
                ", RefundFee='" + RefundFee + '\'' +
                ", ShouldRefund='" + ShouldRefund + '\'' +
                ", TicketPrice='" + TicketPrice + '\'' +
                '}';
    }
}

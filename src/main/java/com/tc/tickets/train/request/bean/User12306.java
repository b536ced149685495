/*
 * Stores a mobile number and its status, a message code, message text and a request id, all as
 * private strings reached only through getters and setters. No checks or conversions are applied.
 * Each getter returns exactly what its setter last stored, or null before any set.
 */
package com.tc.tickets.train.request.bean;

public class User12306 extends BaseBean {
    private String MobileNo;
    private String MobileStatus;
    private String MsgCode;
    private String MsgInfo;
    private String RequestId;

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

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getMobileStatus() {
        return MobileStatus;
    }

    public void setMobileStatus(String mobileStatus) {
        MobileStatus = mobileStatus;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}

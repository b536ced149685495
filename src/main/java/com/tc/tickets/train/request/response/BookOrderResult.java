/*
 * Booking response on top of BaseBean. It carries the order's identifiers (OrderId, OrderNumber,
 * GrabOrderId, MemberId, EnCodeUID), a RelationKey, a notice URL and a message code with its text.
 * All are strings with plain accessors and read null until set.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;

public class BookOrderResult extends BaseBean {

    /**
     * MsgCode : 0
     * MsgInfo : 成功
     * GrabOrderId : YSS20200409223410104
     * MemberId :
     * NoticeUrl :
     * ResultCode : 0
     * ErrorCode : default
     * ErrorMessage : 无异常
     * ErrorDetails :
     */

    private String EnCodeUID;
    private String MemberId;
    private String OrderId;
    private String OrderNumber;
    /**
     * Shares its name with relationKey in BookOrderBody, apart from the capital first letter.
     */
    private String RelationKey;

    public String getRelationKey() {
        return RelationKey;
    }

    public void setRelationKey(String relationKey) {
        RelationKey = relationKey;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getEnCodeUID() {
        return EnCodeUID;
    }

    public void setEnCodeUID(String enCodeUID) {
        EnCodeUID = enCodeUID;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    /**
     * Declared partway through the class; where a field sits in the source does not change how it
     * behaves.
     */
    private String GrabOrderId;
    private String NoticeUrl;
    /**
     * A String, so the sample value 0 arrives as the text "0"; compare it with equals, not as a
     * number.
     */
    private String MsgCode;
    private String MsgInfo;

    public String getGrabOrderId() {
        return GrabOrderId;
    }

    public void setGrabOrderId(String grabOrderId) {
        GrabOrderId = grabOrderId;
    }



    public String getNoticeUrl() {
        return NoticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        NoticeUrl = noticeUrl;
    }

    /**
     * Returns null rather than "0" when no code was set, so a success check written as
     * "0".equals(getMsgCode()) treats a missing code as not successful.
     */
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
}

/*
 * Refund reply holding MsgCode and MsgInfo as package-private strings with getters and setters;
 * the other keys listed below have no fields here.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;

public class ReturnTicketResult extends BaseBean {

    /**
     * MsgCode : 0
     * MsgInfo : 成功
     * ResultCode : 0
     * ErrorCode : default
     * ErrorMessage : 无异常
     * ErrorDetails :
     */

    String MsgCode;
    String MsgInfo;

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

    /**
     * Prints only this class's own two fields.
     */
    @Override
    public String toString() {
        // For example, MsgCode "0" and MsgInfo "成功" print as ReturnTicketResult{MsgCode='0',
        // MsgInfo='成功'}; a null field prints as null.
        return "ReturnTicketResult{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgInfo='" + MsgInfo + '\'' +
                '}';
    }
}

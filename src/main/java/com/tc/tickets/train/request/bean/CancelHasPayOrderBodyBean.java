/*
 * Two string fields, a message code and its text; toString lists both instead of the JSON form
 * from BaseBean.
 */
package com.tc.tickets.train.request.bean;

/**
 * 已经支付后的取消订单
 */
public class CancelHasPayOrderBodyBean extends BaseBean {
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
     * A null field prints as the text null inside the quotes, e.g. MsgCode='null'.
     */
    @Override
    public String toString() {
        return "CancelHasPayOrderBodyBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgInfo='" + MsgInfo + '\'' +
                '}';
    }
}

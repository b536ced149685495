/*
 * Response to a ticket return check on top of BaseBean. It holds a message code, message text,
 * optional top tips and the passengers the check covers as ReturnTicketPassengerBean entries. All
 * are plain accessor fields with no logic.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.request.bean.ReturnTicketPassengerBean;

import java.util.List;

public class ReturnTicketCheckResult extends BaseBean {

    /**
     * MsgCode : 0
     * MsgInfo : 成功
     * TopTips : null
     * ResultCode : 0
     * ErrorCode : default
     * ErrorMessage :
     * ErrorDetails :
     */

    String MsgCode;
    String MsgInfo;
    String TopTips;
    /**
     * Null until set, so code that iterates it must handle a missing list as well as an empty one.
     */
    List<ReturnTicketPassengerBean> PassengerList;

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

    public String getTopTips() {
        return TopTips;
    }

    public void setTopTips(String topTips) {
        TopTips = topTips;
    }

    public List<ReturnTicketPassengerBean> getPassengerList() {
        return PassengerList;
    }

    public void setPassengerList(List<ReturnTicketPassengerBean> passengerList) {
        PassengerList = passengerList;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the strings in single quotes, so a null TopTips appears as
        // TopTips='null' and a null list as PassengerList=null.
        return "ReturnTicketCheckResult{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgInfo='" + MsgInfo + '\'' +
                ", TopTips='" + TopTips + '\'' +
                ", PassengerList=" + PassengerList +
                '}';
    }
}

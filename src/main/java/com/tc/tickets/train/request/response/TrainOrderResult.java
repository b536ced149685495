/*
 * Order list response on top of BaseBean. It holds a message code and text, the orders as
 * Order_Train entries, and two int counters named for unpaid and not-yet-travelled orders. All are
 * plain accessor fields.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.request.bean.Order_Train;

import java.util.List;

public class TrainOrderResult extends BaseBean {

    private String MsgCode;
    private String MsgInfo;
    /**
     * The getter returns null, not an empty list, when the list was never set.
     */
    private List<Order_Train> OrderLists;
    /**
     * Both counters are ints that read 0 when absent, so a missing count looks the same as a count
     * of zero; neither is computed from OrderLists.
     */
    private int NopayCount;
    private int NoTravelCount;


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

    public List<Order_Train> getOrderLists() {
        return OrderLists;
    }

    public void setOrderLists(List<Order_Train> orderLists) {
        OrderLists = orderLists;
    }

    public int getNopayCount() {
        return NopayCount;
    }

    public void setNopayCount(int nopayCount) {
        NopayCount = nopayCount;
    }

    public int getNoTravelCount() {
        return NoTravelCount;
    }

    public void setNoTravelCount(int noTravelCount) {
        NoTravelCount = noTravelCount;
    }
}

/*
 * Gathers what an order needs: the request, passengers with ticket types, ticket states, radar and
 * transfer settings, and a link to the next leg's OrderNeedInfo. This forms a chain that toJson
 * writes as nested objects.
 */
package com.tc.tickets.train.request.bean;

import java.util.List;

/**
 * 订单所需参数
 */
public class OrderNeedInfo extends BaseBean {

    /**
     * relationKey starts as "" rather than null, so a new instance includes it in its JSON.
     */
    public String relationKey = "";
    public int transferLine;
    public int radarType;
    public String notice;
    public boolean showRadar;

    public OrderRequest orderRequest;

    public OrderNeedInfo nextOrderNeedInfo;//下一段

    public List<PassengerDataBean> passengerDataBeanList;//乘客+车票类型信息
    public List<TicketState> ticketStates;

    public List<PassengerDataBean> getPassengerDataBeanList() {
        return passengerDataBeanList;
    }

    public void setPassengerDataBeanList(List<PassengerDataBean> passengerDataBeanList) {
        this.passengerDataBeanList = passengerDataBeanList;
    }
}

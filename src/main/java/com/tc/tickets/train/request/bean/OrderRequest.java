/*
 * Public fields for one ticket request: train number, departure and arrival times, cities and
 * stations, and the chosen TicketState.
 */
package com.tc.tickets.train.request.bean;

public class OrderRequest extends BaseBean {
    public String trainNo;
    public String fromTime;
    public String toTime;
    public String fromCity;
    public String toCity;
    public String fromStation;
    public String toStation;
    public TicketState ticket;
}

/*
 * Public-field record of one seat entry; isCanOrder starts at "1", and every other field keeps its
 * Java default until assigned.
 */
package com.tc.tickets.train.request.bean;

public class TicketState extends BaseBean {
    public String seatType;
    public String seatState;
    public String seatPrice;
    public String isCanOrder = "1";//1:可订，0:否
    public float radarScore;
    public String seatCn;
    public int seatNum;
}

/*
 * Public-field record for one train entry with no logic. It holds paired from/to city, time and
 * type strings, the train number, notes, booking and shortage strings, and a TicketState list that
 * stays null until assigned.
 */
package com.tc.tickets.train.request.bean;

import java.util.List;

public class TrainSchedule extends BaseBean {

    public String fromCity;
    public String toCity;
    public String fromTime;
    public String toTime;
    public String fromType;
    public String toType;
    public String trainNum;
    public String note;
    public String noteTime;
    public String noteType;
    public String usedTime;
    public String sort;
    public String isBook;
    public String TrainNumDesc;
    public String ticketLessThan;
    public String ticketLessThanDesc;
    public String radarToolTip;
    public String trainInfoUrl;
    public String trainFlag;
    public String trainFlagMsg;
    public List<TicketState> ticketState;

}

/*
 * Train schedule query response on top of BaseBean. Its public fields are read and written
 * directly: route ends with their pinyin, station lists, date, server time, paging and count
 * values as strings, seat names, and the trains themselves as TrainSchedule entries.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.request.bean.TrainSchedule;

import java.util.List;

public class TrainScheduleResult extends BaseBean {


    public String bookTip;
    public String bookTipFlag;
    public String supportByText;
    public String from;
    public String fromPy;
    public List<String> fromStations;
    public String to;
    public String totalCount;
    public String totalSize;
    public String trainDate;
    public String serverTime;
    public String interval;
    public String noticeInfo;
    public String postFee;
    public String pageIndex;
    public String pageSize;
    /**
     * A raw List with no element type, so each element comes back as Object and must be cast by
     * the reader.
     */
    public List temp;
    public String toPy;

    public List<String> resultSeats;
    public String isMinusActivity12306;
    public String isMinusActivityStudent;
    public String tQueryKey;
    public String DisplayStyle;
    public List<String> toStations;

    /**
     * Each entry describes one train from the query; the list is null until assigned.
     */
    public List<TrainSchedule> trains;
}

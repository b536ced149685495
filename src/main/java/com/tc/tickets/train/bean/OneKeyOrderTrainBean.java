/*
 * Holds one frequent train from the saved-train list: the station pair, train number, seat and
 * times as strings, plus id and trainType, which get no getters here. Values are kept as given and
 * nothing is parsed or checked.
 */
package com.tc.tickets.train.bean;

import com.tc.tickets.train.request.bean.BaseBean;

/**
 * 常用车次（一键下单）
 */
public class OneKeyOrderTrainBean extends BaseBean {
    private int id;
    private String fromStation;
    private String toStation;
    private String trainType;
    private String trainNo;
    private String seat;
    private String departTime;
    private String arriveTime;

    /**
     * Takes every field in declaration order; the class has no setters.
     */
    public OneKeyOrderTrainBean(int id, String fromStation, String toStation, String trainType, String trainNo, String seat, String departTime, String arriveTime) {
        this.id = id;
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.trainType = trainType;
        this.trainNo = trainNo;
        this.seat = seat;
        this.departTime = departTime;
        this.arriveTime = arriveTime;
    }

    public String getFromStation() {
        return fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public String getSeat() {
        return seat;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }
}

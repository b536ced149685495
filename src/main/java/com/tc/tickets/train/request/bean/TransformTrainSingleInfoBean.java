/*
 * Describes one leg of a transfer route: its order number, a query key, the departure and
 * destination stations with their times, the train number, the used time and a list of TicketState
 * seat entries. Only accessors and a toString are defined. Nothing here checks that times or
 * stations are consistent, or that line numbers across legs are unique or in order.
 */
package com.tc.tickets.train.request.bean;

import java.util.List;

/**
 * 中转联程单条信息
 */
public class TransformTrainSingleInfoBean extends BaseBean {

    /**
     * This is an int, so it is 0 when never set, while every String field here defaults to null.
     */
    int LineNumber;
    String QueryKey;
    String DepartureStation;
    String DepartureTime;
    String DestinationStation;
    String ArriveTime;
    String TrainNumber;
    String UsedTime;

    public List<TicketState> getSeatInfos() {
        return SeatInfos;
    }

    public void setSeatInfos(List<TicketState> seatInfos) {
        SeatInfos = seatInfos;
    }

    /**
     * setSeatInfos stores the caller's list by reference, so the getter returns that same list
     * object and changes made to it through either side are shared.
     */
    List<TicketState> SeatInfos;

    public int getLineNumber() {
        return LineNumber;
    }

    public void setLineNumber(int lineNumber) {
        LineNumber = lineNumber;
    }

    public String getQueryKey() {
        return QueryKey;
    }

    public void setQueryKey(String queryKey) {
        QueryKey = queryKey;
    }

    public String getDepartureStation() {
        return DepartureStation;
    }

    public void setDepartureStation(String departureStation) {
        DepartureStation = departureStation;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getDestinationStation() {
        return DestinationStation;
    }

    public void setDestinationStation(String destinationStation) {
        DestinationStation = destinationStation;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public String getTrainNumber() {
        return TrainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        TrainNumber = trainNumber;
    }

    public String getUsedTime() {
        return UsedTime;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    /**
     * Includes all nine fields. LineNumber prints unquoted and the seat list prints through
     * List.toString, with null shown as null. For example, with only TrainNumber set to "G1", the
     * text ends TrainNumber='G1', UsedTime='null', SeatInfos=null}.
     */
    @Override
    public String toString() {
        return "TransformTrainSingleInfoBean{" +
                "LineNumber=" + LineNumber +
                ", QueryKey='" + QueryKey + '\'' +
                ", DepartureStation='" + DepartureStation + '\'' +
                ", DepartureTime='" + DepartureTime + '\'' +
                ", DestinationStation='" + DestinationStation + '\'' +
                ", ArriveTime='" + ArriveTime + '\'' +
                ", TrainNumber='" + TrainNumber + '\'' +
                ", UsedTime='" + UsedTime + '\'' +
                ", SeatInfos=" + SeatInfos +
                '}';
    }
}

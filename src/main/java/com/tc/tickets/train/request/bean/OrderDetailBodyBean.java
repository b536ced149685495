/*
 * Holds one order's details: train and stations, dates, seat class, booking, pay-by and server
 * times, member and phone, several serial numbers, passengers, links to related orders, and radar
 * and transfer settings. OrderDetail keeps Status as a String, but here Status is an int, as are
 * radarType and transferLine; the rest are strings. Fields are package-private and reached through
 * the accessors, and toJson writes them under their own names.
 */
package com.tc.tickets.train.request.bean;

import java.util.List;

public class OrderDetailBodyBean extends BaseBean {
    String OrderNo;
    /**
     * A new instance has Status 0 until it is set.
     */
    int Status;
    String StatusDesc;
    String TrainNo;
    String FromStation;
    String ToStation;
    String DepartDate;
    String ArriveDate;
    String SeatClass;
    String OrderSerialNo;
    /**
     * SerialNumber, OrderSerialNo and SerialId are three separate fields; none is derived from
     * another.
     */
    String SerialNumber;
    String WeekDay;//周几
    String TicketBookingTime;
    String ValidPayTime;
    String NowDateTime;
    String MemberId;
    String PhoneNum;
    String SerialId;
    String Mode;
    /**
     * OrderDetail comments its GrabEndTime as milliseconds, but both keep it as a String, so
     * numeric use needs parsing first.
     */
    String GrabEndTime;
    String Source;
    String MainTrainNo;
    String MainSeatClass;
    /**
     * Each entry is an OrderDetailPassengerBean, which also extends BaseBean.
     */
    List<OrderDetailPassengerBean> Passengers;
    String UsedTime;//用时
    /**
     * Entries are OrderDetailTransferOrderICellBean objects, each with an order id, leg number,
     * relation key and order serial id.
     */
    List<OrderDetailTransferOrderICellBean> TransferOrderRelations;
    /**
     * radarType and transferLine are 0 on a new instance; their lower-case names become the JSON
     * keys "radarType" and "transferLine".
     */
    int radarType;
    int transferLine;
    String NoticeUrl;
    /**
     * transferParams is one string; nothing here splits or parses it.
     */
    String transferParams;

    public int getRadarType() {
        return radarType;
    }

    public void setRadarType(int radarType) {
        this.radarType = radarType;
    }

    public int getTransferLine() {
        return transferLine;
    }

    public void setTransferLine(int transferLine) {
        this.transferLine = transferLine;
    }

    public String getTransferParams() {
        return transferParams;
    }

    public void setTransferParams(String transferParams) {
        this.transferParams = transferParams;
    }

    /**
     * MainTrainNo and MainSeatClass sit beside TrainNo and SeatClass as separate fields; no
     * accessor copies one into the other.
     */
    public String getMainTrainNo() {
        return MainTrainNo;
    }

    public void setMainTrainNo(String mainTrainNo) {
        this.MainTrainNo = mainTrainNo;
    }

    public String getNoticeUrl() {
        return NoticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        NoticeUrl = noticeUrl;
    }

    public String getMainSeatClass() {
        return MainSeatClass;
    }

    public void setMainSeatClass(String mainSeatClass) {
        this.MainSeatClass = mainSeatClass;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getTrainNo() {
        return TrainNo;
    }

    public void setTrainNo(String trainNo) {
        TrainNo = trainNo;
    }

    public String getFromStation() {
        return FromStation;
    }

    public void setFromStation(String fromStation) {
        FromStation = fromStation;
    }

    public String getToStation() {
        return ToStation;
    }

    public void setToStation(String toStation) {
        ToStation = toStation;
    }

    public String getDepartDate() {
        return DepartDate;
    }

    public void setDepartDate(String departDate) {
        DepartDate = departDate;
    }

    public String getArriveDate() {
        return ArriveDate;
    }

    public void setArriveDate(String arriveDate) {
        ArriveDate = arriveDate;
    }

    public String getSeatClass() {
        return SeatClass;
    }

    public void setSeatClass(String seatClass) {
        SeatClass = seatClass;
    }

    public String getOrderSerialNo() {
        return OrderSerialNo;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        OrderSerialNo = orderSerialNo;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(String weekDay) {
        WeekDay = weekDay;
    }

    public String getTicketBookingTime() {
        return TicketBookingTime;
    }

    public void setTicketBookingTime(String ticketBookingTime) {
        TicketBookingTime = ticketBookingTime;
    }

    public String getValidPayTime() {
        return ValidPayTime;
    }

    public void setValidPayTime(String validPayTime) {
        ValidPayTime = validPayTime;
    }

    public String getNowDateTime() {
        return NowDateTime;
    }

    public void setNowDateTime(String nowDateTime) {
        NowDateTime = nowDateTime;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getGrabEndTime() {
        return GrabEndTime;
    }

    public void setGrabEndTime(String grabEndTime) {
        GrabEndTime = grabEndTime;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getSerialId() {
        return SerialId;
    }

    public void setSerialId(String serialId) {
        SerialId = serialId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<OrderDetailPassengerBean> getPassengers() {
        return Passengers;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show here.
     */
    public void setPassengers(List<OrderDetailPassengerBean> passengers) {
        Passengers = passengers;
    }

    public String getUsedTime() {
        return UsedTime;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    /**
     * Returns the relation list as stored; it is null until set, since the field has no
     * initializer.
     */
    public List<OrderDetailTransferOrderICellBean> getTransferOrderRelations() {
        return TransferOrderRelations;
    }

    public void setTransferOrderRelations(List<OrderDetailTransferOrderICellBean> transferOrderRelations) {
        TransferOrderRelations = transferOrderRelations;
    }

    /**
     * Prints only transferLine, MainTrainNo, the two stations, both dates, SeatClass, MemberId and
     * Passengers. The int transferLine is quoted like the strings, e.g. '2'. Passengers goes
     * through List.toString, which calls each OrderDetailPassengerBean.toString.
     */
    @Override
    public String toString() {
        return "OrderDetailBodyBean{" +
                "transferLine='" + transferLine + '\'' +
                "MainTrainNo='" + MainTrainNo + '\'' +
                ", FromStation='" + FromStation + '\'' +
                ", ToStation='" + ToStation + '\'' +
                ", DepartDate='" + DepartDate + '\'' +
                ", ArriveDate='" + ArriveDate + '\'' +
                ", SeatClass='" + SeatClass + '\'' +
                ", MemberId='" + MemberId + '\'' +
                ", Passengers=" + Passengers +
                '}';
    }
}

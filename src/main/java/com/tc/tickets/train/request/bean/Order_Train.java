/*
 * Holds one train order as private strings: ids, status and its description, train number,
 * stations, departure, booking, pay-by and server times, price and passenger count. It has no
 * toString of its own, so printing it gives BaseBean's JSON. For example, with only OrderId "A1"
 * set, toJson returns {"OrderId":"A1"}, because Gson skips null fields by default.
 */
package com.tc.tickets.train.request.bean;

public class Order_Train extends BaseBean {
    private String MemberId;
    private String OrderId;
    private String OrderStatus;
    private String OrderStatusDesc;
    private String TrainNo;
    private String DepartureStation;
    private String ArriveStation;
    /**
     * DepartTime, BookOrderTime, ValidPayTime and CurrentTime are kept as unparsed text; comparing
     * them as times needs conversion first.
     */
    private String DepartTime;
    private String BookOrderTime;
    private String ValidPayTime;
    /**
     * OrderPrice and PassengerCount are strings, so arithmetic on them needs parsing first, and
     * parsing an empty or null value throws.
     */
    private String OrderPrice;
    private String PassengerCount;
    private String CurrentTime;//服务器时间
    /**
     * OrderSerialId is separate from OrderId; the two are set and read independently.
     */
    private String OrderSerialId;

    /**
     * Accessors come in a different order than the fields, with MemberId and OrderSerialId first;
     * each getter returns its field unchanged.
     */
    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getOrderSerialId() {
        return OrderSerialId;
    }

    public void setOrderSerialId(String orderSerialId) {
        OrderSerialId = orderSerialId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return OrderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        OrderStatusDesc = orderStatusDesc;
    }

    public String getTrainNo() {
        return TrainNo;
    }

    public void setTrainNo(String trainNo) {
        TrainNo = trainNo;
    }

    public String getDepartureStation() {
        return DepartureStation;
    }

    public void setDepartureStation(String departureStation) {
        DepartureStation = departureStation;
    }

    public String getArriveStation() {
        return ArriveStation;
    }

    public void setArriveStation(String arriveStation) {
        ArriveStation = arriveStation;
    }

    public String getDepartTime() {
        return DepartTime;
    }

    public void setDepartTime(String departTime) {
        DepartTime = departTime;
    }

    public String getBookOrderTime() {
        return BookOrderTime;
    }

    public void setBookOrderTime(String bookOrderTime) {
        BookOrderTime = bookOrderTime;
    }

    public String getValidPayTime() {
        return ValidPayTime;
    }

    public void setValidPayTime(String validPayTime) {
        ValidPayTime = validPayTime;
    }

    public String getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        OrderPrice = orderPrice;
    }

    public String getPassengerCount() {
        return PassengerCount;
    }

    public void setPassengerCount(String passengerCount) {
        PassengerCount = passengerCount;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }

}

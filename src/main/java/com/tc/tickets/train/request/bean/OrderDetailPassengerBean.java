/*
 * Holds one passenger on an order, all as strings: ids, name, type and its description,
 * certificate type and number, price, seat type, seat and car numbers, birthday, and status with
 * its description. Accessors read and store the fields directly. Its toString supplies each
 * passenger's text inside OrderDetailBodyBean.toString.
 */
package com.tc.tickets.train.request.bean;

/**
 * Extends BaseBean, so toJson writes every non-null field under its capitalized name, e.g.
 * {"SeatNo":"05"}.
 */
public class OrderDetailPassengerBean extends BaseBean {
    String PassengerId;
    String PassengerName;
    String PassengerType;
    String PassengerTypeDesc;
    String CertificateType;//证件类型
    String CertificateNo;
    /**
     * TicketPrice is text, so arithmetic on it needs parsing first, and parsing "" or null throws.
     */
    String TicketPrice;
    String SeatType;
    String SeatNo;
    String CarNo;
    /**
     * Birthday is stored as text with no parsing or format check.
     */
    String Birthday;
    /**
     * PassengerStatus and PassengerStatusDesc are independent fields, as are PassengerType and
     * PassengerTypeDesc; setting one does not update the other.
     */
    String PassengerStatus;
    String PassengerStatusDesc;


    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        CertificateNo = certificateNo;
    }

    public String getPassengerId() {
        return PassengerId;
    }

    public void setPassengerId(String passengerId) {
        PassengerId = passengerId;
    }

    public String getPassengerName() {
        return PassengerName;
    }

    public void setPassengerName(String passengerName) {
        PassengerName = passengerName;
    }

    public String getPassengerStatus() {
        return PassengerStatus;
    }

    public void setPassengerStatus(String passengerStatus) {
        PassengerStatus = passengerStatus;
    }

    public String getPassengerStatusDesc() {
        return PassengerStatusDesc;
    }

    public void setPassengerStatusDesc(String passengerStatusDesc) {
        PassengerStatusDesc = passengerStatusDesc;
    }

    public String getPassengerType() {
        return PassengerType;
    }

    public void setPassengerType(String passengerType) {
        PassengerType = passengerType;
    }

    public String getPassengerTypeDesc() {
        return PassengerTypeDesc;
    }

    public void setPassengerTypeDesc(String passengerTypeDesc) {
        PassengerTypeDesc = passengerTypeDesc;
    }

    public String getSeatNo() {
        return SeatNo;
    }

    public void setSeatNo(String seatNo) {
        SeatNo = seatNo;
    }

    public String getSeatType() {
        return SeatType;
    }

    public void setSeatType(String seatType) {
        SeatType = seatType;
    }

    public String getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        TicketPrice = ticketPrice;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getCertificateType() {
        return CertificateType;
    }

    public void setCertificateType(String certificateType) {
        CertificateType = certificateType;
    }

    /**
     * Prints six fields: name, type, type description, certificate number, price and seat type.
     * PassengerId, CertificateType, SeatNo, CarNo, Birthday and both status fields are left out.
     */
    @Override
    public String toString() {
        return "OrderDetailPassengerBean{" +
                "PassengerName='" + PassengerName + '\'' +
                ", PassengerType='" + PassengerType + '\'' +
                ", PassengerTypeDesc='" + PassengerTypeDesc + '\'' +
                ", CertificateNo='" + CertificateNo + '\'' +
                ", TicketPrice='" + TicketPrice + '\'' +
                ", SeatType='" + SeatType + '\'' +
                '}';
    }
}

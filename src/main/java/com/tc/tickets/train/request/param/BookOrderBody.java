/*
 * Carries the body of a train ticket booking request: the account and member fields, the chosen
 * train, stations, seat and price, a contact phone, and one entry per passenger. Extra fields link
 * the booking to an earlier train query and to a transfer or monitoring flow. The class has no
 * logic. Each getter returns what its setter last stored. Every String or object field stays null
 * until it is set, and the int fields stay 0. If the body is serialised from its fields by name,
 * renaming a field, including its capital first letter, changes the key that is sent.
 */
package com.tc.tickets.train.request.param;

import java.util.List;

public class BookOrderBody {

    private String UserAccount;
    private String UserPassword;
    private String memberId;
    /**
     * Held as a String rather than a boolean, so the accepted values depend on whoever fills and
     * reads it; nothing here checks them.
     */
    private String acceptNoSeat;
    /**
     * A nested ContactInfoBean whose only content is a phone string; the field stays null unless
     * setContactInfo is called.
     */
    private ContactInfoBean ContactInfo;
    private String TrainNo;
    private String FromStation;
    private String ToStation;
    /**
     * SeatClassCode and SeatClass are stored separately, and nothing keeps them consistent, so a
     * caller must set both to matching values.
     */
    private String SeatClassCode;
    private String SeatClass;
    private String DepartDate;
    private String ArrialTime;
    /**
     * The price is kept as text and never parsed here, so its number format is whatever the caller
     * supplies.
     */
    private String TicketPrice;
    private String OrderType;
    private String Source;
    private String OpenDate;
    private String CloseTime;
    private String MainTrainNo;
    private String QueryKey;
    private String MainSeatClass;
    /**
     * BookOrderResult also has a RelationKey field of its own, under the same name with a capital
     * first letter.
     */
    private String relationKey;//与遍历列车查询返回的字段关联
    /**
     * Defaults to 0 when never set; this class gives 0 no special meaning.
     */
    private int transferLine;//中转路线
    private String transferParams;//携带到下一个请求的数据
    /**
     * Like transferLine, reads 0 if the setter is never called.
     */
    private int radarType;//监控类型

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

    public String getRelationKey() {
        return relationKey;
    }

    public void setRelationKey(String relationKey) {
        this.relationKey = relationKey;
    }

    public String getMainSeatClass() {
        return MainSeatClass;
    }

    public void setMainSeatClass(String mainSeatClass) {
        MainSeatClass = mainSeatClass;
    }

    public String getAcceptNoSeat() {
        return acceptNoSeat;
    }

    public void setAcceptNoSeat(String acceptNoSeat) {
        this.acceptNoSeat = acceptNoSeat;
    }

    public String getDepartDate() {
        return DepartDate;
    }

    public void setDepartDate(String departDate) {
        DepartDate = departDate;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getArrialTime() {
        return ArrialTime;
    }

    public void setArrialTime(String arrialTime) {
        ArrialTime = arrialTime;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }

    public String getSeatClass() {
        return SeatClass;
    }

    public void setSeatClass(String seatClass) {
        SeatClass = seatClass;
    }

    public String getQueryKey() {
        return QueryKey;
    }

    public void setQueryKey(String queryKey) {
        QueryKey = queryKey;
    }

    public ContactInfoBean getContactInfo() {
        return ContactInfo;
    }

    public void setContactInfo(ContactInfoBean contactInfo) {
        ContactInfo = contactInfo;
    }

    public String getSeatClassCode() {
        return SeatClassCode;
    }

    public void setSeatClassCode(String seatClassCode) {
        SeatClassCode = seatClassCode;
    }

    public String getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        TicketPrice = ticketPrice;
    }

    public String getOpenDate() {
        return OpenDate;
    }

    public void setOpenDate(String openDate) {
        OpenDate = openDate;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    public String getFromStation() {
        return FromStation;
    }

    public void setFromStation(String fromStation) {
        FromStation = fromStation;
    }

    public String getTrainNo() {
        return TrainNo;
    }

    public void setTrainNo(String trainNo) {
        TrainNo = trainNo;
    }

    public String getMainTrainNo() {
        return MainTrainNo;
    }

    public void setMainTrainNo(String mainTrainNo) {
        MainTrainNo = mainTrainNo;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToStation() {
        return ToStation;
    }

    public void setToStation(String toStation) {
        ToStation = toStation;
    }

    /**
     * Declared below the accessors, which has no effect in Java. It stays null, not an empty list,
     * until setPassengers runs.
     */
    private List<PassengersBean> Passengers;

    public List<PassengersBean> getPassengers() {
        return Passengers;
    }

    public void setPassengers(List<PassengersBean> passengers) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getPassengers.
        Passengers = passengers;
    }

    /**
     * Static, so it can be built on its own and then handed to setContactInfo.
     */
    public static class ContactInfoBean {

        private String Phone;

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            // The parameter has the same name as the field, so the this. prefix is needed; without
            // it the parameter would be assigned to itself and Phone would stay null.
            this.Phone = Phone;
        }
    }

    /**
     * One instance per traveller. All five values, including birthday and ID type, are plain
     * strings that are not validated here.
     */
    public static class PassengersBean {

        private String PassengerName;
        private String IdCardType;
        private String IdCardNo;
        private String Birthday;
        private String PassengerType;

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getIdCardType() {
            return IdCardType;
        }

        public void setIdCardType(String idCardType) {
            IdCardType = idCardType;
        }

        public String getIdCardNo() {
            return IdCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            IdCardNo = idCardNo;
        }

        public String getPassengerName() {
            return PassengerName;
        }

        public void setPassengerName(String passengerName) {
            PassengerName = passengerName;
        }

        public String getPassengerType() {
            return PassengerType;
        }

        public void setPassengerType(String passengerType) {
            PassengerType = passengerType;
        }
    }
}

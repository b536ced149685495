package com.tc.tickets.train.request.bean;

import java.util.List;

/**
 * Public fields with no accessors. toString comes from BaseBean, so it prints JSON keyed by these
 * exact names.
 */
public class OrderDetail extends BaseBean {
    public String OrderNo;//订单号
    public String Status;
    public String StatusDesc;
    public String TrainNo;//列车代码
    public String FromStation;//出发地
    public String ToStation;//目的地
    public String DepartDate;//出发时间
    public String ArriveDate;//到达时间
    public String SeatClass;//主要座位
    public String OrderSerialNo;
    public String WeekDay;//周几
    public String TicketBookingTime;//订票时间
    public String ValidPayTime;//未付款取消时间
    public String NowDateTime;//服务器时间
    public String MemberId;//用户id
    public String PhoneNum;//电话
    public String SerialId;//订单流水id
    public String Mode;
    public String Source;//订单来源
    /**
     * Milliseconds held as text. Parse the value before comparing times.
     */
    public String GrabEndTime;//抢票截止时间, 时间毫秒
    public List<Passenger> Passengers;//乘客列表
    public String MainTrainNo;
    public String MainSeatClass;
    public String NoticeUrl;

    /**
     * Plain nested class with public fields. It does not extend BaseBean.
     */
    public static class Passenger {
        public String PassengerName;//乘客姓名
        public String PassengerType;
        public String PassengerTypeDesc;
        public String SeatType;//座位类型
        public String TicketPrice;//票价
        public String CertificateNo;//证件号
    }
}

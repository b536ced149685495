/*
 * Stand-in server (see StandInServer): filling an order. The 12306 accounts' passengers (listed and
 * added), the radar lists of a train (range tickets: longer stretches that hold the asked one;
 * replacement tickets: shorter ones from the same station, the rest paid on board), booking and
 * pay requests. Booking takes the tickets through server.trains and keeps the order with
 * server.orders.add: unpaid (status 1), to be paid within PAY_MINUTES; it is refused with MsgCode
 * 2019 when the tickets run out and 2020 when the train has left. A pay request answers the
 * order's pay content (Alipay's order string, WeChat's prepay order) while it is unpaid.
 */
package standin;

import static standin.StandInServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tc.tickets.train.payapi.wx.WxPayApi;
import com.tc.tickets.train.request.bean.AddPassengerBean;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.request.bean.OrderDetailTransferOrderICellBean;
import com.tc.tickets.train.request.bean.PassengerDataBean;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.param.BookOrderBody;
import com.tc.tickets.train.request.response.AliResult;
import com.tc.tickets.train.request.response.BookOrderResult;
import com.tc.tickets.train.request.response.PassengerInfoResult;
import com.tc.tickets.train.request.response.RangeTicketsResult;
import com.tc.tickets.train.request.response.WxPayResult;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer.Reply;

public class BookingApi {

    public static final int PAY_MINUTES = 30;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Passengers by 12306 user name. */
    public final Map<String, List<PassengerDataBean>> passengers = new HashMap<>();
    private final StandInServer server;

    BookingApi(StandInServer server) {
        this.server = server;
        server.register("Train12306FavoriteContacts", body -> {
            PassengerInfoResult result = new PassengerInfoResult();
            result.setMemberLinkerDatas(passengers.getOrDefault(str(body, "OtherAccounts"), new ArrayList<>()));
            result.setCount(String.valueOf(result.getMemberLinkerDatas().size()));
            return Reply.ok(result);
        });
        server.register("Train12306ChangeLinkers", body -> Reply.ok(addPassenger(str(body, "UserName"),
                str(body, "PassengerName"), str(body, "CertNo"), str(body, "PassengeType"), str(body, "CertType"))));
        server.register("getintervaltrainlist", body -> radar(body, true));
        server.register("getadditionallist", body -> radar(body, false));
        server.register("TrainGrabTicketBookOrder", body -> Reply.ok(book(new Gson().fromJson(body, BookOrderBody.class))));
        server.register("trainalipay", body -> pay(body, true));
        server.register("trainwxpay", body -> pay(body, false));
    }

    /** Adds a passenger (an 18-character ID card number) to a 12306 account's list. */
    public synchronized AddPassengerBean addPassenger(String userName, String name, String certNo, String type, String certType) {
        AddPassengerBean result = new AddPassengerBean();
        List<PassengerDataBean> list = passengers.computeIfAbsent(userName, k -> new ArrayList<>());
        result.setSuccess("false");
        if (userName == null || name == null || name.isEmpty() || certNo == null || !certNo.matches("\\d{17}[\\dXx]")) {
            result.setMsg("请填写正确的姓名和证件号码");
            return result;
        }
        for (PassengerDataBean existing : list) {
            if (existing.getCno().equalsIgnoreCase(certNo)) {
                result.setMsg("该乘客已存在");
                return result;
            }
        }
        PassengerDataBean passenger = new PassengerDataBean();
        passenger.setLid(String.valueOf(list.size() + 1));
        passenger.setLname(name);
        passenger.setLtype(type);
        passenger.setCno(certNo);
        passenger.setEnCno(mask(certNo));
        passenger.setCtype(certType);
        passenger.setBirthday(certNo.substring(6, 10) + "-" + certNo.substring(10, 12) + "-" + certNo.substring(12, 14));
        list.add(passenger);
        result.setSuccess("true");
        result.setMsg("添加成功");
        return result;
    }

    /** Range (longer stretches around the asked one) or replacement (shorter, same start) tickets. */
    private Reply radar(JsonObject body, boolean range) {
        TrainApi.Train train = server.trains.trains.get(str(body, "TrainNumber"));
        TrainSchedule asked = server.trains.find(str(body, "TrainNumber"), str(body, "DepartureStation"), str(body, "DestinationStation"), str(body, "QueryDate"));
        if (asked == null) return Reply.fail("2001", "没有该车次");
        List<TrainApi.Stop> stops = train.stops;
        int from = indexOf(stops, asked.fromCity), to = indexOf(stops, asked.toCity);
        LocalDate first = TrainApi.firstDay(stops.get(from), str(body, "QueryDate")).toLocalDate();
        RangeTicketsResult result = new RangeTicketsResult();
        result.trains = new ArrayList<>();
        int jMin = range ? to : from + 1, jMax = range ? stops.size() - 1 : to - 1;
        for (int i = range ? 0 : from; i <= from; i++) {
            for (int j = jMax; j >= jMin; j--) {
                if (i == from && j == to) continue;
                TrainApi.Stop start = stops.get(i);
                TrainSchedule schedule = server.trains.find(train.no, start.station, stops.get(j).station, first.plusDays(start.depart / 1440).toString());
                if ("1".equals(schedule.isBook)) result.trains.add(schedule);
            }
        }
        return Reply.ok(result);
    }

    /** Books an order: one ticket of the seat class a passenger. */
    public synchronized BookOrderResult book(BookOrderBody body) {
        List<BookOrderBody.PassengersBean> people = body.getPassengers();
        if (body.getMemberId() == null || body.getMemberId().isEmpty()) return result("1001", "请先登录", null);
        if (!server.accounts.accounts12306.containsKey(body.getUserAccount())) return result("1001", "请先登录12306账号", null);
        if (people == null || people.isEmpty()) return result("1002", "请选择乘客", null);
        String date = body.getDepartDate() == null || body.getDepartDate().length() < 10 ? "" : body.getDepartDate().substring(0, 10);
        TrainSchedule train = date.isEmpty() ? null : server.trains.find(body.getTrainNo(), body.getFromStation(), body.getToStation(), date);
        TicketState seat = null;
        for (TicketState state : train == null ? new ArrayList<TicketState>() : train.ticketState) {
            if (state.seatCn.equals(body.getSeatClass())) seat = state;
        }
        if (seat == null) return result("1003", "没有该车次或坐席", null);
        if (!LocalDateTime.parse(train.fromTime, TIME).isAfter(LocalDateTime.now())) return result("2020", "该车次已发车，无法预订", null);
        if (!server.trains.take(train.trainNum, train.fromCity, date, seat.seatCn, people.size())) {
            return result("2019", "余票不足，请选择其他坐席或车次", null);
        }
        LocalDateTime now = LocalDateTime.now();
        OrderDetailBodyBean order = new OrderDetailBodyBean();
        order.setStatus(1);
        order.setStatusDesc("待支付");
        order.setTrainNo(train.trainNum);
        order.setMainTrainNo(body.getMainTrainNo());
        order.setFromStation(train.fromCity);
        order.setToStation(train.toCity);
        order.setDepartDate(train.fromTime);
        order.setArriveDate(train.toTime);
        order.setUsedTime(train.usedTime);
        order.setSeatClass(seat.seatCn);
        order.setMainSeatClass(body.getMainSeatClass());
        order.setMemberId(body.getMemberId());
        order.setPhoneNum(body.getContactInfo() == null ? null : body.getContactInfo().getPhone());
        order.setSource(body.getSource());
        order.setTicketBookingTime(now.format(SECONDS));
        order.setNowDateTime(now.format(SECONDS));
        order.setValidPayTime(now.plusMinutes(PAY_MINUTES).format(SECONDS));
        order.setGrabEndTime(body.getCloseTime());
        order.setRadarType(body.getRadarType());
        order.setTransferLine(body.getTransferLine());
        order.setTransferParams(body.getTransferParams());
        int taken = server.trains.trains.get(train.trainNum).seats.get(seat.seatCn) - seat.seatNum;
        List<OrderDetailPassengerBean> list = new ArrayList<>();
        for (BookOrderBody.PassengersBean person : people) {
            OrderDetailPassengerBean passenger = new OrderDetailPassengerBean();
            boolean child = "2".equals(person.getPassengerType());
            passenger.setPassengerName(person.getPassengerName());
            passenger.setPassengerType(person.getPassengerType());
            passenger.setPassengerTypeDesc(child ? "儿童" : "成人");
            passenger.setCertificateType(person.getIdCardType());
            passenger.setCertificateNo(person.getIdCardNo() == null ? "" : mask(person.getIdCardNo()));
            passenger.setBirthday(person.getBirthday());
            passenger.setTicketPrice(seat.seatPrice);
            passenger.setSeatType(seat.seatCn);
            passenger.setCarNo(String.format("%02d", taken / 100 + 1));
            passenger.setSeatNo(String.format("%03d", taken++ % 100 + 1));
            passenger.setPassengerStatus("");
            passenger.setPassengerStatusDesc("待支付");
            list.add(passenger);
        }
        order.setPassengers(list);
        String orderId = server.orders.add(order);
        for (int i = 0; i < list.size(); i++) list.get(i).setPassengerId(orderId + "-" + (i + 1));
        String key = body.getTransferLine() == 0 ? null
                : body.getRelationKey() == null || body.getRelationKey().isEmpty() ? UUID.randomUUID().toString() : body.getRelationKey();
        if (key != null) relate(orderId, order, key, body.getTransferLine());
        BookOrderResult result = result("1000", "预订成功", key);
        result.setOrderId(orderId);
        result.setMemberId(order.getMemberId());
        result.setOrderNumber(order.getSerialId());
        return result;
    }

    /** Links the legs of a transfer that share a relation key, each to all of them. */
    private void relate(String orderId, OrderDetailBodyBean order, String key, int leg) {
        List<OrderDetailTransferOrderICellBean> cells = new ArrayList<>();
        for (OrderDetailBodyBean other : server.orders.orders.values()) {
            List<OrderDetailTransferOrderICellBean> own = other.getTransferOrderRelations();
            if (own != null && !own.isEmpty() && key.equals(own.get(0).getRelationKey())) cells = own;
        }
        OrderDetailTransferOrderICellBean cell = new OrderDetailTransferOrderICellBean();
        cell.setOrderId(orderId);
        cell.setCurrentLeg(String.valueOf(leg));
        cell.setRelationKey(key);
        cells.add(cell);
        order.setTransferOrderRelations(cells);
    }

    /** The pay content of an unpaid order, before its pay deadline. */
    private synchronized Reply pay(JsonObject body, boolean ali) {
        OrderDetailBodyBean order = server.orders.orders.get(str(body, "orderId"));
        String memberId = str(body, "memberId");
        if (order == null || memberId != null && !memberId.isEmpty() && !memberId.equals(order.getMemberId())) {
            return Reply.fail("2001", "订单不存在");
        }
        if (order.getStatus() != 1) return Reply.fail("2002", "订单已支付或已取消");
        if (LocalDateTime.now().isAfter(LocalDateTime.parse(order.getValidPayTime(), SECONDS))) {
            return Reply.fail("2003", "订单已超过支付时间");
        }
        BigDecimal total = OrderApi.total(order);
        if (ali) {
            AliResult result = new AliResult();
            result.setMessageCode("S");
            result.setResult("success");
            result.setSerialId(order.getSerialId());
            // The content holds only three plain fields, with no app id, method or sign. A real
            // Alipay app-pay order string carries these, and the Alipay SDK needs that string
            // signed.
            result.setContent("out_trade_no=" + order.getOrderNo() + "&total_amount=" + total.toPlainString()
                    + "&subject=" + order.getTrainNo() + " " + order.getFromStation() + "-" + order.getToStation());
            return Reply.ok(result);
        }
        WxPayResult result = new WxPayResult();
        result.appid = WxPayApi.APP_ID;
        // A fixed partner id stands where WeChat Pay expects the merchant's own id.
        result.partnerid = "standin";
        // WeChat Pay issues the prepay id from its unified order call. Here it is built from the
        // serial id and the total in cents, so 123.45 gives "wx" + serialId + "-12345".
        result.prepayid = "wx" + order.getSerialId() + "-" + total.movePointRight(2).toBigInteger();
        result.packageValue = "Sign=WXPay";
        result.noncestr = UUID.randomUUID().toString().replace("-", "");
        result.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the hex of a Java string hash of three fields. WeChat Pay signs all the
        // fields, sorted, with MD5 or HMAC-SHA256 and the merchant key.
        result.sign = Integer.toHexString((result.prepayid + result.noncestr + result.timestamp).hashCode());
        return Reply.ok(result);
    }

    private static BookOrderResult result(String code, String info, String relationKey) {
        BookOrderResult result = new BookOrderResult();
        result.setMsgCode(code);
        result.setMsgInfo(info);
        result.setRelationKey(relationKey);
        return result;
    }

    private static int indexOf(List<TrainApi.Stop> stops, String station) {
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).station.equals(station)) return i;
        }
        return -1;
    }

    private static String mask(String certNo) {
        return certNo.length() < 8 ? certNo : certNo.substring(0, 4) + "**********" + certNo.substring(certNo.length() - 4);
    }
}

/*
 * Stand-in server (see StandInServer): the members' train orders, kept in the shape the app reads
 * them (OrderDetailBodyBean; the order number is the app's OrderId). Booking adds them; the order
 * services list them by type and page, show one, cancel it (unpaid: cancelled; paid or grabbing:
 * refunding), check and return a passenger's ticket with the railway's fee, and give share text.
 */
package standin;

import static standin.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.request.bean.Order_Train;
import com.tc.tickets.train.request.response.TrainOrderResult;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import standin.StandInServer.Reply;

public class OrderApi {

    static final String[] STATUS = {"", "待支付", "抢票中", "抢票失败", "抢票成功", "已取消", "退款中", "退款失败", "退款成功", "已发车", "已改签"};
    static final int PAGE_SIZE = 10;

    /** Orders by order number, oldest first. */
    public final Map<String, OrderDetailBodyBean> orders = new LinkedHashMap<>();
    private int next = 1;

    OrderApi(StandInServer server) {
        server.register("traingrabticketgetorderlist", this::list);
        server.register("TrainGrabTicketGetOrderDetails", body -> {
            OrderDetailBodyBean o = find(body, "OrderId");
            return o == null ? Reply.fail("2001", "订单不存在") : Reply.ok(o);
        });
        server.register("trainordercancel", this::cancelNoPay);
        server.register("traingrabticketcancelorder", this::cancelPaid);
        server.register("trainrefundticketscheck", this::returnCheck);
        server.register("trainreturnticket", this::returnTicket);
        server.register("getsharearticle", this::share);
    }

    /** Keeps a new order under a fresh order number and serial id, and returns that number. */
    public synchronized String add(OrderDetailBodyBean order) {
        String no = String.format("T%08d", next++);
        order.setOrderNo(no);
        order.setOrderSerialNo(no);
        order.setSerialId("S" + no.substring(1));
        orders.put(no, order);
        return no;
    }

    /** orderType "0" all, "1" unpaid, "2" not travelled (tickets out, train not left); newest first. */
    private synchronized Reply list(JsonObject body) {
        String member = str(body, "memberId");
        String type = str(body, "orderType");
        int page = Math.max(1, Integer.parseInt(str(body, "pagenumber")));
        List<Order_Train> rows = new ArrayList<>();
        int unpaid = 0, untravelled = 0;
        for (OrderDetailBodyBean o : orders.values()) {
            if (!Objects.equals(o.getMemberId(), member)) continue;
            if (o.getStatus() == 1) unpaid++;
            if (untravelled(o)) untravelled++;
            if ("0".equals(type) || "1".equals(type) && o.getStatus() == 1 || "2".equals(type) && untravelled(o)) {
                rows.add(0, row(o));
            }
        }
        TrainOrderResult result = new TrainOrderResult();
        result.setNopayCount(unpaid);
        result.setNoTravelCount(untravelled);
        result.setOrderLists(new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE))));
        result.setMsgCode("1000");
        return Reply.ok(result);
    }

    private static boolean untravelled(OrderDetailBodyBean o) {
        return (o.getStatus() == 4 || o.getStatus() == 10) && time(o.getDepartDate()) > System.currentTimeMillis();
    }

    private static Order_Train row(OrderDetailBodyBean o) {
        Order_Train row = new Order_Train();
        row.setMemberId(o.getMemberId());
        row.setOrderId(o.getOrderNo());
        row.setOrderSerialId(o.getSerialId());
        row.setOrderStatus(String.valueOf(o.getStatus()));
        row.setOrderStatusDesc(o.getStatusDesc());
        row.setTrainNo(o.getMainTrainNo());
        row.setDepartureStation(o.getFromStation());
        row.setArriveStation(o.getToStation());
        row.setDepartTime(o.getDepartDate());
        row.setBookOrderTime(o.getTicketBookingTime());
        row.setValidPayTime(o.getValidPayTime());
        row.setPassengerCount(String.valueOf(o.getPassengers().size()));
        row.setOrderPrice(total(o).toPlainString());
        return row;
    }

    /** The order's price: its passengers' tickets together. */
    static BigDecimal total(OrderDetailBodyBean o) {
        BigDecimal total = BigDecimal.ZERO;
        for (OrderDetailPassengerBean p : o.getPassengers()) {
            total = total.add(new BigDecimal(p.getTicketPrice()));
        }
        return total;
    }

    private synchronized Reply cancelNoPay(JsonObject body) {
        OrderDetailBodyBean o = find(body, "orderId");
        boolean ok = o != null && o.getStatus() == 1;
        if (ok) {
            move(o, 5, "C");
        }
        return Reply.ok(Map.of("cancelResult", ok ? "取消成功" : "订单当前状态不能取消"));
    }

    /** A paid order waiting for tickets (or just ticketed) is cancelled into a refund. */
    private synchronized Reply cancelPaid(JsonObject body) {
        OrderDetailBodyBean o = find(body, "orderId");
        if (o == null || o.getStatus() != 2 && o.getStatus() != 4) {
            return Reply.ok(msg("405", "订单当前状态不能取消"));
        }
        move(o, 6, "C");
        return Reply.ok(msg("100", "取消成功，票款将原路退回"));
    }

    private static void move(OrderDetailBodyBean o, int status, String passengerStatus) {
        o.setStatus(status);
        o.setStatusDesc(STATUS[status]);
        for (OrderDetailPassengerBean p : o.getPassengers()) {
            p.setPassengerStatus(passengerStatus);
            p.setPassengerStatusDesc(STATUS[status]);
        }
    }

    /** Fees of the passengers asked about; each must hold an issued ticket ("F") of a train not yet left. */
    private synchronized Reply returnCheck(JsonObject body) {
        OrderDetailBodyBean o = find(body, "orderId");
        List<Map<String, String>> fees = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("passengerList")) {
            OrderDetailPassengerBean p = refundable(o, str(e.getAsJsonObject(), "passengerId"));
            if (p == null) {
                return Reply.ok(msg("1001", "该车票不能退票"));
            }
            BigDecimal fee = fee(o, p);
            Map<String, String> refund = new HashMap<>();
            refund.put("PassengerId", p.getPassengerId());
            refund.put("PassengerName", p.getPassengerName());
            refund.put("TicketPrice", p.getTicketPrice());
            refund.put("RefundFee", fee.toPlainString());
            refund.put("ShouldRefund", new BigDecimal(p.getTicketPrice()).subtract(fee).toPlainString());
            fees.add(refund);
        }
        Map<String, Object> reply = new HashMap<>(msg("1000", "可以退票"));
        reply.put("PassengerList", fees);
        return Reply.ok(reply);
    }

    /** The ticket is returned; when no ticket of the order is left, the order is refunding. */
    private synchronized Reply returnTicket(JsonObject body) {
        OrderDetailBodyBean o = find(body, "orderId");
        OrderDetailPassengerBean p = refundable(o, str(body, "passengerId"));
        if (p == null) {
            return Reply.ok(msg("1001", "该车票不能退票"));
        }
        p.setPassengerStatus("T");
        p.setPassengerStatusDesc("已退票，退款¥" + new BigDecimal(p.getTicketPrice()).subtract(fee(o, p)).toPlainString());
        for (OrderDetailPassengerBean other : o.getPassengers()) {
            if ("F".equals(other.getPassengerStatus())) {
                return Reply.ok(msg("1000", "退票成功"));
            }
        }
        o.setStatus(6);
        o.setStatusDesc(STATUS[6]);
        return Reply.ok(msg("1000", "退票成功"));
    }

    private static OrderDetailPassengerBean refundable(OrderDetailBodyBean o, String passengerId) {
        if (o == null || o.getStatus() != 4 && o.getStatus() != 10 || time(o.getDepartDate()) <= System.currentTimeMillis()) {
            return null;
        }
        for (OrderDetailPassengerBean p : o.getPassengers()) {
            if (p.getPassengerId().equals(passengerId) && "F".equals(p.getPassengerStatus())) {
                return p;
            }
        }
        return null;
    }

    /** The railway's fee: none 8 days or more before departure, 5% from 48 h, 10% from 24 h, else 20%; to 0.5 yuan, at least 2. */
    static BigDecimal fee(OrderDetailBodyBean o, OrderDetailPassengerBean p) {
        long hours = (time(o.getDepartDate()) - System.currentTimeMillis()) / 3600000;
        double rate = hours >= 192 ? 0 : hours >= 48 ? 0.05 : hours >= 24 ? 0.1 : 0.2;
        double fee = Math.round(Double.parseDouble(p.getTicketPrice()) * rate * 2) / 2.0;
        return BigDecimal.valueOf(rate == 0 ? 0 : Math.max(2, fee)).stripTrailingZeros();
    }

    /** Share text of an order: shareType "1" the list, "2" the detail (a grab shows its counter). */
    private synchronized Reply share(JsonObject body) {
        OrderDetailBodyBean o = find(body, "orderId");
        if (o == null) {
            return Reply.fail("2001", "订单不存在");
        }
        String trip = o.getFromStation() + "—" + o.getToStation() + " " + o.getMainTrainNo();
        String content;
        if (o.getStatus() == 2) {
            content = "我正在抢" + trip + "的火车票" + ("2".equals(str(body, "shareType")) ? "，已抢{robTicketNum}次" : "") + "，快来帮我加速！";
        } else if (o.getStatus() == 9) {
            content = "我已乘坐" + trip + "出发啦！";
        } else {
            content = "我订到了" + o.getDepartDate() + " " + trip + "的火车票！";
        }
        Map<String, String> share = new HashMap<>();
        share.put("Title", "火车票");
        share.put("Content", content);
        return Reply.ok(Map.of("Shares", List.of(share)));
    }

    /** The member's order under the body's key, or null. */
    private OrderDetailBodyBean find(JsonObject body, String key) {
        OrderDetailBodyBean o = orders.get(str(body, key));
        return o != null && Objects.equals(o.getMemberId(), str(body, "memberId")) ? o : null;
    }

    private static Map<String, String> msg(String code, String info) {
        return Map.of("MsgCode", code, "MsgInfo", info);
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

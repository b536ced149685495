/*
 * Sets up and tears down what every order test depends on, and builds the order beans the tests
 * store on the server. @Before saves the default time zone and replaces it, starts the server and
 * logs in M1. Each test then records its screens through open(). @After closes those screens while
 * the server still answers, then stops the server and restores the zone. The builders format dates
 * with SimpleDateFormat in the default zone, so they must run inside a test, after the zone has
 * been set.
 */
package com.tc.tickets.train.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.request.bean.OrderDetailTransferOrderICellBean;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * What the order tests share: the stand-in server as the app's proxy, member M1 (13800000000)
 * logged in, a local time of noon (booking and online refunds are closed at night), the screens a
 * test opens (closed after it), and orders in the shape the server keeps them.
 */
public abstract class OrderTestBase {

    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    protected static final long DAY = 86400000L;
    /**
     * Indexed by status in order(), so only 0 to 5 work; any other status throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATUS_DESC = {"", "待支付", "抢票中", "", "抢票成功", "已取消"};
    protected StandInServer server;
    /**
     * The default zone from before the test, put back in stopServer.
     */
    private TimeZone zone;
    /** Closed after each test. */
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        zone = TimeZone.getDefault();
        // The offset is 12 minus the UTC hour: at 03:xx UTC it is GMT+09:00 and at 20:xx UTC it is
        // GMT-08:00, either way putting the local hour at 12 with the minutes left as they are.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        server = new StandInServer().start().useAsProxy();
        UserInfo user = new UserInfo();
        user.setMemberId("M1");
        user.setMobile("13800000000");
        UserManager.getInstance().saveUserInfo(user);
    }

    @After
    public void stopServer() {
        // Screens are closed before the server stops, while their pending requests can still be
        // answered; JUnit builds a new instance per test, so opened only holds this test's
        // screens.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        PayTask.answerPaid(false);
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** The screen that an intent of AC_ContainFGBase.createIntent opens. */
    protected AC_ContainFGBase open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // on return.
        ActivityController<AC_ContainFGBase> controller = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Each text helper casts the found view to TextView, so a missing id or a non-text view fails
     * with an exception rather than an assertion.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** M1's order (status 1..5) for 张三 (P1), leaving at depart and arriving 4 hours later. */
    protected static OrderDetailBodyBean order(int status, String train, String from, String to, long depart) {
        // A new format per call; SimpleDateFormat is not thread-safe and takes the default zone
        // when built, here the one startServer set.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        OrderDetailBodyBean order = new OrderDetailBodyBean();
        order.setMemberId("M1");
        order.setStatus(status);
        order.setStatusDesc(STATUS_DESC[status]);
        order.setFromStation(from);
        order.setToStation(to);
        order.setMainTrainNo(train);
        order.setDepartDate(format.format(depart));
        // Arrival is 4 × 3,600,000 ms after departure, matching the stated four-hour trip time.
        order.setArriveDate(format.format(depart + 4 * 3600000L));
        order.setUsedTime("4小时0分");
        order.setPhoneNum("13800000000");
        order.setTicketBookingTime(format.format(now));
        // The pay deadline is 1,800,000 ms, 30 minutes, after booking.
        order.setValidPayTime(format.format(now + 1800000));
        List<OrderDetailPassengerBean> passengers = new ArrayList<>();
        // Only an issued order, status 4, gets an issued passenger (F); every other status gets N.
        passengers.add(passenger("P1", "张三", status == 4 ? "F" : "N"));
        order.setPassengers(passengers);
        return order;
    }

    /** The transfer relation K1's entry for an order and its leg ("1" or "2"). */
    protected static OrderDetailTransferOrderICellBean cell(String orderId, String leg) {
        OrderDetailTransferOrderICellBean cell = new OrderDetailTransferOrderICellBean();
        cell.setOrderId(orderId);
        cell.setCurrentLeg(leg);
        cell.setRelationKey("K1");
        return cell;
    }

    /** An adult's second-class ticket, 05车12A, ￥553.5; status "F" is issued. */
    protected static OrderDetailPassengerBean passenger(String id, String name, String status) {
        OrderDetailPassengerBean passenger = new OrderDetailPassengerBean();
        passenger.setPassengerId(id);
        passenger.setPassengerName(name);
        passenger.setPassengerTypeDesc("成人票");
        passenger.setCertificateNo("1101**********1234");
        passenger.setSeatType("二等座");
        passenger.setCarNo("05车");
        passenger.setSeatNo("12A");
        passenger.setTicketPrice("553.5");
        passenger.setPassengerStatus(status);
        // Only an issued passenger gets a status text; any other status leaves it empty.
        passenger.setPassengerStatusDesc("F".equals(status) ? "已出票" : "");
        return passenger;
    }
}

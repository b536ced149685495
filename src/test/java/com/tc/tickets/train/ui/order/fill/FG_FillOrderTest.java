/*
 * Runs the fill-order screen against the test server and the helpers that OrderTestBase provides.
 * setUp puts a logged-in 12306 account with two passengers on both the server and UserManager.
 * open() builds the screen from an OrderNeedInfo the way the train list does, and
 * choosePassengers() drives the select screen and hands its result back. Tests then check the
 * screen's views, the dialogs Robolectric records and the orders the server stored. Server replies
 * are awaited with Await.until, and idle() runs work queued on the main looper.
 */
package com.tc.tickets.train.ui.order.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tc.tickets.train.Await;
import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.payapi.IPayListener;
import com.tc.tickets.train.payapi.PayManager;
import com.tc.tickets.train.payapi.ali.AliPayApi;
import com.tc.tickets.train.request.api.PassengerService;
import com.tc.tickets.train.request.bean.Account_12306;
import com.tc.tickets.train.request.bean.AddPassengerBean;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.OrderRequest;
import com.tc.tickets.train.request.bean.TicketState;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.bean.User12306;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.dialog.PayDialog;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.ui.dialog.seat.ChooseSeatDialog;
import com.tc.tickets.train.ui.order.OrderTestBase;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StandInServer.Reply;

/** From a train: seat class, passengers from the 12306 list, booking, the pay dialog and its outcome. */
@RunWith(RobolectricTestRunner.class)
public class FG_FillOrderTest extends OrderTestBase {

    /**
     * Two days ahead in yyyy-MM-dd form, the key the server's timetable is looked up by; the
     * stop-page test drops the dashes to get yyyyMMdd.
     */
    private final String date = LocalDate.now().plusDays(2).toString();

    @Before
    public void setUp() {
        // The account goes to the server with a password and phone, and the same login goes to
        // UserManager, so the screen acts as logged in.
        server.accounts.accounts12306.put("zhang12306", new String[]{"pwd", "13900000000"});
        UserManager.getInstance().save12306(new User12306(), new Account_12306("zhang12306", "pwd"));
        // The passengers are added in this order; choosePassengers waits for exactly these two
        // rows, and the tests expect 张三 first.
        server.booking.addPassenger("zhang12306", "张三", "110101199001011234", "1", "1");
        server.booking.addPassenger("zhang12306", "李四", "110101198502025678", "1", "1");
    }

    private TrainSchedule g1() {
        return server.trains.find("G1", "北京南", "上海虹桥", date);
    }

    /** The place of a seat class in the train's list (and in the seat dialog). */
    private int seat(String seatCn) {
        List<TicketState> seats = g1().ticketState;
        // Linear search by the Chinese seat name. An unknown name fails the test with that name as
        // the message rather than returning an index that would click the wrong row.
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).seatCn.equals(seatCn)) return i;
        }
        throw new AssertionError(seatCn);
    }

    /** The fill-order screen for G1 北京南 -> 上海虹桥, opened as the train list opens it. */
    private AC_ContainFGBase open() {
        AC_ContainFGBase fill = open(g1().trainNum);
        Await.until(() -> "G1".equals(text(fill, R.id.trainNo_tv)));
        return fill;
    }

    /** The fill-order screen for G1's stations and times under the train number trainNo. */
    private AC_ContainFGBase open(String trainNo) {
        TrainSchedule train = g1();
        OrderNeedInfo info = new OrderNeedInfo();
        info.orderRequest = new OrderRequest();
        // trainNo may differ from G1 while the stations and times stay G1's. With G9 the screen's
        // lookup of the train fails, which theStopIconWaitsForTheTrainsSchedule relies on.
        info.orderRequest.trainNo = trainNo;
        info.orderRequest.fromTime = train.fromTime;
        info.orderRequest.toTime = train.toTime;
        info.orderRequest.fromCity = "北京";
        info.orderRequest.toCity = "上海";
        info.orderRequest.fromStation = train.fromCity;
        info.orderRequest.toStation = train.toCity;
        // 二等座 is the preselected seat, so a test that books without opening the seat dialog books
        // second class.
        info.orderRequest.ticket = train.ticketState.get(seat("二等座"));
        // A bare activity plays the caller. Under Robolectric startActivity only records the
        // intent, and open(Intent) then builds that intent into the container screen.
        Activity caller = Robolectric.setupActivity(Activity.class);
        FG_FillOrder.startActivity(caller, info);
        return open(shadowOf(caller).getNextStartedActivity());
    }

    /** Ticks every passenger of the 12306 list on the select screen and returns with them. */
    private void choosePassengers(AC_ContainFGBase fill) {
        fill.findViewById(R.id.addPassenger_tv).performClick();
        // peek leaves the recorded request in place. Its intent both builds the select screen and,
        // in receiveResult, tells which request the result answers.
        Intent request = shadowOf(fill).peekNextStartedActivityForResult().intent;
        AC_ContainFGBase select = open(request);
        RecyclerView list = select.findViewById(R.id.selectPassenger_rv);
        // Two rows are the two passengers that setUp put on the 12306 account.
        Await.until(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // title_right_tv confirms the ticks and finishes the select screen with its result, which
        // the next line checks.
        select.findViewById(R.id.title_right_tv).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not carry a finished activity's result back by itself, so the result
        // intent is delivered by hand and the queued main-looper work is then run.
        shadowOf(fill).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle();
    }

    @Test
    public void bookTwoPassengersThenPay() {
        AC_ContainFGBase fill = open();
        fill.findViewById(R.id.changeSeat_tv).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof ChooseSeatDialog);
        Dialog seats = ShadowDialog.getLatestDialog();
        RecyclerView seatList = seats.findViewById(R.id.seats_rv);
        // G1 has three seat classes, so three child rows mean the dialog has filled.
        Await.until(() -> seatList.getChildCount() == 3);
        seatList.getChildAt(seat("一等座")).performClick();
        seats.findViewById(R.id.ensure).performClick();
        assertEquals("一等座", text(fill, R.id.seatType_tv));

        choosePassengers(fill);
        RecyclerView passengers = fill.findViewById(R.id.passengers_rv);
        assertEquals(2, passengers.getAdapter().getItemCount());
        float price = Float.parseFloat(g1().ticketState.get(seat("一等座")).seatPrice);
        // The expected text is the float sum turned into a string: a seatPrice of "100" gives
        // 200.0 and so the text "200.0".
        assertEquals(2 * price + "", text(fill, R.id.totalPrice_tv));

        fill.findViewById(R.id.book_tv).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        // The pay dialog shows the same sum after "¥ ".
        assertEquals("¥ " + 2 * price, text(pay, R.id.payPrice_tv));
        // The order is read from the server's store by the id the dialog holds. Status 1 is what
        // the freshly booked, unpaid order has, and it keeps that status after the Alipay attempt
        // below.
        OrderDetailBodyBean order = server.orders.orders.get(pay.getOrderId());
        assertEquals(1, order.getStatus());
        assertEquals("M1", order.getMemberId());
        assertEquals("一等座", order.getSeatClass());
        assertEquals(2, order.getPassengers().size());
        assertEquals("张三", order.getPassengers().get(0).getPassengerName());
        assertEquals(price, Float.parseFloat(order.getPassengers().get(1).getTicketPrice()), 0);

        // 支付宝未支付：回到订单填写，问是否已完成支付；订单仍待支付
        pay.findViewById(R.id.aliPay_tv).performClick();
        // PayTask answers 6001 (not paid) unless a test has called answerPaid(true). The wait ends
        // when any new dialog replaces the pay dialog, and the next line checks that it is the
        // completion question.
        Await.until(() -> ShadowDialog.getLatestDialog() != pay);
        assertEquals("您是否已完成支付？", text(ShadowDialog.getLatestDialog(), R.id.warn_message_tv));
        assertEquals(1, order.getStatus());
    }

    @Test
    public void theStopIconShowsTheStopsPageOfThisTrainAndDay() {
        AC_ContainFGBase fill = open();
        fill.findViewById(R.id.stopInfo_img).performClick();
        idle();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.stopInfo_web);
        // The page URL carries both stations, the train number and the date without dashes, so
        // yyyy-MM-dd becomes yyyyMMdd.
        assertEquals("file:///android_asset/html/stopinfo.html?from=北京南&to=上海虹桥&Num=G1&queryDate=" + date.replace("-", ""),
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theStopIconWaitsForTheTrainsSchedule() {
        // G9 with G1's stations and times is not in the timetable, so loading the train's details
        // fails and a warning dialog appears.
        AC_ContainFGBase fill = open("G9");
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("获取详情信息失败，请重新获取", text(failed, R.id.warn_message_tv));
        fill.findViewById(R.id.stopInfo_img).performClick();
        idle();
        // No new dialog appears: without a loaded schedule the stop icon opens nothing, so the
        // failure warning is still the latest dialog.
        assertSame(failed, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewPassengersParentNameIsSentUnderItsName() {
        // The handler and the polling test may run on different threads; a copy-on-write list can
        // be read while another thread adds to it.
        final List<JsonObject> sent = new CopyOnWriteArrayList<>();
        // The handler for this service name records each JSON body it receives and answers with an
        // empty AddPassengerBean.
        server.register("Train12306ChangeLinkers", body -> {
            sent.add(body);
            return Reply.ok(new AddPassengerBean());
        });
        PassengerService.addNewPassenger(1, "test", "110101201501011234", "2", "张小", "1", "张三", "2015-01-01");
        Await.until(() -> sent.size() == 1);
        // The seventh argument, 张三, must go out under the key ParentName, and no field may be sent
        // under an empty key.
        assertEquals("张三", StandInServer.str(sent.get(0), "ParentName"));
        assertFalse(sent.get(0).has(""));
    }

    @Test
    public void childrenGoWithTheirAdultAndBookingErrorsShowTheScreensMessages() {
        AC_ContainFGBase fill = open();
        fill.findViewById(R.id.book_tv).performClick();
        idle();
        // With no passenger chosen, booking stops at this toast.
        assertEquals("请选择乘客", ShadowToast.getTextOfLatestToast());

        choosePassengers(fill);
        RecyclerView passengers = fill.findViewById(R.id.passengers_rv);
        // Adding a child to the first adult inserts a child row right after it, so row 1 is the
        // child.
        passengers.getChildAt(0).findViewById(R.id.addChildren_tv).performClick();
        Await.until(() -> passengers.getChildCount() == 3);
        assertEquals("(儿童)", text(passengers.getChildAt(1), R.id.isAdult_tv));
        passengers.getChildAt(0).findViewById(R.id.delete_iv).performClick();
        // Deleting the adult asks for confirmation, and warn_yes_tv gives it. The adult's child is
        // removed with it, which leaves only 李四.
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_yes_tv).performClick();
        Await.until(() -> passengers.getChildCount() == 1);
        assertEquals(1, passengers.getAdapter().getItemCount());
        assertEquals("李四", text(passengers.getChildAt(0), R.id.adultName_tv));

        EditText phone = fill.findViewById(R.id.phoneNum_et);
        // A seven-digit number is rejected before any booking.
        phone.setText("1380000");
        fill.findViewById(R.id.book_tv).performClick();
        idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // 余票被别人买光
        phone.setText("13800000000");
        int left = g1().ticketState.get(seat("二等座")).seatNum;
        // Taking every remaining second-class seat on the server makes booking 二等座 fail. take
        // returns whether that many seats were there.
        assertTrue(server.trains.take("G1", "北京南", date, "二等座", left));
        fill.findViewById(R.id.book_tv).performClick();
        // The wait is for this exact message, because another warning dialog may already be
        // showing. The next line checks that a failed booking stores no order.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog && "余票不足，请选择其他坐席或车次".equals(text(ShadowDialog.getLatestDialog(), R.id.warn_message_tv)));
        assertTrue(server.orders.orders.isEmpty());
    }

    @Test
    public void aPayOutcomeReachesThePayListeners() {
        final List<String> outcomes = new ArrayList<>();
        IPayListener listener = new IPayListener() {
            public void onPaySuccess() {
                outcomes.add("paid");
            }

            public void onPayCancel() {
                outcomes.add("cancel");
            }

            public void onNotPay(int payType) {
                outcomes.add("not paid");
            }

            public void onPayError(String desc, int errorCode) {
                outcomes.add("error " + errorCode);
            }
        };
        // PayManager is a shared singleton, so the listener is unregistered at the end to keep it
        // out of other tests.
        PayManager.getInstance().register(listener);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // payV2 runs off the main thread, so each outcome is awaited before the next call. This
        // first call answers 6001, which reaches the listener as a cancel.
        AliPayApi.getInstance().pay(activity, "out_trade_no=T1");
        Await.until(() -> outcomes.size() == 1);
        // From here payV2 answers 9000. The flag is static and stays set.
        PayTask.answerPaid(true);
        AliPayApi.getInstance().pay(activity, "out_trade_no=T1");
        Await.until(() -> outcomes.size() == 2);
        // An empty order string gives 4000, which arrives as onPayError with code 4000.
        AliPayApi.getInstance().pay(activity, "");
        Await.until(() -> outcomes.size() == 3);
        PayManager.getInstance().unRegister(listener);
        assertEquals(List.of("cancel", "paid", "error 4000"), outcomes);
    }

    private static void idle() {
        // Runs everything already queued on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

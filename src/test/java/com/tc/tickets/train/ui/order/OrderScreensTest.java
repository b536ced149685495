/*
 * Drives the order list and order detail screens under Robolectric against the server that
 * OrderTestBase starts. Each test seeds server.orders before a screen opens, then clicks views and
 * waits with Await.until for the reloaded text. server.orders keeps the very bean objects it is
 * given. A test can therefore change a price, a status or transfer links after add() and see the
 * change on the next load, and can read the server's result back from the same object. Screens go
 * through openOrderList, openDetail or open, which record their controllers so the base class
 * closes them after the test; one test takes its controller out to close it early.
 */
package com.tc.tickets.train.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tc.tickets.train.Await;
import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.api.OrderService;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.Order_Train;
import com.tc.tickets.train.request.bean.TrainSchedule;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.request.response.TrainOrderResult;
import com.tc.tickets.train.task.HttpManagerTest;
import com.tc.tickets.train.task.TaskManager;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.dialog.PayDialog;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.ui.home.FG_Main;
import com.tc.tickets.train.ui.order.train.FG_OrderList;
import com.tc.tickets.train.ui.schedule.ScheduleAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends OrderTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ordersShowInTheThreeTabsWithDotsAndARowOpensItsDetail() {
        // Of the five orders only the first four are M1's, so tab 0 expects 4 rows. Of those, only
        // status 1 counts as unpaid, and of the two status-4 orders only the one three days ahead
        // counts as still to travel, so tabs 1 and 2 expect one row each.
        String unpaid = server.orders.add(order(1, 3));
        server.orders.add(order(4, 3));
        server.orders.add(order(5, 3));
        server.orders.add(order(4, -1)); // 已过发车时间
        OrderDetailBodyBean other = order(1, 3);
        other.setMemberId("M2");
        server.orders.add(other);

        AC_ContainFGBase list = openOrderList();
        List<RecyclerView> lists = lists(list);
        // lists() has already waited for tab 0; the two filtered tabs may fill later, so they get
        // their own wait.
        Await.until(() -> count(lists.get(1)) == 1 && count(lists.get(2)) == 1);
        assertEquals(4, count(lists.get(0)));
        ViewGroup tabs = list.findViewById(R.id.tab_pager_tabs);
        // A dot is the right-hand compound drawable of a tab: expected on the two filtered tabs,
        // which hold rows, and absent on the all-orders tab.
        assertNull(dot(tabs, 0));
        assertNotNull(dot(tabs, 1));
        assertNotNull(dot(tabs, 2));
        Await.until(() -> "退票请在开车前办理".equals(text(list, R.id.orderList_notice_tv)));
        TextView status = lists.get(1).getChildAt(0).findViewById(R.id.status_tv);
        assertEquals("待支付", status.getText().toString());
        assertEquals(View.VISIBLE, lists.get(1).getChildAt(0).findViewById(R.id.payOrder_tv).getVisibility());

        // The share button starts a chooser whose wrapped target intent sits under EXTRA_INTENT,
        // so the text is read from that inner intent.
        lists.get(2).getChildAt(0).findViewById(R.id.share_tv).performClick();
        Await.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("我订到了"));

        // The share intent was already taken off the queue in the previous step, so the next
        // started activity is the one this click opens.
        lists.get(1).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(FG_OrderDetail.class.getName(), detail.getStringExtra(AC_ContainFGBase.KEY_FRAGMENT));
        assertEquals(unpaid, detail.getStringExtra(FG_OrderDetail.ORDER_ID_KEY));
    }

    @Test
    public void theSecondPageOfTheOrderListHoldsTheOlderOrders() {
        for (int i = 0; i < 12; i++) server.orders.add(order(5, 3));
        HttpManagerTest.Screen page = new HttpManagerTest.Screen("page");
        // The request goes through OrderService directly, and its reply reaches the
        // HttpManagerTest.Screen built with the same "page" string, so the test waits on that
        // screen's replies instead of on a view.
        OrderService.getAllOrderList(7, "page", 2);
        Await.until(() -> !page.replies.isEmpty());
        // The screen is unregistered from the TaskManager instance as soon as its reply is in, so
        // it is not held past this test.
        TaskManager.getInstance().unregisterUIController(page);
        List<Order_Train> rows = ((TrainOrderResult) page.replies.get(0).getPreParseResponseBody()).getOrderLists();
        // Of the twelve orders the second page is expected to hold just two, ending with
        // T00000001.
        assertEquals(2, rows.size());
        assertEquals("T00000001", rows.get(1).getOrderId());
    }

    @Test
    public void anEmptyAccountShowsTheEmptyPage() {
        server.orders.add(order(1, 3));
        UserInfo user = new UserInfo();
        user.setMemberId("M9");
        // Logging in as M9 replaces the M1 login made before the test, so the one M1 order on the
        // server must not show.
        UserManager.getInstance().saveUserInfo(user);
        AC_ContainFGBase list = openOrderList();
        List<RecyclerView> lists = lists(list);
        // The blank layout sits beside tab 0's list in the same parent, so it is looked up from
        // there rather than from the activity.
        View blank = ((View) lists.get(0).getParent()).findViewById(R.id.blankLayout);
        Await.until(() -> blank.getVisibility() == View.VISIBLE);
        assertEquals(0, count(lists.get(0)));
        assertNull(dot(list.findViewById(R.id.tab_pager_tabs), 1));
    }

    @Test
    public void cancellingAnUnpaidOrderCancelsItOnTheServerAndOnScreen() {
        String id = server.orders.add(order(1, 3));
        AC_ContainFGBase detail = openDetail(id, "待支付");
        // One passenger at 553.5, the price passenger() gives every ticket, makes up the whole
        // order total.
        assertTrue(text(detail, R.id.orderDetailStateSummaryTv).contains("订单总额: ￥553.5"));
        // On an unpaid order the state button opens a PayDialog; it is dismissed so that the next
        // latest dialog is the cancel confirmation.
        detail.findViewById(R.id.orderDetailStateOperationTv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        ShadowDialog.getLatestDialog().dismiss();
        TextView right = detail.findViewById(R.id.title_right_tv);
        assertEquals("取消订单", right.getText().toString());
        right.performClick();
        // getLatestDialog now returns the confirmation that the title button opened, and its yes
        // button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_yes_tv).performClick();
        Await.until(() -> "已取消".equals(text(detail, R.id.orderDetailStateTitleTv)));
        // The server has moved the order to status 5, the cancelled status in OrderTestBase's
        // descriptions, and the cancel button is hidden after it.
        assertEquals(5, server.orders.orders.get(id).getStatus());
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void payingAgainAfterAReloadWithANewPriceAsksTheNewPrice() {
        OrderDetailBodyBean o = order(1, 3);
        AC_ContainFGBase detail = openDetail(server.orders.add(o), "待支付");
        detail.findViewById(R.id.orderDetailStateOperationTv).performClick();
        // The pay dialog writes the price with ¥ and a space, unlike the summary's full-width ￥.
        assertEquals("¥ 553.5", text(ShadowDialog.getLatestDialog(), R.id.payPrice_tv));
        ShadowDialog.getLatestDialog().dismiss();
        // The order bean is the one the server holds, so this new price is what the next load
        // returns.
        o.getPassengers().get(0).setTicketPrice("600");
        // Pausing and resuming the detail screen, the last controller opened, makes it load again;
        // the summary then shows 600.0 for the price string 600.
        opened.get(opened.size() - 1).pause().resume();
        Await.until(() -> text(detail, R.id.orderDetailStateSummaryTv).contains("￥600.0"));
        detail.findViewById(R.id.orderDetailStateOperationTv).performClick();
        // The second dialog shows the reloaded price, so the pay amount comes from the latest load
        // and is not kept from the first dialog.
        assertEquals("¥ 600.0", text(ShadowDialog.getLatestDialog(), R.id.payPrice_tv));
    }

    @Test
    public void theOtherTransferLegShowsOnlyItsOwnPassengerStatus() {
        OrderDetailBodyBean first = order(5, 3);
        // The first leg is cancelled and so is its passenger, with status C; the second leg is
        // unpaid with a passenger in status N and no status text.
        first.getPassengers().get(0).setPassengerStatus("C");
        first.getPassengers().get(0).setPassengerStatusDesc("已取消");
        OrderDetailBodyBean second = order(1, 3);
        // The relations must name both ids, so the transfer fields are set after add(); the server
        // still sees them because it holds these same objects.
        String id = server.orders.add(first), id2 = server.orders.add(second);
        first.setTransferLine(1);
        second.setTransferLine(2);
        first.setTransferOrderRelations(Arrays.asList(cell(id, "1"), cell(id2, "2")));
        // Both legs share one relation list naming leg 1 and leg 2.
        second.setTransferOrderRelations(first.getTransferOrderRelations());
        AC_ContainFGBase detail = openDetail(id, "已取消");
        RecyclerView passengers = detail.findViewById(R.id.orderDetailRecyclerView);
        Await.until(() -> passengers.getChildCount() == 1);
        assertEquals("已取消", text(passengers.getChildAt(0), R.id.itemOrderStateGeneralTv));
        assertEquals("查看第二程", text(detail, R.id.orderDetailBottomBtn));
        // The click reloads the same screen with the second leg instead of starting a new one, so
        // the same detail and passengers views are watched.
        detail.findViewById(R.id.orderDetailBottomBtn).performClick();
        Await.until(() -> "待支付".equals(text(detail, R.id.orderDetailStateTitleTv)));
        // The wait also requires no pending layout, so the row read below is the one bound for the
        // second leg and not the cancelled leg's old row.
        Await.until(() -> passengers.getChildCount() == 1 && !passengers.isLayoutRequested());
        // With status N and an empty description, the second leg's passenger row hides its status
        // text.
        assertEquals(View.GONE, passengers.getChildAt(0).findViewById(R.id.itemOrderStateGeneralTv).getVisibility());
    }

    @Test
    public void aGrabbingOrdersCounterTicksEachSecondUntilTheScreenCloses() throws Exception {
        AC_ContainFGBase detail = openDetail(server.orders.add(order(2, 3)), "正在抢票中");
        // The controller is taken out of opened because the test destroys the screen itself, and
        // the base class would otherwise close it a second time.
        ActivityController<?> screen = opened.remove(opened.size() - 1);
        TextView counter = detail.findViewById(R.id.orderDetailProgressNumTv);
        String before = counter.getText().toString();
        // Both wall time and the main looper's clock move on by about a second, so the counter
        // ticks whichever of the two it is timed by.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String ticked = counter.getText().toString();
        assertNotEquals(before, ticked);
        // After destroy, the same wait must leave the text unchanged, showing the ticking stops
        // with the screen.
        screen.pause().stop().destroy();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ticked, counter.getText().toString());
    }

    @Test
    public void returningATicketChecksTheFeeThenRefundsThatPassenger() {
        OrderDetailBodyBean paid = order(4, 3);
        // A second, already issued passenger (F) makes two rows; the refund below targets row 1,
        // this passenger.
        paid.getPassengers().add(passenger("P2", "李四", "F"));
        String id = server.orders.add(paid);
        AC_ContainFGBase detail = openDetail(id, "抢票成功");
        RecyclerView passengers = detail.findViewById(R.id.orderDetailRecyclerView);
        Await.until(() -> passengers.getChildCount() == 2);
        passengers.getChildAt(1).findViewById(R.id.itemOrderStateReturnTv).performClick();
        // 开车前 48 小时以上、8 天以内：票价 5%，以 5 角计
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.warn_message_tv);
        // 553.5 × 5% = 27.675, which the expected text takes down to 27.5, leaving 553.5 − 27.5 =
        // 526.0. Only the prefix is checked, and the full message is passed so a failure shows the
        // actual text.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("应退票款￥526.0,退票手续费￥27.5"));
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_yes_tv).performClick();
        // The refund is checked on the server's own beans: status T for the refunded passenger, F
        // unchanged for the other, and the order itself still at status 4.
        Await.until(() -> "T".equals(paid.getPassengers().get(1).getPassengerStatus()));
        Await.until(() -> text(passengers.getChildAt(1), R.id.itemOrderStateGeneralTv).startsWith("已退票"));
        assertEquals("F", paid.getPassengers().get(0).getPassengerStatus());
        assertEquals(4, paid.getStatus());
    }

    @Test
    public void aGrabbingOrderSharesItsCountAndCancelsIntoARefund() {
        String id = server.orders.add(order(2, 3));
        AC_ContainFGBase detail = openDetail(id, "正在抢票中");
        // For a grabbing order the state button shares instead of paying.
        detail.findViewById(R.id.orderDetailStateOperationTv).performClick();
        Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // A { left in the text would mean a placeholder was not filled; the text is also the
        // failure message.
        assertTrue(text, text.startsWith("我正在抢北京—上海 G1的火车票，已抢") && !text.contains("{"));

        detail.findViewById(R.id.title_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_yes_tv).performClick();
        // Cancelling a grab moves it to refunding. Status 6 has no entry in OrderTestBase's
        // descriptions, so only the server sets it.
        Await.until(() -> "退款中".equals(text(detail, R.id.orderDetailStateTitleTv)));
        assertEquals(6, server.orders.orders.get(id).getStatus());
    }

    @Test
    public void bookingAgainTakesTheTripIntoTheHomeSearch() {
        // The home screen is built first and tracked in opened so it is closed with the rest;
        // booking again is expected to fill this existing screen.
        ActivityController<FG_Main> home = Robolectric.buildActivity(FG_Main.class).setup();
        opened.add(home);
        String id = server.orders.add(order(5, "G1", "北京南", "上海虹桥", System.currentTimeMillis() + 3 * DAY));
        AC_ContainFGBase detail = openDetail(id, "已取消");
        detail.findViewById(R.id.orderDetailStateOperationTv).performClick();
        // Booking again closes the detail and leaves the trip's two stations on the home screen.
        assertTrue(detail.isFinishing());
        assertEquals("北京南", text(home.get(), R.id.first_place));
        assertEquals("上海虹桥", text(home.get(), R.id.second_place));
        // the query from the refilled home lists the trains between the two stations
        home.get().findViewById(R.id.place_query_btn).performClick();
        // The query starts the schedule screen from home, and it is opened through open so it is
        // closed after the test.
        RecyclerView trains = open(shadowOf(home.get()).getNextStartedActivity()).findViewById(R.id.train_rv);
        Await.until(() -> count(trains) > 0);
        List<String> nos = new ArrayList<>();
        for (TrainSchedule train : ((ScheduleAdapter) trains.getAdapter()).getData()) nos.add(train.trainNum);
        // The adapter's data is compared as a list string, so both the trains and their order must
        // match.
        assertEquals("[G103, G1, G7]", nos.toString());
    }

    private AC_ContainFGBase openOrderList() {
        // The screen is started from the application context, so its intent is taken from the
        // application's shadow and then built by open.
        FG_OrderList.startActivity(app);
        return open(shadowOf(app).getNextStartedActivity());
    }

    private AC_ContainFGBase openDetail(String orderId, String title) {
        // Waiting for the expected state title means callers only start once the order has loaded.
        FG_OrderDetail.startActivity(app, orderId, "0");
        AC_ContainFGBase detail = open(shadowOf(app).getNextStartedActivity());
        Await.until(() -> title.equals(text(detail, R.id.orderDetailStateTitleTv)));
        return detail;
    }

    /** 三个标签页的列表：全部、待支付、待出行 */
    private static List<RecyclerView> lists(AC_ContainFGBase activity) {
        // Polls until exactly three lists exist and tab 0 has either rows or a shown blank layout,
        // rebuilding the list on each try.
        List<RecyclerView> lists = new ArrayList<>();
        Await.until(() -> {
            lists.clear();
            collect(activity.getWindow().getDecorView(), lists);
            // The sum is compared with GONE (8). With the blank layout GONE and no rows the sum is
            // 8 and the wait goes on; four rows give 12, and a VISIBLE (0) blank with no rows
            // gives 0, and either ends it.
            return lists.size() == 3 && count(lists.get(0)) + ((View) lists.get(0).getParent()).findViewById(R.id.blankLayout).getVisibility() != View.GONE;
        });
        return lists;
    }

    /**
     * Walks depth-first from the decor view, so lists come in view order. It stops at a
     * RecyclerView, so lists nested inside rows are never collected.
     */
    private static void collect(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen are included; no adapter yet
     * counts as 0.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable, null when the tab shows no dot;
     * each tab child must be a TextView.
     */
    private static Object dot(ViewGroup tabs, int i) {
        return ((TextView) tabs.getChildAt(i)).getCompoundDrawables()[2];
    }

    /**
     * G1 from 北京 to 上海 leaving days whole days from now; a negative days puts the departure in the
     * past.
     */
    private static OrderDetailBodyBean order(int status, int days) {
        return order(status, "G1", "北京", "上海", System.currentTimeMillis() + days * DAY);
    }
}

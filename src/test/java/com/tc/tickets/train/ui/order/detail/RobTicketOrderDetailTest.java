/*
 * Drives the grab-order detail screen, FG_RobTicketOrderDetail, and the share screen under
 * Robolectric, using the server and helpers of OrderTestBase. Each test stores orders on the
 * server and opens the screen with openRob, which waits for the state title to fill. It then
 * either clicks through the screen or changes the server's bean so that the screen's next load
 * sees the change. When a grab ends, is cancelled or moves to another leg, the screen is expected
 * to finish and start the general FG_OrderDetail, which assertDetail checks by fragment name and
 * order id.
 */
package com.tc.tickets.train.ui.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tc.tickets.train.Await;
import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.ui.order.FG_OrderDetail;
import com.tc.tickets.train.ui.order.OrderTestBase;
import com.tc.tickets.train.ui.order.detail.flaunt.FG_tmpShareDetail;
import com.tc.tickets.train.ui.order.fill.FG_FillOrder;
import com.tc.tickets.train.ui.radar.FG_TransformChooseSeat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RobTicketOrderDetailTest extends OrderTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aGrabbingOrderCountsSharesOpensItsCampaignAndCancels() {
        // A grabbing order (status 2) leaving three days ahead at 09:00 UTC; its notice URL is
        // what the campaign view is expected to open.
        OrderDetailBodyBean o = order(2, "G1", "北京南", "上海虹桥", 3, 9);
        o.setNoticeUrl("http://api.example/active/grab");
        String id = server.orders.add(o);
        AC_ContainFGBase rob = openRob(id, o.getSerialId());
        assertEquals("G1", text(rob, R.id.orderDetailTrainNameTv));
        assertEquals("13800000000", text(rob, R.id.orderInfoPhoneNumTv));
        // The grab counter holds digits only.
        assertTrue(text(rob, R.id.orderDetailProgressNumTv).matches("\\d+"));
        Await.until(() -> ((RecyclerView) rob.findViewById(R.id.orderInfoRecyclerView)).getChildCount() == 1);

        ViewGroup frame = rob.findViewById(R.id.alter_order_rl);
        // The campaign view is the last child of alter_order_rl and is expected visible for this
        // order with a notice URL.
        View campaign = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(View.VISIBLE, campaign.getVisibility());
        campaign.performClick();
        // The web screen receives the notice URL under the extra key url.
        Intent web = shadowOf(rob).getNextStartedActivity();
        assertEquals(AC_WebViewBase.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/active/grab", web.getStringExtra("url"));

        rob.findViewById(R.id.orderDetailStateOperationTv).performClick();
        Await.until(() -> shadowOf(rob).peekNextStartedActivity() != null);
        // The <Intent> type witness fixes the generic getParcelableExtra's return type. The share
        // text must have every placeholder filled, with the count as digits.
        String share = shadowOf(rob).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(share, share.matches("我正在抢北京南—上海虹桥 G1的火车票，已抢\\d+次，快来帮我加速！"));

        rob.findViewById(R.id.title_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_yes_tv).performClick();
        // Confirming the cancel finishes this screen, sets the server's bean to status 6 and
        // starts the general detail for the same order.
        Await.until(rob::isFinishing);
        assertEquals(6, o.getStatus());
        assertDetail(shadowOf(rob).getNextStartedActivity(), id);
    }

    @Test
    public void pollingHandsTheOrderToTheGeneralDetailWhenTheGrabEnds() {
        OrderDetailBodyBean o = order(2, "G1", "北京南", "上海虹桥", 3, 9);
        String id = server.orders.add(o);
        AC_ContainFGBase rob = openRob(id, o.getSerialId());
        assertFalse(rob.isFinishing());
        // Changing the server's bean to issued (4) is all the test does; the screen's own polling
        // must notice the change and hand over.
        o.setStatus(4);
        Await.until(rob::isFinishing);
        assertDetail(shadowOf(rob).getNextStartedActivity(), id);
    }

    @Test
    public void anOrderTheServerDoesNotHoldOffersToLoadAgain() {
        // T404 is an id the server holds no order for, and no serial id is passed.
        FG_RobTicketOrderDetail.startActivity(app, "T404", null, true);
        open(shadowOf(app).getNextStartedActivity());
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("获取详情信息失败，请重新获取", text(ShadowDialog.getLatestDialog(), R.id.warn_message_tv));
    }

    @Test
    public void aTransferLegBuysTheOtherLegBySeatAndThenShowsIt() {
        OrderDetailBodyBean first = order(2, "G1", "北京南", "上海虹桥", 3, 9);
        first.setRadarType(3);
        first.setTransferLine(1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() + 4 * DAY);
        // k matches the relation key K1 checked below. p keys the passenger by name and
        // certificate number as passenger() sets them, and q describes the second leg, G7301 four
        // days ahead from 上海虹桥.
        first.setTransferParams("{k:'K1',n:'上海虹桥换乘',p:{'张三#1101**********1234':1},q:{trainNo:'G7301',fromTime:'" + day
                + " 08:00',toTime:'" + day + " 08:59',fromCity:'北京',toCity:'杭州',fromStation:'上海虹桥',toStation:'杭州东'}}");
        String id = server.orders.add(first);
        // The relation needs the id add() returned, so it is set afterwards. The ArrayList wrapper
        // lets the second leg's entry be added later, which the fixed-size Arrays.asList list
        // would refuse.
        first.setTransferOrderRelations(new ArrayList<>(Arrays.asList(cell(id, "1"))));
        AC_ContainFGBase rob = openRob(id, first.getSerialId());
        assertEquals("中转联程 第1程", text(rob, R.id.orderTrainRadarTv));
        assertEquals("购买第二程", text(rob, R.id.orderDetailBottomBtn));
        rob.findViewById(R.id.orderDetailBottomBtn).performClick();

        Intent choose = shadowOf(rob).getNextStartedActivity();
        assertEquals(FG_TransformChooseSeat.class.getName(), choose.getStringExtra(AC_ContainFGBase.KEY_FRAGMENT));
        AC_ContainFGBase seats = open(choose);
        RecyclerView list = seats.findViewById(R.id.transformSeats_rv);
        // The seat chooser is expected to list two seat types for the second leg, and row 1 is
        // picked.
        Await.until(() -> list.getChildCount() == 2);
        assertEquals("一等座", text(list.getChildAt(1), R.id.seatType_tv));
        list.getChildAt(1).performClick();
        // The fill-order intent carries the chosen seat, leg 2, relation key K1 from the transfer
        // params, and the passenger from p.
        OrderNeedInfo info = (OrderNeedInfo) shadowOf(seats).getNextStartedActivity().getSerializableExtra(FG_FillOrder.KEY_ORDER_NEED_INFO);
        assertEquals("一等座", info.orderRequest.ticket.seatCn);
        assertEquals(2, info.transferLine);
        assertEquals("K1", info.relationKey);
        assertEquals("张三", info.getPassengerDataBeanList().get(0).getLname());

        // The second leg as bought: issued, four days ahead at 08:00 UTC.
        OrderDetailBodyBean second = order(4, "G7301", "上海虹桥", "杭州东", 4, 8);
        String id2 = server.orders.add(second);
        first.getTransferOrderRelations().add(cell(id2, "2"));
        // A fresh grab screen loads the relations with both legs, so the bottom button now shows
        // the second leg; clicking it finishes this screen for the general detail of id2.
        AC_ContainFGBase again = openRob(id, first.getSerialId());
        assertEquals("查看第二程", text(again, R.id.orderDetailBottomBtn));
        again.findViewById(R.id.orderDetailBottomBtn).performClick();
        Await.until(again::isFinishing);
        assertDetail(shadowOf(again).getNextStartedActivity(), id2);
    }

    @Test
    public void theShareDetailOpensTheOrderAndThePassengersTicket() {
        // The share screen is started without an order id yet is expected to open detail for this
        // key, so the order is put straight into the map under it rather than through add().
        server.orders.orders.put("o5hm3vUcTLw=", order(4, "G1", "北京南", "上海虹桥", 3, 9));
        FG_tmpShareDetail.startActivity(app);
        AC_ContainFGBase share = open(shadowOf(app).getNextStartedActivity());
        ArrayList<Intent> started = new ArrayList<>();
        Await.until(() -> {
            // Both starts may arrive across several polls, so each poll drains the queue into
            // started until two are in.
            for (Intent i; (i = shadowOf(share).getNextStartedActivity()) != null; ) started.add(i);
            return started.size() == 2;
        });
        // Sorting by fragment class name gives a fixed order, and FG_OrderDetail's name is
        // expected to sort first.
        started.sort((x, y) -> x.getStringExtra(AC_ContainFGBase.KEY_FRAGMENT).compareTo(y.getStringExtra(AC_ContainFGBase.KEY_FRAGMENT)));
        assertDetail(started.get(0), "o5hm3vUcTLw=");
        AC_ContainFGBase ticket = open(started.get(1));
        assertEquals("我的车票", ticket.getTitle().toString());
        assertEquals("G1", text(ticket, R.id.orderDetailTrainNameTv));
        // The passenger text has one line each for name and type, seat type with car and seat, and
        // price, all as passenger() set them.
        assertEquals("张三  成人票\n二等座  05车12A\n￥553.5", text(ticket, R.id.flauntPassengerTv));
    }

    private AC_ContainFGBase openRob(String id, String serialId) {
        // Waits for a non-empty state title, so callers start once the first load has filled the
        // screen.
        FG_RobTicketOrderDetail.startActivity(app, id, serialId, true);
        AC_ContainFGBase rob = open(shadowOf(app).getNextStartedActivity());
        Await.until(() -> !text(rob, R.id.orderDetailStateTitleTv).isEmpty());
        return rob;
    }

    private static void assertDetail(Intent intent, String orderId) {
        // Checks that the started intent is the general order detail for orderId, by fragment
        // class name and id extra.
        assertEquals(FG_OrderDetail.class.getName(), intent.getStringExtra(AC_ContainFGBase.KEY_FRAGMENT));
        assertEquals(orderId, intent.getStringExtra(FG_OrderDetail.ORDER_ID_KEY));
    }

    /** 出发在 days 天后的 hour 点 (UTC) */
    private static OrderDetailBodyBean order(int status, String train, String from, String to, int days, int hour) {
        // Integer division by DAY drops the time of day, so departure is midnight UTC of that day
        // plus hour hours. At 15:30 UTC with days 3 and hour 9, it is 09:00 UTC three days later.
        return order(status, train, from, to, (System.currentTimeMillis() + days * DAY) / DAY * DAY + hour * 3600000L);
    }
}

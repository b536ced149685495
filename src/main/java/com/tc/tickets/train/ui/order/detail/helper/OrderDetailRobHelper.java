/*
 * Drives the top state area and the header controls of a grab-ticket order detail screen.
 * refreshTopStateUIByData must run first, because it stores the order in mBean, which onClick
 * later reads. The per-status content comes from parallel arrays indexed directly by status code,
 * with slot 0 unused. Every user action is passed on to the OrderPresenter. One instance listens
 * to both the header cancel text and the state widget's button.
 */
package com.tc.tickets.train.ui.order.detail.helper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.OrderDetailFactoryBean;
import com.tc.tickets.train.event.QueryCityInfoEvent;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.dialog.PhoneDialog;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.view.order.OrderTopStateWidget;

/**
 * 抢票订单详情的状态区（与订单详情相同的状态、文字和按钮）、标题栏取消、活动入口、联系电话和抢票计数
 */
public class OrderDetailRobHelper implements View.OnClickListener {

    /** 状态区按钮的动作 */
    private static final int PAY = 1, SHARE = 2, BOOK_AGAIN = 3, CALL = 4;
    /**
     * Indexed by the action codes above, so slot 0 is an unused placeholder.
     */
    private static final String[] OPERATIONS = {null, "立即支付", "立即分享", "重新预订", "联系客服"};
    private static final String REFUND_TIP = "你的退款将于2-5个工作日返还你的付款账户";
    /** 以下按订单状态 1..10 取值 */
    private static final int[] IMAGES = {0, R.drawable.icon_clock, R.drawable.icon_rob_ticketing, R.drawable.icon_sad_face,
            R.drawable.icon_smile_face, R.drawable.icon_sad_face, R.drawable.icon_clock, R.drawable.icon_sad_face,
            R.drawable.icon_smile_face, R.drawable.icon_smile_face, R.drawable.icon_smile_face};
    private static final String[] TITLES = {null, "待支付", "正在抢票中", "抢票失败", "抢票成功", "已取消", "退款中", "退款失败",
            "退款成功", "已发车", "已改签"};
    private static final String[] SUMMARIES = {null, null, "分享给好友可以提升成功率哦~", REFUND_TIP, "赶紧分享拿红包吧", "您的订单已取消",
            REFUND_TIP, "退票失败，请联系客服", "你的款项已经返还至你的付款账户", "若你没赶上车,建议你当天在车站改签", "你的车票已改签,祝你旅途愉快"};
    /**
     * Maps a status to an action code. For example, status 7 gives CALL, so its button reads
     * OPERATIONS[4] and a tap calls the service phone.
     */
    private static final int[] ACTIONS = {0, PAY, SHARE, BOOK_AGAIN, SHARE, BOOK_AGAIN, BOOK_AGAIN, CALL, BOOK_AGAIN, BOOK_AGAIN, BOOK_AGAIN};
    /** 分享来自状态区的按钮 */
    static final String SHARE_SOURCE = "1";
    /** 计数到 10 万秒（约 27.8 小时）后显示 "10万+" */
    private static final long MAX_ROB_NUM = 100000;

    private final OrderPresenter mPresenter;
    private final Context mContext;
    private final OrderTopStateWidget mWidget;
    private final TextView mRightTv;
    /**
     * Set by refreshTopStateUIByData and read by onClick; it is null until the first refresh.
     */
    private OrderDetailBodyBean mBean;

    public OrderDetailRobHelper(OrderPresenter presenter, Context context, OrderTopStateWidget widget, TextView rightTv) {
        mPresenter = presenter;
        mContext = context;
        mWidget = widget;
        mRightTv = rightTv;
    }

    /** 状态区；待支付和抢票中的订单可在标题栏右侧取消。状态不在 1..10 时保留原来的文字 */
    public void refreshTopStateUIByData(OrderDetailFactoryBean factoryBean) {
        final OrderDetailBodyBean bean = mBean = factoryBean.bean;
        int status = bean.getStatus();
        mRightTv.setText("取消订单");
        // Only status 1 and STATUS_ROBBING offer cancel. The listener is attached in every case,
        // but a GONE view gets no clicks.
        mRightTv.setVisibility(status == 1 || status == OrderDetailUtils.STATUS_ROBBING ? View.VISIBLE : View.GONE);
        mRightTv.setOnClickListener(this);
        // The arrays have length 11, so statuses 1 to 10 pass. Any other status stops here, after
        // the cancel text is set up.
        if (status < 1 || status >= TITLES.length) {
            return;
        }
        // Status 1 builds its summary from the pay deadline, because SUMMARIES[1] is null.
        String summary = status == 1 ? "请在" + Utils_Time.getChineseMonthDayTimeFormat(bean.getValidPayTime()) + "前完成支付" : SUMMARIES[status];
        // Status 9 gets a return-trip label in place of its normal label but keeps the BOOK_AGAIN
        // action from ACTIONS.
        mWidget.setState(IMAGES[status], TITLES[status], summary, status == 9 ? "订返程" : OPERATIONS[ACTIONS[status]], status == 1, this);
        if (status == OrderDetailUtils.STATUS_ROBBING) {
            // The runnable captures this bean, so each time the widget runs it, the count is
            // recomputed from the same order, even after mBean changes.
            mWidget.setCounter(new Runnable() {
                @Override
                public void run() {
                    mWidget.setCount(getRobTicketNum(bean));
                }
            });
        }
    }

    /** 抢票中的订单带有活动页时显示活动入口，点开活动页 */
    public void refreshActivityStateByData(OrderDetailFactoryBean factoryBean, SimpleDraweeView img) {
        final String url = factoryBean.bean.getNoticeUrl();
        // Needs both the robbing status and a non-empty notice URL; otherwise the image is hidden.
        boolean show = factoryBean.bean.getStatus() == OrderDetailUtils.STATUS_ROBBING && !TextUtils.isEmpty(url);
        img.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            img.setImageURI("android.resource://" + mContext.getPackageName() + "/" + R.drawable.img_rob_activity);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.jumpWebViewActivity(url);
                }
            });
        }
    }

    /** 联系电话；订单不带购票券，券卡片不显示 */
    public void refreshPhoneAndCouponsView(OrderDetailBodyBean bean, TextView phoneNumTv, CardView couponsCardView, TextView couponsTv) {
        phoneNumTv.setText(bean.getPhoneNum());
        // The coupon card is hidden whatever the coupon arguments hold, and couponsTv is not
        // touched.
        couponsCardView.setVisibility(View.GONE);
    }

    /** 自下单（没有下单时间时为支付期限）起的秒数，分享文案也用它 */
    public String getRobTicketNum(OrderDetailBodyBean bean) {
        String time = TextUtils.isEmpty(bean.getTicketBookingTime()) ? bean.getValidPayTime() : bean.getTicketBookingTime();
        // Clamped at zero, so a start time in the future shows 0 and never a negative count.
        long seconds = Math.max(0, (System.currentTimeMillis() - Utils_Time.formatTime2TimeStamp(time)) / 1000);
        // For example, a booking made 90 seconds ago gives "90". Anything from 100000 seconds up
        // gives the capped label.
        return seconds >= MAX_ROB_NUM ? "10万+" : String.valueOf(seconds);
    }

    @Override
    public void onClick(View v) {
        if (v == mRightTv) {
            // Only status 1 and the robbing status show this view. Status 1 maps to the unpaid
            // cancel and robbing maps to the paid cancel.
            mPresenter.showTwoBtnDialog("订单取消后不可恢复,你确认要取消吗?", "点错了", "确认", mBean.getStatus() == 1
                    ? OrderDetailDialogOperationFlag.CancelNoPayOrder : OrderDetailDialogOperationFlag.CancelHasPayOrder);
            return;
        }
        // Any other view is treated as the state widget's button, and its action comes from the
        // stored order's status.
        switch (ACTIONS[mBean.getStatus()]) {
            case PAY:
                mPresenter.showPayDialog(mBean.getSerialId());
                break;
            case SHARE:
                mPresenter.getDetailShareMessage(SHARE_SOURCE);
                break;
            case BOOK_AGAIN:
                mPresenter.jumpMainActivity(new QueryCityInfoEvent(mBean.getFromStation(), mBean.getToStation(),
                        Utils_Time.String2Date(mBean.getDepartDate())));
                break;
            case CALL:
                mPresenter.callPhone(PhoneDialog.SERVICE_PHONE);
                TrackConfig.customer(mContext, "03");
                break;
        }
    }
}

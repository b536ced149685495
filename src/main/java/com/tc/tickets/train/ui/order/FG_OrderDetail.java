/*
 * Shows one train-ticket order fetched from OrderDetailService and lets the user act on it: pay,
 * cancel, refund one passenger's ticket, share, book again, or move to the other leg of a transfer
 * trip. Each request carries a task id, and refreshUI routes the response by that id. A successful
 * detail load repaints the trip fields, the status header, the bottom transfer button and the
 * passenger list. The detail is fetched again in onResume and after each successful cancel or
 * refund, and mOrderDetailBodyBean holds the latest body that the listeners and checks read. The
 * status header runs two repeating jobs, a pay countdown timer and a handler runnable that counts
 * grab-ticket seconds; each header repaint stops both before it starts new ones, and onDestroyView
 * stops them too.
 */
package com.tc.tickets.train.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tc.tickets.train.R;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.event.QueryCityInfoEvent;
import com.tc.tickets.train.payapi.ali.AliPayApi;
import com.tc.tickets.train.request.api.OrderDetailService;
import com.tc.tickets.train.request.api.ShareService;
import com.tc.tickets.train.request.bean.CancelHasPayOrderBodyBean;
import com.tc.tickets.train.request.bean.CancelNoPayOrderBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.request.bean.OrderDetailTransferOrderICellBean;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.PassengerDataBean;
import com.tc.tickets.train.request.bean.ReturnTicketPassengerBean;
import com.tc.tickets.train.request.bean.ReturnTicketPassengerRequestBean;
import com.tc.tickets.train.request.bean.TransferParams;
import com.tc.tickets.train.request.response.AliResult;
import com.tc.tickets.train.request.response.ReturnTicketCheckResult;
import com.tc.tickets.train.request.response.ReturnTicketResult;
import com.tc.tickets.train.request.response.ShareResult;
import com.tc.tickets.train.share.ShareUtil;
import com.tc.tickets.train.task.ActivityManager;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.home.FG_Main;
import com.tc.tickets.train.ui.adapter.recyclerview.DividerItemDecoration;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.dialog.PayDialog;
import com.tc.tickets.train.ui.dialog.PhoneDialog;
import com.tc.tickets.train.ui.dialog.TrainStopInfoDialog;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.ui.order.fill.FG_FillOrder;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.utils.log.debug.LogInterface;
import com.tc.tickets.train.utils.log.debug.LogTool;
import com.tc.tickets.train.utils.log.debug.ShowInterface;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情界面
 * --> 展示内容
 * --> 车次信息
 * --> 车次的始发车站信息
 * --> 出发时间
 * --> 终点车站信息
 * --> 抵达的时间
 * --> 经历的时间
 * --> 列车编号
 * --> 车票信息列表
 * --> 手机号码
 * --> 不同类型订单的状态描述 --> 状态机
 * --> 底部的按钮显示
 */

public class FG_OrderDetail extends FG_TitleBase implements OrderDetailPassengerAdapter.OrderDetailPassengerStateInterface {

    static final String TAG = "FG_OrderDetail";
    static final boolean DEBUG = true;
    public static final String ORDER_ID_KEY = "orderIdKey";
    public static final String PAY_STATUS_KEY = "payStatusKey";
    public static final String MEMBER_ID_KEY = "MEMBER_ID_KEY";
    /**
     * Request tags: each service call passes one of these ids, and refreshUI and showErrMessage
     * branch on it to tell the responses apart, so the values must stay distinct.
     */
    static final int GET_DETAIL_TASK_ID = 32;
    static final int CANCEL_NO_PAY_TASK_ID = 33;
    static final int CANCEL_HAS_PAY_TASK_ID = 34;
    static final int ALI_PAY_TASK_ID = 35;
    static final int RETURN_TICKET_CHECK_TASK_ID = 36;
    static final int RETURN_TICKET_TASK_ID = 37;
    static final int SHARE_TASK_ID = 38;
    @BindView(R.id.orderDetailTrainStartStationTv)
    TextView startStationTv;
    @BindView(R.id.orderDetailTrainEndStationTv)
    TextView endStationTv;
    @BindView(R.id.orderDetailTrainStartTimeTv)
    TextView startTimeTv;
    @BindView(R.id.orderDetailTrainEndTimeTv)
    TextView endTimeTv;
    @BindView(R.id.orderDetailDurationTv)
    TextView durationTv;
    @BindView(R.id.orderDetailTrainStartDateTv)
    TextView startDateTv;
    @BindView(R.id.orderDetailTrainEndDateTv)
    TextView endDateTv;
    @BindView(R.id.orderDetailTrainNameTv)
    TextView trainNameTv;
    @BindView(R.id.orderDetailStateImage)
    ImageView stateImage;
    @BindView(R.id.orderDetailStateTitleTv)
    TextView stateTitleTv;
    @BindView(R.id.orderDetailStateSummaryTv)
    TextView stateSummaryTv;
    @BindView(R.id.orderDetailStateOperationTv)
    TextView stateOperationTv;
    @BindView(R.id.orderDetailGifProgressRL)
    RelativeLayout gifProgressRL;
    @BindView(R.id.orderDetailProgressNumTv)
    TextView progressNumTv;

    @BindView(R.id.orderDetailPhoneNumTv)
    TextView phoneNumTv;

    @BindView(R.id.orderDetailRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.orderDetailBottomBtn)
    Button bottomBtn;
    private OrderDetailPassengerAdapter mPassengerAdapter;
    // data
    String orderId;
    /**
     * Backing list handed to the adapter; detail loads replace its rows through resetData instead
     * of swapping this reference.
     */
    private List<OrderDetailPassengerBean> mPassengerList = new ArrayList<>();
    // tool
    private LogInterface mLog = LogTool.getLogType();
    private ShowInterface mShow;
    /**
     * Member id from the launch extras, or null when the launcher without a member id was used; it
     * is passed with every order request and is the share fallback.
     */
    String originalMemberId;
    // 状态
    String bookAgain = "重新预订";
    String immediatelyShare = "立即分享";
    String cancelOrder = "取消订单";
    @BindDrawable(R.drawable.icon_clock)
    Drawable icon_clock;
    @BindDrawable(R.drawable.icon_sad_face)
    Drawable icon_sad_face;
    @BindDrawable(R.drawable.icon_smile_face)
    Drawable icon_smile_face;
    @BindDrawable(R.drawable.icon_rob_ticketing)
    Drawable icon_rob_ticketing;
    @BindDrawable(R.drawable.shape_left_right_circle_trans_btn_bg)
    Drawable shape_left_right_circle_trans_btn_bg;
    @BindDrawable(R.drawable.shape_left_right_circle_white_btn_bg)
    Drawable shape_left_right_circle_white_btn_bg;

    @BindColor(R.color.text_white)
    ColorStateList text_white;
    @BindColor(R.color.orange_app)
    ColorStateList text_red;

    /**
     * Pay state from the launch extras, defaulting to originalPayFail; it is sent with every
     * detail request.
     */
    private String originalPayState = originalPayFail;
    public static final String originalPayFail = "0";
    public static final String originalPaySuccess = "1";
    /**
     * Built lazily by PayNowListener and reset to null whenever a new detail arrives or
     * SelectOrderListener switches the shown order.
     */
    private PayDialog mPayDialog;

    /**
     * Last detail that parsed to a non-null body. Most listeners read it without a null check;
     * they are attached only by the refresh methods that run after a load.
     */
    OrderDetailBodyBean mOrderDetailBodyBean = null;
    private PayCountDownTimer mPayCDT = null;
    WarnDialog mLoadFailDialog = null;
    /**
     * Shared by the one-button and two-button dialogs; only the most recently built one is held
     * here.
     */
    private WarnDialog mCommonDialog;
    WarnDialog mReturnTicketDialog = null;
    /** 正在退票的乘客 */
    private String mRefundPassengerId;
    /**
     * Request code for the call permission; onRequestPermissionsResult matches on it.
     */
    private final int REQ_call_grant = 1004;
    /**
     * Text shown by getRobTicketNum once the counted seconds reach maxRobNum.
     */
    String shi_wan_jia = "10万+";

    /**
     * Opens the container activity that hosts this fragment and passes the member id, so that the
     * order requests act for that member.
     */
    public static void startActivity(Context context, String memberId, String orderId, String payState) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        bundle.putString(PAY_STATUS_KEY, payState);
        bundle.putString(MEMBER_ID_KEY, memberId);
        context.startActivity(AC_ContainFGBase.createIntent(context, FG_OrderDetail.class.getName(), null, bundle));
    }

    /**
     * Same launch without a member id; initDataAndUi then reads MEMBER_ID_KEY as null.
     */
    public static void startActivity(Context context, String orderId, String payState) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        bundle.putString(PAY_STATUS_KEY, payState);
        context.startActivity(AC_ContainFGBase.createIntent(context, FG_OrderDetail.class.getName(), null, bundle));
    }

    /**
     * The detail screen under its other names (grab-ticket detail, share detail) opens with the
     * order id and pay state; the serial id and finish flag are not used here.
     */
    public static void startActivity(Context context, String orderId, String serialId, String payState, boolean isFinish) {
        // A null pay state falls back to originalPayFail before this delegates.
        startActivity(context, orderId, payState == null ? originalPayFail : payState);
    }

    /**
     * Builds the passenger list and reads the launch extras from the hosting activity's intent. It
     * must run before any request, because updateDataFromService sends the orderId,
     * originalPayState and originalMemberId that are read here.
     */
    private void initDataAndUi() {
        mShow = LogTool.getShowType(getContext());

        mPassengerAdapter = new OrderDetailPassengerAdapter(getContext(), R.layout.item_order_detail, mPassengerList);
        mPassengerAdapter.setPassengerStateInterface(this);

        // Vertical scrolling is turned off in this RecyclerView's layout manager, so the list
        // itself does not scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(mPassengerAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.base_divider_horizontal_line));

        Bundle bundle = getActivity().getIntent().getExtras();
        // Without extras, orderId stays null and originalPayState keeps its field default.
        if (bundle != null) {

            orderId = bundle.getString(ORDER_ID_KEY);
            originalPayState = bundle.getString(PAY_STATUS_KEY, originalPayFail);
            originalMemberId = bundle.getString(MEMBER_ID_KEY, null);

        }
    }

    private void initDialog() {
        // Built once and reused for every failed load. Cancel leaves the screen through
        // ActivityManager. Retry sends the detail request again, and its result comes back through
        // refreshUI or showErrMessage.
        mLoadFailDialog = new WarnDialog.Builder(getContext()).setMessage("获取详情信息失败，请重新获取")
                .setNo("取消", new WarnDialog.DialogButtonClickListener() {
                    @Override
                    public void buttonClick() {
                        ActivityManager.getInstance().goBack();
                    }
                }).setYes("重新获取", new WarnDialog.DialogButtonClickListener() {
                    @Override
                    public void buttonClick() {
                        updateDataFromService();
                    }
                }).create();
        mLoadFailDialog.setCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_order_detail;
    }

    @Override
    protected void init() {
        setTitle("订单详情");
        setTitleBarColor(0xFF2284FF);
        // initDataAndUi runs first, because the retry button in the dialog built next sends the
        // orderId that it reads.
        initDataAndUi();
        initDialog();
    }

    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
        super.refreshUI(taskId, jsonResponse);
        if (taskId == GET_DETAIL_TASK_ID) {
            if (jsonResponse.getRspCode().equals("0000")) {
                // The cast assumes that the pre-parsed body for this task id is an
                // OrderDetailBodyBean; any other type throws ClassCastException.
                mOrderDetailBodyBean = (OrderDetailBodyBean) jsonResponse.getPreParseResponseBody();
                mLog.d(TAG, "bodyBean = " + mOrderDetailBodyBean);
                if (mOrderDetailBodyBean != null) {
                    // The pay dialog keeps the order id, serial and price it was built with, so a
                    // new detail (the other leg, or a new price) needs a new one.
                    mPayDialog = null;
                    com.qualerel.utils.c.c("HY", "订单填写需要" + mOrderDetailBodyBean.getTransferParams());
                    OrderNeedInfo orderNeedInfo = new Gson().fromJson(mOrderDetailBodyBean.getTransferParams(), OrderNeedInfo.class);
                    // The field is set before these calls because refreshTopRLUiByData,
                    // getOrderTotalPrice and refreshBottomBtnByData all read mOrderDetailBodyBean.
                    // The status repaint also stops the previous timer and counter before it
                    // starts new ones.
                    refreshStaticUiByData(mOrderDetailBodyBean);
                    refreshTopRLUiByData(mOrderDetailBodyBean.getStatus());
                    refreshBottomBtnByData(mOrderDetailBodyBean);
                    mPassengerAdapter.resetData(mOrderDetailBodyBean.getPassengers());
                    mPassengerAdapter.notifyDataSetChanged();
                } else {
                    mShow.showToast("得到的订单详情为空");
                    mLoadFailDialog.show();
                }
            } else {
                mLoadFailDialog.show();
            }

        }
        // msgCode 100 counts as success and triggers a reload so the header shows the new status.
        // 405 shows the server message alone. Any other code prefixes a failure note.
        if (taskId == CANCEL_HAS_PAY_TASK_ID && jsonResponse.getRspCode().equals("0000")) {
            CancelHasPayOrderBodyBean cancelHasPayOrderBodyBean = (CancelHasPayOrderBodyBean) jsonResponse.getPreParseResponseBody();
            if (cancelHasPayOrderBodyBean.getMsgCode().equals("100")) {
                Utils_Toast.show("取消成功");
                updateDataFromService();
            } else if (cancelHasPayOrderBodyBean.getMsgCode().equals("405")) {
                Utils_Toast.show(cancelHasPayOrderBodyBean.getMsgInfo());
            } else {
                Utils_Toast.show("取消失败\n" + cancelHasPayOrderBodyBean.getMsgInfo());

            }
        }
        if (taskId == CANCEL_NO_PAY_TASK_ID && jsonResponse.getRspCode().equals("0000")) {
            CancelNoPayOrderBodyBean cancelNoPayOrderBodyBean = (CancelNoPayOrderBodyBean) jsonResponse.getPreParseResponseBody();
            // Success is decided by comparing the cancel result text with the same phrase the
            // toast shows.
            if (cancelNoPayOrderBodyBean.getCancelResult().equals("取消成功")) {
                Utils_Toast.show("取消成功");
                updateDataFromService();
            } else {
                Utils_Toast.show("取消失败了啊");
            }
        }
        if (taskId == ALI_PAY_TASK_ID && jsonResponse.getRspCode().equals("0000")) {
            AliResult aliResult = (AliResult) jsonResponse.getPreParseResponseBody();
            // The pay content from the server is handed to AliPayApi; an empty or missing body
            // only shows a toast.
            if (aliResult != null && !TextUtils.isEmpty(aliResult.getContent())) {
                AliPayApi.getInstance().pay(getActivity(), aliResult.getContent());
            } else {
                Utils_Toast.show("好像支付失败了哦");
            }
        }
        if (taskId == RETURN_TICKET_CHECK_TASK_ID && jsonResponse.getRspCode().equals("0000")) {
            ReturnTicketCheckResult returnTicketCheckResult = (ReturnTicketCheckResult) jsonResponse.getPreParseResponseBody();
            showReturnTicketCheckResult(returnTicketCheckResult);
        }
        if (taskId == RETURN_TICKET_TASK_ID && jsonResponse.getRspCode().equals("0000")) {
            ReturnTicketResult returnTicketResult = (ReturnTicketResult) jsonResponse.getPreParseResponseBody();
            showReturnTicketResult(returnTicketResult);
        }
        if (taskId == SHARE_TASK_ID) {
            if (jsonResponse.getRspCode().equals("0000")) {
                ShareResult shareResult = (ShareResult) jsonResponse.getPreParseResponseBody();
                // On success, the share payload goes out together with the current value of
                // getRobTicketNum.
                ShareUtil.shareOrderDetail(getContext(), shareResult.getShares(), getRobTicketNum());
            } else {
                Utils_Toast.show("分享失败");
            }
        }
    }

    @Override
    public void showErrMessage(int taskId, int rspCode, String errMsg) {
        super.showErrMessage(taskId, rspCode, errMsg);
        // For errors, only the detail load needs handling here: it offers the retry dialog, and
        // the other tasks are left to the base class.
        if (taskId == GET_DETAIL_TASK_ID) {
            mLoadFailDialog.show();
        }
    }

    private void showReturnTicketCheckResult(final ReturnTicketCheckResult returnTicketCheckResult) {
        float refundFee = 0;
        float shouldRefund = 0;
        // Only msgCode 1000 leads to the confirmation dialog. Fees are summed over all returned
        // passengers with Float.parseFloat, so a non-numeric amount throws. Example: two
        // passengers with refund fee 2.5 and should-refund 47.5 each give totals of 5.0 and 95.0
        // in the message.
        if (returnTicketCheckResult.getMsgCode().equals("1000")) {
            for (ReturnTicketPassengerBean passenger : returnTicketCheckResult.getPassengerList()) {
                refundFee += Float.parseFloat(passenger.getRefundFee());
                shouldRefund += Float.parseFloat(passenger.getShouldRefund());
            }
            // Concatenating a float prints at least one decimal, so a refund of 95 shows as 95.0.
            String dialogMessage = "应退票款￥" + shouldRefund + ",退票手续费￥" + refundFee + "，手续费以铁路部门实际收取为准。退票金额将在3~7个工作日内原路退回，是否继续退票？";
            // The dialog is kept in a field so its cancel button can dismiss this same instance.
            mReturnTicketDialog = new WarnDialog.Builder(getActivity()).setMessage(dialogMessage).setYes("继续退票", new WarnDialog.DialogButtonClickListener() {
                @Override
                public void buttonClick() {
                    // The refund is for the passenger whose ticket was checked.
                    OrderDetailService.returnTicket(RETURN_TICKET_TASK_ID, getIdentification(), orderId, mRefundPassengerId, originalMemberId);
                }
            }).setNo("取消", new WarnDialog.DialogButtonClickListener() {
                @Override
                public void buttonClick() {
                    mReturnTicketDialog.dismiss();
                }
            }).create();
            mReturnTicketDialog.show();
        } else {
            Utils_Toast.show("退票失败\n" + returnTicketCheckResult.getMsgInfo());
        }
    }

    private void showReturnTicketResult(ReturnTicketResult returnTicketResult) {
        // msgCode 1000 reloads the detail so the refunded passenger's row updates; any other code
        // shows the server message in a one-button dialog.
        if (returnTicketResult.getMsgCode().equals("1000")) {
            Utils_Toast.showCustomCenter("申请退票成功");
            updateDataFromService();
        } else {
            showOneBtnDialogAndDismiss("退票失败\n" + returnTicketResult.getMsgInfo(), "确定");
        }

    }

    private void refreshTopRLUiByData(int status) {
        // Repaints the status header for one status code. It first resets the shared views and
        // stops any previous grab-ticket runnable and pay timer, so repeated detail loads never
        // leave two of them running. A status outside 1 to 10 leaves the texts from the last
        // repaint in place.
        mRightTv.setVisibility(View.GONE);
        stateImage.setVisibility(View.VISIBLE);
        gifProgressRL.setVisibility(View.GONE);
        if (mHandler != null && robTicketRunnable != null) {
            mHandler.removeCallbacks(robTicketRunnable);
        }

        if (mPayCDT != null) {
            mPayCDT.cancel();
            mPayCDT = null;
        }

        switch (status) {
            case 1:
                // 待支付
                mRightTv.setText(cancelOrder);
                mRightTv.setVisibility(View.VISIBLE);
                mRightTv.setOnClickListener(new CancelNoPayListener());

                stateImage.setImageResource(R.drawable.icon_clock);
                stateTitleTv.setText("待支付");
                // Remaining pay time is validPayTime as a timestamp minus now. Example: 90,000 ms
                // left starts a timer that ticks once a second for about 90 seconds. Zero or less
                // shows the cancelled state locally without asking the server.
                long countDownTime = Utils_Time.formatTime2TimeStamp(mOrderDetailBodyBean.getValidPayTime()) - new Date().getTime();
                mLog.d("yaowen", countDownTime + "");
                if (countDownTime > 0) {
                    mPayCDT = new PayCountDownTimer(countDownTime >= 0 ? countDownTime : 0, 1000, getOrderTotalPrice());
                    mPayCDT.start();
                    // Only this case passes a color, which gives the action orange text on the
                    // white background.
                    refreshStateOperationTv("立即支付", new PayNowListener(), text_red);
                } else {
                    refreshHasCancelState();
                    stateSummaryTv.setText("支付时间过期,你的订单已被取消");
                }
                break;
            case 2:
                // 待出票
                mRightTv.setText(cancelOrder);
                mRightTv.setVisibility(View.VISIBLE);
                mRightTv.setOnClickListener(new CancelHasPayListener());

                // Hides the static image, shows the progress layout and starts the per-second
                // counter.
                refreshRobTicketGifState();
                stateImage.setImageResource(R.drawable.icon_rob_ticketing);
                stateTitleTv.setText("正在抢票中");
                stateSummaryTv.setText("分享给好友可以提升成功率哦~");
                refreshStateOperationTv(immediatelyShare, new ShareClickListener(), null);
                break;
            case 3://抢票失败
                stateImage.setImageResource(R.drawable.icon_sad_face);
                stateTitleTv.setText("抢票失败");
                stateSummaryTv.setText("你的退款将于2-5个工作日返还你的付款账户");
                refreshStateOperationTv(bookAgain, new BookAgainListener(), null);
                break;
            case 4:
                // 抢票成功
                stateImage.setImageResource(R.drawable.icon_smile_face);
                stateTitleTv.setText("抢票成功");
                stateSummaryTv.setText("赶紧分享拿红包吧");
                refreshStateOperationTv(immediatelyShare, new ShareClickListener(), null);

                break;
            case 5:
                // 已取消
                refreshHasCancelState();
                break;
            case 6:
                // 退款中
                stateImage.setImageResource(R.drawable.icon_clock);
                stateTitleTv.setText("退款中");
                stateSummaryTv.setText("你的退款将于2-5个工作日返还你的付款账户");
                refreshStateOperationTv(bookAgain, new BookAgainListener(), null);
                break;
            case 7:
                // 退款失败
                stateImage.setImageResource(R.drawable.icon_sad_face);
                stateTitleTv.setText("退款失败");
                stateSummaryTv.setText("由于****原因退票失败");
                refreshStateOperationTv("联系客服", new ContactServiceListener(), null);
                break;
            case 8:
                // 退款成功
                stateImage.setImageResource(R.drawable.icon_smile_face);
                stateTitleTv.setText("退款成功");
                stateSummaryTv.setText("你的款项已经返还至你的付款账户");
                refreshStateOperationTv(bookAgain, new BookAgainListener(), null);
                break;
            case 9:
                stateImage.setImageResource(R.drawable.icon_smile_face);
                stateTitleTv.setText("已发车");
                stateSummaryTv.setText("若你没赶上车,建议你当天在车站改签");
                // Departed orders reuse BookAgainListener under a different label.
                refreshStateOperationTv("订返程", new BookAgainListener(), null);
                break;
            case 10:
                stateImage.setImageResource(R.drawable.icon_smile_face);
                stateTitleTv.setText("已改签");
                stateSummaryTv.setText("你的车票已改签,祝你旅途愉快");
                refreshStateOperationTv(bookAgain, new BookAgainListener(), null);
                break;
        }

    }

    /**
     * Sets up the bottom button for transfer trips. transferLine is the leg this order covers,
     * with 0 for a direct trip. The relation count tells whether the other leg exists: one
     * relation offers buying it, two offer opening it. Example: transferLine 1 with relations for
     * legs 1 and 2 shows the view-second-leg button bound to leg 2's order id. Any other count
     * leaves the button as it was.
     */
    private void refreshBottomBtnByData(OrderDetailBodyBean orderDetailBodyBean) {
        String firstOrderId = "";
        String secondOrderId = "";
        int transferNum = 0;
        if (orderDetailBodyBean.getTransferOrderRelations() != null) {
            transferNum = orderDetailBodyBean.getTransferOrderRelations().size();

            // Only legs 1 and 2 are recorded; other leg values are skipped, and that leg's id
            // stays empty.
            for (OrderDetailTransferOrderICellBean transferOrder : orderDetailBodyBean.getTransferOrderRelations()) {
                switch (transferOrder.getCurrentLeg()) {
                    case "1":
                        firstOrderId = transferOrder.getOrderId();
                        break;
                    case "2":
                        secondOrderId = transferOrder.getOrderId();
                        break;
                }
            }
        }


        switch (orderDetailBodyBean.getTransferLine()) {
            case 0:
                bottomBtn.setVisibility(View.GONE);
                break;
            case 1:
                if (transferNum == 1) {
                    bottomBtn.setText("购买第二程");
                    bottomBtn.setVisibility(View.VISIBLE);

                    bottomBtn.setOnClickListener(new BuyOtherTripListener(orderDetailBodyBean.getTransferParams()));
                } else if (transferNum == 2) {
                    bottomBtn.setText("查看第二程");
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setOnClickListener(new SelectOrderListener(secondOrderId));
                }

                break;
            case 2:
                if (transferNum == 1) {
                    bottomBtn.setText("购买第一程");
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setOnClickListener(new BuyOtherTripListener(orderDetailBodyBean.getTransferParams()));
                } else if (transferNum == 2) {
                    bottomBtn.setText("查看第一程");
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setOnClickListener(new SelectOrderListener(firstOrderId));
                }
                break;
        }
    }

    /**
     * Fills the fields that do not depend on status; the time and the date are both formatted from
     * the same departure or arrival string.
     */
    private void refreshStaticUiByData(OrderDetailBodyBean orderDetailBodyBean) {
        startStationTv.setText(orderDetailBodyBean.getFromStation());
        startTimeTv.setText(Utils_Time.getHHMMFormat(orderDetailBodyBean.getDepartDate()));
        startDateTv.setText(Utils_Time.getChineseMonthDayFormat(orderDetailBodyBean.getDepartDate()));
        endStationTv.setText(orderDetailBodyBean.getToStation());
        endTimeTv.setText(Utils_Time.getHHMMFormat(orderDetailBodyBean.getArriveDate()));
        endDateTv.setText(Utils_Time.getChineseMonthDayFormat(orderDetailBodyBean.getArriveDate()));
        durationTv.setText(orderDetailBodyBean.getUsedTime());
        trainNameTv.setText(orderDetailBodyBean.getMainTrainNo());
        phoneNumTv.setText(orderDetailBodyBean.getPhoneNum());
    }

    /**
     * Single entry point for reloading; the result arrives in refreshUI or showErrMessage under
     * GET_DETAIL_TASK_ID.
     */
    final void updateDataFromService() {
        OrderDetailService.getOrderDetail(GET_DETAIL_TASK_ID, getIdentification(), orderId, originalPayState, originalMemberId);
    }

    /**
     * Builds HTML for the countdown line, with the remaining time wrapped in a yellow font tag;
     * onTick renders it through Html.fromHtml. Example: a price of 150.5 appears as ￥150.5 in the
     * prefix.
     */
    private String getPayStateString(float orderTotalPrice, String timeString) {
        String prePay = "订单总额: ￥" + orderTotalPrice + ",请在 ";
        String color = "<font color='" + "#FEFB00" + "'>" + timeString + "</font>";
        String endPay = "  内完成支付";
        return prePay + color + endPay;
    }

    /**
     * Counts resumes for the debug toast and log.
     */
    private int resumeCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        mShow.showToast("onResume()-> resumeCount = " + resumeCount);
        mLog.i(TAG, "onResume()-> resumeCount = " + resumeCount);
        updateDataFromService();
        TrackConfig.orderDetail(getContext());
    }

    /** 界面销毁时停止支付倒计时和抢票计数 */
    @Override
    public void onDestroyView() {
        // Cancelling the timer keeps onTick and onFinish from touching views after they are
        // unbound. removeCallbacksAndMessages(null) drops the self-reposting counter runnable and
        // any queued counter update.
        if (mPayCDT != null) {
            mPayCDT.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void passengerRefundTicket(OrderDetailPassengerBean orderDetailPassengerBean, TextView currentTextView) {
        if (isCanRefundTicket() && !isDepartRefundTicket()) {
            ReturnTicketPassengerRequestBean passengerRequestBean = new ReturnTicketPassengerRequestBean();
            passengerRequestBean.setPassengerId(orderDetailPassengerBean.getPassengerId());
            passengerRequestBean.setPassengerName(orderDetailPassengerBean.getPassengerName());
            mRefundPassengerId = orderDetailPassengerBean.getPassengerId();
            List<ReturnTicketPassengerRequestBean> passengers = new ArrayList<ReturnTicketPassengerRequestBean>();
            passengers.add(passengerRequestBean);
            OrderDetailService.returnTicketCheck(RETURN_TICKET_CHECK_TASK_ID, getIdentification(), orderId, passengers, originalMemberId);
        }
    }

    /**
     * 检查当前是否允许网络退票，不允许时弹窗提示原因
     */
    private boolean isCanRefundTicket() {
        // Both checks run in order. At night within 35 minutes of departure, the second message
        // replaces the first, and only that one is shown.
        boolean isCan = true;
        String message = "";
        if (Utils_Time.isNight()) {
            isCan = false;
            message = "铁路规定,夜间无法网络退票,紧急退票请立即前往车站人工窗口办理,次日六点后可至线上退票退款";
        }
        long departTimeTimestamp = Utils_Time.formatTime2TimeStamp(mOrderDetailBodyBean.getDepartDate());
        long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
        // Distance to departure in ms. Example: a departure 20 minutes ahead gives 1,200,000,
        // which is inside the window, so refunds are blocked; 40 minutes gives 2,400,000, which
        // passes.
        long distanceTime = departTimeTimestamp - nowTimeStamp;
        // 35 minutes = 2,100,000 ms. A train that has already left (distance <= 0) is not blocked
        // here; status 9 is handled in isDepartRefundTicket.
        long thirtyFiveMinutes = 1000 * 60 * 35;
        if (distanceTime > 0 && distanceTime <= thirtyFiveMinutes) {
            isCan = false;
            message = "当前离发车时间较近,不支持网络退票,请前往车站人工窗口办理,车站退票后退款将与2-5个工作日返还你的付款账户";
        }
        if (!isCan) {
            showOneBtnDialogAndDismiss(message, "我知道了");
        }
        return isCan;
    }

    private boolean isDepartRefundTicket() {
        boolean isDepart = false;
        // Status 9 blocks the refund and explains refunds at the station window; every other
        // status passes.
        if (mOrderDetailBodyBean.getStatus() == 9) {
            isDepart = true;
            showOneBtnDialogAndDismiss("已发车订单无法退票。\n如果您已经在窗口办理退票，钱款会在2~5个工作日内原路退回。", "我知道了");
        }
        return isDepart;
    }

    private void showOneBtnDialogAndDismiss(String message, String buttonName) {
        // Each call builds a new dialog and replaces mCommonDialog; the button dismisses whatever
        // dialog that field holds at the time of the tap.
        mCommonDialog = new WarnDialog.Builder(getActivity()).setMessage(message).setYes(buttonName, new WarnDialog.DialogButtonClickListener() {
            @Override
            public void buttonClick() {
                dismissCommonDialog();
            }
        }).create();
        mCommonDialog.show();
    }

    /**
     * 顶部状况监听
     */
    class BookAgainListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mShow.showToast("重新预定,  应该跳转到首页");
            // The event carries this order's stations and departure date before the jump to
            // FG_Main.
            EventBus.getDefault().post(new QueryCityInfoEvent(mOrderDetailBodyBean.getFromStation(), mOrderDetailBodyBean.getToStation(), Utils_Time.String2Date(mOrderDetailBodyBean.getDepartDate())));
            // The event is posted before the jump to the screen hosting FG_Main.
            ActivityManager.getInstance().jumpToActivity(FG_Main.class);
        }
    }

    class CancelNoPayListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mShow.showToast("取消 未支付 订单");
            // The dialog type decides which cancel request the yes button sends.
            showTwoBtnDialog("订单取消后不可恢复,你确认要取消吗?", "点错了", "确认", CancelOrderType.CancelNoPayOrder);
        }
    }

    /**
     * Selects the request that showTwoBtnDialog's yes button sends; DeleteOrder sends nothing.
     */
    enum CancelOrderType {
        CancelHasPayOrder, CancelNoPayOrder, DeleteOrder
    }

    class CancelHasPayListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mShow.showToast("取消 已支付 订单");
            // Attached in status 2, awaiting ticketing, so the paid-order cancel request is the
            // one sent.
            showTwoBtnDialog("订单取消后不可恢复,你确认要取消吗?", "点错了", "确认", CancelOrderType.CancelHasPayOrder);
        }
    }

    private void showTwoBtnDialog(String message, String noText, String yesText, final CancelOrderType cancelOrderType) {
        // The no button only dismisses. The yes button sends the request chosen by cancelOrderType
        // and dismisses at once. The outcome is reported later by refreshUI, which reloads the
        // detail on success.
        mCommonDialog = new WarnDialog.Builder(getActivity()).setMessage(message).setNo(noText, new WarnDialog.DialogButtonClickListener() {
            @Override
            public void buttonClick() {
                dismissCommonDialog();
            }
        }).setYes(yesText, new WarnDialog.DialogButtonClickListener() {
            @Override
            public void buttonClick() {
                switch (cancelOrderType) {
                    case CancelNoPayOrder:
                        OrderDetailService.cancelNoPayOrder(CANCEL_NO_PAY_TASK_ID, getIdentification(), orderId, originalMemberId);
                        break;
                    case CancelHasPayOrder:
                        OrderDetailService.cancelHasPayOrder(CANCEL_HAS_PAY_TASK_ID, getIdentification(), orderId, originalMemberId);
                        break;
                    case DeleteOrder:

                        break;
                }
                dismissCommonDialog();
            }
        }).create();
        mCommonDialog.show();
    }

    final void dismissCommonDialog() {
        // Null-safe, and clearing the field keeps a later dismiss from acting on a stale dialog
        // reference.
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
        mCommonDialog = null;
    }

    class PayNowListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mShow.showToast("点击 立即支付");
            // 未登录时使用订单中的会员id
            String memberId = UserManager.getInstance().getMemberId();
            // The logged-in member id is used when it is non-empty; otherwise the id stored in the
            // order is used.
            memberId = TextUtils.isEmpty(memberId) ? mOrderDetailBodyBean.getMemberId() : memberId;
            // The dialog is built on the first tap with the member id, serial id and price at that
            // moment. Later taps show that same instance again until a new detail is loaded.
            if (mPayDialog == null) {
                mLog.i(TAG, "11111111");
                mPayDialog = new PayDialog(getActivity(), memberId, orderId, mOrderDetailBodyBean.getSerialId(), String.valueOf(getOrderTotalPrice()));
            } else {
                mLog.i(TAG, "2222");
                mPayDialog.show();
            }

        }
    }

    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Falls back to the launch member id only when the user manager returns null; an empty
            // string is still used as is.
            String memberId = UserManager.getInstance().getMemberId() != null ? UserManager.getInstance().getMemberId() : originalMemberId;
            ShareService.getDetailShareMessage(SHARE_TASK_ID, getIdentification(), orderId, memberId);

        }
    }

    private void refreshStateOperationTv(String showText, View.OnClickListener listener, ColorStateList textColorStateList) {
        // A null color selects white text on the transparent rounded background; any other color
        // is used with the white rounded background. The listener is replaced on each call, so the
        // button acts for the status painted last.
        stateOperationTv.setText(showText);
        if (textColorStateList == null) {
            stateOperationTv.setTextColor(text_white);
            stateOperationTv.setBackgroundDrawable(shape_left_right_circle_trans_btn_bg);
        } else {
            stateOperationTv.setTextColor(textColorStateList);
            stateOperationTv.setBackgroundDrawable(shape_left_right_circle_white_btn_bg);
        }
        stateOperationTv.setOnClickListener(listener);
    }


    /**
     * Formats milliseconds as hours, minutes and seconds, leaving out leading units that are zero.
     * Example: 3,725,000 ms is 3725 s, or 62 min, giving 1小时2分5秒. 59,000 ms gives 59秒, and
     * 3,600,000 gives 1小时0分0秒.
     */
    private static String millis2MMSS(long remainTotalSecond) {
        StringBuilder sb = new StringBuilder();
        remainTotalSecond = remainTotalSecond / 1000;
        long min = remainTotalSecond / 60;
        if (min >= 60) {
            long hour = min / 60;
            sb.append(hour).append("小时");
        }
        if (min > 0) {
            sb.append(min % 60).append("分");
        }
        sb.append(remainTotalSecond % 60).append("秒");
        return sb.toString();
    }

    private float getOrderTotalPrice() {
        // Sums each passenger's ticket price parsed as a float. Example: prices 100.5 and 50 give
        // 150.5. An empty passenger list gives 0, and a non-numeric price throws
        // NumberFormatException.
        float orderTotalPrice = 0f;
        for (OrderDetailPassengerBean pass : mOrderDetailBodyBean.getPassengers()) {
            orderTotalPrice += Float.parseFloat(pass.getTicketPrice());
        }
        return orderTotalPrice;
    }

    /**
     * Countdown for an unpaid order. Its price is fixed when the timer is created, and each detail
     * load replaces the timer.
     */
    class PayCountDownTimer extends CountDownTimer {

        float price;

        public PayCountDownTimer(long millisInFuture, long countDownInterval, float orderPrice) {
            super(millisInFuture, countDownInterval);
            this.price = orderPrice;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            stateSummaryTv.setText(Html.fromHtml(getPayStateString(price, millis2MMSS(millisUntilFinished))));
        }

        @Override
        public void onFinish() {
            refreshHasCancelState();
            stateSummaryTv.setText("支付时间过期,你的订单已被取消");
        }
    }

    /**
     * Shared by status 5, by an expired status 1 and by the timer finishing.
     */
    private void refreshHasCancelState() {
        stateImage.setImageResource(R.drawable.icon_sad_face);
        stateTitleTv.setText("已取消");
        stateSummaryTv.setText("您的订单已取消");
        refreshStateOperationTv(bookAgain, new BookAgainListener(), null);

    }

    // 刷新抢票进度中显示的数字
    final Handler mHandler = new Handler() {
        // Every message, whatever its what value, rewrites the counter text from getRobTicketNum.
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment.
        @Override
        public void handleMessage(Message msg) {
            progressNumTv.setText(getRobTicketNum());
        }
    };
    /**
     * Current counter runnable; each grab-ticket repaint replaces it, and the next header repaint
     * removes it first.
     */
    Runnable robTicketRunnable = null;


    /**
     * Sets bookTime, the base of the counter. A booking time now or in the future starts the count
     * at zero from the present; a past time counts from that time. Example: a booking made 90 s
     * ago makes the first update show 90.
     */
    private void refreshRobTicketGifState() {
        stateImage.setVisibility(View.GONE);
        gifProgressRL.setVisibility(View.VISIBLE);
        // validPayTime is used when the order has no booking time.
        String time = TextUtils.isEmpty(mOrderDetailBodyBean.getTicketBookingTime()) ? mOrderDetailBodyBean.getValidPayTime() : mOrderDetailBodyBean.getTicketBookingTime();
        if (new Date().getTime() <= Utils_Time.formatTime2TimeStamp(time)) {
            bookTime = new Date().getTime();
        } else {
            bookTime = Utils_Time.formatTime2TimeStamp(time);
        }
        // The runnable posts itself again each second, so it keeps running until
        // refreshTopRLUiByData or onDestroyView removes it.
        robTicketRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.post(robTicketRunnable);
    }

    /**
     * Millisecond timestamp that the grab-ticket counter counts from.
     */
    long bookTime;
    /**
     * Limit in seconds: at 100,000 or more the counter shows shi_wan_jia.
     */
    final long maxRobNum = 100000;

    /**
     * Whole seconds since bookTime, as text. Example: 45,900 ms elapsed gives 45. The share
     * request also sends this value.
     */
    final String getRobTicketNum() {
        String robTicketNum = null;
        long nowTime = new Date().getTime();
        long robTimeSecond = (nowTime - bookTime) / 1000;
        if (robTimeSecond >= maxRobNum) {
            robTicketNum = shi_wan_jia;
        } else {
            robTicketNum = String.valueOf(robTimeSecond);
        }

        return robTicketNum;
    }

    class SelectOrderListener implements View.OnClickListener {

        String orderIdToShow;

        /**
         * Holds the other leg's order id, which is empty when that leg was not among the
         * relations.
         */
        public SelectOrderListener(String orderId) {
            orderIdToShow = orderId;
        }

        @Override
        public void onClick(View v) {
            // orderId is overwritten, so every later request (cancel, refund, share, the reload in
            // onResume) targets the other leg.
            orderId = orderIdToShow;
            mPayDialog = null;
            updateDataFromService();
        }
    }

    //点击底部按钮后会到填写页
    class BuyOtherTripListener implements View.OnClickListener {

        String transferParams;

        public BuyOtherTripListener(String transferParams) {
            this.transferParams = transferParams;
        }

        /**
         * Builds fill-order input from the transfer params JSON. The passengers are rebuilt from
         * this order; the stored request block and notice are copied over. The relation key and
         * the leg to buy are added, the leg being the opposite of this order's leg (1 becomes 2,
         * and 2 becomes 1).
         */
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(transferParams)) {
                TransferParams params = new Gson().fromJson(transferParams, TransferParams.class);

                // 1. 根据订单中的乘客填写乘车人的信息
                OrderNeedInfo orderNeedInfo = new OrderNeedInfo();
                List<PassengerDataBean> passList = parsePassDataList(params);
                orderNeedInfo.setPassengerDataBeanList(passList);
                orderNeedInfo.radarType = 3;

                // 2. 保存订单请求块
                orderNeedInfo.orderRequest = params.q;
                orderNeedInfo.showRadar = false;
                orderNeedInfo.notice = params.n;

                // 3. 添加relationKey和从哪一程进入
                orderNeedInfo.relationKey = mOrderDetailBodyBean.getTransferOrderRelations().get(0).getRelationKey();
                if (mOrderDetailBodyBean.getTransferLine() == 1) {
                    orderNeedInfo.transferLine = 2;
                } else if (mOrderDetailBodyBean.getTransferLine() == 2) {
                    orderNeedInfo.transferLine = 1;
                }

                mShow.showToast("购买另一程的跳转");
                FG_FillOrder.startActivity(getActivity(), orderNeedInfo);
            } else {
                mLog.e(TAG, "BuyOtherTripListener() transferParams is null");
            }
        }
    }

    /**
     * Keys of params.p are a name and a masked certificate number joined by '#', and the values
     * are counts. For each key, the first order passenger with the same name and a matching
     * certificate supplies the data, and count entries are added: the first gets Ltype 1, the rest
     * 2. Example: a count of 2 yields two entries for that passenger. A key with no match adds
     * nothing.
     */
    private List<PassengerDataBean> parsePassDataList(TransferParams params) {
        List<PassengerDataBean> passengerDataBeanList = new ArrayList<>();
        // 1. 遍历hasMap
        for (String key : params.p.keySet()) {
            // A key without '#' makes cut[1] throw ArrayIndexOutOfBoundsException.
            String[] cut = key.split("#");
            String name = cut[0];
            String maskCno = cut[1];
            // 2. 在订单乘客中找到完整数据
            for (OrderDetailPassengerBean passengerBean : mOrderDetailBodyBean.getPassengers()) {
                if (name.equals(passengerBean.getPassengerName()) && cardRegex(passengerBean.getCertificateNo(), maskCno)) {
                    // 遍历hashMap的value值, 数量作为处理
                    for (int i = 0; i < params.p.get(key); i++) {
                        PassengerDataBean passBean = new PassengerDataBean();
                        passBean.setLname(passengerBean.getPassengerName());
                        passBean.setBirthday(passengerBean.getBirthday());
                        passBean.setCno(maskCno);
                        passBean.setEnCno(passengerBean.getCertificateNo());
                        passBean.setCtype(passengerBean.getCertificateType());
                        if (i == 0) {
                            passBean.setLtype("1");
                        } else {
                            passBean.setLtype("2");
                        }
                        passengerDataBeanList.add(passBean);
                    }
                    break;
                }
            }
        }
        return passengerDataBeanList;
    }

    /**
     * Turns each run of '*' in the order's certificate number into '.*', then requires the masked
     * number to match the whole pattern. Example: 12**89 becomes 12.*89, which matches both 12xx89
     * and 1289. All other characters keep their regex meaning.
     */
    private boolean cardRegex(String right, String maskCno) {
        right = Pattern.compile("[*]+").matcher(right).replaceAll(".*");
        Pattern pattern = Pattern.compile(right);
        Matcher matcher = pattern.matcher(maskCno);
        return matcher.matches();
    }

    class ContactServiceListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mShow.showToast("联系客服");
            showCallDialog();
        }
    }


    // 通话申请权限
    private void checkIsCanPhone() {
        // Shows the call dialog at once when the permission is already granted; otherwise the
        // request goes out, and onRequestPermissionsResult shows the dialog once it is granted.
        if (checkPermission(Manifest.permission.CALL_PHONE, REQ_call_grant)) {
            showCallDialog();
        }
    }

    private void showCallDialog() {
        new PhoneDialog(getContext(), "400-000-0000").show();
        // Every call also records a customer-service tracking event.
        TrackConfig.customer(getContext(), "03");
    }

    //检查是否有该权限,没有的话去申请
    private boolean checkPermission(String permissionName, int requestCode) {
        // Returns the state before any request, so true only when the permission was already
        // granted.
        int permission = ContextCompat.checkSelfPermission(getContext(), permissionName);
        boolean isHavePermission = permission == PackageManager.PERMISSION_GRANTED;

        if (!isHavePermission) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permissionName}, requestCode);
        }
        return isHavePermission;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, because each request here asks for a single
        // permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQ_call_grant:
                    showCallDialog();
                    break;
            }
        }
    }

    @OnClick(R.id.scheduleTv)
    public void scheduleOnClick(View v) {
        if (mOrderDetailBodyBean != null) {
            String date = mOrderDetailBodyBean.getDepartDate().substring(0, 10);
            mLog.i(true, TAG, "date = " + date);
            String url = "file:///android_asset/html/stopinfo.html?from=" + mOrderDetailBodyBean.getFromStation() + "&to=" + mOrderDetailBodyBean.getToStation() + "&Num=" + mOrderDetailBodyBean.getMainTrainNo() + "&queryDate=" + date.replace("-", "");
            new TrainStopInfoDialog(getContext(), url).show();
        }
    }
}

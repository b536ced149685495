/*
 * Shows the detail of a ticket-grabbing order and keeps it current. It reads the order id, serial
 * id and a direct-finish flag from the hosting activity's intent, then requests the detail. It
 * renders train info, top state, phone and coupons, the bottom trip button, the creation time and
 * the passenger list. While OrderDetailUtils.shouldStartSchedule holds, a one-thread scheduled
 * executor posts a message every 5 seconds to a Handler, which re-requests the detail. Once a
 * detail arrives whose status is not STATUS_ROBBING, the page opens the general order detail and
 * finishes. The int bit set `status` coordinates in-flight requests, polling, jumps and repeated
 * second-trip clicks.
 */
package com.tc.tickets.train.ui.order.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.CancelHasPayOrderBodyBean;
import com.tc.tickets.train.request.bean.CancelNoPayOrderBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.bean.OrderDetailFactoryBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.request.bean.OrderDetailTransferOrderICellBean;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.event.QueryCityInfoEvent;
import com.tc.tickets.train.request.api.OrderDetailService;
import com.tc.tickets.train.request.api.ShareService;
import com.tc.tickets.train.request.response.ShareResult;
import com.tc.tickets.train.share.ShareUtil;
import com.tc.tickets.train.task.ActivityManager;
import com.tc.tickets.train.task.permission.PermissionResultCallBack;
import com.tc.tickets.train.track.config.TrackPV;
import com.tc.tickets.train.ui.adapter.recyclerview.DividerItemDecoration;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.base.OnKeyDownListener;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.tc.tickets.train.ui.home.FG_Main;
import com.tc.tickets.train.ui.order.FG_OrderDetail;
import com.tc.tickets.train.ui.order.detail.helper.OrderDetailDialogOperationFlag;
import com.tc.tickets.train.ui.order.detail.helper.OrderDetailRobHelper;
import com.tc.tickets.train.ui.order.detail.helper.OrderDetailUtils;
import com.tc.tickets.train.ui.order.detail.helper.OrderPresenter;
import com.tc.tickets.train.ui.order.detail.listener.OrderListenerFactory;
import com.tc.tickets.train.ui.radar.FG_TransformChooseSeat;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.utils.log.debug.LogInterface;
import com.tc.tickets.train.utils.log.debug.LogTool;
import com.tc.tickets.train.utils.log.debug.ShowInterface;
import com.tc.tickets.train.ui.dialog.PhoneDialog;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.view.order.OrderTopStateWidget;
import com.tc.tickets.train.view.order.OrderTrainInfoOldWidget;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 抢票订单详情
 **/
public class FG_RobTicketOrderDetail extends FG_TitleBase implements OnKeyDownListener, OrderPresenter {
    private static final boolean DEBUG = true;
    public static final String TAG = "FG_RobTicketOrderDetail";
    private static final boolean IS_SHOW = true;
    /**
     * Static, so every instance of this fragment shares it. initView reassigns it from the current
     * context, and only the empty-detail toast uses it.
     */
    private static ShowInterface mShow;
    private static final LogInterface mLog = LogTool.getLogType();
    /**
     * The what value sent by scheduleRunnable. mHandler does not check what, so any message it
     * receives triggers a refresh.
     */
    public static final int SCHEDULE_MSG_WHAT = 420;

    /**
     * 乘坐人Recycle
     */
    @BindView(R.id.orderInfoRecyclerView)
    RecyclerView passengerRecyclerView;

    /**
     * 联系电话Num
     */
    @BindView(R.id.orderInfoPhoneNumTv)
    TextView phoneNumTv;

    /**
     * 购票券Card
     */
    @BindView(R.id.orderInfoCouponsCardView)
    CardView couponsCardView;

    /**
     * 购票券Tv
     */
    @BindView(R.id.orderInfoCouponsTv)
    TextView couponsTv;

    /**
     * 订单创建时间
     */
    @BindView(R.id.orderInfoCreateTimeTv)
    TextView createTimeTv;

    // 2. 车次信息
    @BindView(R.id.alterOrderDetailTrainWidget)
    OrderTrainInfoOldWidget trainWidget;

    // 5. 底部按钮
    @BindView(R.id.orderDetailBottomBtn)
    Button bottomBtn;

    /**
     * 适配器
     **/
    private OrderDetailGeneralPassengerAdapter mPassengerAdapter;

    /**
     * 轮询的定时任务
     */
    protected ScheduledExecutorService mScheduledService;

    /**
     * 传入的订单信息
     **/
    private String orderId = null;
    /**
     * Stays null when the intent has no extras. It becomes "" when the extras lack the key,
     * because initData reads it with a "" default.
     */
    private String orderSerialId = null;
    /**
     * The last non-null detail that was rendered. Together with mOrderDetailBodyBean it decides
     * whether the load-fail dialog may appear.
     */
    private OrderDetailBodyBean oldOrderDetailBodyBean = null;
    /**
     * The detail from the latest "0000" GET_DETAIL response, and it can be null. The bottom-button
     * listeners, the paid-order cancel request and the share count read this field.
     */
    private OrderDetailBodyBean mOrderDetailBodyBean = null;

    /* 常用的dialog */
    private WarnDialog mCommonDialog;
    /**
     * Built once in initDialog. closeAllDialog dismisses it and drops the reference.
     */
    private WarnDialog mLoadFailDialog = null;

    // 顶部状态
    @BindView(R.id.alterDetailTopStateWidget)
    OrderTopStateWidget topStateWidget;

    /**
     * Task ids tag each request so that refreshUI and showErrMessage can route its response.
     * INTERVAL_PERIOD is the polling period in seconds.
     */
    private static final int GET_DETAIL_TASK_ID = 32;
    private static final int INTERVAL_PERIOD = 5;
    private static final int SHARE_TASK_ID = 38;
    private static final int CANCEL_NO_PAY_TASK_ID = 33;
    private static final int CANCEL_HAS_PAY_TASK_ID = 34;
    private static final int CASHIER_PAY_REQUEST_CODE = 40;
    private static final int QUERY_OTHER_ORDER_DETAIL_TASK_ID = 131; // 查询另一程详情的TASKID
    /**
     * The flags below are single bits OR-ed into `status`, so several can hold at once.
     */
    public static final int FLAG_DIRECT_FINISH_ACTY = 0x01;
    public static final int FLAG_REQUEST_DETAIL_ING = 0x02;
    public static final int FLAG_HAD_START_NORMAL_ATY = 0x04;
    private static final int FLAG_HAD_CLICK_RADAR_SECOND_TRIP = 0x08; // 重复点击雷达第二程, 保证只点击一次即可
    private static final int FLAG_SCHEDULED_TASK_IS_RUN = 0x20;
    private static final int FLAG_PREPARE_FINISH_THIS = 0x10;

    /**
     * Bit set of the FLAG_* values. For example, 0x01 | 0x02 = 0x03 means "finish activity
     * directly" plus "detail request in flight".
     */
    private int status = 0;
    /**
     * Extra keys. The static startActivity writes them and initData reads them back.
     */
    private static final String ORDER_ID_KEY = "orderIdKey";
    private static final String ORDER_SERIAL_ID_KEY = "order_serial_id_key";
    private static final String IS_DIRECT_FINISH_KEY = "is_direct_finish_key";

    /**
     * Created by OrderDetailUtils and appended to alter_order_rl. Its state is refreshed from each
     * detail through mOrderHelper.
     */
    private SimpleDraweeView activityEntranceImg;

    // 是否需要权限的requestCode (此处表示调用电话的请求Code)
    private final int REQ_call_grant = 1004;
    @BindView(R.id.alter_order_rl)
    RelativeLayout alter_order_rl;
    // 雷达另一程的信息
    private String transferOrderId = null;
    private String transferOrderSerialId = null;

    /**
     * Initial backing list of the passenger adapter. Each refresh hands bean.getPassengers() to
     * resetData instead.
     */
    private List<OrderDetailPassengerBean> mPassengerList = new ArrayList<>();
    private OrderDetailRobHelper mOrderHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_rob_order_detail;
    }

    /**
     * Order matters. initData creates the helper and reads the ids before anything uses them.
     * initDialog must run before the first request, because a failed request shows
     * mLoadFailDialog. The entrance image must exist before a detail refreshes its state.
     */
    @Override
    protected void init() {
        mLog.i(DEBUG, TAG, "跳转 抢票页面");
        initData();
        initView();
        initDialog();
        initActivityEntranceImg();
        // The first request shows the loading indicator. Polling requests pass false.
        updateDataFromService(true);
    }

    /**
     * Description 从另一个页面获取Data
     */
    @SuppressWarnings("unchecked")
    private void initData() {
        // The helper gets this fragment as its presenter, plus the top state widget and the
        // title's right text, which it updates from detail data.
        mOrderHelper = new OrderDetailRobHelper(this, getContext(), topStateWidget, mRightTv);

        // Extras come from the hosting activity's intent, in the form written by startActivity at
        // the bottom of this class.
        final Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            mLog.i(DEBUG, TAG, "initData() bundle=" + bundle);
            orderId = bundle.getString(ORDER_ID_KEY);
            orderSerialId = bundle.getString(ORDER_SERIAL_ID_KEY, "");
            // The direct-finish bit makes back finish only the activity instead of returning to
            // the order list. Every page opened from here is passed the same setting.
            if (bundle.getBoolean(IS_DIRECT_FINISH_KEY, false)) {
                status |= FLAG_DIRECT_FINISH_ACTY;
            }
        }
    }

    /**
     * Description 初始化view
     */
    private void initView() {
        setTitle("订单详情");
        setTitleBarColor(0xFF2284FF);
        mShow = LogTool.getShowType(getContext());
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this); // 设置按键监听

        mPassengerAdapter = new OrderDetailGeneralPassengerAdapter(getContext(), mPassengerList);
        // A GridLayoutManager with one span lays the passengers out in a single column.
        passengerRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        passengerRecyclerView.setAdapter(mPassengerAdapter);
        passengerRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, R.drawable.base_divider_horizontal_line));
    }

    /**
     * Description 添加活动入口图片
     */
    private void initActivityEntranceImg() {
        activityEntranceImg = OrderDetailUtils.getActivityEntranceImg(getContext());
        alter_order_rl.addView(activityEntranceImg);
    }

    /**
     * Description 更新页面上的显示数据
     */
    @SuppressWarnings("unchecked")
    private void refreshUiForDetail(OrderDetailBodyBean bean) {
        if (bean != null) {
            // Remembering the rendered detail stops later failures during polling from popping the
            // load-fail dialog.
            oldOrderDetailBodyBean = bean;
            /** 1. 显示Train信息 **/
            trainWidget.setTextContent(bean);
            trainWidget.setRadarContent(bean);
            /** 2. 刷新上部的TopState, activityEntranceImg **/
            refreshTopRLAndActivityEntranceUiByData(bean);
            /** 3. 刷新phone, coupons **/
            refreshPhoneAndCouponsViewByData(bean);
            /* 4.刷新底部按钮 */
            refreshBottomBtnByData(bean);
            /* 5.刷新生成时间 */
            createTimeTv.setText("— 该订单生成于" + Utils_Time.getChineseMonthDayTimeFormat(bean.getTicketBookingTime()) + " —");
            /* 6.刷新乘客列表 */
            mPassengerAdapter.updateOrderDetailState(bean);
            mPassengerAdapter.resetData(bean.getPassengers());
            mPassengerAdapter.notifyDataSetChanged();
        } else {
            // A null body counts as a failure. The toast always shows, and the dialog only if
            // nothing has loaded yet.
            mShow.showToast("得到的订单详情为空");
            displayLoadFailDialog(); // 获取数据失败,弹窗
        }
    }

    /**
     * Description 刷新上部的TopState和活动入口
     */
    private void refreshTopRLAndActivityEntranceUiByData(OrderDetailBodyBean bean) {
        // One factory bean wraps this presenter, the detail and the context, and both helper calls
        // share it.
        OrderDetailFactoryBean factoryBean = new OrderDetailFactoryBean(this, bean, getContext());
        mOrderHelper.refreshTopStateUIByData(factoryBean);
        mOrderHelper.refreshActivityStateByData(factoryBean, activityEntranceImg);
    }

    /**
     * Description 抢票过程的底部按钮的配置
     */
    private void refreshBottomBtnByData(OrderDetailBodyBean bean) {
        /** 雷达抢票才需要底部按钮 和 联程才需要 **/
        if (bean.getRadarType() != 3 || bean.getTransferOrderRelations() == null) {
            return;
        }
        // The button is shown only for radar type 3 with a relation list; otherwise its visibility
        // and text are left as they were. transferLine 0 hides it. Other transferLine values, or
        // relation counts other than 1 or 2, also leave it untouched.
        int relationSize = bean.getTransferOrderRelations().size();
        switch (bean.getTransferLine()) {
            case 0:
                bottomBtn.setVisibility(View.GONE);
                break;
            // For example, transferLine 1 with one relation gives "购买第二程", and with two relations
            // it gives "查看第二程". transferLine 2 offers the first trip the same way.
            case 1:
                if (relationSize == 1) {
                    bottomBtn.setText("购买第二程");
                    bottomBtn.setVisibility(View.VISIBLE);
                    // The listener is built from mOrderDetailBodyBean. When called from refreshUI,
                    // that is the same object as bean.
                    bottomBtn.setOnClickListener(OrderListenerFactory.createListener(
                            "listener_buy_other_trip", new OrderDetailFactoryBean(this, mOrderDetailBodyBean, getContext())));
                } else if (relationSize == 2) { // 两程都有,查看第二程
                    bottomBtn.setText("查看第二程");
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setOnClickListener(OrderListenerFactory.createListener(
                            "listener_view_other_trip", new OrderDetailFactoryBean(this, mOrderDetailBodyBean, getContext())));
                }
                break;
            case 2:
                if (relationSize == 1) {
                    bottomBtn.setText("购买第一程");
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setOnClickListener(OrderListenerFactory.createListener(
                            "listener_buy_other_trip", new OrderDetailFactoryBean(this, mOrderDetailBodyBean, getContext())));
                } else if (relationSize == 2) { // 两程都有,查看第一程
                    bottomBtn.setText("查看第一程");
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setOnClickListener(OrderListenerFactory.createListener(
                            "listener_view_other_trip", new OrderDetailFactoryBean(this, mOrderDetailBodyBean, getContext())));
                }
                break;
        }
    }

    /**
     * Description 刷新电话, 和优惠券
     */
    private void refreshPhoneAndCouponsViewByData(OrderDetailBodyBean bean) {
        mOrderHelper.refreshPhoneAndCouponsView(bean, phoneNumTv, couponsCardView, couponsTv);
    }

    /**
     * Description 请求分享信息
     *
     * @param shareSource
     */
    @Override
    public void getDetailShareMessage(String shareSource) {
        // The result comes back to refreshUI under SHARE_TASK_ID and is handed to ShareUtil.
        ShareService.getDetailShareMessage(SHARE_TASK_ID, getIdentification(), orderId, orderSerialId, shareSource);
    }

    /**
     * 处理网络请求结果
     **/
    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
        // The in-flight bit is cleared before the code is checked, so the next poll or retry can
        // send again whatever the outcome.
        if (taskId == GET_DETAIL_TASK_ID) {
            status &= ~FLAG_REQUEST_DETAIL_ING;// 标记请求完成
            if ("0000".equals(jsonResponse.getRspCode())) {
                // After a jump to another page has started, later detail responses are ignored.
                if ((status & FLAG_HAD_START_NORMAL_ATY) != 0x00) return;// 表示已经跳转了页面
                mOrderDetailBodyBean = (OrderDetailBodyBean) jsonResponse.getPreParseResponseBody();
                mLog.d(TAG, "bodyBean = " + mOrderDetailBodyBean);
                // 接受后判断是否需要跳转
                startNormalActivity(mOrderDetailBodyBean);// 进入判断是否需要跳转的逻辑(如果跳转,则内部执行finish操作)
                refreshUiForDetail(mOrderDetailBodyBean);// 回来顺着刷新界面
                scheduledTaskForUpdate(); // 更新时,再进入时间刷新逻辑
            } else {
                // The dialog shows only if no detail has ever been received.
                displayLoadFailDialog(); // 获取数据失败,弹窗
            }
        }
        // Paid-order cancel result. msgCode "100" shows success and reloads with loading, and
        // "405" shows the server message. Anything else shows "取消失败" with the message on a new
        // line, unless the message is exactly "取消失败".
        if (taskId == CANCEL_HAS_PAY_TASK_ID) {
            if (jsonResponse.getRspCode().equals("0000")) {
                CancelHasPayOrderBodyBean bean = (CancelHasPayOrderBodyBean) jsonResponse.getPreParseResponseBody();
                if (bean.getMsgCode().equals("100")) {
                    mLog.i(DEBUG, TAG, "需要已支付订单, 成功");
                    Utils_Toast.show("取消成功");
                    updateDataFromService();
                } else if (bean.getMsgCode().equals("405")) {
                    Utils_Toast.show(bean.getMsgInfo());
                } else {
                    // Example: msgInfo "余票不足" gives "取消失败\n余票不足". msgInfo "取消失败" gives just
                    // "取消失败".
                    StringBuilder builder = new StringBuilder("取消失败");
                    if (!builder.toString().equals(bean.getMsgInfo())) {
                        builder.append("\n");
                        builder.append(bean.getMsgInfo());
                    }
                    Utils_Toast.show(builder.toString());
                }
            }
        }
        if (taskId == CANCEL_NO_PAY_TASK_ID) {
            if (jsonResponse.getRspCode().equals("0000")) {
                CancelNoPayOrderBodyBean bean = (CancelNoPayOrderBodyBean) jsonResponse.getPreParseResponseBody();
                // Success is recognised by comparing the returned result text. On success the
                // detail is reloaded with loading.
                if (bean.getCancelResult().equals("取消成功")) {
                    Utils_Toast.show("取消成功");
                    updateDataFromService();
                } else {
                    Utils_Toast.show("取消失败了啊");
                }
            }
        }
        if (taskId == SHARE_TASK_ID) {
            if (jsonResponse.getRspCode().equals("0000")) {
                ShareResult bean = (ShareResult) jsonResponse.getPreParseResponseBody();
                // The shared content includes the grab count the helper derives from the current
                // detail.
                ShareUtil.shareOrderDetail(getContext(), bean.getShares(), mOrderHelper.getRobTicketNum(mOrderDetailBodyBean));
            } else {
                Utils_Toast.show("分享失败");
            }
        }
        // Other-leg query. A success opens the matching page for that leg. Any other code passes
        // null, which falls back to the general page with the ids gathered in viewOtherTrip. Both
        // paths finish this page.
        if (taskId == QUERY_OTHER_ORDER_DETAIL_TASK_ID) {
            if ("0000".equals(jsonResponse.getRspCode())) {
                OrderDetailBodyBean bodyBean = (OrderDetailBodyBean) jsonResponse.getPreParseResponseBody();
                mLog.d(TAG, "bodyBean = " + mOrderDetailBodyBean);
                startRadarNormalActivity(bodyBean);
            } else {
                startRadarNormalActivity(null);
            }
        }
    }

    /**
     * Description 更新时,再进入时间刷新逻辑
     */
    private void scheduledTaskForUpdate() {
        // The flag keeps a second executor from starting while one is running. When polling is no
        // longer wanted, any running executor is shut down.
        if (OrderDetailUtils.shouldStartSchedule(mOrderDetailBodyBean)) {
            if ((status & FLAG_SCHEDULED_TASK_IS_RUN) == 0x00) {
                status |= FLAG_SCHEDULED_TASK_IS_RUN;
                // A one-thread pool with initial delay 0 fires right away, then every
                // INTERVAL_PERIOD seconds. For example, it fires at 0 s, 5 s and 10 s until
                // closeScheduleTask.
                mScheduledService = Executors.newScheduledThreadPool(1);
                mScheduledService.scheduleAtFixedRate(scheduleRunnable, 0, INTERVAL_PERIOD, TimeUnit.SECONDS);
            }
        } else {
            closeScheduleTask();
        }
    }

    /**
     * Description 统一的scheduledTask定时任务入口函数
     */
    private Runnable scheduleRunnable = new Runnable() {
        // Runs on the executor's thread, so it only posts a message and the request is issued from
        // mHandler.
        public void run() {
            mLog.i(DEBUG, TAG, "轮训 发送任务");
            mHandler.sendEmptyMessage(SCHEDULE_MSG_WHAT);
        }
    };

    /**
     * Created with the no-argument constructor, it handles messages on the looper of the thread
     * that built this fragment. Polls pass false so no loading shows. A tick that arrives while a
     * request is in flight is dropped by updateDataFromService.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLog.i(DEBUG, TAG, "收到任务,进行轮训");
            updateDataFromService(false);
        }
    };

    /**
     * Description 点击左上角
     */
    @Override
    protected void clickLeft() {
        finishThis();
    }

    /**
     * Description 点击按键回退
     *
     * @param keyCode
     * @param event
     * @return 总是消费该事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is not checked. Every key event this listener receives goes to finishThis and is
        // consumed.
        finishThis();
        return true;
    }

    /**
     * Description 返回: 直接结束本页面, 或回到订单列表
     */
    private void finishThis() {
        // With direct finish, only the hosting activity closes. Otherwise ActivityManager returns
        // to the order list.
        if ((status & FLAG_DIRECT_FINISH_ACTY) != 0x00) {
            getActivity().finish();
        } else {
            ActivityManager.getInstance().returnOrderListActivity(getActivity());
        }
    }

    /**
     * Description 初始化 dialog, 记得 show() dismiss()
     */
    private void initDialog() {
        // "取消" closes the activity and "重新获取" retries with loading. Because the dialog is
        // cancelable, it can also be dismissed with neither action, which leaves the page without
        // a detail.
        mLoadFailDialog = new WarnDialog.Builder(getContext()).setMessage("获取详情信息失败，请重新获取").setNo("取消", new WarnDialog.ClickObserver() {
            @Override
            public void click(WarnDialog dialog, View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        }).setYes("重新获取", new WarnDialog.ClickObserver() {
            @Override
            public void click(WarnDialog dialog, View v) {
                dialog.dismiss();
                updateDataFromService();
            }
        }).create();
        mLoadFailDialog.setCancelable(true);
    }

    /**
     * Description 是否显示获取详情数据失败时的dialog
     */
    private void displayLoadFailDialog() {
        // Shown only while no detail has ever been received. Failures after a successful load stay
        // silent.
        if (oldOrderDetailBodyBean == null && mOrderDetailBodyBean == null) {
            mLoadFailDialog.show();
        }
    }

    /**
     * Description dismiss掉所有dialog(无论是否Showing)
     */
    private void closeAllDialog() {
        dismissCommonDialog();
        if (mLoadFailDialog != null) {
            mLoadFailDialog.dismiss();
            mLoadFailDialog = null;
        }
    }

    /**
     * Description 销毁定时任务
     */
    private void closeScheduleTask() {
        // shutdownNow stops further ticks, but a message already posted to mHandler can still
        // trigger one request. Clearing the reference and the flag lets scheduledTaskForUpdate
        // build a fresh executor. When nothing is running, the call does nothing.
        if (mScheduledService != null) {
            mScheduledService.shutdownNow();
            status &= ~FLAG_SCHEDULED_TASK_IS_RUN;// 标记定时任务在销毁后是已销毁状态
            mScheduledService = null; // 关闭任务后置为null,需要时再次生成
        }
    }

    /**
     * Description 显示单按钮的公用Dialog
     *
     * @param message
     * @param yes
     */
    @Override
    public void showOneBtnDialogAndDismiss(String message, String yes) {
        // Each call builds a new dialog and stores it in mCommonDialog. Its only button dismisses
        // it through dismissCommonDialog.
        mCommonDialog = new WarnDialog.Builder(getActivity()).setMessage(message).setYes(yes,
                new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View v) {
                        dismissCommonDialog();
                    }
                }).create();
        mCommonDialog.show();
    }

    /**
     * Description 用于显示两个按钮的dialog
     */
    @Override
    public void showTwoBtnDialog(String message, String no, String yes,
                                 final OrderDetailDialogOperationFlag flag) {
        // The yes button sends the request chosen by flag, then dismisses the dialog; the outcome
        // arrives later in refreshUI. The paid cancel sends the detail's order number, while the
        // unpaid cancel sends orderId.
        mCommonDialog = new WarnDialog.Builder(getActivity()).setMessage(message)
                .setMessageGravity(Gravity.LEFT).setNo(no, new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View v) {
                        dismissCommonDialog();
                    }
                }).setYes(yes, new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View v) {
                        switch (flag) {
                            case CancelHasPayOrder:
                                OrderDetailService.cancelHasPayOrder(CANCEL_HAS_PAY_TASK_ID, getIdentification(),
                                        mOrderDetailBodyBean.getOrderNo(), orderSerialId, null);
                                break;
                            case CancelNoPayOrder:
                                OrderDetailService.cancelNoPayOrder(CANCEL_NO_PAY_TASK_ID, getIdentification(), orderId,
                                        orderSerialId, null);
                                break;
                            case DeleteOrder:
                                // Deleting only shows a toast, and no request is sent.
                                Utils_Toast.show("删除订单功能,目前v0.2版本先不做");
                                break;
                            default:
                                break;
                        }
                        dismissCommonDialog();
                    }
                }).create();
        mCommonDialog.show();
    }

    @Override
    public void showPayDialog(String scrip) {
        // Only logs the current detail. No payment UI is shown from this page.
        mLog.e(TAG, "该页面出现了支付调用 mOrderDetailBodyBean=" + mOrderDetailBodyBean);
    }

    /**
     * 销毁 自定义的dialog
     */
    private void dismissCommonDialog() {
        // The reference is cleared even when there was no dialog, so a later show always starts
        // from a new one.
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
        mCommonDialog = null;
    }

    /**
     * 用于显示网络请求错误码
     **/
    @Override
    public void showErrMessage(int taskId, int rspCode, String rspDesc) {
        // After the superclass handles the error, a failed detail request clears the in-flight bit
        // so polling and retries can resend. A failed other-leg query takes the fallback jump.
        super.showErrMessage(taskId, rspCode, rspDesc);
        if (taskId == GET_DETAIL_TASK_ID) {
            status &= ~FLAG_REQUEST_DETAIL_ING;
            displayLoadFailDialog();
        }
        if (taskId == QUERY_OTHER_ORDER_DETAIL_TASK_ID) {
            startRadarNormalActivity(null);
        }
    }

    /**
     * Description 不在抢票中(状态2)时跳转通用订单详情, 进入则内部进行finish
     */
    private void startNormalActivity(OrderDetailBodyBean bean) {
        // Returns when there is no detail, the order is still being grabbed, or a jump has already
        // started. The flag is set before anything else so that detail responses still in flight
        // hit the early return in refreshUI instead of jumping a second time.
        if (bean == null || OrderDetailUtils.STATUS_ROBBING == bean.getStatus() || (status & FLAG_HAD_START_NORMAL_ATY) != 0x00) return;
        status |= FLAG_HAD_START_NORMAL_ATY;
        mLog.i(DEBUG, TAG, "startNormalActivity()  已经跳转了");
        closeAllDialog();
        closeScheduleTask();
        // Opens the general detail for the same order with the same direct-finish setting, then
        // finishes the hosting activity.
        FG_OrderDetail.startActivity(getActivity(), orderId, orderSerialId, "1",
                (status & FLAG_DIRECT_FINISH_ACTY) != 0x00);
        getActivity().finish();
    }

    /**
     * Description 根据另一程的详情跳转对应的详情页面, 并结束本页面
     *
     * @param otherBean 可能为null
     */
    private void startRadarNormalActivity(OrderDetailBodyBean otherBean) {
        // The comparison below only feeds a log line. The catch covers a null id from the
        // response, and the flow continues.
        if (otherBean != null) {// 请求数据成功
            String transferOrderId = otherBean.getOrderSerialNo();
            String transferSerialId = otherBean.getSerialId();
            try {
                final boolean sameOrderId = transferOrderId.equals(this.transferOrderId);
                final boolean sameSerialId = transferSerialId.equals(transferOrderSerialId);
                mLog.i(DEBUG, TAG, "startRobOrderActivity() -> transferOrderId=" + transferOrderId + "\t 是否相当? "
                        + sameOrderId + "\t transferOrderSerialId = " + transferSerialId + "\t 是否相等? " + sameSerialId);
            } catch (Exception e) {
                mLog.e(TAG, "startRadarNormalActivity -> 比较操作发生异常");
                e.printStackTrace();
            }
            // 保存另一程的数据信息
            if (TextUtils.isEmpty(this.transferOrderId)) this.transferOrderId = transferOrderId;
            // Ids already chosen in viewOtherTrip are kept. The response values only fill ids that
            // are still empty.
            if (TextUtils.isEmpty(this.transferOrderSerialId)) this.transferOrderSerialId = transferSerialId;
            // Clearing the bit lets viewOtherTrip run again.
            status &= ~FLAG_HAD_CLICK_RADAR_SECOND_TRIP; // 回收动作代码
            closeScheduleTask();
            closeAllDialog();
            // An other trip still being grabbed reopens this rob page. Any other status opens the
            // general detail page.
            if (OrderDetailUtils.STATUS_ROBBING == otherBean.getStatus()) {
                // A leg still being grabbed reopens this rob page through the static startActivity
                // below, keeping the direct-finish setting.
                startActivity(getActivity(), otherBean.getOrderSerialNo(), otherBean.getSerialId(),
                        (status & FLAG_DIRECT_FINISH_ACTY) != 0x00);
            } else {
                FG_OrderDetail.startActivity(getActivity(), otherBean.getOrderSerialNo(), otherBean.getSerialId(),
                        null, (status & FLAG_DIRECT_FINISH_ACTY) != 0x00);
            }
        } else {
            // 请求失败,走兜底
            status &= ~FLAG_HAD_CLICK_RADAR_SECOND_TRIP; // 回收动作代码
            // The fallback uses the ids gathered in viewOtherTrip, which stay null if no other
            // relation matched.
            FG_OrderDetail.startActivity(getActivity(), transferOrderId, transferOrderSerialId, null,
                    (status & FLAG_DIRECT_FINISH_ACTY) != 0x00);
        }
        // This page is finished on both branches.
        getActivity().finish();
    }

    /** 抢票多乘客时进入多乘坐人界面, 并结束本页面 **/
    @Deprecated
    private void testStartMoreRobActivity(OrderDetailBodyBean bean) {
        // For a multi-passenger grab this performs the same jump as startNormalActivity: it sets
        // the jump bit, closes dialogs and polling, opens the general page and finishes.
        if (OrderDetailUtils.isMoreRobTicket(bean)) { // 抢票多乘客
            status |= FLAG_HAD_START_NORMAL_ATY;
            closeAllDialog();
            closeScheduleTask();
            FG_OrderDetail.startActivity(getActivity(), orderId, orderSerialId, "1", (status & FLAG_DIRECT_FINISH_ACTY) != 0x00);
            getActivity().finish();
        }
    }

    /**
     * Overload used after a successful cancel and by the dialog's retry, so a loading indicator is
     * shown.
     */
    private void updateDataFromService() {
        updateDataFromService(true);
    }

    @Override
    public void updateDataFromService(boolean isShowLoad) {
        // At most one detail request is in flight. The bit is cleared in refreshUI or
        // showErrMessage for GET_DETAIL_TASK_ID, and until then further calls do nothing.
        if ((status & FLAG_REQUEST_DETAIL_ING) == 0x00) {
            mLog.i(DEBUG, TAG, "发送请求");
            status |= FLAG_REQUEST_DETAIL_ING;
            // 获取详情
            OrderDetailService.getOrderDetail(GET_DETAIL_TASK_ID, getIdentification(), orderId, orderSerialId, "1", null, isShowLoad);
        }
    }

    /**
     * Description 找出联程中的另一程订单并查询其详情
     *
     * @param list
     */
    @Override
    public void viewOtherTrip(List<OrderDetailTransferOrderICellBean> list) {
        // Repeated clicks are ignored until startRadarNormalActivity clears the bit.
        if ((status & FLAG_HAD_CLICK_RADAR_SECOND_TRIP) == 0x00) {
            status |= FLAG_HAD_CLICK_RADAR_SECOND_TRIP;
            // A relation is picked only when both its serial id and order id differ from this
            // order's. For example, with relations {this, B}, B is chosen. With several matches
            // the last one wins, and with none the fields keep their earlier values.
            for (OrderDetailTransferOrderICellBean bean : list) {
                // 查询另一个订单的orderSerialiD
                if (!orderSerialId.equals(bean.getOrderSerialId()) && !orderId.equals(bean.getOrderId())) {
                    this.transferOrderId = bean.getOrderId();
                    this.transferOrderSerialId = bean.getOrderSerialId();
                }
            }
            // Dialogs and polling are stopped before the query, so no detail refresh or dialog
            // runs while this page is about to be left.
            status |= FLAG_PREPARE_FINISH_THIS;
            closeAllDialog();
            closeScheduleTask();
            queryOtherDetailFromServer(transferOrderId, transferOrderSerialId);
        }
    }

    /**
     * Description 查询另一程详情
     *
     * @param transferOrderId
     * @param transferOrderSerialId
     */
    private void queryOtherDetailFromServer(String transferOrderId, String transferOrderSerialId) {
        // Uses its own task id so refreshUI can route the answer. It passes "-1" where the
        // own-order request passes "1", and shows no loading indicator.
        OrderDetailService.getOrderDetail(QUERY_OTHER_ORDER_DETAIL_TASK_ID, getIdentification(), transferOrderId, transferOrderSerialId, "-1", null, false);
    }

    /**
     * Description 跳转购买另一程的选座界面
     *
     * @param bean
     */
    @Override
    public void buyOtherTripJump(OrderNeedInfo bean) {
        // Hands the order info to the seat-choosing page for the other trip.
        FG_TransformChooseSeat.startActivity(getActivity(), bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void jumpMainActivity(QueryCityInfoEvent bean) {
        // The event is posted before the jump to the main screen.
        EventBus.getDefault().post(bean);
        ActivityManager.getInstance().jumpToActivity(FG_Main.class);
    }

    @Override
    public void jumpWebViewActivity(String url) {
        AC_WebViewBase.startActivity(getContext(), url);
    }

    @Override
    public void callPhone(final String phone) {
        // PhoneDialog opens only when CALL_PHONE is granted. Without the permission nothing
        // happens.
        performCodeWithPermission(REQ_call_grant, new PermissionResultCallBack() {
            @Override
            public void hasPermission() {
                new PhoneDialog(getContext(), phone).show();
            }

            @Override
            public void noPermission() {

            }
        }, null, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onPause() {
        // Polling stops while the page is paused or stopped. onResume restarts it if the current
        // detail still calls for it.
        super.onPause();
        closeScheduleTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page view on every resume, not only the first.
        TrackPV.orderDetail(getContext());
        scheduledTaskForUpdate(); // 更新时,再进入时间刷新逻辑
    }

    @Override
    public void onStop() {
        super.onStop();
        closeScheduleTask();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the extras read by initData. The serial id is stored only when non-empty, so an empty
     * or null id reaches initData as its "" default.
     */
    public static void startActivity(Context context, String orderId, String orderSerialId, boolean isFinish) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        bundle.putBoolean(IS_DIRECT_FINISH_KEY, isFinish);
        if (!TextUtils.isEmpty(orderSerialId)) bundle.putString(ORDER_SERIAL_ID_KEY, orderSerialId);
        // Opens the container activity hosting this fragment by class name.
        context.startActivity(AC_ContainFGBase.createIntent(context, FG_RobTicketOrderDetail.class.getName(), null, bundle));
    }
}

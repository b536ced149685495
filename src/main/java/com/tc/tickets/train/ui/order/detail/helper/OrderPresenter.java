/*
 * Callback interface that the order detail helpers and listeners use for data loads, dialogs,
 * payment and navigation, so they never touch the fragment directly.
 */
package com.tc.tickets.train.ui.order.detail.helper;

import com.tc.tickets.train.event.QueryCityInfoEvent;
import com.tc.tickets.train.request.bean.OrderDetailTransferOrderICellBean;
import com.tc.tickets.train.request.bean.OrderNeedInfo;

import java.util.List;

/**
 * 订单详情界面：状态区、按钮等通过它请求数据、弹窗和跳转
 */
public interface OrderPresenter {

    /**
     * OrderDetailRobHelper passes SHARE_SOURCE when the share starts from the state area.
     */
    void getDetailShareMessage(String shareSource);

    void showOneBtnDialogAndDismiss(String message, String yes);

    /**
     * The flag tells the implementation which operation the dialog confirms, such as cancelling an
     * unpaid order.
     */
    void showTwoBtnDialog(String message, String no, String yes, OrderDetailDialogOperationFlag flag);

    void showPayDialog(String scrip);

    void updateDataFromService(boolean isShowLoad);

    /** 查看联程的另一程 */
    void viewOtherTrip(List<OrderDetailTransferOrderICellBean> list);

    /** 购买联程的另一程 */
    void buyOtherTripJump(OrderNeedInfo bean);

    /** 回到首页并带上查询条件 */
    void jumpMainActivity(QueryCityInfoEvent bean);

    void jumpWebViewActivity(String url);

    void callPhone(String phone);
}

/*
 * Opens an order detail screen for one fixed order and also asks the order detail service for that
 * same order's data. The response arrives later in refreshUI under GET_DETAIL_TASK_ID. If it has a
 * parsed body, refreshUI stores it in mOrderDetailBodyBean and then opens the flaunt-ticket screen
 * for the order's first passenger. That field is the only state passed from refreshUI to
 * executeJump.
 */
package com.tc.tickets.train.ui.order.detail.flaunt;

import android.content.Context;
import android.content.Intent;

import com.tc.tickets.train.R;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.api.OrderDetailService;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.order.FG_OrderDetail;
import com.tc.tickets.train.utils.log.debug.LogInterface;
import com.tc.tickets.train.utils.log.debug.LogTool;
import com.qualerel.netframe.entity.JsonResponse;

@Deprecated
public class FG_tmpShareDetail extends FG_TitleBase {
    /**
     * Because this is true, updateDataFromService logs every request.
     */
    private static final boolean DEBUG = true;
    public static final String TAG = FG_tmpShareDetail.class.getSimpleName();
    private static final LogInterface mLog = LogTool.getLogType();
    /**
     * Tags the detail request so that refreshUI's switch can tell its response apart from other
     * tasks.
     */
    private static final int GET_DETAIL_TASK_ID = 120;
    /**
     * Both ids are passed to the detail screen in init and to the service request, so the two
     * always refer to the same order.
     */
    String orderId = "o5hm3vUcTLw=";
    String orderSerialId = "TFT5A124749201DBU90434994";
    protected OrderDetailBodyBean mOrderDetailBodyBean;


    /**
     * Opens this fragment inside the base container activity, which is given the fragment's class
     * name.
     */
    public static void startActivity(Context context) {
        Intent intent = AC_ContainFGBase.createIntent(context, FG_tmpShareDetail.class.getName());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tmp_share_detail;
    }

    @Override
    protected void init() {
        // The detail screen is started first, and the request follows straight after without
        // waiting for it.
        FG_OrderDetail.startActivity(getContext(), orderId, orderSerialId, null, true);
        updateDataFromService(true);
    }


    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
        super.refreshUI(taskId, jsonResponse);

        switch (taskId) {
            case GET_DETAIL_TASK_ID:
                // Must be assigned before executeJump, which reads it. A failed request has no body.
                mOrderDetailBodyBean = (OrderDetailBodyBean) jsonResponse.getPreParseResponseBody();

                if (mOrderDetailBodyBean != null) executeJump();
                break;

            default:
                break;
        }
    }

    /**
     * Needs a non-null body whose passenger list has at least one entry, because only the entry at
     * index 0 is passed on.
     */
    private void executeJump() {
        FG_FlauntTicket.startActivity(getContext(), mOrderDetailBodyBean, mOrderDetailBodyBean.getPassengers().get(0));
    }

    public void updateDataFromService(boolean isShowProgress) {
        if (DEBUG) {
            mLog.i(DEBUG, TAG, "updateDataFromService() 发送网络请求");
        }
        // Shows a progress indicator only when isShowProgress is true.
        OrderDetailService.getOrderDetail(GET_DETAIL_TASK_ID, getIdentification(),
                orderId, orderSerialId, "1", null, isShowProgress);
    }
}

/*
 * Dialog for choosing how to pay one order. The constructor fills in the price, wires the three
 * buttons to onClick, registers with TaskManager so responses reach refreshUI, and shows itself.
 * Choosing a method posts the order data to PayService tagged TD_ALI_PAY or TD_WX_PAY. A usable
 * response closes the dialog and hands its payload to the matching pay API; any other response
 * ends in a toast.
 */
package com.tc.tickets.train.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.R;
import com.tc.tickets.train.payapi.ali.AliPayApi;
import com.tc.tickets.train.payapi.wx.WxPayApi;
import com.tc.tickets.train.request.api.PayService;
import com.tc.tickets.train.request.param.AliBody;
import com.tc.tickets.train.request.param.WxBody;
import com.tc.tickets.train.request.response.AliResult;
import com.tc.tickets.train.request.response.WxPayResult;
import com.tc.tickets.train.task.IController;
import com.tc.tickets.train.task.TaskManager;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.utils.Utils_Toast;

/**
 * 支付方式选择框（支付宝 / 微信），创建即显示；向服务端取得支付信息后调起对应的支付，
 * 支付结果经 PayManager 告诉各个监听
 */
public class PayDialog extends BasePopupDialog implements IController, View.OnClickListener {

    /**
     * Task ids that tell refreshUI which pay request answered.
     */
    private static final int TD_ALI_PAY = 4401;
    private static final int TD_WX_PAY = 4402;

    private final Activity mActivity;
    private final String mMemberId, mOrderId, mOrderSerialId, mPrice;

    public PayDialog(Activity activity, String memberId, String orderId, String orderSerialId, String price) {
        super(activity);
        mActivity = activity;
        mMemberId = memberId;
        mOrderId = orderId;
        mOrderSerialId = orderSerialId;
        mPrice = price;
        ((TextView) mView.findViewById(R.id.payPrice_tv)).setText("¥ " + price);
        mView.findViewById(R.id.aliPay_tv).setOnClickListener(this);
        mView.findViewById(R.id.wxPay_tv).setOnClickListener(this);
        mView.findViewById(R.id.payClose_tv).setOnClickListener(this);
        // Registration is what lets TaskManager deliver the pay responses to refreshUI.
        TaskManager.getInstance().registerUIController(this);
        // Because the dialog shows itself here, callers only need to construct it.
        show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public void show() {
        super.show();
        // Every show, including the one from the constructor, records the pay page.
        TrackConfig.pay(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both request bodies carry the same four order fields; only the service call and the
            // task id differ.
            case R.id.aliPay_tv:
                AliBody aliBody = new AliBody();
                aliBody.orderId = mOrderId;
                aliBody.orderSerialId = mOrderSerialId;
                aliBody.payPrice = mPrice;
                aliBody.memberId = mMemberId;
                PayService.aliPay(TD_ALI_PAY, getIdentification(), aliBody);
                break;
            case R.id.wxPay_tv:
                WxBody wxBody = new WxBody();
                wxBody.orderId = mOrderId;
                wxBody.orderSerialId = mOrderSerialId;
                wxBody.payPrice = mPrice;
                wxBody.memberId = mMemberId;
                PayService.wxPay(TD_WX_PAY, getIdentification(), wxBody);
                break;
            // The only other view wired to this listener is the close button.
            default:
                dismiss();
                break;
        }
    }

    @Override
    public String getIdentification() {
        // The identity hash ties responses to this instance rather than to any PayDialog.
        return "PayDialog@" + Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
        // A code other than "0000" gives a null body, which leads to the toast with getRspDesc.
        Object body = "0000".equals(jsonResponse.getRspCode()) ? jsonResponse.getPreParseResponseBody() : null;
        // An Alipay response needs non-empty content; the dialog closes before the pay call
        // starts.
        if (taskId == TD_ALI_PAY && body != null && !TextUtils.isEmpty(((AliResult) body).getContent())) {
            dismiss();
            AliPayApi.getInstance().pay(mActivity, ((AliResult) body).getContent());
        } else if (taskId == TD_WX_PAY && body != null && !TextUtils.isEmpty(((WxPayResult) body).prepayid)) {
            dismiss();
            WxPayApi.getInstance(mActivity).pay((WxPayResult) body);
        } else {
            // A "0000" response that lacks the needed field shows a fixed failure message instead
            // of the server's text.
            Utils_Toast.show(body == null ? jsonResponse.getRspDesc() : "好像支付失败了哦");
        }
    }

    @Override
    public void showErrMessage(int taskId, int errCode, String msg) {
        // Request errors show msg exactly as given.
        Utils_Toast.show(msg);
    }
}

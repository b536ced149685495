/*
 * Wraps the WeChat open SDK. The singleton registers APP_ID once, then pay() turns a server prepay
 * order into a PayReq and sends it. If WeChat cannot be started, PayManager listeners receive
 * onNotPay.
 */
package com.tc.tickets.train.payapi.wx;

import android.content.Context;

import com.tc.tickets.train.payapi.IPayListener;
import com.tc.tickets.train.payapi.PayManager;
import com.tc.tickets.train.request.response.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 微信支付：向微信登记本应用，按服务端的预支付单调起微信；调不起微信时订单留待支付
 */
public class WxPayApi {
    /**
     * The payment-type value handed to onNotPay, so listeners know the WeChat route did not start.
     */
    public static final int PAY_TYPE = 2;
    /** 本应用在微信开放平台的 AppID（占位值，与服务端预支付单中的 appid 一致） */
    public static final String APP_ID = "wx_app_id";

    private static WxPayApi wxPayApi;
    private final IWXAPI mApi;

    private WxPayApi(Context context) {
        mApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        mApi.registerApp(APP_ID);
    }

    public static WxPayApi getInstance(Context context) {
        if (wxPayApi == null) {
            // Keeps the application context, so the singleton never holds an Activity.
            wxPayApi = new WxPayApi(context.getApplicationContext());
        }
        return wxPayApi;
    }

    public void pay(WxPayResult result) {
        PayReq req = new PayReq();
        req.appId = result.appid;
        req.partnerId = result.partnerid;
        req.prepayId = result.prepayid;
        req.packageValue = result.packageValue;
        req.nonceStr = result.noncestr;
        req.timeStamp = result.timestamp;
        req.sign = result.sign;
        // If WeChat is not installed, sendReq is never called; a false return from sendReq is
        // handled the same way.
        if (!mApi.isWXAppInstalled() || !mApi.sendReq(req)) {
            for (IPayListener listener : new ArrayList<>(PayManager.getInstance().getPayListenerList())) {
                listener.onNotPay(PAY_TYPE);
            }
        }
    }
}

/*
 * Starts an Alipay payment through PayTask on a worker thread, then passes the result on the main
 * thread to every listener registered with PayManager.
 */
package com.tc.tickets.train.payapi.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tc.tickets.train.payapi.IPayListener;
import com.tc.tickets.train.payapi.PayManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 支付宝支付：在后台线程调起支付宝，结果回到主线程告诉 PayManager 的监听
 */
public class AliPayApi {
    private static AliPayApi aliPayApi;

    public static AliPayApi getInstance() {
        if (aliPayApi == null) {
            aliPayApi = new AliPayApi();
        }
        return aliPayApi;
    }

    /** content：服务端给出的支付串 */
    public void pay(final Activity activity, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in Alipay, so it runs on this thread and
                // never on the main one.
                final Map<String, String> result = new PayTask(activity).payV2(content, true);
                // Posting to the main looper makes every listener callback run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result.get("resultStatus"), result.get("memo"));
                    }
                });
            }
        }).start();
    }

    // 9000 成功，6001 取消，其余为失败
    private void onResult(String status, String memo) {
        // Iterates over a copy, so a listener may unregister inside its callback. Any status other
        // than the two handled codes goes through Integer.parseInt and must therefore be numeric.
        for (IPayListener listener : new ArrayList<>(PayManager.getInstance().getPayListenerList())) {
            if ("9000".equals(status)) {
                listener.onPaySuccess();
            } else if ("6001".equals(status)) {
                listener.onPayCancel();
            } else {
                listener.onPayError(memo, Integer.parseInt(status));
            }
        }
    }
}

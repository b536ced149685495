/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not served here): it takes the order
 * string the server made and answers as Alipay does when nothing is paid (resultStatus "6001").
 * Only a test's own call to answerPaid(true) makes it answer paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean sPaid;

    /**
     * The activity is ignored here, whereas the real PayTask uses it to show Alipay's pay screens.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: whether the payments from now on answer paid. */
    public static void answerPaid(boolean paid) {
        sPaid = paid;
    }

    /** Called off the main thread, as with the real SDK. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
        } else if (sPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "未支付");
        }
        return result;
    }
}

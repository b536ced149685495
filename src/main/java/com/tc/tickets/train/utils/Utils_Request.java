/*
 * Sends small account requests. Each public method builds a form map and calls post, which
 * compares the response rspCode with the code that means success for that endpoint and reports to
 * the CallBack. Business errors pass the server's rspDesc, and network failures pass one fixed
 * message. A null callback means the result is not reported.
 */
package com.tc.tickets.train.utils;

import com.qualerel.netframe.b_2;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.f_2;
import com.qualerel.netframe.h;
import com.qualerel.netframe.i;
import com.tc.tickets.train.request.url.AccountUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号的小请求，结果直接交给 CallBack（在主线程）
 */
public class Utils_Request {

    public interface CallBack {
        void onSuccess();

        void onError(String error);
    }

    /** 已注册时 onSuccess（rspCode "1200"），未注册或请求失败时 onError */
    public static void checkRegister(String mobile, CallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // This endpoint reports an already registered mobile with "1200". Every other rspCode goes
        // to onError with the server's rspDesc.
        post(AccountUrl.CHECK_MOBILE_REGISTER, map, "1200", callBack);
    }

    /** 发送短信验证码，usedFor 见 EnumUsedFor */
    public static void sendLocalCode(String mobile, int usedFor, CallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // usedFor is sent as decimal text.
        map.put("usedFor", String.valueOf(usedFor));
        post(AccountUrl.SEND_LOCAL_CODE, map, "0000", callBack);
    }

    /** 上报用户信息（JSON），不关心结果 */
    public static void insertData(String userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("userInfo", userInfo);
        // With a null callback, neither outcome is reported anywhere.
        post(AccountUrl.INSERT_DATA, map, "0000", null);
    }

    private static void post(AccountUrl url, Map<String, String> map, final String okCode, final CallBack callBack) {
        i.a().a(f_2.a(new h(url), map, null), new b_2() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                // Success hands off to onBizError, so both paths share one rspCode check. A
                // response with the wrong code still ends in onError.
                onBizError(response, info);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                if (callBack == null) {
                    return;
                }
                // equals is called on okCode, so a null rspCode goes to onError instead of
                // throwing.
                if (okCode.equals(response.getRspCode())) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(response.getRspDesc());
                }
            }

            @Override
            public void onError(int code, String msg, RequestInfo info) {
                if (callBack != null) {
                    // The failure's code and msg are dropped, and the user always sees the same
                    // message.
                    callBack.onError("网络异常，请稍后重试");
                }
            }
        });
    }
}

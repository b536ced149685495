/*
 * Static account calls. Each method fills a String map with the fields one AccountUrl endpoint
 * expects, passes the endpoint, the map and, where a reply is parsed, a response class to j.a, and
 * submits the result through HttpManager.getInstance().request with the caller's actionId and
 * remark. Nothing is returned to the caller. Passwords are prepared differently per call:
 * Crypto.encrypt then a_2.a for register, Utils_AES.encrypt for sendShotMail and login12306, and
 * Utils_MD5.md5Salt for modifyPassword. Every call here passes false as the last argument of
 * request.
 */
package com.tc.tickets.train.request.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.config.ClientIdManager;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.request.bean.User12306;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.request.response.Status12306Result;
import com.tc.tickets.train.request.url.AccountUrl;
import com.tc.tickets.train.task.HttpManager;
import com.tc.tickets.train.utils.Utils_AES;
import com.tc.tickets.train.utils.Utils_MD5;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.a.a_2;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class AccountService {

    public static void checkMobileRegister(int actionId, String remark, String strMobile){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", strMobile);
        // No response class is passed here, as in getRegisterCode, sendShotMail and getLoginCode;
        // the other calls name one.
        i request = j.a(new l(AccountUrl.CHECK_MOBILE_REGISTER), params);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void getRegisterCode(int actionId, String remark, String strMobile){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", strMobile);
        i request = j.a(new l(AccountUrl.GET_VERIFICATION_CODE_REGISTER), params);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void register(int actionId, String remark, String strMobile, String verifyCode, String pwd){
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", strMobile);
        params.put("verifyCode", verifyCode);
        // The password goes through Crypto.encrypt, then a_2.a, and the result is wrapped in a new
        // String before it is put in the map.
        String cnPwd = new String(a_2.a(Crypto.encrypt(pwd)));
        params.put("password", cnPwd);
        TelephonyManager tm = (TelephonyManager) HanzhanApplication.getInstance().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId;
        try {
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {// 无权限或系统不再提供（API 29 起）
            deviceId = null;
        }
        // After a SecurityException the map still gets an androidImei entry, with a null value,
        // next to androidId from ClientIdManager.
        params.put("androidImei", deviceId);
        params.put("androidId", ClientIdManager.getDeviceId());
        // The reply is read as UserInfo, the same type loginByCode uses.
        i request = j.a(new l(AccountUrl.REGISTERV2), params, UserInfo.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void sendShotMail(int actionId, String remark, String strMobile, String pwd){
        Map<String, String> params = new HashMap<String, String>();
        String cnPwd = Utils_AES.encrypt(pwd);
        params.put("mobile", strMobile);
        params.put("password", cnPwd);
        i request = j.a(new l(AccountUrl.SEND_SHOT_MAIL), params);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void getLoginCode(int actionId, String remark, String mobile){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        i request = j.a(new l(AccountUrl.GET_LOGIN_DYNAMIC_CODE), params);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void loginByCode(int actionId, String remark, String mobile, String verifyCode){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        i request = j.a(new l(AccountUrl.LOGIN_BY_DYNAMIC_CODE), params, UserInfo.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void check12306Bind(int actionId, String remark, String memberId){
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        i request = j.a(new l(AccountUrl.CHECK_BIND), params, Status12306Result.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    /**
     * memberId comes from UserManager rather than from an argument, and Binding is always sent as
     * "0".
     */
    public static void login12306(int actionId, String remark, String name, String pwd){
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserName", name);
        String enPwd = Utils_AES.encrypt(pwd);
        // If Utils_AES.encrypt yields null or an empty string, the method returns before any
        // request is built, so nothing is sent.
        if (TextUtils.isEmpty(enPwd)){
            return;
        }
        params.put("PassWord", enPwd);
        params.put("memberId", UserManager.getInstance().getMemberId());
        // The signature input is the encrypted password followed by the user name: enPwd "XYZ" and
        // name "bob" give "XYZbob", and a null name becomes the text "null".
        params.put("sign", com.qualerel.lib.core.encode.b.a_2.a(enPwd + name + ""));
        params.put("Binding", "0");
        i request = j.a(new l(AccountUrl.LOGIN_12306), params, User12306.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void getRegisterMobile(int actionId, String remark, String memberId){
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        // The reply is read into a plain HashMap, as in verifyPasswordCode and modifyPassword.
        i request = j.a(new l(AccountUrl.GET_REGISTER_MOBILE), params, HashMap.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    public static void verifyPasswordCode(int actionId, String remark, int usedFor, String mobile, String code){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // usedFor is sent as decimal text, so 2 becomes "2".
        params.put("usedFor", String.valueOf(usedFor));
        params.put("verifyCode", code);
        i request = j.a(new l(AccountUrl.VERIFY_PASSWORD_CODE), params, HashMap.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }

    /** 密码以 Utils_MD5.md5Salt 的形式发送（与账号密码登录相同） */
    public static void modifyPassword(int actionId, String remark, String mobile, String memberId, String pwd){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("memberId", memberId);
        params.put("password", Utils_MD5.md5Salt(pwd));
        i request = j.a(new l(AccountUrl.MODIFY_PASSWORD), params, HashMap.class);
        HttpManager.getInstance().request(actionId, remark, request, false);
    }
}

/*
 * SMS-code login reply with a status, a message and the UserInfo. MsgCode is a String here, so
 * compare it with "1000", unlike the int code in LoginLocalResult.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.request.bean.UserInfo;

/**
 * 短信验证码登录结果：MsgCode "1000" 成功，"1003" 成功但账号未设置密码
 */
public class LoginLocalByCodeResult extends BaseBean {

    private String MsgCode;
    private String MsgInfo;
    private UserInfo User;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgInfo() {
        return MsgInfo;
    }

    public UserInfo getUser() {
        return User;
    }
}

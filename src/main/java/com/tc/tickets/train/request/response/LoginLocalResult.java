/*
 * Password-login reply. MsgCode is an int to compare with EnumLoginStatus.code(), and PassErrCount
 * and MsgCode stay 0 if never set.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.request.bean.UserInfo;

/**
 * 账号密码登录结果：MsgCode 见 EnumLoginStatus，密码错误时带连续输错次数
 */
public class LoginLocalResult extends BaseBean {

    private int MsgCode;
    private String MsgInfo;
    private int PassErrCount;
    private UserInfo User;

    public int getMsgCode() {
        return MsgCode;
    }

    public String getMsgInfo() {
        return MsgInfo;
    }

    public int getPassErrCount() {
        return PassErrCount;
    }

    public UserInfo getUser() {
        return User;
    }
}

/*
 * Maps password-login result codes; compare code() with LoginLocalResult.getMsgCode(), where for
 * example 1001 means PASSWORD.
 */
package com.tc.tickets.train.myenum;

/** 账号密码登录结果 MsgCode */
public enum EnumLoginStatus {
    SUCCESS(1000),
    /** 密码错误 */
    PASSWORD(1001),
    /** 手机号未注册 */
    UNREGISTER(1002),
    /** 账号异常，提示服务端信息 */
    DIFF(1004);

    private final int code;

    EnumLoginStatus(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}

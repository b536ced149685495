/*
 * Purposes for SMS verification codes; code() gives each purpose's int value, for example 3 for
 * ForgetPwd.
 */
package com.tc.tickets.train.myenum;

/** 短信验证码用途（ForgetPwd、ModifyPwd 与 FG_SetPassWord 的 type 相同） */
public enum EnumUsedFor {
    LOGIN(1),
    ForgetPwd(3),
    ModifyPwd(9);

    private final int code;

    EnumUsedFor(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}

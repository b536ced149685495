/*
 * Login kinds; action() is the int passed on after a successful login: 0 for the own account, 1
 * for 12306.
 */
package com.tc.tickets.train.myenum;

/** 登录类型，登录成功后作为 ILoginAction.nextAction 的 action */
public enum EnumLogin {
    LOGIN_self(0),
    LOGIN_12306(1);

    private final int action;

    EnumLogin(int action) {
        this.action = action;
    }

    public int action() {
        return action;
    }
}

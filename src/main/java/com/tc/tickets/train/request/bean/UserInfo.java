/*
 * The app user kept by UserManager. An empty or null memberId means not logged in, and password
 * has a setter but no getter.
 */
package com.tc.tickets.train.request.bean;

/**
 * 本地用户（登录、注册返回，存于本地）
 */
public class UserInfo extends BaseBean {

    private String memberId;
    private String mobile;
    private String password;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

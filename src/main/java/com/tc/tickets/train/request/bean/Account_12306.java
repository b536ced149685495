/*
 * A 12306 login pair; UserManager.save12306 stores it and uses userName as the key for that
 * account's User12306 data.
 */
package com.tc.tickets.train.request.bean;

/**
 * 12306账号（密码为AES密文）
 */
public class Account_12306 extends BaseBean {

    private String userName;
    private String password;

    public Account_12306(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}

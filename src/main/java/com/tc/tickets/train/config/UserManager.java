/*
 * Facade over GlobalSharedPrefsUtils for the logged-in app user and the current 12306 account. It
 * keeps no user state itself, so every getter reads storage again.
 */
package com.tc.tickets.train.config;

import android.text.TextUtils;

import com.tc.tickets.train.request.bean.Account_12306;
import com.tc.tickets.train.request.bean.User12306;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;

/**
 * 当前用户（自己的账号和 12306 账号），存在 GlobalSharedPrefsUtils 中，重启后仍在
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** 每次从存储解析出一份新的对象，调用方改动它不影响已存的用户 */
    public UserInfo getUser() {
        return GlobalSharedPrefsUtils.getUserInfo();
    }

    public void saveUserInfo(UserInfo user) {
        GlobalSharedPrefsUtils.saveUserInfo(user);
    }

    /** 未登录时为 "" */
    public String getMemberId() {
        UserInfo user = getUser();
        // Both a missing user and a user without a memberId give "", which isLogin treats as
        // logged out.
        return user == null || user.getMemberId() == null ? "" : user.getMemberId();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getMemberId());
    }

    public String getMobile() {
        UserInfo user = getUser();
        return user == null ? null : user.getMobile();
    }

    /** 保存 12306 账号和登录信息，并记为当前 12306 账号 */
    public void save12306(User12306 user, Account_12306 account) {
        // account must not be null. Its userName is the key under which the User12306 is stored,
        // and get12306Account and get12306Mobile look both up by the stored user name.
        GlobalSharedPrefsUtils.save12306Account(account);
        GlobalSharedPrefsUtils.save12306UserInfo(account.getUserName(), user);
    }

    public String get12306UserName() {
        return GlobalSharedPrefsUtils.get12306UserName();
    }

    public Account_12306 get12306Account() {
        String userName = get12306UserName();
        // With no stored user name there is no current account: this returns null and is12306Login
        // returns false.
        return TextUtils.isEmpty(userName) ? null : GlobalSharedPrefsUtils.getAccount_12306(userName);
    }

    public boolean is12306Login() {
        return get12306Account() != null;
    }

    public String get12306Mobile() {
        User12306 user = GlobalSharedPrefsUtils.get12306UserInfo(get12306UserName());
        return user == null ? null : user.getMobileNo();
    }
}

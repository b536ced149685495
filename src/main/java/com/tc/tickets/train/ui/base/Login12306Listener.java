/*
 * Login button of the 12306 panel in AC_Auth. It reads the account and password and rejects empty
 * input with a hint. Otherwise it keeps both on auth, locks the button behind a progress bar and
 * sends login12306 tagged TD_login_12306.
 */
package com.tc.tickets.train.ui.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tc.tickets.train.request.api.AccountService;

/** AC_Auth 12306 登录框：登录，账号密码在成功后才保存 */
class Login12306Listener implements View.OnClickListener {
    private final AC_Auth auth;
    private final EditText nameEdit;
    private final EditText pwdEdit;

    Login12306Listener(AC_Auth auth, EditText nameEdit, EditText pwdEdit) {
        this.auth = auth;
        this.nameEdit = nameEdit;
        this.pwdEdit = pwdEdit;
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();
        // Only the account name is trimmed; spaces in the password are kept.
        String pwd = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            auth.showCodeState("请输入12306账号和密码");
            return;
        }
        auth.userName_12306 = name;
        auth.password_12306 = pwd;
        // 清空提示但保持可见：失败时 refreshUI 只换上 12306 的说明
        auth.showCodeState("");
        // Disabling clicks stops a second login request from going out while this one is pending.
        auth.login.setClickable(false);
        auth.login.showProgressBar(View.VISIBLE);
        AccountService.login12306(AC_Auth.TD_login_12306, auth.getIdentification(), name, pwd);
    }
}

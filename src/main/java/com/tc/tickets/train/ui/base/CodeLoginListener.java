/*
 * Click handler for AC_Auth's code page. It checks the entered code, then locks auth.login and
 * shows its progress bar. Depending on the number's stored state, it then either logs in by code
 * or registers with a generated password.
 */
package com.tc.tickets.train.ui.base;

import android.view.View;
import android.widget.EditText;

import com.tc.tickets.train.request.api.AccountService;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.utils.Util;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * AC_Auth 登录框：登录。已注册的手机号用验证码登录；未注册的用验证码注册，
 * 密码随机生成（psd），注册成功后由短信发给用户。
 */
class CodeLoginListener implements View.OnClickListener {
    private final AC_Auth auth;
    private final EditText codeEdit;

    CodeLoginListener(AC_Auth auth, EditText codeEdit) {
        this.auth = auth;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        auth.code = codeEdit.getText().toString().trim();
        if (Util.isEmpty(auth.code)) {
            auth.showCodeState("请输入短信验证码");
            return;
        }
        auth.hideCodeState("");
        auth.login.setClickable(false);
        auth.login.showProgressBar(View.VISIBLE);
        String id = auth.getIdentification();
        // State 1 takes the code-login path; any other value registers.
        if (GlobalSharedPrefsUtils.getMobileState(auth.mobile) == 1) {
            AccountService.loginByCode(AC_Auth.TD_login_by_code, id, auth.mobile, auth.code);
        } else {
            // Eight random digits, zero-padded: nextInt returning 4821 gives 00004821. The value
            // is kept in auth.psd before the request is sent.
            auth.psd = String.format(Locale.US, "%08d", new SecureRandom().nextInt(100000000));
            AccountService.register(AC_Auth.TD_register, id, auth.mobile, auth.code, auth.psd);
        }
    }
}

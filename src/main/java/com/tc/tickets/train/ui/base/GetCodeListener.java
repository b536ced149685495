/*
 * Click handler for the verification-code button in AC_Auth; NextStepListener also calls the
 * static sendCode directly. A request goes out only when the stored time offset for the number is
 * 0 or at least CUT_DOWN_SECONDS. The stored mobile state picks which request is sent. Whenever
 * canCount allows it, the countdown on the button starts or resumes.
 */
package com.tc.tickets.train.ui.base;

import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.request.api.AccountService;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;

/** AC_Auth 登录框：获取验证码（倒计时中不再发送） */
class GetCodeListener implements View.OnClickListener {
    private final AC_Auth auth;

    GetCodeListener(AC_Auth auth) {
        this.auth = auth;
    }

    @Override
    public void onClick(View v) {
        sendCode(auth, (TextView) v);
    }

    /**
     * 按手机号的状态取验证码：已注册（1）取登录码，未注册（-1）取注册码，未知时先查是否注册。
     * 距上次取码不足 60 秒时只接着倒计时。
     */
    static void sendCode(AC_Auth auth, TextView codeBtn) {
        // With canCount false nothing happens, so taps during a running countdown are ignored.
        if (!auth.canCount()) {
            return;
        }
        String mobile = auth.mobile;
        int offset = GlobalSharedPrefsUtils.getCodeTimeOffset(mobile);
        // Example: with CUT_DOWN_SECONDS at 60, an offset of 20 sends nothing and only resumes the
        // countdown, while an offset of 0 or 75 sends a new request first.
        if (offset == 0 || offset >= AC_CutDown.CUT_DOWN_SECONDS) {
            String id = auth.getIdentification();
            switch (GlobalSharedPrefsUtils.getMobileState(mobile)) {
                case 1:
                    AccountService.getLoginCode(AC_Auth.TD_get_login_code, id, mobile);
                    break;
                case -1:
                    AccountService.getRegisterCode(AC_Auth.TD_get_register_code, id, mobile);
                    break;
                default:
                    AccountService.checkMobileRegister(AC_Auth.TD_check_register, id, mobile);
                    break;
            }
        }
        auth.countDown(codeBtn, mobile);
    }
}

/*
 * Next-step button of the phone login panel. It validates the typed number and, on success, saves
 * it as auth.mobile and clears the hint. It then flips the ViewSwitcher to the code page, shows
 * the back arrow and calls GetCodeListener.sendCode for that number.
 */
package com.tc.tickets.train.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tc.tickets.train.utils.Util;
import com.tc.tickets.train.view.CustomEditText;

/** AC_Auth 登录框：下一步，记下手机号，转到验证码页并获取验证码 */
class NextStepListener implements View.OnClickListener {
    private final AC_Auth auth;
    private final CustomEditText mobileEdit;
    private final ViewSwitcher switcher;
    private final ImageView backBtn;
    private final TextView getCodeBtn;

    NextStepListener(AC_Auth auth, CustomEditText mobileEdit, ViewSwitcher switcher, ImageView backBtn, TextView getCodeBtn) {
        this.auth = auth;
        this.mobileEdit = mobileEdit;
        this.switcher = switcher;
        this.backBtn = backBtn;
        this.getCodeBtn = getCodeBtn;
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileEdit.getText().toString().trim();
        // A non-empty result is an error message: it is shown and the panel stays on the number
        // page.
        String error = Util.verifyPhoneNum(mobile);
        if (!Util.isEmpty(error)) {
            auth.showCodeState(error);
            return;
        }
        // mobile must be set before sendCode, which reads auth.mobile both for the request and for
        // the countdown.
        auth.mobile = mobile;
        auth.hideCodeState("");
        switcher.showNext();
        backBtn.setVisibility(View.VISIBLE);
        GetCodeListener.sendCode(auth, getCodeBtn);
    }
}

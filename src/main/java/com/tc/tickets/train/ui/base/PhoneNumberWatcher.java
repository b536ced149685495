/*
 * Watches the phone field in AC_Auth and switches the next-step button's look. After each edit the
 * trimmed text is checked with isPhoneNo: a valid number gets setBg, anything else setDarkBg.
 */
package com.tc.tickets.train.ui.base;

import android.text.Editable;
import android.text.TextWatcher;

import com.tc.tickets.train.utils.Utils_Verification;
import com.tc.tickets.train.view.LayoutLoading;

/** AC_Auth 登录框：输入的是手机号时“下一步”才可点 */
class PhoneNumberWatcher implements TextWatcher {
    private final LayoutLoading nextStepBtn;

    PhoneNumberWatcher(LayoutLoading nextStepBtn) {
        this.nextStepBtn = nextStepBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming matches what NextStepListener validates on click, so surrounding spaces don't
        // change the result.
        if (Utils_Verification.isPhoneNo(s.toString().trim())) {
            nextStepBtn.setBg();
        } else {
            nextStepBtn.setDarkBg();
        }
    }
}

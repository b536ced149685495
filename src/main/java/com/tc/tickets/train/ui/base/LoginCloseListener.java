/*
 * Close button of the phone login panel; a click dismisses the AC_Auth dialog.
 */
package com.tc.tickets.train.ui.base;

import android.view.View;

/** AC_Auth 登录框：关闭 */
class LoginCloseListener implements View.OnClickListener {
    private final AC_Auth auth;

    LoginCloseListener(AC_Auth auth) {
        this.auth = auth;
    }

    @Override
    public void onClick(View v) {
        auth.dismiss();
    }
}

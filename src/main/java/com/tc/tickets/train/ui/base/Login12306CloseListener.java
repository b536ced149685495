/*
 * Close button of the 12306 login panel; a click dismisses the AC_Auth dialog.
 */
package com.tc.tickets.train.ui.base;

import android.view.View;

/** AC_Auth 12306 登录框：关闭 */
class Login12306CloseListener implements View.OnClickListener {
    private final AC_Auth auth;

    Login12306CloseListener(AC_Auth auth) {
        this.auth = auth;
    }

    @Override
    public void onClick(View v) {
        auth.dismiss();
    }
}

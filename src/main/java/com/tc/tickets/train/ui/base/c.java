package com.tc.tickets.train.ui.base;

import android.view.View;

/** AC_Auth 登录框：关闭 */
class c implements View.OnClickListener {
    private final AC_Auth auth;

    c(AC_Auth auth) {
        this.auth = auth;
    }

    @Override
    public void onClick(View v) {
        auth.dismiss();
    }
}

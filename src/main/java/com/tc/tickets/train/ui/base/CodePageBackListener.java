/*
 * Returns AC_Auth's login box from its code page to the previous page, hides the back button and
 * clears the code-state message.
 */
package com.tc.tickets.train.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/** AC_Auth 登录框：从验证码页回到手机号页 */
class CodePageBackListener implements View.OnClickListener {
    private final AC_Auth auth;
    private final ViewSwitcher switcher;
    private final ImageView backBtn;

    CodePageBackListener(AC_Auth auth, ViewSwitcher switcher, ImageView backBtn) {
        this.auth = auth;
        this.switcher = switcher;
        this.backBtn = backBtn;
    }

    @Override
    public void onClick(View v) {
        switcher.showPrevious();
        // INVISIBLE rather than GONE, so the button keeps its layout space.
        backBtn.setVisibility(View.INVISIBLE);
        auth.hideCodeState("");
    }
}

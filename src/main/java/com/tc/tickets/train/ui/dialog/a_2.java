package com.tc.tickets.train.ui.dialog;

import android.view.View;

/**
 * ActiveDialog的关闭按钮
 */
class a_2 implements View.OnClickListener {

    private final ActiveDialog mDialog;

    a_2(ActiveDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}

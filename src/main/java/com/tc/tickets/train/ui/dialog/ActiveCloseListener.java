/*
 * Close button handler for ActiveDialog; a click dismisses the dialog given at construction.
 */
package com.tc.tickets.train.ui.dialog;

import android.view.View;

/**
 * ActiveDialog的关闭按钮
 */
class ActiveCloseListener implements View.OnClickListener {

    private final ActiveDialog mDialog;

    ActiveCloseListener(ActiveDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}

/*
 * Closes the ChooseSeatDialog it was built with on any click, without reporting a seat.
 */
package com.tc.tickets.train.ui.dialog.seat;

import android.view.View;

/** 取消：关闭 */
final class CancelClickListener implements View.OnClickListener {
    private final ChooseSeatDialog mDialog;

    CancelClickListener(ChooseSeatDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}

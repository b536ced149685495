/*
 * On click, reports the chosen seat through checkSeat and then closes the ChooseSeatDialog. This
 * order delivers the choice before the dialog is dismissed.
 */
package com.tc.tickets.train.ui.dialog.seat;

import android.view.View;

/** 确定：回调选中的席别并关闭 */
final class EnsureClickListener implements View.OnClickListener {
    private final ChooseSeatDialog mDialog;

    EnsureClickListener(ChooseSeatDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.checkSeat();
        mDialog.dismiss();
    }
}

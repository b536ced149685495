/*
 * Fragment shown inside AC_ContainFGBase whose setup does nothing but open a PhoneDialog for a
 * fixed customer service number.
 */
package com.tc.tickets.train.ui.general;

import android.content.Context;
import android.os.Bundle;

import com.tc.tickets.train.R;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_Base;
import com.tc.tickets.train.ui.dialog.PhoneDialog;
import com.tc.tickets.train.utils.log.debug.LogInterface;
import com.tc.tickets.train.utils.log.debug.LogTool;

/**
 * 联系客服电话
 */
public class FG_CallPhone extends FG_Base {

    private static final String TAG = "FG_CallPhone";
    private static LogInterface mLog = LogTool.getLogType();

    public static void startActivity(Context context) {

        // The container activity is told which fragment to show by its class name.
        context.startActivity(AC_ContainFGBase.createIntent(context, FG_CallPhone.class.getName()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_call_phone;
    }

    @Override
    public void init() {

        // The dialog opens each time init() runs.
        showCallDialog();
    }

    private void showCallDialog() {
        new PhoneDialog(getContext(), "400-555-0100").show();
    }
}

/*
 * Handles a tap on the number in the customer-service phone dialog: it dismisses the adapter's
 * mTelDialog, then opens the dialer with PhoneDialog.SERVICE_PHONE filled in through ACTION_DIAL,
 * which places no call by itself.
 */
package com.tc.tickets.train.ui.order.train.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tc.tickets.train.ui.dialog.PhoneDialog;

/**
 * 客服电话弹框中点击号码：关闭弹框并打开拨号界面
 */
class TelClickListener implements View.OnClickListener {

    private final OrderListAdapter mAdapter;
    private final Context mContext;

    TelClickListener(OrderListAdapter adapter, Context context) {
        mAdapter = adapter;
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // The dialog is read from the adapter when the tap happens, so whichever dialog the
        // adapter holds at that moment is the one dismissed.
        mAdapter.mTelDialog.dismiss();
        mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PhoneDialog.SERVICE_PHONE)));
    }
}

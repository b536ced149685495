/*
 * Shows a confirm box for one phone number. The constructor writes the number into the layout and
 * wires both buttons to this listener; the call button opens the system dialer and either button
 * closes the box. mView and mContext come from the base class and are ready before the constructor
 * body runs.
 */
package com.tc.tickets.train.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * 拨打电话确认框：点“呼叫”打开拨号界面（ACTION_DIAL，无需通话权限）
 */
public class PhoneDialog extends BasePopupDialog implements View.OnClickListener {

    /** 客服电话 */
    public static final String SERVICE_PHONE = "400-555-0100";

    private final String mPhone;

    public PhoneDialog(Context context, String phone) {
        super(context);
        mPhone = phone;
        ((TextView) mView.findViewById(R.id.phone_num_tv)).setText(phone);
        mView.findViewById(R.id.phone_call_tv).setOnClickListener(this);
        mView.findViewById(R.id.phone_cancel_tv).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_phone;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phone_call_tv) {
            // Builds a tel: URI from the stored number; ACTION_DIAL only fills in the dialer, and
            // the user still places the call.
            mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone)));
        }
        dismiss();
    }
}

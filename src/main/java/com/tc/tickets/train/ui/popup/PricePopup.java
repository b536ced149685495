/*
 * Price detail popup: setPrice fills the unit price and count views and returns this, so it can be
 * chained straight into show.
 */
package com.tc.tickets.train.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * 价格明细弹窗：单价与张数，显示在底部栏之上
 */
public class PricePopup extends BasePopupWindow {

    public PricePopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_price;
    }

    public PricePopup setPrice(String price, String count) {
        ((TextView) mContentView.findViewById(R.id.popupPrice_tv)).setText(price);
        ((TextView) mContentView.findViewById(R.id.popupCount_tv)).setText(count);
        return this;
    }

    public void show(View anchor) {
        // Placed at the bottom of the anchor's window and raised by the anchor's own height, so it
        // sits just above a bottom bar of that height.
        showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight());
    }
}

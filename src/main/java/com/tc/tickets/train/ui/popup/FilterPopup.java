/*
 * Filter popup whose only customisation is giving layout_filter to BasePopupWindow as its layout.
 */
package com.tc.tickets.train.ui.popup;

import android.content.Context;

import com.tc.tickets.train.R;

/**
 * 筛选弹窗
 */

public class FilterPopup extends BasePopupWindow {

    public FilterPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_filter;
    }
}

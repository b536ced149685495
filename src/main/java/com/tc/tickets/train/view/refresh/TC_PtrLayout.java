/*
 * Adds nothing to PtrLayout beyond the layout-inflation constructor.
 */
package com.tc.tickets.train.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页下拉刷新布局
 */
public class TC_PtrLayout extends PtrLayout {

    public TC_PtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

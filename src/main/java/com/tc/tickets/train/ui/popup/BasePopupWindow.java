/*
 * Base for the app's popups: the constructor inflates the subclass's layout into mContentView and
 * makes the window full width, as tall as its content, focusable and closed by touches outside it.
 * Subclasses can use mContentView only after super(context) returns.
 */
package com.tc.tickets.train.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗基类：内容取自getLayoutId()，与屏幕同宽，点击外部关闭
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context mContext;
    protected View mContentView;

    /**
     * getLayoutId runs inside this constructor, before any subclass field is initialized.
     */
    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here a transparent one, is set because outside-touch dismissal
        // depends on the window having a background on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    protected abstract int getLayoutId();

    /** 显示在anchor下方 */
    public void showDown(View anchor) {
        showAsDropDown(anchor);
    }
}

/*
 * Base for app pop-ups that build their window in the constructor. init inflates getLayoutId()
 * into mView, makes it the window content, sizes and places the window from the ParamsBuilder
 * returned by getBuilder, then calls initView. All three hooks run inside the base constructor, so
 * subclass overrides run before the subclass's own field initializers and constructor body and can
 * rely only on mContext and mView. Touching outside the dialog cancels it unless a subclass
 * changes that.
 */
package com.tc.tickets.train.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tc.tickets.train.R;

/**
 * 定制化的对话框,适应当前产品
 */

public abstract class BasePopupDialog extends AppCompatDialog{

    protected View mView;
    protected Context mContext;

    public BasePopupDialog(Context context) {
        this(context, R.style.popup_dialog);
    }

    /**
     * Setup runs fully in the themed constructor before the caller's cancelable flag and cancel
     * listener are applied.
     */
    protected BasePopupDialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.popup_dialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    protected BasePopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
        // Must be set before init, which inflates the layout with it.
        mContext = context;
        init();
    }

    private void init(){
        Window thisWindow = getWindow();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mView = inflater.inflate(getLayoutId(), null);
        thisWindow.setContentView(mView);
        // Removes the decor view's padding so the content fills the width and height set below.
        thisWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = thisWindow.getAttributes();
        ParamsBuilder builder = getBuilder(new ParamsBuilder());
        // An animStyle of 0 leaves the window's own animations in place instead of setting one.
        if (builder.getAnimStyle() != 0) {
            layoutParams.windowAnimations = builder.getAnimStyle();
        }
        layoutParams.gravity = builder.getGravity();
        layoutParams.width = builder.getDialogWidth();
        layoutParams.height = builder.getDialogHeight();
        thisWindow.setAttributes(layoutParams);

        initView();
    }

    protected void initView() {

    }

    /**
     * Hook called once during construction with a builder holding the defaults; overrides should
     * change and return it.
     */
    protected ParamsBuilder getBuilder(ParamsBuilder builder) {
        return builder;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    protected abstract int getLayoutId();

    /** 对话框窗口参数 */
    public static class ParamsBuilder {

        /**
         * Defaults: full width, wrapped height, bottom gravity and the share_board_animation
         * style.
         */
        private int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.BOTTOM;
        private int animStyle = R.style.share_board_animation;

        protected ParamsBuilder() {
        }

        public int getDialogWidth() {
            return dialogWidth;
        }

        public ParamsBuilder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public int getDialogHeight() {
            return dialogHeight;
        }

        public ParamsBuilder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        public ParamsBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public int getAnimStyle() {
            return animStyle;
        }

        public ParamsBuilder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }
    }
}

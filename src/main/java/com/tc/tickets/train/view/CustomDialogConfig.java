/*
 * Holds the resolved colors and icons that CustomDialog applies to each dialog. Builder collects
 * resource ids, with defaults of the platform info and alert icons, black title, divider and
 * message colors, and a white dialog color. build() resolves them all through the Context's
 * Resources at once, so a config stores color values and Drawables, not ids. A resource changed
 * later doesn't affect a config that is already built.
 */
package com.tc.tickets.train.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class CustomDialogConfig {

    /**
     * These initial resource ids are always replaced by resolved color values in the constructor.
     */
    private int titleColor = android.R.color.black;       //标题颜色
    private int dividerColor = android.R.color.black;     //分割线色
    private int messageColor = android.R.color.black;     //内容颜色
    private int dialogColor = android.R.color.white;     //Dialog主题颜色
    private Drawable iconInfo;
    private Drawable iconAlert;
    private Context context;	
    
    /**
     * Private, so only Builder.build() creates configs; a bad resource id set on the builder fails
     * here, at build time.
     */
    private CustomDialogConfig(Context context ,Builder builder) {
    	this.context = context;   
        Resources res = context.getResources();
        iconInfo = res.getDrawable(builder.iconInfoResId);
        iconAlert = res.getDrawable(builder.iconAlertResId);
        titleColor = res.getColor(builder.titleColorResId);
        dividerColor = res.getColor(builder.dividerColorResId);
        messageColor = res.getColor(builder.messageColorResId);
        dialogColor = res.getColor(builder.dialogColorResId);
    }
    /**
     * 对配置颜色资源文件的辅助类
     *
     */
    public static class Builder {
        /**
         * Must be non-null when build() runs, because its Resources are read there.
         */
        private Context context;
        private int iconInfoResId = android.R.drawable.ic_dialog_info;
        private int iconAlertResId = android.R.drawable.ic_dialog_alert;
        private int titleColorResId = android.R.color.black;
        private int dividerColorResId = android.R.color.black;
        private int messageColorResId = android.R.color.black;
        private int dialogColorResId = android.R.color.white;
        
        public Builder(Context context) {
        	this.context = context;
        }
        /**
         * Replaces the constructor's context; build() uses whichever context was set last.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        public Builder setIconInfoResId(int resId) {
            this.iconInfoResId = resId;
            return this;
        }

        public Builder setIconAlertResId(int resId) {
            this.iconAlertResId = resId;
            return this;
        }

        public Builder setTitleColorResId(int resId) {
            this.titleColorResId = resId;
            return this;
        }

        public Builder setDividerColorResId(int resId) {
            this.dividerColorResId = resId;
            return this;
        }

        public Builder setMessageColorResId(int resId) {
            this.messageColorResId = resId;
            return this;
        }
        
        public Builder setDialogColorResId(int resId) {
            this.dialogColorResId = resId;
            return this;
        }

        /**
         * Each call resolves the resources again and returns a new config.
         */
        public CustomDialogConfig build() {
            return new CustomDialogConfig(context,this);
        }
    }
	
    public Context getContext() {
        return context;
    }
    public int getDialogColor() {
        return dialogColor;
    }

    /**
     * 返回分割线色
     *
     * @return
     */
    public int getDividerColor() {
        return dividerColor;
    }

    public Drawable getIconAlert() {
        return iconAlert;
    }

    public Drawable getIconInfo() {
        return iconInfo;
    }

    /**
     * 返回内容颜色
     *
     * @return
     */
    public int getMessageColor() {
        return messageColor;
    }

    /**
     * 返回标题颜色
     *
     * @return
     */
    public int getTitleColor() {
        return titleColor;
    }
}

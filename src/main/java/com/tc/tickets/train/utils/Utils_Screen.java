/*
 * Reads screen size and status bar height from resources, and converts sp and dp values to pixels
 * with the current display metrics.
 */
package com.tc.tickets.train.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class Utils_Screen {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 状态栏高度 */
    public static int getStatusHeight(Context context) {
        // Looks up the framework dimen status_bar_height by name and returns 0 when that resource
        // is absent.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int sp2px(Context context, float sp) {
        // The cast truncates: at scaledDensity 1.5, 15 sp is 22.5 px and is returned as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        // The same truncation applies here: 0.5 dp at density 1.5 is 0.75 px and becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

/*
 * Builds a dialog with no title that sits at the bottom edge, spans the full width, is as tall as
 * its content and has a white window background. Tapping outside cancels it. The dialog is
 * returned unshown, so the caller decides when to show it.
 */
package com.tc.tickets.train.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 弹出框
 */
public class Utils_Dialog {

    /** 从底部弹出、宽度占满屏幕的对话框，内容为 view */
    public static Dialog createPopDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Replaces the theme's window background with plain opaque white.
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setGravity(Gravity.BOTTOM);
        // Width MATCH_PARENT spans the screen, and WRAP_CONTENT sizes the height to the view.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}

/*
 * Posts every toast to the main looper through one shared Handler, so code on any thread can show
 * a short toast built with the application context. Null or empty text is dropped before posting.
 * The center flag moves the toast to the middle of the screen.
 */
package com.tc.tickets.train.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tc.tickets.train.HanzhanApplication;

/**
 * Toast 工具类，任何线程都可调用（在主线程显示）
 */
public class Utils_Toast {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(msg, false);
    }

    /** 屏幕中间显示 */
    public static void showCustomCenter(String msg) {
        show(msg, true);
    }

    private static void show(final String msg, final boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is posted even when the caller is already on the main thread, so it appears on
        // a later turn of the loop.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(HanzhanApplication.getInstance(), msg, Toast.LENGTH_SHORT);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });
    }
}

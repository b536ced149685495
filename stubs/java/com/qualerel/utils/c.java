/*
 * Stand-in for the maker's utility library (com.qualerel.utils): the log.
 */
package com.qualerel.utils;

import android.util.Log;

public class c {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void a(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

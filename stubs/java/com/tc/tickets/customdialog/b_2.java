/*
 * Stand-in for the maker's dialog library (com.tc.tickets.customdialog): the dialog that
 * view.CustomDialog builds. a() drops the dialog built last, a(Context) builds one when none is kept.
 */
package com.tc.tickets.customdialog;

import android.content.Context;

public class b_2 extends b {

    private static b_2 last;

    private b_2(Context context) {
        super(context);
    }

    public static void a() {
        last = null;
    }

    public static b_2 a(Context context) {
        if (last == null) {
            last = new b_2(context);
        }
        return last;
    }
}

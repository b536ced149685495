/*
 * Stand-in for the status bar tint library (com.tc.tickets.statusbar.a): colours the activity's
 * status bar.
 */
package com.tc.tickets.statusbar.a;

import android.app.Activity;

public class a_2 {

    private final Activity activity;

    public a_2(Activity activity, int unusedA, int unusedB) {
        this.activity = activity;
    }

    public void a(int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}

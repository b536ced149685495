/*
 * Stand-in for the maker's utility library (com.qualerel.utils.b): a toast, from any thread.
 */
package com.qualerel.utils.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class b_2 {

    public static void a(final String text, final Context context) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}

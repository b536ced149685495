/*
 * Stand-in for the maker's utility library (com.qualerel.utils): the app's version name.
 */
package com.qualerel.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {

    public static String a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Reads the installed app's versionCode from PackageManager using the application instance.
 */
package com.tc.tickets.train.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tc.tickets.train.HanzhanApplication;

/**
 * 应用信息
 */
public class Utils_App {

    public static int getVersionCode() {
        Context app = HanzhanApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package is not found. Util.update then treats any positive server
            // versionCode as newer.
            return 0;
        }
    }
}

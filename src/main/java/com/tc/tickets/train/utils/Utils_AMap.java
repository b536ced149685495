/*
 * Keeps one shared location client for the app. startLocation starts it with a given or default
 * listener, stopLocation tears it down, and getCity reads the city from the location currently
 * held.
 */
package com.tc.tickets.train.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tc.tickets.train.HanzhanApplication;

/**
 * 定位工具类
 */

public class Utils_AMap {
    /**
     * volatile so that a client set or cleared on one thread is seen by other threads.
     */
    private static volatile AMapLocationClient sClient      ;
    static volatile AMapLocation  sMapLocation;

    public static void startLocation() {
        startLocation(null);
    }

    public static void startLocation(AMapLocationListener listener) {
        // The client is created lazily and kept until stopLocation, which destroys it so the next
        // start builds a new one.
        if (sClient == null) {
            sClient = new AMapLocationClient(HanzhanApplication.getInstance());
        }

        // Each start replaces the listener, and passing null installs a new
        // DefaultLocationListener.
        if (listener == null) {
            sClient.setLocationListener(new DefaultLocationListener());
        } else {
            sClient.setLocationListener(listener);
        }

        sClient.startLocation();
    }

    public static void stopLocation() {
        if (sClient != null) {
            sClient.stopLocation();
            sClient.onDestroy();
            sClient = null;
        }
    }

    public static String getCity () {
        return sMapLocation   == null ? null : sMapLocation.getCity();
    }
}

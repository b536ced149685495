/*
 * Stores each successful location fix in the shared static Utils_AMap.sMapLocation, so other code
 * can read the latest good position.
 */
package com.tc.tickets.train.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * 默认定位回调：记下最近一次定位结果，供 Utils_AMap.getCity 读取
 */
public class DefaultLocationListener implements AMapLocationListener {

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null results and fixes with a non-zero error code are ignored, so the last good location
        // stays in place.
        if (location != null && location.getErrorCode() == 0) {
            Utils_AMap.sMapLocation = location;
        }
    }
}

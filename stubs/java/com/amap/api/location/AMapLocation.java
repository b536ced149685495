/*
 * Stand-in for the AMap location SDK (com.amap.api.location): one location result, an error code
 * (0 = success) and the city that the fix lies in.
 */
package com.amap.api.location;

/**
 * Unlike the AMap class, this one does not extend android.location.Location.
 */
public class AMapLocation {

    /** 成功 */
    public static final int LOCATION_SUCCESS = 0;
    /** 无权限、无可用定位源或定位失败 */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final int errorCode;
    private final String city;

    public AMapLocation(int errorCode, String city) {
        this.errorCode = errorCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}

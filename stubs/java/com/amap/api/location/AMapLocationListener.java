/*
 * Stand-in for the AMap location SDK (com.amap.api.location), a device location service that is not
 * served: the listener that receives a fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

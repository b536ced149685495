/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the location client. Fixes come from
 * Android's LocationManager (the last known fix, else the next one), the city from Geocoder; the
 * result reaches the listener on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationManager manager;
    private AMapLocationListener listener;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last);
                    return;
                }
            }
            String provider = manager.getBestProvider(new Criteria(), true);
            if (provider == null) {
                post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, null));
            } else {
                manager.requestLocationUpdates(provider, 2000, 0, fixListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, null));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(fixListener);
    }

    /** Releases the client: no more fixes, and none still on their way reaches the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Geocoder may block on the network: the city is looked up off the main thread. */
    private void deliver(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = null;
                try {
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        city = addresses.get(0).getLocality();
                    }
                } catch (Exception ignore) {
                }
                post(new AMapLocation(city == null ? AMapLocation.ERROR_CODE_FAILURE_LOCATION : AMapLocation.LOCATION_SUCCESS, city));
            }
        }).start();
    }

    private void post(final AMapLocation result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}

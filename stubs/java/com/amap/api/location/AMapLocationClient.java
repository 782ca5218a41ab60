// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (the SDK is not on
// Maven Central): fixes come from Android's LocationManager (GPS, and the network provider unless
// the mode is Device_Sensors), every option interval, on the main thread, converted to GCJ-02 as
// AMap reports them. Without location permission or any enabled provider, the listener gets AMap's
// error codes (12, 13) instead.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import location.transform.CoordTransform;

public class AMapLocationClient {
    private static String apiKey;

    private final LocationManager manager;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(convert(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * This constructor never throws; the SDK's constructor declares Exception and throws until the
     * app has reported the user's privacy consent through updatePrivacyShow and
     * updatePrivacyAgree.
     */
    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The key is stored but never read, so no fix depends on it; the SDK uses the key to authorize
     * its positioning requests and reports an error code when it is invalid.
     */
    public static void setApiKey(String key) {
        apiKey = key;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
            if (started) {
                stopLocation();
                startLocation();
            }
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        List<String> providers = new ArrayList<>();
        providers.add(LocationManager.GPS_PROVIDER);
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        boolean requested = false;
        try {
            for (String provider : providers) {
                if (manager != null && manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, option.getInterval(), 0f, androidListener, Looper.getMainLooper());
                    requested = true;
                }
            }
        } catch (SecurityException e) {
            deliver(error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission"));
            return;
        }
        if (!requested) {
            deliver(error(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider enabled"));
        }
    }

    public void stopLocation() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(androidListener);
        }
    }

    /** The last fix delivered, else (with the cache enabled) the system's last known one. */
    public AMapLocation getLastKnownLocation() {
        if (last != null || !option.isLocationCacheEnable() || manager == null) {
            return last;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best == null ? null : convert(best);
        } catch (SecurityException e) {
            return null;
        }
    }

    private AMapLocation convert(Location location) {
        AMapLocation result = new AMapLocation(location);
        CoordTransform.Coordinate2 gcj = CoordTransform.wgsToGcj(location.getLatitude(), location.getLongitude());
        result.setLatitude(gcj.lat);
        result.setLongitude(gcj.lng);
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        result.setLocationType(gps ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        Bundle extras = location.getExtras();
        result.setSatellites(extras == null ? 0 : extras.getInt("satellites", 0));
        result.setGpsAccuracyStatus(gps ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_UNKNOWN);
        return result;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void deliver(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            last = location;
        }
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}

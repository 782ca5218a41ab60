/*
 * Wraps the AMap location client as a LocationProvider. The constructor configures high-accuracy
 * fixes on a two-second cycle. startLocation registers this object as the SDK listener and starts
 * updates. onLocationChanged converts each fix and passes it to the registered listeners, or
 * passes on the SDK error code and text. Each converted fix, whether from a callback or from
 * getLastLocation, is cached in lastLocation, and getLastLocation falls back to that cache when
 * the SDK has nothing. Coordinates leave this class converted from GCJ to WGS through
 * CoordTransform, and Companion.initApiKey pushes the key held in AmapConfig into the SDK.
 */
package location.client;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

import location.transform.CoordTransform;

public final class AmapLocationProvider implements LocationProvider, AMapLocationListener {
    public static final Companion companion = new Companion();
    public final Context context;
    public LocationInfo lastLocation;
    public final AMapLocationClient client;
    public final List<LocationChangeListener> listeners;

    @Override
    public void addLocationListener(LocationChangeListener iLocationChangeListener) {
        // Duplicates are not filtered, so a listener added twice is called twice for each fix.
        listeners.add(iLocationChangeListener);
    }

    @Override
    public void startLocation() {

        // The listener is attached before the client starts, so fixes from the start reach
        // onLocationChanged.
        client.setLocationListener(this);

        client.startLocation();

    }


    @Override
    public void stopLocation() {
        // This object is detached before the client stops, and startLocation attaches it again on
        // the next start.
        client.unRegisterLocationListener(this);
        client.stopLocation();
    }


    @Override
    public void removeLocationListener(LocationChangeListener iLocationChangeListener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        if (listeners.contains(iLocationChangeListener)) {
            listeners.remove(iLocationChangeListener);
        }
    }

    @Override
    public LocationInfo getLastLocation() {
        LocationInfo locationInfo = null;
        try {
            AMapLocation aMapLocation = client.getLastKnownLocation();
            // A fresh SDK fix replaces the cache. A null result or an exception falls back to
            // lastLocation, which is the blank LocationInfo from the constructor until a fix
            // arrives.
            if (aMapLocation != null) {
                locationInfo = lastLocation = toLocationInfo(aMapLocation);
            } else {
                locationInfo = lastLocation;
            }
        } catch (Exception e) {
            String message = "error:" + e.getMessage();
            System.out.println(message);
            locationInfo = lastLocation;

        }

        return locationInfo;
    }

    /**
     * Copies the SDK fields one by one, then treats the SDK latitude and longitude as GCJ and
     * stores the WGS result. Points outside the CoordTransform bounding box pass through
     * unchanged.
     */
    public LocationInfo toLocationInfo(AMapLocation aMapLocation) {


        LocationInfo locationInfo = new LocationInfo();
        double lat = aMapLocation.getLatitude();
        double lng = aMapLocation.getLongitude();

        locationInfo.setAltitude(aMapLocation.getAltitude());
        locationInfo.setAccuracy(aMapLocation.getAccuracy());
        locationInfo.setCity(aMapLocation.getCity());
        locationInfo.setLocationType(aMapLocation.getLocationType());
        locationInfo.setGpsAccuracyStatus(aMapLocation.getGpsAccuracyStatus());
        locationInfo.setTime(aMapLocation.getTime());
        locationInfo.setSatellites(aMapLocation.getSatellites());
        locationInfo.setSpeed(aMapLocation.getSpeed());
        locationInfo.setBearing(aMapLocation.getBearing());


        CoordTransform.Coordinate2 coordinate = new CoordTransform.Coordinate2(lat, lng);

        coordinate = CoordTransform.gcjToWgsPoint(coordinate);


        locationInfo.setLatitude(coordinate.lat);
        locationInfo.setLongitude(coordinate.lng);


        return locationInfo;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only LOCATION_SUCCESS leads to a conversion. Any other code goes to onLocationError with
        // the SDK's error info, and lastLocation keeps its previous value.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LocationInfo locationInfo = lastLocation = toLocationInfo(aMapLocation);
            // Iterates over a copy, so a listener may add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (LocationChangeListener listener : new ArrayList<LocationChangeListener>(listeners)) {
                listener.onLocationUpdate(locationInfo);
            }

        } else {
            for (LocationChangeListener listener : new ArrayList<LocationChangeListener>(listeners)) {

                listener.onLocationError(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());

            }
        }
    }

    public AmapLocationProvider(Context context) {
        // Starts as a blank LocationInfo, so getLastLocation returns it rather than null before
        // any fix.
        lastLocation = new LocationInfo();
        this.context = context;
        client = new AMapLocationClient(context.getApplicationContext());
        listeners = new ArrayList<LocationChangeListener>();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        // This is a static setter, so the Wi-Fi scan interval applies to the SDK as a whole, not
        // just to this option object.
        AMapLocationClientOption.setScanWifiInterval(2*1000);
        // The same 2*1000 value is used for the scan interval, the fix interval and the HTTP
        // timeout.
        option.setInterval(2*1000);
        option.setHttpTimeOut(2*1000);
        option.setLocationCacheEnable(true);

        client.setLocationOption(option);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Hands the key currently stored in AmapConfig to the SDK-wide setter, so the key must be
         * set in AmapConfig first.
         */
        public void initApiKey(Context context) {
            AMapLocationClient.setApiKey(AmapConfig.instance.getApiKey());
        }
    }
}

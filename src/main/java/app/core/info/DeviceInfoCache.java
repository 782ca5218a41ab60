/*
 * Copies DeviceInfo's OS version, model, brand and tablet flag into static fields when load is
 * called, so later reads skip the Build and resource lookups. Before load, the strings are "" and
 * tablet is false. Only osVersion and model have getters.
 */
package app.core.info;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoCache {

    @NonNull public static String osVersion = "";
    @NonNull public static String model = "";
    @NonNull public static String brand = "";

    public static boolean tablet;
    @NonNull public static final DeviceInfoCache instance = new DeviceInfoCache();

    @NonNull
    public final String getOsVersion(){
        return osVersion;
    }

    @NonNull
    public final String getModel() {
        return model;
    }

    public final void load(@NonNull Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        DeviceInfo deviceInfo = DeviceInfo.instance;
        osVersion = deviceInfo.getOsVersion();
        model = deviceInfo.getModel();
        brand = deviceInfo.getBrand();
        // The flag reflects the configuration at the time of the call and stays unchanged until
        // load runs again.
        tablet = deviceInfo.isTablet(context);
    }


}

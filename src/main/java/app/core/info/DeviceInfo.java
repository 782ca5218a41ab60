/*
 * Reads the OS release, device model and brand from Build, turning null into "", and judges
 * whether the device is a tablet from the screen size class in the current configuration.
 */
package app.core.info;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
    @NonNull public static final DeviceInfo instance = new DeviceInfo();

    @NonNull
    public final String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        if (release == null) {
            release = "";
        }
        return release;
    }

    @NonNull
    public final String getModel() {
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        return model;
    }

    @NonNull
    public final String getBrand() {
        String brand = Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        return brand;
    }

    public final boolean isTablet(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // screen size class large (3) or bigger
        int screenLayout = context.getResources().getConfiguration().screenLayout & 15;
        // Masking keeps the low four bits. For example, 0x14 & 15 = 4 passes, while a size of 2
        // fails.
        return screenLayout >= 3;
    }
}

/*
 * Exposes native licence functions through the SdkComponent interface under one fixed component
 * name. getLongValue installs a licence string and returns its expiry time, and getStringValue
 * asks the native side for a context string for that component.
 */
package app.idcard.detector;

import com.megvii.sdk.jni.IDCardDetect;

import sdk.util.SdkComponent;

public class LicenceProvider implements SdkComponent {
    public LicenceProvider() {
    }

    @Override
    public String getName() {
        return "MegIDCardQuality 1.4.0A";
    }

    @Override
    public long getLongValue(String name) {
        long time = 0L;
        // Returns 0 when the licence is rejected or has expired; the native value is treated as
        // seconds, so 1700000000 becomes 1700000000000 ms.
        if (IDCardDetect.nativeSetLicence(name)) {
            time = IDCardDetect.nativeGetExpireTime("MegIDCardQuality 1.4.0A") * 1000L;
            if (System.currentTimeMillis() > time) {
                time = 0L;
            }
        }

        return time;
    }

    @Override
    public String getStringValue(String name) {
        // Locking on the class object serializes these native calls across all instances.
        synchronized(LicenceProvider.class) {
            return IDCardDetect.nativeGetContext(name, "MegIDCardQuality 1.4.0A");
        }
    }
}

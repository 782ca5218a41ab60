/*
 * Holds one shared list of supported device name strings, read through the singleton's getter.
 */
package app.device.manager;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class SupportedDeviceNames {
    public static final SupportedDeviceNames instance = new SupportedDeviceNames();
    public static final ArrayList<String> supportedNames = CollectionsKt.arrayListOf("ROUTER", "TPS", "XNET", "TOOL", "ACS2", "SPRAY_SPREAD", "XRTKCMD", "FPV", "DLS", "CLP", "NAV", "rc_app", "BMS", "MS");

    public final ArrayList<String> getSupportedNames() {
        // Returns the shared list itself, so a change made through it is seen by every caller.
        return supportedNames;
    }
}

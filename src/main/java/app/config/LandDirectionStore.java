/*
 * Stores one integer direction per land in the "land_profile" SharedPrefs file, keyed by the land
 * GUID plus "_direction".
 */
package app.config;

import com.ralranix.support.basecompat.kit.AppKit;

import app.core.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * 每块地的方向缓存
 */
public final class LandDirectionStore {
    public static final LandDirectionStore INSTANCE = new LandDirectionStore();

    public int getLandDirection(String landGuid) {
        Intrinsics.checkNotNullParameter(landGuid, "landGuid");
        // Opens a fresh SharedPrefs on the app context at each call; for GUID "a1" it reads key
        // "a1_direction" and returns 1000 when nothing has been stored.
        return new SharedPrefs(AppKit.instance.getContext(), "land_profile")
                .getIntWithDefault(Intrinsics.stringPlus(landGuid, "_direction"), 1000);
    }

    public void setLandDirection(String landGuid, int angle) {
        Intrinsics.checkNotNullParameter(landGuid, "landGuid");
        new SharedPrefs(AppKit.instance.getContext(), "land_profile")
                .putInt(Intrinsics.stringPlus(landGuid, "_direction"), angle);
    }
}

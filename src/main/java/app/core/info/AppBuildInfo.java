/*
 * Caches facts about the installed build in static fields, which load fills from AppInfo and the
 * getters return. Until load runs, the strings are "" and the numbers are 0, so load must be
 * called with a Context before the getters mean anything. Because the fields are static, every
 * instance sees the same values.
 */
package app.core.info;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralranix.support.basecompat.utils.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


public final class AppBuildInfo {
    @NonNull public static String appName = "";
    public static long versionCode;
    @NonNull public static String versionPrefix = "";
    @NonNull public static String versionSuffix = "";
    @NonNull public static String formattedUpdateTime = "";
    public static long lastUpdateSeconds;
    @NonNull public static final AppBuildInfo instance = new AppBuildInfo();

    public final void load(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        AppInfo appInfo = AppInfo.instance;
        String versionName = appInfo.getVersionName(context);
        String[] strArr = new String[]{"_"};
        // Splitting with limit -1 keeps empty parts. For example, "1.2.3_beta" gives ["1.2.3",
        // "beta"]. "1.2.3" gives a single part, so versionPrefix becomes "1.2.3" and versionSuffix
        // keeps whatever value it had before.
        List parts = java.util.Arrays.asList(versionName.split(strArr[0], -1));

        if (!parts.isEmpty()) {
            versionPrefix = (String) parts.get(0);
        }
        if (parts.size() >= 2) {
            versionSuffix = (String) parts.get(1);
        }
        appName = appInfo.getAppLabel(context);

        versionCode = appInfo.getVersionCode(context);
        // Converts milliseconds to whole seconds, for example 1234567 becomes 1234. A failed
        // lookup gives 0.
        lastUpdateSeconds = appInfo.getLastUpdateTime(context) / 1000;
        formattedUpdateTime = TimeFormatter.instance.formatSeconds(lastUpdateSeconds);
    }

    @NonNull
    public final String getFormattedUpdateTime() {
        return formattedUpdateTime;
    }

    public final long getVersionCode() {
        return versionCode;
    }

    @NonNull
    public final String getVersionPrefix() {
        return versionPrefix;
    }

    @NonNull
    public final String getVersionSuffix() {
        return versionSuffix;
    }

    @NonNull
    public final String getAppName() {
        return appName;
    }
}

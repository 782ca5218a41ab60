/*
 * Reads this app's own package data from PackageManager: its label, version name, version code and
 * last update time. Each method looks up PackageInfo afresh for the context's package name. When
 * the lookup fails, it prints the stack trace and returns a fixed fallback instead of throwing.
 * The two label methods differ in their fallback and in which exceptions they catch.
 */
package app.core.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    @NonNull
    public static final AppInfo instance = new AppInfo();

    @NonNull
    public final String getAppNameOrUnknown(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String appName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = info.applicationInfo.labelRes;
            // labelRes is 0 when the label is a literal string rather than a resource, and
            // getString(0) throws Resources.NotFoundException. Because Exception is caught here,
            // that case returns "unknown_package_name".
            String string = context.getResources().getString(labelRes);
            appName = string;
            Intrinsics.checkNotNullExpressionValue(appName, "context.resources.getString(labelRes)");
        } catch (Exception e) {
            e.printStackTrace();
            appName = "unknown_package_name";
        }
        return appName;
    }

    @NonNull
    public final String getAppLabel(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String appName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = info.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
            Intrinsics.checkNotNullExpressionValue(appName, "context.resources.getString(labelRes)");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appName = "";
        }
        return appName;
    }

    @NonNull
    public final String getVersionName(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String versionName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            // If the manifest sets no versionName, the value is null and this check throws
            // NullPointerException; the catch turns that into "".
            Intrinsics.checkNotNullExpressionValue(versionName, "var4.versionName");
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    public final long getVersionCode(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        long versionCode;
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28 and also carries versionCodeMajor in its upper
            // 32 bits. Older releases only offer the int versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Only NameNotFoundException maps to 0 here; any other exception reaches the caller.
            versionCode = 0;
        }
        return versionCode;
    }

    public final long getLastUpdateTime(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Starting at 0 means any caught failure returns 0 rather than a partial value.
        long lastUpdateTime = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }
}

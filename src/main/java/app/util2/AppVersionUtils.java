/*
 * Reads the running app's own version name and version code from the PackageManager, each looking
 * up the context's package name with no flags. Both methods catch a NameNotFoundException, print
 * its stack trace and return a default instead: an empty string for the name, zero for the code.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionUtils {

    public static final AppVersionUtils instance = new AppVersionUtils();

    public final String getVersionName(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        // Stays the empty string if the package lookup throws.
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "context.packageManager.getPackageInfo(context.packageName, 0).versionName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public final long getVersionCode(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        long versionCode = 0;
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // API 28 added getLongVersionCode, which includes the major version bits; older
            // releases only have the int versionCode field, which is widened to long here.
            if (Build.VERSION.SDK_INT>=28) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = (long) packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }
}

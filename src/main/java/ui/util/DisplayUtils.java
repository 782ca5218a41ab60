/*
 * Converts dp and sp to pixels and reads screen metrics. dp uses the system density captured once
 * in a static field, while sp and height re-read the application's resources on each call.
 */
package ui.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ralranix.support.basecompat.kit.AppKit;

public final class DisplayUtils {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest integer: 3 dp at density 2.75 is 8.25,
        // which becomes 8.
        return (int) ((((float) dp) * density) + 0.5f);
    }

    public final DisplayMetrics getDisplayMetrics2() {
        return AppKit.instance.getApp2().getResources().getDisplayMetrics();
    }

    public final float getScaledDensity() {
        return AppKit.instance.getApp2().getResources().getDisplayMetrics().scaledDensity;
    }

    public final int getScreenHeight() {
        return getDisplayMetrics2().heightPixels;
    }

    public final int sp2px(int sp) {
        return (int) ((getScaledDensity() * sp) + 0.5d);
    }
}

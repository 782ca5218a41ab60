/*
 * Converts dp and sp values to pixels and reads screen metrics. dp conversion uses the system
 * display density captured once at class load, while sp conversion and screen height read the
 * application's current display metrics on every call.
 */
package team.records.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayUtils {

    public final static DisplayUtils INSTANCE = new DisplayUtils();

    /**
     * This is set once from Resources.getSystem(), so dpToPx never sees later changes to the app's
     * metrics.
     */
    public static final float density;

    static {
        Resources r = Resources.getSystem();
        density = r.getDisplayMetrics().density;
    }

    public final DisplayMetrics getDisplayMetrics3() {
        final Resources resources = AppKit.instance.getApp2().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "AppKit.getApp().resources.displayMetrics");
        return displayMetrics;
    }

    public final int getScreenHeight() {
        return getDisplayMetrics3().heightPixels;
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 28.
        return (int) (dp * density + 0.5f);
    }

    public final int spToPx(int sp) {
        return (int) (getScaledDensity() * sp + 0.5);
    }

    public final float getScaledDensity() {
        final Resources resources = AppKit.instance.getApp2().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.scaledDensity;
    }
}

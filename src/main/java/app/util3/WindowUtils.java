/*
 * Adjusts an activity's status bar: it sets the bar color, and it chooses between two decor-view
 * visibility values. Each method does nothing below its minimum API level, which is 21 for the
 * color and 23 for the visibility value.
 */
package app.util3;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 窗口相关工具类
 */
public final class WindowUtils {

    public static final WindowUtils INSTANCE = new WindowUtils();


    public final void setStatusBarColor(@NotNull Activity activity, int color) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // One window flag is cleared and another added before the color is applied through the
            // window.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(color);
        }
    }


    public final void setLightStatusBar(@NotNull Activity activity, boolean lightStatusBar) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            if (lightStatusBar) {
                // setSystemUiVisibility replaces the whole flag set, so either branch clears any
                // other visibility flags previously set on the decor view.
                decorView.setSystemUiVisibility(8192);
            } else {
                decorView.setSystemUiVisibility(256);
            }
        }
    }
}

/*
 * Sets an activity's status bar color and the light or dark style of its icons, doing nothing on
 * API levels that lack each feature.
 */
package app.util4;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StatusBarUtils {
    public static final StatusBarUtils instance = new StatusBarUtils();

    /**
     * 设置状态栏颜色
     */
    public final void setStatusBarColor(@NotNull Activity activity, int statusBarColor) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // setStatusBarColor exists from API 21; the color takes effect only when
        // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // 清除透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 添加可以绘制状态栏背景的标志
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(statusBarColor);
        }
    }

    /**
     * 设置状态栏亮暗模式
     */
    public final void setLightStatusBar(@NotNull Activity activity, boolean lightMode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= 23) {
            // setSystemUiVisibility replaces every flag on the decor view, so either branch also
            // clears any visibility flags set earlier, such as fullscreen or hide-navigation.
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            if (lightMode) {
                // 设置状态栏文字为深色
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // 设置状态栏文字为浅色
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

}

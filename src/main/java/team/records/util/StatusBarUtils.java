/*
 * Sets the status bar colour and icon contrast for an activity's window. Each call does nothing on
 * Android versions that lack the required API.
 */
package team.records.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarUtils {

    public final static StatusBarUtils INSTANCE = new StatusBarUtils();

    public final void setStatusBarColor(Activity activity, int color) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final int sdk_version = Build.VERSION.SDK_INT;
        // From API 21 on, the window draws its own status bar background only after the
        // translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added. Without
        // those steps setStatusBarColor has no visible effect.
        if (sdk_version >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public final void setLightStatusBar(Activity activity, boolean isLight) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final int version_code = Build.VERSION.SDK_INT;
        if (version_code >= 23) {
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            if (isLight) {
                // setSystemUiVisibility replaces every flag on the decor view, so any other
                // visibility flags set earlier are cleared. The light flag gives dark status bar
                // icons.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Setting only LAYOUT_STABLE removes the light flag, which brings back light
                // icons.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

}

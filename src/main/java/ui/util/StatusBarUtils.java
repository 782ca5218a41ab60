package ui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class StatusBarUtils {
    public static final StatusBarUtils INSTANCE = new StatusBarUtils();

    public final void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists only from API 21. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // FLAG_TRANSLUCENT_STATUS
            window.clearFlags(67108864);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(Integer.MIN_VALUE);
            // The colour shows only with the translucent flag cleared and system bar background
            // drawing enabled.
            window.setStatusBarColor(color);
        }
    }

    public final void setLightStatusBar(Activity activity, boolean light) {
        // The light status bar flag needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // setSystemUiVisibility replaces all flags, so each branch also clears any flags set
            // earlier.
            if (light) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.setSystemUiVisibility(8192);
            } else {
                // SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.setSystemUiVisibility(256);
            }
        }
    }
}

/*
 * Reads the platform status bar height in pixels and can set a view's height to it.
 */
package app.operation.geometry;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    public static final StatusBarHelper INSTANCE = new StatusBarHelper();

    /**
     * 使用状态栏高度
     */
    public final void applyStatusBarHeight(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view must already have layout params. The height is written into them in place and
        // shows on the next layout pass.
        view.getLayoutParams().height = getStatusBarHeight(view.getContext());
    }

    public final int getStatusBarHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Looks up the framework dimen status_bar_height by name. An id of 0 means it was not
        // found, and the height then falls back to 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }
}

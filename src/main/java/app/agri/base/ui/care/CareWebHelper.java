package app.agri.base.ui.care;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps the care H5 page above the soft keyboard: the care screens draw under a transparent status
 * bar, where the window does not resize for the keyboard, so the content's height follows the
 * visible part of the window on every layout pass.
 */
public final class CareWebHelper {
    private final View content;
    private int usableHeight;

    public CareWebHelper(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height > 0 && height != usableHeight) {
            usableHeight = height;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            int full = content.getRootView().getHeight();
            params.height = full - height > full / 4 ? height : FrameLayout.LayoutParams.MATCH_PARENT;
            content.requestLayout();
        }
    }
}

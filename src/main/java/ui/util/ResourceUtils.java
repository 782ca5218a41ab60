/*
 * Looks up colors and drawables by id through the application Resources from AppKit, so callers
 * need no Context. The lookups use no theme.
 */
package ui.util;

import android.graphics.drawable.Drawable;

import com.ralranix.support.basecompat.kit.AppKit;

public final class ResourceUtils {
    public static final ResourceUtils INSTANCE = new ResourceUtils();

    public final int getColor2(int colorId) {
        return AppKit.instance.getApp2().getResources().getColor(colorId);
    }

    public final Drawable getDrawable2(int drawableId) {
        return AppKit.instance.getApp2().getResources().getDrawable(drawableId);
    }
}

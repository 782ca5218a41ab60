/*
 * Looks up colours and drawables by resource id through the application's Resources obtained from
 * AppKit, not through an activity's themed context. An unknown id makes Resources throw
 * NotFoundException.
 */
package team.records.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtils {

    public final static ResourceUtils INSTANCE = new ResourceUtils();

    public final int getColorById(int id) {
        Resources resources = AppKit.instance.getApp2().getResources();
        final int color = resources.getColor(id);
        return color;
    }

    public final Drawable getDrawableById(int id) {
        Resources resources = AppKit.instance.getApp2().getResources();
        Drawable drawable = resources.getDrawable(id);
        Intrinsics.checkNotNullExpressionValue(drawable, "AppKit.getApp().resources.getDrawable(drawableId)");
        return drawable;
    }

}

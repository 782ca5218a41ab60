/*
 * Loads drawables and colors from the application's resources and builds a recolored copy of the
 * top-bar background drawable.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.res2.DrawableIds;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableUtils {
    public static final DrawableUtils INSTANCE = new DrawableUtils();

    public final Drawable getDrawable3(@DrawableRes int drawableId) {

        return AppKit.instance.getApp2().getResources().getDrawable(drawableId);
    }


    public final int getColor3(@ColorRes int colorId) {
        Resources resources = AppKit.instance.getApp2().getResources();
        return resources.getColor(colorId);
    }

    public final Drawable createTintedBackground(@NonNull Context context, @ColorInt int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        // mutate() gives this drawable its own state, so setColor does not recolor other users of
        // the same resource. The cast requires the resource to be a GradientDrawable; otherwise it
        // throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable)getDrawable3(DrawableIds.traffic_topbar_base_bg).mutate();
        drawable.setColor(color);
        return drawable;
    }

}

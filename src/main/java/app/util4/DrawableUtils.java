/*
 * Loads drawables and colors from the application's resources and builds a recolored top bar
 * background.
 */
package app.util4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ralranix.support.basecompat.kit.AppKit;

import app.res3.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DrawableUtils {
    public static final DrawableUtils instance = new DrawableUtils();

    @NotNull
    public final Drawable createTopBarDrawable(@NonNull Context context, @ColorInt int solidColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The resource must be a GradientDrawable or the cast throws; mutate() gives this copy its
        // own state, so setColor does not recolor other drawables loaded from the same resource.
        GradientDrawable drawable = (GradientDrawable) getDrawable4(ResourceIds.user_topbar_base_bg).mutate();
        drawable.setColor(solidColor);
        return (Drawable) drawable;
    }

    @NotNull
    public final Drawable getDrawable4(int drawableId) {
        Drawable drawable = AppKit.instance.getApp2().getResources().getDrawable(drawableId);
        Intrinsics.checkNotNullExpressionValue(drawable, "AppKit.getApp().resources.getDrawable(drawableId)");
        return drawable;
    }

    public final int getColor4(int colorId) {
        // Returns the ARGB value of the color resource, resolved without a theme.
        return AppKit.instance.getApp2().getResources().getColor(colorId);
    }
}

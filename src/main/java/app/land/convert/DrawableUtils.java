/*
 * Loads a drawable whose bounds are centred on the origin, so that it draws around a point, and
 * converts dp to pixels with the application's display density.
 */
package app.land.convert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.DrawableRes;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DrawableUtils {
    public static final Drawable loadCenteredDrawable(@DrawableRes int resId) {
        Drawable drawable = AppKit.Companion.getKit().getDrawable(resId);
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
        // Center the bounds on the origin
        rect.offset(-((int) (intrinsicWidth * 0.5f)), -((int) (intrinsicHeight * 0.5f)));
        // For a 40x30 drawable the offset turns (0,0,40,30) into (-20,-15,20,15); odd sizes
        // truncate, so a width of 41 spans -20 to 21.
        drawable.setBounds(rect);
        return drawable;
    }
    
    public static final int dipToPx(@NotNull Context context, int dip) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dip at density 2.75
        // gives 27.5 + 0.5, cast to 28.
        return (int) ((dip * displayMetrics.density) + 0.5d);
    }
}

/*
 * Data binding adapters: one sets an ImageView's image from a drawable resource, the other sets a
 * TextView's text colour from either a colour resource id or a raw colour.
 */
package app.land.convert;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewBindings {
    
    /**
     * requireAll = false lets a layout use iconResId on its own.
     */
    @BindingAdapter(value = {"iconResId"}, requireAll = false)
    public static final void setIconResId(@NotNull ImageView imageView, @DrawableRes int resId) {
        Intrinsics.checkNotNullParameter(imageView, "iv");
        imageView.setImageResource(resId);
    }
    
    @BindingAdapter({"android:textColor"})
    public static final void setSafeTextColor(@NotNull TextView textView, int color) {
        Intrinsics.checkNotNullParameter(textView, "tv");
        // A value of 0 leaves the current colour untouched, so the fully transparent colour 0
        // cannot be set through this adapter.
        if (color == 0) {
            return;
        }
        // Treat the value as a color resource first, fall back to a raw color value
        try {
            textView.setTextColor(textView.getResources().getColor(color));
        } catch (Throwable th) {
            textView.setTextColor(color);
        }
    }
}

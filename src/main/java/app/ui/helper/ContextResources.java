/*
 * Wraps one Android Context to read colors, dimensions, color state lists, drawables and strings
 * by resource ID, and to turn dp and sp values into whole pixels with that context's display
 * metrics. It also implements ColorResolver, so code that holds only that interface can read
 * colors and dimensions through it.
 */
package app.ui.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.core.contract.ColorResolver;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ContextResources implements ColorResolver {

    /**
    上下文
     */
    public final Context context;

    public ContextResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
    读取颜色ID的值
     @param  resId  颜色ID
     @return 颜色值
     */
    @Override
    public int resolveColor(@ColorRes int resId) {
        // A null theme is passed, so theme attributes are not applied when the color is resolved.
        return ResourcesCompat.getColor(context.getResources(), resId, null);
    }

    /**
    读取尺寸数值
     @param  resId  资源ID
     @return 资源ID的值
     */
    @Override
    public float resolveFloat(int resId) {
        // getDimension already converts the dimension to pixels, so 16dp on a density-2 screen
        // returns 32.0 with no rounding.
        return context.getResources().getDimension(resId);
    }

    /**
     dp单位转换成像素单位
     @param  dp  dp值
     @return 像素值
     */
    public int getColor(@ColorRes int resId) {
        return resolveColor(resId);
    }

    public int dp2px(float dp) {
        return dpToPx(dp);
    }

    public int dpToPx(float dp) {
        // Adding 0.5 and truncating rounds to nearest, so 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28. For negative input truncation goes toward zero, so -10dp gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     根据数字ID读取颜色选择器对象
     @param  resId   颜色数字ID
     @return 颜色选择器对象
     */
    public final ColorStateList getColorStateList(@DrawableRes int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     根据数字ID读取绘图对象
     @param  resId   图标数字ID
     @return 绘图对象
     */
    public final Drawable getDrawable(@DrawableRes int resId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        return drawable;
    }

    public final String getString(@StringRes int resId) {
        String string = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");
        return string;
    }

    public final String getFormattedString(@StringRes int resId, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // The arguments are copied into a new array and passed on as the varargs of getString,
        // after a null array has been rejected.
        String string = context.getResources().getString(resId,
            Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId, *formatArgs)");
        return string;
    }

    /**
     测量文本宽度
     @param  paint   画笔
     @param  text    文字
     @return 文字宽度（像素单位）
     */
    public final int measureTextWidth(Paint paint, String text) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        int width = 0;
        // Null or empty text skips measuring and returns 0.
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            int i = 0;
            while (i < len) {
                int next = i + 1;
                // Each character width is rounded up before summing, so widths 3.2 and 4.0 give 4
                // + 4 = 8 rather than 7.
                width += (int) Math.ceil(widths[i]);
                i = next;
            }
        }
        return width;
    }

    /**
     sp单位转换成像素单位
     @param  sp  sp值
     @return 像素值
     */
    public final int spToPx(float sp) {
        // scaledDensity is used instead of density, so the font scale counts: 12sp at
        // scaledDensity 3.0 gives 36.5, truncated to 36.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

}

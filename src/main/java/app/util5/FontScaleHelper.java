/*
 * Produces a Context or Resources whose configuration carries a given font scale, which changes
 * how sp values resolve. One shared instance is exposed under two names, instance and INSTANCE,
 * which refer to the same object.
 */
package app.util5;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class FontScaleHelper {

    public static final FontScaleHelper instance = new FontScaleHelper();
    public static final FontScaleHelper INSTANCE = instance;

    /**
     采用字体比例创建新上下文
     @param  context     上下文
     @param  fontScale   字体比例
     @return [Context]
     */
    public final Context withFontScale(Context context, float fontScale) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The configuration is copied first, so the passed context's own configuration object is
        // not written to.
        Configuration cfg = new Configuration(context.getResources().getConfiguration());
        cfg.fontScale = fontScale;
        Context newContext = context.createConfigurationContext(cfg);
        Intrinsics.checkNotNullExpressionValue(newContext, "context.createConfigurationContext(configuration)");
        return newContext;
    }

    /**
     采用字体比例调整上下文的显示大小
     @param  context     上下文
     @param  res         资源对象
     @param  fontScale   字体比例
     @return [Resources]
     */
    public final Resources applyFontScale(Context context,
        Resources res, float fontScale) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(res, "resources");
        Configuration cfg = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // A scale within 1e-7 of the current one counts as equal, and res is returned unchanged
        // without creating a context.
        if (!(Math.abs(cfg.fontScale - fontScale) > 1e-7)) {
            return res;
        }
        cfg.fontScale = fontScale;
        // The configuration and metrics objects taken from res are written directly, not copied.
        // For density 2.0 and font scale 1.5, scaledDensity becomes 3.0.
        metrics.scaledDensity = metrics.density * fontScale;
        Context newContext = context.createConfigurationContext(cfg);
        Resources newRes = newContext.getResources();
        Intrinsics.checkNotNullExpressionValue(newRes, "context.createConfigurationContext(configuration).resources");
        return newRes;
    }

}

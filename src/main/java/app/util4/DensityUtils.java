/*
 * Converts dp and sp values to pixels and reads screen metrics.
 */
package app.util4;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ralranix.support.basecompat.kit.AppKit;

public final class DensityUtils {
    public static final DensityUtils instance = new DensityUtils();

    /**
     * Read once from system resources when the class loads; the other methods read the app's
     * current metrics on each call instead.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public final float dpToPx(float dp) {
        // Adds 0.5 so that a later truncation rounds: 10 dp at density 2.75 gives 28.0.
        return dp * density + 0.5F;
    }

    public final int dpToPxInt(int dp) {
        return (int) (dp * density + 0.5F);
    }

    /**
     * @return 字体缩放密度
     */
    public final float getScaledDensity() {
        return AppKit.instance.getApp2().getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * @return 屏幕高度
     */
    public final int getScreenHeight() {
        return getDisplayMetrics4().heightPixels;
    }

    /**
     * @return DisplayMetrics
     */
    public final DisplayMetrics getDisplayMetrics4() {
        return AppKit.instance.getApp2().getResources().getDisplayMetrics();
    }

    /**
     * sp转像素
     */
    public final int spToPx(int sp) {
        // Same rounding, using the font scale: 14 sp at scaled density 3.0 gives 42.5, truncated
        // to 42.
        return (int) (sp * getScaledDensity() + 0.5);
    }

}

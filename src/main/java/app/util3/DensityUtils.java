/*
 * Converts dp and sp values to whole pixels, rounding by adding 0.5 before truncating.
 */
package app.util3;

import android.content.res.Resources;

import com.ralranix.support.basecompat.kit.AppKit;

public final class DensityUtils {
    public static final DensityUtils INSTANCE = new DensityUtils();

    /**
     * Read once from the system resources when the class loads.
     */
    public static final float density;

    public final float getScaledDensity() {
        Resources resources = AppKit.instance.getApp2().getResources();
        return resources.getDisplayMetrics().scaledDensity;
    }



    static {
        Resources resources = Resources.getSystem();
        density = resources.getDisplayMetrics().density;
    }

    public final int dpToPx(int dpVal) {
        // With a density of 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) ((float)dpVal * density + (float)0.5);
    }


    public final int spToPx(int spVal) {

        // Unlike dpToPx, the scaled density comes from the application resources on every call.
        return (int)(getScaledDensity() * spVal + (double)0.5);
    }
}

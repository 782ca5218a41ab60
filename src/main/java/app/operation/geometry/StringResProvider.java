/*
 * Resolves a string resource id to text through the AppKit kit instance, so callers pass no
 * Context.
 */
package app.operation.geometry;

import androidx.annotation.StringRes;

import com.ralranix.support.basecompat.kit.AppKit;

public final class StringResProvider {
    public static final StringResProvider INSTANCE = new StringResProvider();

    /**
     * 获取字符
     */
    public static String getString(@StringRes int resId) {
        return AppKit.instance.getKit().getString(resId);
    }
}

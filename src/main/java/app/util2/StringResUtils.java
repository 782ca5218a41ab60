/*
 * Resolves Android string resources through the application object held by AppKit, so callers need
 * no Context of their own. Plain lookups return the raw resource text, and getFormattedString also
 * fills in placeholders with String.format. instance and INSTANCE refer to the same object, and
 * the static getString forwards to getString2 on it.
 */
package app.util2;

import androidx.annotation.StringRes;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class StringResUtils {

    public static final StringResUtils instance = new StringResUtils();
    public static final StringResUtils INSTANCE = instance;

    public static String getString(@StringRes int resourceId) {
        return instance.getString2(resourceId);
    }

    public final String getString2(@StringRes int resourceId) {
        String string = AppKit.instance.getApp2().getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(string, "AppKit.getApp().getString(resourceId)");
        return string;
    }

    public static String getFormattedString(@StringRes int resourceId, Object... formatObjects) {

        Intrinsics.checkNotNullParameter(formatObjects, "formatObjects");

        String resStr = AppKit.instance.getApp2().getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(resStr, "AppKit.getApp().getString(resourceId)");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The arguments are copied into a fresh array before formatting.
        Object[] args = Arrays.copyOf(formatObjects, formatObjects.length);

        // String.format uses the default locale, so numbers follow the device locale; e.g. a
        // resource "%1$d points" with 5 gives "5 points", and missing arguments throw an
        // IllegalFormatException.
        String formatted = java.lang.String.format(resStr, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");

        return formatted;
    }
}

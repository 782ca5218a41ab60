package app.util2;

import androidx.annotation.StringRes;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class StringResUtils {

    public static final StringResUtils instance = new StringResUtils();

    public final String getString2(@StringRes int resourceId) {
        // Looked up on every call rather than cached.
        String string = AppKit.instance.getApp2().getString(resourceId);
        Intrinsics.d(string, "AppKit.getApp().getString(resourceId)");
        return string;
    }

    public final String getFormattedString(@StringRes int resourceId, Object... formatObjects) {

        Intrinsics.e(formatObjects, "formatObjects");

        String resStr = AppKit.instance.getApp2().getString(resourceId);
        Intrinsics.d(resStr, "AppKit.getApp().getString(resourceId)");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The format uses the default locale. Placeholders that do not match the arguments make
        // String.format throw IllegalFormatException.
        Object[] args = Arrays.copyOf(formatObjects, formatObjects.length);

        String formatted = java.lang.String.format(resStr, Arrays.copyOf(args, args.length));
        Intrinsics.d(formatted, "java.lang.String.format(format, *args)");

        return formatted;
    }
}

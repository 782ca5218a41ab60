/*
 * Formats dates with SimpleDateFormat in the default locale and time zone, creating a new
 * formatter on each call.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class DateUtils {

    public static final DateUtils INSTANCE = new DateUtils();

    public final String formatEpochSeconds(long seconds) {
        // Seconds are scaled to milliseconds; for example, 86400 becomes 86400000, which formats
        // as 1970-01-02 in UTC.
        Date date = new Date(seconds * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = sdf.format(date);
        Intrinsics.checkNotNullExpressionValue(date1, "sdf.format(date)");
        return date1;
    }

    public final String formatNow(@NotNull String formatStr) {
        Intrinsics.checkNotNullParameter(formatStr, "formatStr");
        Date date = new Date();
        // An invalid pattern makes this constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        String date1 = sdf.format(date);
        Intrinsics.checkNotNullExpressionValue(date1, "sdf.format(date)");
        return date1;
    }
}

/*
 * Formats a duration in seconds as an hours/minutes/seconds string, and formats millisecond
 * timestamps with two fixed date-time patterns in the default locale. The two SimpleDateFormat
 * objects are static and shared by every call.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimeUtils {

    public static final TimeUtils instance = new TimeUtils();
    /**
     * Slash-separated date with a 24-hour clock; the compact form below drops the date separators.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());

    public final String formatDuration(long duration) {
        // The default unit strings are the Chinese characters for hour, minute and second.
        return formatDurationWithUnits(duration, "时", "分", "秒");
    }

    public final String formatDurationWithUnits(long duration, String hourUnit, String minuteUnit, String secondUnit) {

        Intrinsics.checkNotNullParameter(hourUnit, "hourUnit");
        Intrinsics.checkNotNullParameter(minuteUnit, "minuteUnit");
        Intrinsics.checkNotNullParameter(secondUnit, "secondUnit");

        // duration is taken in seconds; e.g. 3725 -> hour 1, remainder 125 -> minute 2, second 5
        // -> "1时2分5秒" with the default units.
        long divisor = 3600;
        long hour1 = duration / divisor;
        long remainingTime = duration - divisor * hour1;

        divisor = 60;
        long minute = remainingTime / divisor;
        long second = remainingTime - divisor * minute;

        String result;
        // Only leading zero units are dropped and inner ones are kept, e.g. 3605 gives hour 1,
        // minute 0, second 5, and all three parts appear.
        if (hour1 > 0L) {
            result = String.valueOf(hour1) + hourUnit +
                              String.valueOf(minute) + minuteUnit +
                            String.valueOf(second) + secondUnit;

        } else if (minute > 0L) {
            result = String.valueOf(minute) + minuteUnit + String.valueOf(second) + secondUnit;
        } else {
            result = Intrinsics.stringPlus(String.valueOf(second), secondUnit);
        }

        return result;
    }

    public final String formatTimestamp(long unixTimestamp) {
        // The long is read as milliseconds since the epoch, in the default time zone.
        String formatted = dateTimeFormat.format(unixTimestamp);
        Intrinsics.checkNotNullExpressionValue(formatted, "dateFormat.format(unixTimestamp)");
        return formatted;
    }

    public final String formatCurrentDateTime() {
        return compactDateTimeFormat.format(System.currentTimeMillis());
    }
}

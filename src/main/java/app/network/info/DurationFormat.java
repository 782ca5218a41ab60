/*
 * Formats a duration as hour, minute and second parts joined by caller-chosen units, and also
 * holds a shared date-time formatter. The $default helper uses ":" for the hour and minute units
 * and "" for seconds when their mask bits are set.
 */
package app.network.info;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class DurationFormat {
    public static final DurationFormat INSTANCE = new DurationFormat();
    public final static SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    // Uses the default units for the arguments flagged in defaultMask
    public static String formatDuration$default(DurationFormat format, long millis, String hourUnit,
            String minuteUnit, String secondUnit, int defaultMask, Object marker) {
        return format.formatDuration(millis,
                (defaultMask & 2) != 0 ? ":" : hourUnit,
                (defaultMask & 4) != 0 ? ":" : minuteUnit,
                (defaultMask & 8) != 0 ? "" : secondUnit);
    }

    public final String formatDuration(
            long millis,
            String hourUnit,
            String minuteUnit,
            String secondUnit) {
        // Despite the parameter name, the value is split as seconds. For example, 3725 gives 1
        // hour, 2 minutes and 5 seconds, which is "01:02:05" with the default units.
        long s = millis;
        long hour = s / 3600; //多少小时
        s = s - 3600 * hour; //剩余的秒数
        long minute = s / 60; //多少分钟
        s = s - 60 * minute; //剩余的秒数
        String format;
        if (hour > 0) {
           format = StringsKt.padStart(String.valueOf(hour), 2, '0')+hourUnit+
                   StringsKt.padStart(String.valueOf(minute), 2, '0')+minuteUnit+
                   StringsKt.padStart(String.valueOf(s), 2, '0')+secondUnit;
        }else if(minute > 0){
           format = StringsKt.padStart(String.valueOf(minute), 2, '0')+minuteUnit+ StringsKt.padStart(String.valueOf(s), 2, '0')+secondUnit;
        }else {
            // Under a minute only the seconds are shown, padded with a space rather than a zero: 7
            // gives " 7".
            format = StringsKt.padStart(String.valueOf(s), 2, ' ')+ secondUnit;
        }
        return format;
    }


}

/*
 * Holds shared date formatters in the default locale, formats a timestamp as month-day text, and
 * gives the current time in whole seconds.
 */
package app.util;

import app.operation.geometry.StringResProvider;
import app.resource.StringResources;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {
    public static final DateUtil INSTANCE = new DateUtil();

    public static final SimpleDateFormat dateFormatYmd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final SimpleDateFormat dateFormatMd;

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.getDefault());

    static {
        // The month and day suffixes come from string resources and are inserted unquoted, so the
        // pattern uses the language active when the class first loads. Any ASCII letters in those
        // strings would be read as pattern letters.
        StringBuilder pattern = (new StringBuilder("MM")).append(StringResProvider.INSTANCE.getString(StringResources.operation_month));
        pattern.append("dd");
        pattern.append(StringResProvider.INSTANCE.getString(StringResources.operation_day));
        dateFormatMd = new SimpleDateFormat(pattern.toString(), Locale.getDefault());
    }

    /**
     * SimpleDateFormat treats a Long as milliseconds since the epoch, so seconds from
     * currentUnixTime must be multiplied by 1000 first.
     */
    public final String formatMonthDay(long unixTimestamp) {
        String format = dateFormatMd.format(unixTimestamp);
        Intrinsics.checkNotNullExpressionValue(format, "dateFormat_MD.format(unixTimestamp)");
        return format;
    }

    public final long currentUnixTime() {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // The GMT zone does not change the epoch value; integer division truncates, so 1,234,999
        // ms gives 1,234 s.
        return calendar.getTimeInMillis() / (long) 1000;
    }
}

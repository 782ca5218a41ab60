/*
 * Formats the current time as a four-digit year, a hyphen and a two-digit month in the default
 * locale, building a new formatter per call so none is shared between threads.
 */
package app.input;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static final DateFormatter instance = new DateFormatter();

    public final String currentYearMonth() {
        String format = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(Date(System.currentTimeMillis()))");
        return format;
    }
}

/*
 * Formats a count of seconds since the epoch as a date string, using a fixed pattern, a TimeStyle
 * pattern or a pattern the caller passes. Each call builds its own SimpleDateFormat with
 * Locale.CHINA and the default time zone, and the three methods differ only in where the pattern
 * comes from.
 */
package com.ralranix.support.basecompat.utils;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeFormatter {
    public static final TimeFormatter instance = new TimeFormatter();

    /**
     * Uses the same pattern as TimeStyle.STYLE1.
     */
    public final String formatSeconds(long seconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Seconds become milliseconds: 90 becomes 90000, which STYLE8 prints as 01:30 in any zone
        // with a whole-hour offset.
        calendar.setTimeInMillis(seconds * (long)1000);
        String formatted = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(formatted, "simpleDateFormat.format(calendar.time)");
        return formatted;
    }

    public final String formatSecondsStyled(long seconds, TimeStyle style) {
        Intrinsics.checkNotNullParameter(style, "style");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style.getTimeStyle(), Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(seconds * (long)1000);
        String formatted = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(formatted, "simpleDateFormat.format(calendar.time)");
        return formatted;
    }

    public final String formatSecondsPattern(long seconds, String style) {
        Intrinsics.checkNotNullParameter(style, "style");
        // The pattern goes to SimpleDateFormat unchecked, so an invalid one throws
        // IllegalArgumentException here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(seconds * (long)1000);
        String formatted = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(formatted, "simpleDateFormat.format(calendar.time)");
        return formatted;
    }

    /**
     * Patterns for formatSecondsStyled; STYLE4, STYLE7 and STYLE8 drop the date entirely.
     */
    public enum TimeStyle {
        STYLE1("yyyy/MM/dd HH:mm"),
        STYLE2("yyyy/MM/dd"),
        STYLE3("yyyy-MM-dd HH:mm"),
        STYLE4("HH:mm"),
        STYLE5("yyyyMMddHHmm"),
        STYLE6("dd/MM/yyyy HH:mm"),
        STYLE7("HH:mm:ss"),
        STYLE8("mm:ss");

        private final String timeStyle;

        TimeStyle(String timeStyle) {
            this.timeStyle = timeStyle;
        }

        public final String getTimeStyle() {
            return this.timeStyle;
        }
    }
}

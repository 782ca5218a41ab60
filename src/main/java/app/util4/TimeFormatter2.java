/*
 * Formats a duration in seconds as localized minutes text, or as hours-and-minutes text once it
 * reaches an hour.
 */
package app.util4;

import com.ralranix.support.basecompat.kit.AppKit;

import app.res3.StringResources;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TimeFormatter2 {
    public static final TimeFormatter2 instance = new TimeFormatter2();

    @NotNull
    public final String formatWorkTime(long seconds) {
        int hour = this.getHours(seconds);
        // Leftover seconds are dropped: 3725 s gives hour 1 and minute 2, formatted with the
        // hours-and-minutes string, while 59 s gives the minutes string with 0.
        long minute = (seconds - (long)(hour * 60 * 60)) / (long)60;
        String time;
        if (hour <= 0) {
            time = AppKit.instance.getContext().getString(StringResources.user_work_time_minute,
                    Long.valueOf(minute));
            Intrinsics.checkNotNullExpressionValue(time, "AppKit.getContext().getString(R.string.user_work_time_minute,minute)");
            return time;
        } else {
            time = AppKit.instance.getContext().getString(StringResources.user_work_time_hh_mm,
                    Integer.valueOf(hour), Long.valueOf(minute));
            Intrinsics.checkNotNullExpressionValue(time, "AppKit.getContext().getString(R.string.user_work_time_hh_mm,hour,minute)");
            return time;
        }
    }

    public final int getHours(long seconds) {
        // Integer division truncates, so 7199 s counts as 1 hour.
        return (int) (seconds / 3600);
    }
}

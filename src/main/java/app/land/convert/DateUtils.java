/*
 * Date and time helpers that parse and format timestamps, mostly through the DateHelper singleton
 * held in helper. Two shared formatters back formatDate and getTimeFormat. formatMillis builds a
 * new Locale.CHINA formatter per call, and the relative formatters fall back to it. Units differ:
 * formatRelativeWith and isSameMonth take seconds, while the other methods take milliseconds.
 */
package app.land.convert;

import app.resource.ids.StringRes;
import com.ralranix.support.basecompat.kit.AppKit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 时间工具
 */
public final class DateUtils {
    /**
     * These formatters are built once with the default locale and reused by every call, unlike the
     * per-call formatter in formatMillis.
     */
    public static final SimpleDateFormat dateFormatMd = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    public static final SimpleDateFormat dateFormatTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Shared entry point; the marker constructor only delegates to the no-argument one.
     */
    public static final DateHelper helper = new DateHelper((DefaultConstructorMarker) null);

    public static SimpleDateFormat getDateFormatMd() {
        return dateFormatMd;
    }

    public static SimpleDateFormat getDateFormatTime() {
        return dateFormatTime;
    }

    /**
     * 日期Helper
     */
    public static final class DateHelper {

        /**
         * 解析
         */
        public final long parseMillis(SimpleDateFormat format, String date) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(date, "date");
            // Any failure, including an unparseable string, yields 0, so callers cannot tell a
            // failure from the epoch itself.
            long moi = 0L;
            try {
                moi = format.parse(date).getTime();
            } catch (Exception e) {
            }
            return moi;
        }

        /**
         * 格式化为  X月X日
         */
        public final String formatDate(long unixTimestamp) {
            // DateFormat.format(Object) treats a Number as epoch milliseconds, so the argument
            // must be in milliseconds, not seconds.
            String u = DateUtils.getDateFormatMd().format(unixTimestamp);
            Intrinsics.checkNotNullExpressionValue(u, "dateFormat_MD.format(unixTimestamp)");
            return u;
        }

        public final long addOneDay(long millis) {
            // Adds a fixed 86,400,000 ms (24 × 60 × 60 × 1000) rather than a calendar day, so
            // across a daylight-saving change the wall-clock time shifts by an hour.
            return (long) 24 * 60 * 60 * 1000 + millis;
        }

        /**
         * 格式化
         */
        public final String formatMillis(long millis, String format) {
            Intrinsics.checkNotNullParameter(format, "format");
            // A new formatter per call lets any pattern be used; it formats in the default time
            // zone with Locale.CHINA symbols.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setTimeInMillis(millis);
            String s = simpleDateFormat.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(s, "simpleDateFormat.format(calendar.time)");
            return s;
        }

        /**
         * 是否同一个月
         */
        public final boolean isSameMonth(long date1, long date2) {
            Calendar c1 = Calendar.getInstance();
            // Inputs are seconds and are scaled by 1000 here. Both year and month must match, so
            // the same month in different years returns false.
            c1.setTime(new Date(date1 * 1000));

            Calendar c2 = Calendar.getInstance();
            c2.setTime(new Date(date2 * 1000));
            return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH));
        }


        public DateHelper() {
        }

        public DateHelper(DefaultConstructorMarker marker) {
            this();
        }

        public final SimpleDateFormat getTimeFormat() {
            return DateUtils.getDateFormatTime();
        }

        /**
         * 获取关联时间  如 6-6 YYYY:mm
         */
        public static String formatRelativeWith$default(DateUtils.DateHelper helper, long seconds, String format, int mask, Object marker) {
            // Bit 2 of the mask marks the pattern argument as omitted and replaces it with
            // "yyyy-MM-dd"; marker is never read.
            if ((mask & 2) != 0) {
                format = "yyyy-MM-dd";
            }

            return helper.formatRelativeWith(seconds, format);
        }

        /**
         * 获取关联时间  如 6-6 YYYY:mm
         */
        public final String formatRelativeWith(long seconds, String pattern) {
            Intrinsics.checkNotNullParameter(pattern, "format");
            long millis = seconds * (long) 1000;
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(millis));

            // Days are compared only within the
            // current year, so a time from December 31 viewed on January 1 falls through to the
            // full pattern, and so do future days.
            if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                // This is the day-of-year difference. A time on day 120 viewed on day 121 gives -1
                // and the yesterday text, the same day gives 0 and the today text, and any other
                // value falls through to the caller's pattern.
                int days = calendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
                if (days == 0) {
                    // The today and yesterday strings come from app resources, with the HH:mm time
                    // as their format argument, so their wording and placement are set there.
                    String u = AppKit.instance.getContext().getString(StringRes.survey_str_today_txt, new Object[]{this.formatMillis(millis, "HH:mm")});
                    Intrinsics.checkNotNullExpressionValue(u, "AppKit.getContext().getString(R.string.survey_str_today_txt,\n                       timeFormat(millis, \"HH:mm\")\n                   )");
                    return u;
                }

                if (days == -1) {
                    String u = AppKit.instance.getContext().getString(StringRes.survey_str_yesterday_txt, new Object[]{formatMillis(millis, "HH:mm")});
                    Intrinsics.checkNotNullExpressionValue(u, "AppKit.getContext().getString(R.string.survey_str_yesterday_txt,\n                        timeFormat(millis, \"HH:mm\")\n                    )");
                    return u;
                }
            }

            return formatMillis(millis, pattern);
        }

        /**
         * 格式化为 今天/昨天 HH:mm，否则为 yyyy-MM-dd HH:mm
         */
        public final String formatRelative(long timestamp) {
            // Follows the same rules as formatRelativeWith, with three differences: it takes
            // milliseconds, it joins fixed Chinese labels directly to HH:mm, and it falls back to
            // a fixed "yyyy-MM-dd HH:mm" pattern.
            long millis = timestamp;
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(millis));

            if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                int days = calendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
                if (days == 0) {
                    return "今天" + formatMillis(millis, "HH:mm");
                }

                if (days == -1) {
                    return "昨天" + formatMillis(millis, "HH:mm");
                }

            }

            return formatMillis(millis, "yyyy-MM-dd HH:mm");
        }
    }
}

/*
 * Converts between date strings, timestamps and CalendarBean (year, zero-based month, day), and
 * builds the cell list for a month grid. fillMonthDays must run on a bean before buildDayCells,
 * because buildDayCells only reads the leading-blank, day and trailing-blank counts that
 * fillMonthDays stores. toCalendarBean, lastDayTimestamp and toDayTimestamp work in epoch seconds.
 * formatTime takes milliseconds.
 */
package team.records.util;

import com.ralranix.support.basecompat.utils.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import team.records.calendar.CalendarBean;
import team.records.calendar.CalendarItemBean;

final public class CalendarUtils {

    public final static CalendarUtils INSTANCE = new CalendarUtils();

    public String formatTime(long time, String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        // This uses the default locale and time zone. time is in milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * 从 "年/月/日" 形式的字符串中解析年份
     *
     * @param time 时间字符串
     * @return 年份，解析失败时返回 -1
     */
    public int parseYear(String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        int ret = -1;
        try {
            if (time != null && time.length() != 0) {
                // The year is the text before the first "/". With no slash, indexOf returns -1,
                // substring throws, and the result stays -1.
                String year = time.substring(0, time.indexOf("/"));
                ret = Integer.parseInt(year);
            }
        } catch (Exception ignore) {
        }
        return ret;
    }

    /**
     * 从 "年/月/日" 形式的字符串中解析月份（第一个与最后一个 / 之间的部分）
     *
     * @param time 时间字符串
     * @return 月份，解析失败时返回 -1
     */
    public int parseMonth(String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        int ret = -1;
        try {
            if (time != null && time.length() != 0) {
                // The month is taken between the first and last "/". With only one slash these are
                // the same index, so the substring is empty, parsing fails and -1 is returned.
                String month = time.substring(time.indexOf("/") + 1, time.lastIndexOf("/"));
                ret = Integer.parseInt(month);
            }
        } catch (Exception ignore) {
        }
        return ret;
    }

    public long parseStyledTime(String time, TimeFormatter.TimeStyle timeStyle) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(timeStyle, "style");
        SimpleDateFormat format = new SimpleDateFormat(timeStyle.getTimeStyle(), Locale.CHINA);
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            // A ParseException is rethrown unchecked, so callers get it without having to declare
            // or catch it.
            throw sneakyThrow(e);
        }
    }

    public long parsePattern(String time, String style) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(style, "style");
        SimpleDateFormat format = new SimpleDateFormat(style, Locale.CHINA);
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    public CalendarBean toCalendarBean(long dayTimeStamp) {
        CalendarBean calendarBean = new CalendarBean();
        //时间数据
        Calendar instance = Calendar.getInstance();
        // The input is in seconds, hence the * 1000. Calendar.MONTH is zero-based, so the bean's
        // month is 0 for January.
        instance.setTime(new Date(dayTimeStamp * 1000));
        calendarBean.setYear(instance.get(Calendar.YEAR));
        calendarBean.setMonth(instance.get(Calendar.MONTH));
        calendarBean.setDay(instance.get(Calendar.DAY_OF_MONTH));

        return calendarBean;
    }

    public CalendarBean fillMonthDays(CalendarBean calendarBean) {
        Intrinsics.checkNotNullParameter(calendarBean, "calendarBean");
        // getInstance keeps the current time of day. Only year, month and day are changed below.
        Calendar calendarTemp = Calendar.getInstance();

        calendarTemp.set(Calendar.YEAR, calendarBean.getYear());
        calendarTemp.set(Calendar.MONTH, calendarBean.getMonth());
        calendarTemp.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps to the last day of the same month, because roll does not
        // change larger fields. The next reads therefore describe the month's final day.
        calendarTemp.roll(Calendar.DAY_OF_MONTH, -1);
        // The week count depends on the default locale's first day of the week.
        calendarBean.setWeekCount(calendarTemp.get(Calendar.WEEK_OF_MONTH));
        calendarBean.setDayCount(calendarTemp.get(Calendar.DAY_OF_MONTH));

        // 添加7天，减去当天周几
        calendarBean.setLastDayCount(7 - calendarTemp.get(Calendar.DAY_OF_WEEK));
        // 添加每个月份第一行的起始日期
        calendarBean.setFirstDayCount(calendarBean.getWeekCount() * 7 - calendarBean.getLastDayCount() - calendarBean.getDayCount());
        return calendarBean;
    }

    public List<CalendarItemBean> buildDayCells(CalendarBean calendarBean) {
        Intrinsics.checkNotNullParameter(calendarBean, "calendarBean");
        List<CalendarItemBean> daysTempList = new ArrayList<>();
        // 月初的空白格
        if (calendarBean.getFirstDayCount() > 0) {
            for (int count = 0; count < calendarBean.getFirstDayCount(); count++) {
                // The first argument is the day number, which is 0 for blank cells. The second
                // separates leading blanks (1001), days (1002) and trailing blanks (1003).
                CalendarItemBean mch = new CalendarItemBean(0, 1001, 0, 0L);
                daysTempList.add(mch);
            }
        }

        // 本月的每一天
        for (int i = 1; i <= calendarBean.getDayCount(); i++) {
            CalendarItemBean mch = new CalendarItemBean(i, 1002, 0, 0L);
            daysTempList.add(mch);
        }
        // 月末的空白格
        if (calendarBean.getLastDayCount() > 0) {
            for (int count = 0; count < calendarBean.getLastDayCount(); count++) {
                CalendarItemBean mch = new CalendarItemBean(0, 1003, 0, 0L);
                daysTempList.add(mch);
            }
        }
        // The list size is firstDayCount + dayCount + lastDayCount, which is weekCount * 7 when
        // the bean came from fillMonthDays.
        return daysTempList;
    }

    public long lastDayTimestamp(CalendarBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, bean.getYear());
        calendar.set(Calendar.MONTH, bean.getMonth());
        // The day is set to 1 first so that a current day such as 31 cannot push a shorter target
        // month into the next month before getActualMaximum is read.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // This keeps the current time of day rather than midnight and returns seconds.
        return calendar.getTime().getTime() / 1000;
    }

    public long toDayTimestamp(CalendarBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, bean.getYear());
        calendar.set(Calendar.MONTH, bean.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, bean.getDay());
        // The time is reset to local midnight, so the result in seconds matches what
        // toCalendarBean expects.
        calendar.set(Calendar.HOUR_OF_DAY, 0); // anything 0 - 23
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public CalendarBean toMonthStart(CalendarBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Only year and month are copied. Any counts on the source bean are not carried over.
        CalendarBean start = new CalendarBean();
        start.setYear(bean.getYear());
        start.setMonth(bean.getMonth());
        start.setDay(1);
        return start;
    }

    // 以非受检方式抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

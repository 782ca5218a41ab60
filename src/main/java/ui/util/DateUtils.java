/*
 * Converts between CalendarBean and epoch seconds, and lays out a month grid. fillMonthGrid fills
 * in a bean's day count, week rows and leading and trailing blank counts. buildDayCells turns
 * those counts into a flat cell list: type 1001 for leading blanks, 1002 for days and 1003 for
 * trailing blanks. Months are zero-based as in Calendar.MONTH, and all work uses the default time
 * zone.
 */
package ui.util;

import app.records.model.CalendarBean;
import app.records.model.RecordDateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    public final CalendarBean toCalendarBean(long seconds) {
        CalendarBean calendarBean = new CalendarBean();
        Calendar calendar = Calendar.getInstance();
        // Input is in seconds, so it is scaled to milliseconds. The month read back is zero-based,
        // so January is 0.
        calendar.setTime(new Date(seconds * 1000));
        calendarBean.setYear(calendar.get(Calendar.YEAR));
        calendarBean.setMonth(calendar.get(Calendar.MONTH));
        calendarBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return calendarBean;
    }

    public final String formatTime(long time, String format) {
        // Takes milliseconds, unlike the other methods here, which work in seconds.
        return new SimpleDateFormat(format).format(new Date(time));
    }

    public final CalendarBean fillMonthGrid(CalendarBean calendarBean) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendarBean.getYear());
        calendar.set(Calendar.MONTH, calendarBean.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // rolling the first day back by one lands on the last day of the month
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        // The week row of the last day equals the number of rows the month needs, which depends on
        // the locale's first day of the week.
        calendarBean.setWeekCount(calendar.get(Calendar.WEEK_OF_MONTH));
        calendarBean.setDayCount(calendar.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so a month ending Thursday (5) gets 2
        // trailing blanks.
        calendarBean.setLastDayCount(7 - calendar.get(Calendar.DAY_OF_WEEK));
        // With weeks starting Sunday, a 30-day month starting Wednesday ends Thursday in row 5,
        // giving 35-2-30=3 leading blanks.
        calendarBean.setFirstDayCount((calendarBean.getWeekCount() * 7) - calendarBean.getLastDayCount() - calendarBean.getDayCount());
        return calendarBean;
    }

    public final List<RecordDateBean> buildDayCells(CalendarBean calendarBean) {
        ArrayList cells = new ArrayList();
        int trailing = 0;
        // blank cells before the first day of the month
        int firstDayCount = calendarBean.getFirstDayCount();
        // The do-while sits inside a > 0 guard, so a count of 0 adds no blank cells.
        if (firstDayCount > 0) {
            int leading = 0;
            do {
                leading++;
                cells.add(new RecordDateBean(0, 1001, 0, 0L, 12, null));
            } while (leading < firstDayCount);
        }
        int dayCount = calendarBean.getDayCount();
        int day = 1;
        // Adds days 1 through dayCount. For a bean from fillMonthGrid, the total cell count equals
        // weekCount*7.
        if (1 <= dayCount) {
            while (true) {
                int nextDay = day + 1;
                cells.add(new RecordDateBean(day, 1002, 0, 0L, 12, null));
                if (day == dayCount) {
                    break;
                }
                day = nextDay;
            }
        }
        // blank cells after the last day of the month
        int lastDayCount = calendarBean.getLastDayCount();
        if (lastDayCount > 0) {
            do {
                trailing++;
                cells.add(new RecordDateBean(0, 1003, 0, 0L, 12, null));
            } while (trailing < lastDayCount);
        }
        return cells;
    }

    public final CalendarBean lastDayOfMonthBean(CalendarBean bean) {
        CalendarBean lastDayBean = new CalendarBean();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, bean.getYear());
        calendar.set(Calendar.MONTH, bean.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling from day 1 wraps within the month without changing it, so February of a leap
        // year yields 29.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        lastDayBean.setYear(bean.getYear());
        lastDayBean.setMonth(bean.getMonth());
        lastDayBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return lastDayBean;
    }

    public final long endOfMonthSeconds(CalendarBean bean) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, bean.getYear());
        calendar.set(Calendar.MONTH, bean.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Only the date is moved to the last day: the hour, minute and second stay those of the
        // moment getInstance was called.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime().getTime() / 1000;
    }

    public final long dayStartSeconds(CalendarBean bean) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, bean.getYear());
        calendar.set(Calendar.MONTH, bean.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, bean.getDay());
        // Zeroing all four time fields gives local midnight of the bean's day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public final CalendarBean firstDayOfMonthBean(CalendarBean bean) {
        // Returns a new bean, so the input keeps its own day.
        CalendarBean firstDayBean = new CalendarBean();
        firstDayBean.setYear(bean.getYear());
        firstDayBean.setMonth(bean.getMonth());
        firstDayBean.setDay(1);
        return firstDayBean;
    }
}

/*
 * Carries one calendar position as mutable public fields (year, month and day) plus counters for
 * days, weeks and the days before and after the month, with plain getters and setters for every
 * field except currentMonth. A new instance starts on today's date as reported by the default
 * Calendar.
 */
package team.records.calendar;

import java.util.Calendar;

public final class CalendarBean {
    public int dayCount;
    /**
     * currentMonth defaults to true and has no accessor, so it is reachable only through the
     * public field.
     */
    public boolean currentMonth = true;
    public int firstDayCount;
    public int lastDayCount;
    /**
     * Each of day, month and year makes its own Calendar.getInstance() call in the default time
     * zone; month keeps Calendar's zero-based numbering, so March is stored as 2, not 3.
     */
    public int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    public int month = Calendar.getInstance().get(Calendar.MONTH);
    public int weekCount;
    public int year = Calendar.getInstance().get(Calendar.YEAR);

    public final int getDay() {
        return this.day;
    }

    public final int getDayCount() {
        return this.dayCount;
    }

    public final int getFirstDayCount() {
        return this.firstDayCount;
    }

    public final int getLastDayCount() {
        return this.lastDayCount;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getWeekCount() {
        return this.weekCount;
    }

    public final int getYear() {
        return this.year;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public final void setFirstDayCount(int firstDayCount) {
        this.firstDayCount = firstDayCount;
    }

    public final void setLastDayCount(int lastDayCount) {
        this.lastDayCount = lastDayCount;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // The output spans several lines, using \r\n after the first entry and \n after the rest,
        // and its labels carry an m prefix that the field names lack.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CalendarBean(mCurrentMonth=");
        stringBuilder.append(this.currentMonth);
        stringBuilder.append(",\r\n mYear=");
        stringBuilder.append(this.year);
        stringBuilder.append(",\n mMonth=");
        stringBuilder.append(this.month);
        stringBuilder.append(",\n mWeekCount=");
        stringBuilder.append(this.weekCount);
        stringBuilder.append(",\n mDay=");
        stringBuilder.append(this.day);
        stringBuilder.append(",\n mDayCount=");
        stringBuilder.append(this.dayCount);
        stringBuilder.append(", \n");
        stringBuilder.append("mFirstDayCount=");
        stringBuilder.append(this.firstDayCount);
        stringBuilder.append(", \n mLastDayCount=");
        stringBuilder.append(this.lastDayCount);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}

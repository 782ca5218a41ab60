/*
 * Holds a date and a set of month counts as mutable fields with plain accessors. Year, month and
 * day start at the current date, and the counts stay at zero until a caller sets them. toString
 * prints every field for debugging.
 */
package app.records.model;

import java.util.Calendar;

public final class CalendarBean {
   public int dayCount;
   public int firstDayCount;
   public int lastDayCount;
   public int mDay;
   public int mMonth;
   public int mYear;
   /**
    * Has no accessor; it starts true and is read only by toString.
    */
   public boolean currentMonth = true;
   public int weekCount;

   public CalendarBean() {
      // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. MONTH is zero-based, so
      // January is stored as 0 and December as 11.
      this.mYear = Calendar.getInstance().get(1);
      this.mMonth = Calendar.getInstance().get(2);
      this.mDay = Calendar.getInstance().get(5);
   }

   public final int getDay() {
      return this.mDay;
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
      return this.mMonth;
   }

   public final int getWeekCount() {
      return this.weekCount;
   }

   public final int getYear() {
      return this.mYear;
   }

   public final void setDay(int day) {
      this.mDay = day;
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
      this.mMonth = month;
   }

   public final void setWeekCount(int weekCount) {
      this.weekCount = weekCount;
   }

   public final void setYear(int year) {
      this.mYear = year;
   }

   @Override
   public String toString() {
      return "CalendarBean(mCurrentMonth=" + this.currentMonth + ",\r\n mYear=" + this.mYear + ",\n mMonth=" + this.mMonth + ",\n mWeekCount=" + this.weekCount + ",\n mDay=" + this.mDay + ",\n mDayCount=" + this.dayCount + ", \nmFirstDayCount=" + this.firstDayCount + ", \n mLastDayCount=" + this.lastDayCount + ")";
   }
}

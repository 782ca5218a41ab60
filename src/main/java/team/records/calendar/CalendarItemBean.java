/*
 * Describes one day cell with a day number, a type code, a work count and a long start value, all
 * as public fields. Among the accessors only setWorkNumber changes a value after construction.
 */
package team.records.calendar;

public final class CalendarItemBean {
    public int dayNumber;
    public int type;
    public long startDay;
    public int workNumber;

    /**
     * Arguments come in the order dayNumber, type, workNumber, startDay, which differs from the
     * field declaration order, so match calls against this signature rather than the fields.
     */
    public CalendarItemBean(int dayNumber, int type, int workNumber, long startDay) {
        this.dayNumber = dayNumber;
        this.type = type;
        this.workNumber = workNumber;
        this.startDay = startDay;
    }

    public final int getDayNumber() {
        return this.dayNumber;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWorkNumber() {
        return this.workNumber;
    }

    public final void setWorkNumber(int workNumber) {
        this.workNumber = workNumber;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CalendarItemBean(dayNumber=");
        stringBuilder.append(this.dayNumber);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", workNumber=");
        stringBuilder.append(this.workNumber);
        stringBuilder.append(", startDay=");
        stringBuilder.append(this.startDay);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}

package app.telemetry.vehicle;

public abstract class TimestampedRecord {

    /**
     * Compared with System.currentTimeMillis in isStale, so it holds epoch milliseconds; a record
     * never stamped stays at 0 and counts as stale.
     */
    public long timestamp;

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    // Records older than one minute count as stale
    public boolean isStale() {
        return System.currentTimeMillis() -this.getTimestamp()> 60000L;
    }

}

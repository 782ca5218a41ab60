/*
 * Base type holding one settable timestamp field; LinkStatus extends it.
 */
package app.survey.device;

public abstract class TimestampedBase {
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

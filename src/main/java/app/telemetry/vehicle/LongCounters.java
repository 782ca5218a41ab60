/*
 * Plain holder for seven long counters plus the inherited timestamp. Every field has a setter, but
 * only lastSeq, bytesWritten and errorCount have getters; the others are read through their public
 * fields.
 */
package app.telemetry.vehicle;

public final class LongCounters extends TimestampedRecord {
    public long packetCount;
    public long lastSeq;
    public long bytesRead;
    public long bytesWritten;

    /**
     * Setters overwrite rather than add, so a caller that counts events must pass the running
     * total.
     */
    public long timeoutCount;

    public long retryCount;

    public long errorCount;

    public final long getLastSeq() {
        return this.lastSeq;
    }

    public final long getBytesWritten() {
        return this.bytesWritten;
    }

    public final long getErrorCount() {
        return this.errorCount;
    }

    public final void setLastSeq(long value) {
        this.lastSeq = value;
    }

    public final void setPacketCount(long value) {
        this.packetCount = value;
    }

    public final void setBytesRead(long value) {
        this.bytesRead = value;
    }

    public final void setBytesWritten(long value) {
        this.bytesWritten = value;
    }

    public final void setRetryCount(long value) {
        this.retryCount = value;
    }

    public final void setTimeoutCount(long value) {
        this.timeoutCount = value;
    }

    public final void setErrorCount(long value) {
        this.errorCount = value;
    }
}

/*
 * Plain holder for one link status reading: six public fields with matching getters and setters,
 * plus the timestamp inherited from TimestampedRecord. Setters store values as given, with no
 * range checks, and the fields can also be written directly.
 */
package app.telemetry.vehicle;

public final class LinkStatus2 extends TimestampedRecord {

    /**
     * lastSeenMs and uptimeMs are long, unlike the int counters, so millisecond values beyond the
     * int range fit.
     */
    public long lastSeenMs;

    public int packetLoss;

    public int retries;

    public long uptimeMs;

    public int linkQuality;

    public int signalStrength;

    public final int getLinkQuality() {
        return this.linkQuality;
    }

    public final int getSignalStrength() {
        return this.signalStrength;
    }

    public final int getPacketLoss() {
        return this.packetLoss;
    }

    public final int getRetries() {
        return this.retries;
    }

    public final long getLastSeenMs() {
        return this.lastSeenMs;
    }

    public final long getUptimeMs() {
        return this.uptimeMs;
    }

    public final void setLinkQuality(int value) {
        this.linkQuality = value;
    }

    public final void setSignalStrength(int value) {
        this.signalStrength = value;
    }

    public final void setPacketLoss(int value) {
        this.packetLoss = value;
    }

    public final void setRetries(int value) {
        this.retries = value;
    }

    public final void setLastSeenMs(long value) {
        this.lastSeenMs = value;
    }

    public final void setUptimeMs(long value) {
        this.uptimeMs = value;
    }
}

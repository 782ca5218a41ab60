/*
 * Tracks one cached item's age, deadline and size, each check comparing a field with the system
 * clock or a kilobyte limit; isStale reads the inherited timestamp, while isRecentlyUpdated reads
 * lastUpdateMs as set by markUpdated.
 */
package app.telemetry.vehicle;

public final class CacheEntry extends TimestampedRecord {
    public long lastUpdateMs;
    public long entryId;
    public long sizeBytes;
    public long expiresAt;

    // Stale after ten minutes.
    @Override
    public boolean isStale() {
        return System.currentTimeMillis() - getTimestamp() > 600000;
    }

    public final void markUpdated() {
        this.lastUpdateMs = System.currentTimeMillis();
    }

    // expiresAt is in seconds; 0 means no deadline.
    public final boolean isDeadlinePassed() {
        long deadline = this.expiresAt;
        // Both sides are compared in seconds, and a deadline equal to the current second already
        // counts as passed.
        return deadline != 0 && deadline - (System.currentTimeMillis() / 1000) <= 0;
    }

    public final boolean isRecentlyUpdated() {
        // 300000 ms is five minutes; while lastUpdateMs is still 0 this returns false.
        return System.currentTimeMillis() - this.lastUpdateMs < 300000;
    }

    public final boolean isSizeBelow(long kb) {
        long size = this.sizeBytes;
        // Integer division: 20479 bytes is 19 KB, so isSizeBelow(20) is true, while 20480 bytes is
        // 20 KB and gives false. Sizes of 0 or less give false.
        return size > 0 && size / 1024 < kb;
    }

    public final boolean isSmallerThan20Kb() {
        long size = this.sizeBytes;
        return size > 0 && size / 1024 < 20;
    }

    public final void setExpiresAt(long value) {
        this.expiresAt = value;
    }

    public final void setSizeBytes(long value) {
        this.sizeBytes = value;
    }

    public final void setEntryId(long value) {
        this.entryId = value;
    }

    public final boolean isSmallerThan200Kb() {
        long size = this.sizeBytes;
        return size > 0 && size / 1024 < 200;
    }
}

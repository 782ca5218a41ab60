/*
 * Tracks the health of one named link as an integer quality score between 0 and maxQuality, raised
 * by increaseQuality and lowered by decreaseQuality. Every quality change clamps the score,
 * derives online as quality above zero, stamps the offline or online transition time through
 * setOnline, and appends the new score to qualityHistory. The nested BoundedHistory keeps
 * timestamped samples under its own lock and drops the oldest once the list grows past its
 * capacity. For example, from 0 four increases give 5, 10, 15, 20 and a fifth stays at 20; ten
 * decreases then reach 0 and mark the link offline.
 */
package app.telemetry.vehicle;

import java.util.ArrayList;
import java.util.List;

public final class LinkStatus extends TimestampedRecord {
    public long offlineAt;
    public long onlineAt;

    /**
     * Previous online value, compared in setOnline so transition times are stamped only on a
     * change of state, not on every call.
     */
    public boolean lastonline;

    public final int maxQuality;

    public final int increaseValue;

    public final int decreaseValue;

    public String name;

    public int mQuality;

    public boolean online;

    public final BoundedHistory<Integer> onlineHistory;

    public final BoundedHistory<Integer> qualityHistory;

    public final boolean isOnline() {
        return this.online;
    }

    /**
     * Clamping 0 leaves 0, so the link always ends offline; if it was online, setOnline stamps
     * offlineAt now.
     */
    public final void resetQuality() {
        this.mQuality = 0;
        this.mQuality = this.clampQuality(this.mQuality);
        boolean online = this.mQuality > 0;
        this.setOnline(online);
        this.qualityHistory.add(this.mQuality);
    }

    public final void increaseQuality() {
        this.mQuality = this.clampQuality(this.mQuality + this.increaseValue);
        boolean online = this.mQuality > 0;
        this.setOnline(online);
        this.qualityHistory.add(this.mQuality);
    }

    public final void decreaseQuality() {
        this.mQuality = this.clampQuality(this.mQuality - this.decreaseValue);
        boolean online = this.mQuality > 0;
        this.setOnline(online);
        this.qualityHistory.add(this.mQuality);
    }

    /**
     * Counts from offlineAt, which only setOnline updates on an online-to-offline change; before
     * the first such change offlineAt still holds the 0 set by the constructor.
     */
    public final long getOfflineDuration() {
        return System.currentTimeMillis() - this.offlineAt;
    }

    /**
     * Bounds a candidate score to 0..maxQuality: -3 gives 0, 25 gives 20, 7 stays 7.
     */
    public final int clampQuality(int value) {
        int clamped;
        if (value <= 0) {
            clamped = 0;
        } else {
            clamped = value >= this.maxQuality ? this.maxQuality : value;
        }

        return clamped;
    }

    // Records when the link went offline or came back online
    public final void setOnline(boolean isOnline) {
        this.online = isOnline;
        if (this.lastonline && !this.online) {
            this.offlineAt = System.currentTimeMillis();
        } else if (!this.lastonline && this.online) {
            this.onlineAt = System.currentTimeMillis();
        }

        this.lastonline = this.online;
    }


    public final void clearHistory() {
        this.onlineHistory.clear();
        this.qualityHistory.clear();
    }

    /**
     * Starts offline with quality 0, steps of 5 up and 2 down so a good reading outweighs a bad
     * one, and histories of capacity 50.
     */
    public LinkStatus(String name) {
        super();
        this.offlineAt = 0L;
        this.onlineAt = 0L;
        this.lastonline = false;
        this.maxQuality = 20;
        this.increaseValue = 5;
        this.decreaseValue = 2;
        this.name = name;
        this.online = false;
        this.onlineHistory = new BoundedHistory<>(50);
        this.qualityHistory = new BoundedHistory<>(50);
    }
    public static final class BoundedHistory<T> {
        public final List<LinkStatus.BoundedHistory.Sample<T>> entries;

        public final int capacity;

        /**
         * Separate monitor object; add and clear hold both it and the instance monitor from their
         * synchronized modifier.
         */
        public final Object lock;

        public final synchronized void clear() {
            Object lock = this.lock;
            synchronized(lock) {
                this.entries.clear();
            }
        }

        /**
         * Stamps each value with the current wall-clock time; when the list already exceeds
         * capacity, the sample at index 0, the oldest, is removed before appending.
         */
        public final synchronized void add(T value) {
            Object lock = this.lock;
            LinkStatus.BoundedHistory.Sample<T> sample;
            synchronized(lock) {
                if (this.entries.size() > this.capacity) {
                    this.entries.remove(0);
                }

                sample = new LinkStatus.BoundedHistory.Sample<>(System.currentTimeMillis(), value);
                this.entries.add(sample);
            }
        }

        public BoundedHistory(int capacity) {
            super();
            this.capacity = capacity;
            this.lock = new Object();
            this.entries = new ArrayList<>(this.capacity);
        }

        public static final class Sample<T> {
            public long timestamp;
            public T value;

            public Sample(long timestamp, T value) {
                this.timestamp = timestamp;
                this.value = value;
            }

        }
    }

    @Override
    public String toString() {
        return "LinkStatus(offlineAt=" + this.offlineAt + ", onlineAt=" + this.onlineAt + ", lastOnline=" + this.lastonline + ", maxQuality=" + this.maxQuality + ", increaseValue=" + this.increaseValue + ", decreaseValue=" + this.decreaseValue + ", mName='" + this.name + "', mQuality=" + this.mQuality + ", online=" + this.online + ')';
    }

}

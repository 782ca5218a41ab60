/*
 * Tracks the health of one named link as a quality score from 0 to 20. Each increase adds 5, each
 * decrease subtracts 2, and reset sets 0, always clamped to that range. The link counts as online
 * whenever quality is above 0, and setOnline stamps onlineAt or offlineAt only when that state
 * changes. Every quality change is appended, with its time, to a bounded history buffer.
 */
package app.survey.device;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LinkStatus extends TimestampedBase {
    public final SampleBuffer<Integer> statusHistory;
    public final SampleBuffer<Integer> qualityHistory;
    public final int maxQuality;
    public final int increaseValue;
    public final int decreaseValue;
    public String mName;
    public long offlineAt;
    public long onlineAt;
    public boolean lastOnline;
    public int mQuality;
    public boolean online;

    public LinkStatus(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.maxQuality = 20;
        this.increaseValue = 5;
        this.decreaseValue = 2;
        this.mName = name;
        this.statusHistory = new SampleBuffer<>(50);
        this.qualityHistory = new SampleBuffer<>(50);
    }

    /**
     * Example: 23 becomes 20, -1 becomes 0, and 7 stays 7.
     */
    public final int clampQuality(int value) {
        int i;
        if (value <= 0) {
            i = 0;
        } else {
            i = value >= this.maxQuality ? this.maxQuality : value;
        }
        return i;
    }

    /**
     * Comparing with lastOnline means repeated calls with the same value keep the original
     * transition time.
     */
    public final void setOnline(boolean online) {
        this.online = online;
        if (this.lastOnline && !online) {
            this.offlineAt = System.currentTimeMillis();
        } else if (!this.lastOnline && online) {
            this.onlineAt = System.currentTimeMillis();
        }
        this.lastOnline = online;
    }

    public final boolean isOnline() {
        return this.online;
    }

    /**
     * From 0, one increase reaches 5 and brings the link online; four increases reach the cap of
     * 20.
     */
    public final void increaseQuality() {
        this.mQuality += this.increaseValue;
        this.mQuality = clampQuality(this.mQuality);
        setOnline(this.mQuality > 0);
        this.qualityHistory.add(Integer.valueOf(this.mQuality));
    }

    /**
     * Starting at 5, three decreases give 3, 1 and 0 (the last clamped from -1), and only the
     * third turns the link offline.
     */
    public final void decreaseQuality() {
        int i = this.mQuality;
        this.mQuality = i - this.decreaseValue;
        this.mQuality = clampQuality(this.mQuality);
        setOnline(this.mQuality > 0);
        this.qualityHistory.add(Integer.valueOf(this.mQuality));
    }

    public final void resetQuality() {
        this.mQuality = 0;
        this.mQuality = clampQuality(this.mQuality);
        setOnline(this.mQuality > 0);
        this.qualityHistory.add(Integer.valueOf(this.mQuality));
    }

    public final void clearHistory() {
        this.statusHistory.clear();
        this.qualityHistory.clear();
    }

    /**
     * Milliseconds since the last online-to-offline change; before any such change offlineAt is 0,
     * so the result equals the current epoch time.
     */
    public final long offlineDuration() {
        return System.currentTimeMillis() - this.offlineAt;
    }

    @Override
    public String toString() {
        return "LinkStatus(offlineAt=" + this.offlineAt + ", onlineAt=" + this.onlineAt + ", lastOnline=" + this.lastOnline + ", maxQuality=" + this.maxQuality + ", increaseValue=" + this.increaseValue + ", decreaseValue=" + this.decreaseValue + ", mName='" + this.mName + "', mQuality=" + this.mQuality + ", online=" + this.online + ')';
    }

    /**
     * Keeps timestamped samples in insertion order, oldest first.
     */
    public static final class SampleBuffer<T> {
        public final int capacity;
        public final Object lock;
        public final List<Sample<T>> samples;

        public static final class Sample<T> {
            public long timestamp;
            public T value;

            public Sample(long timestamp, T value) {
                this.timestamp = timestamp;
                this.value = value;
            }
        }

        public SampleBuffer(int capacity) {
            this.capacity = capacity;
            this.lock = new Object();
            this.samples = new ArrayList(this.capacity);
        }

        public final synchronized void add(T value) {
            synchronized (this.lock) {
                // Drops the oldest sample only once the list already exceeds capacity, so with
                // capacity 50 the list grows to 51 and then stays at 51.
                if (this.samples.size() > this.capacity) {
                    this.samples.remove(0);
                }
                this.samples.add(new Sample<>(System.currentTimeMillis(), value));
            }
        }

        public final synchronized void clear() {
            synchronized (this.lock) {
                this.samples.clear();
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}

/*
 * Base for state holders that remember when they were last set, using the elapsed-since-boot
 * clock, and answer age checks against that stamp.
 */
package xnet.device.state;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimestampedState {

    public long timestampMillis;


    public final void clearTimestamp() {
        this.timestampMillis = 0L;
    }

    /**
     * Default-argument bridge: bit 1 of mask selects a 90000 ms threshold, and a non-null handler
     * throws.
     */
    public static boolean isDirty$default(TimestampedState state,
                                          long thresholdMillis, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isDirty");
        } else {
            return state.isDirty((mask & 1) != 0 ? 90000L : thresholdMillis);
        }
    }


    /**
     * True when strictly more than thresholdMillis has passed since the stamp; a never-stamped
     * state counts from boot. Stamped at 100000 and checked at 200000, the gap of 100000 exceeds
     * 90000, so the state is dirty.
     */
    public final boolean isDirty(long thresholdMillis) {
        return SystemClock.elapsedRealtime() - this.timestampMillis > thresholdMillis;
    }

    public static boolean isInUpdateGapDefault(
            TimestampedState state,
            long gapMillis,
            int mask,
            Object handler
    ) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isInUpdateGap");
        } else {
            // Bit 1 of mask selects a 60000 ms gap.
            return state.isInUpdateGap((mask & 1) != 0 ? 60000L : gapMillis);
        }
    }

    /**
     * With the same stamp checked at 150000, 50000 < 60000, so the state is still in the gap.
     */
    public final boolean isInUpdateGap(long gapMillis) {
        return SystemClock.elapsedRealtime() - this.timestampMillis < gapMillis;
    }

    /**
     * True when oStatus was stamped later than this state.
     */
    public final boolean isNewerThan(TimestampedState oStatus) {
        Intrinsics.checkNotNullParameter(oStatus, "oStatus");
        return oStatus.timestampMillis > this.timestampMillis;
    }


    public final void updateTimestamp() {
        this.timestampMillis = SystemClock.elapsedRealtime();
    }

}

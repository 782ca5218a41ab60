/*
 * Hands out numbers from a shared static counter that moves up from 1000 and cycles within 1000 to
 * 5999. The two default sizes are public mutable static fields that start at 20.
 */
package app.util.codec;

public final class SequenceCounter {

    public static final SequenceCounter INSTANCE = new SequenceCounter();

    public static int sequence = 1000;

    public static int defaultGroupSize = 20;

    public static int defaultBatchSize = 20;

    /**
     * Get next sequence, wrapping back to 1000 once it reaches 6000.
     */
    public final synchronized int nextSequence() {
        sequence++;
        // The first call returns 1001. A call made at 5999 increments to 6000, resets, and returns
        // 1000, so 1000 is returned only after a wrap.
        if (sequence >= 6000) {
            sequence = 1000;
        }
        return sequence;
    }


}

/*
 * Hands out wrapping counters for several kinds of identifiers, each in its own static field and
 * advanced by a synchronized method on the one instance. Every method increments first and then
 * wraps, so a counter's starting value is returned only after a wrap.
 */
package app.net.codec;

public final class SequenceGenerator {

    public static final SequenceGenerator INSTANCE = new SequenceGenerator();

    public static int requestSequence = 1000;
    public static int frameSequence = 0;
    public static int packetSequence = 0;

    public static int batchSequence = 20;

    public static int sequence = 20;

    public final synchronized int nextSequence() {
        sequence++;
        // Range 20..199: the first call returns 21, and the call after 199 returns 20.
        if (sequence >= 200) {
            sequence = 20;
        }
        return sequence;
    }


    public final synchronized int nextPacketNumber() {
        packetSequence++;
        // Range 0..9999; the first call returns 1.
        if (packetSequence >= 10000) {
            packetSequence = 0;
        }
        return packetSequence;
    }

    public final synchronized int nextBatchId() {
        batchSequence++;
        if (batchSequence >= 200) {
            batchSequence = 20;
        }
        return batchSequence;
    }

    public final synchronized int nextFrameId() {
        frameSequence++;
        // Range 0..229; the call after 229 returns 0.
        if (frameSequence >= 230) {
            frameSequence = 0;
        }
        return frameSequence;
    }

    public final synchronized int nextRequestId() {
        requestSequence++;
        // Range 1000..5999; the first call returns 1001.
        if (requestSequence >= 6_000) {
            requestSequence = 1000;
        }
        return requestSequence;
    }
}

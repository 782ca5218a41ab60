/*
 * Holds one scan record: eight-slot arrays of intensities, distances, strengths, angles and flags,
 * integer head and tail indexes, mode and state, and a nested Buffers object of five two-element
 * int arrays. Neither the arrays nor Buffers have setters; the getters hand out the live arrays,
 * so callers fill or read them in place.
 */
package app.telemetry.vehicle;

public final class ScanData extends TimestampedRecord {
    public int headIndex;

    /**
     * Each array is allocated with eight slots up front, and nothing in this class resizes them.
     */
    public short[] intensities = new short[8];

    public int[] distances = new int[8];

    public short[] strengths = new short[8];

    public short[] angles = new short[8];

    public short[] flags = new short[8];
    public int tailIndex;
    public int mode;
    public int state;

    public Buffers buffers = new Buffers();

    /**
     * Extends TimestampedRecord itself, so the pairs carry their own timestamp, separate from the
     * outer record's.
     */
    public static final class Buffers extends TimestampedRecord {

        public int[] firstPair = new int[2];

        public int[] thirdPair = new int[2];

        public int[] secondPair = new int[2];

        public int[] fourthPair = new int[2];

        public int[] fifthPair = new int[2];

        public final int[] getFirstPair() {
            return this.firstPair;
        }

        public final int[] getSecondPair() {
            return this.secondPair;
        }

        public final int[] getFifthPair() {
            return this.fifthPair;
        }

        public final int[] getFourthPair() {
            return this.fourthPair;
        }

        public final int[] getThirdPair() {
            return this.thirdPair;
        }
    }

    public final short[] getIntensities() {
        return this.intensities;
    }

    public final int[] getDistances() {
        return this.distances;
    }

    public final short[] getStrengths() {
        return this.strengths;
    }

    public final short[] getAngles() {
        return this.angles;
    }

    public final short[] getFlags() {
        return this.flags;
    }

    public final Buffers getBuffers() {
        return this.buffers;
    }

    public final void setHeadIndex(int value) {
        this.headIndex = value;
    }

    public final void setTailIndex(int value) {
        this.tailIndex = value;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final void setState(int value) {
        this.state = value;
    }
}

/*
 * Builds a spray status report in a growable ByteArrayBuilder. The report holds four one-byte mode
 * and identifier values, then heartbeatTime and containerResidual through putLong, then two short
 * values from each of six arrays in a fixed order. Nothing here parses the format back.
 */
package app.spray.message;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.ByteArrayBuilder;

import java.util.Arrays;

public final class SprayStatusMessage2 implements BufferSerializable {
    public int systemMode;
    public int modeStatus;
    public long heartbeatTime;
    /**
     * If left unset, both identifiers go out as 1 and containerResidual goes out as 2500: a ready
     * aircraft's tank, above the launch check's empty mark (2000 for a UAV13) and the calibration's
     * lowest volume (SpraySystemParam2, 2000), and within the survey self-check's 3000 over-dose limit.
     */
    public int platformIdentifier = 1;
    public int executionIdentifier = 1;
    public long containerResidual = 2500;
    /**
     * All six arrays start as two zeros, so a fresh message sends twelve zero shorts after the two
     * long values.
     */
    public int[] transporterQuantity = new int[2];
    public int[] transporterRate = new int[2];
    public int[] transporterSpeed = new int[2];
    public int[] transporterCurrent = new int[2];
    public int[] separateSpeed = new int[2];
    public int[] separateCurrent = new int[2];

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // Wire order differs from declaration order: the two identifiers are written before
        // heartbeatTime.
        builder.putByte(this.systemMode);
        builder.putByte(this.modeStatus);
        builder.putByte(this.platformIdentifier);
        builder.putByte(this.executionIdentifier);
        builder.putLong(this.heartbeatTime);
        builder.putLong(this.containerResidual);
        // each array is written as exactly two values
        for (int index = 0; index < 2; index++) {
            builder.putShort(this.transporterQuantity[index]);
        }
        for (int index = 0; index < 2; index++) {
            builder.putShort(this.transporterRate[index]);
        }
        for (int index = 0; index < 2; index++) {
            builder.putShort(this.transporterSpeed[index]);
        }
        for (int index = 0; index < 2; index++) {
            builder.putShort(this.transporterCurrent[index]);
        }
        for (int index = 0; index < 2; index++) {
            builder.putShort(this.separateSpeed[index]);
        }
        for (int index = 0; index < 2; index++) {
            builder.putShort(this.separateCurrent[index]);
        }
        return builder.toByteArray();
    }

    @Override
    public String toString() {
        return "SprayStatusMessage(systemMode=" + this.systemMode + ", modeStatus=" + this.modeStatus + ", platformIdentifier=" + this.platformIdentifier + ", executionIdentifier=" + this.executionIdentifier + ", heartbeatTime=" + this.heartbeatTime + ", containerResidual=" + this.containerResidual + ", transporterQuantity=" + Arrays.toString(this.transporterQuantity) + ", transporterRate=" + Arrays.toString(this.transporterRate) + ", transporterSpeed=" + Arrays.toString(this.transporterSpeed) + ", transporterCurrent=" + Arrays.toString(this.transporterCurrent) + ", separateSpeed=" + Arrays.toString(this.separateSpeed) + ", separateCurrent=" + Arrays.toString(this.separateCurrent) + ")";
    }
}

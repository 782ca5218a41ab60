/*
 * Decodes a parameter record whose length sets how many fields it carries. Five unsigned ints are
 * read first. Two floats, three more unsigned ints and a last float follow only when the buffer is
 * longer than 20, 28 and 40 bytes in turn. Fields that a short buffer does not reach keep what
 * they held before, which is zero on a new object. toString prints every field, whether it was
 * read or not.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class SpraySystemParam implements BufferDeserializable {
    private long calibrationLowestVolume;
    private float defaultCalibrationResult;
    private long maxUnderflow;
    private long minDisplayResidual;
    private long minUnderflow;
    private long separateMaxSpeed;
    private long separateMinSpeed;
    /**
     * Final and filled in place by setBuffer, so it has no setter; the getter returns this same
     * two-element array.
     */
    private final float[] sprayCalibrationResult = new float[2];
    private long transporterMaxRate;
    private long transporterMinRate;

    public SpraySystemParam() {
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // These first five reads take 20 bytes at four bytes each, which is where the first length
        // threshold comes from.
        this.calibrationLowestVolume = byteStream.getUnsignedInt();
        this.transporterMaxRate = byteStream.getUnsignedInt();
        this.transporterMinRate = byteStream.getUnsignedInt();
        this.separateMaxSpeed = byteStream.getUnsignedInt();
        this.separateMinSpeed = byteStream.getUnsignedInt();
        // Older firmware sends shorter payloads; read the optional fields only when present.
        if (buffer.length > 20) {
            // The thresholds are strict. A buffer of exactly 20 bytes stops before this loop. One
            // of 28 bytes reads the two floats and stops. One of 40 bytes also reads the three
            // ints. Only a buffer longer than 40 bytes reaches the final float.
            int i = 0;
            do {
                this.sprayCalibrationResult[i] = byteStream.getFloat();
                i++;
            } while (i <= 1);
            // 28 is 20 plus the two four-byte floats just read; in the same way, 40 adds the three
            // ints below.
            if (buffer.length > 28) {
                this.minDisplayResidual = byteStream.getUnsignedInt();
                this.maxUnderflow = byteStream.getUnsignedInt();
                this.minUnderflow = byteStream.getUnsignedInt();
                // The last float is read only past 40 bytes, the total taken by all earlier
                // fields.
                if (buffer.length > 40) {
                    this.defaultCalibrationResult = byteStream.getFloat();
                }
            }
        }
    }

    public final long getCalibrationLowestVolume() {
        return this.calibrationLowestVolume;
    }

    public final float getDefaultCalibrationResult() {
        return this.defaultCalibrationResult;
    }

    public final long getMaxUnderflow() {
        return this.maxUnderflow;
    }

    public final long getMinDisplayResidual() {
        return this.minDisplayResidual;
    }

    public final long getMinUnderflow() {
        return this.minUnderflow;
    }

    public final long getSeparateMaxSpeed() {
        return this.separateMaxSpeed;
    }

    public final long getSeparateMinSpeed() {
        return this.separateMinSpeed;
    }

    /**
     * Returns the live array, so a caller writing into it changes this object's calibration
     * values.
     */
    public final float[] getSprayCalibrationResult() {
        return this.sprayCalibrationResult;
    }

    public final long getTransporterMaxRate() {
        return this.transporterMaxRate;
    }

    public final long getTransporterMinRate() {
        return this.transporterMinRate;
    }

    public final void setCalibrationLowestVolume(long calibrationLowestVolume) {
        this.calibrationLowestVolume = calibrationLowestVolume;
    }

    public final void setDefaultCalibrationResult(float defaultCalibrationResult) {
        this.defaultCalibrationResult = defaultCalibrationResult;
    }

    public final void setMaxUnderflow(long maxUnderflow) {
        this.maxUnderflow = maxUnderflow;
    }

    public final void setMinDisplayResidual(long minDisplayResidual) {
        this.minDisplayResidual = minDisplayResidual;
    }

    public final void setMinUnderflow(long minUnderflow) {
        this.minUnderflow = minUnderflow;
    }

    public final void setSeparateMaxSpeed(long separateMaxSpeed) {
        this.separateMaxSpeed = separateMaxSpeed;
    }

    public final void setSeparateMinSpeed(long separateMinSpeed) {
        this.separateMinSpeed = separateMinSpeed;
    }

    public final void setTransporterMaxRate(long transporterMaxRate) {
        this.transporterMaxRate = transporterMaxRate;
    }

    public final void setTransporterMinRate(long transporterMinRate) {
        this.transporterMinRate = transporterMinRate;
    }

    @Override
    public String toString() {
        long calibrationLowestVolume = this.calibrationLowestVolume;
        long transporterMaxRate = this.transporterMaxRate;
        long transporterMinRate = this.transporterMinRate;
        long separateMaxSpeed = this.separateMaxSpeed;
        long separateMinSpeed = this.separateMinSpeed;
        String calibrationText = Arrays.toString(this.sprayCalibrationResult);
        // The last four values are printed as stored; when the buffer was too short, a new object
        // shows them as 0 and 0.0.
        return "SpraySystemParam(calibrationLowestVolume=" + calibrationLowestVolume + ", transporterMaxRate=" + transporterMaxRate + ", transporterMinRate=" + transporterMinRate + ", separateMaxSpeed=" + separateMaxSpeed + ", separateMinSpeed=" + separateMinSpeed + ", sprayCalibrationResult=" + calibrationText + ", minDisplayResidual=" + this.minDisplayResidual + ", maxUnderflow=" + this.maxUnderflow + ", minUnderflow=" + this.minUnderflow + ", defaultCalibrationResult=" + this.defaultCalibrationResult + ")";
    }
}

/*
 * Decodes a 60-byte status block for eight motor channels: four single-byte mode and state values,
 * then eight 16-bit speeds, then five runs of eight one-byte values for version, output current,
 * CPU temperature, board temperature and status. setBuffer fills the existing arrays in place and
 * does nothing unless the buffer is exactly 60 bytes, so a block of any other size leaves the
 * previous values untouched. toString prints every field with the arrays expanded.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FcPowerStatus implements BufferDeserializable {

    private int motorMode;
    private int motorState;
    private int motorWorkState;
    private int motorStatusBit;
    /**
     * Each array must keep at least eight slots, since setBuffer writes indices 0 to 7 into
     * whatever array the setters last stored.
     */
    private int[] speed = new int[8];
    private short[] version = new short[8];
    private short[] outputCurr = new short[8];
    private short[] cpuTemp = new short[8];
    private short[] mosBoardTemp = new short[8];
    private short[] status = new short[8];

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // 4 + 8×2 + 5×8 = 60 bytes, exactly what the reads below consume.
        if (buffer.length != 60) {
            return;
        }
        ByteStream bc = new ByteStream(buffer);
        motorMode = bc.readUnsignedByte();
        motorState = bc.readUnsignedByte();
        motorWorkState = bc.readUnsignedByte();
        motorStatusBit = bc.readUnsignedByte();
        int speedPos = 0;
        // Runs for index 0 through 7: index takes the old position, the position then increments,
        // and the loop stops once it reaches 8, giving exactly eight reads; every loop below uses
        // the same pattern.
        do {
            int index = speedPos;
            speedPos = index + 1;
            // Unsigned 16-bit, 0 to 65535, which is why this array is int rather than short.
            speed[index] = bc.readUnsignedShort();
        } while (speedPos <= 7);
        int versionPos = 0;
        do {
            int index = versionPos;
            versionPos = index + 1;
            // Unsigned bytes 0 to 255 fit in a short without going negative.
            version[index] = bc.readUnsignedByte();
        } while (versionPos <= 7);
        int currPos = 0;
        do {
            int index = currPos;
            currPos = index + 1;
            outputCurr[index] = bc.readUnsignedByte();
        } while (currPos <= 7);
        int cpuPos = 0;
        do {
            int index = cpuPos;
            cpuPos = index + 1;
            // Signed byte, so a raw 0xF6 is stored as -10; the board temperatures below use the
            // same signed read.
            cpuTemp[index] = (short) bc.readByte();
        } while (cpuPos <= 7);
        int mosPos = 0;
        do {
            int index = mosPos;
            mosPos = index + 1;
            mosBoardTemp[index] = (short) bc.readByte();
        } while (mosPos <= 7);
        int statusPos = 0;
        do {
            int index = statusPos;
            statusPos = index + 1;
            // The last eight bytes, offsets 52 to 59.
            status[index] = bc.readUnsignedByte();
        } while (statusPos <= 7);
    }

    public int getMotorMode() {
        return motorMode;
    }

    public void setMotorMode(int motorMode) {
        this.motorMode = motorMode;
    }

    public int getMotorState() {
        return motorState;
    }

    public void setMotorState(int motorState) {
        this.motorState = motorState;
    }

    public int getMotorWorkState() {
        return motorWorkState;
    }

    public void setMotorWorkState(int motorWorkState) {
        this.motorWorkState = motorWorkState;
    }

    public int getMotorStatusBit() {
        return motorStatusBit;
    }

    public void setMotorStatusBit(int motorStatusBit) {
        this.motorStatusBit = motorStatusBit;
    }

    public int[] getSpeed() {
        return speed;
    }

    public void setSpeed(int[] speed) {
        // Every setter rejects null, so the arrays setBuffer writes into are never null.
        Intrinsics.checkNotNullParameter(speed, "<set-?>");
        this.speed = speed;
    }

    public short[] getVersion() {
        return version;
    }

    public void setVersion(short[] version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    public short[] getOutputCurr() {
        return outputCurr;
    }

    public void setOutputCurr(short[] outputCurr) {
        Intrinsics.checkNotNullParameter(outputCurr, "<set-?>");
        this.outputCurr = outputCurr;
    }

    public short[] getCpuTemp() {
        return cpuTemp;
    }

    public void setCpuTemp(short[] cpuTemp) {
        Intrinsics.checkNotNullParameter(cpuTemp, "<set-?>");
        this.cpuTemp = cpuTemp;
    }

    public short[] getMosBoardTemp() {
        return mosBoardTemp;
    }

    public void setMosBoardTemp(short[] mosBoardTemp) {
        Intrinsics.checkNotNullParameter(mosBoardTemp, "<set-?>");
        this.mosBoardTemp = mosBoardTemp;
    }

    public short[] getStatus() {
        return status;
    }

    public void setStatus(short[] status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @Override
    public String toString() {
        return "Result{" + "motorMode=" + motorMode + ", motorState=" + motorState + ", motorWorkState=" + motorWorkState + ", motorStatusBit=" + motorStatusBit + ", speed=" + Arrays.toString(speed) + ", version=" + Arrays.toString(version) + ", outputCurr=" + Arrays.toString(outputCurr) + ", cpuTemp=" + Arrays.toString(cpuTemp) + ", mosBoardTemp=" + Arrays.toString(mosBoardTemp) + ", status=" + Arrays.toString(status) + "}";
    }

}

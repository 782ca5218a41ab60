/*
 * Decodes a frame of exactly 60 bytes into four single-byte header values, followed by six arrays
 * of eight entries each, filled one array at a time. The constructor creates the arrays once, and
 * each decode overwrites them in place. An array obtained from a getter therefore keeps showing
 * later frames unless a setter has swapped it out. A frame of any other length leaves every field
 * as it was.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class F8PowerStatus implements BufferDeserializable {
    private short[] outputCurr;

    /**
     * This is an int array rather than short because each speed comes from an unsigned 16-bit
     * read, and values above 32767 would not fit a short.
     */
    private int[] speed;

    private short[] cpuTemp, mosBoardTemp, status, version;

    private int motorMode, motorState, motorWorkState, motorStatusBit;

    public final short[] getCpuTemp() {
        return this.cpuTemp;
    }

    public final short[] getMosBoardTemp() {
        return this.mosBoardTemp;
    }

    public final int getMotorMode() {
        return this.motorMode;
    }

    public final int getMotorState() {
        return this.motorState;
    }

    public final int getMotorStatusBit() {
        return this.motorStatusBit;
    }

    public final int getMotorWorkState() {
        return this.motorWorkState;
    }

    public final short[] getOutputCurr() {
        return this.outputCurr;
    }

    public final int[] getSpeed() {
        return this.speed;
    }

    public final short[] getStatus() {
        return this.status;
    }

    public final short[] getVersion() {
        return this.version;
    }

    /**
     * Each array gets eight slots to match the eight iterations of each loop in setBuffer. A fresh
     * object reads as all zeros.
     */
    public F8PowerStatus() {
        this.version = new short[8];
        this.outputCurr = new short[8];
        this.cpuTemp = new short[8];
        this.mosBoardTemp = new short[8];
        this.status = new short[8];
        this.speed = new int[8];
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // Only an exact 60-byte frame is accepted: 4 header bytes, 8 speeds at 2 bytes each, then
        // five groups of 8 single bytes, so 4 + 16 + 40 = 60. Both 59 and 61 bytes return without
        // changes.
        if (buffer.length != 60) {
            return;
        }
        ByteStream byteStream = new ByteStream(buffer);
        this.motorMode = byteStream.readUnsignedByte();
        this.motorState = byteStream.readUnsignedByte();
        this.motorWorkState = byteStream.readUnsignedByte();
        this.motorStatusBit = byteStream.readUnsignedByte();
        // The do-while runs the index from 0 through 7, eight reads in all, and writes into the
        // existing array instead of allocating a new one.
        int speedIndex = 0;
        do {
            int next = speedIndex + 1;
            this.speed[speedIndex] = byteStream.readUnsignedShort();
            speedIndex = next;
        } while (speedIndex <= 7);
        int versionIndex = 0;
        do {
            int next = versionIndex + 1;
            this.version[versionIndex] = byteStream.readUnsignedByte();
            versionIndex = next;
        } while (versionIndex <= 7);
        int outputCurrIndex = 0;
        do {
            int next = outputCurrIndex + 1;
            this.outputCurr[outputCurrIndex] = byteStream.readUnsignedByte();
            outputCurrIndex = next;
        } while (outputCurrIndex <= 7);
        // Both temperature arrays use signed reads, so a raw 0xFB is stored as -5, whereas the
        // unsigned groups would store 251.
        int cpuTempIndex = 0;
        do {
            int next = cpuTempIndex + 1;
            this.cpuTemp[cpuTempIndex] = (short) byteStream.readByte();
            cpuTempIndex = next;
        } while (cpuTempIndex <= 7);
        int mosBoardTempIndex = 0;
        do {
            int next = mosBoardTempIndex + 1;
            this.mosBoardTemp[mosBoardTempIndex] = (short) byteStream.readByte();
            mosBoardTempIndex = next;
        } while (mosBoardTempIndex <= 7);
        // The status group is the last eight bytes, at offsets 52 to 59.
        int statusIndex = 0;
        do {
            int next = statusIndex + 1;
            this.status[statusIndex] = byteStream.readUnsignedByte();
            statusIndex = next;
        } while (statusIndex <= 7);
    }

    /**
     * Array setters install the caller's array as given. Because setBuffer writes indexes 0 to 7
     * into it, a shorter array makes the next 60-byte decode throw ArrayIndexOutOfBoundsException,
     * and a null array makes it throw NullPointerException.
     */
    public final void setCpuTemp(short[] cpuTemp) {
        this.cpuTemp = cpuTemp;
    }

    public final void setMosBoardTemp(short[] mosBoardTemp) {
        this.mosBoardTemp = mosBoardTemp;
    }

    public final void setMotorMode(int motorMode) {
        this.motorMode = motorMode;
    }

    public final void setMotorState(int motorState) {
        this.motorState = motorState;
    }

    public final void setMotorStatusBit(int motorStatusBit) {
        this.motorStatusBit = motorStatusBit;
    }

    public final void setMotorWorkState(int motorWorkState) {
        this.motorWorkState = motorWorkState;
    }

    public final void setOutputCurr(short[] outputCurr) {
        this.outputCurr = outputCurr;
    }

    public final void setSpeed(int[] speed) {
        this.speed = speed;
    }

    public final void setStatus(short[] status) {
        this.status = status;
    }

    public final void setVersion(short[] version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Result{motorMode=" + this.motorMode + ", motorState=" + this.motorState + ", motorWorkState=" + this.motorWorkState + ", motorStatusBit=" + this.motorStatusBit + ", speed=" + Arrays.toString(this.speed) + ", version=" + Arrays.toString(this.version) + ", outputCurr=" + Arrays.toString(this.outputCurr) + ", cpuTemp=" + Arrays.toString(this.cpuTemp) + ", mosBoardTemp=" + Arrays.toString(this.mosBoardTemp) + ", status=" + Arrays.toString(this.status) + '}';
    }
}

/*
 * Decodes a fixed-order status record from a byte array into plain fields that callers read
 * through getters. setBuffer consumes four single bytes and two getUnsignedInt values. It then
 * fills six two-element arrays, each with two consecutive getShort reads. The arrays are allocated
 * once and refilled in place, so an array obtained from a getter before a later setBuffer call
 * shows the new values. toString renders every field, with arrays in Arrays.toString form.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class SprayStatusMessage implements BufferDeserializable {
    /**
     * containerResidual and heartbeatTime come from getUnsignedInt and are held as long, so a
     * value such as 4294967295 is kept whole rather than wrapping to -1 as an int would.
     */
    private long containerResidual;
    private int executionIdentifier;
    private long heartbeatTime;
    private int modeStatus;
    private int platformIdentifier;
    private int systemMode;
    /**
     * Each of the six arrays starts with exactly two slots, matching the two reads setBuffer makes
     * per array. A replacement passed to a setter needs at least two elements, or setBuffer fails
     * with ArrayIndexOutOfBoundsException.
     */
    private int[] transporterQuantity = new int[2];
    private int[] transporterRate = new int[2];
    private int[] transporterSpeed = new int[2];
    private int[] transporterCurrent = new int[2];
    private int[] separateSpeed = new int[2];
    private int[] separateCurrent = new int[2];

    public SprayStatusMessage() {
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // The read order below is the byte order of the record; moving any line shifts every later
        // field onto the wrong bytes.
        ByteStream byteStream = new ByteStream(buffer);
        this.systemMode = byteStream.getUnsignedByte();
        // This byte is read as unsigned, so a raw 0xFF becomes 255, like the neighbouring
        // single-byte fields.
        this.modeStatus = byteStream.getUnsignedByte();
        this.platformIdentifier = byteStream.getUnsignedByte();
        this.executionIdentifier = byteStream.getUnsignedByte();
        this.heartbeatTime = byteStream.getUnsignedInt();
        this.containerResidual = byteStream.getUnsignedInt();
        // Each do-while runs its body before testing. With the index starting at 0 and the test i
        // <= 1, it stores slots 0 and 1 and exits with the index at 2.
        int i = 0;
        do {
            this.transporterQuantity[i] = byteStream.getShort();
            i++;
        } while (i <= 1);
        int rateIndex = 0;
        do {
            this.transporterRate[rateIndex] = byteStream.getShort();
            rateIndex++;
        } while (rateIndex <= 1);
        int speedIndex = 0;
        do {
            this.transporterSpeed[speedIndex] = byteStream.getShort();
            speedIndex++;
        } while (speedIndex <= 1);
        int currentIndex = 0;
        do {
            this.transporterCurrent[currentIndex] = byteStream.getShort();
            currentIndex++;
        } while (currentIndex <= 1);
        int separateSpeedIndex = 0;
        do {
            this.separateSpeed[separateSpeedIndex] = byteStream.getShort();
            separateSpeedIndex++;
        } while (separateSpeedIndex <= 1);
        int separateCurrentIndex = 0;
        // Makes the same two reads as the loops above, written as an endless loop that returns
        // from setBuffer once slot 1 is filled. Any statement added after this loop would never
        // run.
        while (true) {
            this.separateCurrent[separateCurrentIndex] = byteStream.getShort();
            separateCurrentIndex++;
            if (separateCurrentIndex > 1) {
                return;
            }
        }
    }

    public final long getContainerResidual() {
        return this.containerResidual;
    }

    public final int getExecutionIdentifier() {
        return this.executionIdentifier;
    }

    public final long getHeartbeatTime() {
        return this.heartbeatTime;
    }

    public final int getModeStatus() {
        return this.modeStatus;
    }

    public final int getPlatformIdentifier() {
        return this.platformIdentifier;
    }

    /**
     * Array getters hand out the held array itself, so a caller that writes into it changes this
     * message.
     */
    public final int[] getSeparateCurrent() {
        return this.separateCurrent;
    }

    public final int[] getSeparateSpeed() {
        return this.separateSpeed;
    }

    public final int getSystemMode() {
        return this.systemMode;
    }

    public final int[] getTransporterCurrent() {
        return this.transporterCurrent;
    }

    public final int[] getTransporterQuantity() {
        return this.transporterQuantity;
    }

    public final int[] getTransporterRate() {
        return this.transporterRate;
    }

    public final int[] getTransporterSpeed() {
        return this.transporterSpeed;
    }

    public final void setContainerResidual(long containerResidual) {
        this.containerResidual = containerResidual;
    }

    public final void setExecutionIdentifier(int executionIdentifier) {
        this.executionIdentifier = executionIdentifier;
    }

    public final void setHeartbeatTime(long heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    public final void setModeStatus(int modeStatus) {
        this.modeStatus = modeStatus;
    }

    public final void setPlatformIdentifier(int platformIdentifier) {
        this.platformIdentifier = platformIdentifier;
    }

    /**
     * Array setters store the reference as given, and setBuffer later writes into that same array.
     */
    public final void setSeparateCurrent(int[] separateCurrent) {
        this.separateCurrent = separateCurrent;
    }

    public final void setSeparateSpeed(int[] separateSpeed) {
        this.separateSpeed = separateSpeed;
    }

    public final void setSystemMode(int systemMode) {
        this.systemMode = systemMode;
    }

    public final void setTransporterCurrent(int[] transporterCurrent) {
        this.transporterCurrent = transporterCurrent;
    }

    public final void setTransporterQuantity(int[] transporterQuantity) {
        this.transporterQuantity = transporterQuantity;
    }

    public final void setTransporterRate(int[] transporterRate) {
        this.transporterRate = transporterRate;
    }

    public final void setTransporterSpeed(int[] transporterSpeed) {
        this.transporterSpeed = transporterSpeed;
    }

    @Override
    public String toString() {
        // The text lists the fields in the same order setBuffer reads them.
        int systemMode = this.systemMode;
        int modeStatus = this.modeStatus;
        int platformIdentifier = this.platformIdentifier;
        int executionIdentifier = this.executionIdentifier;
        long heartbeatTime = this.heartbeatTime;
        long containerResidual = this.containerResidual;
        String quantityText = Arrays.toString(this.transporterQuantity);
        String rateText = Arrays.toString(this.transporterRate);
        String speedText = Arrays.toString(this.transporterSpeed);
        String currentText = Arrays.toString(this.transporterCurrent);
        String separateSpeedText = Arrays.toString(this.separateSpeed);
        String separateCurrentText = Arrays.toString(this.separateCurrent);
        return "SprayStatusMessage(systemMode=" + systemMode + ", modeStatus=" + modeStatus + ", platformIdentifier=" + platformIdentifier + ", executionIdentifier=" + executionIdentifier + ", heartbeatTime=" + heartbeatTime + ", containerResidual=" + containerResidual + ", transporterQuantity=" + quantityText + ", transporterRate=" + rateText + ", transporterSpeed=" + speedText + ", transporterCurrent=" + currentText + ", separateSpeed=" + separateSpeedText + ", separateCurrent=" + separateCurrentText + ")";
    }
}

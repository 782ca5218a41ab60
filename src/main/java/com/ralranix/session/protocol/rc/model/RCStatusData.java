/*
 * Decodes a six-byte remote controller status into five fields that the getters read back.
 * setBuffer reads the fields in a fixed order, so that order must match the sender's layout.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * Remote controller status, 6 bytes: volume level, joystick mode, battery power (percent) and
 * battery status one byte each, then the remaining charging time as 2 bytes.
 */
public final class RCStatusData implements BufferDeserializable {
    private int volumeLevel;
    private int joystickMode;
    private int batteryPower;
    private int batteryStatus;
    /**
     * This is an int, so the unsigned 2-byte value from 0 to 65535 fits without turning negative.
     */
    private int remainingTimeCharging;

    public final int getVolumeLevel() {
        return this.volumeLevel;
    }

    public final int getJoystickMode() {
        return this.joystickMode;
    }

    public final int getBatteryPower() {
        return this.batteryPower;
    }

    public final int getBatteryStatus() {
        return this.batteryStatus;
    }

    public final int getRemainingTimeCharging() {
        return this.remainingTimeCharging;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // The four single bytes come first, each from 0 to 255, and then the short at offset 4; a
        // battery power byte of 0x50 reads as 80 percent.
        ByteStream codec = new ByteStream(buffer);
        this.volumeLevel = codec.readUnsignedByte();
        this.joystickMode = codec.readUnsignedByte();
        this.batteryPower = codec.readUnsignedByte();
        this.batteryStatus = codec.readUnsignedByte();
        this.remainingTimeCharging = codec.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "RCStatusData(volumeLevel=" + this.volumeLevel + ", joystickMode=" + this.joystickMode + ", batteryPower=" + this.batteryPower + ", batteryStatus=" + this.batteryStatus + ", remainingTimeCharging=" + this.remainingTimeCharging + ")";
    }
}

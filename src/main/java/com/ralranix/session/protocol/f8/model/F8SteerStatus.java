/*
 * Decodes a steering status reply into angle, current, voltage, temp and state, read in that order
 * by setBuffer. The STATE constants name the state codes, and toString lists every decoded value.
 * Setters let callers overwrite each field after decoding, and a later setBuffer call replaces all
 * five.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class F8SteerStatus implements BufferDeserializable {
    /**
     * State codes run from 1 to 8: STATE_NORMAL, STATE_CALI and six error causes; no constant
     * names 0, and setBuffer stores whatever byte arrives without checking it against these.
     */
    public static final int STATE_CALI = 2;
    public static final int STATE_ERROR_CANCOM_TIMEOUT = 5;
    public static final int STATE_ERROR_HALL_CALI = 7;
    public static final int STATE_ERROR_OC = 3;
    public static final int STATE_ERROR_POS = 4;
    public static final int STATE_ERROR_TEMP = 6;
    public static final int STATE_ERROR_ZERO_CALI = 8;
    public static final int STATE_NORMAL = 1;
    private int angle;
    private int current;
    private int state;
    private int temp;
    private int voltage;

    public final int getAngle() {
        return this.angle;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getState() {
        return this.state;
    }

    public final int getTemp() {
        return this.temp;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setAngle(int angle) {
        this.angle = angle;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // Two unsigned shorts then three unsigned bytes, so a complete status is 2 + 2 + 1 + 1 + 1
        // = 7 bytes at those widths; reordering these reads shifts every later field.
        this.angle = byteStream.readUnsignedShort();
        this.current = byteStream.readUnsignedShort();
        this.voltage = byteStream.readUnsignedByte();
        this.temp = byteStream.readUnsignedByte();
        this.state = byteStream.readUnsignedByte();
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setTemp(int temp) {
        this.temp = temp;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        return "F8SteerStatus(angle=" + this.angle + ", current=" + this.current + ", voltage=" + this.voltage + ", temp=" + this.temp + ", state=" + this.state + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Built with a null marker, which the Companion constructor ignores.
     */
    public static final Companion Companion = new Companion(null);
}

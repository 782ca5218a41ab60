/*
 * Builds the route spray request as a 24-byte layout: a fixed lead byte, three skipped bytes, then
 * five 32-bit values in the order subMode, dosage, span, droplet, underflow. The write order
 * differs from the order the fields are declared in, so reordering the writes changes which value
 * lands in each slot.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class SprayRouteParam implements BufferSerializable {
    private long dosage;
    private long droplet;
    private long span;
    /**
     * Defaults to SUB_MODE_ACTION (0); SUB_MODE_MAP_BASED (1) is the other named value.
     */
    private long subMode = SUB_MODE_ACTION;
    private long underflow;

    public static final long SUB_MODE_ACTION = 0;

    public static final long SUB_MODE_MAP_BASED = 1;
    public static final Companion Companion = new Companion();

    public final long getDosage() {
        return this.dosage;
    }

    public final long getDroplet() {
        return this.droplet;
    }

    public final long getSpan() {
        return this.span;
    }

    public final long getSubMode() {
        return this.subMode;
    }

    public final long getUnderflow() {
        return this.underflow;
    }

    public final void setDosage(long dosage) {
        this.dosage = dosage;
    }

    public final void setDroplet(long droplet) {
        this.droplet = droplet;
    }

    public final void setSpan(long span) {
        this.span = span;
    }

    public final void setSubMode(long subMode) {
        this.subMode = subMode;
    }

    public final void setUnderflow(long underflow) {
        this.underflow = underflow;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(24);
        // The lead byte 3 and the three skipped bytes put subMode at offset 4; each later value
        // takes four more bytes, so underflow sits at offset 20.
        bc.writeUnsignedByte(3);
        bc.skip(3);
        bc.writeUnsignedInt(this.subMode);
        bc.writeUnsignedInt(this.dosage);
        bc.writeUnsignedInt(this.span);
        bc.writeUnsignedInt(this.droplet);
        bc.writeUnsignedInt(this.underflow);
        byte[] data = bc.getData();
        return data;
    }

    /**
     * Empty holder with a private constructor, reachable only through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

/*
 * Decodes a SIM status reply into priority, present-card, mnc and mcc fields, read through one
 * ByteStream in that order. Getters expose them, and toString prints them together with the
 * reserved array.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class CurrentSimResult implements BufferDeserializable {
    private int mcc;
    private int mnc;
    private int present_card;
    private int priority;
    /**
     * setBuffer never fills this; it stays as two zero bytes unless setReserved replaces it.
     */
    private byte[] reserved  = new byte[2];



    public final int getMcc() {
        return this.mcc;
    }

    public final int getMnc() {
        return this.mnc;
    }

    public final int getPresent_card() {
        return this.present_card;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final byte[] getReserved() {
        return this.reserved;
    }



    /**
     * Each call overwrites all four parsed fields. No buffer length check is made here.
     */
    public void setBuffer(byte[] buffer) {
        final ByteStream bc = new ByteStream(buffer);
        // The first byte is stepped over and not stored. The reads that follow fix the layout,
        // with mnc read before mcc.
        bc.skip(1);
        this.priority = bc.readUnsignedByte();
        this.present_card = bc.readUnsignedByte();
        this.mnc = bc.readUnsignedShort();
        this.mcc = bc.readUnsignedShort();
    }

    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public final void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public final void setPresent_card(int present_card) {
        this.present_card = present_card;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }



    public String toString() {
        int priority = this.priority;
        int present_card = this.present_card;
        int mnc = this.mnc;
        int mcc = this.mcc;
        String reserved = Arrays.toString(this.reserved);
        return "CurrentSimResult(priority=" + priority + ", present_card=" + present_card + ", mnc=" + mnc + ", mcc=" + mcc + ", reserved=" + reserved + ')';
    }
}

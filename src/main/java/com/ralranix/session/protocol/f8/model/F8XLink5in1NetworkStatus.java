/*
 * Decodes a reply holding three records of network readings, suffixed 0, 1 and 2, into int fields.
 * Each record is two unsigned shorts (mcc, mnc) followed by three unsigned bytes (rssi, mode,
 * net_status). The first two records are each followed by a padding byte, so the records begin at
 * offsets 0, 8 and 16. The getters and setters only return or store single fields.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class F8XLink5in1NetworkStatus implements BufferDeserializable {
    /**
     * Fields ending in 0, 1 and 2 hold the first, second and third record in stream order.
     */
    private int mcc0;
    private int mnc0;
    private int rssi0;
    private int mode0;
    private int net_status0;
    private int mcc1;
    private int mnc1;
    private int rssi1;
    private int mode1;
    private int net_status1;
    private int mcc2;
    private int mnc2;
    private int rssi2;
    private int mode2;
    private int net_status2;

    public F8XLink5in1NetworkStatus() {
    }

    public final int getMcc0() {
        return this.mcc0;
    }

    public final int getMcc1() {
        return this.mcc1;
    }

    public final int getMcc2() {
        return this.mcc2;
    }

    public final int getMnc0() {
        return this.mnc0;
    }

    public final int getMnc1() {
        return this.mnc1;
    }

    public final int getMnc2() {
        return this.mnc2;
    }

    public final int getMode0() {
        return this.mode0;
    }

    public final int getMode1() {
        return this.mode1;
    }

    public final int getMode2() {
        return this.mode2;
    }

    public final int getNet_status0() {
        return this.net_status0;
    }

    public final int getNet_status1() {
        return this.net_status1;
    }

    public final int getNet_status2() {
        return this.net_status2;
    }

    public final int getRssi0() {
        return this.rssi0;
    }

    public final int getRssi1() {
        return this.rssi1;
    }

    public final int getRssi2() {
        return this.rssi2;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Buffers under 24 bytes are rejected before any read, leaving every field as it was (zero
        // on a fresh instance). The reads consume 23 bytes (8 + 8 + 7), so a 24-byte buffer leaves
        // one byte unread.
        if(buffer.length<24) {
            return ;
        }
        ByteStream bytesConvert = new ByteStream(buffer);

        // All fifteen values are read into locals first and only then copied to fields. If a read
        // throws part way through, the object keeps its earlier values instead of being half
        // updated.
        int mcc0 = bytesConvert.readUnsignedShort();
        int mnc0 = bytesConvert.readUnsignedShort();
        int rssi0 = bytesConvert.readUnsignedByte();
        int mode0 = bytesConvert.readUnsignedByte();
        int net_status0 = bytesConvert.readUnsignedByte();
        // Skips the padding byte after net_status0, so mcc1 starts at offset 8.
        bytesConvert.skip(1);

        int mcc1 = bytesConvert.readUnsignedShort();
        int mnc1 = bytesConvert.readUnsignedShort();
        int rssi1 = bytesConvert.readUnsignedByte();
        int mode1 = bytesConvert.readUnsignedByte();
        int net_status1 = bytesConvert.readUnsignedByte();
        bytesConvert.skip(1);


        int mcc2 = bytesConvert.readUnsignedShort();
        int mnc2 = bytesConvert.readUnsignedShort();
        int rssi2 = bytesConvert.readUnsignedByte();
        int mode2 = bytesConvert.readUnsignedByte();
        // No skip follows the last record; net_status2 is byte 22, the final byte read.
        int net_status2 = bytesConvert.readUnsignedByte();
        this.mcc0 = mcc0;
        this.mnc0 = mnc0;
        this.rssi0 = rssi0;
        this.mode0 = mode0;
        this.net_status0 = net_status0;
        this.mcc1 = mcc1;
        this.mnc1 = mnc1;
        this.rssi1 = rssi1;
        this.mode1 = mode1;
        this.net_status1 = net_status1;
        this.mcc2 = mcc2;
        this.mnc2 = mnc2;
        this.rssi2 = rssi2;
        this.mode2 = mode2;
        this.net_status2 = net_status2;
    }

    /**
     * The setters apply no range check, so values the decoder could never produce, such as a
     * negative mcc, are stored as given.
     */
    public final void setMcc0(int mcc0) {
        this.mcc0 = mcc0;
    }

    public final void setMcc1(int mcc1) {
        this.mcc1 = mcc1;
    }

    public final void setMcc2(int mcc2) {
        this.mcc2 = mcc2;
    }

    public final void setMnc0(int mnc0) {
        this.mnc0 = mnc0;
    }

    public final void setMnc1(int mnc1) {
        this.mnc1 = mnc1;
    }

    public final void setMnc2(int mnc2) {
        this.mnc2 = mnc2;
    }

    public final void setMode0(int mode0) {
        this.mode0 = mode0;
    }

    public final void setMode1(int mode1) {
        this.mode1 = mode1;
    }

    public final void setMode2(int mode2) {
        this.mode2 = mode2;
    }

    public final void setNet_status0(int net_status0) {
        this.net_status0 = net_status0;
    }

    public final void setNet_status1(int net_status1) {
        this.net_status1 = net_status1;
    }

    public final void setNet_status2(int net_status2) {
        this.net_status2 = net_status2;
    }

    public final void setRssi0(int rssi0) {
        this.rssi0 = rssi0;
    }

    public final void setRssi1(int rssi1) {
        this.rssi1 = rssi1;
    }

    public final void setRssi2(int rssi2) {
        this.rssi2 = rssi2;
    }
}

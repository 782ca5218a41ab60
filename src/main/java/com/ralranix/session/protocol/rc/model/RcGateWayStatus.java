/*
 * Holds a gateway status reply that setBuffer decodes into five integers. Two 16-bit values come
 * first, read as mnc and then mcc, followed by three single bytes for CSQ, netMode and netStatus.
 * The setters let a caller fill the object by hand, and toString lists the same fields.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class RcGateWayStatus implements BufferDeserializable {
    private int CSQ;
    private int mcc;
    private int mnc;
    private int netMode;
    private int netStatus;

    public final int getCSQ() {
        return this.CSQ;
    }

    public final int getMcc() {
        return this.mcc;
    }

    public final int getMnc() {
        return this.mnc;
    }

    public final int getNetMode() {
        return this.netMode;
    }

    public final int getNetStatus() {
        return this.netStatus;
    }

    public final void setCSQ(int csq) {
        this.CSQ = csq;
    }

    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public final void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public final void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public final void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream codec = new ByteStream(buffer);
        // The wire order puts mnc before mcc, which is the reverse of the order toString prints;
        // swapping these two reads would exchange the values.
        this.mnc = codec.readUnsignedShort();
        this.mcc = codec.readUnsignedShort();
        // Three one-byte fields follow in the order CSQ, netMode, netStatus.
        this.CSQ = codec.readUnsignedByte();
        this.netMode = codec.readUnsignedByte();
        this.netStatus = codec.readUnsignedByte();
    }

    @Override
    public String toString() {
        return "GateWayStatus(mcc=" + this.mcc + ", mnc=" + this.mnc + ", CSQ=" + this.CSQ + ", netMode=" + this.netMode + ", netStatus=" + this.netStatus + ")";
    }
}

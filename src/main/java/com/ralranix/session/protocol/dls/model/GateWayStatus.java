/*
 * Decodes a gateway network status reply. A fixed head holds mnc, mcc, CSQ, net mode and net
 * status, and nine signal values follow, read only when the buffer is long enough. Getters and
 * setters expose every field, while toString prints only the head values.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class GateWayStatus implements BufferDeserializable {
    /**
     * Read as an unsigned byte, so its range is 0 to 255.
     */
    private int CSQ;
    private int ecio0;
    private int ecio1;
    private int lteRsrp;
    private int lteRsrq;
    private int lteSinr;
    private int mcc;
    private int mnc;
    private int netMode;
    private int netStatus;
    private int rsrp0;
    private int rsrp1;
    private int rssi0;
    private int rssi1;


    public final int getCSQ() {
        return this.CSQ;
    }

    public final int getEcio0() {
        return this.ecio0;
    }

    public final int getEcio1() {
        return this.ecio1;
    }

    public final int getLteRsrp() {
        return this.lteRsrp;
    }

    public final int getLteRsrq() {
        return this.lteRsrq;
    }

    public final int getLteSinr() {
        return this.lteSinr;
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

    public final int getRsrp0() {
        return this.rsrp0;
    }

    public final int getRsrp1() {
        return this.rsrp1;
    }

    public final int getRssi0() {
        return this.rssi0;
    }

    public final int getRssi1() {
        return this.rssi1;
    }

    /**
     * The head reads two unsigned shorts and three unsigned bytes, then skips one byte. This order
     * is the layout, with mnc before mcc.
     */
    public void setBuffer(byte[] buffer) {
        final ByteStream bc = new ByteStream(buffer);
        this.mnc = bc.readUnsignedShort();
        this.mcc = bc.readUnsignedShort();
        this.CSQ = bc.readUnsignedByte();
        this.netMode = bc.readUnsignedByte();
        this.netStatus = bc.readUnsignedByte();
        bc.skip(1);
        // The signal block is read only when the buffer is longer than 8 bytes. For an 8-byte
        // buffer the nine signal fields keep their earlier values, which are 0 on a new object, so
        // a reused object can carry stale signal readings.
        if (buffer.length > 8) {
            // readUnsignedInt yields a long, and the cast to int keeps the low 32 bits: 4294967295
            // becomes -1, and any value above 2147483647 turns negative. The same narrowing
            // applies to all nine signal reads.
            this.rssi0 = (int) bc.readUnsignedInt();
            this.rsrp0 = (int) bc.readUnsignedInt();
            this.ecio0 = (int) bc.readUnsignedInt();
            this.rssi1 = (int) bc.readUnsignedInt();
            this.rsrp1 = (int) bc.readUnsignedInt();
            this.ecio1 = (int) bc.readUnsignedInt();
            this.lteRsrp = (int) bc.readUnsignedInt();
            this.lteRsrq = (int) bc.readUnsignedInt();
            this.lteSinr = (int) bc.readUnsignedInt();
        }
    }

    public final void setCSQ(int CSQ) {
        this.CSQ = CSQ;
    }

    public final void setEcio0(int ecio0) {
        this.ecio0 = ecio0;
    }

    public final void setEcio1(int ecio1) {
        this.ecio1 = ecio1;
    }

    public final void setLteRsrp(int lteRsrp) {
        this.lteRsrp = lteRsrp;
    }

    public final void setLteRsrq(int lteRsrq) {
        this.lteRsrq = lteRsrq;
    }

    public final void setLteSinr(int lteSinr) {
        this.lteSinr = lteSinr;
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

    public final void setRsrp0(int rsrp0) {
        this.rsrp0 = rsrp0;
    }

    public final void setRsrp1(int rsrp1) {
        this.rsrp1 = rsrp1;
    }

    public final void setRssi0(int rssi0) {
        this.rssi0 = rssi0;
    }

    public final void setRssi1(int rssi1) {
        this.rssi1 = rssi1;
    }

    /**
     * The nine signal fields are left out, so output from this method never shows them.
     */
    public String toString() {
        int mcc = this.mcc;
        int mnc = this.mnc;
        int CSQ = this.CSQ;
        int netMode = this.netMode;
        int netStatus = this.netStatus;
        return "GateWayStatus(mcc=" + mcc + ", mnc=" + mnc + ", CSQ=" + CSQ + ", netMode=" + netMode + ", netStatus=" + netStatus + ')';
    }
}

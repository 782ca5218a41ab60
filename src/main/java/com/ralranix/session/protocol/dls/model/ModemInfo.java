/*
 * Decodes a modem status reply into signal, network and SIM fields, read in one fixed sequence
 * through a ByteStream; getters and setters expose each field. The layout is twelve unsigned ints,
 * an 18-byte block kept raw as netMode, one unsigned short and three unsigned bytes. setBuffer
 * overwrites every field except regStatus, which only setRegStatus changes.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class ModemInfo implements BufferDeserializable {
    private int ecio0;
    private int ecio1;
    private int icmpTimeout;
    private int lteRsrp;
    private int lteRsrq;
    private int lteSinr;
    private int mcc;
    private int mnc;
    /**
     * Starts as 18 zero bytes and is replaced by the array that readBytes returns, so anyone
     * holding the old array does not see new data.
     */
    private byte[] netMode = new byte[18];
    private int netStatus;
    /**
     * Not part of the parsed layout; it stays 0 on a new object until setRegStatus is called.
     */
    private int regStatus;
    private int rsrp0;
    private int rsrp1;
    private int rssi;
    private int rssi0;
    private int rssi1;
    private int simPriority;
    private int swStatus;
    public final int getEcio0() {
        return this.ecio0;
    }

    public final int getEcio1() {
        return this.ecio1;
    }

    public final int getIcmpTimeout() {
        return this.icmpTimeout;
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

    public final byte[] getNetMode() {
        return this.netMode;
    }

    public final int getNetStatus() {
        return this.netStatus;
    }

    public final int getRegStatus() {
        return this.regStatus;
    }

    public final int getRsrp0() {
        return this.rsrp0;
    }

    public final int getRsrp1() {
        return this.rsrp1;
    }

    public final int getRssi() {
        return this.rssi;
    }

    public final int getRssi0() {
        return this.rssi0;
    }

    public final int getRssi1() {
        return this.rssi1;
    }

    public final int getSimPriority() {
        return this.simPriority;
    }

    public final int getSwStatus() {
        return this.swStatus;
    }

    /**
     * The reads run in wire order, so inserting or reordering one shifts every later field. No
     * buffer length check is made here.
     */
    public void setBuffer(byte[] buffer) {
        final ByteStream bc = new ByteStream(buffer);
        // Each unsigned int comes back as a long and is narrowed to int, keeping the low 32 bits:
        // 4294967295 becomes -1, and any value above 2147483647 turns negative. The getters
        // therefore return the signed 32-bit view.
        this.rssi0 = (int) bc.readUnsignedInt();
        this.rsrp0 = (int) bc.readUnsignedInt();
        this.ecio0 = (int) bc.readUnsignedInt();
        this.rssi1 = (int) bc.readUnsignedInt();
        this.rsrp1 = (int) bc.readUnsignedInt();
        this.ecio1 = (int) bc.readUnsignedInt();
        this.rssi = (int) bc.readUnsignedInt();
        this.lteRsrp = (int) bc.readUnsignedInt();
        this.lteRsrq = (int) bc.readUnsignedInt();
        this.lteSinr = (int) bc.readUnsignedInt();
        // Here mcc and mnc are full 32-bit reads with mcc first, unlike GateWayStatus and
        // CurrentSimResult, which read them as unsigned shorts with mnc first.
        this.mcc = (int) bc.readUnsignedInt();
        this.mnc = (int) bc.readUnsignedInt();
        // These 18 bytes are kept raw and not decoded into a number.
        byte[] netModeBytes = bc.readBytes(18);
        this.netMode = netModeBytes;
        // An unsigned short, so its range is 0 to 65535.
        this.icmpTimeout = bc.readUnsignedShort();
        // The last three reads, swStatus, simPriority and netStatus, take one unsigned byte each,
        // with a range of 0 to 255.
        this.swStatus = bc.readUnsignedByte();
        this.simPriority = bc.readUnsignedByte();
        this.netStatus = bc.readUnsignedByte();
    }

    public final void setEcio0(int ecio0) {
        this.ecio0 = ecio0;
    }

    public final void setEcio1(int ecio1) {
        this.ecio1 = ecio1;
    }

    public final void setIcmpTimeout(int icmpTimeout) {
        this.icmpTimeout = icmpTimeout;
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

    public final void setNetMode(byte[] netMode) {
        this.netMode = netMode;
    }

    public final void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }

    public final void setRegStatus(int regStatus) {
        this.regStatus = regStatus;
    }

    public final void setRsrp0(int rsrp0) {
        this.rsrp0 = rsrp0;
    }

    public final void setRsrp1(int rsrp1) {
        this.rsrp1 = rsrp1;
    }

    public final void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public final void setRssi0(int rssi0) {
        this.rssi0 = rssi0;
    }

    public final void setRssi1(int rssi1) {
        this.rssi1 = rssi1;
    }

    public final void setSimPriority(int simPriority) {
        this.simPriority = simPriority;
    }

    public final void setSwStatus(int swStatus) {
        this.swStatus = swStatus;
    }
}

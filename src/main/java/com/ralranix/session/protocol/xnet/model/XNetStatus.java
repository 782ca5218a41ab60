/*
 * Decodes a fixed 24-byte status record into eight fields and exposes them through getters and
 * setters. setBuffer reads version and system time as unsigned 32-bit words, then platform, cpu,
 * cpu temperature and memory as unsigned shorts. It finishes with system status and storage as
 * 32-bit words, overwriting every field on each call.
 */
package com.ralranix.session.protocol.xnet.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class XNetStatus implements BufferDeserializable {
    /**
     * Short fields are ints and 32-bit fields are longs, so unsigned wire values up to 65535 and
     * 4294967295 stay non-negative.
     */
    private int cpu;
    private int cpuTemp;
    private int memory;
    private int platform;
    private long storage;
    private long sysStatus;
    private long sysTime;
    private long version;

    public final int getCpu() {
        return this.cpu;
    }

    public final int getCpuTemp() {
        return this.cpuTemp;
    }

    public final int getMemory() {
        return this.memory;
    }

    public final int getPlatform() {
        return this.platform;
    }

    public final long getStorage() {
        return this.storage;
    }

    public final long getSysStatus() {
        return this.sysStatus;
    }

    public final long getSysTime() {
        return this.sysTime;
    }

    public final long getVersion() {
        return this.version;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        // Read order is the wire order; with a fresh stream per call, decoding begins at byte 0
        // and bytes after the 24th are ignored.
        this.version = converter.readUnsignedInt();
        this.sysTime = converter.readUnsignedInt();
        this.platform = converter.readUnsignedShort();
        this.cpu = converter.readUnsignedShort();
        this.cpuTemp = converter.readUnsignedShort();
        this.memory = converter.readUnsignedShort();
        this.sysStatus = converter.readUnsignedInt();
        this.storage = converter.readUnsignedInt();
    }

    public final void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public final void setCpuTemp(int cpuTemp) {
        this.cpuTemp = cpuTemp;
    }

    public final void setMemory(int memory) {
        this.memory = memory;
    }

    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    public final void setStorage(long storage) {
        this.storage = storage;
    }

    public final void setSysStatus(long sysStatus) {
        this.sysStatus = sysStatus;
    }

    public final void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints six of the eight fields; sysStatus and storage appear only through their getters.
        return "XNetStatus(version=" + this.version + ", sysTime=" + this.sysTime + ", platform=" + this.platform + ", cpu=" + this.cpu + ", cpuTemp=" + this.cpuTemp + ", memory=" + this.memory + ')';
    }
}

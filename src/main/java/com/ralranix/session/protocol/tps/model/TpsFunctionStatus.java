/*
 * Decodes a terrain function status reply of seven unsigned 32-bit values, 28 bytes in all, read
 * in field order into longs. No unit scaling is applied, unlike TpsDeviceStatus, and the getters
 * and setters expose the values unchanged.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * 功能状态
 */
public final class TpsFunctionStatus implements BufferDeserializable {
    /**
     * Each field is a long so that the full unsigned 32-bit range, 0 to 4294967295, fits without
     * turning negative.
     */
    private long terrainEnabled;//地形开关
    private long terrainFunctions;//功能开关
    private long terrainDevice;//设备
    private long terrainUsed;//当前使用
    /**
     * Kept as the raw integer from the buffer. No metre scale is applied here, unlike the 0.01
     * factor TpsDeviceStatus uses for its height.
     */
    private long terrainHeight;//地面高度
    private long terrainLevel;//地面级别
    private long protectEnabled;//保护开关

    public final long getProtectEnabled() {
        return this.protectEnabled;
    }

    public final long getTerrainDevice() {
        return this.terrainDevice;
    }

    public final long getTerrainEnabled() {
        return this.terrainEnabled;
    }

    public final long getTerrainFunctions() {
        return this.terrainFunctions;
    }

    public final long getTerrainHeight() {
        return this.terrainHeight;
    }

    public final long getTerrainLevel() {
        return this.terrainLevel;
    }

    public final long getTerrainUsed() {
        return this.terrainUsed;
    }

    /**
     * 将原始字节流数据反序列化成实体对象。
     * @param buffer 原始字节流。
     */
    @Override
    public void setBuffer(byte[] buffer) {
        // The reads run at offsets 0, 4, 8 and so on up to 24, in declaration order. Inserting or
        // moving a read shifts every later value.
        ByteStream converter = new ByteStream( buffer);
        terrainEnabled = converter.readUnsignedInt();
        terrainFunctions = converter.readUnsignedInt();
        terrainDevice = converter.readUnsignedInt();
        terrainUsed = converter.readUnsignedInt();
        terrainHeight = converter.readUnsignedInt();
        terrainLevel = converter.readUnsignedInt();
        // protectEnabled is the seventh and last value, at offsets 24 to 27. Any bytes after
        // offset 27 are ignored.
        protectEnabled = converter.readUnsignedInt();
    }

    public final void setProtectEnabled(long value) {
        this.protectEnabled = value;
    }

    public final void setTerrainDevice(long value) {
        this.terrainDevice = value;
    }

    public final void setTerrainEnabled(long value) {
        this.terrainEnabled = value;
    }

    public final void setTerrainFunctions(long value) {
        this.terrainFunctions = value;
    }

    public final void setTerrainHeight(long value) {
        this.terrainHeight = value;
    }

    public final void setTerrainLevel(long value) {
        this.terrainLevel = value;
    }

    public final void setTerrainUsed(long value) {
        this.terrainUsed = value;
    }

    @Override
    public String toString() {
        // Includes all seven values, in wire order.
        return "TpsFunctionStatus(terrainEnabled=" + this.terrainEnabled + ", terrainFunctions=" + this.terrainFunctions + ", terrainDevice=" + this.terrainDevice + ", terrainUsed=" + this.terrainUsed + ", terrainHeight=" + this.terrainHeight + ", terrainLevel=" + this.terrainLevel + ", protectEnabled=" + this.protectEnabled + ')';
    }
}

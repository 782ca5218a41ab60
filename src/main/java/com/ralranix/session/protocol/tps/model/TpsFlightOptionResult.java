/*
 * Decodes a flight settings reply: four unsigned bytes of obstacle and terrain settings, then two
 * signed 16-bit values, eight bytes in all, read in field order. Unlike the 16-byte record
 * TpsFlightOption writes, this layout has no padding between fields.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsFlightOptionResult implements BufferDeserializable {
    private int oaEnable;
    private int oaParam;
    private int terrainEnable;
    private int terrainLevel;
    private int heightOffset;
    private int protectHeight;

    public final int getHeightOffset() {
        return this.heightOffset;
    }

    public final int getOaEnable() {
        return this.oaEnable;
    }

    public final int getOaParam() {
        return this.oaParam;
    }

    public final int getProtectHeight() {
        return this.protectHeight;
    }

    public final int getTerrainEnable() {
        return this.terrainEnable;
    }

    public final int getTerrainLevel() {
        return this.terrainLevel;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        oaEnable = converter.readUnsignedByte();
        oaParam = converter.readUnsignedByte();
        terrainEnable = converter.readUnsignedByte();
        terrainLevel = converter.readUnsignedByte();
        // readShort keeps the sign, so heightOffset and protectHeight can be negative; a raw
        // 0xFFFF decodes to -1, not 65535.
        heightOffset = converter.readShort();
        protectHeight = converter.readShort();
    }

    public final void setHeightOffset(int value) {
        this.heightOffset = value;
    }

    public final void setOaEnable(int value) {
        this.oaEnable = value;
    }

    public final void setOaParam(int value) {
        this.oaParam = value;
    }

    public final void setProtectHeight(int value) {
        this.protectHeight = value;
    }

    public final void setTerrainEnable(int value) {
        this.terrainEnable = value;
    }

    public final void setTerrainLevel(int value) {
        this.terrainLevel = value;
    }

    @Override
    public String toString() {
        // Prints only oaEnable, terrainEnable and heightOffset. oaParam, terrainLevel and
        // protectHeight are left out of log output.
        return "TpsFlightOptionResult(oaEnable=" + this.oaEnable + ", terrainEnable=" + this.terrainEnable + ", heightOffset=" + this.heightOffset + ')';
    }
}

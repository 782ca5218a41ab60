/*
 * Encodes flight settings as a fixed 16-byte record. The record holds five single-byte settings, a
 * 16-bit height offset, a one-byte flag and a 16-bit protect height, with padding bytes skipped
 * between and after them. Callers set the fields and then call getBuffer.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

/**
 * 飞行配置
 */
public final class TpsFlightOption implements BufferSerializable {
    private int oaEnable;
    private int oa_param;
    private int terrainEnable;
    private int terrain_level;
    /**
     * Written as a byte just ahead of heightOffset. Note that setHeightOffset(int) assigns
     * heightOffset; this field is changed with setSetHeightOffset.
     */
    private int setHeightOffset;
    private int heightOffset;
    private int setTerrainProtect;
    private int protectHeight;

    /**
     * 将数据序列化成字节流。
     * @return 序列化的字节流。
     */
    @Override
    public byte[] getBuffer() {
        ByteStream converter = new ByteStream( 16);
        converter.writeUnsignedByte(oaEnable);
        converter.writeUnsignedByte(oa_param);
        converter.writeUnsignedByte(terrainEnable);
        converter.writeUnsignedByte(terrain_level);
        converter.writeUnsignedByte(setHeightOffset);
        // Padding at offset 5 places heightOffset at offsets 6 and 7.
        converter.skip(1);
        converter.writeShort(heightOffset);
        converter.writeUnsignedByte(setTerrainProtect);
        // Padding at offset 9 places protectHeight at offsets 10 and 11.
        converter.skip(1);
        converter.writeShortBE(protectHeight);
        // The last four bytes, offsets 12 to 15, are skipped so the record fills the 16-byte
        // capacity.
        converter.skip(4);

        byte[] buffers = converter.getData();
        return buffers;
    }

    public final int getHeightOffset() {
        return this.heightOffset;
    }

    public final int getOaEnable() {
        return this.oaEnable;
    }

    public final int getOa_param() {
        return this.oa_param;
    }

    public final int getProtectHeight() {
        return this.protectHeight;
    }

    public final int getSetHeightOffset() {
        return this.setHeightOffset;
    }

    public final int getSetTerrainProtect() {
        return this.setTerrainProtect;
    }

    public final int getTerrainEnable() {
        return this.terrainEnable;
    }

    public final int getTerrain_level() {
        return this.terrain_level;
    }

    public final void setHeightOffset(int value) {
        this.heightOffset = value;
    }

    public final void setOaEnable(int value) {
        this.oaEnable = value;
    }

    public final void setOa_param(int value) {
        this.oa_param = value;
    }

    public final void setProtectHeight(int value) {
        this.protectHeight = value;
    }

    public final void setSetHeightOffset(int value) {
        this.setHeightOffset = value;
    }

    public final void setSetTerrainProtect(int value) {
        this.setTerrainProtect = value;
    }

    public final void setTerrainEnable(int value) {
        this.terrainEnable = value;
    }

    public final void setTerrain_level(int value) {
        this.terrain_level = value;
    }
}

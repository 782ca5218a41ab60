/*
 * Decodes a 28-byte status reply made of seven unsigned 32-bit values, read in one fixed order
 * into long fields. The read order is not the declaration order, so a change to the reply layout
 * has to be made in setBuffer, not in the field list.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class FunctionStatus implements BufferDeserializable {
    /**
     * All seven fields are long, so each keeps the full unsigned 32-bit range without going
     * negative.
     */
    private long protectEnabled;
    private long terrainDevice;
    private long terrainEnabled;
    private long terrainFunctions;
    private long terrainHeight;
    private long terrainLevel;
    private long terrainUsed;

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

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // Byte offsets are terrainEnabled 0, terrainFunctions 4, terrainDevice 8, terrainUsed 12,
        // terrainHeight 16, terrainLevel 20 and protectEnabled 24.
        this.terrainEnabled = byteStream.readUnsignedInt();
        this.terrainFunctions = byteStream.readUnsignedInt();
        this.terrainDevice = byteStream.readUnsignedInt();
        this.terrainUsed = byteStream.readUnsignedInt();
        this.terrainHeight = byteStream.readUnsignedInt();
        this.terrainLevel = byteStream.readUnsignedInt();
        // protectEnabled is declared first but read last, from the final four bytes.
        this.protectEnabled = byteStream.readUnsignedInt();
    }

    public final void setProtectEnabled(long protectEnabled) {
        this.protectEnabled = protectEnabled;
    }

    public final void setTerrainDevice(long terrainDevice) {
        this.terrainDevice = terrainDevice;
    }

    public final void setTerrainEnabled(long terrainEnabled) {
        this.terrainEnabled = terrainEnabled;
    }

    public final void setTerrainFunctions(long terrainFunctions) {
        this.terrainFunctions = terrainFunctions;
    }

    public final void setTerrainHeight(long terrainHeight) {
        this.terrainHeight = terrainHeight;
    }

    public final void setTerrainLevel(long terrainLevel) {
        this.terrainLevel = terrainLevel;
    }

    public final void setTerrainUsed(long terrainUsed) {
        this.terrainUsed = terrainUsed;
    }
}

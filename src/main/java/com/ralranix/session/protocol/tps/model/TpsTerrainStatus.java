/*
 * Decodes a fixed-layout record of six unsigned 32-bit values into a mutable holder. setBuffer
 * reads them from the start of the buffer in field order (enabled, functions, device, used,
 * height, level), 24 bytes in all, and overwrites every field. The getters and setters only expose
 * those values, so a caller fills the object with setBuffer and then reads it back.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsTerrainStatus implements BufferDeserializable {
    /**
     * Each field is a long so that an unsigned 32-bit value up to 4294967295 stays non-negative,
     * where an int would wrap.
     */
    private long terrainEnabled;
    private long terrainFunctions;
    private long terrainDevice;
    private long terrainUsed;
    private long terrainHeight;
    private long terrainLevel;

    public final long getTerrainDevice() {
        return terrainDevice;
    }

    public final long getTerrainEnabled() {
        return terrainEnabled;
    }

    public final long getTerrainFunctions() {
        return terrainFunctions;
    }

    public final long getTerrainHeight() {
        return terrainHeight;
    }

    public final long getTerrainLevel() {
        return terrainLevel;
    }

    public final long getTerrainUsed() {
        return terrainUsed;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // A fresh stream per call starts reading at byte 0, so any bytes after the 24th are
        // ignored.
        ByteStream converter = new ByteStream(buffer);
        // Read order is the wire order; reordering these lines would shift every value into the
        // wrong field.
        this.terrainEnabled = converter.readUnsignedInt();
        this.terrainFunctions = converter.readUnsignedInt();
        this.terrainDevice = converter.readUnsignedInt();
        this.terrainUsed = converter.readUnsignedInt();
        this.terrainHeight = converter.readUnsignedInt();
        this.terrainLevel = converter.readUnsignedInt();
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

    @Override
    public String toString() {
        return "TpsFunctionStatus(terrainEnabled=" + this.terrainEnabled + ", terrainFunctions=" + this.terrainFunctions + ", terrainDevice=" + this.terrainDevice + ", terrainUsed=" + this.terrainUsed + ", terrainHeight=" + this.terrainHeight + ", terrainLevel=" + this.terrainLevel + ')';
    }
}

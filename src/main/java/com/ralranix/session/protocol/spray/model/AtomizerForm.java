package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * Dosage table of the atomizer: the atomizer speed depth and pump flow depth (one byte each), the
 * invalid particle value (2 bytes), the atomizer speed keys and the pump flow keys (2 bytes each),
 * then the particle sizes row by row, one row per flow key and one column per speed key.
 */
public final class AtomizerForm implements BufferDeserializable {
    private int atomizerSpeedDeepth;
    private int pumpFlowDeepth;
    private long invalidParticleValue;
    private long[] atomizerData = new long[0];
    private long[] flowData = new long[0];
    private long[][] particleData = new long[0][];

    public final int getAtomizerSpeedDeepth() {
        return this.atomizerSpeedDeepth;
    }

    public final int getPumpFlowDeepth() {
        return this.pumpFlowDeepth;
    }

    public final long getInvalidParticleValue() {
        return this.invalidParticleValue;
    }

    public final long[] getAtomizerData() {
        return this.atomizerData;
    }

    public final long[] getFlowData() {
        return this.flowData;
    }

    public final long[][] getParticleData() {
        return this.particleData;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream bc = new ByteStream(buffer);
        this.atomizerSpeedDeepth = bc.readUnsignedByte();
        this.pumpFlowDeepth = bc.readUnsignedByte();
        this.invalidParticleValue = bc.readUnsignedShort();
        this.atomizerData = new long[this.atomizerSpeedDeepth];
        for (int i = 0; i < this.atomizerSpeedDeepth; i++) {
            this.atomizerData[i] = bc.readUnsignedShort();
        }
        this.flowData = new long[this.pumpFlowDeepth];
        for (int i = 0; i < this.pumpFlowDeepth; i++) {
            this.flowData[i] = bc.readUnsignedShort();
        }
        this.particleData = new long[this.pumpFlowDeepth][this.atomizerSpeedDeepth];
        for (int row = 0; row < this.pumpFlowDeepth; row++) {
            for (int column = 0; column < this.atomizerSpeedDeepth; column++) {
                this.particleData[row][column] = bc.readUnsignedShort();
            }
        }
    }

    @Override
    public String toString() {
        return "AtomizerForm(atomizerSpeedDeepth=" + this.atomizerSpeedDeepth + ", pumpFlowDeepth=" + this.pumpFlowDeepth + ", invalidParticleValue=" + this.invalidParticleValue + ")";
    }
}

package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

/**
 * Content of a spray mission action (SprayMissionFile.Item.Action.contentParams): dosage, span and
 * droplet level. The byte layout is a reading in the style of the neighbouring params: dosage and
 * span as big-endian shorts, the droplet level as one byte, padded to 8 bytes.
 */
public final class SprayAction implements BufferSerializable {
    private int dosage;
    private int span;
    private int droplet;

    public final int getDosage() {
        return this.dosage;
    }

    public final void setDosage(int dosage) {
        this.dosage = dosage;
    }

    public final int getSpan() {
        return this.span;
    }

    public final void setSpan(int span) {
        this.span = span;
    }

    public final int getDroplet() {
        return this.droplet;
    }

    public final void setDroplet(int droplet) {
        this.droplet = droplet;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(8);
        bc.writeShortBE(this.dosage);
        bc.writeShortBE(this.span);
        bc.writeUnsignedByte(this.droplet);
        return bc.getData();
    }
}

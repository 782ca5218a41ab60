/*
 * Decodes a remote controller key event into two fields that the getters and toString expose;
 * until setBuffer runs, both read as zero.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * A key event of the remote controller: key code and key status, one byte each.
 */
public final class RCKeyMessage implements BufferDeserializable {
    private int keycode;
    private int keystatus;

    public final int getKeycode() {
        return this.keycode;
    }

    public final int getKeystatus() {
        return this.keystatus;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // The first byte is the key code and the second the key status; setBuffer reads nothing
        // past these two bytes.
        ByteStream codec = new ByteStream(buffer);
        this.keycode = codec.readUnsignedByte();
        this.keystatus = codec.readUnsignedByte();
    }

    @Override
    public String toString() {
        return "RCKeyMessage(keycode=" + this.keycode + ", keystatus=" + this.keystatus + ")";
    }
}

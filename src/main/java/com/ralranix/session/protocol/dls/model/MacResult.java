/*
 * Reads six raw bytes as the MAC value, replacing the array on each setBuffer call. toString
 * prints them through Arrays.toString.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public class MacResult implements BufferDeserializable {
    private byte[] mac = new byte[6];

    public MacResult() {
        super();
    }

    public final byte[] getMac() {
        return this.mac;
    }

    public void setBuffer(byte[] buffer) {
        final ByteStream bc = new ByteStream(buffer);
        byte[] mac = bc.readBytes(6);
        this.mac = mac;
    }

    public final void setMac(byte[] mac) {
        this.mac = mac;
    }

    /**
     * Bytes above 127 print as negative numbers, for example 255 as -1.
     */
    public String toString() {
        String mac = Arrays.toString(this.mac);
        return "MacResult(mac=" + mac + ')';
    }
}

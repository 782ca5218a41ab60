/*
 * Builds a node registration payload through chained setters that each return this, then
 * serializes it in getBuffer. The layout is 16 guid bytes, 16 name bytes, 4 ip bytes and four
 * shorts: port, type, router type and router index. guid and name copy into fixed 16-byte arrays,
 * and the byte-array address must be exactly 4 bytes.
 */
package com.ralranix.session.protocol.xnet.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

import java.util.Arrays;

public class XNetRegister implements BufferSerializable {
    private byte[] guid = new byte[16];
    private byte[] name = new byte[16];
    private int port;
    private byte[] ip = new byte[4];
    private int type;
    private int routerType;
    private int routerIndex;
    public static final Companion Companion = new Companion(null);
    /**
     * Values for type(), which getBuffer writes as a short.
     */
    public static final int TYPE_F8 = 0;
    public static final int TYPE_TCP = 1;
    public static final int TYPE_UDP = 2;
    public static final int TYPE_TCP_UDP = 3;
    public static final int TYPE_KCP = 4;
    public static final int TYPE_HTTP = 5;

    public final XNetRegister address(String address) {
        return this;
    }

    public final XNetRegister type(int type) {
        this.type = type;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder bc  = new ByteArrayBuilder();
        bc.writeBytes(this.guid);
        bc.writeBytes(this.name);
        bc.writeBytes(this.ip);
        bc.writeShort(this.port);
        bc.writeShort(this.type);
        bc.writeShort(this.routerType);
        bc.writeShort(this.routerIndex);
        byte[] byteArray = bc.toByteArray();
        return byteArray;
    }

    @Override
    public String toString() {
        String guidText = Arrays.toString(this.guid);
        String nameText = Arrays.toString(this.name);
        String ipText = Arrays.toString(this.ip);
        return "XNetRegister(guid=" + guidText + ", name=" + nameText + ", ip=" + ipText + ", port=" + this.port + ", type=" + this.type + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final XNetRegister address(byte[] buffer) {
        if (buffer.length != 4) {
            throw new IllegalArgumentException("Invalid address size");
        }
        // The given array is stored as is, not copied, so later changes to it show up in the next
        // getBuffer.
        this.ip = buffer;
        return this;
    }

    public final XNetRegister guid(byte[] buffer) {
        if (buffer.length != 16) {
            throw new IllegalArgumentException("Invalid guid size");
        }
        // Copies into the existing array, so the caller may reuse its buffer afterwards.
        System.arraycopy(buffer, 0, this.guid, 0, 16);
        return this;
    }

    public final XNetRegister name(String name) {
        byte[] bytes = name.getBytes(Charsets.UTF_8);
        // The limit counts UTF-8 bytes, not characters: six 3-byte characters make 18 bytes and
        // are rejected.
        if (bytes.length > 16) {
            throw new IllegalArgumentException("Invalid name size");
        }
        // Only bytes.length bytes are overwritten; on a fresh instance the rest stay zero, which
        // pads the 16-byte field.
        System.arraycopy(bytes, 0, this.name, 0, bytes.length);
        return this;
    }

    public final XNetRegister port(int port) {
        this.port = port;
        return this;
    }
}

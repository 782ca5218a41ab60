/*
 * Encodes an RTK configuration command as 4 bytes: flags, then source, then the station id written
 * with writeShortBE. The FLAGS values are bits combined with OR, so FLAGS_ALL is 1 | 2 = 3,
 * meaning both NET and RF. SOURCE values select between fixed and portal.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.gps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public class SetRTKConfigData implements BufferSerializable {

    public static int FLAGS_ALL = 1 | 2;

    public static int FLAGS_NET = 1;

    public static int FLAGS_NONE = 0;

    public static int FLAGS_RF = 2;

    public static int SOURCE_FIXED = 1;

    public static int SOURCE_PORTAL = 2;

    private final int flags;

    private final int source;

    private final int stationId;

    public SetRTKConfigData(int flags, int source, int stationId) {
        this.flags = flags;
        this.source = source;
        this.stationId = stationId;
    }

    @Override
    public byte[] getBuffer() {
        // The buffer size of 4 matches the writes: two single bytes plus one 16-bit value.
        return new ByteStream(4).writeUnsignedByte(this.flags).writeUnsignedByte(this.source).writeShortBE(this.stationId).getData();
    }
}

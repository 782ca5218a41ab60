/*
 * Decodes a reply of a command byte, a status byte, two ignored bytes, three unsigned 32-bit ids
 * and an embedded product record, which it hands to the FCProductInfo it already holds. The
 * record's length comes from that object's own getBuffer output, so the two layouts must stay in
 * step.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class FCProductInfoResult implements BufferDeserializable {

    private int cmd;
    private int status;
    private long[] Ids = new long[3];
    private FCProductInfo fcProductInfo = new FCProductInfo();

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public FCProductInfo getFcProductInfo() {
        return fcProductInfo;
    }

    public void setFcProductInfo(FCProductInfo fcProductInfo) {
        this.fcProductInfo = fcProductInfo;
    }

    public long[] getIds() {
        return Ids;
    }

    public void setIds(long[] ids) {
        Ids = ids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream bc = new ByteStream(buffer);
        "setBuffer: ".concat(String.valueOf(buffer.length));
        cmd = bc.readUnsignedByte();
        status = bc.readUnsignedByte();
        // Bytes 2 and 3 are ignored, so the ids start at offset 4.
        bc.skip(2);
        // Written into the existing array, which must have at least three slots.
        Ids[0] = bc.readUnsignedInt();
        Ids[1] = bc.readUnsignedInt();
        Ids[2] = bc.readUnsignedInt();
        FCProductInfo fcProductInfo = this.fcProductInfo;
        // With default arrays getBuffer yields 112 bytes, so the whole reply is 4 + 12 + 112 = 128
        // bytes; the nested object is updated in place, so a reference from getFcProductInfo sees
        // the new values.
        byte[] bytes = bc.readBytes(fcProductInfo.getBuffer().length);
        Intrinsics.checkNotNullExpressionValue(bytes, "bc.getBytes(fcProductInfo.buffer.size)");
        fcProductInfo.setBuffer(bytes);
    }

}

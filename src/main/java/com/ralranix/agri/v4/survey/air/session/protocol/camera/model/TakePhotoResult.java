/*
 * Parses a reply whose first two bytes are read as an unsigned short into photo_num.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TakePhotoResult implements BufferDeserializable {
    private int photo_num;

    public final int getPhoto_num() {
        return this.photo_num;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty reply keeps the previous photo_num, zero on a new object.
        if (buffer.length > 0) {
            this.photo_num = new ByteStream(buffer).readUnsignedShort();
        }
    }

    public final void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }
}

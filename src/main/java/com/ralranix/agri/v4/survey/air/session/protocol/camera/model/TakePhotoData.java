/*
 * Serializes a request whose two-byte body is takephoto_num, written with writeShortBE into a
 * buffer sized for exactly that field.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class TakePhotoData implements BufferSerializable {
    private int takephoto_num;

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(2);
        bc.writeShortBE(this.takephoto_num);
        return bc.getData();
    }

    public final int getTakephoto_num() {
        return this.takephoto_num;
    }

    public final void setTakephoto_num(int takephoto_num) {
        this.takephoto_num = takephoto_num;
    }
}

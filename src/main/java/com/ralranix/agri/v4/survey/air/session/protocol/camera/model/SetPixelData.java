/*
 * Serializes a request whose whole body is resolution_mode, written as one unsigned byte, so the
 * value should lie in 0 to 255.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class SetPixelData implements BufferSerializable {
    private int resolution_mode;

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(1);
        bc.writeUnsignedByte(this.resolution_mode);
        return bc.getData();
    }

    public final int getResolution_mode() {
        return this.resolution_mode;
    }

    public final void setResolution_mode(int resolution_mode) {
        this.resolution_mode = resolution_mode;
    }
}

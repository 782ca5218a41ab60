/*
 * Parses a reply that carries resolution_mode as its first unsigned byte, the same single byte
 * SetPixelData sends.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SetPixelResult implements BufferDeserializable {
    private int resolution_mode;

    public final int getResolution_mode() {
        return this.resolution_mode;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Empty replies leave resolution_mode unchanged; any bytes past the first are ignored.
        if (buffer.length > 0) {
            this.resolution_mode = new ByteStream(buffer).readUnsignedByte();
        }
    }

    public final void setResolution_mode(int resolution_mode) {
        this.resolution_mode = resolution_mode;
    }
}

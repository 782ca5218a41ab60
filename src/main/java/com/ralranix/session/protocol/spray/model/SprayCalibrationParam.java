package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

/**
 * Calibration request on the mode command 1281: the mode byte SprayMode.CALIBRATION, 3 padding
 * bytes, then the channel to calibrate as a 4-byte unsigned value.
 */
public final class SprayCalibrationParam implements BufferSerializable {
    private int channel;

    public final int getChannel() {
        return this.channel;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(8);
        bc.writeUnsignedByte(SprayMode.CALIBRATION);
        bc.skip(3);
        bc.writeUnsignedInt(this.channel);
        return bc.getData();
    }
}

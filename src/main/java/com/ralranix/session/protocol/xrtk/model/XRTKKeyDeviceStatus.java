package com.ralranix.session.protocol.xrtk.model;

/**
 * Status of the key device, sent in the XRTKDeviceStatus layout, followed by one byte: the key
 * that was pressed on the pole (0x01 is the add-point key).
 */
public final class XRTKKeyDeviceStatus extends XRTKDeviceStatus {
    public int key;

    public final int getKey() {
        return key;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        super.setBuffer(buffer);
        key = buffer.length > 0 ? buffer[buffer.length - 1] & 0xFF : 0;
    }
}

package com.ralranix.session.protocol.xrtk.model;

/**
 * Status of the key device, sent in the XRTKDeviceStatus layout.
 */
public final class XRTKKeyDeviceStatus extends XRTKDeviceStatus {
}

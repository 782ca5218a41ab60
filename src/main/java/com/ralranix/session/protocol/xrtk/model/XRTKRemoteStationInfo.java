package com.ralranix.session.protocol.xrtk.model;

/**
 * Status of the remote base station, sent in the XRTKDeviceStatus layout.
 */
public final class XRTKRemoteStationInfo extends XRTKDeviceStatus {
}

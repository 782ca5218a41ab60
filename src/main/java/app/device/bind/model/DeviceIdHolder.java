/*
 * Holds one device id, which is null until the public field is assigned directly.
 */
package app.device.bind.model;

public final class DeviceIdHolder {
    public String deviceId;
    public DeviceIdHolder() {

    }
    public final String getDeviceId() {
        return this.deviceId;
    }
}

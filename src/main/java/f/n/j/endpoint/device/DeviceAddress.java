package f.n.j.endpoint.device;

import com.google.gson.annotations.SerializedName;

import f.n.j.transport.Address;

import i.n.c.Intrinsics;

public final class DeviceAddress implements Address {
    /**
     * Serialized to JSON under the key "device_id".
     */
    @SerializedName("device_id")
    public final String deviceId;

    /**
     * Equality and hashCode both use deviceId, so equal addresses hash alike and work as HashMap
     * keys.
     */
    public DeviceAddress(String deviceId) {
        Intrinsics.e(deviceId, "deviceId");
        this.deviceId = Intrinsics.l("A", deviceId);
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if(!(other instanceof DeviceAddress)) {
            return false;
        }
        return Intrinsics.a(((DeviceAddress)other).deviceId, this.deviceId);
    }

    @Override
    public int hashCode() {
        return this.deviceId.hashCode();
    }

    @Override
    public String toString() {
        return this.deviceId;
    }
}

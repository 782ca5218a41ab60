/*
 * Address identified by a device id string. It is compared, hashed and printed using the stored,
 * prefixed form.
 */
package f.n.j.endpoint.device;

import com.google.gson.annotations.SerializedName;

import f.n.j.transport.Address;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddress implements Address {
    /**
     * Gson reads and writes this field under the JSON name device_id.
     */
    @SerializedName("device_id")
    public final String deviceId;

    public DeviceAddress(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // The stored id always gets an A prefix: "123" becomes "A123", and "A123" becomes "AA123".
        this.deviceId = Intrinsics.stringPlus("A", deviceId);
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if(!(other instanceof DeviceAddress)) {
            return false;
        }
        return Intrinsics.areEqual(((DeviceAddress)other).deviceId, this.deviceId);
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

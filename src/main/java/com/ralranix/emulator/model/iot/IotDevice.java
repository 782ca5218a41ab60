/*
 * Gson-mapped description of one IoT device: a device id plus gateway, model and type ids under
 * snake_case JSON keys. IotFrameMessageReceive uses it for the sender and IotFrameMessageSend for
 * each recipient.
 */
package com.ralranix.emulator.model.iot;

import com.google.gson.annotations.SerializedName;

public class IotDevice {

    @SerializedName("device_id")
    private String deviceId = "";

    @SerializedName("gateway_id")
    private String gatewayId = "";

    @SerializedName("model_id")
    private int modelId;

    @SerializedName("type_id")
    private int typeId;

    /**
     * Leaves both strings empty and both ids at 0.
     */
    public IotDevice() {
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getGatewayId() {
        return this.gatewayId;
    }

    public final int getModelId() {
        return this.modelId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public final void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public final void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        // Prints only deviceId, so frame toString output shows just that for each device.
        return "(deviceId='" + this.deviceId + "')";
    }

    /**
     * Sets only deviceId; the gateway id stays empty and the model and type ids stay 0.
     */
    public IotDevice(String deviceId) {
        this.deviceId = "";
        this.gatewayId = "";
        this.deviceId = deviceId;
    }
}

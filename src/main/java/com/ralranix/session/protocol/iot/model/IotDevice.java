/*
 * Identifies a device by device id, gateway id, model id and type id, mapped to the snake_case
 * JSON keys through Gson's SerializedName. Both strings start as "" rather than null. Message
 * frames embed this type as sender or recipients and print it through toString.
 */
package com.ralranix.session.protocol.iot.model;

import com.google.gson.annotations.SerializedName;

/**
 * Not final, unlike the other model classes, although every accessor is final, so a subclass can
 * add state but cannot override them.
 */
public class IotDevice {
    @SerializedName("device_id")
    private String deviceId = "";

    @SerializedName("gateway_id")
    private String gatewayId = "";

    @SerializedName("model_id")
    private int modelId;

    @SerializedName("type_id")
    private int typeId;

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getGatewayId() {
        return gatewayId;
    }

    public final int getModelId() {
        return modelId;
    }

    public final int getTypeId() {
        return typeId;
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
        // Prints only deviceId, so two devices that differ only in gateway, model or type print
        // the same way, for example "(deviceId='d1')".
        return "(deviceId=\'" + this.deviceId + "\')";
    }

    /**
     * Keeps the defaults: empty strings and zero ids.
     */
    public IotDevice() {
    }

    /**
     * Sets only the device id. gatewayId stays "" and both numeric ids stay 0.
     */
    public IotDevice(String deviceId) {
        this.deviceId = deviceId;
    }
}

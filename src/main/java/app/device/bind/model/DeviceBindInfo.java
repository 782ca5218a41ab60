/*
 * Mutable record of one device's bind status, filled field by field from the server's status bean
 * by DeviceBindTask. The fields are public, so callers may skip the accessors. ownerGuid has a
 * setter but no getter, so it can be read only through the field.
 */
package app.device.bind.model;

import com.ralranix.agri.v4.operation.device.api.model.DeviceStatusBean;

public final class DeviceBindInfo {
    /**
     * The empty-string defaults hold only until a setter runs. The setters store whatever they are
     * given, so a null from the bean replaces the default.
     */
    public String devId = "";
    public String serialNumber = "";
    public String ownerGuid = "";
    public String name = "";
    public String model = "";
    public String modelName = "";
    public String modelLogoUrl = "";
    public String firstActivateGuid = "";
    public String lastTimeOwnerGuid = "";
    /**
     * Has no default and stays null until setProduction is called.
     */
    public DeviceStatusBean.Production production;

    public final String getDevId() {
        return this.devId;
    }

    public final void setDevId(String devId) {
        this.devId = devId;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public final void setOwnerGuid(String ownerGuid) {
        this.ownerGuid = ownerGuid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public final String getModelLogoUrl() {
        return this.modelLogoUrl;
    }

    public final void setModelLogoUrl(String modelLogoUrl) {
        this.modelLogoUrl = modelLogoUrl;
    }

    public final String getFirstActivateGuid() {
        return this.firstActivateGuid;
    }

    public final void setFirstActivateGuid(String firstActivateGuid) {
        this.firstActivateGuid = firstActivateGuid;
    }

    public final String getLastTimeOwnerGuid() {
        return this.lastTimeOwnerGuid;
    }

    public final void setLastTimeOwnerGuid(String lastTimeOwnerGuid) {
        this.lastTimeOwnerGuid = lastTimeOwnerGuid;
    }

    public final DeviceStatusBean.Production getProduction() {
        return this.production;
    }

    public final void setProduction( DeviceStatusBean.Production production) {
        this.production = production;
    }
}

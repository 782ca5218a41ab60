/*
 * Response flag saying whether a device is in use; it is false until set and is printed by
 * toString.
 */
package com.ralranix.agri.v4.operation.device.api.model;

public final class DeviceInUseBean {
    private boolean use;

    public final boolean getUse() {
        return use;
    }

    public final void setUse(boolean use) {
        this.use = use;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceInUseBean(use=");
        sb.append(use);
        sb.append(")");
        return sb.toString();
    }
}

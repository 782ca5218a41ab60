/*
 * Request body for adding a device: a serial number, a display name and a latitude/longitude pair.
 * The string setters reject null.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class AddDeviceBean {
    private String serial_number = "";

    private String name = "";

    /**
     * lat and lng default to 0.0, so an unset position reads as 0,0.
     */
    private double lat;

    private double lng;

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }

    public final String getName() {
        return name;
    }

    public final String getSerial_number() {
        return serial_number;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSerial_number(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
        this.serial_number = serial_number;
    }

    /**
     * Prints only the serial number and the name; lat and lng are left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddDeviceBean(serial_number='");
        sb.append(serial_number);
        sb.append("', name='");
        sb.append(name);
        sb.append("')");
        return sb.toString();
    }
}

/*
 * Holds one application entry of the device update protocol, with name, type, package name,
 * numeric version code and version name behind plain getters and setters. The list classes in this
 * package fill these objects through Gson, so the field names act as JSON keys. Strings start
 * empty and numbers zero, and keep those values when a key is absent.
 */
package com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode;

import androidx.annotation.Keep;

@Keep
public final class XNetApp {
    private String app_name = "";
    private int app_type;
    private String pkg_name = "";
    private long version_code;
    private String version_name = "";

    public final String getApp_name() {
        return this.app_name;
    }

    public final int getApp_type() {
        return this.app_type;
    }

    public final String getPkg_name() {
        return this.pkg_name;
    }

    public final long getVersion_code() {
        return this.version_code;
    }

    public final String getVersion_name() {
        return this.version_name;
    }

    public final void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public final void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public final void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public final void setVersion_code(long version_code) {
        this.version_code = version_code;
    }

    public final void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}

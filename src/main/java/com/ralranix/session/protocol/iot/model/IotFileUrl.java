/*
 * Holds a read URL and a write URL taken from the JSON keys read_url and write_url. Each is null
 * until set, and either can be present without the other.
 */
package com.ralranix.session.protocol.iot.model;

import com.google.gson.annotations.SerializedName;

public final class IotFileUrl {
    @SerializedName("read_url")
    private String readUrl;
    @SerializedName("write_url")
    private String writeUrl;

    public final String getReadUrl() {
        return this.readUrl;
    }

    public final String getWriteUrl() {
        return this.writeUrl;
    }

    public final void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    public final void setWriteUrl(String writeUrl) {
        this.writeUrl = writeUrl;
    }
}

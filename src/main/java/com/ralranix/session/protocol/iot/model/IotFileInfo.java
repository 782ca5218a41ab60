/*
 * Pairs an md5 string with a file suffix. Both are null until set, and nothing checks their
 * format.
 */
package com.ralranix.session.protocol.iot.model;

public final class IotFileInfo {
    private String md5;
    private String suffix;

    public final String getMd5() {
        return this.md5;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}

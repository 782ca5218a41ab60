/*
 * Decodes one page of app entries sent as a 12-byte header followed by a JSON payload. setBuffer
 * reads content type, content length and content count as unsigned 32-bit values and checks the
 * length against the buffer. It then parses the payload with the shared Gson instance and replaces
 * appList with the parsed entries. The header values stay readable through the getters, and App
 * mirrors the JSON keys of each entry.
 */
package com.ralranix.session.protocol.xnet.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;
import app.net.codec.ByteStream;

import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class XNetAppPageList implements  BufferDeserializable {
    @SerializedName("app_list")
    private List<App> appList = new ArrayList<>();
    /**
     * Header values are kept as long so unsigned 32-bit values stay non-negative; contentType and
     * contentCount are only stored, not acted on here.
     */
    private long contentCount;
    private long contentLength;
    private long contentType;

    public final List<App> getAppList() {
        return this.appList;
    }

    public final long getContentCount() {
        return this.contentCount;
    }

    public final long getContentLength() {
        return this.contentLength;
    }

    public final long getContentType() {
        return this.contentType;
    }

    public final void setAppList(List<App> appList) {
        this.appList = appList;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        this.contentType = converter.readUnsignedInt();
        this.contentLength = converter.readUnsignedInt();
        this.contentCount = converter.readUnsignedInt();
        // The 12 subtracted is the three 4-byte header words; a 50-byte buffer allows at most 38
        // payload bytes, and passing this check makes the int cast below lossless.
        if (this.contentLength < 0 || this.contentLength > buffer.length - 12) {
            throw new IllegalArgumentException("Invalid content length");
        }
        byte[] bytes = converter.readBytes((int) this.contentLength);
        // This swaps in the parsed list rather than appending, so earlier entries on this instance
        // are dropped.
        this.appList = ((XNetAppPageList) GsonHolder.instance.getGson().fromJson(new String(bytes, Charsets.UTF_8), XNetAppPageList.class)).appList;
    }

    public final void setContentCount(long contentCount) {
        this.contentCount = contentCount;
    }

    public final void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public final void setContentType(long contentType) {
        this.contentType = contentType;
    }

    /**
     * Same JSON keys and defaults as the entries of the unpaged list; keys missing from the JSON
     * leave the defaults in place.
     */
    public static final class App {
        @SerializedName("pkg_name")
        private String pkgName = "";
        @SerializedName("app_name")
        private String appName = "";
        @SerializedName("app_type")
        private int appType;
        @SerializedName("version_code")
        private long versionCode;
        @SerializedName("version_name")
        private String versionName = "0.0.0.0";

        public final String getAppName() {
            return this.appName;
        }

        public final int getAppType() {
            return this.appType;
        }

        public final String getPkgName() {
            return this.pkgName;
        }

        public final long getVersionCode() {
            return this.versionCode;
        }

        public final String getVersionName() {
            return this.versionName;
        }

        @Override
        public String toString() {
            return "App(pkgName='" + this.pkgName + "', appName='" + this.appName + "', appType=" + this.appType + ", versionCode=" + this.versionCode + ", versionName='" + this.versionName + "')";
        }

        public final void setAppName(String appName) {
            this.appName = appName;
        }

        public final void setAppType(int appType) {
            this.appType = appType;
        }

        public final void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public final void setVersionCode(long versionCode) {
            this.versionCode = versionCode;
        }

        public final void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}

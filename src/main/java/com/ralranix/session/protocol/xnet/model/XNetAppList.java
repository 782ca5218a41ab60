/*
 * Decodes a framed JSON list of app entries. setBuffer reads a content-type word and a length
 * word, and rejects anything but JSON content or a length that does not fit the buffer. It then
 * parses the payload with the shared Gson instance and appends the resulting App entries to
 * appList. App is a plain holder whose fields Gson fills through their SerializedName keys, with
 * the field defaults kept for keys the JSON leaves out.
 */
package com.ralranix.session.protocol.xnet.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.support.basecompat.exception.XAException;

import app.core.GsonHolder;
import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.List;

public final class XNetAppList implements BufferDeserializable {
    @SerializedName("app_list")
    private List<App> appList = new ArrayList<>();
    public static final Companion Companion = new Companion(null);
    /**
     * Content-type codes for the first header word; setBuffer accepts only CONTENT_TYPE_JSON.
     */
    public static final int CONTENT_TYPE_BIN = 1;
    public static final int CONTENT_TYPE_JSON = 2;
    public static final int CONTENT_TYPE_PROTOBUF = 3;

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

    /**
     * Holds no members; the constructor taking a marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final List<App> getAppList() {
        return this.appList;
    }

    public final void setAppList(List<App> appList) {
        this.appList = appList;
    }

    @Override
    public void setBuffer(byte[] buffer) throws XAException {
        ByteStream converter = new ByteStream(buffer);
        // Both header words are cast to int, so a length of 2147483648 or more turns negative and
        // is caught by the range check below.
        int contentType = (int) converter.readUnsignedInt();
        int contentLength = (int) converter.readUnsignedInt();
        // only JSON content is supported
        if (contentType != 2) {
            throw new XAException(0, "unknown content type");
        }
        // The 8 subtracted is the two 4-byte header words already read; with a 100-byte buffer,
        // the payload may be at most 92 bytes.
        if (contentLength < 0 || contentLength > buffer.length - 8) {
            throw new XAException(0, "invalid content length");
        }
        byte[] bytes = converter.readBytes(contentLength);
        Gson gson  = GsonHolder.instance.getGson();
        // Gson builds a temporary XNetAppList from the JSON and only its entries are kept. They
        // are appended, so a second setBuffer on the same instance keeps the first batch as well.
        for (App app : ((XNetAppList) gson.fromJson(new String(bytes, Charsets.UTF_8), XNetAppList.class)).appList) {
            this.getAppList().add(app);
        }
    }

    @Override
    public String toString() {
        return "XNetAppList(appList=" + this.appList + ')';
    }
}

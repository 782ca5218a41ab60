/*
 * Holds one app version record for the update flow: version code and name, download link, file
 * name and file hash. Each string field starts as an empty string, and each string setter throws
 * on null instead of storing it.
 */
package com.ralranix.agri.v4.user.app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * 应用版本信息
 */
public final class AppUpdateInfo {
    /**
     * Defaults to 0 until set; as an int it needs no null check.
     */
    private int versionCode;
    private String versionName = "";
    private String downloadlink = "";
    private String fileName = "";
    private String fileHash = "";

    public final String getDownloadlink() {
        return this.downloadlink;
    }

    public final String getFileHash() {
        return this.fileHash;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setDownloadlink(String downloadlink) {
        // Throws when given null, naming the parameter "<set-?>" in the message; the other string
        // setters use the same check.
        Intrinsics.checkNotNullParameter(downloadlink, "<set-?>");
        this.downloadlink = downloadlink;
    }

    public final void setFileHash(String fileHash) {
        Intrinsics.checkNotNullParameter(fileHash, "<set-?>");
        this.fileHash = fileHash;
    }

    public final void setFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        this.fileName = fileName;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "<set-?>");
        this.versionName = versionName;
    }
}

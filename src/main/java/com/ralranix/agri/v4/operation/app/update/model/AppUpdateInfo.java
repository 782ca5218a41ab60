/*
 * Holds the details of one available app update: a numeric version code, a version name, a
 * download link, a file name and a file hash, each read and written through plain getters and
 * setters. The strings start as empty and the code as zero, so an instance that was never filled
 * reports those defaults rather than null.
 */
package com.ralranix.agri.v4.operation.app.update.model;

public final class AppUpdateInfo {
    /**
     * Stays zero until setVersionCode is called; the setters do no checks, so null strings or any
     * int are stored as given.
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
        this.downloadlink = downloadlink;
    }

    public final void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}

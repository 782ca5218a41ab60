/*
 * Holds the latest camera module readings. They are filled in one step from a CameraStatusResult
 * and rendered as a single line by toString. The class extends ModuleStatus, whose updateTime and
 * getUpdateAt supply the time stamp. Only the bulk update calls updateTime, and the single-field
 * setters do not.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.CameraStatusResult;

/**
 * All fields here are ints that read 0 until the first setCameraStatus(result) call or a setter
 * assigns them.
 */
public final class CameraStatus extends ModuleStatus {
    private int cameraFwVersion;
    private int cameraStatus;
    private int cameraType;
    private int copyProgress;
    private int distortion;
    private int imageCount;
    private int netState;
    private int pixel;
    private int reverse1;
    private int reverse2;
    private int routerModules;
    private int storageSize;
    private int temperature;
    private int version;

    public final int getCameraStatus() {
        return this.cameraStatus;
    }

    /**
     * This overload changes only cameraStatus and, unlike the overload taking a result, does not
     * call updateTime.
     */
    public final void setCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public final int getImageCount() {
        return this.imageCount;
    }

    public final void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public final int getRouterModules() {
        return this.routerModules;
    }

    public final void setRouterModules(int routerModules) {
        this.routerModules = routerModules;
    }

    public final int getCameraFwVersion() {
        return this.cameraFwVersion;
    }

    public final void setCameraFwVersion(int cameraFwVersion) {
        this.cameraFwVersion = cameraFwVersion;
    }

    public final int getCameraType() {
        return this.cameraType;
    }

    public final void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public final int getNetState() {
        return this.netState;
    }

    public final void setNetState(int netState) {
        this.netState = netState;
    }

    public final int getStorageSize() {
        return this.storageSize;
    }

    public final void setStorageSize(int storageSize) {
        this.storageSize = storageSize;
    }

    public final int getPixel() {
        return this.pixel;
    }

    public final void setPixel(int pixel) {
        this.pixel = pixel;
    }

    public final int getTemperature() {
        return this.temperature;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final int getCopyProgress() {
        return this.copyProgress;
    }

    public final void setCopyProgress(int copyProgress) {
        this.copyProgress = copyProgress;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final int getReverse1() {
        return this.reverse1;
    }

    public final void setReverse1(int reverse1) {
        this.reverse1 = reverse1;
    }

    public final int getReverse2() {
        return this.reverse2;
    }

    public final void setReverse2(int reverse2) {
        this.reverse2 = reverse2;
    }

    public final int getDistortion() {
        return this.distortion;
    }

    public final void setDistortion(int distortion) {
        this.distortion = distortion;
    }

    /**
     * Lists all fourteen camera fields followed by updateAt from ModuleStatus, so one line shows
     * the whole snapshot along with its stamp.
     */
    @Override
    public String toString() {
        return "CameraStatus(cameraStatus=" + this.cameraStatus + ", imageCount=" + this.imageCount + ", routerModules=" + this.routerModules + ", cameraFwVersion=" + this.cameraFwVersion + ", cameraType=" + this.cameraType + ", netState=" + this.netState + ", storageSize=" + this.storageSize + ", pixel=" + this.pixel + ", temperature=" + this.temperature + ", copyProgress=" + this.copyProgress + ", version=" + this.version + ", reverse1=" + this.reverse1 + ", reverse2=" + this.reverse2 + ", distortion=" + this.distortion + ", updateAt=" + getUpdateAt() + ")";
    }

    /**
     * Copies all fourteen fields from result, mapping getCamera_fw_version onto cameraFwVersion.
     * updateTime runs last, so the stamp is taken only after every field holds its new value. A
     * null result throws NullPointerException at the first getter, before any field changes.
     */
    public final void setCameraStatus(CameraStatusResult result) {
        this.cameraStatus = result.getCameraStatus();
        this.imageCount = result.getImageCount();
        this.routerModules = result.getRouterModules();
        this.cameraFwVersion = result.getCamera_fw_version();
        this.cameraType = result.getCameraType();
        this.netState = result.getNetState();
        this.storageSize = result.getStorageSize();
        this.pixel = result.getPixel();
        this.temperature = result.getTemperature();
        this.copyProgress = result.getCopyProgress();
        this.version = result.getVersion();
        this.reverse1 = result.getReverse1();
        this.reverse2 = result.getReverse2();
        this.distortion = result.getDistortion();
        updateTime();
    }
}

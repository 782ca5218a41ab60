/*
 * Builds the configuration packet for a survey flight: aircraft type, firmware versions, flight
 * parameters, identity fields and, for version 5, a block of project and camera settings.
 * setDeviceData fills the flight parameters from a SurveyDevice and forces version 5, while every
 * other field comes from its own setter. getBuffer then writes the fields in a fixed order, with
 * version deciding whether the project block is appended. The object is mutable and holds its byte
 * arrays by reference, so the packet reflects the state at the moment getBuffer runs.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class SendXConfigData implements BufferSerializable {
    public static final int ADD_FLAG = 0;
    public static final Companion Companion = new Companion();
    /**
     * Equals the literal 5 that getBuffer tests and setDeviceData assigns to select the extended
     * layout.
     */
    public static final int NEW_VERSION = 5;
    /**
     * Same length as the default uavSN array.
     */
    public static final int SN_LEN = 32;
    private long appVersion;
    private int collectType;
    private long dlsVersion;
    private long fcVersion;
    private int gimbalPitch;
    private long gpsVersion;
    private int height;
    private int horizontalOverlap;
    private int isTiltMode;
    private int model;
    private int obstacleEnabled;
    private int planningType;
    private long product;
    /**
     * Fixed-width byte fields: getBuffer writes each array whole, so the 88 and 197 byte totals
     * hold only while userName, uavSN, projectUid and projectName keep their default lengths of
     * 16, 32, 36 and 64.
     */
    private byte[] projectName = new byte[64];
    private int projectType;
    private byte[] projectUid = new byte[36];
    private int resolution;
    private int speed;
    private int stationId;
    private long teamId;
    private byte[] uavSN = new byte[32];
    private int uavType;
    private long userId;
    private byte[] userName = new byte[16];
    private int version;
    private int verticalOverlap;

    public static final class Companion {
        private Companion() {
        }
    }

    public final long getAppVersion() {
        return this.appVersion;
    }

    @Override
    public byte[] getBuffer() {
        // version 5 appends the project and camera fields to the base layout
        int len = 88;
        if (this.version == 5) {
            len = 197;
        }
        ByteStream bc = new ByteStream(len);
        // The order of these writes is the wire order; moving or adding one shifts every later
        // field and must be matched by the len chosen above.
        bc.writeUnsignedByte(this.version);
        bc.writeShortBE(this.uavType);
        bc.writeUnsignedInt(this.appVersion);
        bc.writeUnsignedInt(this.fcVersion);
        bc.writeUnsignedInt(this.gpsVersion);
        bc.writeShortBE(this.height);
        bc.writeShortBE(this.speed);
        bc.writeUnsignedByte(this.resolution);
        bc.writeUnsignedByte(this.horizontalOverlap);
        bc.writeUnsignedByte(this.verticalOverlap);
        bc.writeUnsignedByte(this.collectType);
        bc.writeUnsignedByte(this.model);
        bc.writeUnsignedInt(this.product);
        bc.writeUnsignedInt(this.userId);
        bc.writeUnsignedInt(this.stationId);
        bc.writeBytes(this.userName);
        bc.writeBytes(this.uavSN);
        bc.writeUnsignedInt(this.teamId);
        // Same test as the size choice above; the two must stay in step, or the stream is sized
        // for one layout and filled with the other.
        if (this.version == 5) {
            bc.writeBytes(this.projectUid);
            bc.writeBytes(this.projectName);
            bc.writeUnsignedByte(this.planningType);
            bc.writeShortBE(this.gimbalPitch);
            bc.writeUnsignedInt(this.dlsVersion);
            bc.writeUnsignedByte(this.projectType);
            bc.writeUnsignedByte(this.isTiltMode);
        }
        return bc.getData();
    }

    public final int getCollectType() {
        return this.collectType;
    }

    public final long getDlsVersion() {
        return this.dlsVersion;
    }

    public final long getFcVersion() {
        return this.fcVersion;
    }

    public final int getGimbalPitch() {
        return this.gimbalPitch;
    }

    public final long getGpsVersion() {
        return this.gpsVersion;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getHorizontalOverlap() {
        return this.horizontalOverlap;
    }

    public final int getModel() {
        return this.model;
    }

    public final int getObstacleEnabled() {
        return this.obstacleEnabled;
    }

    public final int getPlanningType() {
        return this.planningType;
    }

    public final long getProduct() {
        return this.product;
    }

    public final byte[] getProjectName() {
        return this.projectName;
    }

    public final int getProjectType() {
        return this.projectType;
    }

    public final byte[] getProjectUid() {
        return this.projectUid;
    }

    public final int getResolution() {
        return this.resolution;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final long getTeamId() {
        return this.teamId;
    }

    public final byte[] getUavSN() {
        return this.uavSN;
    }

    public final int getUavType() {
        return this.uavType;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final byte[] getUserName() {
        return this.userName;
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getVerticalOverlap() {
        return this.verticalOverlap;
    }

    /**
     * Returns the tilt flag as an int rather than a boolean; its setter is setTiltMode.
     */
    public final int isTiltMode() {
        return this.isTiltMode;
    }

    public final void setAppVersion(long appVersion) {
        this.appVersion = appVersion;
    }

    public final void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    /**
     * Copies flight parameters from the device and sets version to 5, so the next getBuffer uses
     * the 197-byte layout. Speed is scaled by ten and truncated by the int cast, so 4.56 becomes
     * 45; height is cast the same way, so 80.7 becomes 80. uavType is fixed at 20 and model takes
     * the device mode. Firmware versions, user, station, team, serial and all version 5 extension
     * fields are left as they were and need their own setters before sending.
     */
    public final void setDeviceData(SurveyDevice device) {
        this.version = 5;
        // Side overlap maps to horizontalOverlap and frontal overlap to verticalOverlap; both,
        // like the gsd in resolution, go out as single bytes.
        this.horizontalOverlap = device.getWorkConfig().getSideOverlap();
        this.verticalOverlap = device.getWorkConfig().getFrontalOverlap();
        this.resolution = device.getWorkConfig().getGsd();
        this.speed = (int) (device.getWorkConfig().getSpeed() * 10);
        this.height = (int) (device.getWorkConfig().getHeight() * 1.0f);
        this.uavType = 20;
        this.model = device.getMode();
    }

    public final void setDlsVersion(long dlsVersion) {
        this.dlsVersion = dlsVersion;
    }

    public final void setFcVersion(long fcVersion) {
        this.fcVersion = fcVersion;
    }

    public final void setGimbalPitch(int gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public final void setGpsVersion(long gpsVersion) {
        this.gpsVersion = gpsVersion;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHorizontalOverlap(int horizontalOverlap) {
        this.horizontalOverlap = horizontalOverlap;
    }

    public final void setModel(int model) {
        this.model = model;
    }

    public final void setObstacleEnabled(int obstacleEnabled) {
        this.obstacleEnabled = obstacleEnabled;
    }

    public final void setPlanningType(int planningType) {
        this.planningType = planningType;
    }

    public final void setProduct(long product) {
        this.product = product;
    }

    /**
     * Stores the caller's array by reference; a length other than 64 changes the size of what
     * getBuffer writes.
     */
    public final void setProjectName(byte[] projectName) {
        this.projectName = projectName;
    }

    public final void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    /**
     * Stored by reference; getBuffer expects 36 bytes here.
     */
    public final void setProjectUid(byte[] projectUid) {
        this.projectUid = projectUid;
    }

    public final void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public final void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public final void setTiltMode(int isTiltMode) {
        this.isTiltMode = isTiltMode;
    }

    /**
     * Stored by reference; getBuffer expects 32 bytes here, the SN_LEN width.
     */
    public final void setUavSN(byte[] uavSN) {
        this.uavSN = uavSN;
    }

    public final void setUavType(int uavType) {
        this.uavType = uavType;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Stored by reference; getBuffer expects 16 bytes here.
     */
    public final void setUserName(byte[] userName) {
        this.userName = userName;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setVerticalOverlap(int verticalOverlap) {
        this.verticalOverlap = verticalOverlap;
    }

    @Override
    public String toString() {
        // Byte-array fields print as lists of signed numbers through Arrays.toString, not as text,
        // and obstacleEnabled is printed here too.
        StringBuilder builder = new StringBuilder("SendXConfigData{version=");
        builder.append(this.version);
        builder.append(", uavType=");
        builder.append(this.uavType);
        builder.append(", appVersion=");
        builder.append(this.appVersion);
        builder.append(", fcVersion=");
        builder.append(this.fcVersion);
        builder.append(", gpsVersion=");
        builder.append(this.gpsVersion);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(", resolution=");
        builder.append(this.resolution);
        builder.append(", horizontalOverlap=");
        builder.append(this.horizontalOverlap);
        builder.append(", verticalOverlap=");
        builder.append(this.verticalOverlap);
        builder.append(", collectType=");
        builder.append(this.collectType);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", product=");
        builder.append(this.product);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", stationId=");
        builder.append(this.stationId);
        builder.append(", userName=");
        builder.append(Arrays.toString(this.userName));
        builder.append(", uavSN=");
        builder.append(Arrays.toString(this.uavSN));
        builder.append(", teamId=");
        builder.append(this.teamId);
        builder.append(", projectUid=");
        builder.append(Arrays.toString(this.projectUid));
        builder.append(", projectName=");
        builder.append(Arrays.toString(this.projectName));
        builder.append(", planningType=");
        builder.append(this.planningType);
        builder.append(", gimbalPitch=");
        builder.append(this.gimbalPitch);
        builder.append(", dlsVersion=");
        builder.append(this.dlsVersion);
        builder.append(", projectType=");
        builder.append(this.projectType);
        builder.append(", isTiltMode=");
        builder.append(this.isTiltMode);
        builder.append(", obstacleEnabled=");
        builder.append(this.obstacleEnabled);
        builder.append('}');
        return builder.toString();
    }
}

/*
 * Holds a flat set of values about one aircraft mission: component version strings, camera
 * settings, mission identifiers and names, overlaps, speed, height and a product list. Each value
 * is read and written through a getter and setter pair with no validation and no derived values.
 * FlyMapTask keeps one instance by reference. No toString, equals or hashCode is defined here.
 */
package com.ralranix.agri.v4.survey.air.bean;

import java.util.List;

public final class UavInfo {

    /**
     * This is the only field not in lower camel case. Its accessors are getPPK_Flag and
     * setPPK_Flag, and the setter parameter is named ppkFlag.
     */
    private int PPK_Flag;
    /**
     * The component versions here are strings, so comparing them orders text, not numbers. The
     * version field below, by contrast, is an int.
     */
    private String appVersion;
    private String cameraCtrlVersion;
    private String cameraName;
    private int cameraType;
    private String cameraVersion;
    private int collectType;
    private String commuSystemsVersion;
    private String fcVersion;
    private int gimbalAngle;
    private String gpsVersion;
    /**
     * The only floating-point value in the class; every other numeric field is an int.
     */
    private double height;
    /**
     * Horizontal and vertical overlap are independent ints, and no range is checked on either.
     */
    private int horizontalOverlap;
    private int imageUploadingMode;
    /**
     * landID and landUid are two independent strings; nothing here keeps them consistent with each
     * other.
     */
    private String landID;
    private String landUid;
    private String missionGuid;
    private String missionName;
    private int missionType;
    private int model;
    /**
     * Stored as an int rather than a boolean, so any number is accepted. Its getter is named
     * isMulCamMission and its setter setMulCamMission, unlike the get prefix used elsewhere.
     */
    private int isMulCamMission;
    /**
     * A text description and an int count are kept side by side, and nothing keeps the two in
     * agreement.
     */
    private String pixelDescribe;
    private int pixels;
    /**
     * Starts null, unlike the list fields in the other records here, so getProduct can return null
     * until setProduct is called.
     */
    private List<Integer> product;
    private int resolution;
    private int rtkStationID;
    /**
     * Same pattern as isMulCamMission: an int with an is-prefixed getter and a setSlopeMission
     * setter.
     */
    private int isSlopeMission;
    /**
     * Whole numbers only, so a fractional speed cannot be held.
     */
    private int speed;
    private int taskId;
    private int teamID;
    /**
     * An int with no unit fixed in this class; values above 2147483647 cannot be stored.
     */
    private int time;
    private String uavSN;
    private String uavType;
    private String userName;
    /**
     * An int here, while FlyMapTask and Obstacle hold userId as a String, so the two cannot be
     * assigned to each other directly.
     */
    private int userid;
    /**
     * An int here, while Obstacle and QueryResultParam keep version as a String.
     */
    private int version;
    private int verticalOverlap;

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getCameraCtrlVersion() {
        return this.cameraCtrlVersion;
    }

    public final String getCameraName() {
        return this.cameraName;
    }

    public final int getCameraType() {
        return this.cameraType;
    }

    public final String getCameraVersion() {
        return this.cameraVersion;
    }

    public final int getCollectType() {
        return this.collectType;
    }

    public final String getCommuSystemsVersion() {
        return this.commuSystemsVersion;
    }

    public final String getFcVersion() {
        return this.fcVersion;
    }

    public final int getGimbalAngle() {
        return this.gimbalAngle;
    }

    public final String getGpsVersion() {
        return this.gpsVersion;
    }

    public final double getHeight() {
        return this.height;
    }

    public final int getHorizontalOverlap() {
        return this.horizontalOverlap;
    }

    public final int getImageUploadingMode() {
        return this.imageUploadingMode;
    }

    public final String getLandID() {
        return this.landID;
    }

    public final String getLandUid() {
        return this.landUid;
    }

    public final String getMissionGuid() {
        return this.missionGuid;
    }

    public final String getMissionName() {
        return this.missionName;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    public final int getModel() {
        return this.model;
    }

    public final int getPPK_Flag() {
        return this.PPK_Flag;
    }

    public final String getPixelDescribe() {
        return this.pixelDescribe;
    }

    public final int getPixels() {
        return this.pixels;
    }

    public final List<Integer> getProduct() {
        return this.product;
    }

    public final int getResolution() {
        return this.resolution;
    }

    public final int getRtkStationID() {
        return this.rtkStationID;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final int getTaskId() {
        return this.taskId;
    }

    public final int getTeamID() {
        return this.teamID;
    }

    public final int getTime() {
        return this.time;
    }

    public final String getUavSN() {
        return this.uavSN;
    }

    public final String getUavType() {
        return this.uavType;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final int getUserid() {
        return this.userid;
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getVerticalOverlap() {
        return this.verticalOverlap;
    }

    /**
     * Returns the raw int, so each caller decides which values count as a multi-camera mission.
     */
    public final int isMulCamMission() {
        return this.isMulCamMission;
    }

    public final int isSlopeMission() {
        return this.isSlopeMission;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setCameraCtrlVersion(String cameraCtrlVersion) {
        this.cameraCtrlVersion = cameraCtrlVersion;
    }

    public final void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public final void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public final void setCameraVersion(String cameraVersion) {
        this.cameraVersion = cameraVersion;
    }

    public final void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public final void setCommuSystemsVersion(String commuSystemsVersion) {
        this.commuSystemsVersion = commuSystemsVersion;
    }

    public final void setFcVersion(String fcVersion) {
        this.fcVersion = fcVersion;
    }

    public final void setGimbalAngle(int gimbalAngle) {
        this.gimbalAngle = gimbalAngle;
    }

    public final void setGpsVersion(String gpsVersion) {
        this.gpsVersion = gpsVersion;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setHorizontalOverlap(int horizontalOverlap) {
        this.horizontalOverlap = horizontalOverlap;
    }

    public final void setImageUploadingMode(int imageUploadingMode) {
        this.imageUploadingMode = imageUploadingMode;
    }

    public final void setLandID(String landID) {
        this.landID = landID;
    }

    public final void setLandUid(String landUid) {
        this.landUid = landUid;
    }

    public final void setMissionGuid(String missionGuid) {
        this.missionGuid = missionGuid;
    }

    public final void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public final void setModel(int model) {
        this.model = model;
    }

    public final void setMulCamMission(int isMulCamMission) {
        this.isMulCamMission = isMulCamMission;
    }

    /**
     * Writes the single non-camel-case field; the parameter name differs from the field name only
     * in case and underscore.
     */
    public final void setPPK_Flag(int ppkFlag) {
        this.PPK_Flag = ppkFlag;
    }

    public final void setPixelDescribe(String pixelDescribe) {
        this.pixelDescribe = pixelDescribe;
    }

    public final void setPixels(int pixels) {
        this.pixels = pixels;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through getProduct,
     * and passing null restores the initial state.
     */
    public final void setProduct(List<Integer> product) {
        this.product = product;
    }

    public final void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public final void setRtkStationID(int rtkStationID) {
        this.rtkStationID = rtkStationID;
    }

    /**
     * The name drops the is prefix that the field and getter carry.
     */
    public final void setSlopeMission(int isSlopeMission) {
        this.isSlopeMission = isSlopeMission;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public final void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    public final void setUavSN(String uavSN) {
        this.uavSN = uavSN;
    }

    public final void setUavType(String uavType) {
        this.uavType = uavType;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setUserid(int userid) {
        this.userid = userid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setVerticalOverlap(int verticalOverlap) {
        this.verticalOverlap = verticalOverlap;
    }
}

/*
 * Holds the state of one surveyed device: identity strings, an endpoint address, flags and levels,
 * and a set of status objects that other code reads and updates. The constructor gives every
 * reference field a non-null default, and every setter that takes an object rejects null, so these
 * getters never return null. Final fields are created once and changed only in place through their
 * own methods, while the others can be replaced whole by setters. setDeviceId also rebuilds the
 * endpoint, and resetFlyMap returns the map-related status objects and start flags to their
 * initial state.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.BatteryStatus;
import com.ralranix.agri.v4.survey.air.detail.status.BottomRadarStatus;
import com.ralranix.agri.v4.survey.air.detail.status.GateWayStatus;
import com.ralranix.agri.v4.survey.air.detail.status.NavRadarStatus;
import com.ralranix.support.geo.LatLng;

import app.survey.air.status.ProblemStore;
import app.device.manager.ModuleRegistry;
import f.n.j.endpoint.EmptyAddress;
import f.n.j.endpoint.device.DeviceAddress;

import kotlin.jvm.internal.Intrinsics;
import f.n.j.transport.Address;
import app.survey.config.SurveyParams;

public final class SurveyDevice {
    /**
     * Stored without any range check; starts at 0, and setMode accepts any int.
     */
    private int mode;
    private boolean surveyEmulator;
    private boolean resultFlyMapShow;
    private boolean checkTrafficPool;
    /**
     * Kept in step with endPoint only through setDeviceId; setEndPoint changes the address without
     * touching this id.
     */
    private String deviceId;
    private String deviceSn;
    private String deviceName;
    private String deviceModel;
    /**
     * An EmptyAddress until setDeviceId or setEndPoint stores a real address.
     */
    private Address endPoint;
    private boolean flyMapStart;
    private boolean msStart;
    private boolean terrainSwitch;
    /**
     * Starts at 4 in the constructor, and setTerrainLevel stores any int without bounds.
     */
    private int terrainLevel;
    private boolean surveyDebugTips;
    private ProblemStore deviceProblems;
    private boolean collisionAvoidance;
    private boolean closeFlyMap;
    private SurveyParams workConfig;
    private MissionInfo missionInfo;
    private FcData fcData;
    private FcGpsData fcGpsData;
    private ButteryState butteryState;
    private BatteryStatus butteryStatus;
    /**
     * Final status objects like this one are never reassigned, and their getters return the same
     * instance each time, so code that keeps a reference sees later in-place updates.
     */
    private final RouteMissionStatus routeMissionStatus;
    /**
     * Unlike the final status objects, this one and its neighbours that have setters can be
     * replaced whole, and code that kept the old instance goes on reading the old one.
     */
    private DeviceLinkStatus deviceLinkStatus;
    private PowerStatus powerStatus;
    private SteerStatus steerStatus;
    private MotorInfo motorInfo;
    private CameraStatus cameraStatus;
    private RTKStatus rtkStatus;
    private final FlyMapInfo flyMapInfo;
    private final FlyMapStatus flyMapStatus;
    private final MapServiceStatus mapServiceStatus;
    private final MapServiceTaskStates mapServiceTaskStatus;
    private final MapServiceTaskInfo mapServiceTaskInfo;
    private final HttpMapServiceStatus httpMapServiceStatus;
    private final DeviceStatus deviceStatus;
    private final GateWayStatus gateWayStatus;
    private final NavRadarStatus radarStatus;
    private final BottomRadarStatus bottomRadarStatus;
    /**
     * Its tipSurplus reads the check flag from the device held by SurveyDeviceStore, not from this
     * object's checkTrafficPool, so this object's flag only matters to it when this is that stored
     * device.
     */
    private final TrafficPool trafficPool;
    private final SprayStatus sprayStatus;
    private final FunStatus funStatus;
    private final ModuleRegistry moduleManager;
    /**
     * Both ignore flags start false and are only stored and returned here; no method in this class
     * reads them.
     */
    private boolean ignoreNav;
    private boolean ignoreButtery;
    /**
     * Has no setter, so it stays the same instance for this object's whole life.
     */
    private final LatLng userLatLng;

    public final BottomRadarStatus getBottomRadarStatus() {
        return bottomRadarStatus;
    }

    public final ButteryState getButteryState() {
        return butteryState;
    }

    public final BatteryStatus getButteryStatus() {
        return butteryStatus;
    }

    public final CameraStatus getCameraStatus() {
        return cameraStatus;
    }

    public final boolean getCheckTrafficPool() {
        return checkTrafficPool;
    }

    public final boolean getCloseFlyMap() {
        return closeFlyMap;
    }

    public final boolean getCollisionAvoidance() {
        return collisionAvoidance;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final DeviceLinkStatus getDeviceLinkStatus() {
        return deviceLinkStatus;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final ProblemStore getDeviceProblems() {
        return deviceProblems;
    }

    public final String getDeviceSn() {
        return deviceSn;
    }

    public final DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public final Address getEndPoint() {
        return endPoint;
    }

    public final FcData getFcData() {
        return fcData;
    }

    public final FcGpsData getFcGpsData() {
        return fcGpsData;
    }

    public final FlyMapInfo getFlyMapInfo() {
        return flyMapInfo;
    }

    public final boolean getFlyMapStart() {
        return flyMapStart;
    }

    public final FlyMapStatus getFlyMapStatus() {
        return flyMapStatus;
    }

    public final FunStatus getFunStatus() {
        return funStatus;
    }

    public final GateWayStatus getGateWayStatus() {
        return gateWayStatus;
    }

    public final HttpMapServiceStatus getHttpMapServiceStatus() {
        return httpMapServiceStatus;
    }

    public final boolean getIgnoreButtery() {
        return ignoreButtery;
    }

    public final boolean getIgnoreNav() {
        return ignoreNav;
    }

    public final MapServiceStatus getMapServiceStatus() {
        return mapServiceStatus;
    }

    public final MapServiceTaskInfo getMapServiceTaskInfo() {
        return mapServiceTaskInfo;
    }

    public final MapServiceTaskStates getMapServiceTaskStatus() {
        return mapServiceTaskStatus;
    }

    public final MissionInfo getMissionInfo() {
        return missionInfo;
    }

    public final int getMode() {
        return mode;
    }

    public final ModuleRegistry getModuleManager() {
        return moduleManager;
    }

    public final MotorInfo getMotorInfo() {
        return motorInfo;
    }

    public final boolean getMsStart() {
        return msStart;
    }

    public final PowerStatus getPowerStatus() {
        return powerStatus;
    }

    public final NavRadarStatus getRadarStatus() {
        return radarStatus;
    }

    public final boolean getResultFlyMapShow() {
        return resultFlyMapShow;
    }

    public final RouteMissionStatus getRouteMissionStatus() {
        return routeMissionStatus;
    }

    public final RTKStatus getRtkStatus() {
        return rtkStatus;
    }

    public final SprayStatus getSprayStatus() {
        return sprayStatus;
    }

    public final SteerStatus getSteerStatus() {
        return steerStatus;
    }

    public final boolean getSurveyDebugTips() {
        return surveyDebugTips;
    }

    public final boolean getSurveyEmulator() {
        return surveyEmulator;
    }

    public final int getTerrainLevel() {
        return terrainLevel;
    }

    public final boolean getTerrainSwitch() {
        return terrainSwitch;
    }

    public final TrafficPool getTrafficPool() {
        return trafficPool;
    }

    public final LatLng getUserLatLng() {
        return userLatLng;
    }

    public final SurveyParams getWorkConfig() {
        return workConfig;
    }

    /**
     * Casts the protect value from funStatus to int and treats only 1 as enabled, so 0, 2 or any
     * other value gives false.
     */
    public final boolean isOaEnable() {
        return ((int) funStatus.getProtectEnabled() == 1);
    }

    /**
     * An exact, case-sensitive equals on deviceModel against a fixed model code, so the empty
     * default model gives false. isP80 and isV40 follow the same rule with other codes.
     */
    public final boolean isP40() {
        return Intrinsics.areEqual(deviceModel, "UAV13");
    }

    public final boolean isP80() {
        return Intrinsics.areEqual(deviceModel, "UAV14");
    }

    /**
     * Follows the same only-1-counts rule as isOaEnable, reading the terrain-used value from
     * funStatus; it does not look at terrainSwitch or terrainLevel.
     */
    public final boolean isTerrainEnable() {
        return ((int) funStatus.getTerrainUsed() == 1);
    }

    public final boolean isV40() {
        return Intrinsics.areEqual(deviceModel, "UAV15");
    }

    /**
     * Resets the five map and map-service status objects in place, leaving flyMapInfo,
     * resultFlyMapShow and closeFlyMap untouched. A caller that also needs those cleared must do
     * it separately.
     */
    public final void resetFlyMap() {
        flyMapStatus.reset();
        mapServiceStatus.reset();
        mapServiceTaskStatus.reset();
        mapServiceTaskInfo.reset();
        httpMapServiceStatus.reset();
        // Cleared together with the status objects, so getFlyMapStart and getMsStart read false
        // after a reset.
        flyMapStart = false;
        msStart = false;
    }

    public final void setButteryState(ButteryState butteryState) {
        // Throws on null before assigning, as every object setter here does, so the non-null
        // defaults from the constructor stay valid.
        Intrinsics.checkNotNullParameter(butteryState, "<set-?>");
        this.butteryState = butteryState;
    }

    public final void setButteryStatus(BatteryStatus butteryStatus) {
        Intrinsics.checkNotNullParameter(butteryStatus, "<set-?>");
        this.butteryStatus = butteryStatus;
    }

    public final void setCameraStatus(CameraStatus cameraStatus) {
        Intrinsics.checkNotNullParameter(cameraStatus, "<set-?>");
        this.cameraStatus = cameraStatus;
    }

    /**
     * On by default; turning it off makes TrafficPool.tipSurplus return 0 whenever this is the
     * device held by SurveyDeviceStore.
     */
    public final void setCheckTrafficPool(boolean checkTrafficPool) {
        this.checkTrafficPool = checkTrafficPool;
    }

    public final void setCloseFlyMap(boolean closeFlyMap) {
        this.closeFlyMap = closeFlyMap;
    }

    public final void setCollisionAvoidance(boolean collisionAvoidance) {
        this.collisionAvoidance = collisionAvoidance;
    }

    public final void setDeviceId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The endpoint is rebuilt from the new id before the id is stored, replacing any address
        // set earlier. For example, setEndPoint(a) followed by setDeviceId("x") leaves endPoint as
        // a DeviceAddress for "x", not a, so a custom address has to be set after the id.
        this.endPoint = new DeviceAddress(value);
        this.deviceId = value;
    }

    public final void setDeviceLinkStatus(DeviceLinkStatus deviceLinkStatus) {
        Intrinsics.checkNotNullParameter(deviceLinkStatus, "<set-?>");
        this.deviceLinkStatus = deviceLinkStatus;
    }

    public final void setDeviceModel(String deviceModel) {
        Intrinsics.checkNotNullParameter(deviceModel, "<set-?>");
        this.deviceModel = deviceModel;
    }

    public final void setDeviceName(String deviceName) {
        Intrinsics.checkNotNullParameter(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }

    public final void setDeviceProblems(ProblemStore problemStore) {
        Intrinsics.checkNotNullParameter(problemStore, "<set-?>");
        this.deviceProblems = problemStore;
    }

    public final void setDeviceSn(String deviceSn) {
        Intrinsics.checkNotNullParameter(deviceSn, "<set-?>");
        this.deviceSn = deviceSn;
    }

    /**
     * Changes only the address, and deviceId keeps its old value, so the two can disagree until
     * the next setDeviceId.
     */
    public final void setEndPoint(Address address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.endPoint = address;
    }

    public final void setFcData(FcData fcData) {
        Intrinsics.checkNotNullParameter(fcData, "<set-?>");
        this.fcData = fcData;
    }

    public final void setFcGpsData(FcGpsData fcGpsData) {
        Intrinsics.checkNotNullParameter(fcGpsData, "<set-?>");
        this.fcGpsData = fcGpsData;
    }

    public final void setFlyMapStart(boolean flyMapStart) {
        this.flyMapStart = flyMapStart;
    }

    public final void setIgnoreButtery(boolean ignoreButtery) {
        this.ignoreButtery = ignoreButtery;
    }

    public final void setIgnoreNav(boolean ignoreNav) {
        this.ignoreNav = ignoreNav;
    }

    public final void setMissionInfo(MissionInfo missionInfo) {
        Intrinsics.checkNotNullParameter(missionInfo, "<set-?>");
        this.missionInfo = missionInfo;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setMotorInfo(MotorInfo motorInfo) {
        Intrinsics.checkNotNullParameter(motorInfo, "<set-?>");
        this.motorInfo = motorInfo;
    }

    public final void setMsStart(boolean msStart) {
        this.msStart = msStart;
    }

    public final void setPowerStatus(PowerStatus powerStatus) {
        Intrinsics.checkNotNullParameter(powerStatus, "<set-?>");
        this.powerStatus = powerStatus;
    }

    public final void setResultFlyMapShow(boolean resultFlyMapShow) {
        this.resultFlyMapShow = resultFlyMapShow;
    }

    public final void setRtkStatus(RTKStatus rtkStatus) {
        Intrinsics.checkNotNullParameter(rtkStatus, "<set-?>");
        this.rtkStatus = rtkStatus;
    }

    public final void setSteerStatus(SteerStatus steerStatus) {
        Intrinsics.checkNotNullParameter(steerStatus, "<set-?>");
        this.steerStatus = steerStatus;
    }

    public final void setSurveyDebugTips(boolean surveyDebugTips) {
        this.surveyDebugTips = surveyDebugTips;
    }

    public final void setSurveyEmulator(boolean surveyEmulator) {
        this.surveyEmulator = surveyEmulator;
    }

    public final void setTerrainLevel(int terrainLevel) {
        this.terrainLevel = terrainLevel;
    }

    public final void setTerrainSwitch(boolean terrainSwitch) {
        this.terrainSwitch = terrainSwitch;
    }

    public final void setWorkConfig(SurveyParams surveyParams) {
        Intrinsics.checkNotNullParameter(surveyParams, "<set-?>");
        this.workConfig = surveyParams;
    }

    /**
     * Starts with empty identity strings, an EmptyAddress endpoint and terrain level 4.
     * resultFlyMapShow and checkTrafficPool start on, while the other flags are false and mode is
     * 0. Every status object and helper gets a fresh default instance.
     */
    public SurveyDevice() {
        this.resultFlyMapShow = true;
        this.checkTrafficPool = true;
        this.deviceId = "";
        this.deviceSn = "";
        this.deviceName = "";
        this.deviceModel = "";
        this.endPoint = new EmptyAddress();
        this.terrainLevel = 4;
        this.deviceProblems = new ProblemStore();
        this.workConfig = new SurveyParams();
        this.missionInfo = new MissionInfo();
        this.fcData = new FcData();
        this.fcGpsData = new FcGpsData();
        this.butteryState = new ButteryState();
        this.butteryStatus = new BatteryStatus();
        this.routeMissionStatus = new RouteMissionStatus();
        this.deviceLinkStatus = new DeviceLinkStatus();
        this.powerStatus = new PowerStatus();
        this.steerStatus = new SteerStatus();
        this.motorInfo = new MotorInfo();
        this.cameraStatus = new CameraStatus();
        this.rtkStatus = new RTKStatus();
        this.flyMapInfo = new FlyMapInfo();
        this.flyMapStatus = new FlyMapStatus();
        this.mapServiceStatus = new MapServiceStatus();
        this.mapServiceTaskStatus = new MapServiceTaskStates();
        this.mapServiceTaskInfo = new MapServiceTaskInfo();
        this.httpMapServiceStatus = new HttpMapServiceStatus();
        this.deviceStatus = new DeviceStatus();
        this.gateWayStatus = new GateWayStatus();
        this.radarStatus = new NavRadarStatus();
        this.bottomRadarStatus = new BottomRadarStatus();
        this.trafficPool = new TrafficPool();
        this.sprayStatus = new SprayStatus();
        this.funStatus = new FunStatus();
        this.moduleManager = new ModuleRegistry();
        this.userLatLng = new LatLng();
    }
}

/*
 * Copies the fields of incoming protocol messages into the state objects an Acs2 device exposes,
 * then stamps each state object with the current time in milliseconds. Each of the four methods
 * handles one message type and writes one state object. It overwrites every field it maps, so the
 * latest message wins. The state setters have generic names that do not match the message fields,
 * so use this mapping to interpret a stored value.
 */
package app.survey.device;

import com.ralranix.session.protocol.rc.model.RCStatusData;
import com.ralranix.session.protocol.rc.model.RcGateWayStatus;
import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus;
import com.ralranix.session.protocol.xrtk.model.XRTKRemoteStationInfo;

import app.uav.telemetry.state.CounterSet;
import app.uav.telemetry.state.FlightRouteState;
import app.uav.telemetry.state.ModeState;
import app.uav.telemetry.state.PositionState;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusSync {
    public static final DeviceStatusSync INSTANCE = new DeviceStatusSync();

    /**
     * The timestamp records when the message was applied here, not when the device produced it.
     */
    public final void updateFromGateway(RcGateWayStatus data, Acs2 device) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(device, "device");
        ModeState modeState = device.getGatewayStatus();
        modeState.setMode(data.getMcc());
        modeState.setStatus(data.getMnc());
        modeState.setPhase(data.getCSQ());
        modeState.setLevel(data.getNetMode());
        modeState.setCode(data.getNetStatus());
        modeState.setTimestamp(System.currentTimeMillis());
    }

    public final void updateFromRcStatus(RCStatusData data, Acs2 device) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(device, "device");
        // Controller values land in ordered slots: volume first, joystick mode second, battery
        // power third, battery status fourth, and remaining charge time fifth.
        CounterSet counterSet = device.getControllerStatus();
        counterSet.setPrimary(data.getVolumeLevel());
        counterSet.setSecondary(data.getJoystickMode());
        counterSet.setTertiary(data.getBatteryPower());
        counterSet.setQuaternary(data.getBatteryStatus());
        counterSet.setQuinary(data.getRemainingTimeCharging());
        counterSet.setTimestamp(System.currentTimeMillis());
    }

    /**
     * Several values land in setters with unrelated names, for example satellite number in
     * controlMode, SIM state in satellites and station id in mode.
     */
    public final void updateFromStationInfo(XRTKRemoteStationInfo data, Acs2 device) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(device, "device");
        PositionState positionState = device.getStationInfo();
        positionState.setAltitude(data.getAltitude());
        positionState.setLongitude(data.getLatitude());
        positionState.setLatitude(data.getLongitude());
        positionState.setRouteIndex(data.getCoolectType());
        positionState.setControlMode(data.getSatelliteNumber());
        positionState.setSignal(data.getSimRssi());
        positionState.setSatellites(data.getSimState());
        positionState.setMode(data.getStationId());
        positionState.setStatus(data.getVoltage());
        positionState.setTimestamp(System.currentTimeMillis());
    }

    /**
     * A null message is ignored and leaves the previous state and timestamp untouched; data is the
     * only parameter of the four methods allowed to be null.
     */
    public final void updateFromDeviceStatus(XRTKDeviceStatus data, Acs2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        if (data == null) {
            return;
        }
        FlightRouteState routeState = device.getRtkStatus();
        routeState.setTimestamp2(data.getModuleInitState());
        routeState.setTypeCode(data.getBatType());
        routeState.setStatus(data.getStatus());
        routeState.setEntryCount(data.getVoltage());
        routeState.setHomeIndex(data.getCurrent());
        routeState.setHomeCount(data.getTemp());
        routeState.setBuffer(data.getVol());
        // The values SurveyPrecheck checks are read back from these slots: fixMode as modeCode,
        // satellite number as levelCode, position and height accuracy as speed and heading, and
        // statusCode as missionState.
        routeState.setModeCode(data.getFixMode());
        routeState.setLevelCode(data.getSatelliteNumber());
        routeState.setLongitude(data.getLongitude());
        routeState.setLatitude(data.getLatitude());
        routeState.setAltitude(data.getAltitude());
        routeState.setSpeed(data.getPosAccuracy());
        routeState.setHeading(data.getHgtAccuracy());
        routeState.setClimbRate(data.getUndulation());
        routeState.setRouteIndex(data.getWeek());
        routeState.setPhaseCode(data.getDiffAge());
        routeState.setTagIndex(data.getSrcStationId());
        routeState.setSequenceIndex(data.getSource());
        routeState.setSourceCode(data.getSimState());
        routeState.setSourceCount(data.getSimRssi());
        routeState.setWpIndex(data.getNrfRssi());
        routeState.setStepIndex(data.getMcuState());
        routeState.setZoneIndex(data.getNrfRtcmState());
        routeState.setMissionCode(data.getSimRtcmState());
        routeState.setMissionFlag(data.getBtRtcmState());
        routeState.setMissionIndex(data.getOem6RtcmState());
        routeState.setBreakIndex(data.getCoolectType());
        routeState.setMissionStep(data.getProgress());
        routeState.setMissionSegment(data.getWorkMode());
        routeState.setMissionTimeStart(data.getStartItow());
        routeState.setMissionTimeUsed(data.getStartWeek());
        routeState.setMissionEvent(data.getStartVoltage());
        routeState.setMissionState(data.getStatusCode());
        routeState.setMissionAngle(data.getPosDev());
        routeState.setMissionDistance(data.getHgtDev());
        routeState.setWorkCount(data.getSourceType());
        routeState.setWorkIndex(data.getSourceStaId());
        routeState.setEventCode(data.getSecfixMode());
        routeState.setEventFlag(data.getBroadcastStatus());
        routeState.setMainIndex(data.getStationId());
        routeState.setStatusFlag(data.getSnr1());
        routeState.setTimestamp(System.currentTimeMillis());
    }
}

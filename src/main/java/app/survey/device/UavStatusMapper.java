/*
 * Copies decoded protocol status messages into the state objects that a Uav holds, with one method
 * for each kind of message. Each update method gets its target state from out, overwrites that
 * state's fields from raw, and stamps it with the local clock. The timestamp therefore records
 * when the state was last refreshed, not any time carried in the message. updateDevice also writes
 * the tag route index into the mission state, so updateDevice and updateMission write to the same
 * object.
 */
package app.survey.device;

import app.uav.telemetry.detail.DeviceStatusState;
import app.uav.telemetry.detail.GatewayState;
import app.uav.telemetry.detail.MissionState;
import app.uav.telemetry.detail.XNetState;
import com.ralranix.session.protocol.dls.model.GateWayStatus;
import com.ralranix.session.protocol.tps.model.TpsDeviceStatus;
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus;
import com.ralranix.session.protocol.xnet.model.XNetStatus;

/** Helper functions to update {@link Uav} instances from protocol models. */
public final class UavStatusMapper {

    /**
     * Shared instance; the class has no fields of its own, so one object is enough for all
     * callers.
     */
    public static final UavStatusMapper instance = new UavStatusMapper();

    /**
     * Overwrites the controller state and the mission's tag route index from a device status
     * message. out must be non-null, because it is dereferenced right after the raw check.
     */
    public final void updateDevice(TpsDeviceStatus raw, Uav out) {
        // A null message leaves both states and their timestamps unchanged, so each state keeps
        // its last values until a real message arrives.
        if (raw == null) return;
        DeviceStatusState state = out.getControllerStatus();
        MissionState mission = out.getMissionStatus();
        state.setStatus(raw.getStatus());
        state.setMode(raw.getMode());
        state.setControlMode(raw.getControlMode());
        state.setLatitude(raw.getLatitude());
        state.setLongitude(raw.getLongitude());
        state.setAltitude(raw.getAltitude());
        state.setTargetAltitude(raw.getTargetAltitude());
        state.setTargetLatitude(raw.getTargetLatitude());
        state.setTargetLongitude(raw.getTargetLongitude());
        state.setHeight(raw.getHeight());
        state.setGroundSpeed(raw.getGroundSpeed());
        state.setDownSpeed(raw.getDownSpeed());
        // Stamped with the receive time from the local clock rather than a time from the message.
        state.setTimestamp(System.currentTimeMillis());
        state.setTagRouteIndex(raw.getTagRouteIndex());
        // The same index goes to the mission state, so both states agree after every device
        // update; updateMission does not write this field.
        mission.setTagRouteIndex(raw.getTagRouteIndex());
    }

    /**
     * Refreshes the cellular gateway state; as in updateDevice, a null message is ignored.
     */
    public final void updateGateway(GateWayStatus raw, Uav out) {
        if (raw == null) return;
        GatewayState state = out.getGatewayStatus();
        state.setMcc(raw.getMcc());
        state.setMnc(raw.getMnc());
        state.setCsq(raw.getCSQ());
        state.setNetMode(raw.getNetMode());
        state.setNetStatus(raw.getNetStatus());
        state.setTimestamp(System.currentTimeMillis());
    }

    /**
     * Overwrites the whole mission state from a route status message. There is no null check here,
     * so raw and out must both be non-null, or a NullPointerException is thrown before any field
     * changes.
     */
    public final void updateMission(TpsMissionRouteStatus raw, Uav out) {
        MissionState state = out.getMissionStatus();
        state.setMissionType(raw.getMissionType());
        state.setMissionSource(raw.getMissionSource());
        state.setMissionState(raw.getMissionState());
        state.setMissionEvent(raw.getMissionEvent());
        state.setMissionEventArgs(raw.getMissionEventAgrs());
        state.setMissionTimeStart(raw.getMissionTimeStart());
        state.setMissionTimeUsed(raw.getMissionTimeUsed());
        state.setWpIndex(raw.getWpIndex());
        state.setWpCount(raw.getWpCount());
        state.setWpSegment(raw.getWpSegment());
        state.setWpFlag(raw.getWpFlag());
        // MissionState stores this array reference as it is, replacing the 16-byte array its
        // constructor made.
        state.setWpTarget(raw.getWpTarget());
        // Takeoff and home positions are stored unscaled in int fields, unlike the break position
        // below.
        state.setTakeoffLatitude(raw.getTakeoffLatitude());
        state.setTakeoffLongitude(raw.getTakeoffLongitude());
        state.setTakeoffAltitude(raw.getTakeoffAltitude());
        state.setHomeLatitude(raw.getHomeLatitude());
        state.setHomeLongitude(raw.getHomeLongitude());
        state.setHomeAltitude(raw.getHomeAltitude());
        state.setEntryIndex(raw.getEntryIndex());
        state.setEntryCount(raw.getEntryCount());
        state.setWorkIndex(raw.getWorkIndex());
        state.setWorkCount(raw.getWorkCount());
        state.setHomeIndex(raw.getHomeIndex());
        state.setHomeCount(raw.getHomeCount());
        // These writes go into the nested break state that the MissionState constructor created.
        state.getBreakState().setBreakState(raw.getBreakState());
        state.getBreakState().setBreakEvent(raw.getBreakEvent());
        state.getBreakState().setBreakOccurTime(raw.getBreakOccurTime());
        state.getBreakState().setBreakWpIndex(raw.getBreakWpIndex());
        // the break position arrives as scaled integers
        state.getBreakState().setBreakLatitude(raw.getBreakLatitude() * 1e-7);
        state.getBreakState().setBreakLongitude(raw.getBreakLongitude() * 1e-7);
        state.getBreakState().setBreakAltitude(raw.getBreakAltitude() * 1e-3);
        state.setTimestamp(System.currentTimeMillis());
    }

    /**
     * Refreshes the XNet system state; as in updateMission, raw and out must both be non-null.
     */
    public final void updateXNet(XNetStatus raw, Uav out) {
        XNetState state = out.getSystemStatus();
        state.setVersion(raw.getVersion());
        state.setSysTime(raw.getSysTime());
        state.setPlatform(raw.getPlatform());
        // Integer division by 10 truncates toward zero, so 457 is stored as 45 and -457 as -45;
        // cpuTemp and memory work the same way.
        state.setCpu(raw.getCpu() / 10);
        state.setCpuTemp(raw.getCpuTemp() / 10);
        state.setMemory(raw.getMemory() / 10);
        state.setTimestamp(System.currentTimeMillis());
    }
}

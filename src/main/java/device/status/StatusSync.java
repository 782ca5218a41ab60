/*
 * Copies reply objects into the status records an Acs2Device keeps, field by field, then stamps
 * each record with the current time. DeviceDisplay reads these records, together with their
 * staleness, to build its text and icons. The setter names on the records are generic, so each
 * sync method holds the only mapping from reply field to record field, and that mapping must stay
 * in step with DeviceDisplay.
 */
package device.status;

import app.device.model.Acs2Device;
import app.geometry.FlightState;
import app.geometry.RegionExtents;
import app.geometry.RegionExtents;
import com.ralranix.session.protocol.rc.model.RCStatusData;
import com.ralranix.session.protocol.rc.model.RcGateWayStatus;
import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus;

public final class StatusSync {
    public static final StatusSync INSTANCE = new StatusSync();

    public final void syncRcStatus(RCStatusData data, Acs2Device device) {
        // The data must be non-null; calling a getter on null throws, unlike syncRtkStatus, which
        // returns early.
        RegionExtents regionExtents = device.getControllerStatus();
        regionExtents.setOffsetX(data.getVolumeLevel());
        regionExtents.setOffsetY(data.getJoystickMode());
        // Battery power goes to sizeX, which getBatteryText shows as a percentage and
        // getBatteryIcon buckets in steps of ten.
        regionExtents.setSizeX(data.getBatteryPower());
        regionExtents.setSizeY(data.getBatteryStatus());
        regionExtents.setSizeZ(data.getRemainingTimeCharging());
        // The timestamp is written last, after every value field has been copied.
        regionExtents.setTimestamp(System.currentTimeMillis());
    }

    public final void syncGateWayStatus(RcGateWayStatus data, Acs2Device device) {
        RegionExtents gatewayStatus = device.getGatewayStatus();
        gatewayStatus.setOffsetX(data.getMcc());
        gatewayStatus.setOffsetY(data.getMnc());
        // CSQ goes to sizeX, which getSignalText and getSignalIcon split into bands at 0, 8, 16,
        // 24 and 32.
        gatewayStatus.setSizeX(data.getCSQ());
        gatewayStatus.setSizeY(data.getNetMode());
        gatewayStatus.setSizeZ(data.getNetStatus());
        // The timestamp is stamped here, not taken from the reply, so the record's age measures
        // time since this sync.
        gatewayStatus.setTimestamp(System.currentTimeMillis());
    }

    public final void syncRtkStatus(XRTKDeviceStatus status, Acs2Device device) {
        // A null reply leaves every field and the old timestamp untouched, so the record simply
        // keeps ageing.
        if (status == null) {
            return;
        }
        FlightState rtkStatus = device.getRtkStatus();
        rtkStatus.setTimestamp3(status.getModuleInitState());
        rtkStatus.setHits(status.getBatType());
        rtkStatus.setTotal(status.getStatus());
        rtkStatus.setGroup(status.getVoltage());
        rtkStatus.setDepth(status.getCurrent());
        rtkStatus.setSampleCount(status.getTemp());
        rtkStatus.setBuffer(status.getVol());
        // Fix mode goes to width and the satellite count to height; both drive the RTK text and
        // icon choice.
        rtkStatus.setWidth(status.getFixMode());
        rtkStatus.setHeight(status.getSatelliteNumber());
        rtkStatus.setLatitude(status.getLatitude());
        rtkStatus.setLongitude(status.getLongitude());
        rtkStatus.setAltitude(status.getAltitude());
        rtkStatus.setRoll(status.getPosAccuracy());
        rtkStatus.setSpeed(status.getHgtAccuracy());
        rtkStatus.setHeading(status.getUndulation());
        rtkStatus.setTilt(status.getWeek());
        // Diff age goes to altTarget, which DeviceDisplay compares against 10 for fix mode 3.
        rtkStatus.setAltTarget(status.getDiffAge());
        rtkStatus.setStage(status.getSrcStationId());
        rtkStatus.setBatch(status.getSource());
        rtkStatus.setRetries(status.getSimState());
        rtkStatus.setDelay(status.getSimRssi());
        rtkStatus.setLineIndex(status.getNrfRssi());
        rtkStatus.setExtra(status.getMcuState());
        rtkStatus.setStatus(status.getNrfRtcmState());
        rtkStatus.setMode(status.getSimRtcmState());
        rtkStatus.setCount(status.getBtRtcmState());
        rtkStatus.setIndex(status.getOem6RtcmState());
        rtkStatus.setLevel(status.getCoolectType());
        rtkStatus.setOffset(status.getProgress());
        rtkStatus.setVersion(status.getWorkMode());
        rtkStatus.setStartTime(status.getStartItow());
        rtkStatus.setEndTime(status.getStartWeek());
        rtkStatus.setPriority(status.getStartVoltage());
        rtkStatus.setCategory(status.getStatusCode());
        rtkStatus.setYaw(status.getPosDev());
        rtkStatus.setPitch(status.getHgtDev());
        rtkStatus.setGain(status.getSourceType());
        rtkStatus.setScale(status.getSourceStaId());
        rtkStatus.setWeight(status.getSecfixMode());
        rtkStatus.setLimit(status.getBroadcastStatus());
        rtkStatus.setSequence(status.getStationId());
        rtkStatus.setMark(status.getSnr1());
        // As with the other two records, the time is stamped only after all fields are set.
        rtkStatus.setTimestamp(System.currentTimeMillis());
    }
}

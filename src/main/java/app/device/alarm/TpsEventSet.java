/*
 * Builds a fixed table of twenty-eight fault detectors, each matching one pair of codes read from
 * a UAV's mission progress, and reports whether any of them currently fires. The constructor fills
 * the events list once, taking each message from the app's string resources. The set's
 * checkProblem then passes the device through every entry's updateProblem and combines their
 * isFaulty results. Each entry is an inner TpsEvent whose own checkProblem compares the mission
 * status against its two codes, and whose id, message, level and category serve the shared
 * DeviceProblemDetector contract.
 */
package app.device.alarm;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resource.StringResources;
import app.device.manager.DeviceProblemDetector;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.telemetry.vehicle.MissionProgress;
import app.ui.helper.ContextResources;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 故障集合
 *
 */
public final class TpsEventSet extends DeviceProblemDetector {
    /**
     * Inner, non-static class, so every entry keeps a reference to the enclosing set. One instance
     * stands for one code pair, and that pair is both the match key in checkProblem and the id
     * built by getProblemId.
     */
    public final class TpsEvent extends DeviceProblemDetector {

        /**
         * Compared against MissionProgress.getLastUpdate() in checkProblem, and used as the first
         * number in the id.
         */
        public final long typeCode;

        /**
         * Compared against MissionProgress.getElapsedMs(). The same value can appear under several
         * typeCodes, e.g. 12338 under both 4103 and 4104, so only the pair is unique.
         */
        public final long subCode;

        public final String message;

        public TpsEvent(long typeCode,
                        long subCode,
                        String message) {

            Intrinsics.checkNotNullParameter(message, "message");

            this.typeCode = typeCode;
            this.subCode = subCode;
            this.message = message;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return this.message;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Because the left operand is already a String, the '_' char is appended as a
            // character, not its numeric value: typeCode 4103 and subCode 12293 give
            // "tps_event_4103_12293".
            return "tps_event_" + this.typeCode + '_' + this.subCode;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Any device that is not a Uav never matches.
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            } else {
                boolean matches = false;
                MissionProgress missionStatus = uav.getMissionStatus();
                // A stale status returns false before the codes are compared, so a code pair left
                // in a stale status never matches.
                if (missionStatus.isStale()) {
                    return false;
                } else {
                    // Both codes must be equal: with a status of 4104 and 12338, the entry (4104,
                    // 12338) matches while (4103, 12338) does not.
                    if (missionStatus.getLastUpdate() == this.typeCode
                            && missionStatus.getElapsedMs() == this.subCode)
                        matches = true;

                    return matches;
                }
            }
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Every entry reports the same fixed level and category, whatever the device.
            return 7;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 3;
        }
    }
    public final ArrayList<DeviceProblemDetector> events;

    public TpsEventSet() {

        this.events =  new ArrayList<DeviceProblemDetector>();

        // Messages are resolved once, here at construction, so each entry keeps the string the kit
        // returned at that moment.
        ContextResources resources= AppKit.Companion.getKit();
        this.events.add(new TpsEvent(4103L,  12293L, resources.getString(StringResources.operation_dev_tps_sys_6001)));
        this.events.add(new TpsEvent(4103L,  12294L, resources.getString(StringResources.operation_dev_tps_sys_6002)));
        this.events.add(new TpsEvent(4103L,  12295L, resources.getString(StringResources.operation_dev_tps_sys_6003)));
        this.events.add(new TpsEvent(4103L,  12296L, resources.getString(StringResources.operation_dev_tps_sys_6004)));
        this.events.add(new TpsEvent(4103L,  12297L, resources.getString(StringResources.operation_dev_tps_sys_6005)));
        this.events.add(new TpsEvent(4103L,  12298L, resources.getString(StringResources.operation_dev_tps_sys_6006)));
        this.events.add(new TpsEvent(4103L,  12299L, resources.getString(StringResources.operation_dev_tps_sys_6007)));
        this.events.add(new TpsEvent(4103L,  12290L, resources.getString(StringResources.operation_dev_tps_sys_6008)));
        this.events.add(new TpsEvent(4103L,  12338L, resources.getString(StringResources.operation_dev_tps_sys_6009)));
        this.events.add(new TpsEvent(4103L,  12320L, resources.getString(StringResources.operation_dev_tps_sys_6010)));
        this.events.add(new TpsEvent(4103L,  12322L, resources.getString(StringResources.operation_dev_tps_sys_6011)));
        this.events.add(new TpsEvent(4103L,  12321L, resources.getString(StringResources.operation_dev_tps_sys_6012)));
        this.events.add(new TpsEvent(4103L,  12323L, resources.getString(StringResources.operation_dev_tps_sys_6013)));
        this.events.add(new TpsEvent(4103L,  12324L, resources.getString(StringResources.operation_dev_tps_sys_6014)));
        this.events.add(new TpsEvent(4104L,  12289L, resources.getString(StringResources.operation_dev_tps_sys_6015)));
        this.events.add(new TpsEvent(4104L,  12337L, resources.getString(StringResources.operation_dev_tps_sys_6016)));
        this.events.add(new TpsEvent(4104L,  12338L, resources.getString(StringResources.operation_dev_tps_sys_6017)));
        this.events.add(new TpsEvent(4104L,  12320L, resources.getString(StringResources.operation_dev_tps_sys_6018)));
        this.events.add(new TpsEvent(4104L,  12322L, resources.getString(StringResources.operation_dev_tps_sys_6019)));
        this.events.add(new TpsEvent(4104L,  12321L, resources.getString(StringResources.operation_dev_tps_sys_6020)));
        this.events.add(new TpsEvent(4104L,  12323L, resources.getString(StringResources.operation_dev_tps_sys_6021)));
        this.events.add(new TpsEvent(4104L,  12352L, resources.getString(StringResources.operation_dev_tps_sys_6022)));
        this.events.add(new TpsEvent(4104L,  12325L, resources.getString(StringResources.operation_dev_tps_sys_6023)));
        this.events.add(new TpsEvent(4099L,  12289L, resources.getString(StringResources.operation_dev_tps_sys_6024)));
        this.events.add(new TpsEvent(4099L,  12416L, resources.getString(StringResources.operation_dev_tps_sys_6025)));
        this.events.add(new TpsEvent(4098L,  12416L, resources.getString(StringResources.operation_dev_tps_sys_6026)));
        this.events.add(new TpsEvent(4097L,  12416L, resources.getString(StringResources.operation_dev_tps_sys_6027)));
        this.events.add(new TpsEvent(4096L,  12324L, resources.getString(StringResources.operation_dev_tps_sys_6028)));
    }

    @Override
    public boolean checkProblem(DeviceProfile device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // A non-Uav device returns false without touching any entry.
        Uav uav = device instanceof Uav ? (Uav) device : null;
        if (uav == null) {
            return false;
        } else {
            boolean hasFault = false;
            // updateProblem runs on every entry even after a fault is found. The hasFault guard
            // only skips later isFaulty reads, so each entry's state is still refreshed on every
            // pass.
            for (DeviceProblemDetector event : this.events) {
                event.updateProblem(uav);
                if (!hasFault) {
                    hasFault = event.isFaulty();
                }
            }

            // True if at least one entry reported faulty. An empty list gives false.
            return hasFault;
        }
    }
}

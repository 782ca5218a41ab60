/*
 * Groups remote-controller alarms under one parent detector. The constructor builds the child
 * list, resolving every RcErrorStatus message string at that moment. Each checkProblem pass
 * updates every child with the same Uav and is faulty if any child is. The children match
 * telemetry flight-mode codes, module online flags from the device's category store, or runs of
 * the telemetry compassStatus value. RcControl and RcRelease carry counters between calls, and all
 * children are inner, not static, classes, so each holds a reference to its enclosing RcAlarms.
 */
package app.device.alarm;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resource.StringResources;
import app.device.manager.DeviceProblemDetector;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.ModuleInfo;
import app.device.model.Uav;
import app.uav.device.state.UavStatusFormatter;
import app.telemetry.vehicle.FlightTelemetry;
import app.ui.helper.ContextResources;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public final class RcAlarms extends DeviceProblemDetector {

    /**
     * Update order on each pass follows this list. The list is public and mutable.
     */
    public final ArrayList<DeviceProblemDetector> alarms = new ArrayList<>();

    public RcAlarms() {

        // RcErrorStatus strings are resolved here only once, so they stay fixed for the life of
        // this object. The other children resolve their strings on each getProblemMessage call
        // instead.
        ContextResources res=AppKit.INSTANCE.getKit();
        alarms.add(new RcControl());
        alarms.add(new RcRelease());
        // The arguments are the flight-mode code to match, the value returned as the category, and
        // the message. For example, code 3 yields category 2 and the ID FC_ERROR_STATUS_3.
        alarms.add(new RcErrorStatus(2, 3, res.getString(StringResources.operation_dev_rc_sys_8001)));
        alarms.add(new RcErrorStatus(3, 2, res.getString(StringResources.operation_dev_rc_sys_8002)));
        alarms.add(new RcErrorStatus(4, 3, res.getString(StringResources.operation_dev_rc_sys_8003)));
        alarms.add(new RcErrorStatus(8, 3, res.getString(StringResources.operation_dev_rc_sys_8004)));
        alarms.add(new RcErrorStatus(9, 3, res.getString(StringResources.operation_dev_rc_sys_8005)));
        alarms.add(new RcErrorStatus(10, 3, res.getString(StringResources.operation_dev_rc_sys_8006)));
        alarms.add(new RcErrorStatus(12, 2, res.getString(StringResources.operation_dev_rc_sys_8007)));
        alarms.add(new RcErrorStatus(14, 1, res.getString(StringResources.operation_dev_rc_sys_8008)));
        alarms.add(new RcErrorStatus(15, 2, res.getString(StringResources.operation_dev_rc_sys_8009)));
        alarms.add(new RcErrorStatus(20, 2, res.getString(StringResources.operation_dev_rc_sys_8010)));
        alarms.add(new RcErrorStatus(22, 2, res.getString(StringResources.operation_dev_rc_sys_8011)));
        alarms.add(new RcErrorStatus(23, 3, res.getString(StringResources.operation_dev_rc_sys_8012)));
        alarms.add(new RcErrorStatus(24, 3, res.getString(StringResources.operation_dev_rc_sys_8013)));
        alarms.add(new RcErrorStatus(27, 2, res.getString(StringResources.operation_dev_rc_sys_8014)));
        alarms.add(new RcErrorStatus(28, 2, res.getString(StringResources.operation_dev_rc_sys_8015)));
        alarms.add(new RcErrorStatus(29, 2, res.getString(StringResources.operation_dev_rc_sys_8016)));
        alarms.add(new RcErrorStatus(30, 2, res.getString(StringResources.operation_dev_rc_sys_8017)));
        alarms.add(new RcErrorStatus(31, 3, res.getString(StringResources.operation_dev_rc_sys_8018)));
        alarms.add(new RcErrorStatus(32, 3, res.getString(StringResources.operation_dev_rc_sys_8019)));
        alarms.add(new RcErrorStatus(39, 3, res.getString(StringResources.operation_dev_rc_sys_8020)));
        alarms.add(new RcErrorStatus(40, 3, res.getString(StringResources.operation_dev_rc_sys_8021)));
        alarms.add(new RcErrorStatus(41, 3, res.getString(StringResources.operation_dev_rc_sys_8022)));
        alarms.add(new RcErrorStatus(42, 2, res.getString(StringResources.operation_dev_rc_sys_8023)));
        alarms.add(new RcErrorStatus(43, 2, res.getString(StringResources.operation_dev_rc_sys_8024)));
        alarms.add(new RcErrorStatus(44, 3, res.getString(StringResources.operation_dev_rc_sys_8025)));
        alarms.add(new RcErrorStatus(45, 3, res.getString(StringResources.operation_dev_rc_sys_8026)));
        alarms.add(new RcErrorStatus(46, 3, res.getString(StringResources.operation_dev_rc_sys_8027)));
        alarms.add(new RcErrorStatus(47, 3, res.getString(StringResources.operation_dev_rc_sys_8028)));
        alarms.add(new RcErrorStatus(48, 3, res.getString(StringResources.operation_dev_rc_sys_8029)));
        alarms.add(new RcErrorStatus(49, 3, res.getString(StringResources.operation_dev_rc_sys_8030)));
        alarms.add(new RcErrorStatus(50, 3, res.getString(StringResources.operation_dev_rc_sys_8031)));
        alarms.add(new RcErrorStatus(51, 3, res.getString(StringResources.operation_dev_rc_sys_8032)));
        alarms.add(new RcErrorStatus(52, 3, res.getString(StringResources.operation_dev_rc_sys_8033)));
        alarms.add(new RcErrorStatus(53, 3, res.getString(StringResources.operation_dev_rc_sys_8034)));
        // Module types 3 and 22 are each looked up with index 0 in the Uav's category store.
        alarms.add(new ModuleOffline(3));
        alarms.add(new ModuleOffline(22));
    }

    @Override
    public boolean checkProblem(DeviceProfile device) {

        Uav uav;
        if (!((device instanceof Uav) && (uav = (Uav) device) != null)) {
            return false;
        }

        boolean faulty = false;
        for (DeviceProblemDetector alarm : alarms) {
            alarm.updateProblem(uav);
            if (!faulty) {
                faulty = alarm.isFaulty();
            }
        }
        return faulty;

    }

    /**
     * Reports a module that the category store knows about but marks offline, and only while the
     * Uav itself is online. The level is 4, and there is no category override.
     */
    public final class ModuleOffline extends DeviceProblemDetector{
        public final int moduleType;

        public ModuleOffline(int moduleType) {
            this.moduleType = moduleType;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            // The message is the formatted module name followed directly by the offline text, with
            // no separator in between.
            return UavStatusFormatter.INSTANCE.getModuleName(moduleType)
                    +AppKit.INSTANCE.getKit().getString(StringResources.operation_main_module_offline);
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // The ID has no device id, so two devices with the same module type share it.
            return "Module_Offline_moduleType_"+moduleType;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav;
            if (!(device instanceof Uav)) {
                return false;
            }
            uav= (Uav) device;
            // An offline Uav returns false here first, so its modules are not also reported
            // offline one by one.
            if(!uav.isOnline()){
                return false;
            }
            ModuleInfo rc=((Uav)device).getCategoryStore().find(moduleType,0);

            // A module not found in the store comes back null and is not reported. Only a found
            // module whose own flag says offline is reported.
            return rc != null && !rc.isOnline();
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 4;
        }
    }

    /**
     * Matches one code against the telemetry flight mode. The constructor's level argument is
     * returned as the category, while the problem level is fixed at 4.
     */
    public final class RcErrorStatus extends DeviceProblemDetector {

        public final int code;
        public final int level;
        public final String message;

        public RcErrorStatus(int code, int level, String message) {
            this.code = code;
            this.level = level;
            this.message = message;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return level;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return message;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // The ID carries no device id, so every device reporting the same code maps to one ID,
            // for example FC_ERROR_STATUS_14.
            return "FC_ERROR_STATUS_" + code;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            if (!(device instanceof Uav)) {
                return false;
            }

            Uav uav = (Uav) device;
            FlightTelemetry telemetry = uav.getControllerStatus();
            if (telemetry.isStale()) {
                return false;
            }

            int errorStatus = telemetry.getFlightMode();
            // Requires exact equality. A value such as 5, which has no detector, matches none, and
            // because the codes are distinct at most one RcErrorStatus matches per sample.
            return errorStatus == code;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 4;
        }
    }

    /**
     * Reports for a limited run of samples after compassStatus was 3; category 1, level 4. Its
     * counters persist between calls on this instance.
     */
    public final class RcControl extends DeviceProblemDetector {
        @Override
        public String getProblemMessage(DeviceProfile device) {
            return AppKit.INSTANCE.getKit().getString(StringResources.operation_0228_110);
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return device.getId()+"_RC_Control";
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 1;
        }

        /**
         * lastState is the compassStatus of the previous fresh sample, and 0 before any sample.
         * retryCount counts consecutive samples that follow a 3 and is capped at 10. pending is
         * true while that run lasts.
         */
        public int lastState;
        public int retryCount;
        public boolean pending;
        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav;
            if (!((device instanceof Uav) && (uav = (Uav) device) != null)) {
                return false;
            }
            // Offline or stale samples return early without touching the counters, so they neither
            // reset nor extend a run.
            if(!uav.isOnline()){
                return false;
            }
            FlightTelemetry telemetry = uav.getControllerStatus();
            if (telemetry.isStale()) {
                return false;
            }

            // Reports while the previous state was 3, until the count reaches 10
            if (lastState == 3) {
                // Decisions lag one sample, because lastState is read before it is overwritten
                // below. With compassStatus 3 on every sample, the first call returns false and
                // the next nine return true, with retryCount going from 1 to 9. From retryCount 10
                // on the result stays false, and the cap keeps the count from growing without
                // bound.
                retryCount++;
                if (retryCount > 10) {
                    retryCount = 10;
                }
                pending = true;
            } else {
                // Any other previous state ends the run, so a later 3 starts a fresh run of up to
                // nine reports.
                retryCount = 0;
                pending = false;
            }
            lastState = telemetry.compassStatus;

            return pending && retryCount < 10;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 4;
        }
    }


    /**
     * The inverse of RcControl: it reports for a limited run while the previous compassStatus was
     * anything other than 3; category 1, level 4.
     */
    public final class RcRelease extends DeviceProblemDetector {
        @Override
        public String getProblemMessage(DeviceProfile device) {
            return AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_rc_sys_8035);
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return device.getId()+"_RC_release_Control";
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 1;
        }

        /**
         * lastState starts at 0, which is not 3, so right after construction the first fresh
         * online sample already reports, with retryCount 1.
         */
        public int lastState;
        public int lastLevel=-1;

        public int retryCount;
        public boolean pending;

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav;
            if (!((device instanceof Uav) && (uav = (Uav) device) != null)) {
                return false;
            }
            if(!uav.isOnline()){
                return false;
            }
            FlightTelemetry telemetry = uav.getControllerStatus();
            if (telemetry.isStale()) {
                return false;
            }

            // Reports while the previous state was not 3, until the count reaches 10
            if (lastState != 3) {
                // For example, previous states 0, 1, 1 and so on give true while retryCount goes
                // from 1 to 9, then false from the tenth sample. A previous state of 3 resets the
                // run.
                retryCount++;
                if (retryCount > 10) {
                    retryCount = 10;
                }
                pending = true;
            } else {
                retryCount = 0;
                pending = false;
            }

            // Stored after the decision, so the current sample only affects the result of the next
            // call.
            lastState = telemetry.compassStatus;

            return pending && retryCount < 10;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 4;
        }
    }


}

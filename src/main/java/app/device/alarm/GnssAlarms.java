/*
 * Groups GNSS and RTK alarm detectors under one parent detector. The constructor fills a list with
 * child detectors. Each checkProblem pass hands the same Uav to every child's updateProblem and
 * reports a problem if any child is then faulty. Children read either the RTK status state or the
 * controller's flight telemetry, and they skip stale samples. EnterRtk and OutOfRtk keep timing
 * and counter fields between calls, so their results depend on being called once per sample, in
 * order, on the same instance.
 */
package app.device.alarm;

import androidx.annotation.StringRes;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resource.StringResources;
import app.device.manager.DeviceProblemDetector;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.uav.device.state.LowBatteryChecker;
import app.telemetry.vehicle.FlightTelemetry;
import app.telemetry.vehicle.VehicleState;
import app.util5.Logger;

import java.util.ArrayList;

@SuppressWarnings("CanBeFinal")
public final class GnssAlarms extends DeviceProblemDetector {

    /**
     * The order of this list is the order in which children are updated on each pass. The list is
     * public and mutable, so detectors added later are updated too.
     */
    public final ArrayList<DeviceProblemDetector> alarms = new ArrayList<>();

    public GnssAlarms() {

        alarms.add(new LackOfSatellites());
        alarms.add(new EnterRtk());
        alarms.add(new OutOfRtk());
        alarms.add(new RtkTimeout());
        // There is one detector per network status code, and each matches only when the RTK state
        // reports exactly that code. Because the codes are distinct, at most one of these matches
        // on a given sample.
        alarms.add(new GnssNetStatus(800, StringResources.operation_gnss_net_status_800));
        alarms.add(new GnssNetStatus(801, StringResources.operation_gnss_net_status_801));
        alarms.add(new GnssNetStatus(802, StringResources.operation_gnss_net_status_802));
        alarms.add(new GnssNetStatus(804, StringResources.operation_gnss_net_status_804));
        alarms.add(new GnssNetStatus(805, StringResources.operation_gnss_net_status_805));
        alarms.add(new GnssNetStatus(806, StringResources.operation_gnss_net_status_806));
        alarms.add(new GnssNetStatus(807, StringResources.operation_gnss_net_status_807));
        alarms.add(new GnssNetStatus(810, StringResources.operation_gnss_net_status_810));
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

    @SuppressWarnings("SameParameterValue")
    public static final class GnssNetStatus extends DeviceProblemDetector {

        /**
         * Compared with the RTK state's heading value, and also used as the last part of the
         * problem ID.
         */
        public final long code;
        public final @StringRes
        int resId;

        public GnssNetStatus(long code, @StringRes int resId) {
            this.code = code;
            this.resId = resId;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return AppKit.INSTANCE.getKit().getString(resId);
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // The ID is per device: device id A1 with code 801 gives A1_3_801, so the same code on
            // two devices yields separate problems.
            return device.getId() + "_3_" + code;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav;
            if (!((device instanceof Uav) && (uav = (Uav) device) != null)) {
                return false;
            }

            VehicleState state = uav.getRtkStatus();
            // A stale state means no current status, so it never matches a code.
            if (state.isStale()) {
                return false;
            }
            // Requires exact equality, so a state reporting 803, which has no detector in the
            // list, matches none of them.
            return state.getHeading()==code;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 3;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 2;
        }
    }


    /**
     * Reports while the vehicle is landed and the controller telemetry's RTK status exceeds 10;
     * level 3, category 2.
     */
    public static final class RtkTimeout extends DeviceProblemDetector {

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return AppKit.INSTANCE.getKit().getString(StringResources.operation_gnss_status_0003);
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return device.getId() + "_3_RTK_TIME_OUT";
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {

            Uav uav;
            if (!((device instanceof Uav) && (uav = (Uav) device) != null)) {
                return false;
            }

            FlightTelemetry telemetry = uav.getControllerStatus();
            if (telemetry.isStale()) {
                return false;
            }

            // The comparison is strict: an RTK status of 11 reports and 10 does not. An airborne
            // vehicle never reports here.
            return telemetry.isLanded() && telemetry.getRtkStatus() > 10;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 3;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 2;
        }
    }

    /**
     * Result comes entirely from LowBatteryChecker. A non-Uav device is passed to it as null, so
     * that checker's handling of null decides the result.
     */
    public static final class LackOfSatellites extends DeviceProblemDetector {
        @Override
        public String getProblemMessage(DeviceProfile device) {
            return AppKit.INSTANCE.getKit().getString(StringResources.operation_gnss_status_0001);
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {

            Uav uav = ((device instanceof Uav) ? (Uav) device : null);
            return LowBatteryChecker.INSTANCE.isBatteryLow(uav);
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 3;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 2;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // A fixed ID with no device id, so the same string is produced for every device.
            return "GNSS_LACK_OF_SATELLITES";
        }
    }

    /**
     * A stateful detector tied to the landed state, with category 1. Its fields are kept per
     * instance, not per device, so samples from two devices sent through one instance would mix
     * their timing.
     */
    public static final class EnterRtk extends DeviceProblemDetector {
        @Override
        public String getProblemMessage(DeviceProfile device) {
            return AppKit.INSTANCE.getKit().getString(StringResources.operation_gnss_status_0002_resume);
        }

        /**
         * pending marks that a report has been made since the last airborne sample. count is the
         * number of reports since then. sinceMillis is the time of the last airborne sample and
         * stays 0 until one is seen.
         */
        public boolean pending;
        public long sinceMillis;
        public int count;

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav;
            uav = ((device instanceof Uav) ? (Uav) device : null);
            if (uav == null) {
                return false;
            }

            FlightTelemetry telemetry = uav.getControllerStatus();
            if (telemetry.isStale()) {
                return false;
            }

            // Because sinceMillis starts at 0, the first landed sample after construction already
            // passes the 10 s check. Example: an airborne sample arrives at t. Landed samples
            // return false until more than 10 s after t. The next 10 landed samples then return
            // true, with count going from 1 to 10. After that the result is false until an
            // airborne sample resets the fields.
            if (telemetry.isLanded()) {

                // Reports once the state has held for over 10 s, then until the count reaches 10
                if ((System.currentTimeMillis() - sinceMillis) > 10000 && (!pending || count < 10)) {
                    pending = true;
                    count++;

                    Logger.instance.logLongDebug("DEV","进入RTK");
                    return true;
                }

            } else {
                // Each airborne sample restarts the 10 s window and clears the counters, so a
                // landing must last over 10 s before reporting begins.
                sinceMillis = System.currentTimeMillis();
                pending = false;
                count = 0;
            }


            return false;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 3;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 1;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return "GNSS_ENTER_RTK";
        }
    }

    /**
     * Mirrors EnterRtk for the airborne state, with category 2 and its own per-instance timing
     * fields.
     */
    public static final class OutOfRtk extends DeviceProblemDetector {
        @Override
        public String getProblemMessage(DeviceProfile device) {
            return AppKit.INSTANCE.getKit().getString(StringResources.operation_gnss_status_0002);
        }

        public boolean pending;
        public long sinceMillis;
        public int count;

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav;
            uav = ((device instanceof Uav) ? (Uav) device : null);

            if (uav == null) {
                return false;
            }

            FlightTelemetry telemetry = uav.getControllerStatus();
            if (telemetry.isStale()) {
                return false;
            }

            // After a landed sample at t, airborne samples return false until more than 10 s after
            // t. The next 10 airborne samples then return true, with count going from 1 to 10.
            // pending is set on landing and cleared by the first report, and count is reset on
            // landing, so the count limit is what ends the reports. With no landed sample yet,
            // sinceMillis is 0 and reporting starts on the first airborne sample.
            if (!telemetry.isLanded()) {
                // Reports once the state has held for over 10 s, then until the count reaches 10
                if ((System.currentTimeMillis() - sinceMillis) > 10000 && (pending || count < 10)) {
                    pending = false;
                    count++;
                    return true;
                }
            } else {
                sinceMillis = System.currentTimeMillis();
                pending = true;
                count = 0;
            }


            return false;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 3;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 2;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return "GNSS_OUT_OF_RTK";
        }
    }
}

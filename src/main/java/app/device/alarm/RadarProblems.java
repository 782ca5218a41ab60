/*
 * Detects radar faults on a vehicle. RadarProblems holds one RadarErrorBitProblem for each single
 * error bit from 2 to 2048, plus an OfflineRadarProblem. Its checkProblem updates every child and
 * reports a problem when any child is faulty. Bit detectors test the error state of the first
 * radar status entry and skip stale data, while the offline detector checks connection, sensing
 * and the module list. All children use problem level 5, and each detector picks its own category.
 */
package app.device.alarm;

import androidx.annotation.StringRes;

import com.ralranix.support.basecompat.kit.AppKit;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.manager.DeviceProblemDetector;
import app.device.model.Uav;
import app.resource.StringResources;
import app.telemetry.vehicle.RadarStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RadarProblems extends DeviceProblemDetector {
    /**
     * Holds the children in construction order, with the offline detector last.
     */
    public final ArrayList<DeviceProblemDetector> items = new ArrayList<>();

    @Override
    public boolean checkProblem(DeviceProfile device) {
        Intrinsics.checkNotNullParameter(device, "device");
        Uav it = (device instanceof Uav) ? (Uav) device : null;
        if (it == null) {
            return false;
        }
        boolean result = false;
        // There is no early exit, so every child is updated on each check, even after one is found
        // faulty.
        for (DeviceProblemDetector item : this.items) {
            item.updateProblem(it);
            if (!result) {
                result = item.isFaulty();
            }
        }
        return result;
    }

    /**
     * Reports the front radar as offline, with level 5 and category 2.
     */
    public static final class OfflineRadarProblem extends DeviceProblemDetector {
        @Override
        public int getProblemCategory(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 2;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 5;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            Uav it = (device instanceof Uav) ? (Uav) device : null;
            // No problem is raised unless the vehicle is online, sense data has been read and the
            // radar active mask is positive. A vehicle without radar or without data therefore
            // stays silent.
            if (it == null || !it.isOnline() || it.getSenseStatus().bytesRead == 0 || it.getRadarStatus().getActiveMask() <= 0) {
                return false;
            }
            List<RadarStatus.RadarModule> modules = it.getRadarStatus().getModules();
            // When the radar is active but no modules are listed, it counts as offline.
            if (modules.isEmpty()) {
                return true;
            }
            for (RadarStatus.RadarModule module : modules) {
                // Only module id 1 is checked, and status 0 on it is a fault; for example, modules
                // {id 2 status 0, id 1 status 0} return true on the second entry.
                if (module.getId() == 1 && module.getStatus() == 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return "front_radar_Offline";
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return AppKit.instance.getKit().getString(StringResources.operation_main_module_offline_ray);
        }
    }

    public static final class RadarErrorBitProblem extends DeviceProblemDetector {
        /**
         * The single bit of the radar error state that this detector watches.
         */
        public final int mask;
        public final int descriptionRes;

        public RadarErrorBitProblem(int mask, @StringRes int descriptionRes) {
            this.mask = mask;
            this.descriptionRes = descriptionRes;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            int bit = this.mask;
            // Masks 16 and 1024 get category 1; every other mask gets 2.
            if (bit != 16 && bit != 1024) {
                return 2;
            }
            return 1;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 5;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Mask 64, for example, gives RADAR_STATUS_64.
            return Intrinsics.stringPlus("RADAR_STATUS_", Integer.valueOf(this.mask));
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return AppKit.instance.getKit().getString(this.descriptionRes);
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            Uav it = (device instanceof Uav) ? (Uav) device : null;
            if (it == null) {
                return false;
            }
            RadarStatus radarStatus = it.getRadarStatus();
            // Stale radar data raises nothing, so error bits from an old report are not reported.
            if (radarStatus.isStale()) {
                return false;
            }
            List<RadarStatus.RadarStatusItem> status = radarStatus.getRadarStatus();
            // Only the first entry is read, and an empty list fires nothing. Example: error state
            // 18 with mask 16 gives 16 == 16, so true; with mask 4 it gives 0, so false.
            return !status.isEmpty() && (status.get(0).getRadarErrorState() & this.mask) == this.mask;
        }
    }

    public RadarProblems() {
        // Each mask is a single bit from 2 to 2048, so the all-bits test in checkProblem amounts
        // to a plain bit test; value 1 has no detector.
        this.items.add(new RadarErrorBitProblem(2, StringResources.operation_radar_error_1));
        this.items.add(new RadarErrorBitProblem(4, StringResources.operation_radar_error_2));
        this.items.add(new RadarErrorBitProblem(8, StringResources.operation_radar_error_3));
        this.items.add(new RadarErrorBitProblem(16, StringResources.operation_radar_error_4));
        this.items.add(new RadarErrorBitProblem(32, StringResources.operation_radar_error_5));
        this.items.add(new RadarErrorBitProblem(64, StringResources.operation_radar_error_6));
        this.items.add(new RadarErrorBitProblem(128, StringResources.operation_radar_error_7));
        this.items.add(new RadarErrorBitProblem(256, StringResources.operation_radar_error_8));
        this.items.add(new RadarErrorBitProblem(512, StringResources.operation_radar_error_9));
        this.items.add(new RadarErrorBitProblem(1024, StringResources.operation_radar_error_10));
        this.items.add(new RadarErrorBitProblem(2048, StringResources.operation_radar_error_11));
        // Added last, so it is updated after all the bit detectors.
        this.items.add(new OfflineRadarProblem());
    }
}

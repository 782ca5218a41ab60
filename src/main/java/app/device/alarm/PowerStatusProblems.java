/*
 * Detects power-module status faults on a vehicle. PowerStatusProblems builds one
 * PowerStatusProblem for each pair of module 1 to 4 and status code 2 to 11. Its checkProblem
 * updates every child detector and reports a problem when any child is faulty. Each child reads
 * one slot of the power status flag array and fires when that slot equals its code. Its id and
 * message include the module number, so every pair stays distinct.
 */
package app.device.alarm;

import androidx.annotation.StringRes;

import com.ralranix.support.basecompat.kit.AppKit;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.manager.DeviceProblemDetector;
import app.device.model.Uav;
import app.resource.StringResources;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PowerStatusProblems extends DeviceProblemDetector {
    /**
     * Holds the children in construction order: 40 detectors grouped by module, ten codes each.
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
        // The loop never stops early, so every child refreshes its own state even after one is
        // found faulty; result only latches the first true.
        for (DeviceProblemDetector item : this.items) {
            item.updateProblem(it);
            if (!result) {
                result = item.isFaulty();
            }
        }
        return result;
    }

    public PowerStatusProblems() {
        // module is incremented before adding and tested after. The loop therefore adds modules 1,
        // 2 and 3, then 4 (the test 3 <= 3 still passes), before 4 <= 3 ends it.
        int module = 0;
        do {
            module++;
            this.items.add(new PowerStatusProblem(module, 2, StringResources.operation_power_status_2));
            this.items.add(new PowerStatusProblem(module, 3, StringResources.operation_power_status_3));
            this.items.add(new PowerStatusProblem(module, 4, StringResources.operation_power_status_4));
            this.items.add(new PowerStatusProblem(module, 5, StringResources.operation_power_status_5));
            this.items.add(new PowerStatusProblem(module, 6, StringResources.operation_power_status_6));
            this.items.add(new PowerStatusProblem(module, 7, StringResources.operation_power_status_7));
            this.items.add(new PowerStatusProblem(module, 8, StringResources.operation_power_status_8));
            this.items.add(new PowerStatusProblem(module, 9, StringResources.operation_power_status_9));
            this.items.add(new PowerStatusProblem(module, 10, StringResources.operation_power_status_10));
            this.items.add(new PowerStatusProblem(module, 11, StringResources.operation_power_status_11));
        } while (module <= 3);
    }

    public static final class PowerStatusProblem extends DeviceProblemDetector {
        public final int moduleIndex;
        public final int statusCode;
        public final int descriptionRes;

        public PowerStatusProblem(int moduleIndex, int statusCode, @StringRes int descriptionRes) {
            this.moduleIndex = moduleIndex;
            this.statusCode = statusCode;
            this.descriptionRes = descriptionRes;
        }

        /**
         * Level and category are fixed at 2 for every power status problem, whatever the device.
         */
        @Override
        public int getProblemLevel(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 2;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 2;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            int module;
            Intrinsics.checkNotNullParameter(device, "device");
            Uav it = (device instanceof Uav) ? (Uav) device : null;
            // moduleIndex is 1-based. A module beyond the array length, for example 4 with three
            // flags, counts as no problem instead of reading out of range.
            if (it == null || (module = this.moduleIndex) > it.getPowerStatus().getFlags().length) {
                return false;
            }
            int index = module - 1;
            // Example: flags {0, 7, 0} checked by the detector for module 2 and code 7 reads index
            // 1 and reports a fault.
            return (index >= 0 && it.getPowerStatus().getFlags()[index] == this.statusCode) || false;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder();
            // The message is 'M' and the module number followed directly by the localized text,
            // for example M3 and then the description.
            sb.append('M');
            sb.append(this.moduleIndex);
            sb.append(AppKit.instance.getKit().getString(this.descriptionRes));
            return sb.toString();
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Module 2 with code 7 gives UAV_PROBLEM_POWER_M2_STATUS_7, an id unique to each
            // module and code pair.
            StringBuilder sb = new StringBuilder();
            sb.append("UAV_PROBLEM_POWER_M");
            sb.append(this.moduleIndex);
            sb.append("_STATUS_");
            sb.append(this.statusCode);
            return sb.toString();
        }
    }
}

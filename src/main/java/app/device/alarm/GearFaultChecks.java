/*
 * Detects steering-gear faults on UAV_V aircraft with one composite detector that owns per-gear,
 * per-status child checks. The constructor builds the child list once. Each outer checkProblem
 * call passes the same Uav to every child's updateProblem, then reads that child's isFaulty flag.
 * A child matches when the value stored at its gear index in the fifth-pair buffer equals its
 * status code, and its id and message are built from that index and code.
 */
package app.device.alarm;

import com.ralranix.agri.v4.operation.device.model.DeviceType;
import com.ralranix.support.basecompat.kit.AppKit;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.manager.DeviceProblemDetector;
import app.device.model.Uav;
import app.resource.StringResources;
import app.ui.helper.ContextResources;

import java.util.ArrayList;

public final class GearFaultChecks extends DeviceProblemDetector {

    /**
     * Child checks in registration order, built by the constructor and walked on every outer
     * checkProblem call.
     */
    public final ArrayList<DeviceProblemDetector> checks  = new ArrayList<>();

    public GearFaultChecks() {
        ContextResources res = AppKit.Companion.getKit();

        // Builds nine checks for each of the indices 1 and 2, so 18 in all, covering status codes
        // 3 to 10 and 12.
        for (int i = 1; i <= 2; ++i) {

            checks.add(new GearStatusCheck(i, 3, (res.getString(StringResources.operation_dev_gear_sys_5001))));
            checks.add(new GearStatusCheck(i, 4, (res.getString(StringResources.operation_dev_gear_sys_5002))));
            checks.add(new GearStatusCheck(i, 5, (res.getString(StringResources.operation_dev_gear_sys_5003))));
            checks.add(new GearStatusCheck(i, 6, (res.getString(StringResources.operation_dev_gear_sys_5004))));
            checks.add(new GearStatusCheck(i, 7, (res.getString(StringResources.operation_dev_gear_sys_5005))));
            checks.add(new GearStatusCheck(i, 8, (res.getString(StringResources.operation_dev_gear_sys_5006))));

            // Statuses 9, 10 and 12 use fixed text instead of a resource lookup.
            checks.add(new GearStatusCheck(i, 9, "未回正"));
            checks.add(new GearStatusCheck(i, 10, "正在回正"));
            checks.add(new GearStatusCheck(i, 12, "磁编码异常"));
        }
    }


    public static final class GearStatusCheck extends DeviceProblemDetector {

        public final int gearIndex;
        public final  int status;
        public final String text;

        public GearStatusCheck(int gearIndex, int status, String text) {
            super();
            this.gearIndex = gearIndex;
            this.status = status;
            this.text = text;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }

            // Only the UAV_V type is examined, so other Uav types never match even if the buffer
            // holds the status.
            if (uav.getType() !=  DeviceType.UAV_V.getType()) {
                return false;
            }

            int[] states = uav.getPowerStatus().getBuffers().getFifthPair();
            // The bounds test returns false on a short buffer instead of throwing; for example,
            // gearIndex 2 against a two-element array gives false.
            return (gearIndex >= 0 && gearIndex <= states.length - 1) && states[gearIndex] == status;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            // Status 8 reports under category 3, and every other status uses 2.
            if(status == 8){
                return 3;
            }
            else{
                return 2;
            }
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 8;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            // Both the message and the id add one to the index, so gearIndex 1 with status 8 gives
            // prefix M2 and id UAV_PROBLEM_STEERING_GEAR_M2_STATUS_8.
            return "M" + (gearIndex + 1) + " 舵机" + text;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return "UAV_PROBLEM_STEERING_GEAR_M" + (gearIndex + 1) +  "_STATUS_" + status;
        }
    }

    @Override
    public boolean checkProblem(DeviceProfile device) {
        Uav uav = device instanceof Uav ? (Uav) device : null;
        if (uav == null) {
            return false;
        }
        boolean faulty = false;
        // Every child is updated on each call even after a fault is found, so none misses a
        // sample; the result is true if any child's isFaulty was true.
        for (DeviceProblemDetector check : checks) {
            check.updateProblem(uav);
            if(faulty == false){
                faulty = check.isFaulty();
            }
        }
        return faulty;
    }

}

/*
 * Derives a device fault flag and a log entry from a device profile through overridable hooks.
 * updateProblem asks checkProblem, and on a fault gathers id, level, message and category from the
 * getters, stamps the problem, passes it to onProblemChanged and then adds it to the profile's
 * operation log. With no fault it removes the entry with the same id. The defaults here report no
 * fault, so a subclass supplies the checks.
 */
package app.device.manager;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.manager.model.DeviceProblem;

public class DeviceProblemDetector {
    public boolean faulty;

    public void updateProblem(Object any) {
        DeviceProfile deviceProfile;
        boolean isDevice = any instanceof DeviceProfile;
        if (isDevice) {
            deviceProfile = (DeviceProfile) any;
        } else {
            deviceProfile = null;
        }
        // Anything that is not a DeviceProfile, null included, returns here and leaves faulty as
        // it was.
        if (deviceProfile == null) {
            return;
        }
        boolean checkProblem = checkProblem(deviceProfile);
        this.faulty = checkProblem;
        if (checkProblem) {
            String problemId = getProblemId(deviceProfile);
            int problemLevel = getProblemLevel(deviceProfile);
            String problemMessage = getProblemMessage(deviceProfile);
            int problemCategory = getProblemCategory(deviceProfile);
            DeviceProblem deviceProblem = new DeviceProblem(problemId, problemLevel, problemMessage, problemCategory);
            deviceProblem.setUpdateAt(System.currentTimeMillis());
            deviceProblem.setDeviceId(deviceProfile.getId());
            deviceProblem.setDeviceName(deviceProfile.getName());
            // The hook runs before the problem is added to the log.
            onProblemChanged(deviceProfile, deviceProblem);
            deviceProfile.getOperationLog().add(deviceProblem);
            return;
        }
        // Removal uses the same id that getProblemId gives for a fault, so a cleared fault drops
        // its own entry.
        String problemId = getProblemId(deviceProfile);
        deviceProfile.getOperationLog().remove(problemId);
    }

    public final boolean isFaulty() {
        return faulty;
    }

    public boolean checkProblem(DeviceProfile deviceProfile) {
        return false;
    }

    public String getProblemId(DeviceProfile deviceProfile) {
        return "";
    }

    public int getProblemLevel(DeviceProfile deviceProfile) {
        return 0;
    }

    public String getProblemMessage(DeviceProfile deviceProfile) {
        return "";
    }

    public int getProblemCategory(DeviceProfile deviceProfile) {
        return 2;
    }

    public void onProblemChanged(DeviceProfile deviceProfile, DeviceProblem deviceProblem) {
    }
}

/*
 * Tracks repeated status code 4105 from a Uav. On each such report it sets a title and message in
 * one shared OccurrenceState and invokes the callback with it. The sub code is stored but not used
 * for counting.
 */
package app.drone.occurrence;

import app.resource.StringResources;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.telemetry.vehicle.MissionProgress;
import app.operation.geometry.StringResProvider;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelfCheckOccurrenceHandler {

    /**
     * The same instance is reused on every call and passed to the callback, so its count carries
     * over between calls.
     */
    public OccurrenceState state = new OccurrenceStateImpl();

    public void handleOccurrence(DeviceProfile device, Function1<? super OccurrenceState, Unit> occurAction) {

        Uav uav;

        Objects.requireNonNull(device, "device");
        Objects.requireNonNull(occurAction, "occurAction");
        if (device instanceof Uav) {
            uav = (Uav) device;
        } else {
            uav = null;
        }
        if (uav == null) {
        } else {
            MissionProgress status = uav.getMissionStatus();
            if (status.getLastUpdate() == 4105) {
                // A run of 4105 reports, following a different code, gives the callback counts 0,
                // 1, 2, and so on. A change of sub code alone does not reset the run.
                if (state.getLastCode() == 4105) {
                    state.setCount(state.getCount() + 1);
                }
                StringBuilder title = new StringBuilder();
                title.append(device.getName());
                StringResProvider strings = StringResProvider.INSTANCE;
                title.append(strings.getString(StringResources.operation_salf_checking));
                state.setTitle(title.toString());
                StringBuilder message = new StringBuilder();
                message.append(device.getName());
                message.append(strings.getString(StringResources.operation_salf_checking));
                state.setMessage(message.toString());
                occurAction.invoke(state);
            } else {
                // Any other code resets the count, but the title and message from the last 4105
                // report remain in the state.
                state.setCount(0);
            }
            // This is written after the callback, so the callback sees the previous call's code.
            // Non-Uav devices never reach this line.
            state.setLastCode(status.getLastUpdate());
            state.setLastSubCode(status.getElapsedMs());
        }
    }
}

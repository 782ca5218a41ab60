/*
 * Raises an occurrence through a callback when a Uav's mission status code is 4102, and counts
 * back-to-back reports of that code in the state object. Each handle call updates the count, title
 * and message, passes that same state object to the callback, and then records the code and sub
 * code for the next call. A device that is not a Uav returns early and leaves the state unchanged.
 */
package app.drone.occurrence;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.device.model.Uav;
import app.telemetry.vehicle.MissionProgress;
import app.resource.StringResources;
import app.operation.geometry.StringResProvider;
import f.n.b.c.d.o.contracts.DeviceProfile;

public final class AvoidObstacleHandler {
    public OccurrenceState state = new OccurrenceStateImpl();

    public AvoidObstacleHandler() {
    }

    public final void handle(DeviceProfile device, Function1<? super OccurrenceState, Unit> occurAction) {
        Uav uav;
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(occurAction, "occurAction");
        if (device instanceof Uav) {
            uav = (Uav) device;
        } else {
            uav = null;
        }
        if (uav == null) {
            return;
        }
        MissionProgress progress = uav.getMissionStatus();
        if (progress.getLastUpdate() == 4102L) {
            // Count repeated reports of the same status code
            if (state.getLastCode() == 4102L) {
                OccurrenceState current = state;
                // For reports 4102, 4102, 4102 the callback sees counts 0, 1 and 2. The first
                // stays 0 because any other code resets the count.
                current.setCount(current.getCount() + 1);
            }
            OccurrenceState current = state;
            current.setTitle(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_avoiding_obstacles)));
            state.setMessage(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_avoiding_obstacles)));
            occurAction.invoke(state);
        } else {
            state.setCount(0);
        }
        // This runs after the comparison so the next call checks against this report. If it ran
        // earlier, every 4102 would look like a repeat.
        state.setLastCode(progress.getLastUpdate());
        state.setLastSubCode(progress.getElapsedMs());
    }
}

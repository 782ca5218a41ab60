/*
 * Reports a Uav's mission status code 4097 through a callback, using one state object that
 * persists across handle calls. Back-to-back 4097 reports raise the count. Each report sets the
 * title and message to the device name plus the entering-route string, and then the callback runs.
 * Any other code sets the count back to zero. The code and sub code are stored last, so each call
 * compares against the one before it.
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

public final class EnterRouteHandler {
    public OccurrenceState state = new OccurrenceStateImpl();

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
        if (progress.getLastUpdate() == 4097L) {
            // Count repeated reports of the same status code
            if (state.getLastCode() == 4097L) {
                OccurrenceState current = state;
                // For a code sequence 4097, 4097, 5, 4097 the callback sees counts 0, 1 and then
                // 0.
                current.setCount(current.getCount() + 1);
            }
            OccurrenceState current = state;
            current.setTitle(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_entering_route)));
            state.setMessage(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_entering_route)));
            occurAction.invoke(state);
        } else {
            // Non-4097 reports fire no callback, but they still overwrite lastCode below.
            state.setCount(0);
        }
        state.setLastCode(progress.getLastUpdate());
        state.setLastSubCode(progress.getElapsedMs());
    }
}

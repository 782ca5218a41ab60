/*
 * Tracks repeated status code 4096 from a Uav. On each such report it writes a title and message
 * into a shared OccurrenceState and passes that state to the callback. The count grows while 4096
 * repeats and returns to 0 on any other code.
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

public final class TakeoffOccurrenceHandler {

    /**
     * This single object is shared across calls and given to the callback, so its count and last
     * code persist between calls.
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
        // A device that is not a Uav is skipped without touching the state, so it cannot interrupt
        // a run.
        if (uav == null) {
        } else {
            MissionProgress status = uav.getMissionStatus();
            if (status.getLastUpdate() == 4096) {
                // Only the code is compared, not the sub code. For example, three 4096 reports
                // after some other code give counts 0, 1 and 2.
                if (state.getLastCode() == 4096) {
                    state.setCount(state.getCount() + 1);
                }
                StringBuilder title = new StringBuilder();
                title.append(device.getName());
                StringResProvider strings = StringResProvider.INSTANCE;
                title.append(strings.getString(StringResources.operation_taking_off));
                state.setTitle(title.toString());
                StringBuilder message = new StringBuilder();
                message.append(device.getName());
                message.append(strings.getString(StringResources.operation_taking_off));
                state.setMessage(message.toString());
                occurAction.invoke(state);
            } else {
                state.setCount(0);
            }
            // This is set after the callback has run, on every Uav call, whether or not the code
            // matched.
            state.setLastCode(status.getLastUpdate());
            state.setLastSubCode(status.getElapsedMs());
        }
    }
}

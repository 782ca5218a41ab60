/*
 * Tracks repeated status code 4101 from a Uav. On each such report it fills one shared
 * OccurrenceState with a title and message and passes it to the callback. The count grows on each
 * consecutive 4101 and drops to 0 on any other code. The code and sub code are stored at the end
 * of every Uav call, so the next call can compare against them.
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

public final class AvoidanceHoverOccurrenceHandler {

    /**
     * Every call writes this one instance and hands it to the callback, so a callback that keeps
     * it will see later changes.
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
        // Devices that are not a Uav are skipped and leave the state untouched, so they neither
        // start nor break a run.
        if (uav == null) {
        } else {
            MissionProgress status = uav.getMissionStatus();
            if (status.getLastUpdate() == 4101) {
                if (state.getLastCode() == 4101) {
                    state.setCount(state.getCount() + 1);
                }
                StringBuilder title = new StringBuilder();
                title.append(device.getName());
                StringResProvider strings = StringResProvider.INSTANCE;
                title.append(strings.getString(StringResources.operation_avoidance_protection_hovering));
                state.setTitle(title.toString());
                StringBuilder message = new StringBuilder();
                message.append(device.getName());
                message.append(strings.getString(StringResources.operation_avoidance_protection_hovering));
                state.setMessage(message.toString());
                occurAction.invoke(state);
            } else {
                state.setCount(0);
            }
            // This runs after the callback, so during the callback the last-code fields still hold
            // the previous call's values.
            state.setLastCode(status.getLastUpdate());
            state.setLastSubCode(status.getElapsedMs());
        }
    }
}

/*
 * Turns a Uav's mission status code 4104 into a hovering occurrence, choosing the title and
 * message by the sub code read from getElapsedMs. The sub codes 12291, 12292 and 12353 each select
 * their own resource string, and any other value uses the generic hovering string. One persistent
 * state object carries the count and the last code and sub code between calls. Each report updates
 * that object in place and hands the same object to occurAction, so a callback that keeps it will
 * see later changes.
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

public final class HoverHandler {
    public OccurrenceState state = new OccurrenceStateImpl();

    public HoverHandler() {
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
        if (progress.getLastUpdate() == 4104L) {
            // The sub code selects the hovering reason; repeats of the same pair are counted
            long elapsedMs = progress.getElapsedMs();
            // This resets the count whenever the previous report had a different code or sub code.
            // As a result, each branch below can only increment the count on an exact repeat of
            // the pair. With a fresh OccurrenceStateImpl, lastCode starts at 0, so the first 4104
            // report also comes through here.
            if (state.getLastCode() != 4104L || state.getLastSubCode() != elapsedMs) {
                state.setCount(0);
            }
            if (elapsedMs == 12291) {
                // A repeat needs both code and sub code to match. Switching from 12291 to 12292
                // resets the count above.
                if (state.getLastCode() == 4104L && state.getLastSubCode() == 12291) {
                    OccurrenceState current = state;
                    // For sub codes 12291, 12291, 12291 the callback sees counts 0, 1 and 2.
                    current.setCount(current.getCount() + 1);
                }
                OccurrenceState current = state;
                current.setTitle(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_avoidance_fail_hovering)));
                state.setMessage(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_avoidance_fail_hovering)));
                occurAction.invoke(state);
            } else if (elapsedMs == 12292) {
                if (state.getLastCode() == 4104L && state.getLastSubCode() == 12292) {
                    OccurrenceState current = state;
                    current.setCount(current.getCount() + 1);
                }
                OccurrenceState current = state;
                current.setTitle(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_nav_error_hovering)));
                state.setMessage(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_nav_error_hovering)));
                occurAction.invoke(state);
            } else if (elapsedMs == 12353) {
                if (state.getLastCode() == 4104L && state.getLastSubCode() == 12353) {
                    OccurrenceState current = state;
                    current.setCount(current.getCount() + 1);
                }
                OccurrenceState current = state;
                current.setTitle(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_plann_fail_hovering)));
                state.setMessage(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_plann_fail_hovering)));
                occurAction.invoke(state);
            } else {
                // Unlisted sub codes share one title, but they are still counted by exact value.
                // For example, 12300 followed by 12301 gives counts 0 and 0, not 0 and 1.
                if (state.getLastCode() == 4104L && state.getLastSubCode() == elapsedMs) {
                    OccurrenceState current = state;
                    current.setCount(current.getCount() + 1);
                }
                OccurrenceState current = state;
                current.setTitle(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_hovering)));
                state.setMessage(Intrinsics.stringPlus(device.getName(), StringResProvider.INSTANCE.getString(StringResources.operation_hovering)));
                occurAction.invoke(state);
            }
        } else {
            // A status code other than 4104 ends the run, and no callback fires for it.
            state.setCount(0);
        }
        // These must stay after the branches, because the checks above read the previous report's
        // pair. The sub code is stored even when the status code is not 4104.
        state.setLastCode(progress.getLastUpdate());
        state.setLastSubCode(progress.getElapsedMs());
    }
}

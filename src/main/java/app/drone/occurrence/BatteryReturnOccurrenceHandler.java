/*
 * Handles status code 4098 from a Uav and picks a localized text from the sub code returned by
 * getElapsedMs. Each call first clears the count unless the previous Uav call had the same code
 * and sub code. The matching branch may then add one, builds the title and message as the device
 * name followed by the text, and invokes the callback with the shared OccurrenceState. Any other
 * code only zeroes the count. Every Uav call ends by recording its code and sub code for the next
 * comparison.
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

public final class BatteryReturnOccurrenceHandler {

    /**
     * This field is public and can be replaced. Every call reads and writes this single instance,
     * and it is the object passed to the callback.
     */
    public OccurrenceState state = new OccurrenceStateImpl();

    public void handleOccurrence(DeviceProfile device, Function1<? super OccurrenceState, Unit> occurAction) {

        Uav uav;

        // A null device or callback throws NullPointerException, with the given name as its
        // message, before any state changes.
        Objects.requireNonNull(device, "device");
        Objects.requireNonNull(occurAction, "occurAction");
        if (device instanceof Uav) {
            uav = (Uav) device;
        } else {
            uav = null;
        }
        // Devices that are not a Uav are ignored entirely. The last code is not touched, so a
        // non-Uav call between two Uav reports does not restart a run.
        if (uav == null) {
        } else {
            MissionProgress status = uav.getMissionStatus();
            if (status.getLastUpdate() == 4098) {
                // Although it comes from getElapsedMs, this value is compared with fixed sub codes
                // below and stored as the last sub code.
                long elapsedMs = status.getElapsedMs();
                // Clears the count when either the code or the sub code differs from the previous
                // call. For example, a previous 4098/12289 followed by 4098/12290 sets the count
                // to 0 before any branch runs.
                if (state.getLastCode() != 4098 || state.getLastSubCode() != elapsedMs) {
                    state.setCount(0);
                }
                if (elapsedMs == 12289) {
                    // The count increments only when the previous call had code 4098 and this same
                    // sub code. For example, 12289, 12289, 12290 from a cleared state gives counts
                    // 0, 1, 0. The switch to 12290 clears the count.
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12289) {
                        state.setCount(state.getCount() + 1);
                    }
                    // The title and message are built the same way: the device name and then the
                    // localized text, with no separator added here.
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_battery_low_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_battery_low_return));
                    state.setMessage(message.toString());
                    // The callback runs before lastCode and lastSubCode are updated. Inside it,
                    // those fields still describe the previous Uav call, and count is the value
                    // just computed.
                    occurAction.invoke(state);
                } else if (elapsedMs == 12290) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12290) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_material_empty_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_material_empty_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12337) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12337) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_storage_empty_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_storage_empty_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12338) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12338) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_spray_spread_err_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_spray_spread_err_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12320) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12320) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12321) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12321) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12322) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12322) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12323) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12323) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12325) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12325) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_bat_current_disparity_return));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_bat_current_disparity_return));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 0) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_returning));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_returning));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                }
            } else {
                // A different code ends the run. Only the count is cleared here, so the title and
                // message keep their last values.
                state.setCount(0);
            }
            // This is recorded on every Uav call, matching or not. One non-4098 report between two
            // 4098 reports therefore restarts the count.
            state.setLastCode(status.getLastUpdate());
            state.setLastSubCode(status.getElapsedMs());
        }
    }
}

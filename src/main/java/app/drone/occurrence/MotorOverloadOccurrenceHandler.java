/*
 * Handles status code 4103 from a Uav and picks text from the sub code returned by getElapsedMs.
 * Four sub codes add a motor label, M1 to M4, before the overload text. Others map to load,
 * distance-or-load and battery-current texts, and anything else shows the landing text. A run
 * counter in the shared OccurrenceState is cleared whenever the code or sub code changes and is
 * raised on exact repeats. Each report fills the title and message and invokes the callback, and
 * every Uav call ends by storing its code and sub code.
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

public final class MotorOverloadOccurrenceHandler {

    /**
     * This is one mutable instance shared by all calls and passed to the callback. Replacing it
     * from outside starts the counting from whatever the new object holds.
     */
    public OccurrenceState state = new OccurrenceStateImpl();

    public void handleOccurrence(DeviceProfile device, Function1<? super OccurrenceState, Unit> occurAction) {

        Uav uav;

        // A null device or callback fails here with NullPointerException, before the state is read
        // or written.
        Objects.requireNonNull(device, "device");
        Objects.requireNonNull(occurAction, "occurAction");
        if (device instanceof Uav) {
            uav = (Uav) device;
        } else {
            uav = null;
        }
        // Devices that are not a Uav skip all work. The stored code and sub code stay as they
        // were, so such calls do not break a run.
        if (uav == null) {
        } else {
            MissionProgress status = uav.getMissionStatus();
            if (status.getLastUpdate() == 4103) {
                long progress = status.getElapsedMs();
                // Resets the count when the code or sub code differs from the previous Uav call.
                // For example, a previous 4103/12296 followed by 4103/12295 starts the 12295 run
                // at 0.
                if (state.getLastCode() != 4103 || state.getLastSubCode() != progress) {
                    state.setCount(0);
                }
                if (progress == 12295) {
                    // The count grows only when the previous call reported this same code and sub
                    // code. A first report starts the count at 0, so 4103/12295 three times in a
                    // row hands the callback counts 0, 1 and 2. Moving to another sub code under
                    // 4103 clears the count.
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12295) {
                        state.setCount(state.getCount() + 1);
                    }
                    // The title and message use the same layout: the device name, the motor label
                    // "M1" with no space, and then the localized overload text.
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    title.append("M1");
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append("M1");
                    message.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(message.toString());
                    // The last-code fields are updated only after this callback returns, so inside
                    // it they still show the previous call.
                    occurAction.invoke(state);
                } else if (progress == 12296) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12296) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    title.append("M2");
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append("M2");
                    message.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (progress == 12297) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12297) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    title.append("M3");
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append("M3");
                    message.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (progress == 12298) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12298) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    title.append("M4");
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append("M4");
                    message.append(strings.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (progress == 12293) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12293) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (progress == 12294) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12294) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (progress == 12299) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12299) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_far_away_or_excessive_load_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_far_away_or_excessive_load_unable_fly));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else if (progress == 12325) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12325) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_bat_current_disparity_unable_fly));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_bat_current_disparity_unable_fly));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                } else {
                    // For any unlisted sub code, the count rises only if the previous call reported
                    // this same code and sub code. The stored sub code is the raw value, so each
                    // repeated unlisted sub code is counted.
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == progress) {
                        state.setCount(state.getCount() + 1);
                    }
                    // The fallback shows the generic landing text, with no motor label.
                    StringBuilder title = new StringBuilder();
                    title.append(device.getName());
                    StringResProvider strings = StringResProvider.INSTANCE;
                    title.append(strings.getString(StringResources.operation_landing));
                    state.setTitle(title.toString());
                    StringBuilder message = new StringBuilder();
                    message.append(device.getName());
                    message.append(strings.getString(StringResources.operation_landing));
                    state.setMessage(message.toString());
                    occurAction.invoke(state);
                }
            } else {
                // Any code other than 4103 clears only the count. The title and message from the
                // last report stay in the state.
                state.setCount(0);
            }
            // This is stored for every Uav call, so the next call compares against the latest
            // report whether or not it matched 4103.
            state.setLastCode(status.getLastUpdate());
            state.setLastSubCode(status.getElapsedMs());
        }
    }
}

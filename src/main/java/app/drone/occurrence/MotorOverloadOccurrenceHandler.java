package app.drone.occurrence;

import app.resource.StringResources;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.telemetry.vehicle.MissionProgress;
import app.operation.geometry.StringResProvider;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a Uav mission status with code 4103 into a title and message, then hands the shared state
 * to a callback. The state lives across calls so that repeated reports of the same code and sub
 * code can be counted.
 */
public final class MotorOverloadOccurrenceHandler {

    /**
     * Holds the last code, last sub code and count from one call to the next. Reusing one handler
     * for several devices would mix their counts together.
     */
    public OccurrenceState state = new OccurrenceStateImpl();

    /**
     * Both arguments must be non-null, or a NullPointerException naming the parameter is thrown.
     * For a device that is not a Uav the method returns without calling back, and the state,
     * including the count, keeps its old values.
     */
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
            // Only code 4103 reaches the callback; any other code clears the count below.
            if (status.getLastUpdate() == 4103) {
                // The value from getElapsedMs acts as the sub code that picks the text. It is a
                // long compared against int literals.
                long progress = status.getElapsedMs();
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
                    StringBuilder sb = new StringBuilder();
                    sb.append(device.getName());
                    // The literal "M1" goes between the device name and the text with no
                    // separator. The title and the message are built the same way.
                    sb.append("M1");
                    StringResProvider pendingFilter = StringResProvider.INSTANCE;
                    sb.append(pendingFilter.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(sb.toString());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(device.getName());
                    sb2.append("M1");
                    sb2.append(pendingFilter.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(sb2.toString());
                    // The callback runs before lastCode and lastSubCode are updated at the end, so
                    // inside it the state still holds the previous call's codes.
                    occurAction.invoke(state);
                } else if (progress == 12296) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12296) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb22 = new StringBuilder();
                    sb22.append(device.getName());
                    sb22.append("M2");
                    StringResProvider pendingFilter2 = StringResProvider.INSTANCE;
                    sb22.append(pendingFilter2.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(sb22.toString());
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(device.getName());
                    sb3.append("M2");
                    sb3.append(pendingFilter2.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(sb3.toString());
                    occurAction.invoke(state);
                } else if (progress == 12297) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12297) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb23 = new StringBuilder();
                    sb23.append(device.getName());
                    sb23.append("M3");
                    StringResProvider pendingFilter3 = StringResProvider.INSTANCE;
                    sb23.append(pendingFilter3.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(sb23.toString());
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(device.getName());
                    sb4.append("M3");
                    sb4.append(pendingFilter3.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(sb4.toString());
                    occurAction.invoke(state);
                } else if (progress == 12298) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12298) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb24 = new StringBuilder();
                    sb24.append(device.getName());
                    sb24.append("M4");
                    StringResProvider pendingFilter4 = StringResProvider.INSTANCE;
                    sb24.append(pendingFilter4.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setTitle(sb24.toString());
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(device.getName());
                    sb5.append("M4");
                    sb5.append(pendingFilter4.getString(StringResources.operation_motor_overload_unable_fly));
                    state.setMessage(sb5.toString());
                    occurAction.invoke(state);
                } else if (progress == 12293) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12293) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(device.getName());
                    StringResProvider pendingFilter5 = StringResProvider.INSTANCE;
                    sb6.append(pendingFilter5.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setTitle(sb6.toString());
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(device.getName());
                    sb7.append(pendingFilter5.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setMessage(sb7.toString());
                    occurAction.invoke(state);
                } else if (progress == 12294) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12294) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(device.getName());
                    StringResProvider pendingFilter6 = StringResProvider.INSTANCE;
                    sb8.append(pendingFilter6.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setTitle(sb8.toString());
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append(device.getName());
                    sb9.append(pendingFilter6.getString(StringResources.operation_excessive_load_unable_fly));
                    state.setMessage(sb9.toString());
                    occurAction.invoke(state);
                } else if (progress == 12299) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12299) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append(device.getName());
                    StringResProvider pendingFilter7 = StringResProvider.INSTANCE;
                    sb10.append(pendingFilter7.getString(StringResources.operation_far_away_or_excessive_load_unable_fly));
                    state.setTitle(sb10.toString());
                    StringBuilder sb11 = new StringBuilder();
                    sb11.append(device.getName());
                    sb11.append(pendingFilter7.getString(StringResources.operation_far_away_or_excessive_load_unable_fly));
                    state.setMessage(sb11.toString());
                    occurAction.invoke(state);
                } else if (progress == 12325) {
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == 12325) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb12 = new StringBuilder();
                    sb12.append(device.getName());
                    StringResProvider pendingFilter8 = StringResProvider.INSTANCE;
                    sb12.append(pendingFilter8.getString(StringResources.operation_bat_current_disparity_unable_fly));
                    state.setTitle(sb12.toString());
                    StringBuilder sb13 = new StringBuilder();
                    sb13.append(device.getName());
                    sb13.append(pendingFilter8.getString(StringResources.operation_bat_current_disparity_unable_fly));
                    state.setMessage(sb13.toString());
                    occurAction.invoke(state);
                } else {
                    // For any unlisted sub code, the count rises only if the previous call reported
                    // this same code and sub code. The stored sub code is the raw value, so each
                    // repeated unlisted sub code is counted.
                    if (state.getLastCode() == 4103 && state.getLastSubCode() == progress) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb14 = new StringBuilder();
                    sb14.append(device.getName());
                    StringResProvider pendingFilter9 = StringResProvider.INSTANCE;
                    sb14.append(pendingFilter9.getString(StringResources.operation_landing));
                    state.setTitle(sb14.toString());
                    StringBuilder sb15 = new StringBuilder();
                    sb15.append(device.getName());
                    sb15.append(pendingFilter9.getString(StringResources.operation_landing));
                    state.setMessage(sb15.toString());
                    occurAction.invoke(state);
                }
            } else {
                // Any code other than 4103 ends the run, so the next 4103 report starts again from
                // 0.
                state.setCount(0);
            }
            // Recorded on every Uav report, matched or not, so the next call compares against this
            // one.
            state.setLastCode(status.getLastUpdate());
            state.setLastSubCode(status.getElapsedMs());
        }
    }
}

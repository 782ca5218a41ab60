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
 * Maps a Uav mission status with code 4098 to one of several texts chosen by sub code. It counts
 * back-to-back repeats of the same code and sub code in the shared state.
 */
public final class BatteryReturnOccurrenceHandler {

    /**
     * The state persists between calls, so counts survive only as long as this instance.
     */
    public OccurrenceState state = new OccurrenceStateImpl();

    /**
     * Throws NullPointerException naming a null argument. A device that is not a Uav is ignored:
     * there is no callback, and the state is not touched.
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
            // Only code 4098 reaches the callback; every other code clears the count below.
            if (status.getLastUpdate() == 4098) {
                // This value is used purely as a sub code compared against fixed long values.
                long elapsedMs = status.getElapsedMs();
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
                    StringBuilder sb = new StringBuilder();
                    sb.append(device.getName());
                    StringResProvider pendingFilter = StringResProvider.INSTANCE;
                    sb.append(pendingFilter.getString(StringResources.operation_battery_low_return));
                    state.setTitle(sb.toString());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(device.getName());
                    sb2.append(pendingFilter.getString(StringResources.operation_battery_low_return));
                    state.setMessage(sb2.toString());
                    // The state is handed over before lastCode and lastSubCode are updated, so the
                    // callback sees the previous report's codes.
                    occurAction.invoke(state);
                } else if (elapsedMs == 12290) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12290) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(device.getName());
                    StringResProvider pendingFilter2 = StringResProvider.INSTANCE;
                    sb3.append(pendingFilter2.getString(StringResources.operation_material_empty_return));
                    state.setTitle(sb3.toString());
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(device.getName());
                    sb4.append(pendingFilter2.getString(StringResources.operation_material_empty_return));
                    state.setMessage(sb4.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12337) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12337) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(device.getName());
                    StringResProvider pendingFilter3 = StringResProvider.INSTANCE;
                    sb5.append(pendingFilter3.getString(StringResources.operation_storage_empty_return));
                    state.setTitle(sb5.toString());
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(device.getName());
                    sb6.append(pendingFilter3.getString(StringResources.operation_storage_empty_return));
                    state.setMessage(sb6.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12338) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12338) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(device.getName());
                    StringResProvider pendingFilter4 = StringResProvider.INSTANCE;
                    sb7.append(pendingFilter4.getString(StringResources.operation_spray_spread_err_return));
                    state.setTitle(sb7.toString());
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(device.getName());
                    sb8.append(pendingFilter4.getString(StringResources.operation_spray_spread_err_return));
                    state.setMessage(sb8.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12320) {
                    // Sub codes 12320 through 12323 all show the same high-temperature text. Each
                    // one still keeps its own run, so alternating among them never increments the
                    // count.
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12320) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append(device.getName());
                    StringResProvider pendingFilter5 = StringResProvider.INSTANCE;
                    sb9.append(pendingFilter5.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(sb9.toString());
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append(device.getName());
                    sb10.append(pendingFilter5.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(sb10.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12321) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12321) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb11 = new StringBuilder();
                    sb11.append(device.getName());
                    StringResProvider pendingFilter6 = StringResProvider.INSTANCE;
                    sb11.append(pendingFilter6.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(sb11.toString());
                    StringBuilder sb12 = new StringBuilder();
                    sb12.append(device.getName());
                    sb12.append(pendingFilter6.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(sb12.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12322) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12322) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb13 = new StringBuilder();
                    sb13.append(device.getName());
                    StringResProvider pendingFilter7 = StringResProvider.INSTANCE;
                    sb13.append(pendingFilter7.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(sb13.toString());
                    StringBuilder sb14 = new StringBuilder();
                    sb14.append(device.getName());
                    sb14.append(pendingFilter7.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(sb14.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12323) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12323) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb15 = new StringBuilder();
                    sb15.append(device.getName());
                    StringResProvider pendingFilter8 = StringResProvider.INSTANCE;
                    sb15.append(pendingFilter8.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setTitle(sb15.toString());
                    StringBuilder sb16 = new StringBuilder();
                    sb16.append(device.getName());
                    sb16.append(pendingFilter8.getString(StringResources.operation_high_temp_on_bat_return));
                    state.setMessage(sb16.toString());
                    occurAction.invoke(state);
                } else if (elapsedMs == 12325) {
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 12325) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb17 = new StringBuilder();
                    sb17.append(device.getName());
                    StringResProvider pendingFilter9 = StringResProvider.INSTANCE;
                    sb17.append(pendingFilter9.getString(StringResources.operation_bat_current_disparity_return));
                    state.setTitle(sb17.toString());
                    StringBuilder sb18 = new StringBuilder();
                    sb18.append(device.getName());
                    sb18.append(pendingFilter9.getString(StringResources.operation_bat_current_disparity_return));
                    state.setMessage(sb18.toString());
                    occurAction.invoke(state);
                } else {
                    // Any unlisted sub code falls back to the returning text. It increments only
                    // if the previous stored sub code was exactly 0, because the raw value, not a
                    // branch marker, is stored.
                    if (state.getLastCode() == 4098 && state.getLastSubCode() == 0) {
                        state.setCount(state.getCount() + 1);
                    }
                    StringBuilder sb19 = new StringBuilder();
                    sb19.append(device.getName());
                    StringResProvider pendingFilter10 = StringResProvider.INSTANCE;
                    sb19.append(pendingFilter10.getString(StringResources.operation_returning));
                    state.setTitle(sb19.toString());
                    StringBuilder sb20 = new StringBuilder();
                    sb20.append(device.getName());
                    sb20.append(pendingFilter10.getString(StringResources.operation_returning));
                    state.setMessage(sb20.toString());
                    occurAction.invoke(state);
                }
            } else {
                // A report with any other code ends the run, so the next 4098 starts counting from
                // 0.
                state.setCount(0);
            }
            // Stored for every Uav report, so the next call compares against the latest codes.
            state.setLastCode(status.getLastUpdate());
            state.setLastSubCode(status.getElapsedMs());
        }
    }
}

/*
 * Turns one mission-status reading from a device into a user-facing alert, held in a shared state
 * object and handed to a callback. Each call to handle reads two values from the device's mission
 * status. When the first value is zero, the second picks one of a fixed set of branches; each
 * branch writes a title and message that start with the device name and pass the same state
 * instance to the callback. The state also carries a repeat counter and the value pair from the
 * previous call, which handle compares against before overwriting it at the end. Calls therefore
 * have to arrive in reading order for the counter to mean anything.
 */
package app.drone.occurrence;

import app.resource.StringResources;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.telemetry.vehicle.MissionProgress;
import app.operation.geometry.StringResProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds a single OccurrenceState for the instance's whole lifetime, and handle does not key
 * anything by device. If one instance is fed readings from several devices, their previous values
 * and counters mix together.
 */
public final class PointConverter implements f.n.b.c.d.o.contracts.Marker {

    /**
     * Public and mutable, so outside code can read it or replace it. Replacing it discards the
     * stored previous pair and counter, and the next call then compares against whatever the new
     * object starts with.
     */
    public OccurrenceState state = new OccurrenceStateImpl();

    /**
     * Its only effects are changes to state and at most one callback invocation per call. The
     * callback runs after the title, message and count are set for this reading, but before the
     * previous pair is updated. Inside the callback, getLastCode and getLastSubCode therefore
     * still report the prior reading.
     */
    public void handle(DeviceProfile device,
                       Function1<? super OccurrenceState, Unit> occurAction) {

        // A null device also fails the instanceof test, so null and non-Uav profiles both take the
        // early return below.
        Uav uav = device instanceof Uav ? (Uav) device : null;
        // Returning here skips the writes at the end of the method. A non-Uav call leaves the
        // counter and the stored previous pair untouched, so the next Uav reading is compared with
        // the last Uav reading.
        if (uav == null) {
            return;
        }

        // The mission status is fetched once, and the code and sub-code used below both come from
        // this object.
        MissionProgress missionProgress = uav.getMissionStatus();
        // Only a zero value here leads to the sub-code lookup. Any other value takes the outer
        // else, which zeroes the counter, and is then stored as the previous code. The next zero
        // reading therefore starts counting afresh.
        if (missionProgress.getLastUpdate() == 0) {
            // The value held in this local both picks the branch below and is compared with the
            // sub-code stored by the previous call.
            long subCode = missionProgress.getElapsedMs();
            // The count only grows while the same code repeats back to back
            if (state.getLastCode() != 0L || state.getLastSubCode() != subCode) {
                // After this reset, a branch can increment only when the previous pair matched,
                // and that is exactly the case that skipped this reset. So a reading that differs
                // from the previous one always ends with count zero.
                state.setCount(0);
            }
            // Each branch follows the same pattern: a possible increment, then title and message,
            // then the callback. Every test is an equality check against a distinct constant, so
            // the order of the branches does not change which one runs.
            if (subCode == 12295) {
                // The comparison uses the codes stored by the previous call, so it must run before
                // they are overwritten at the end of this method. If the previous reading had the
                // same sub-code, the count rises by one. Any other previous reading, including a
                // different known sub-code, resets the count before this chain runs. For example,
                // three readings of 12295 in a row after some other known code raise the count
                // from 0 to 2.
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12295) {
                    state.setCount(state.getCount() + 1);
                }
                // The title joins the device name, a literal marker and the resource text with no
                // separators. The sub-codes 12295 through 12298 share one resource and differ only
                // in this marker.
                state.setTitle(device.getName() + "M1" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                state.setMessage(device.getName() + "M1" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                // Passes the same state object on every call rather than a snapshot. Anything that
                // keeps a reference to it will later see the values written for later readings.
                occurAction.invoke(state);
            } else if (subCode == 12296) {
                // Uses the same repeat test as the first branch. The test is duplicated in every
                // branch, so a change to the counting rule has to be made in each of them.
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12296) {
                    state.setCount(state.getCount() + 1);
                }
                state.setTitle(device.getName() + "M2" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                state.setMessage(device.getName() + "M2" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12297) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12297) {
                    state.setCount(state.getCount() + 1);
                }
                state.setTitle(device.getName() + "M3" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                state.setMessage(device.getName() + "M3" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12298) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12298) {
                    state.setCount(state.getCount() + 1);
                }
                state.setTitle(device.getName() + "M4" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                state.setMessage(device.getName() + "M4" + StringResProvider.INSTANCE.getString(StringResources.operation_motor_overload_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12299) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12299) {
                    state.setCount(state.getCount() + 1);
                }
                // For 12299 and the two branches after it, no marker is inserted. Title and
                // message are the device name followed directly by the resource text, and the two
                // strings are identical.
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_far_away_or_excessive_load_unable_fly));
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_far_away_or_excessive_load_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12293) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12293) {
                    state.setCount(state.getCount() + 1);
                }
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_excessive_load_unable_fly));
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_excessive_load_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12294) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12294) {
                    state.setCount(state.getCount() + 1);
                }
                // 12294 produces text identical to 12293. During the callback the stored sub-code
                // still belongs to the previous reading, so the state passed in does not show
                // which of the two occurred.
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_excessive_load_unable_fly));
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_excessive_load_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12801) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12801) {
                    state.setCount(state.getCount() + 1);
                }
                // From this branch on, the message carries a parenthesised numeric suffix that the
                // title lacks. The message is also set before the title, which makes no difference
                // because both are set before the callback runs.
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_sensor_error_unable_fly) + "（1101）");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_sensor_error_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12802) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12802) {
                    state.setCount(state.getCount() + 1);
                }
                // Same shape as the branch above: only the resource and the suffix change. The
                // title stays free of the suffix, so different sub-codes that share a resource
                // give equal titles.
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_initializing_unable_fly) + "(1102)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_initializing_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12803) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12803) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_error_unable_fly) + "(1103)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_error_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12804) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12804) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_rtk_change_unable_fly) + "(1104)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_rtk_change_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12805) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12805) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_no_rtk_unable_fly) + "(1105)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_no_rtk_unable_fly));
                occurAction.invoke(state);

            } else if (subCode == 12806) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12806) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_system_config_mode_reboot) + "（1106）");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_system_config_mode_reboot));
                occurAction.invoke(state);
            } else if (subCode == 12807) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12807) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_low_voltage_unable_fly) + "(1107)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_low_voltage_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12808) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12808) {
                    state.setCount(state.getCount() + 1);
                }
                // Titles here come from their own resource, so only the message shows the suffix
                // that identifies this sub-code.
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_salf_sate_error_reboot) + "（1108）");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_salf_sate_error_reboot));
                occurAction.invoke(state);
            } else if (subCode == 12809) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12809) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_senser_cali_error_reboot) + "(1109)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_senser_cali_error_reboot));
                occurAction.invoke(state);
            } else if (subCode == 12810) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12810) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_power_error_unable_fly) + "(1110)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_power_error_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12811) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12811) {
                    state.setCount(state.getCount() + 1);
                }
                // Shares its resource with 12810, so the titles of the two are identical and only
                // the message suffix separates them.
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_power_error_unable_fly) + "(1111)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_power_error_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12812) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12812) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_init_fail_unable_fly) + "(1112)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_init_fail_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12813) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12813) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_accuracy_low_move_uav) + "(1113)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_accuracy_low_move_uav));
                occurAction.invoke(state);
            } else if (subCode == 12821) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12821) {
                    state.setCount(state.getCount() + 1);
                }
                // 12821 and 12822 share this resource and, as with 12810 and 12811, differ only in
                // the message suffix.
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_motor_start_fail_reboot) + "(1121)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_motor_start_fail_reboot));
                occurAction.invoke(state);
            } else if (subCode == 12822) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12822) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_motor_start_fail_reboot) + "（1122）");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_motor_start_fail_reboot));
                occurAction.invoke(state);
            } else if (subCode == 12814) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12814) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_rtk_error_unable_fly) + "(1114)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_rtk_error_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12815) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12815) {
                    state.setCount(state.getCount() + 1);
                }
                // 12815 and 12816 also share one resource, so their titles match and only the
                // message suffix tells them apart.
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_speed_error_unable_fly) + "(1115)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_speed_error_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12816) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12816) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_speed_error_unable_fly) + "(1116)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_imu_speed_error_unable_fly));
                occurAction.invoke(state);
            } else if (subCode == 12817) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12817) {
                    state.setCount(state.getCount() + 1);
                }
                // Each of the remaining branches uses its own resource; the count, text and
                // callback steps are the same as above.
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_heading_accuracy_low_unable_fly) + "(1117)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_heading_accuracy_low_unable_fly));
                occurAction.invoke(state);

            } else if (subCode == 12818) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12818) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_uav_unstable_move) + "(1118)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_uav_unstable_move));
                occurAction.invoke(state);
            } else if (subCode == 12819) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12819) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_gps_com_error_reboot) + "(1119)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_gps_com_error_reboot));
                occurAction.invoke(state);
            } else if (subCode == 12820) {
                if (state.getLastCode() == 0L && state.getLastSubCode() == 12820) {
                    state.setCount(state.getCount() + 1);
                }
                state.setMessage(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_gps_heading_error_unable_fly) + "(1120)");
                state.setTitle(device.getName() + StringResProvider.INSTANCE.getString(StringResources.operation_gps_heading_error_unable_fly));
                occurAction.invoke(state);
            } else {
                // An unlisted sub-code fires no callback, and the title and message keep whatever
                // the last matched branch wrote. This reset is needed even after the earlier one,
                // because two identical unlisted readings in a row skip that reset and would
                // otherwise leave a stale count.
                state.setCount(0);
            }
        } else {
            // A nonzero code behaves like an unlisted sub-code: no callback, counter zero, title
            // and message unchanged.
            state.setCount(0);
        }

        // These writes must come after every branch. If they were moved above the reset test, each
        // reading would compare equal to itself, the reset would never fire, and the counter would
        // rise on every call, even when the sub-code changed.
        state.setLastCode(missionProgress.getLastUpdate());
        // Stored for every reading that reaches here, including nonzero codes and unlisted
        // sub-codes, so any such reading breaks a run of identical ones. For example, the sequence
        // (0, 12801), (3, 12801), (0, 12801) leaves the count at zero on the third call, because
        // the stored code from the second call is nonzero.
        state.setLastSubCode(missionProgress.getElapsedMs());
    }

}

/*
 * Turns a numeric status error code into a localized message with the code appended.
 */
package app.mission.status;

import app.resource.StringResources;
import app.operation.geometry.StringResProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessages {
    public static final ErrorMessages INSTANCE = new ErrorMessages();

    public final String getErrorMessage(int errorCode) {
        // Code 2 selects operation_bat_offline, 3 operation_es_voltage_diff_over, 4
        // operation_es_cycle_diff_over and 5 operation_es_loadbox_over; any other code gets
        // operation_unkonw_error_code. For example, 4 yields the cycle text followed by "4".
        return errorCode != 2 ? errorCode != 3 ? errorCode != 4 ? errorCode != 5 ? Intrinsics.stringPlus(StringResProvider.INSTANCE.getString(StringResources.operation_unkonw_error_code), Integer.valueOf(errorCode)) : Intrinsics.stringPlus(StringResProvider.INSTANCE.getString(StringResources.operation_es_loadbox_over), Integer.valueOf(errorCode)) : Intrinsics.stringPlus(StringResProvider.INSTANCE.getString(StringResources.operation_es_cycle_diff_over), Integer.valueOf(errorCode)) : Intrinsics.stringPlus(StringResProvider.INSTANCE.getString(StringResources.operation_es_voltage_diff_over), Integer.valueOf(errorCode)) : Intrinsics.stringPlus(StringResProvider.INSTANCE.getString(StringResources.operation_bat_offline), Integer.valueOf(errorCode));
    }
}

/*
 * Decides whether an Acs2's RTK state allows a survey, using one ordered list of conditions. The
 * device must be connected and have mode code 3 and a level code of at least 8. Its coordinates
 * must not both be near zero, its two accuracy values must be below 0.1 and 0.5, and its status
 * must not be 805. The boolean methods return false at the first failing condition. The require
 * and check methods throw XAException with a localized message and codes -9 to -15 instead. The
 * check methods apply the same rules directly to raw protocol messages rather than to a device's
 * stored state.
 */
package app.survey.device;

import android.content.Context;

import app.resource.ids.StringRes;
import app.uav.telemetry.state.FlightRouteState;

import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus;
import com.ralranix.session.protocol.xrtk.model.XRTKKeyDeviceStatus;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyPrecheck {
    /**
     * Shared validator instance; the class holds no fields, so one instance serves all callers.
     */
    public static final SurveyValidator VALIDATOR = new SurveyValidator(null);

    public static final class SurveyValidator {
        public SurveyValidator() {
        }

        /**
         * The marker argument is ignored, and construction delegates to the no-argument
         * constructor.
         */
        public SurveyValidator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Narrower than isSurveyReady: only the connection and mode code 3 are checked.
         */
        public final boolean isRtkFixed(Acs2 device) {
            Intrinsics.checkNotNullParameter(device, "device");
            FlightRouteState state = device.getRtkStatus();
            if (!device.isConnected()) {
                return false;
            }
            return state.getModeCode() == 3;
        }

        /**
         * Checks in a fixed order and returns false at the first failure; requireSurveyReady
         * applies the same conditions but throws instead.
         */
        public final boolean isSurveyReady(Acs2 device) {
            Intrinsics.checkNotNullParameter(device, "device");
            FlightRouteState state = device.getRtkStatus();
            if (!device.isConnected()) {
                return false;
            }
            if (state.getModeCode() != 3) {
                return false;
            }
            if (state.getLevelCode() < 8) {
                return false;
            }
            // Position fails only when both coordinates are within 1e-6 of zero; latitude 0 with
            // longitude 116.3 passes.
            if (Math.abs(state.getLatitude()) < 1.0E-6d) {
                if (Math.abs(state.getLongitude()) < 1.0E-6d) {
                    return false;
                }
            }
            // speed and heading hold the position and height accuracy that DeviceStatusSync copies
            // in, so these are accuracy limits despite the getter names.
            if (state.getSpeed() >= 0.1d) {
                return false;
            }
            if (state.getHeading() >= 0.5d) {
                return false;
            }
            // Only the exact status 805 blocks; every other value passes.
            if (state.getMissionState() == 805) {
                return false;
            }
            return true;
        }

        /**
         * Throws at the first failing condition, with codes -9 through -15 assigned one per check
         * in the order isSurveyReady tests them, and returns normally when all pass.
         */
        public final void requireSurveyReady(Acs2 device) {
            try {
                Intrinsics.checkNotNullParameter(device, "device");
                FlightRouteState state = device.getRtkStatus();
                // The context is fetched before any check, even when all checks pass, because the
                // messages are resource strings.
                Context context = AppKit.INSTANCE.getContext();
                if (!device.isConnected()) {
                    String message = context.getString(StringRes.survey_str_uav_offline);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_uav_offline)");
                    // Example: a disconnected device throws code -9 whatever its RTK state.
                    throw new XAException(-9, message);
                } else if (state.getModeCode() != 3) {
                    String message = context.getString(StringRes.survey_str_enter_rtk_status);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_enter_rtk_status)");
                    throw new XAException(-10, message);
                } else if (state.getLevelCode() < 8) {
                    String message = context.getString(StringRes.survey_str_satellite_low);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_satellite_low)");
                    throw new XAException(-11, message);
                } else if (Math.abs(state.getLatitude()) < 1.0E-6d) {
                    if (Math.abs(state.getLongitude()) < 1.0E-6d) {
                        String message = context.getString(StringRes.survey_str_location_not_obtained);
                        Intrinsics.checkNotNullExpressionValue(message, "context.getString(\n                            R.string.survey_str_location_not_obtained)");
                        throw new XAException(-12, message);
                    }
                }
                if (state.getSpeed() >= 0.1d) {
                    String message = context.getString(StringRes.survey_str_position_accuracy_low);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_position_accuracy_low)");
                    throw new XAException(-13, message);
                } else if (state.getHeading() >= 0.5d) {
                    String message = context.getString(StringRes.survey_str_low_height_accuracy);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_low_height_accuracy)");
                    throw new XAException(-14, message);
                } else if (state.getMissionState() == 805) {
                    String message = context.getString(StringRes.survey_str_request_station_exception);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_request_station_exception)");
                    throw new XAException(-15, message);
                }
            } catch (Throwable error) {
                throw rethrowUnchecked(error);
            }
        }

        /**
         * Same thresholds and codes as requireSurveyReady, applied to a raw status message before
         * DeviceStatusSync copies it into a device. There is no connection check, so code -9 never
         * comes from here.
         */
        public final void checkDeviceStatus(XRTKDeviceStatus data) {
            try {
                Intrinsics.checkNotNullParameter(data, "data");
                Context context = AppKit.INSTANCE.getContext();
                if (data.getFixMode() != 3) {
                    String message = context.getString(StringRes.survey_str_enter_rtk_status);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_enter_rtk_status)");
                    throw new XAException(-10, message);
                } else if (data.getSatelliteNumber() < 8) {
                    String message = context.getString(StringRes.survey_str_satellite_low);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_satellite_low)");
                    throw new XAException(-11, message);
                } else if (Math.abs(data.getLatitude()) < 1.0E-6d) {
                    if (Math.abs(data.getLongitude()) < 1.0E-6d) {
                        String message = context.getString(StringRes.survey_str_location_not_obtained);
                        Intrinsics.checkNotNullExpressionValue(message, "context.getString(\n                R.string.survey_str_location_not_obtained)");
                        throw new XAException(-12, message);
                    }
                }
                // posAccuracy and hgtAccuracy are compared directly here; they are the values
                // isSurveyReady reads as speed and heading.
                if (data.getPosAccuracy() >= 0.1d) {
                    String message = context.getString(StringRes.survey_str_position_accuracy_low);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_position_accuracy_low)");
                    throw new XAException(-13, message);
                } else if (data.getHgtAccuracy() >= 0.5d) {
                    String message = context.getString(StringRes.survey_str_low_height_accuracy);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_low_height_accuracy)");
                    throw new XAException(-14, message);
                } else if (data.getStatusCode() == 805) {
                    String message = context.getString(StringRes.survey_str_request_station_exception);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_request_station_exception)");
                    throw new XAException(-15, message);
                }
            } catch (Throwable error) {
                throw rethrowUnchecked(error);
            }
        }

        /**
         * Runs the same checks and codes as checkDeviceStatus, for the key-status message type.
         */
        public final void checkKeyDeviceStatus(XRTKKeyDeviceStatus data) {
            try {
                Intrinsics.checkNotNullParameter(data, "data");
                Context context = AppKit.INSTANCE.getContext();
                if (data.getFixMode() != 3) {
                    String message = context.getString(StringRes.survey_str_enter_rtk_status);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_enter_rtk_status)");
                    throw new XAException(-10, message);
                } else if (data.getSatelliteNumber() < 8) {
                    String message = context.getString(StringRes.survey_str_satellite_low);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_satellite_low)");
                    throw new XAException(-11, message);
                } else if (Math.abs(data.getLatitude()) < 1.0E-6d) {
                    if (Math.abs(data.getLongitude()) < 1.0E-6d) {
                        String message = context.getString(StringRes.survey_str_location_not_obtained);
                        Intrinsics.checkNotNullExpressionValue(message, "context.getString(\n                R.string.survey_str_location_not_obtained)");
                        throw new XAException(-12, message);
                    }
                }
                if (data.getPosAccuracy() >= 0.1d) {
                    String message = context.getString(StringRes.survey_str_position_accuracy_low);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_position_accuracy_low)");
                    throw new XAException(-13, message);
                } else if (data.getHgtAccuracy() >= 0.5d) {
                    String message = context.getString(StringRes.survey_str_low_height_accuracy);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_low_height_accuracy)");
                    throw new XAException(-14, message);
                } else if (data.getStatusCode() == 805) {
                    String message = context.getString(StringRes.survey_str_request_station_exception);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.survey_str_request_station_exception)");
                    throw new XAException(-15, message);
                }
            } catch (Throwable error) {
                throw rethrowUnchecked(error);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast is erased at run time, so the original throwable is thrown as it is; the
            // return type only lets callers write throw rethrowUnchecked(error).
            throw (T) thrown;
        }
    }
}

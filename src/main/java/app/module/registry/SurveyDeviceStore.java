/*
 * Holds one process-wide device model and alert registry in static fields. Every lookup returns
 * these same shared objects.
 */
package app.module.registry;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;

import app.survey.air.status.EventRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyDeviceStore {

    public static final SurveyDeviceStore INSTANCE = new SurveyDeviceStore();

    public static SurveyDevice device = new SurveyDevice();

    public static EventRegistry alertItem = new EventRegistry();

    public final SurveyDevice getDevice() {
        return device;
    }

    /**
     * The id is only checked for null. Any non-null id returns the one shared device.
     */
    public final SurveyDevice getDeviceById(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return device;
    }

    public final EventRegistry getAlertItem() {
        return alertItem;
    }
}

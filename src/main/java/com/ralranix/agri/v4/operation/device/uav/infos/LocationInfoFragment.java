/*
 * Shows the UAV's positioning details (station, RTK label, differential age, satellite count,
 * accuracy and heading) and refreshes them from the device's telemetry on each StartupTimer event
 * delivered on the main thread. onResume starts the UILooper and then registers with the event
 * bus, and onPause undoes both, so updates arrive only while the fragment is resumed.
 * onViewCreated runs one update directly so the views are filled before the first event. stationId
 * and pendingRefresh make the station-info dispatch run on the first update and afterwards only
 * when the station value changes. Tapping the station row opens a CloudStationDialog unless the
 * controller is connected.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.resource.ColorRes2;
import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.device.model.Uav;
import app.telemetry.vehicle.FlightTelemetry;
import app.telemetry.vehicle.VehicleState;
import app.timer.StartupTimer;
import app.util5.NumberFormatter;
import app.core.EventBusHelper;
import app.core.contract.MessageSink;

import com.ralranix.agri.v4.operation.componats.looper.UILooper;
import com.ralranix.agri.v4.operation.device.uav.rtk.CloudStationDialog;
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LocationInfoFragment
        extends BaseDeviceInfoFragment {
    /**
     * Last value read from getRcSignal; 0 blanks the station label instead of showing station
     * details.
     */
    public int stationId;
    public final UILooper uiLooper = new UILooper();
    /**
     * Starts true so the first update dispatches station info even when the value still equals the
     * initial 0; cleared after that dispatch.
     */
    public boolean pendingRefresh = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_location_info);
    }

    @Override
    public void onPause() {
        // Stops the looper before unregistering, the reverse of onResume, so no update runs
        // against a paused fragment.
        uiLooper.stop(requireContext());
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        uiLooper.start(requireContext());
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events can still arrive during detach; without a host, getView and getString would not
        // be usable.
        if (!isAdded()) {
            return;
        }
        Uav uav = getDevice();
        if (uav == null) {
            return;
        }

        FlightTelemetry telemetry = uav.getControllerStatus();
        VehicleState rtkReading = uav.getRtkStatus();

        // Example: stationId 3 and a new reading of 5 dispatches once and stores 5; the next tick
        // with 5 skips the dispatch.
        if (telemetry.getRcSignal() != stationId || pendingRefresh) {
            stationId = telemetry.getRcSignal();
            pendingRefresh = false;
            DeviceResHelper.INSTANCE.dispatchUpdateStationInfo(uav, telemetry.getRcSignal());
        }

        // Uses the freshly stored value, so a station change to 0 clears the label on the same
        // tick.
        if (stationId == 0) {
            ((TextView) getView().findViewById(ViewIds.tv_device_info_location_station_id)).setText("");
        } else {
            updateStationInfo(telemetry, rtkReading);
        }

        // Flight state 6 selects the light-coloured RTK string; any other value shows the
        // alternative string in orange.
        if (telemetry.getFlightState() == 6) {
            ((TextView) getView().findViewById(ViewIds.tv_device_info_location_rtk)).setText(getString(StringResources.operation_dev_local_rtk));
            ((TextView) getView().findViewById(ViewIds.tv_device_info_location_rtk)).setTextColor(getUiHelper().getColor(ColorRes2.operation_text_light2));
        } else {
            ((TextView) getView().findViewById(ViewIds.tv_device_info_location_rtk)).setText(getString(StringResources.operation_dev_local_ing));
            ((TextView) getView().findViewById(ViewIds.tv_device_info_location_rtk)).setTextColor(getUiHelper().getColor(ColorRes2.operation_text_orange));
        }

        ((TextView) getView().findViewById(ViewIds.tv_device_info_location_diff_age)).setText(telemetry.getRtkStatus() + "s");
        // Values above 100 carry an offset of 100
        ((TextView) getView().findViewById(ViewIds.tv_device_info_location_satellite)).setText(String.valueOf((telemetry.getGpsFixType() > 100) ? telemetry.getGpsFixType() - 100 : telemetry.getGpsFixType()));
        ((TextView) getView().findViewById(ViewIds.tv_device_info_location_accuracy)).setText(NumberFormatter.INSTANCE.formatOneDecimal(telemetry.getBatteryVoltage() / 100) + "m");
        ((TextView) getView().findViewById(ViewIds.tv_device_info_location_heading)).setText(NumberFormatter.INSTANCE.formatOneDecimal(telemetry.getAreaCovered()) + Character.valueOf((char) 176));
    }

    @Override
    public int getIcon() {
        return DrawableIds.operation_selector_device_info_tab_location;
    }

    @Override
    public String getTitle() {
        return AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_local);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // isAdded is already true here, so this direct call fills every field before onResume
        // registers for events.
        onUIChange(new StartupTimer());
        getView().findViewById(ViewIds.vg_device_info_location_station_id).setOnClickListener(clicked -> onStationClick(this, clicked));
    }

    /**
     * Builds the label from the RTK reading's label and the raw value, e.g. label "Base" and value
     * 5 give "Base(#5)", and makes the view visible.
     */
    public final void updateStationInfo(FlightTelemetry telemetry, VehicleState rtkReading) {
        ((TextView) getView().findViewById(ViewIds.tv_device_info_location_station_id)).setText(rtkReading.label + "(#" + telemetry.getRcSignal() + ")");
        ((TextView) getView().findViewById(ViewIds.tv_device_info_location_station_id)).setVisibility(View.VISIBLE);
    }

    /**
     * Static target of the row's click lambda; the fragment is passed explicitly and must not be
     * null.
     */
    public static final void onStationClick(LocationInfoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Uav uav = fragment.getDevice();
        // A null device skips the toast and still opens the dialog, which then receives null as
        // its device.
        if (uav != null && uav.isControllerConnected()) {
            MessageSink kit = fragment.getKit();
            String string = fragment.getString(StringResources.operation_dev_switch_rtk_forbid);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.operation_dev_switch_rtk_forbid)");
            kit.showShortToast(string);
            return;
        }
        CloudStationDialog dialog = new CloudStationDialog();
        dialog.setDevice(fragment.getDevice());
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        // Shown on the child fragment manager, so the dialog is tied to this fragment's lifecycle.
        dialog.show(fragmentManager);
    }
}

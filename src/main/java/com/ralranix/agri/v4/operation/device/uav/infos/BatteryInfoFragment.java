/*
 * Battery tab of the device info dialog. It hosts two child fragments in one container and gives
 * both the device. On each StartupTimer event it shows exactly one of them: the system view when
 * the device reports more than one battery, otherwise the single-battery view. Event bus
 * registration follows onResume and onPause, so no switching happens while the tab is paused.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import android.os.Bundle;
import android.view.View;

import com.ralranix.agri.v4.operation.device.uav.infos.battery.BatteryStatusFragment;
import com.ralranix.agri.v4.operation.device.uav.infos.battery.BatterySystemStatusFragment;
import com.ralranix.support.basecompat.kit.AppKit;

import app.device.model.Uav;
import app.resource.ColorRes2;
import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.core.EventBusHelper;
import app.telemetry.vehicle.UavStatus;
import app.timer.StartupTimer;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BatteryInfoFragment extends BaseDeviceInfoFragment {
    /**
     * Both children are created with the tab and reused, so the isAdded checks in onViewCreated
     * prevent adding them twice.
     */
    public BatteryStatusFragment batteryStatusFragment = new BatteryStatusFragment();
    public BatterySystemStatusFragment batterySystemFragment = new BatterySystemStatusFragment();

    @Override
    public int getIcon() {
        return DrawableIds.operation_selector_device_info_tab_battery;
    }

    @Override
    public String getTitle() {
        return AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_battery2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_battery_info);
    }

    @Override
    public void onPause() {
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUiChange(StartupTimer event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!isAdded()) {
            return;
        }

        Uav uav = getDevice();
        UavStatus batteryStatus = uav == null ? null : uav.getBatteryStatus();
        if (batteryStatus != null) {
            // Example: two batteries show batterySystemFragment; one or zero batteries, or a
            // missing battery status, show batteryStatusFragment.
            if (batteryStatus.getBatteries().size() > 1) {
                getChildFragmentManager().beginTransaction().hide(this.batteryStatusFragment).commit();
                getChildFragmentManager().beginTransaction().show(this.batterySystemFragment).commit();
                return;
            }
            getChildFragmentManager().beginTransaction().show(this.batteryStatusFragment).commit();
            getChildFragmentManager().beginTransaction().hide(this.batterySystemFragment).commit();
            return;
        }
        getChildFragmentManager().beginTransaction().show(this.batteryStatusFragment).commit();
        getChildFragmentManager().beginTransaction().hide(this.batterySystemFragment).commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(getUiHelper().getColor(ColorRes2.operation_design_device_info_background));
        // Both children go into vg_battery_info_content and stay visible together until the first
        // timer event hides one.
        if (!this.batteryStatusFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(ViewIds.vg_battery_info_content, this.batteryStatusFragment).commit();
        }
        if (!this.batterySystemFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(ViewIds.vg_battery_info_content, this.batterySystemFragment).commit();
        }
        // The device comes from the base class, so setDevice must run before this view is created
        // for the children to receive it.
        this.batteryStatusFragment.setDeviceInfo(getDevice());
        this.batterySystemFragment.setDeviceInfo(getDevice());
    }

    public void _$_clearFindViewByIdCache() {
    }
}

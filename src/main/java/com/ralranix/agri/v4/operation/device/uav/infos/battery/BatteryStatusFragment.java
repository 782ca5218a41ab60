/*
 * Shows a summary of the first battery of a Uav and refreshes it on every StartupTimer event
 * delivered on the main thread. The owner assigns the Uav through setDeviceInfo. Events arrive
 * only between onResume and onPause, while the fragment is registered on the shared event bus.
 * Tapping the temperature or cell-voltage area opens a sheet bound to the same Uav at battery
 * position 0, which is the battery this fragment summarizes.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.core.EventBusHelper;
import app.device.model.Uav;
import app.network.info.DurationFormat;
import app.resource.ColorRes2;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.telemetry.vehicle.UavStatus;
import app.timer.StartupTimer;
import app.util5.NumberFormatter;

import com.ralranix.support.basecompat.app.BaseFragment;
import com.ralranix.support.basecompat.kit.AppKit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BatteryStatusFragment extends BaseFragment {
   /**
    * Set from outside before ticks matter; while it is null every tick returns without touching
    * the labels.
    */
   public Uav deviceInfo;

   public final Uav getDeviceInfo() {
      return this.deviceInfo;
   }

   public final void setDeviceInfo(Uav dev) {
      this.deviceInfo = dev;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.operation_fragment_battery_status);
   }

   @Override
   public void onPause() {
      // Unregistering here pairs with the registration in onResume, so ticks stop reaching the
      // fragment while it is not resumed.
      EventBusHelper.instance.unregister(this);
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      EventBusHelper.instance.register(this);
   }

   public void _$_clearFindViewByIdCache() {
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Click handlers are attached here because the views of the layout set in onCreate only
      // exist once the view has been created.
      view.setBackgroundColor(this.getUiHelper().getColor(ColorRes2.operation_design_device_info_background));
      (this.getView().findViewById(ViewIds.vg_battery_status_temp)).setOnClickListener(v -> openTempSheet(this, v));
      ((FrameLayout)this.getView().findViewById(ViewIds.vg_battery_status_cel_voltage)).setOnClickListener(v -> openCelVoltageSheet(this, v));
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onUiChange(StartupTimer event) {
      // Ticks can still arrive after the fragment is detached, when getView would not hold the
      // labels, so the update is skipped.
      if (!this.isAdded()) {
         return;
      }

      Uav device = this.deviceInfo;
      UavStatus batteryStatus;
      if (device == null) {
         batteryStatus = null;
      } else {
         batteryStatus = device.getBatteryStatus();
      }

      if (batteryStatus == null) {
         return;
      }

      // An empty battery list returns early, so the labels keep their previous text instead of
      // being cleared.
      if (batteryStatus.getBatteries().size() <= 0) {
         return;
      }

      // Only the first battery feeds the per-battery labels (cycle, type, capacity, remaining
      // time). The percentage, voltage and current labels read the status object itself, with
      // voltage and current joined as one-decimal values followed by "V/" and "A".
      UavStatus.Battery bat = batteryStatus.getBatteries().get(0);
      ((TextView)this.getView().findViewById(ViewIds.tv_battery_status_soc)).setText(NumberFormatter.INSTANCE.formatNoDecimal(batteryStatus.getLatitude()) + "%");
      ((TextView)this.getView().findViewById(ViewIds.tv_battery_status_cycle_time)).setText(
            AppKit.INSTANCE.getKit().getFormattedString(StringResources.operation_dev_opt_util_7029, new Object[]{bat.getMinCellVoltage()})
         );
      ((TextView)this.getView().findViewById(ViewIds.tv_battery_status_voltage_current)).setText(NumberFormatter.INSTANCE.formatOneDecimal(batteryStatus.getAltitude()) + "V/" + NumberFormatter.INSTANCE.formatOneDecimal(batteryStatus.getSpeed()) + "A");
      ((TextView)this.getView().findViewById(ViewIds.tv_battery_status_battery_version)).setText(this.getString(StringResources.operation_dev_battery_type) + "：" + bat.getModelName());
      ((TextView)this.getView().findViewById(ViewIds.tv_battery_status_battery_capacity)).setText(this.getString(StringResources.operation_dev_battery_size) + "：" + bat.getElapsedTime() + "mAh");
      // mask 14: the last three parameters take their default values
      ((TextView)this.getView().findViewById(ViewIds.tv_battery_status_remain_time)).setText(DurationFormat.formatDuration$default(DurationFormat.INSTANCE, bat.getStartTime(), null, null, null, 14, null));
   }

   /**
    * Static, so the click lambda passes the fragment explicitly. The sheet is shown through the
    * parent fragment manager with position 0, so it reads the same battery this fragment shows.
    */
   public static final void openTempSheet(BatteryStatusFragment fragment, View view) {
      BatteryTempSheet sht = new BatteryTempSheet();
      sht.setDeviceInfo(fragment.getDeviceInfo());
      sht.setPosition(0);
      FragmentManager fragmentManager = fragment.getParentFragmentManager();
      sht.show(fragmentManager);
   }

   /**
    * Mirrors openTempSheet for the cell-voltage sheet, which takes the Uav through setInfoProvider
    * instead of setDeviceInfo.
    */
   public static final void openCelVoltageSheet(BatteryStatusFragment fragment, View view) {
      BatteryCelVoltageSheet sht = new BatteryCelVoltageSheet();
      sht.setInfoProvider(fragment.getDeviceInfo());
      sht.setPosition(0);
      FragmentManager fragmentManager = fragment.getParentFragmentManager();
      sht.show(fragmentManager);
   }
}

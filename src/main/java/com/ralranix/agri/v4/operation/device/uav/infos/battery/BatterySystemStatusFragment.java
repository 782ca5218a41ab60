/*
 * Lists every battery of a Uav in a RecyclerView and shows pack-level remaining time and
 * voltage/current, updated on each StartupTimer event while the fragment is resumed. onViewCreated
 * wires in the adapter and a TouchCallback. That callback's onDragEnd opens the temperature or
 * cell-voltage sheet for the touched row's position. onViewCreated then runs one update directly,
 * so the labels are filled before the first tick. The two text labels change on every tick, while
 * the adapter receives new data at most once per second, as tracked in lastRefreshTime.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.basecompat.touch.TouchCallback;
import app.core.EventBusHelper;
import app.device.model.Uav;
import app.network.info.DurationFormat;
import app.resource.ColorRes2;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.telemetry.vehicle.UavStatus;
import app.timer.StartupTimer;

import com.ralranix.support.basecompat.app.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BatterySystemStatusFragment extends BaseFragment {
   public Uav deviceInfo;
   /**
    * Created once per fragment instance, so the same adapter is reattached to the list each time
    * the view is created.
    */
   public BatteryAdapter adapter;
   public long lastRefreshTime;

   public final Uav getDeviceInfo() {
      return this.deviceInfo;
   }

   public final void setDeviceInfo(Uav dev) {
      this.deviceInfo = dev;
   }

   public BatterySystemStatusFragment() {
      this.adapter = new BatteryAdapter();
      // Starting the clock at construction means the first list refresh waits until one second
      // after creation. This holds even for the direct call made from onViewCreated.
      this.lastRefreshTime = System.currentTimeMillis();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.operation_fragment_battery_system_status);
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

   public void _$_clearFindViewByIdCache() {
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      view.setBackgroundColor(this.getUiHelper().getColor(ColorRes2.operation_design_device_info_background));
      ((RecyclerView)this.getView().findViewById(ViewIds.rcv_battery_list)).setLayoutManager(new LinearLayoutManager(this.requireContext()));
      ((RecyclerView)this.getView().findViewById(ViewIds.rcv_battery_list)).setAdapter(this.adapter);
      ((RecyclerView)this.getView().findViewById(ViewIds.rcv_battery_list)).setNestedScrollingEnabled(false);
      this.adapter.setListener(new TouchCallback() {
         @Override
         public boolean consumeDrag(View view, int position) {
            return false;
         }

         @Override
         public void onDragEnd(View view, int position) {
            // The id of the touched view decides which sheet opens, and any other id does nothing.
            // The row position is handed to the sheet, which uses it to pick the same battery from
            // the Uav's list.
            int id = view.getId();
            if (id == ViewIds.vg_item_battery_temp) {
               BatteryTempSheet sht = new BatteryTempSheet();
               sht.setDeviceInfo(BatterySystemStatusFragment.this.getDeviceInfo());
               sht.setPosition(position);
               FragmentManager fragmentManager = BatterySystemStatusFragment.this.getParentFragmentManager();
               sht.show(fragmentManager);
            } else if (id == ViewIds.vg_item_battery_cel_voltage) {
               BatteryCelVoltageSheet sht = new BatteryCelVoltageSheet();
               sht.setInfoProvider(BatterySystemStatusFragment.this.getDeviceInfo());
               sht.setPosition(position);
               FragmentManager fragmentManager = BatterySystemStatusFragment.this.getParentFragmentManager();
               sht.show(fragmentManager);
            }
         }

         @Override
         public void onDragStart(View view, int position) {
         }
      });
      // The new StartupTimer only triggers an immediate update; onUIChange never reads its
      // contents.
      this.onUIChange(new StartupTimer());
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onUIChange(StartupTimer event) {
      // Guards against ticks that arrive after detach, when getView would not return this layout.
      if (this.isAdded()) {
         Uav device = this.deviceInfo;
         if (device == null) {
            return;
         }

         UavStatus battStatus = device.getBatteryStatus();
         long duration = battStatus.getReportTime();
         // mask 14: the last three parameters take their default values
         ((TextView)this.getView().findViewById(ViewIds.tv_battery_system_remain_time)).setText(DurationFormat.formatDuration$default(DurationFormat.INSTANCE, duration, null, null, null, 14, null));
         ((TextView)this.getView().findViewById(ViewIds.tv_battery_system_voltage_current)).setText(battStatus.getAltitude() + "V/" + battStatus.getSpeed() + 'A');
         // refresh the battery list at most once per second
         long now = System.currentTimeMillis();
         // With ticks every 0.4 s after a refresh at 0 s, the ticks at 0.4 s and 0.8 s skip the
         // list, and the tick at 1.2 s refreshes it and becomes the new base.
         if (now - this.lastRefreshTime < 1000L) {
            return;
         }

         this.lastRefreshTime = now;
         // The adapter receives the list object returned by the status; no copy is made here.
         this.adapter.setData(battStatus.getBatteries());
      }
   }
}

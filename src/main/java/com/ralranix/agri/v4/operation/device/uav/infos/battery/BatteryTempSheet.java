/*
 * A bottom sheet that shows the temperature readings of one battery of a Uav, chosen by index, and
 * refreshes them on every StartupTimer event while resumed. The opener sets the Uav and position
 * before calling show. A missing status or an out-of-range position leaves the labels unchanged.
 * Each displayed value is an integer reading divided by ten with integer division, so 253 shows as
 * 25 ℃.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.core.EventBusHelper;
import app.device.model.Uav;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.telemetry.vehicle.UavStatus;
import app.timer.StartupTimer;

import com.ralranix.support.basecompat.app.BaseSheet;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BatteryTempSheet extends BaseSheet {
   public Uav deviceInfo;
   /**
    * Index into the battery list; it stays 0 when the opener never calls setPosition.
    */
   public int position;

   public final void setDeviceInfo(Uav device) {
      this.deviceInfo = device;
   }

   public final void setPosition(int position) {
      this.position = position;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.operation_sheet_battery_temp);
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

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Zero is a fully transparent color, unlike the two fragments, which set a themed
      // background.
      view.setBackgroundColor(0);
      ((ImageButton)this.getView().findViewById(ViewIds.btn_sheet_battery_temp_close)).setOnClickListener(v -> onCloseClick(this, v));
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onUIChange(StartupTimer event) {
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

      ArrayList<UavStatus.Battery> batteries = batteryStatus.getBatteries();
      int pos = this.position;
      // Checked on every tick because the list can change between ticks; for example, position 2
      // is skipped while only two batteries are reported.
      if (pos < 0 || pos >= batteries.size()) {
         return;
      }

      UavStatus.Battery bat = batteries.get(this.position);
      // The loop reads indexes 0 to 2, so this array needs at least three entries.
      int[] ts = bat.getCellVoltages();
      StringBuilder sb = new StringBuilder();
      int index = 0;

      // the first three temperature readings, in tenths of a degree
      do {
         int i = index++;
         int it = ts[i];
         // Zero and negative readings are left out, so readings 253, 0 and 310 leave "25 ℃ | 31 ℃
         // | " in the builder.
         if (it > 0) {
            sb.append(it / 10 + " ℃ | ");
         }
      } while(index <= 2);

      if (sb.length() > 0) {
         // trimEnd removes the trailing space and the subSequence cuts the final " |", turning "25
         // ℃ | 31 ℃ | " into "25 ℃ | 31 ℃". When no reading is kept, the label shows "--" instead.
         CharSequence trimmed = StringsKt.trimEnd(sb);
         String text = trimmed.subSequence(0, trimmed.length() - 2).toString();
         ((TextView)this.getView().findViewById(ViewIds.tv_battery_cell_temp)).setText(text);
      } else {
         ((TextView)this.getView().findViewById(ViewIds.tv_battery_cell_temp)).setText("--");
      }

      ((TextView)this.getView().findViewById(ViewIds.tv_battery_pcb_temp)).setText(bat.getPercent() / 10 + " ℃");
      ((TextView)this.getView().findViewById(ViewIds.tv_battery_mos_temp)).setText(bat.getStatus() / 10 + " ℃");
   }

   public static final void onCloseClick(BatteryTempSheet sheet, View view) {
      sheet.dismiss();
   }
}

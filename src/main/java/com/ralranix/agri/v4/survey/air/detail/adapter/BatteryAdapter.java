/*
 * Binds one battery's status into a list row: a position label, charge, voltage and current, cycle
 * count, model and design capacity. Each view is found by id once and cached in the holder's view
 * map, so later binds of a recycled holder skip the lookup. Two detail rows get click binding on
 * every bind.
 */
package com.ralranix.agri.v4.survey.air.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.v4.survey.air.detail.status.BatteryStatus;
import com.ralranix.agri.v4.survey.air.view.LineItemView;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.util5.NumberFormatter;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.util2.StringResUtils;

public final class BatteryAdapter extends XAdapter<BatteryStatus.Battery,RVHolder> {
  public BatteryAdapter() {
    super(LayoutRes2.air_survey_item_battery);
  }

  @Override // com.ralranix.support.basecompat.app.adapter.XAdapter
  public void bindItem(RVHolder rvHolder, int position, BatteryStatus.Battery battery) {
    if (battery == null) {
      return;
    }
    // Look up each view, caching it in the holder.
    int titleId = ResourceIds.tv_item_battery_title;
    View titleView = rvHolder.views.get(titleId);
    // A cached entry that is missing or not of the expected type is replaced by a fresh
    // findViewById result; the same pattern repeats for every view below.
    if (titleView == null || !(titleView instanceof TextView)) {
      titleView = rvHolder.itemView.findViewById(titleId);
      rvHolder.views.put(titleId, titleView);
    }
    TextView tvTitle = (TextView) titleView;
    int socId = ResourceIds.liv_item_battery_soc;
    View socView = rvHolder.views.get(socId);
    if (socView == null || !(socView instanceof LineItemView)) {
      socView = rvHolder.itemView.findViewById(socId);
      rvHolder.views.put(socId, socView);
    }
    LineItemView livSoc = (LineItemView) socView;
    int voltageCurrentId = ResourceIds.liv_item_battery_voltage_current;
    View voltageCurrentView = rvHolder.views.get(voltageCurrentId);
    if (voltageCurrentView == null || !(voltageCurrentView instanceof LineItemView)) {
      voltageCurrentView = rvHolder.itemView.findViewById(voltageCurrentId);
      rvHolder.views.put(voltageCurrentId, voltageCurrentView);
    }
    LineItemView livVoltageCurrent = (LineItemView) voltageCurrentView;
    int cycleTimeId = ResourceIds.liv_item_battery_cycle_time;
    View cycleTimeView = rvHolder.views.get(cycleTimeId);
    if (cycleTimeView == null || !(cycleTimeView instanceof LineItemView)) {
      cycleTimeView = rvHolder.itemView.findViewById(cycleTimeId);
      rvHolder.views.put(cycleTimeId, cycleTimeView);
    }
    LineItemView livCycleTime = (LineItemView) cycleTimeView;
    int versionId = ResourceIds.tv_item_battery_version;
    View versionView = rvHolder.views.get(versionId);
    if (versionView == null || !(versionView instanceof TextView)) {
      versionView = rvHolder.itemView.findViewById(versionId);
      rvHolder.views.put(versionId, versionView);
    }
    TextView tvVersion = (TextView) versionView;
    int capacityId = ResourceIds.tv_item_battery_capacity;
    View capacityView = rvHolder.views.get(capacityId);
    if (capacityView == null || !(capacityView instanceof TextView)) {
      capacityView = rvHolder.itemView.findViewById(capacityId);
      rvHolder.views.put(capacityId, capacityView);
    }
    TextView tvCapacity = (TextView) capacityView;
    StringResUtils strings = StringResUtils.instance;
    // Positions are zero-based, so the first battery, at position 0, is labelled 1.
    tvTitle.setText(strings.getFormattedString(SurveyStrings.air_survey_battery_position, Integer.valueOf(position + 1)));
    // The raw state of charge is divided by 10 before the percent sign is appended, with no
    // further formatting.
    livSoc.setValue(battery.getSoc() / 10 + "%");
    // Voltage and current are cast to double before dividing by 1000, so 12345 gives 12.345 before
    // one-decimal formatting.
    livVoltageCurrent.setValue(NumberFormatter.INSTANCE.formatOneDecimal((double) battery.getVoltage() / 1000) + "V/" + NumberFormatter.INSTANCE.formatOneDecimal((double) battery.getCurrent() / 1000) + "A");
    // The cycle count goes into the time-holder format string unchanged, and the design capacity
    // is boxed as a Long for the capacity string.
    livCycleTime.setValue(strings.getFormattedString(SurveyStrings.air_survey_time_holder, battery.getCycleTimes()));
    tvVersion.setText(strings.getFormattedString(SurveyStrings.air_survey_battery_type, battery.getModelString()));
    tvCapacity.setText(strings.getFormattedString(SurveyStrings.air_survey_battery_capacity, Long.valueOf(battery.getDesignCapacity())));
    // The temperature and cell-voltage rows get click binding on each bind, not only when the
    // holder is created; this method fills no values into those two rows.
    rvHolder.bindClick(ResourceIds.liv_item_battery_temp);
    rvHolder.bindClick(ResourceIds.liv_item_battery_cel_voltage);
  }
}

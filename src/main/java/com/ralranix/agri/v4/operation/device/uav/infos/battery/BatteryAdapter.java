/*
 * Binds UavStatus.Battery entries into rows of the operation_item_battery layout for a
 * RecyclerView. For each row, bindItem fetches its TextViews through the holder's view cache,
 * looking each one up by id only on a miss. It then writes the numbered title, the charge text,
 * the voltage and current line, the cycle text, the model and the capacity, all from fields of the
 * battery. Finally it registers the temperature and cell-voltage groups for clicks through
 * RVHolder.bindClick.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.battery;

import android.view.View;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.telemetry.vehicle.UavStatus;
import app.util5.NumberFormatter;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

/**
 * Item type is UavStatus.Battery and holder type is the shared RVHolder.
 */
public final class BatteryAdapter extends XAdapter<UavStatus.Battery, RVHolder> {
    /**
     * Every row inflates the same layout resource.
     */
    public BatteryAdapter() {
        super(LayoutIds.operation_item_battery);
    }

    /**
     * Position is the row index and is used only to number the title.
     */
    @Override
    public void bindItem(RVHolder rvHolder, int position, UavStatus.Battery battery) {
        // A null item leaves the recycled row showing whatever it held before.
        if (battery == null) {
            return;
        }
        // each view is looked up once and then taken from the holder's cache
        int tv_item_battery_title = ViewIds.tv_item_battery_title;
        // A cache hit is reused only when it is a TextView. A missing or differently typed entry
        // triggers findViewById, and the result overwrites the cache slot for that id.
        View titleFound = rvHolder.getViewCache().get(tv_item_battery_title);
        if (titleFound == null || !(titleFound instanceof TextView)) {
            titleFound = rvHolder.itemView.findViewById(tv_item_battery_title);
            rvHolder.getViewCache().put(tv_item_battery_title, titleFound);
        }
        TextView titleView = (TextView) titleFound;
        int tv_item_battery_soc = ViewIds.tv_item_battery_soc;
        View socFound = rvHolder.getViewCache().get(tv_item_battery_soc);
        if (socFound == null || !(socFound instanceof TextView)) {
            socFound = rvHolder.itemView.findViewById(tv_item_battery_soc);
            rvHolder.getViewCache().put(tv_item_battery_soc, socFound);
        }
        TextView socView = (TextView) socFound;
        int tv_item_battery_voltage_current = ViewIds.tv_item_battery_voltage_current;
        View voltageCurrentFound = rvHolder.getViewCache().get(tv_item_battery_voltage_current);
        if (voltageCurrentFound == null || !(voltageCurrentFound instanceof TextView)) {
            voltageCurrentFound = rvHolder.itemView.findViewById(tv_item_battery_voltage_current);
            rvHolder.getViewCache().put(tv_item_battery_voltage_current, voltageCurrentFound);
        }
        TextView voltageCurrentView = (TextView) voltageCurrentFound;
        int tv_item_battery_temp = ViewIds.tv_item_battery_temp;
        View tempFound = rvHolder.getViewCache().get(tv_item_battery_temp);
        if (tempFound == null || !(tempFound instanceof TextView)) {
            tempFound = rvHolder.itemView.findViewById(tv_item_battery_temp);
            rvHolder.getViewCache().put(tv_item_battery_temp, tempFound);
        }
        TextView tempView = (TextView) tempFound;
        int tv_item_battery_cel_voltage = ViewIds.tv_item_battery_cel_voltage;
        View celVoltageFound = rvHolder.getViewCache().get(tv_item_battery_cel_voltage);
        if (celVoltageFound == null || !(celVoltageFound instanceof TextView)) {
            celVoltageFound = rvHolder.itemView.findViewById(tv_item_battery_cel_voltage);
            rvHolder.getViewCache().put(tv_item_battery_cel_voltage, celVoltageFound);
        }
        TextView celVoltageView = (TextView) celVoltageFound;
        int tv_item_battery_cycle_time = ViewIds.tv_item_battery_cycle_time;
        View cycleTimeFound = rvHolder.getViewCache().get(tv_item_battery_cycle_time);
        if (cycleTimeFound == null || !(cycleTimeFound instanceof TextView)) {
            cycleTimeFound = rvHolder.itemView.findViewById(tv_item_battery_cycle_time);
            rvHolder.getViewCache().put(tv_item_battery_cycle_time, cycleTimeFound);
        }
        TextView cycleTimeView = (TextView) cycleTimeFound;
        int tv_item_battery_version = ViewIds.tv_item_battery_version;
        View versionFound = rvHolder.getViewCache().get(tv_item_battery_version);
        if (versionFound == null || !(versionFound instanceof TextView)) {
            versionFound = rvHolder.itemView.findViewById(tv_item_battery_version);
            rvHolder.getViewCache().put(tv_item_battery_version, versionFound);
        }
        TextView versionView = (TextView) versionFound;
        int tv_item_battery_capacity = ViewIds.tv_item_battery_capacity;
        View capacityFound = rvHolder.getViewCache().get(tv_item_battery_capacity);
        if (capacityFound == null || !(capacityFound instanceof TextView)) {
            capacityFound = rvHolder.itemView.findViewById(tv_item_battery_capacity);
            rvHolder.getViewCache().put(tv_item_battery_capacity, capacityFound);
        }
        TextView capacityView = (TextView) capacityFound;
        // Strings come from the AppKit singleton's kit rather than from the row's own context.
        AppKit appKit = AppKit.INSTANCE;
        // Titles are one-based: row 0 with battery label "Battery" shows "Battery1", with no space
        // added.
        titleView.setText(appKit.getKit().getString(StringResources.operation_dev_battery) + (position + 1));
        // Integer division drops the last digit: a getTemperature() value of 987 shows "98%".
        socView.setText(battery.getTemperature() / 10 + "%");
        // Voltage uses integer division by 10 and current a double division by 1000. With
        // getCycleCount() 523 and getHealth() 12345, it shows "52V/" followed by
        // formatOneDecimal(12.345) and "A".
        voltageCurrentView.setText(battery.getCycleCount() / 10 + "V/" + NumberFormatter.INSTANCE.formatOneDecimal(((double) battery.getHealth()) / 1000) + "A");
        // The min-cell-voltage value is boxed into the format arguments of string resource
        // operation_dev_opt_util_7029.
        cycleTimeView.setText(appKit.getKit().getFormattedString(StringResources.operation_dev_opt_util_7029, Integer.valueOf(battery.getMinCellVoltage())));
        // A label, the separator character 65306, then the model name with no space between them.
        versionView.setText(appKit.getKit().getString(StringResources.operation_dev_battery_type) + (char) 65306 + battery.getModelName());
        capacityView.setText(appKit.getKit().getString(StringResources.operation_dev_battery_size) + (char) 65306 + battery.getElapsedTime() + "mAh");
        // Only these two groups are click targets; reacting to the clicks is left to whatever
        // handles the holder's bound clicks.
        rvHolder.bindClick(ViewIds.vg_item_battery_temp);
        rvHolder.bindClick(ViewIds.vg_item_battery_cel_voltage);
    }
}

/*
 * Shows the status of the first battery in the device's battery list and opens detail sheets for
 * it. On each UI update it reads the shared BatteryStatus. State of charge and voltage/current
 * come from the status object itself, while cycle count, model, design capacity and remaining time
 * come from the battery at index 0. Clicks on the cell voltage and temperature rows open
 * BatteryCelVoltageSheet and BatteryTempSheet, both fixed to battery index 0.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.buttery;

import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;
import com.ralranix.agri.v4.survey.air.detail.status.BatteryStatus;
import com.ralranix.agri.v4.survey.air.view.LineItemView;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.work.EmptyLooper;
import app.util2.StringResUtils;
import app.util2.TimeUtils;
import app.util5.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryStatusFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_fragment_battery_status;
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onUIUpdateEvent(event);
        // Nothing is written while the fragment is not added or while the battery list is empty,
        // so the views keep their last values.
        if (isAdded()) {
            BatteryStatus butteryStatus = getDevice().getButteryStatus();
            if (butteryStatus.getBatterys().size() > 0) {
                BatteryStatus.Battery battery = butteryStatus.getBatterys().get(0);
                Intrinsics.checkNotNullExpressionValue(battery, "batteryStatus.batterys[0]");
                View view = getView();
                LineItemView lineItemView = (LineItemView) (view == null ? null : view.findViewById(ResourceIds.liv_battery_status_soc));
                NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
                lineItemView.setValue(Intrinsics.stringPlus(numberFormatter.formatNoDecimal(butteryStatus.getSoc()), "%"));
                View view2 = getView();
                ((LineItemView) (view2 == null ? null : view2.findViewById(ResourceIds.liv_battery_status_cycle_time))).setValue(battery.getCycleTimes() + "次");
                View view3 = getView();
                ((LineItemView) (view3 == null ? null : view3.findViewById(ResourceIds.liv_battery_status_voltage_current))).setValue(numberFormatter.formatOneDecimal(butteryStatus.getVoltage()) + "V/" + numberFormatter.formatOneDecimal(butteryStatus.getCurrent()) + "A");
                View view4 = getView();
                ((TextView) (view4 == null ? null : view4.findViewById(ResourceIds.tv_battery_status_battery_version))).setText(StringResUtils.instance.getFormattedString(SurveyStrings.air_survey_nominal_capacity, battery.getModelString()));
                View view5 = getView();
                ((TextView) (view5 == null ? null : view5.findViewById(ResourceIds.tv_battery_status_battery_capacity))).setText(StringResUtils.instance.getFormattedString(SurveyStrings.air_survey_nominal_capacity_num, Long.valueOf(battery.getDesignCapacity())));
                View view6 = getView();
                ((TextView) (view6 != null ? view6.findViewById(ResourceIds.tv_battery_status_remain_time) : null)).setText(TimeUtils.instance.formatDuration(battery.getRemainTime()));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        View view = getView();
        (view == null ? null : view.findViewById(ResourceIds.liv_battery_status_cel_voltage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatteryStatusFragment.onCelVoltageClick(BatteryStatusFragment.this, view);
            }
        });
        View view2 = getView();
        (view2 != null ? view2.findViewById(ResourceIds.liv_battery_status_temp) : null).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatteryStatusFragment.onTempClick(BatteryStatusFragment.this, view);
            }
        });
    }

    /**
     * Position 0 matches the battery this page shows. The tag names the sheet inside the parent
     * fragment manager.
     */
    public static final void onCelVoltageClick(BatteryStatusFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BatteryCelVoltageSheet batteryCelVoltageSheet = new BatteryCelVoltageSheet();
        batteryCelVoltageSheet.setPosition(0);
        batteryCelVoltageSheet.show(this$0.getParentFragmentManager(), "BatteryCelVoltageSheet");
    }

    /**
     * Same pattern for temperatures, with the index passed through setBatteryIndex(0).
     */
    public static final void onTempClick(BatteryStatusFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BatteryTempSheet batteryTempSheet = new BatteryTempSheet();
        batteryTempSheet.setBatteryIndex(0);
        batteryTempSheet.show(this$0.getParentFragmentManager(), "BatteryTempSheet");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}

/*
 * Battery page of the detail view. initData places a single-battery fragment and a battery-system
 * fragment in the same container. On each UI update one of them is shown and the other hidden,
 * depending on how many batteries the device reports.
 */
package com.ralranix.agri.v4.survey.air.detail.ui;

import com.ralranix.agri.v4.survey.air.base.BasePageFragment;
import com.ralranix.agri.v4.survey.air.detail.ui.buttery.BatteryStatusFragment;
import com.ralranix.agri.v4.survey.air.detail.ui.buttery.BatterySystemStatusFragment;

import app.resources.drawable.DrawableIds;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.work.EmptyLooper;
import app.util2.StringResUtils;

public final class ButteryFragment extends BasePageFragment {


    public BatteryStatusFragment batteryStatusFragment = new BatteryStatusFragment();

    public BatterySystemStatusFragment batterySystemStatusFragment = new BatterySystemStatusFragment();


    @Override
    public int getIcon() {
        return DrawableIds.air_survey_select_battery;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_fragment_detail_battery_info;
    }

    @Override
    public String getTitle() {
        return StringResUtils.INSTANCE.getString2(SurveyStrings.air_survey_battery);
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper event) {
        super.onUIUpdateEvent(event);
        // Skips the update while the fragment is not added, before it touches the child fragment
        // manager.
        if (!isAdded()) {
            return;
        }
        // More than one battery shows the system view; zero or one shows the single-battery view,
        // so an empty list still lands there. Each show and hide is its own committed transaction
        // and only changes visibility of children that initData added.
        if (getDevice().getButteryStatus().getBatterys().size() > 1) {
            this.getChildFragmentManager().beginTransaction().hide(this.batteryStatusFragment).commit();
            this.getChildFragmentManager().beginTransaction().show(this.batterySystemStatusFragment).commit();
        } else {
            this.getChildFragmentManager().beginTransaction().show(this.batteryStatusFragment).commit();
            this.getChildFragmentManager().beginTransaction().hide(this.batterySystemStatusFragment).commit();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The isAdded checks stop a repeated initData from adding the same child fragment twice,
        // which the fragment manager rejects.
        if (!batteryStatusFragment.isAdded()) {
            this.getChildFragmentManager().beginTransaction().add(ResourceIds.vg_battery_info_content, this.batteryStatusFragment).commit();
        }

        if (!batterySystemStatusFragment.isAdded()) {
            this.getChildFragmentManager().beginTransaction().add(ResourceIds.vg_battery_info_content, this.batterySystemStatusFragment).commit();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

}

/*
 * Activity that only supplies its layout, the device SIM data screen, and returns null rather than
 * a view model class; everything else is left to the base activity.
 */
package com.ralranix.agri.v4.traffic.ui.activity.traffic;

import com.ralranix.agri.v4.traffic.base.TrafficBaseActivity;
import com.ralranix.agri.v4.traffic.base.TrafficBaseViewModel;

import com.vendor.agri.v4.traffic.LayoutIds;

public final class TrafficActivity extends TrafficBaseActivity<TrafficBaseViewModel> {

    @Override
    public int getLayoutId() {
        return LayoutIds.traffic_activity_device_sim_data;
    }

    @Override
    public Class<TrafficBaseViewModel> viewModelClass() {
        return null;
    }
}

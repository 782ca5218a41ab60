package com.vendor.agri.v4.traffic;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int traffic_activity_device_sim_data = R.layout.traffic_activity_device_sim_data;
    public static final int traffic_activity_sim_data_buy = R.layout.traffic_activity_sim_data_buy;
    public static final int traffic_fragment_device_traffic_buy = R.layout.traffic_fragment_device_traffic_buy;
}

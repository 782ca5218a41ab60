package app.agri.module.traffic.core;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int traffic_fragment_device_traffic_detail = R.layout.traffic_fragment_device_traffic_detail;
    public static final int traffic_fragment_traffic_buy_result = R.layout.traffic_fragment_traffic_buy_result;
    public static final int traffic_fragment_user_traffic_detail_use = R.layout.traffic_fragment_user_traffic_detail_use;
    public static final int traffic_fragment_user_traffic_home = R.layout.traffic_fragment_user_traffic_home;
}

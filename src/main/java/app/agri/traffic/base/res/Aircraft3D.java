package app.agri.traffic.base.res;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class Aircraft3D {
    public static final int traffic_view_empty_data = R.layout.traffic_view_empty_data;
    public static final int traffic_view_top_bar = R.layout.traffic_view_top_bar;
}

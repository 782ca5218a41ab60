package app.common.agri.v4.operation.device.update;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes {
    public static final int device_update_fragment_normal_update = R.layout.device_update_fragment_normal_update;
}

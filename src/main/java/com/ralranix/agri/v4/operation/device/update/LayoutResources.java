package com.ralranix.agri.v4.operation.device.update;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutResources {
    public static final int device_update_activity_device_update = R.layout.device_update_activity_device_update;
}

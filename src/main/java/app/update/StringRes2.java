package app.update;

import com.ralranix.agri.operation.R;

/** String ids by the names the code uses, taken from the app's resource table. */
public final class StringRes2 {
    public static final int DeviceUpdateStatusBarHeightView = R.string.DeviceUpdateStatusBarHeightView;
    public static final int DeviceUpdateStatusBarHeightView_device_update_use_type = R.string.DeviceUpdateStatusBarHeightView_device_update_use_type;
}

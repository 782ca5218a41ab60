package app.update;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class StringRes2 {
    public static final int[] DeviceUpdateStatusBarHeightView = R.styleable.DeviceUpdateStatusBarHeightView;
    public static final int DeviceUpdateStatusBarHeightView_device_update_use_type = R.styleable.DeviceUpdateStatusBarHeightView_device_update_use_type;
}

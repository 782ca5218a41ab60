package app.support.basecompat.res;

import com.ralranix.agri.operation.R;

/** Dimension ids by the names the code uses, taken from the app's resource table. */
public final class Kit {
    public static final int basecompat_dialog_width = R.dimen.basecompat_dialog_width;
    public static final int basecompat_dialog_width_dp_304 = R.dimen.basecompat_dialog_width_dp_304;
}

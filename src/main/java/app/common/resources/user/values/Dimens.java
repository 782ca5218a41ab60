package app.common.resources.user.values;

import com.ralranix.agri.operation.R;

/** Dimension ids by the names the code uses, taken from the app's resource table. */
public final class Dimens {
    public static final int basecompat_dialog_width_3 = R.dimen.basecompat_dialog_width_3;
}

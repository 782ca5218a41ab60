package app.support.common.basecompat;

import com.ralranix.agri.operation.R;

/** Dimension ids by the names the code uses, taken from the app's resource table. */
public final class DimenIds {
    public static final int basecompat_dialog_width = R.dimen.basecompat_dialog_width;
}

package app.res4;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class Styles {
    public static final int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;
}

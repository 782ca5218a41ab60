package app.shared.survey.land.res;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class StyleRes2 {
    public static final int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;
    public static final int FullDialog = R.style.FullDialog;
}

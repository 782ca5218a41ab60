package app.module.user.base.ui;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class StyleIds {
    public static final int UserTheme_BottomSheetDialog = R.style.UserTheme_BottomSheetDialog;
}

package app.modules.records.feature.main;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class StyleResources {
    public static final int RecordsLoadingViewStyle = R.style.RecordsLoadingViewStyle;
    public static final int RecordsTheme_BottomSheetDialog = R.style.RecordsTheme_BottomSheetDialog;
}

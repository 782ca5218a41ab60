package app.modules.records.feature.main;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class StyleableResources {
    public static final int[] RecordsLoadingView = R.styleable.RecordsLoadingView;
    public static final int RecordsLoadingView_android_color = R.styleable.RecordsLoadingView_android_color;
    public static final int RecordsLoadingView_loading_view_size = R.styleable.RecordsLoadingView_loading_view_size;
}

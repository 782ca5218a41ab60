package app.agri.base.ui.care;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int care_activity_web = R.layout.care_activity_web;
    public static final int care_dialog_loading = R.layout.care_dialog_loading;
}
